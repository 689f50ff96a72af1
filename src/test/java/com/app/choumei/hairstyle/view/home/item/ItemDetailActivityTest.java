/*
 * Robolectric tests of the item detail page against the TestServer's backend. startAtHome clears
 * the static session and cart count, then starts MainActivity, which is the page the item page
 * opens from. open sets the item id in both the page data and LocalBusiness.itemIdInView, switches
 * pages and builds the activity from the first started intent. Each click that calls the server is
 * followed by settle, so replies land before the assertions run. payData reads the order the buy
 * button hands to the pay page. The tests cover logged-out redirects, an off-sale item, choosing a
 * style and refreshing an expired token.
 */
package com.app.choumei.hairstyle.view.home.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.pay.ConfirmOrderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** An item's details, favourite, cart and buy; the session refresh from this page. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    /** The app at home with an empty cart: the page the item page is opened from. */
    @Before
    public void startAtHome() throws Exception {
        // LocalBusiness fields are static and outlive a test, so the session and cart count are
        // reset before each test.
        LocalBusiness.getInstance().exit();
        LocalBusiness.shopCartNum = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        TestServer.started();
    }

    /** Opens the item page as the order lists do: itemId in its page data and in itemIdInView. */
    public static ItemDetailActivity open(String itemId) throws Exception {
        LocalBusiness.itemIdInView = itemId;
        DataManage.LookupPageData(PageDataKey.itemDetail).put("itemId", itemId);
        PageManage.toPageKeepOldPageState(PageDataKey.itemDetail);
        // The page switch only starts an intent, and TestServer.create builds the activity from it
        // so its views can be clicked.
        ItemDetailActivity page = (ItemDetailActivity) TestServer.create(TestServer.started().get(0));
        TestServer.settle();
        return page;
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The pay page's data of the order that buying opened. */
    public static JSONObject payData() throws Exception {
        Intent pay = TestServer.started().get(0);
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        // pay_data carries the order as a JSON string, and the JSONObject constructor throws if
        // the extra is missing.
        return new JSONObject(pay.getStringExtra("pay_data"));
    }

    @Test
    public void detailsShowAndFavouriteCartAndBuyAnswer() throws Exception {
        ItemDetailActivity page = open("1");
        View v = page.getWindow().getDecorView();
        assertEquals("精致洗剪吹", text(v, R.id.tv_item_detail_name));
        assertEquals("￥68.00", text(v, R.id.tv_item_detail_choumei_price));
        assertEquals("已售1286", text(v, R.id.tv_item_detail_sale_total));
        assertEquals("丝雨造型（科技园店）", text(v, R.id.tv_item_detail_shop_name));
        assertEquals("评价（2）", text(v, R.id.tv_item_detail_comment_num));
        assertEquals("发型师很耐心，剪完很满意！", text(v, R.id.tv_appraise_info));
        // Each stylist photo is one child of the photo layout, so three children means three
        // stylists.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.layout_item_detail_stylistteam_photo)).getChildCount());

        // Logged out, favourite and buy open the login page.
        page.findViewById(R.id.layout_item_detail_fav).performClick();
        page.findViewById(R.id.btn_item_detail_buy_immediately).performClick();
        // Logged out, each of the two clicks starts the login page once and does not reach the
        // server.
        assertEquals(Arrays.asList(LoginActivity.class.getName(), LoginActivity.class.getName()), TestServer.names(TestServer.started()));

        server.login("13800000001");
        page.findViewById(R.id.layout_item_detail_fav).performClick();
        TestServer.settle();
        // Once logged in, the favourite click settles into a success toast. The shadow's recorded
        // resource id shows the pressed icon.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.xianshitejia_shoucang_pressed,
                shadowOf(page.findViewById(R.id.iv_item_detail_fav).getBackground()).getCreatedFromResId());

        page.findViewById(R.id.btn_item_detail_add_to_shoppingcart).performClick();
        TestServer.settle();
        // One add to the cart shows a count of 1 on the page.
        assertEquals("1", text(v, R.id.tv_item_detail_shoppingcart_num));

        page.findViewById(R.id.btn_item_detail_buy_immediately).performClick();
        TestServer.settle();
        JSONObject order = payData();
        assertEquals("68.00", order.getString("totalAmount"));
        // Buying creates an order on the backend in the unpaid state and hands its orderSn to the
        // pay page.
        assertEquals("unpaid", server.backend.order(order.getString("orderSn")).get("status").getAsString());

        // The server kept the favourite and the cart: a new visit shows them.
        LocalBusiness.shopCartNum = 0;
        // The static cart count was zeroed just before this, so the "1" on the new page must come
        // from the server.
        ItemDetailActivity again = open("1");
        assertEquals(R.drawable.xianshitejia_shoucang_pressed,
                shadowOf(again.findViewById(R.id.iv_item_detail_fav).getBackground()).getCreatedFromResId());
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.tv_item_detail_shoppingcart_num));
    }

    @Test
    public void anItemOffSaleCannotBeBought() throws Exception {
        server.login("13800000001");
        ItemDetailActivity page = open("4");
        // Item 4 is off sale, and the page shows its none layout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_item_none).getVisibility());

        page.findViewById(R.id.btn_item_detail_buy_immediately).performClick();
        page.findViewById(R.id.btn_item_detail_add_to_shoppingcart).performClick();
        TestServer.settle();
        // Neither button starts a page or raises the cart count.
        assertTrue(TestServer.started().isEmpty());
        assertEquals(0, LocalBusiness.shopCartNum);
    }

    @Test
    public void anItemWithStylesAsksForOneBeforeBuying() throws Exception {
        server.login("13800000001");
        ItemDetailActivity page = open("2");
        // An item with styles shows its lowest and highest price as a range.
        assertEquals("￥198.00~298.00", text(page.getWindow().getDecorView(), R.id.tv_item_detail_choumei_price));

        page.findViewById(R.id.btn_item_detail_buy_immediately).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_item_detail_choose_style).getVisibility());
        // Buy opens the style panel with the cart's confirm button hidden, so the remaining ok
        // button confirms a purchase.
        assertEquals(View.GONE, page.findViewById(R.id.btn_item_style_shoppingcart_ok).getVisibility());
        page.findViewById(R.id.btn_item_style_ok).performClick();
        // Pressing ok before choosing shows a toast and starts nothing.
        assertEquals(page.getString(R.string.item_choose_style), ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.started().isEmpty());

        // Long hair, then imported lotion.
        ListView styles = page.findViewById(R.id.list_item_style);
        ((ViewGroup) styles.getAdapter().getView(0, null, styles).findViewById(R.id.layout_item_style)).getChildAt(1).performClick();
        ((ViewGroup) styles.getAdapter().getView(1, null, styles).findViewById(R.id.layout_item_style)).getChildAt(1).performClick();
        // Child 1 of each row's option layout is that row's second option. Picking it in rows 0
        // and 1 gives the hint both names joined by a comma.
        assertEquals("长发,进口药水", text(page.getWindow().getDecorView(), R.id.tv_item_style_hint));
        // Dropping the lotion again shows the item's range once more.
        View lotion = ((ViewGroup) styles.getAdapter().getView(1, null, styles).findViewById(R.id.layout_item_style)).getChildAt(1);
        // Clicking the chosen lotion again drops it, and the price goes back to the item's range.
        lotion.performClick();
        assertEquals("￥198.00~298.00", text(page.getWindow().getDecorView(), R.id.tv_item_detail_choumei_price));
        // A third click picks the lotion again, so the order carries both choices.
        lotion.performClick();
        page.findViewById(R.id.btn_item_style_ok).performClick();
        TestServer.settle();
        JSONObject order = payData();
        // The test expects style combination 204 and its single price of 298.00, in place of the
        // range.
        assertEquals("204", order.getString("normsId"));
        assertEquals("298.00", order.getString("totalAmount"));
        assertEquals("长发,进口药水", order.getString("normsDescription"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheOrderPlacedAgain() throws Exception {
        server.login("13800000001");
        ItemDetailActivity page = open("1");
        String token = UserPreference.getAccesstoken(page);
        // Tokens expire after the page has loaded, so only the buy request meets the expired
        // token.
        server.backend.expireTokens();

        page.findViewById(R.id.btn_item_detail_buy_immediately).performClick();
        TestServer.settle();
        // A new stored token shows a refresh took place, and the order still reaches the pay page.
        assertNotEquals(token, UserPreference.getAccesstoken(page));
        assertEquals("68.00", payData().getString("totalAmount"));
    }
}
