/*
 * Checks the My tab of MainActivity under Robolectric against a TestServer backend: the logged-in
 * summary and its offline copy, the logged-out head whose entries lead to login, and a head that
 * turns logged-out once the session expires. myTab() builds MainActivity, settles its requests,
 * selects the tab and drains the started-page list, so the tests' later reads of started() see
 * only what their own clicks opened. record() stores order and booking rows in the backend so the
 * counts on the tab have known inputs.
 */
package com.app.choumei.hairstyle.view.tabFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import backend.Profile;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.mychoumei.personaldata.PersonalDataActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** The My tab shows the user's summary from the server, or the logged-out head. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    private static MainActivity myTab(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        TestServer.started();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void record(boolean booking, String sn, String userId, String status, String substitutor) {
        JsonObject r = new JsonObject();
        r.addProperty("orderSn", sn);
        r.addProperty("userId", userId);
        r.addProperty("status", status);
        r.addProperty("isPaySuccess", "Y");
        r.addProperty("substitutor", substitutor);
        Profile.store(server.backend, booking, r);
    }

    @Test
    public void showsTheUsersSummaryAndKeepsItForOffline() throws Exception {
        server.login("13900000021");
        // Six rows are stored: two unused orders and one used order for this user, one unused
        // order for a different user, and two "PYD" bookings that differ only in substitutor.
        String me = Profile.user(server.backend, "13900000021").get("userId").getAsString();
        record(false, "A1", me, "unused", "");
        record(false, "A2", me, "unused", "");
        record(false, "A3", me, "used", "");
        record(false, "B1", "900001", "unused", "");
        record(true, "C1", me, "PYD", "李女士");
        record(true, "C2", me, "PYD", "");
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class));

        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_login_head).getVisibility());
        // The nickname ends in the phone number's last four digits.
        assertEquals("用户0021", text(main, R.id.tv_nickname));
        assertEquals("余额：￥0.00", text(main, R.id.tv_balance_my));
        // Only this user's two unused orders are counted; B1 belongs to someone else, and the used
        // order A3 is what shows as awaiting evaluation.
        assertEquals("2", text(main, R.id.tv_unuse_num));
        assertEquals("1", text(main, R.id.tv_wait_evaluate));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_my_dai_yuyue).getVisibility());
        // Only one of the two PYD bookings counts as awaiting a booking.
        assertEquals("1", text(main, R.id.tv_my_daiyuyue_count));
        main.findViewById(R.id.layout_login_head).performClick();
        assertEquals(Arrays.asList(PersonalDataActivity.class.getName()), TestServer.names(TestServer.started()));

        // With the backend stopped and no active network, a new MainActivity can only show what
        // the first one saved, so matching values prove the summary was kept for offline use.
        server.backend.stop();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = myTab(Robolectric.buildActivity(MainActivity.class));
        assertEquals("用户0021", text(offline, R.id.tv_nickname));
        assertEquals("2", text(offline, R.id.tv_unuse_num));
    }

    @Test
    public void loggedOutTheHeadAndEveryEntryButMoreOpenTheLoginPage() throws Exception {
        MainActivity main = myTab(Robolectric.buildActivity(MainActivity.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_unlogin_head).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_login_head).getVisibility());

        int[] entries = {R.id.layout_unlogin_head, R.id.ll_choumei_ticket, R.id.ll_my_subscribe, R.id.my_order,
                R.id.rl_no_consume, R.id.rl_wait_evaluate, R.id.rl_refund, R.id.rl_my_voucher, R.id.rl_my_collect,
                R.id.rl_my_privilege_chance};
        // The "more" entry is left out of this list; every entry that is listed must open the
        // login page, giving one LoginActivity per click.
        for (int id : entries) main.findViewById(id).performClick();
        assertEquals(Collections.nCopies(entries.length, LoginActivity.class.getName()), TestServer.names(TestServer.started()));
    }

    @Test
    public void anEndedSessionTurnsTheHeadLoggedOut() throws Exception {
        server.login("13900000023");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = myTab(controller);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_login_head).getVisibility());

        server.backend.expireTokens();
        // Pausing and resuming makes the tab ask the server again, and the expired token turns the
        // head back to logged-out.
        controller.pause().resume();
        TestServer.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_unlogin_head).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_login_head).getVisibility());
    }
}
