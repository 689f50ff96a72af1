/*
 * Drives MainActivity against a local Backend. Tab clicks swap the fragment in layout_content and
 * recolour the selected tab's label. The first back press shows a toast, and the second one
 * finishes the activity and calls System.exit(0). The home tab shows promotion text, prices and
 * banners from the server, and a banner click sets LocalBusiness.shopIdInView. With the backend
 * stopped before start, a connect toast appears and both prices show 0.
 */
package com.app.choumei.hairstyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;


import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.home.HomeFragment;
import com.app.choumei.hairstyle.view.tabFragment.BookingFragment;
import com.app.choumei.hairstyle.view.tabFragment.MyFragment;
import com.app.choumei.hairstyle.widget.RollViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The main tabs and the exit; the home promotions. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Idling commits the pending fragment transaction, so the lookup sees the tab just chosen.
     */
    private Fragment tab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.layout_content);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        assertTrue(tab(main) instanceof HomeFragment);

        main.findViewById(R.id.layout_booking_tab).performClick();
        assertTrue(tab(main) instanceof BookingFragment);
        main.findViewById(R.id.layout_my_tab).performClick();
        assertTrue(tab(main) instanceof MyFragment);
        // The selected tab's label takes the booking_calender_red colour.
        assertEquals(main.getResources().getColor(R.color.booking_calender_red), ((TextView) main.findViewById(R.id.tv_my)).getCurrentTextColor());
        // Settling answers the requests the tab sent before the next switch.
        TestServer.settle();
        main.findViewById(R.id.layout_home_tab).performClick();
        assertTrue(tab(main) instanceof HomeFragment);
        TestServer.settle();

        // The first back press only warns, and the activity stays open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.msg_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The JVM's manager is saved so that it can be restored. checkExit turns System.exit into
        // a SecurityException, so the test JVM keeps running, and the empty checkPermission allows
        // every other check, including setting the manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override public void checkPermission(Permission permission) {
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // This line is reached only if the second press returned without calling exit.
            throw new AssertionError("a second back did not exit");
        } catch (SecurityException exit) {
            // The message carries the status passed to exit, here 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring the manager in finally keeps it out of later tests, whether or not the
            // assertion held.
            System.setSecurityManager(before);
        }
        // The activity was finished before exit was called.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsThePromotionsFromTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();

        // These values come from the backend's answers to the requests that settle waited for.
        assertEquals("快时尚美甲，半小时搞定", ((TextView) main.findViewById(R.id.tv_wgz_desc)).getText().toString());
        assertEquals(main.getString(R.string.choumei_price, "388"), ((TextView) main.findViewById(R.id.tv_choumei_O2O_price)).getText().toString());
        assertEquals(main.getString(R.string.other_price_title, "688"), ((TextView) main.findViewById(R.id.tv_other_price)).getText().toString());
        ViewGroup hair = main.findViewById(R.id.layout_meifa_rolling_page);
        RollViewPager banners = (RollViewPager) hair.getChildAt(0);
        // There are three hair banners with one dot each, so three dots.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.layout_meifa_dots)).getChildCount());

        // The first hair banner opens salon 1; the shop page is left out, so home stays.
        banners.getChildAt(0).performClick();
        assertEquals("1", LocalBusiness.shopIdInView);
        main.findViewById(R.id.layout_wash_cut_blow).performClick();
        // Clicking wash-cut-blow starts nothing, and PageManage still reports MainActivity as the
        // current page.
        assertTrue(TestServer.started().isEmpty());
        assertSame(main, PageManage.getCurrentPage());
    }

    @Test
    public void anUnreachableServerResetsThePricesAndSaysSo() throws Exception {
        // Stopping the backend before the activity is built makes every request from the home tab
        // fail to connect.
        server.backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();

        assertEquals("无法连接服务器！", ShadowToast.getTextOfLatestToast());
        // The prices are formatted from the number 0, where the server path fills in strings such
        // as 388.
        assertEquals(main.getString(R.string.choumei_price, 0), ((TextView) main.findViewById(R.id.tv_choumei_O2O_price_wgz)).getText().toString());
        assertEquals(main.getString(R.string.other_price_title, 0), ((TextView) main.findViewById(R.id.tv_other_price)).getText().toString());
    }
}
