/*
 * Drives the pay page through Robolectric against a TestServer backend: paying a single item with
 * a voucher and the balance, choosing no voucher, falling through WeChat, Alipay and bank-card
 * payment without the order being paid, and paying a cart order. buy() logs in, opens item 1 and
 * presses buy, returning the pay page after its requests settle, and chooseVoucher() runs the
 * vouchers page and feeds its result back. Results are checked on the page and in the backend's
 * order records and balances, with the order looked up by the orderSn carried in the page's
 * "pay_data" extra.
 */
package com.app.choumei.hairstyle.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivity;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivityTest;
import com.app.choumei.hairstyle.view.mychoumei.vouchers.VouchersActivity;
import com.google.gson.JsonObject;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay an order with a voucher and the balance; third-party payment answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // Each test starts from the state the item detail test's startAtHome() sets up before
        // buying.
        new ItemDetailActivityTest().startAtHome();
    }

    /** Logs in, opens item 1 and buys it: the pay page the item page opens. */
    private ConfirmOrderActivity buy(String phone) throws Exception {
        server.login(phone);
        ItemDetailActivity item = ItemDetailActivityTest.open("1");
        item.findViewById(R.id.btn_item_detail_buy_immediately).performClick();
        TestServer.settle();
        ConfirmOrderActivity page = (ConfirmOrderActivity) TestServer.create(TestServer.started().get(0));
        TestServer.settle();
        return page;
    }

    /** Taps the voucher row, and in the vouchers page the voucher at row (-1: "no voucher"); its answer goes back. */
    private void chooseVoucher(ConfirmOrderActivity page, int row) throws Exception {
        page.findViewById(R.id.layout_confirm_order_to_coupon).performClick();
        // The voucher page is taken from the activity's own started-for-result queue, and the
        // TestServer list is read and dropped afterwards.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        TestServer.started();
        VouchersActivity vouchers = (VouchersActivity) TestServer.create(asked);
        TestServer.settle();
        if (row < 0) {
            vouchers.findViewById(R.id.tv_vouchers_no_use).performClick();
        } else {
            ListView list = vouchers.findViewById(R.id.lv_vouchers);
            // The test user is expected to own exactly one voucher, so row 0 is the only valid
            // choice.
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(null, row, row);
        }
        assertTrue(vouchers.isFinishing());
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, shadowOf(vouchers).getResultIntent());
        TestServer.settle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String orderSn(ConfirmOrderActivity page) throws Exception {
        // "pay_data" holds a JSON string, and its "orderSn" is the key under which the backend
        // stores the order.
        return new JSONObject(page.getIntent().getStringExtra("pay_data")).getString("orderSn");
    }

    @Test
    public void aVoucherRepricesTheOrderAndTheBalancePaysIt() throws Exception {
        ConfirmOrderActivity page = buy("13800000001");
        assertEquals(page.getString(R.string.balance_pay), text(page, R.id.tv_title));
        // Item 1 costs 68.00 and this user's balance is 500.00, so the balance covers it and the
        // title reads as balance payment.
        assertEquals("￥68.00", text(page, R.id.tv_confirm_order_sum));
        assertEquals("￥500.00", text(page, R.id.tv_confirm_order_choumei_surplus));

        chooseVoucher(page, 0);
        assertEquals("美发通用券", text(page, R.id.tv_coupon_name));
        // The voucher takes 20.00 off: 68.00 becomes 48.00.
        assertEquals("￥48.00", text(page, R.id.tv_confirm_order_sum));

        page.findViewById(R.id.btn_confirm_order_pay).performClick();
        TestServer.settle();
        JsonObject order = server.backend.order(orderSn(page));
        assertEquals("unused", order.get("status").getAsString());
        assertEquals("Y", order.get("isPaySuccess").getAsString());
        // Paying 48.00 from 500.00 leaves 452.00, and the order turns "unused", which means paid
        // but not yet consumed.
        assertEquals("452.00", server.backend.money("13800000001"));
    }

    @Test
    public void noVoucherKeepsThePriceAndTheRowOpensOnlyWithAVoucher() throws Exception {
        ConfirmOrderActivity page = buy("13800000001");
        chooseVoucher(page, -1);
        assertEquals("￥68.00", text(page, R.id.tv_confirm_order_sum));
        // Choosing no voucher also leaves the backend order's payable amount at the full 68.00.
        assertEquals("68.00", server.backend.order(orderSn(page)).get("payableAmount").getAsString());

        // A new user has no voucher: the row says so and opens nothing.
        ConfirmOrderActivity other = buy("13800138100");
        // A fresh number owns no vouchers, so the row shows the no-coupon text.
        assertEquals(other.getString(R.string.none_coupon), text(other, R.id.tv_coupon_status));
        other.findViewById(R.id.layout_confirm_order_to_coupon).performClick();
        // A click on the row opens no page.
        assertTrue(TestServer.started().isEmpty());
    }

    @Test
    public void weChatAlipayAndBankCardAnswerUnpaid() throws Exception {
        // A new user has no balance: a third party pays it all.
        ConfirmOrderActivity page = buy("13800138101");
        // With no balance the whole 68.00 goes to a third party, so the title asks for a payment
        // method.
        assertEquals(page.getString(R.string.choose_pay_method), text(page, R.id.tv_title));
        assertEquals("￥68.00", text(page, R.id.tv_confirm_order_pay));

        page.findViewById(R.id.btn_confirm_order_pay).performClick();
        TestServer.settle();
        // WeChat is the method used first, and without the WeChat app installed the page only
        // shows a toast.
        assertEquals(page.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_confirm_order_alipay_icon).performClick();
        page.findViewById(R.id.btn_confirm_order_pay).performClick();
        TestServer.settle();
        // The Alipay answer arrives asynchronously, so the test waits for the cancelled toast.
        TestServer.await(() -> "支付已取消！".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.iv_confirm_order_uppay_icon).performClick();
        page.findViewById(R.id.btn_confirm_order_pay).performClick();
        TestServer.settle();
        Intent plugin = TestServer.started().get(0);
        assertEquals(PayecoPluginLoadingActivity.class.getName(), plugin.getComponent().getClassName());
        // The bank-card plugin request must carry the full 68.00 as its amount.
        assertTrue(plugin.getStringExtra("upPay.Req").contains("\"Amount\":\"68.00\""));
        TestServer.create(plugin);
        TestServer.settle();

        // Once the plugin page runs, it starts nothing further, and the pay page stays current and
        // unfinished while the order is still marked unpaid ("N").
        assertTrue(TestServer.started().isEmpty());
        assertSame(page, PageManage.getCurrentPage());
        assertFalse(page.isFinishing());
        assertEquals("N", server.backend.order(orderSn(page)).get("isPaySuccess").getAsString());
    }

    @Test
    public void aCartOrderIsPaidFromTheBalance() throws Exception {
        server.login("13800000001");
        ItemDetailActivity item = ItemDetailActivityTest.open("1");
        item.findViewById(R.id.btn_item_detail_add_to_shoppingcart).performClick();
        TestServer.settle();

        // The cart page (left out) opens the pay page with the chosen cart lines.
        Intent intent = new Intent(item, ConfirmOrderActivity.class).putExtra("cartItemId", "[\"7001\"]");
        // The cart line id is passed as a JSON array string under "cartItemId", as the cart page
        // would send it.
        ConfirmOrderActivity page = (ConfirmOrderActivity) TestServer.create(intent);
        TestServer.settle();
        assertEquals("丝雨造型（科技园店）", text(page, R.id.tv_confirm_order_shop_name));
        assertEquals("￥68.00", text(page, R.id.tv_confirm_order_sum));

        page.findViewById(R.id.btn_confirm_order_pay).performClick();
        TestServer.settle();
        // No voucher is used, so 500.00 less the full 68.00 leaves 432.00.
        assertEquals("432.00", server.backend.money("13800000001"));
        LocalBusiness.getInstance().requestShoppingcartNums(page, page, false);
        TestServer.settle();
        // A fresh request for the cart count returns 0, so paying removed the line from the cart.
        assertEquals(0, LocalBusiness.shopCartNum);
    }
}
