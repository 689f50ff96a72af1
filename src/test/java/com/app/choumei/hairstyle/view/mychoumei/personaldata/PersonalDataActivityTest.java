/*
 * Drives the personal data page end to end through Robolectric against a TestServer backend:
 * picking a city area, replacing the avatar from the album, failing an avatar upload offline, and
 * logging out. Each test logs a different phone number in and reaches the page through open(),
 * which starts MainActivity, switches to the My tab and clicks the logged-in head. The click() and
 * avatar() helpers return the intent the page started for a result; the tests build that page with
 * TestServer.create and feed its result back through receiveResult. Outcomes are checked on the
 * screen, in the backend's stored profile, in UserPreference and in the push aliases.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import backend.Profile;

import cn.com.anaf.inject.FPortBusiness;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.util.DeviceUtils;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** Edit personal data and the avatar (its upload), log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    @Rule
    public final TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in, then opens the page from the My tab's head. */
    private PersonalDataActivity open(String phone) throws Exception {
        server.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        // The list from started() is read and dropped before the head click, and the get(0) below
        // takes its first entry as the personal data page.
        TestServer.started();
        main.findViewById(R.id.layout_login_head).performClick();
        return (PersonalDataActivity) TestServer.create(TestServer.started().get(0));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens the page that a click on view asks for, for a result. */
    private static Intent click(Activity page, int view) {
        page.findViewById(view).performClick();
        List<Intent> started = TestServer.started();
        // Exactly one started page is required, so a click that opens nothing or opens two pages
        // fails here instead of handing back the wrong intent.
        assertEquals(1, started.size());
        return started.get(0);
    }

    /** Picks a button of the avatar's sheet: the clip page it asks for, for a result. */
    private static Intent avatar(Activity page, int button, String state) {
        page.findViewById(R.id.rl_pd_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent toClip = TestServer.started().get(0);
        // The "state" extra tells the clip page whether the camera ("take_photo") or the album
        // ("get_photo") is the source; the tests pass the value each sheet button is expected to
        // send.
        assertEquals(state, toClip.getStringExtra("state"));
        return toClip;
    }

    @Test
    public void aCityIsChosenFromTheServersAreasAndStoredAndTheSameOneSendsNothing() throws Exception {
        PersonalDataActivity page = open("13900000031");
        Intent toCity = click(page, R.id.rl_pd_normal_address);
        CityActivity city = (CityActivity) TestServer.create(toCity);
        // Settling first lets the area list fill from the server before an item is clicked;
        // position 1 is then taken at both levels, and the next assertions expect that pair to
        // read "福田区 车公庙".
        TestServer.settle();
        ((ListView) city.findViewById(R.id.list_city)).performItemClick(null, 1, 1);
        ((ListView) city.findViewById(R.id.list_city2)).performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        assertEquals(CityActivity.RESULT_CITY, shadowOf(city).getResultCode());

        // The city page's own result intent is handed back to the personal data page, as the
        // system would when the started page finishes.
        shadowOf(page).receiveResult(toCity, CityActivity.RESULT_CITY, shadowOf(city).getResultIntent());
        TestServer.settle();
        assertEquals("福田区 车公庙", text(page, R.id.tv_personal_data_normal_address));
        assertEquals("福田区 车公庙", Profile.user(server.backend, "13900000031").get("area").getAsString());

        // A fresh page gets the same city result again; with no request left pending afterwards,
        // choosing the area already held sends nothing to the server.
        PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        shadowOf(again).receiveResult(click(again, R.id.rl_pd_normal_address), CityActivity.RESULT_CITY,
                shadowOf(city).getResultIntent());
        assertEquals(0, FPortBusiness.pendingRequests());
    }

    /**
     * Native graphics mode is needed here because the test compresses a real bitmap to PNG and
     * later decodes the stored image to check its pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarFromTheAlbumIsCroppedUploadedAndStored() throws Exception {
        PersonalDataActivity page = open("13900000032");
        Intent toClip = avatar(page, R.id.btn_second, "get_photo");
        ClipPictureActivity clip = (ClipPictureActivity) TestServer.create(toClip);
        Intent pick = shadowOf(clip).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(app.getCacheDir(), "photo.png");
        // A 400 by 300 all-red photo is wider than tall, so the square stored image checked below
        // proves the clip page cropped it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album pick answers with a file Uri to the PNG written just above, as a gallery app
        // would.
        shadowOf(clip).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        clip.findViewById(R.id.layout_title_right).performClick();
        assertTrue(clip.isFinishing());

        shadowOf(page).receiveResult(toClip, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The upload runs off the main thread, so the test waits until the stored image address is
        // filled before settling and reading the toast.
        TestServer.await(() -> !UserPreference.getImg(app).isEmpty());
        TestServer.settle();
        assertEquals(app.getString(R.string.update_head_portrait_suc), ShadowToast.getTextOfLatestToast());
        String img = UserPreference.getImg(app);
        assertEquals(img, Profile.user(server.backend, "13900000032").get("img").getAsString());
        try (InputStream in = new URL(img).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(stored.getWidth(), stored.getHeight());
            int middle = stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2);
            // The middle pixel is checked with margins (red above 200, green below 60) to allow
            // for recompression while still requiring the red photo to survive the crop.
            assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60);
        }
    }

    @Test
    public void anUploadWithoutNetworkFailsWithItsToast() throws Exception {
        PersonalDataActivity page = open("13900000033");
        Intent toClip = avatar(page, R.id.btn_first, "take_photo");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        // The upload host takes the connection and never answers; the device has no network.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The silent socket's backlog of 1 accepts the connection without it ever being read,
            // and the "qiniu.upload" property points the upload at it, so the upload can only end
            // in failure.
            System.setProperty("qiniu.upload", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/");
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            // The camera path returns the photo as JPEG bytes under "bitmap", which skips the clip
            // page and starts the upload at once.
            shadowOf(page).receiveResult(toClip, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
            TestServer.settle();
            TestServer.await(() -> app.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()));
            // A failed upload leaves the stored avatar address empty.
            assertEquals("", UserPreference.getImg(app));
        } finally {
            // System properties are shared across the whole JVM, so clearing the upload address in
            // finally keeps it from leaking into later tests, even when an assertion fails.
            System.clearProperty("qiniu.upload");
        }
    }

    @Test
    public void loggingOutAfterTheConfirmClearsTheUserAndGivesThePushAliasBackToTheDevice() throws Exception {
        PersonalDataActivity page = open("13900000034");
        String userId = UserPreference.getUserId(app);
        // Logging in is expected to have registered the user id as a push alias.
        assertTrue(MiPushClient.getAllAlias(app).contains(userId));
        // A company id is set only so the logout can be seen to clear it as well.
        GroupPreference.setCompanyId(app, "77");

        page.findViewById(R.id.tv_exit_current_account).performClick();
        assertEquals(app.getString(R.string.logout_confirm),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        assertEquals("", UserPreference.getUserId(app));
        assertEquals("", GroupPreference.getCompanyId(app));
        assertFalse(MiPushClient.getAllAlias(app).contains(userId));
        // After logout the device UUID must be the only alias left.
        assertEquals(Arrays.asList(DeviceUtils.getUUID(app)), MiPushClient.getAllAlias(app));
        assertTrue(page.isFinishing());
    }
}
