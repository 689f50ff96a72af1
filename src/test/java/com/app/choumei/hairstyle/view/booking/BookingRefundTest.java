/*
 * Walks bookings seeded in the TestServer backend through the detail page, both refund pages and
 * the refund progress page. On each page it checks text and visibility, and after each submit it
 * checks the booking's stored status. next() checks that a tap's recorded intent names the
 * expected page, which is then built with TestServer.create or Robolectric, and detail() builds
 * the detail page directly from one extra. Each test logs in as the seed user first, since the
 * seeded bookings belong to that user.
 */
package com.app.choumei.hairstyle.view.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.view.booking.activity.DaiYuYueRefundActivity;
import com.app.choumei.hairstyle.view.mychoumei.refund.RefundDetailsActivity;
import com.app.choumei.hairstyle.view.pay.RefundActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** A booking's detail, its refund, an agent booking's refund with the booker's code, refund progress. */
@RunWith(RobolectricTestRunner.class)
public class BookingRefundTest {
    private static final String PHONE = "13800000001"; // the seed user; seed bookings BK… / GF… are theirs
    @Rule
    public final TestServer server = new TestServer();

    /** The one page the app asked to start since the last look, checked to be that page. */
    private static Intent next(Class<?> page) {
        List<Intent> started = TestServer.started();
        assertEquals(Arrays.asList(page.getName()), TestServer.names(started));
        return started.get(0);
    }

    private static Intent intent(Class<?> page) {
        // An explicit intent by class name, standing in for another page that opens this one.
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), page.getName());
    }

    /** A booking's detail page as its openers open it (orderSn, or articleCodeId for a gift), answered. */
    private static BookingDetailNewActivity detail(String key, String value) throws Exception {
        // settle lets the page's load be answered before any view is read.
        Activity page = TestServer.create(intent(BookingDetailNewActivity.class).putExtra(key, value));
        TestServer.settle();
        return (BookingDetailNewActivity) page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int shown(Activity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void aPaidBookingFromTheResultPageIsRefundedWithReasonsAndItsProgressShows() throws Exception {
        server.login(PHONE);
        String orderSn = "BK20261201100002";
        // The result page is opened directly with the order number, as after a payment.
        Activity result = TestServer.create(intent(BookingResultActivity.class).putExtra("orderSn", orderSn));
        TestServer.settle();
        result.findViewById(R.id.btn_booking_result_bottom).performClick();
        // The controller is kept as opened so that the same page can later be paused and resumed.
        ActivityController<BookingDetailNewActivity> opened = Robolectric.buildActivity(BookingDetailNewActivity.class, next(BookingDetailNewActivity.class)).setup();
        TestServer.settle();
        BookingDetailNewActivity detail = opened.get();
        assertEquals(detail.getString(R.string.not_spending), text(detail, R.id.tv_book_state));
        assertEquals("20000002", text(detail, R.id.tv_book_number));
        assertEquals("￥100.00", text(detail, R.id.tv_book_info_money));
        assertEquals("13800000012", text(detail, R.id.tv_book_info_referrer));
        // A paid booking shows the refund button and hides the hint.
        assertEquals(View.VISIBLE, shown(detail, R.id.bt_tuikuang));
        assertEquals(View.GONE, shown(detail, R.id.tv_book_hint));

        detail.findViewById(R.id.bt_tuikuang).performClick();
        RefundActivity refund = (RefundActivity) TestServer.create(next(RefundActivity.class));
        assertEquals("20000002", text(refund, R.id.tv_booking_number));
        assertEquals("￥100.00", text(refund, R.id.tv_refund_amount));
        // Confirming with no reason chosen only shows a toast. After settling, the stored status
        // is still PYD, so no refund was sent.
        refund.findViewById(R.id.btn_confirm).performClick();
        assertEquals("至少选择一项取消原因", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        assertEquals("PYD", server.backend.booking(orderSn).get("status").getAsString());

        // Each click toggles a row: why3 on, why1 on, then why2 on and off again. why2 ends
        // unselected, leaving why3 and why1 chosen.
        for (int row : new int[]{R.id.rl_why3, R.id.rl_why1, R.id.rl_why2, R.id.rl_why2}) refund.findViewById(row).performClick();
        assertFalse(refund.findViewById(R.id.iv_choose_circle2).isSelected());
        ((EditText) refund.findViewById(R.id.et_other_why)).setText("改天再约");
        refund.findViewById(R.id.btn_confirm).performClick();
        TestServer.settle();
        JsonObject stored = server.backend.booking(orderSn);
        assertEquals("RFN", stored.get("status").getAsString());
        // why3 and why1 are stored as indexes 2 and 0 in the order they were chosen. Their texts,
        // then the typed text, are joined by full-width semicolons in refundReason.
        assertEquals("2,0", stored.get("reReason").getAsString());
        assertEquals("想换个项目；计划有变，去不了了；改天再约", stored.get("refundReason").getAsString());
        Activity progress = TestServer.create(next(RefundDetailsActivity.class));
        // Submitting asks for the progress page and finishes the refund page.
        assertTrue(refund.isFinishing());
        TestServer.settle();
        assertEquals(progress.getString(R.string.refund_details_booking_title), text(progress, R.id.tv_title));
        assertEquals("院长·韩式雾眉", text(progress, R.id.tv_item_name));
        assertEquals("美丽定妆中心", text(progress, R.id.tv_salon_name));
        assertEquals(progress.getString(R.string.refunding), text(progress, R.id.tv_ticket_expired));
        // The booking number is shown in groups of four: 20000002 becomes 2000 0002.
        assertEquals("2000 0002", text(progress, R.id.tv_choumei_pwd));
        assertEquals("原路返回", text(progress, R.id.tv_refund_way));
        assertEquals("￥100.00", text(progress, R.id.tv_refund_money));
        assertEquals("退款原因：想换个项目；计划有变，去不了了；改天再约", text(progress, R.id.tv_refund_no1_remak));
        // Only the start of the second step's message is fixed, so the check compares a prefix.
        assertTrue(text(progress, R.id.tv_refund_no2_msg).startsWith("退款处理中"));
        assertEquals(View.GONE, shown(progress, R.id.tv_refund_no3_msg));
        progress.findViewById(R.id.layout_choumei_ticket_details).performClick();
        // The ticket details row leads back to the detail page with the same order number.
        assertEquals(orderSn, next(BookingDetailNewActivity.class).getStringExtra("orderSn"));

        opened.pause().resume(); // back on the detail page, which reloads once
        TestServer.settle();
        assertEquals(detail.getString(R.string.refunding), text(detail, R.id.tv_book_state));
        assertEquals(View.GONE, shown(detail, R.id.bt_tuikuang));
        assertEquals(View.VISIBLE, shown(detail, R.id.layout_tuikuang_state_two));
        // The request date on the detail page is the askRefundTime the backend stored.
        assertEquals(stored.get("askRefundTime").getAsString(), text(detail, R.id.tv_book_sqtuikuang_date_two));
    }

    @Test
    public void eachStatusShowsItsOwnSectionsAndTheCentreAndPhoneRowsAnswer() throws Exception {
        server.login(PHONE);
        // A NEW booking is unpaid, so the payment block and the refund button are both hidden.
        BookingDetailNewActivity page = detail("orderSn", "BK20261201100001"); // NEW: the layout as it is
        assertEquals("未支付", text(page, R.id.tv_book_state));
        assertEquals(View.GONE, shown(page, R.id.layout_zhifu_info));
        assertEquals(View.GONE, shown(page, R.id.bt_tuikuang));

        page = detail("orderSn", "BK20261101100003"); // CSD
        assertEquals(page.getString(R.string.yi_wan_cheng), text(page, R.id.tv_book_state));
        // A completed (CSD) booking reuses the second state row, with an over_time title and its
        // own date.
        assertEquals(page.getString(R.string.over_time), text(page, R.id.tv_book_tittle_two));
        assertEquals("2026-11-08 15:40", text(page, R.id.tv_book_sqtuikuang_date_two));
        assertEquals(View.GONE, shown(page, R.id.bt_tuikuang));
        assertEquals(View.GONE, shown(page, R.id.rl_book_info_referrer));

        page = detail("orderSn", "BK20261010100005"); // RFD
        assertEquals(page.getString(R.string.yi_tui_kuang), text(page, R.id.tv_book_state));
        assertEquals(View.VISIBLE, shown(page, R.id.layout_tuikuang_state));
        assertEquals("2026-10-14 16:25", text(page, R.id.tv_book_tuikuang_date));
        // The refunded amount is shown without a currency sign.
        assertEquals("80.00", text(page, R.id.tv_book_tuikuang_money));

        page = detail("orderSn", "BK20260915100006"); // RFD-OFL
        // An offline refund (RFD-OFL) shows the third refund section instead of the first.
        assertEquals(View.GONE, shown(page, R.id.layout_tuikuang_state));
        assertEquals(View.VISIBLE, shown(page, R.id.layout_tuikuang_state_three));
        assertEquals("2026-09-20 15:00", text(page, R.id.tv_book_tuikuang_date_three));

        page = detail("articleCodeId", "5001"); // a gift in its term
        // A gift is opened by articleCodeId. It swaps the booking layout for the gift layout and
        // shows no payment block.
        assertEquals(View.GONE, shown(page, R.id.layout_book));
        assertEquals(View.VISIBLE, shown(page, R.id.layout_book_give));
        assertEquals(View.GONE, shown(page, R.id.layout_zhifu_info));
        assertEquals(page.getString(R.string.noused_titlt), text(page, R.id.tv_book_state_give));
        // The end of the term is read from the stored gift, so the expected text follows the seed
        // data.
        assertEquals("2026-12-01至 " + server.backend.booking("GF20261201100007").get("giftEndTime").getAsString(), text(page, R.id.tv_book_date_give));
        assertEquals(page.getString(R.string.book_hint), text(page, R.id.tv_book_hint));
        // Gift 5002 is past its term, so it shows yi_guo_qi.
        assertEquals(page.getString(R.string.yi_guo_qi), text(detail("articleCodeId", "5002"), R.id.tv_book_state_give));

        // An order number the backend does not hold makes the load show the no_net toast. page is
        // still the gift page for the taps below.
        detail("orderSn", "BK0");
        assertEquals(page.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.rl_dingzhuang_center).performClick();
        assertEquals(PageDataKey.beautyCenter, shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.tv_phone).performClick();
        // The phone row opens a dialog whose first button places the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_first).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-1234", call.getDataString());
    }

    @Test
    public void anAgentBookingIsRefundedWithTheBookersCodeAndItsBookerSeesAHint() throws Exception {
        server.login(PHONE);
        String orderSn = "BK20261202100009"; // booked by the seed user for 13900000009
        BookingDetailNewActivity detail = detail("orderSn", orderSn);
        assertEquals(View.VISIBLE, shown(detail, R.id.tv_daiyuyue_header));
        // An agent booking hides the booking number row and shows the phone number it was booked
        // for.
        assertEquals(View.GONE, shown(detail, R.id.rl_yuyue_number));
        assertEquals("13900000009", text(detail, R.id.tv_book_phone_number));
        assertEquals(View.VISIBLE, shown(detail, R.id.bt_tuikuang));

        detail.findViewById(R.id.bt_tuikuang).performClick();
        DaiYuYueRefundActivity refund = (DaiYuYueRefundActivity) TestServer.create(next(DaiYuYueRefundActivity.class));
        assertEquals("￥60.00", text(refund, R.id.tv_money));
        View confirm = refund.findViewById(R.id.btn_confirm);
        confirm.performClick();
        // An empty reason is refused before the code is checked. Once a reason is given, the
        // missing code is refused next.
        assertEquals(refund.getString(R.string.dai_refund_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("预约人临时出差");
        confirm.performClick();
        assertEquals(refund.getString(R.string.dai_refund_code), ShadowToast.getTextOfLatestToast());

        TextView getCode = refund.findViewById(R.id.tv_refund_get_valid);
        // The code is sent to the number the booking was made for, and the backend keeps the last
        // one for that number.
        getCode.performClick();
        TestServer.settle();
        String code = server.backend.lastCode("13900000009");
        assertNotNull(code);
        assertEquals(refund.getString(R.string.msg_athout_code_send), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(getCode.isEnabled());
        // One second in, the button reads 119 and is disabled, so the countdown starts at 120.
        assertEquals(refund.getString(R.string.get_auth_code_again) + "(119)", getCode.getText().toString());

        EditText codeField = refund.findViewById(R.id.et_refund_code);
        // Any value other than the real code will do; 1001 is used only when the real code is
        // 1000.
        codeField.setText(code.equals("1000") ? "1001" : "1000");
        confirm.performClick();
        TestServer.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the booking unchanged at PYD.
        assertEquals("PYD", server.backend.booking(orderSn).get("status").getAsString());
        codeField.setText(code);
        confirm.performClick();
        TestServer.settle();
        assertEquals(refund.getString(R.string.dai_refund_success), ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
        assertEquals("RFN", server.backend.booking(orderSn).get("status").getAsString());
        assertEquals("预约人临时出差", server.backend.booking(orderSn).get("refundReason").getAsString());

        // The beAgendOrder flag set to Y opens the progress page as the agent order list opens it,
        // and there the code row is hidden.
        Intent row = intent(RefundDetailsActivity.class).putExtra("orderSn", orderSn).putExtra("beAgendOrder", "Y");
        Activity progress = TestServer.create(row); // as the agent order list opens it
        TestServer.settle();
        assertEquals(View.GONE, shown(progress, R.id.tv_choumei_pwd));
        assertEquals(progress.getString(R.string.refunding), text(progress, R.id.tv_ticket_expired));

        detail = detail("orderSn", "BK20261203100010"); // booked for the seed user by a stylist
        assertEquals("20000010", text(detail, R.id.tv_book_number));
        assertEquals(View.GONE, shown(detail, R.id.bt_tuikuang));
        // A booking made for the seed user by a stylist offers no refund button and shows the
        // agent hint instead.
        assertEquals(detail.getString(R.string.book_hint_dai_yuyue), text(detail, R.id.tv_book_hint));
    }

    @Test
    public void aTicketsRefundShowsItsStepsAndStatus() throws Exception {
        server.login(PHONE);
        // A ticket's refund is opened by ticketNo rather than orderSn, and so takes the ticket
        // title.
        Activity page = TestServer.create(intent(RefundDetailsActivity.class).putExtra("ticketNo", "51730482"));
        TestServer.settle();
        assertEquals(page.getString(R.string.refund_details_title), text(page, R.id.tv_title));
        assertEquals("日式烫发", text(page, R.id.tv_item_name));
        assertEquals(page.getString(R.string.chouemi_ticket_end_time, "2027-01-15"), text(page, R.id.tv_use_time));
        // The ticket number is grouped in fours, as on the booking progress page.
        assertEquals("5173 0482", text(page, R.id.tv_choumei_pwd));
        assertEquals(page.getString(R.string.has_refund), text(page, R.id.tv_ticket_expired));
        assertEquals("￥298.00", text(page, R.id.tv_refund_money));
        assertEquals("退款成功（2026-10-22 14:30）", text(page, R.id.tv_refund_no3_msg));
        assertEquals(View.VISIBLE, shown(page, R.id.tv_refund_reminder));

        page = TestServer.create(intent(RefundDetailsActivity.class).putExtra("ticketNo", "83920157"));
        TestServer.settle();
        assertEquals(page.getString(R.string.refunding), text(page, R.id.tv_ticket_expired));
        assertEquals(View.GONE, shown(page, R.id.tv_refund_no3_msg));
        // Clearing the log first makes the first PageManage entry the one from this tap.
        ShadowLog.clear();
        page.findViewById(R.id.layout_choumei_ticket_details).performClick();
        // The request is checked through PageManage's log: its first entry ends with a space and
        // the ticket details key.
        assertTrue(ShadowLog.getLogsForTag("PageManage").get(0).msg.endsWith(" " + PageDataKey.choumeiTicketDetails));
    }
}
