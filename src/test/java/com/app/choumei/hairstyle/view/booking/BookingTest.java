/*
 * Drives the booking flow end to end under Robolectric against a TestServer rule: picking items, a
 * date and an invite code, submitting, then checking both the confirm page and the record the
 * backend stored. Helpers build the Booking tab, tap item rows by name, fill the three form
 * fields, fake what the date page hands back, and place bookings straight through the request
 * layer to fill up a day. Each opened page is checked through only, which requires exactly one
 * started intent of the expected class before creating it. TestServer.settle runs after every step
 * that reaches the server, before any check reads its result.
 */
package com.app.choumei.hairstyle.view.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.booking.activity.BookingHomeActivity;
import com.app.choumei.hairstyle.view.booking.activity.BookingTimeActivity;
import com.app.choumei.hairstyle.view.booking.activity.ConfirmBookingActivity;
import com.app.choumei.hairstyle.widget.RollViewPager;
import com.google.gson.JsonObject;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

/** Book a beauty service; pay its deposit and see the booking result. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * The first test also enters this number as the invite code, and the backend then stores it as
     * recommendedCode.
     */
    private static final String PHONE = "13800000001"; // the seed user, whose invite code is their phone
    /**
     * A JUnit rule, so each test gets a fresh server; tests call server.login before any step that
     * needs a signed-in user.
     */
    @Rule
    public final TestServer server = new TestServer();

    /** The Booking tab of a new main page. */
    private Fragment bookingTab() throws Exception {
        // setup runs the whole create, start and resume sequence; settle follows it and the tab
        // click so the tab's requests have answered before the fragment is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_booking_tab).performClick();
        TestServer.settle();
        // Returns whatever fragment now fills layout_content; callers treat it as the booking tab
        // and read its view directly.
        return main.getFragmentManager().findFragmentById(R.id.layout_content);
    }

    /** Taps the item row of that name. */
    private static void tapItem(Fragment tab, String name) {
        // Walks each group in ll_item_group and each row in its ll_item_container, matching
        // tv_item_name exactly; the click goes to the row's rl_item_container, and the first match
        // wins, so with duplicate names only the first row is tapped.
        ViewGroup groups = tab.getView().findViewById(R.id.ll_item_group);
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup items = groups.getChildAt(g).findViewById(R.id.ll_item_container);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (((TextView) items.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString().equals(name)) {
                    items.getChildAt(i).findViewById(R.id.rl_item_container).performClick();
                    return;
                }
            }
        }
        // Reached only when no row in any group carries the name, so a renamed item fails here
        // rather than at a later check.
        throw new AssertionError("no item " + name);
    }

    /** A finger's tap: a view that is not enabled takes no click. */
    private static void tap(View v) {
        // Sends a real down and up pair at (1,1), 50 ms apart, instead of performClick, so the
        // view's own enabled check applies; the idle then runs whatever the click posted.
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets all three fields on every call, so an empty string clears a value an earlier call
     * entered.
     */
    private static void fill(Fragment tab, String name, String phone, String code) {
        ((EditText) tab.getView().findViewById(R.id.et_booking_person)).setText(name);
        ((EditText) tab.getView().findViewById(R.id.et_booking_mobile)).setText(phone);
        ((EditText) tab.getView().findViewById(R.id.et_booking_invite_code)).setText(code);
    }

    /** What the date page hands back for a day (null: no day). */
    private static Intent day(String date) {
        // With a date, both the raw date and a display form with a weekday suffix are set; with
        // null the intent has no extras, which the tab treats as no date chosen (the missing-time
        // toast in the validation test).
        Intent data = new Intent();
        if (date != null) {
            data.putExtra(BookingTimeActivity.bookingTime, date);
            data.putExtra(BookingTimeActivity.bookingTime2Display, date + "(周一)");
        }
        return data;
    }

    /** The day that many days from today, as the calendar names it. */
    private static String inDays(int days) {
        // Adds the days through Calendar so month and year ends roll over; the yyyy-MM-dd text is
        // what the backend stores as bookingDate and the confirm page shows.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Places a booking through the request layer as the Booking tab does; the answer. */
    private static TestServer.Answer place(String date, String... itemIds) throws Exception {
        // The answer receives the response; the request names the place business, host 1020 and
        // the booking/ path, and its params mirror the tab's form with a fixed booker.
        TestServer.Answer answer = new TestServer.Answer(RuntimeEnvironment.getApplication());
        RequestEntity request = new RequestEntity(EBusinessType.place, answer);
        request.setHost(1020);
        request.setUrlCut("booking/");
        MyBean p = request.getRequestParam();
        p.put("itemIds", new JSONArray(Arrays.asList(itemIds)));
        p.put("bookingDate", date);
        p.put("bookerName", "王小美");
        p.put("bookerSex", "F");
        p.put("bookerPhone", PHONE);
        p.put("_@isShowLoading", false);
        // No second argument is given; the outcome is read from answer after settle, as json for
        // success or errorCode for a refusal.
        PortBusiness.getInstance().startBusiness(request, null);
        TestServer.settle();
        return answer;
    }

    /**
     * Compares by class name, so it fails if nothing, more than one page, or a different page was
     * started; only then is the page created from that intent.
     */
    private static Activity only(Class<?> page) throws Exception {
        List<Intent> started = TestServer.started();
        assertEquals(Arrays.asList(page.getName()), TestServer.names(started));
        return TestServer.create(started.get(0));
    }

    /**
     * Signed in, goes from the home carousel's third banner to the booking home, picks two items
     * and the day three days out, and checks the stored order and the confirm page.
     */
    @Test
    public void bookFromTheHomeBannerWithADateItemsAndAnInviteCode() throws Exception {
        server.login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        RollViewPager spm = (RollViewPager) ((ViewGroup) main.findViewById(R.id.layout_beauty_rolling_page)).getChildAt(0);
        // Jumps to page 2 without animation and idles so the pager lays it out; the banner clicked
        // is the last child the pager holds.
        spm.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        spm.getChildAt(spm.getChildCount() - 1).performClick(); // the banner "立即预约"
        Activity home = only(BookingHomeActivity.class);
        TestServer.settle();
        Fragment tab = home.getFragmentManager().findFragmentById(R.id.layout_content);
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_item_group)).getChildCount());
        tapItem(tab, "深层补水护理");
        tapItem(tab, "简约美甲");

        home.findViewById(R.id.rl_go_to_choose_time).performClick();
        // The date page is started with the centre id as a string extra; the test creates it
        // itself from that same intent.
        Intent ask = TestServer.started().get(0);
        assertEquals("1", ask.getStringExtra(BookingTimeActivity.beautyCenterId));
        BookingTimeActivity time = (BookingTimeActivity) TestServer.create(ask);
        TestServer.settle();
        ViewGroup calendar = time.findViewById(R.id.rl_calender);
        // Sixteen calendar cells; as the last test shows, child 1 is two days out, so child 2,
        // tapped here, is three days out.
        assertEquals(16, calendar.getChildCount());
        calendar.getChildAt(2).performClick();
        time.findViewById(R.id.layout_title_back).performClick();
        assertTrue(time.isFinishing());
        // The two pages were created separately, so the date page's result code and intent are
        // handed back to home by hand through receiveResult.
        shadowOf(home).receiveResult(ask, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        String date = inDays(3);
        // Only the start is compared because the weekday suffix comes from the date page.
        assertTrue(((TextView) home.findViewById(R.id.tv_booking_time)).getText().toString().startsWith(date + "(周"));

        fill(tab, "王小美", PHONE, PHONE);
        home.findViewById(R.id.rl_booking_commit).performClick();
        TestServer.settle();

        ConfirmBookingActivity confirm = (ConfirmBookingActivity) only(ConfirmBookingActivity.class);
        JSONObject info = new JSONObject(confirm.getIntent().getStringExtra(ConfirmBookingActivity.bookingInfo));
        // The orderSn inside the confirm page's bookingInfo is the key into the backend's stored
        // booking.
        JsonObject stored = server.backend.booking(info.getString("orderSn"));
        assertEquals("NEW", stored.get("status").getAsString());
        assertEquals("深层补水护理、简约美甲", stored.get("bookingItemNames").getAsString());
        assertEquals(date, stored.get("bookingDate").getAsString());
        assertEquals(PHONE, stored.get("recommendedCode").getAsString());
        // The 80.00 paid through the third party equals the total row below; the second charge row
        // shows 30.00.
        assertEquals("80.00", stored.get("thirdpayAmount").getAsString());
        assertEquals(date, ((TextView) confirm.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(PHONE, ((TextView) confirm.findViewById(R.id.tv_invite)).getText().toString());
        assertEquals(2, ((ViewGroup) confirm.findViewById(R.id.ll_item_group_container)).getChildCount());
        ViewGroup charges = confirm.findViewById(R.id.ll_payment_item_container);
        assertEquals(2, charges.getChildCount());
        assertEquals("￥30.00", ((TextView) charges.getChildAt(1).findViewById(R.id.tv_payment_amount)).getText().toString());
        // Rows and total share tv_payment_amount, so the total is reached by position: child 2 of
        // the row container's parent.
        View total = ((ViewGroup) charges.getParent()).getChildAt(2); // the rows reuse the total's id
        assertEquals("￥80.00", ((TextView) total.findViewById(R.id.tv_payment_amount)).getText().toString());
    }

    /**
     * Places a one-item booking directly, tries to pay the deposit, and follows the result page
     * from unpaid through a refresh to the paid booking, its invitation and its detail page.
     */
    @Test
    public void theDepositStaysUnpaidAndTheResultPageRefreshesToTheBooking() throws Exception {
        server.login(PHONE);
        JSONObject info = place(inDays(1), "201").json.getJSONObject("response");
        String orderSn = info.getString("orderSn");
        // The confirm page gets the raw response JSON under bookingInfo, the same extra the first
        // test reads from a page the tab opened.
        Intent opened = new Intent().setClassName(RuntimeEnvironment.getApplication(), ConfirmBookingActivity.class.getName());
        ConfirmBookingActivity confirm = (ConfirmBookingActivity) TestServer.create(opened.putExtra("bookingInfo", info.toString()));

        confirm.findViewById(R.id.iv_confirm_order_uppay_icon).performClick();
        confirm.findViewById(R.id.tv_pay).performClick();
        TestServer.settle();
        only(PayecoPluginLoadingActivity.class); // the bank plugin answers: not paid
        // After the plugin page nothing else is started, and the backend still holds the order as
        // not paid.
        assertTrue(TestServer.started().isEmpty());
        assertEquals("N", server.backend.booking(orderSn).get("isPaySuccess").getAsString());

        Intent result = new Intent().setClassName(RuntimeEnvironment.getApplication(), BookingResultActivity.class.getName());
        BookingResultActivity page = (BookingResultActivity) TestServer.create(result.putExtra("orderSn", orderSn));
        TestServer.settle();
        TextView bottom = page.findViewById(R.id.btn_booking_result_bottom);
        // While unpaid the result page shows its error text, hides the item info and turns the
        // bottom button into refresh; the bought item name still shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_booking_result_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_booking_result_item_info).getVisibility());
        assertEquals(page.getString(R.string.refresh), bottom.getText().toString());
        assertEquals("院长·韩式雾眉", ((TextView) page.findViewById(R.id.tv_booking_result_bought)).getText().toString());

        // The bank's notice reaches the server; refresh shows the paid booking.
        JsonObject stored = server.backend.booking(orderSn);
        // The test edits the object booking returned and expects the refresh to read these values
        // from the server.
        stored.addProperty("isPaySuccess", "Y");
        stored.addProperty("status", "PYD");
        bottom.performClick();
        TestServer.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_booking_result_item_info).getVisibility());
        assertEquals(stored.get("bookingSn").getAsString(), ((TextView) page.findViewById(R.id.tv_booking_result_order_num)).getText().toString());
        assertEquals("￥100.00", ((TextView) page.findViewById(R.id.tv_booking_result_order_money)).getText().toString());
        assertEquals(page.getString(R.string.booking_result_to_order), bottom.getText().toString());

        page.findViewById(R.id.iv_booking_result_invitation).performClick();
        Activity invitation = only(BookingResultInvitationActivity.class);
        // The invitation page's web view must have loaded the inviteUrl stored on the booking.
        String url = shadowOf((WebView) invitation.findViewById(R.id.web_invitation)).getLastLoadedUrl();
        assertEquals(stored.get("inviteUrl").getAsString(), url);
        // Fetches that URL from the test backend and reads it whole with the \A delimiter,
        // checking it names the item and the booked day.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("院长·韩式雾眉" + "，" + inDays(1) + "到店"));
        }

        // Now labelled to-order, the same bottom button opens the booking detail for this orderSn.
        bottom.performClick();
        assertEquals(orderSn, only(BookingDetailNewActivity.class).getIntent().getStringExtra("orderSn"));
    }

    /**
     * Checks each validation toast in turn, then that none of the refused submits started a page.
     */
    @Test
    public void submitNamesWhatIsMissingAndSendsNothing() throws Exception {
        Fragment tab = bookingTab();
        // Before login the tab shows its go-login row.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_go_login).getVisibility()); // logged out

        server.login(PHONE);
        // The tab is rebuilt after login so it loads as a signed-in user.
        tab = bookingTab();
        View commit = tab.getView().findViewById(R.id.rl_booking_commit);
        commit.performClick();
        // An untouched form gets the general incomplete-info toast.
        assertEquals(tab.getString(R.string.bookingHome_no_complete_info), ShadowToast.getTextOfLatestToast());

        tapItem(tab, "日式美睫");
        // Feeds a date through onActivityResult with request and result codes 1 and 1, as the date
        // page's return.
        tab.onActivityResult(1, 1, day(inDays(1)));
        // A seven-digit phone is refused and turns the phone field red; the empty invite code is
        // allowed.
        fill(tab, "王小美", "1380000", "");
        commit.performClick();
        assertEquals(tab.getString(R.string.bookingHome_no_booking_phone), ShadowToast.getTextOfLatestToast());
        EditText phone = tab.getView().findViewById(R.id.et_booking_mobile);
        assertEquals(tab.getResources().getColor(R.color.booking_calender_red), phone.getCurrentTextColor());

        // An empty name with a valid phone gets the booker reminder.
        fill(tab, "", PHONE, "");
        commit.performClick();
        assertEquals(tab.getString(R.string.bookingHome_no_booker_reminder), ShadowToast.getTextOfLatestToast());

        fill(tab, "王小美", PHONE, "");
        // day(null) clears the date chosen earlier.
        tab.onActivityResult(1, 1, day(null));
        commit.performClick();
        assertEquals(tab.getString(R.string.bookingHome_no_time_reminder), ShadowToast.getTextOfLatestToast());

        tab.onActivityResult(1, 1, day(inDays(1)));
        // Tapping the only picked item again unselects it, leaving no item.
        tapItem(tab, "日式美睫");
        commit.performClick();
        assertEquals(tab.getString(R.string.bookingHome_no_item_reminder), ShadowToast.getTextOfLatestToast());
        // Settling after the last click confirms no request started a page in the meantime.
        TestServer.settle();
        assertTrue(TestServer.started().isEmpty());
    }

    /**
     * An invite code the server does not know raises a dialog; left keeps the user on the form
     * with nothing started, right books without the code.
     */
    @Test
    public void anUnknownInviteCodeCanBeFixedOrIgnored() throws Exception {
        server.login(PHONE);
        Fragment tab = bookingTab();
        tapItem(tab, "日式美睫");
        tab.onActivityResult(1, 1, day(inDays(2)));
        fill(tab, "王小美", PHONE, "12345678901");
        View commit = tab.getView().findViewById(R.id.rl_booking_commit);
        commit.performClick();
        TestServer.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("邀请码不存在，您可以修改邀请码，或忽略后继续预约", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_left).performClick(); // fix
        assertFalse(dialog.isShowing());
        TestServer.settle();
        assertTrue(TestServer.started().isEmpty());

        commit.performClick();
        TestServer.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // ignore
        TestServer.settle();
        ConfirmBookingActivity confirm = (ConfirmBookingActivity) only(ConfirmBookingActivity.class);
        // The booking goes through with the chosen date, and the confirm page hides the invited
        // row since the code was dropped.
        assertEquals(inDays(2), server.backend.booking(new JSONObject(confirm.getIntent().getStringExtra("bookingInfo"))
                .getString("orderSn")).get("bookingDate").getAsString());
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_invited).getVisibility());
    }

    /**
     * Two bookings fill the day two days out, so the date page must show that day disabled and let
     * a chosen day be dropped.
     */
    @Test
    public void aFullDayCannotBeChosenAndAChosenDayIsDroppedByASecondTap() throws Exception {
        server.login(PHONE);
        String full = inDays(2);
        place(full, "101");
        place(full, "102");
        // A third booking on that day is refused with errorCode 17002.
        assertEquals("17002", place(full, "301").errorCode);

        Intent ask = new Intent().setClassName(RuntimeEnvironment.getApplication(), BookingTimeActivity.class.getName());
        BookingTimeActivity time = (BookingTimeActivity) TestServer.create(ask.putExtra(BookingTimeActivity.beautyCenterId, "1"));
        TestServer.settle();
        ViewGroup calendar = time.findViewById(R.id.rl_calender);
        View fullDay = calendar.getChildAt(1);
        // The cell's tag starts with the full date, tying cell index 1 to two days out.
        assertTrue(((String) fullDay.getTag()).startsWith(full));
        assertFalse(fullDay.isEnabled());
        // tap rather than performClick, so the disabled cell really ignores the touch.
        tap(fullDay);
        assertFalse(fullDay.isSelected());
        View next = calendar.getChildAt(2);
        tap(next);
        assertTrue(next.isSelected());
        // A second tap on a selected day unselects it, and back then returns no bookingTime.
        tap(next);
        assertFalse(next.isSelected());
        time.findViewById(R.id.layout_title_back).performClick();
        assertEquals(null, shadowOf(time).getResultIntent().getStringExtra(BookingTimeActivity.bookingTime));

        // Without the centre id the date page only shows the confirm-error toast.
        ask.removeExtra(BookingTimeActivity.beautyCenterId);
        TestServer.create(ask);
        assertEquals(time.getString(R.string.booking_confirm_error), ShadowToast.getTextOfLatestToast());
    }
}
