/*
 * Covers the More page reached from the My tab: the update check, cache clearing, server-hosted
 * web pages, the service call, and switching the server environment. Each test builds MainActivity
 * and clicks through to More, and opened creates whichever page the last click started. Server
 * work is either settled or waited for with TestServer.await until the UI shows the expected text
 * or dialog. The environment test runs a second Backend and publishes its URL through a system
 * property, which is cleared and the backend stopped even when an assertion fails.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.util.NetPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.mychoumei.TestChangeActivity;
import com.app.choumei.hairstyle.widget.RollViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Update, cache, documents and web pages, the service call, the server environment. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    @Rule
    public final TestServer server = new TestServer();
    /**
     * Set by more() and reused later to switch back to the home tab and to compare against
     * PageManage's current page.
     */
    private MainActivity main;

    /** The one page the last click opened, created as the host would. */
    private static Activity opened() throws Exception {
        List<Intent> started = TestServer.started();
        // Takes the last started intent; earlier ones, such as those from the tab switch, are not
        // drained here.
        return TestServer.create(started.get(started.size() - 1));
    }

    /** Opens More from the My tab. */
    private MoreActivity more() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        main.findViewById(R.id.rl_my_more).performClick();
        return (MoreActivity) opened();
    }

    @Test
    public void updateSaysLatestOrShowsTheNewVersion() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.rl_update).performClick();
        TestServer.await(() -> "恭喜你，已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The current alert dialog is recorded so that the wait below can tell when a new one
        // appears.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();

        // Once the backend offers version 97, named "6.1.0", the check shows a dialog whose title
        // and message come from that offer.
        server.backend.setLatestVersion(97, "6.1.0", "1. 新增企业会员");
        more.findViewById(R.id.rl_update).performClick();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("发现新版本 6.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("1. 新增企业会员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // 2048 bytes written under PARENT_DIR/img show up as "2.00KB", that is 2048 / 1024 with
        // two decimals.
        File cached = new File(UrlConst.PARENT_DIR, "img/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        MoreActivity more = more();
        TextView size = more.findViewById(R.id.tv_cache_size);
        TestServer.await(() -> "2.00KB".equals(size.getText().toString()));

        more.findViewById(R.id.rl_clear).performClick();
        // Clearing removes the img directory but keeps PARENT_DIR itself, and the size then reads
        // "0B".
        TestServer.await(() -> "0B".equals(size.getText().toString()));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.getParentFile().exists());
        assertTrue(new File(UrlConst.PARENT_DIR).isDirectory());
    }

    /** The web page of the last opened SoftwareProtocolActivity: its URL, after checking the server serves it. */
    private static String page(SoftwareProtocolActivity page, String title) throws Exception {
        // Fetches the URL the WebView last loaded and checks its h1 heading. The loading dialog
        // stays up until onPageFinished is called by hand, since the WebView client never calls it
        // under Robolectric.
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return url;
    }

    @Test
    public void theAgreementAndAHomeWebBannerLoadFromTheServer() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.rl_aggrement).performClick();
        SoftwareProtocolActivity agreement = (SoftwareProtocolActivity) opened();
        assertEquals("软件许可协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.backend.getBaseUrl() + "h5/agreement.html", page(agreement, "软件许可协议"));

        main.findViewById(R.id.layout_home_tab).performClick();
        TestServer.settle();
        ViewGroup hair = main.findViewById(R.id.layout_meifa_rolling_page);
        ((RollViewPager) hair.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(server.backend.getBaseUrl() + "h5/hair-trend.html", page((SoftwareProtocolActivity) opened(), "今春流行发型"));
    }

    @Test
    public void contactServiceAsksThenCalls() throws Exception {
        MoreActivity more = more();
        // The first tap only shows a sheet; no intent starts until its first button is pressed.
        more.findViewById(R.id.tv_call_server).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView call = sheet.findViewById(R.id.btn_first);
        assertEquals(more.getString(R.string.more_server_num_call), call.getText().toString());
        assertTrue(TestServer.started().isEmpty());

        call.performClick();
        Intent dial = TestServer.started().get(0);
        // Confirming starts ACTION_CALL directly, not a dialer, and dismisses the sheet.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-820-1234", dial.getDataString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void switchingTheEnvironmentLogsOutGoesHomeAndUsesThatServer() throws Exception {
        // Port 0 lets the second backend take any free port; the app reads its URL from the
        // choumei.server.test property.
        Backend test = new Backend(0);
        test.start();
        System.setProperty("choumei.server.test", test.getBaseUrl());
        try {
            server.login("13800000001");
            MoreActivity more = more();
            assertEquals("正式环境", ((TextView) more.findViewById(R.id.tv_title_right)).getText().toString());
            more.findViewById(R.id.layout_title_right).performClick();
            TestChangeActivity change = (TestChangeActivity) opened();

            // Choosing the test server stores net status 1, logs the user out, finishes both pages
            // and leaves MainActivity current.
            change.findViewById(R.id.layout_url_test).performClick();
            assertEquals(1, NetPreference.getNetStatus(change));
            assertEquals("", UserPreference.getUserId(change));
            assertTrue(change.isFinishing() && more.isFinishing());
            assertSame(main, PageManage.getCurrentPage());

            // A fresh login's code request reaches only the test backend, which shows the switch
            // is in use.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
            login.findViewById(R.id.tv_login_get_valid).performClick();
            TestServer.settle();
            assertTrue(test.lastCode("13800000001") != null);
            assertEquals(null, server.backend.lastCode("13800000001"));
        } finally {
            System.clearProperty("choumei.server.test");
            test.stop();
        }
    }
}
