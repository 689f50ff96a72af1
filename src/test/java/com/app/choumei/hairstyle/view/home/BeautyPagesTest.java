/*
 * Checks the beauty pages reached from the home screen under Robolectric with a TestServer rule:
 * the expert list and a profile, liking a profile, the star-dean and dean item lists with their
 * offline copy, an item's H5 detail, and the beauty centre page. Pages are reached by clicking in
 * a live page; opened then requires a single started intent, creates its page and settles its
 * requests. asked instead finds an intent by target class name among those started without
 * creating it, for pages that only need to be requested. Small helpers read text and confirm a
 * dialog.
 */
package com.app.choumei.hairstyle.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.banYongJiu.BeautyCenterActivity;
import com.app.choumei.hairstyle.view.banYongJiu.YueDeanActivity;
import com.app.choumei.hairstyle.view.booking.ArtificerInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Experts, an expert's profile, star-dean and dean items, H5 details, the beauty centre. */
@RunWith(RobolectricTestRunner.class)
public class BeautyPagesTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Settles after setup so the home carousels hold their banners before a test clicks one.
     */
    private MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        return main;
    }

    /** Clicks banner i of a Home carousel and creates the one page it opened, once its answers are in. */
    private Activity banner(MainActivity main, int carousel, int i) throws Exception {
        // The carousel id names a container whose first child is the pager; i counts the pager's
        // children.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(carousel)).getChildAt(0);
        pager.getChildAt(i).performClick();
        return opened();
    }

    private static Activity opened() throws Exception {
        List<Intent> started = TestServer.started();
        // Fails unless exactly one page was started, then creates it and settles its requests.
        assertEquals(1, started.size());
        Activity page = TestServer.create(started.get(0));
        TestServer.settle();
        return page;
    }

    /** The page the app asked for. */
    private static Intent asked(String key) {
        for (Intent i : TestServer.started()) {
            // Matches the component's class name, so PageDataKey values used as keys must be full
            // class names; the first match is returned.
            if (key.equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("the app did not ask for " + key);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent confirmDialogAndGetStarted() {
        // Confirms the latest dialog through its right button and returns the one intent that
        // follows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right).performClick();
        List<Intent> started = TestServer.started();
        assertEquals(1, started.size());
        return started.get(0);
    }

    @Test
    public void expertsFromTheHomeBannerOpenTheirProfile() throws Exception {
        Activity experts = banner(home(), R.id.layout_semipermanent_rolling_page, 0);
        assertTrue(experts instanceof MakeUpExpertActivity);
        ListView list = experts.findViewById(R.id.lv_makeup_expert);
        // The list has header views, so the expert adapter is unwrapped from HeaderViewListAdapter
        // before counting rows.
        MakeUpExpertAdapter adapter = (MakeUpExpertAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Four star experts and two others: two headers, two star rows and one row, no empty rows.
        assertEquals(5, adapter.getCount());
        assertEquals(experts.getString(R.string.star_dean), text(adapter.getView(0, null, list), R.id.tv_makeupexpert_name));
        View stars = adapter.getView(2, null, list);
        assertEquals("王梦瑶", text(stars, R.id.tv_makeup_expert_name_one));
        assertEquals(View.INVISIBLE, stars.findViewById(R.id.rl_makeup_two).getVisibility());
        assertEquals(experts.getString(R.string.dean), text(adapter.getView(3, null, list), R.id.tv_makeupexpert_name));
        View others = adapter.getView(4, null, list);
        assertEquals("赵婉婷", text(others, R.id.tv_makeup_expert_name_two));

        // The second slot of the others row opens that expert's profile, created from the started
        // intent.
        others.findViewById(R.id.rl_makeup_two).performClick();
        ArtificerInfoActivity profile = (ArtificerInfoActivity) opened();
        assertEquals("赵婉婷", text(profile.getWindow().getDecorView(), R.id.tv_name));

        // This link only has to request the banYongJiu page; it is not created.
        experts.findViewById(R.id.tv_experience_makeup).performClick();
        asked(PageDataKey.banYongJiu);
    }

    @Test
    public void aProfileIsLikedOncePerUser() throws Exception {
        server.login("13800000001");
        // artificerId is an int extra; the same intent reopens the page below.
        Intent intent = new Intent().putExtra("artificerId", 1);
        ArtificerInfoActivity profile = Robolectric.buildActivity(ArtificerInfoActivity.class, intent).setup().get();
        TestServer.settle();
        View page = profile.getWindow().getDecorView();
        assertEquals("首席定妆师", text(page, R.id.tv_position));
        assertEquals("326", text(page, R.id.tv_like_num));
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.ll_honor_container)).getChildCount());
        assertEquals(3, ((ListView) profile.findViewById(R.id.lv_powder_center)).getAdapter().getCount());

        View like = profile.findViewById(R.id.iv_like);
        // A like raises the count by one, toasts success and locks the heart: selected and no
        // longer clickable.
        like.performClick();
        TestServer.settle();
        assertEquals("327", text(page, R.id.tv_like_num));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(like.isSelected());
        assertFalse(like.isClickable());

        // The server refuses a second like from the same user, so the count stays.
        like.performClick();
        TestServer.settle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals("327", text(page, R.id.tv_like_num));
        // A fresh page on the same profile shows 327 and starts unclickable, so the lock follows
        // the server's answer for this user.
        ArtificerInfoActivity again = Robolectric.buildActivity(ArtificerInfoActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("327", text(again.getWindow().getDecorView(), R.id.tv_like_num));
        assertFalse(again.findViewById(R.id.iv_like).isClickable());

        // Calling goes through a confirm dialog before the tel: intent starts.
        again.findViewById(R.id.rl_call_up).performClick();
        assertEquals("tel:075586001234", confirmDialogAndGetStarted().getDataString());

        // Without the map app the route opens on the web, from where the user is.
        LocalBusiness.getInstance().latitude = 22.579;
        LocalBusiness.getInstance().longitude = 113.864;
        again.findViewById(R.id.ll_powder_center_map).performClick();
        String route = TestServer.started().get(0).getDataString();
        assertTrue(route, route.startsWith("http://api.map.baidu.com/direction?") && route.contains("&origin=latlng:22.579,113.864&"));
    }

    @Test
    public void aNegativeArtificerIdOnlyToasts() throws Exception {
        // A negative id loads nothing: the page only toasts the error and the name stays empty.
        ArtificerInfoActivity profile = Robolectric.buildActivity(ArtificerInfoActivity.class,
                new Intent().putExtra("artificerId", -1)).setup().get();
        TestServer.settle();
        assertEquals(profile.getString(R.string.booking_confirm_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(profile.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void starDeanAndDeanPagesListTheirLevelsItems() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.layout_booking_star_dean).performClick();
        YueDeanActivity star = (YueDeanActivity) opened();
        assertEquals(star.getString(R.string.yue_pop_dean_tittle), text(star.getWindow().getDecorView(), R.id.tv_title));
        ViewGroup items = star.findViewById(R.id.ll_project_container);
        assertEquals(3, items.getChildCount());
        assertEquals("明星院长·手工线条眉", text(items.getChildAt(0), R.id.tv_project));
        assertEquals(View.GONE, items.getChildAt(2).findViewById(R.id.v_line).getVisibility());

        items.getChildAt(1).performClick();
        // Clicking an item opens its detail page titled with the item name.
        assertEquals("明星院长·水晶唇", text(opened().getWindow().getDecorView(), R.id.tv_title));
        star.findViewById(R.id.bt_see_dean).performClick();
        assertTrue(opened() instanceof MakeUpExpertActivity);
        star.findViewById(R.id.rl_chengnuo).performClick();
        // The promise row requests the protocol page with the promise URL as its url extra.
        assertEquals(star.getString(R.string.cm_promise_url), asked(PageDataKey.softwareProtocol).getStringExtra("url"));
        star.findViewById(R.id.goto_yuyue).performClick();
        // Booking from the star-dean page passes itemLevel 1; the default 0 would show the extra
        // was missing.
        assertEquals(1, asked(PageDataKey.bookingHome).getIntExtra("itemLevel", 0));

        main.findViewById(R.id.layout_booking_dean).performClick();
        YueDeanActivity dean = (YueDeanActivity) opened();
        ViewGroup deanItems = dean.findViewById(R.id.ll_project_container);
        assertEquals(2, deanItems.getChildCount());
        assertEquals("院长·韩式雾眉", text(deanItems.getChildAt(0), R.id.tv_project));
    }

    @Test
    public void offlineTheDeanPageShowsWhatItCached() throws Exception {
        // The first, online open fills the dean page's copy; then the backend stops and no network
        // is reported, so the second open has only what the first one kept.
        Robolectric.buildActivity(YueDeanActivity.class).setup();
        TestServer.settle();
        server.backend.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        YueDeanActivity offline = Robolectric.buildActivity(YueDeanActivity.class).setup().get();
        TestServer.settle();
        ViewGroup items = offline.findViewById(R.id.ll_project_container);
        assertEquals(2, items.getChildCount());
        assertEquals("院长·自然美瞳线", text(items.getChildAt(1), R.id.tv_project));
    }

    @Test
    public void anH5DetailFromTheHomeBannerLoadsItsPageAndBooks() throws Exception {
        // Banner 1 of the beauty carousel opens an H5 detail whose web view loads item 101's page
        // from the backend.
        Activity details = banner(home(), R.id.layout_beauty_rolling_page, 1);
        assertEquals("深层补水护理", text(details.getWindow().getDecorView(), R.id.tv_title));
        String url = shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.backend.getBaseUrl() + "beauty/item/101.html", url);
        // Reads the fetched page to check its heading is the item name.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>深层补水护理</h1>"));
        }

        details.findViewById(R.id.tv_booking).performClick();
        // Booking passes the item id 101 as a string extra to the booking home.
        assertEquals("101", asked(PageDataKey.bookingHome).getStringExtra("itemId"));
    }

    @Test
    public void theBeautyCentreShowsItsContentMapAndCallButtons() throws Exception {
        // Banner 0 of the same carousel opens the beauty centre.
        BeautyCenterActivity centre = (BeautyCenterActivity) banner(home(), R.id.layout_beauty_rolling_page, 0);
        ListView list = centre.findViewById(R.id.lv_content);
        // Four content rows; row 2 is facilities with two pictures.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("服务设施", text(list.getAdapter().getView(2, null, list), R.id.tv_title));
        ViewGroup pics = list.getAdapter().getView(2, null, list).findViewById(R.id.layout_pic);
        assertEquals(2, pics.getChildCount());

        // Row 0 starts a map intent whose data holds the centre's latitude and longitude from
        // string resources.
        list.getAdapter().getView(0, null, list).performClick();
        String map = TestServer.started().get(0).getDataString();
        assertTrue(map, map.contains(centre.getString(R.string.beauty_latitude) + "," + centre.getString(R.string.beauty_longitude)));

        centre.findViewById(R.id.layout_phone).performClick();
        assertEquals("tel:4008201234", confirmDialogAndGetStarted().getDataString());

        // Sharing from the title's right button and picking the chat option, with that app absent,
        // only toasts.
        centre.findViewById(R.id.layout_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wxchat).performClick();
        assertEquals(centre.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());
    }
}
