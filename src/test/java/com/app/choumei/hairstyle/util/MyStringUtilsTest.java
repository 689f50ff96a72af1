package com.app.choumei.hairstyle.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.lorreren.android.d.BaseStation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyStringUtilsTest {

    @Test
    public void ticketAndOrderNumbersAreGroupedOnlyAtTheirLength() {
        assertEquals("1234 5678", MyStringUtils.getChoumeiTicketPwdStyle("12345678"));
        assertEquals("1234567", MyStringUtils.getChoumeiTicketPwdStyle("1234567"));
        assertEquals("", MyStringUtils.getChoumeiTicketPwdStyle(null));
        assertEquals("1234 5678 9012", MyStringUtils.getOrderStyle("123456789012"));
        assertEquals("12345678", MyStringUtils.getOrderStyle("12345678"));
        assertEquals("", MyStringUtils.getOrderStyle(""));
    }

    @Test
    public void emojiAndControlCharactersAreRemoved() {
        assertEquals("好看\t发型\n", MyStringUtils.delEmojiCharacter("好\u0001看\t\uD83D\uDE00发型\n\uFFFF"));
    }

    @Test
    public void timeIsTheDateAtMidnightOrNow() {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2026, Calendar.DECEMBER, 16);
        assertEquals(day.getTimeInMillis(), MyStringUtils.getTime("2026-12-16"));
        assertEquals(0, MyStringUtils.getTime("16.12.2026"));
        long before = System.currentTimeMillis();
        long now = MyStringUtils.getTime("");
        assertEquals(true, now >= before && now <= System.currentTimeMillis());
    }

    @Test
    public void pickedImagePathComesFromFileUriOrMediaColumn() {
        Intent picked = new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg"));
        assertEquals("/sdcard/DCIM/a.jpg", MyStringUtils.getLocalImag(picked, RuntimeEnvironment.getApplication()));

        Robolectric.setupContentProvider(Images.class, "test.images");
        picked = new Intent().setData(Uri.parse("content://test.images/7"));
        assertEquals("/storage/pictures/7.jpg", MyStringUtils.getLocalImag(picked, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void baseStationRecordHoldsItsCell() throws Exception {
        BaseStation station = new BaseStation();
        station.setLac(9365);
        station.setCid(4012);
        station.setRssi(-71);
        JSONObject json = station.toJson();
        assertEquals(9365, json.getInt("bs_lac"));
        assertEquals(4012, json.getInt("bs_cid"));
        assertEquals(-71, json.getInt("bs_rssi"));
        assertEquals(0, new BaseStation().toJson().getInt("bs_rssi"));
    }

    /** A media provider that answers the image path column for content://test.images/<id>. */
    public static class Images extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {"/storage/pictures/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
