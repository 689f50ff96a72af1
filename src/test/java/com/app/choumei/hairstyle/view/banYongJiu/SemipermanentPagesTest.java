/*
 * Opens the semi-permanent and fast-fashion lists and item pages against the seeded TestServer
 * backend. It checks the rows and fields they show, where their taps lead, and how the item page's
 * two stacked pages turn under a drag. startedOne and assertAsked check that exactly one page was
 * asked for, and opened builds that page and lets its requests settle. page builds an item page
 * directly from an itemId extra, and item skips the two leading list rows. Drags are fed in as raw
 * MotionEvents and followed by frames, which advances the looper clock and draws, so PageLayout's
 * scroll animation runs to its end.
 */
package com.app.choumei.hairstyle.view.banYongJiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.fastFashion.FastFashionActivity;
import com.app.choumei.hairstyle.view.fastFashion.FastFashionInfoActivity;
import com.app.choumei.hairstyle.widget.PageLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Semi-permanent items, an item's two pages, fast-fashion items, a fast-fashion item. */
@RunWith(RobolectricTestRunner.class)
public class SemipermanentPagesTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Fails unless the last action asked for exactly one page, and returns that page's intent.
     */
    private static Intent startedOne() {
        List<Intent> started = TestServer.started();
        assertEquals(1, started.size());
        return started.get(0);
    }

    /**
     * Builds the asked-for page and settles its backend answers before the test reads any of its
     * views.
     */
    private static Activity opened() throws Exception {
        Activity page = TestServer.create(startedOne());
        TestServer.settle();
        return page;
    }

    /** The one page the app asked for is that key's, for that item. */
    private static void assertAsked(String key, String itemId) {
        Intent page = startedOne();
        // The component's class name is compared with a PageDataKey value, so each of these keys
        // holds a full activity class name.
        assertEquals(key, page.getComponent().getClassName());
        assertEquals(itemId, page.getStringExtra("itemId"));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row i of a list, as the screen shows it. */
    private static View row(ListView list, int i) {
        // getView with no recycled view inflates a fresh row bound to adapter position i. Header
        // rows count as positions, so position 0 is the list's first header.
        return list.getAdapter().getView(i, null, list);
    }

    /** Data row i of a pull-to-refresh list under its banner: after the refresh header and the banner. */
    private static View item(ListView list, int i) {
        // Example: item(rows, 0) is adapter position 2, the first row after the refresh header and
        // the banner.
        return row(list, i + 2);
    }

    private static <T extends Activity> T page(Class<T> type, String itemId) throws Exception {
        // Only the itemId extra is passed, just as the list rows pass it when they ask for a page.
        T page = Robolectric.buildActivity(type, new Intent().putExtra("itemId", itemId)).setup().get();
        TestServer.settle();
        // idle runs the main-thread work that is still queued after settle, before any view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The host's part while a page turn (300 ms) animates: the clock goes on and frames are drawn.
     * The test stays within the first banner roll (4 s): the layout it brings makes PageLayout
     * settle on its page again (300 ms), and a tap on the top button meanwhile does nothing.
     */
    private static void frames(View v) {
        // The canvas matches the view's size. Drawing the root view each step runs computeScroll,
        // which moves any running scroller forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        // Twelve steps of 30 ms make 360 ms, which is past the 300 ms page turn.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            v.getRootView().draw(canvas);
        }
    }

    /** A finger drags on the view from y0 to y1 and rests there before lifting; then the page settles. */
    private static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // The first move is 30 px toward y1, with its sign taken from y1 - y0, before the jump to
        // y1.
        float step = Math.signum(y1 - y0) * 30;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y0 + step, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, y1, 0));
        // The lift comes 960 ms after the last move, at the same y, so the finger rests in place
        // before leaving the screen.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y1, 0));
        frames(v);
    }

    @Test
    public void fromHomeTheExpertsPageOpensTheSemipermanentListWhoseItemsOpenTheirPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        // The rolling banner's first child holds the banner views. Clicking the first banner
        // leaves home for the experts page.
        ViewGroup banners = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_semipermanent_rolling_page)).getChildAt(0);
        banners.getChildAt(0).performClick();
        // The experts page's makeup entry opens the semi-permanent list, which opened() then
        // builds.
        opened().findViewById(R.id.tv_experience_makeup).performClick();
        BeautyActivity list = (BeautyActivity) opened();
        ListView rows = list.findViewById(R.id.list_banyongjiu);
        // 明星院长, three star items, 院长, two items, between the headers and the load-more footer
        assertEquals(10, rows.getAdapter().getCount());
        // Items 0 and 4 are the two section headings, item 2 is the second star item, and item 5
        // is the first dean item.
        assertEquals(list.getString(R.string.popu_yuanzhang_new), text(item(rows, 0), R.id.tv_project));
        assertEquals("明星院长·水晶唇", text(item(rows, 2), R.id.tv_project));
        assertEquals(list.getString(R.string.yuanzhang_new), text(item(rows, 4), R.id.tv_project));
        View dean = item(rows, 5);
        assertEquals("院长·韩式雾眉", text(dean, R.id.tv_project));
        assertEquals("￥388", text(dean, R.id.tv_choumei_price));

        // Tapping a row asks for the item page with that row's id, which for the first dean item
        // is 201.
        dean.findViewById(R.id.rl_item).performClick();
        assertAsked(PageDataKey.beutyInfo, "201");
    }

    @Test
    public void offlineBothListsShowWhatTheyCached() throws Exception {
        // A first online load of each list leaves behind what they cached.
        Robolectric.buildActivity(BeautyActivity.class).setup();
        Robolectric.buildActivity(FastFashionActivity.class).setup();
        TestServer.settle();
        // With the backend stopped and no active network, the second builds have only their cache
        // to show.
        server.backend.stop();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        FastFashionActivity fast = Robolectric.buildActivity(FastFashionActivity.class).setup().get();
        TestServer.settle();
        ListView rows = beauty.findViewById(R.id.list_banyongjiu);
        // The counts match the online load, so the cache keeps every row.
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("院长·自然美瞳线", text(item(rows, 6), R.id.tv_project));
        ListView items = fast.findViewById(R.id.list_fast_fashion);
        // The fast-fashion list's count comes from the same cache and equals its online count,
        // which is checked in another test.
        assertEquals(5, items.getAdapter().getCount());
        assertEquals("日式美睫", text(item(items, 1), R.id.tv_project));
    }

    @Test
    public void anItemPageShowsBothPagesSharesAndBooks() throws Exception {
        BeautyInfoActivity info = page(BeautyInfoActivity.class, "201");
        View screen = info.getWindow().getDecorView();
        assertEquals("院长·韩式雾眉", text(screen, R.id.tv_title));
        assertEquals("￥100.00", text(screen, R.id.tv_booking_money));
        assertEquals("院长亲自操作", text(screen, R.id.tv_position));
        assertEquals("37人已预约", text(screen, R.id.tv_book_count));
        assertEquals("原价：￥688", text(screen, R.id.tv_price));
        // The dot count and the booking message rows come from item 201's seed data.
        assertEquals(3, ((ViewGroup) info.findViewById(R.id.layout_dots)).getChildCount());
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.layout_booking_msg)).getChildCount());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_safeguard_right).getVisibility());

        // second page: introductions, profile and the centre's three parts; the other tabs
        assertEquals("定妆过程", text(screen, R.id.tv_beauty_process_msg));
        ListView content = info.findViewById(R.id.lv_content);
        assertEquals(5, content.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) row(content, 1).findViewById(R.id.layout_profiles)).getChildCount());
        // Switching to the booking process tab changes the list's content, so the list is looked
        // up again before its row is read.
        info.findViewById(R.id.layout_booking_process_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        content = info.findViewById(R.id.lv_content);
        assertEquals("2. 到店面诊", text(row(content, 1), R.id.tv_title));

        // startedOne is read after each tap, so every check sees only the single page that its own
        // tap asked for.
        info.findViewById(R.id.iv_beauty).performClick();
        assertEquals(PageDataKey.makeupExpert, startedOne().getComponent().getClassName());
        info.findViewById(R.id.layout_know_beauty_msg).performClick();
        assertEquals(PageDataKey.beautyCenter, startedOne().getComponent().getClassName());

        // The share dialog's wxchat entry gives the please_install_wechat toast in the test
        // runtime.
        info.findViewById(R.id.layout_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wxchat).performClick();
        assertEquals(info.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());

        // Booking asks for the booking home page, carrying the same item id.
        info.findViewById(R.id.tv_booking).performClick();
        assertAsked(PageDataKey.bookingHome, "201");
    }

    @Test
    public void normsShowOnePriceRowEach() throws Exception {
        BeautyInfoActivity info = page(BeautyInfoActivity.class, "212");
        // Item 212 has norms, so the plain price block is gone and the norms block holds two rows;
        // the one at index 1 is read.
        assertEquals(View.GONE, info.findViewById(R.id.layout_price_nomal).getVisibility());
        ViewGroup norms = info.findViewById(R.id.layout_price_xianti);
        assertEquals(2, norms.getChildCount());
        assertEquals("唇线", text(norms.getChildAt(1), R.id.tv_name));
        assertEquals("￥880", text(norms.getChildAt(1), R.id.tv_cm_price));
    }

    @Test
    public void thePagesTurnOnlyFromTheFirstPagesBottomAndBackFromTheSecondPagesTop() throws Exception {
        BeautyInfoActivity info = page(BeautyInfoActivity.class, "201");
        PageLayout pages = info.findViewById(R.id.layout_page);
        View first = pages.getChildAt(0);
        int height = pages.getHeight();
        // A zero height would make every drag below meaningless, so it is ruled out first.
        assertTrue(height > 0);

        // not at the bottom of the first page: the first page scrolls itself, no page turn
        drag(pages, height - 20, 20);
        assertEquals(0, pages.getScrollY());

        // Scrolling the first page by its content's full height places it at its bottom for the
        // pulls that follow.
        first.scrollTo(0, ((ViewGroup) first).getChildAt(0).getHeight());
        // a short pull at the bottom springs back
        drag(pages, height - 20, height - 20 - height / 8f);
        assertEquals(0, pages.getScrollY());
        // a pull over a quarter of the page turns to the second page
        drag(pages, height - 20, 20);
        // A scrollY equal to the height means the second page fills the view.
        assertEquals(height, pages.getScrollY());

        // the second page's list is at its top: pulling down goes back
        drag(pages, 60, height - 20);
        assertEquals(0, pages.getScrollY());

        // The page is turned again so that the top button starts from the second page.
        drag(pages, height - 20, 20);
        assertEquals(height, pages.getScrollY());
        // The top button brings both back, and frames runs that animation to its end.
        info.findViewById(R.id.iv_scroll_top).performClick();
        frames(pages);
        assertEquals(0, pages.getScrollY());
        // The first page's own scroll is reset as well, not only the page layout's.
        assertEquals(0, first.getScrollY());
    }

    @Test
    public void theFastFashionListOpensAnItem() throws Exception {
        FastFashionActivity list = Robolectric.buildActivity(FastFashionActivity.class).setup().get();
        TestServer.settle();
        ListView rows = list.findViewById(R.id.list_fast_fashion);
        assertEquals(5, rows.getAdapter().getCount());
        // Item 0 is the first fast-fashion row, and it belongs to item 301.
        View nails = item(rows, 0);
        assertEquals("简约美甲", text(nails, R.id.tv_project));
        assertEquals("122人已预约", text(nails, R.id.tv_number));

        nails.findViewById(R.id.rl_item).performClick();
        assertAsked(PageDataKey.fastFashionInfo, "301");
    }

    @Test
    public void aFastFashionItemOpensItsEquipmentAndBooks() throws Exception {
        FastFashionInfoActivity info = page(FastFashionInfoActivity.class, "301");
        View screen = info.getWindow().getDecorView();
        assertEquals("简约美甲", text(screen, R.id.tv_title));
        assertEquals("￥30.00", text(screen, R.id.tv_booking_money));
        // Item 301's page shows no position and hides the fifth commitment, and its third title
        // takes the commitment_title_six string.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.tv_position).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.layout_five).getVisibility());
        assertEquals(info.getString(R.string.commitment_title_six), text(screen, R.id.tv_title_three));
        assertEquals("进口专业设备，安全又卫生", text(screen, R.id.tv_equipmentSlogan));
        assertEquals("服务过程", text(screen, R.id.tv_beauty_process_msg));

        // The title row opens the equipment page as a BeautyCenterActivity, which shows the
        // equipment slogan as its title.
        info.findViewById(R.id.layout_beauty_title).performClick();
        BeautyCenterActivity equipment = (BeautyCenterActivity) opened();
        assertEquals("进口专业设备，安全又卫生", text(equipment.getWindow().getDecorView(), R.id.tv_title));
        ListView list = equipment.findViewById(R.id.lv_content);
        // The equipment list has three adapter rows, and the one at position 1 is read.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("UV 光疗灯", text(row(list, 1), R.id.tv_title));

        // opened() already read the equipment intent, so startedOne sees only the booking request.
        info.findViewById(R.id.tv_booking).performClick();
        assertAsked(PageDataKey.bookingHome, "301");
    }
}
