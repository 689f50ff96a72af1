/*
 * Exercises the My tab's order pages against the seeded backend of the TestServer rule. Each page
 * is reached by a real click, or through an explicit intent with a "myOrder" type, and is then
 * created by TestServer.create. Its adapter rows are inflated directly so that titles, tags and
 * buttons can be checked. Clicks inside rows are checked in two ways: by the one intent they
 * start, or by the PageManage log line naming a page key. Every helper expects the intents started
 * so far to be drained first, because they assert on exactly one new page.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivityTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.booking.BookingDetailNewActivity;
import com.app.choumei.hairstyle.view.home.item.ItemDetailActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.ChangeEvaluateActivity;
import com.app.choumei.hairstyle.view.mychoumei.myappointment.MyAppointmentActivity;
import com.app.choumei.hairstyle.view.mychoumei.myorder.MyOrderActivity;
import com.app.choumei.hairstyle.view.mychoumei.noPayOrder.NoPayOrderActivity;
import com.app.choumei.hairstyle.view.mychoumei.refund.RefundDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** My order lists, a red packet, an evaluation with photos, my appointments, unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private static final String PHONE = "13800000001"; // the seed user: seed hairOrders, bookings, stylistAppointments
    @Rule
    public final TestServer server = new TestServer();
    /**
     * The application context, used to resolve expected strings and to build explicit intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The My tab of the logged-in user. */
    private static MainActivity myTab() throws Exception {
        // Builds MainActivity, settles its startup requests and switches to the My tab. It then
        // drains the started intents, so the caller's next click is the only one counted.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        TestServer.started();
        return main;
    }

    /** The page a click on the view asks for, built and answered. */
    private static Activity open(Activity from, int view) throws Exception {
        // Clicks the view and hands the resulting intents to created, which insists on exactly
        // one.
        from.findViewById(view).performClick();
        return created(TestServer.started());
    }

    private static Activity created(List<Intent> started) throws Exception {
        // Exactly one page must have been started; it is created as the host would create it and
        // settled, so its first server request has been answered before the caller reads it.
        assertEquals(1, started.size());
        Activity page = TestServer.create(started.get(0));
        TestServer.settle();
        return page;
    }

    private static Adapter rows(ListView list) {
        // ListView wraps its adapter in a HeaderViewListAdapter only once header or footer views
        // are added, so this cast relies on the list having them. The wrapped adapter counts data
        // rows only, which keeps the counts below free of header and footer views.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(Activity page, int list, int position) {
        ListView lv = (ListView) page.findViewById(list);
        // Inflates a fresh row for the zero-based data position, with no view to recycle, so the
        // row carries the adapter's own click listeners.
        return rows(lv).getView(position, null, lv);
    }

    private static String text(Activity page, int id) {
        // Searches the whole window, so the id may sit in the title bar as well as in the content.
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The one page the app started, of that class. */
    private static Intent started(Class<?> page) {
        // Drains the started intents and requires exactly one, naming the given class, so that
        // callers can read its extras.
        List<Intent> started = TestServer.started();
        assertEquals(1, started.size());
        assertEquals(page.getName(), started.get(0).getComponent().getClassName());
        return started.get(0);
    }

    /** Clicks the view and checks that the app asked for a page it does not hold. */
    private static void asksForLeftOutPage(View view, String key) {
        // The log is cleared first so that entry 0 is the one the click produced. The key must end
        // the message, after a space.
        ShadowLog.clear();
        view.performClick();
        assertTrue(ShadowLog.getLogsForTag("PageManage").get(0).msg.endsWith(" " + key));
    }

    private Intent intent(Class<?> page) {
        // An explicit intent for the page class, so a page can be created without a click; callers
        // add extras such as "myOrder".
        return new Intent().setClassName(app, page.getName());
    }

    @Test
    public void eachOrderListFromTheMyTabShowsTheUsersOrdersAndOpensTheirPages() throws Exception {
        // PHONE is the seeded user whose orders give the counts below.
        server.login(PHONE);
        MainActivity main = myTab();

        // The unused-ticket list has 4 rows. Its row 0 is an ordinary ticket, and tapping its info
        // opens the item detail page.
        Activity unused = open(main, R.id.rl_no_consume);
        assertEquals(app.getString(R.string.noused_titlt), text(unused, R.id.tv_title));
        assertEquals(4, rows((ListView) unused.findViewById(R.id.lv_unused)).getCount());
        View ticket = row(unused, R.id.lv_unused, 0);
        assertEquals("精致洗剪吹", text(ticket, R.id.tv_unused_item_title));
        assertEquals("￥68.00", text(ticket, R.id.tv_unuse_price));
        ticket.findViewById(R.id.rl_unused_info).performClick();
        started(ItemDetailActivity.class);
        asksForLeftOutPage(ticket.findViewById(R.id.but_look_unused_order), PageDataKey.choumeiTicketDetails);
        // Row 1 is an agent booking: it shows the agent tag, and its info opens the booking detail
        // page with the booking's orderSn instead of the item detail page.
        View agent = row(unused, R.id.lv_unused, 1);
        assertEquals(View.VISIBLE, agent.findViewById(R.id.tv_agent_booking_tag).getVisibility());
        agent.findViewById(R.id.rl_unused_info).performClick();
        assertEquals("BK20261202100009", started(BookingDetailNewActivity.class).getStringExtra("orderSn"));

        // The refund list reuses the lv_unused id and has 5 rows. Row 3, still refunding, opens
        // refund details keyed by its ticket number.
        Activity refunds = open(main, R.id.rl_refund);
        assertEquals(5, rows((ListView) refunds.findViewById(R.id.lv_unused)).getCount());
        View refunding = row(refunds, R.id.lv_unused, 3);
        assertEquals(app.getString(R.string.refund_ing), text(refunding, R.id.tv_unused_item_title_tag));
        refunding.findViewById(R.id.but_look_unused_order).performClick();
        assertEquals("83920157", started(RefundDetailsActivity.class).getStringExtra("ticketNo"));

        // Of the 2 orders awaiting evaluation, row 0 opens the evaluation page; it passes the
        // ticket and item ids as string extras, for example itemId "3".
        Activity toEvaluate = open(main, R.id.rl_wait_evaluate);
        assertEquals(2, rows((ListView) toEvaluate.findViewById(R.id.lv_unused)).getCount());
        row(toEvaluate, R.id.lv_unused, 0).findViewById(R.id.btn_item_detailed).performClick();
        Intent evaluate = started(ChangeEvaluateActivity.class);
        assertEquals("72105936", evaluate.getStringExtra("orderTicketId"));
        assertEquals("3", evaluate.getStringExtra("itemId"));

        // The all-orders list has 14 rows. Row 7 is already evaluated, so its button asks for the
        // evaluation details page rather than starting an activity.
        Activity all = open(main, R.id.my_order);
        assertEquals(14, rows((ListView) all.findViewById(R.id.lv_unused)).getCount());
        View evaluated = row(all, R.id.lv_unused, 7);
        assertEquals(app.getString(R.string.has_evaluate), text(evaluated, R.id.tv_unused_item_title_tag));
        asksForLeftOutPage(evaluated.findViewById(R.id.btn_item_detailed), PageDataKey.evaluateDetails);

        // The agent-booking list holds 1 row, the same booking that row 1 of the unused list
        // opens.
        Activity agentBookings = open(main, R.id.rl_my_dai_yuyue);
        assertEquals(app.getString(R.string.agent_booking), text(agentBookings, R.id.tv_title));
        assertEquals(1, rows((ListView) agentBookings.findViewById(R.id.lv_unused)).getCount());
        row(agentBookings, R.id.lv_unused, 0).findViewById(R.id.rl_unused_info).performClick();
        assertEquals("BK20261202100009", started(BookingDetailNewActivity.class).getStringExtra("orderSn"));
    }

    @Test
    public void anEmptyListShowsTheEmptyTextOfItsType() throws Exception {
        // This user has no orders. Type 2 must show the no_makeup_expert text and type 5 the
        // agent-booking text, each with the list gone and the empty layout shown.
        server.login("13900000151");
        for (int type : new int[]{2, 5}) {
            Activity page = created(List.of(intent(MyOrderActivity.class).putExtra("myOrder", type)));
            assertEquals(View.GONE, page.findViewById(R.id.lv_unused).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_unused_order).getVisibility());
            assertEquals(app.getString(type == 5 ? R.string.my_agent_booking_no_about : R.string.no_makeup_expert), text(page, R.id.tv_no_about));
        }
    }

    @Test
    public void theRedPacketOfAnEvaluatedOrderOpensTheShareDialogWhoseWechatIsNotInstalled() throws Exception {
        server.login(PHONE);
        // The red-packet click appends to this stored value, so its starting content decides the
        // expected string below.
        UserPreference.setSendRedParket(app, "-11111111"); // shared on an earlier visit
        Activity all = open(myTab(), R.id.my_order);
        View evaluated = row(all, R.id.lv_unused, 7);
        // Only the evaluated row shows the red-packet button; row 0 hides it.
        assertEquals(View.VISIBLE, evaluated.findViewById(R.id.but_look_hongbao).getVisibility());
        assertEquals(View.GONE, row(all, R.id.lv_unused, 0).findViewById(R.id.but_look_hongbao).getVisibility());

        evaluated.findViewById(R.id.but_look_hongbao).performClick();
        TestServer.settle();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_red_packet).getVisibility());
        // The first click appends "-39507214" to the stored value, turning "-11111111" into
        // "-11111111-39507214", and its share dialog shows the red-packet line.
        assertEquals("-11111111-39507214", UserPreference.getSendRedParket(app));
        share.findViewById(R.id.wxchat).performClick();
        // No WeChat is installed under Robolectric, so the WeChat share only toasts the install
        // prompt.
        assertEquals(app.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());

        // With the stored value already extended, a second click opens a share dialog without the
        // red-packet line.
        evaluated.findViewById(R.id.but_look_hongbao).performClick();
        TestServer.settle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_packet).getVisibility());
    }

    /**
     * Native graphics mode lets Bitmap.createBitmap and compress write real PNG bytes for the
     * picked photo.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrderIsEvaluatedWithAPhotoAndLeavesTheToEvaluateList() throws Exception {
        server.login(PHONE);
        Activity toEvaluate = open(myTab(), R.id.rl_wait_evaluate);
        row(toEvaluate, R.id.lv_unused, 0).findViewById(R.id.btn_item_detailed).performClick();
        // The start intent is kept so that the same evaluation page can be created a second time
        // further down.
        List<Intent> toEvaluatePage = TestServer.started();
        ChangeEvaluateActivity page = (ChangeEvaluateActivity) created(toEvaluatePage);
        assertEquals("限时特价：深层护发", text(page, R.id.tv_item_name));
        // The satisfaction counts start at 0 and 1 before any choice is made.
        assertEquals("0", text(page, R.id.tv_very_satisfied_count));
        assertEquals("1", text(page, R.id.tv_satisfied_count));

        // Choosing "very satisfied" is what the server later stores as satisfyType 1.
        page.findViewById(R.id.layout_very_satisfied).performClick();
        ((EditText) page.findViewById(R.id.et_consumption_content)).setText("护理后头发很顺");
        // The 7-character text leaves 133, which matches a limit of 140 counted down.
        assertEquals("133", text(page, R.id.tv_count));
        GridView grid = (GridView) page.findViewById(R.id.gv_evaluate);
        // Grid cell 0 is the add-picture cell. The dialog's second button picks from the gallery,
        // so the page starts ACTION_PICK for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_second).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300 by 200 blue PNG is written to the cache directory and returned as the pick
        // result's data URI.
        File photo = new File(app.getCacheDir(), "hair.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid grows to 2 cells: the picked photo and the add cell.
        assertEquals(2, grid.getAdapter().getCount());

        ShadowLog.clear();
        // The second click arrives while the first submit is still running, so it only toasts the
        // wait message.
        page.findViewById(R.id.layout_title_right).performClick();
        page.findViewById(R.id.layout_title_right).performClick();
        assertEquals("正在提交，请稍等~", ShadowToast.getTextOfLatestToast());
        // The submit finishes outside the settled main work, so the test waits until the backend
        // marks the order evaluated before settling.
        TestServer.await(() -> server.backend.order("OD20261118100202").get("status").getAsString().equals("evaluated"));
        TestServer.settle();
        assertEquals(app.getString(R.string.evaluate_success), ShadowToast.getTextOfLatestToast());
        JsonObject comment = server.backend.order("OD20261118100202").getAsJsonObject("comment");
        assertEquals("护理后头发很顺", comment.get("content").getAsString());
        assertEquals(1, comment.get("satisfyType").getAsInt());
        // The stored image URL must serve the uploaded bytes back.
        try (InputStream in = new URL(comment.getAsJsonArray("imgs").get(0).getAsJsonObject().get("img").getAsString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // After a successful evaluation, the page asks PageManage for the evaluation details page.
        assertTrue(ShadowLog.getLogsForTag("PageManage").stream().anyMatch(l -> l.msg.endsWith(" " + PageDataKey.evaluateDetails)));

        Activity twice = created(toEvaluatePage); // without photos this time: the server refuses an evaluated order
        twice.findViewById(R.id.layout_title_right).performClick();
        TestServer.settle();
        assertEquals("该订单不能评价", ShadowToast.getTextOfLatestToast());

        // Type 3, the awaiting-evaluation list, now keeps only the other order.
        Activity again = created(List.of(intent(MyOrderActivity.class).putExtra("myOrder", 3)));
        assertEquals(1, rows((ListView) again.findViewById(R.id.lv_unused)).getCount());
        assertEquals("冬季染发套餐", text(row(again, R.id.lv_unused, 0), R.id.tv_unused_item_title));
    }

    @Test
    public void bothAppointmentTabsListTheUsersAppointmentsAndOpenThem() throws Exception {
        server.login(PHONE);
        // The appointment page opens on 8 bookings; tapping row 0 opens its booking detail by
        // orderSn.
        MyAppointmentActivity page = (MyAppointmentActivity) open(myTab(), R.id.ll_my_subscribe);
        assertEquals(8, rows((ListView) page.findViewById(R.id.lv_makeup)).getCount());
        View booking = row(page, R.id.lv_makeup, 0);
        assertEquals("院长·自然美瞳线", text(booking, R.id.tv_makeup_item));
        booking.findViewById(R.id.rl_makeup_1).performClick();
        assertEquals("BK20261105100004", started(BookingDetailNewActivity.class).getStringExtra("orderSn"));

        // The stylist tab loads its 2 rows from the server only after the click has been settled.
        page.findViewById(R.id.rl_stylist).performClick();
        TestServer.settle();
        assertEquals(2, rows((ListView) page.findViewById(R.id.lv_stylist)).getCount());
        View stylist = row(page, R.id.lv_stylist, 0);
        assertEquals("阿杰", text(stylist, R.id.tv_my_stylist_name));
        assertEquals("丝雨造型（科技园店）", text(stylist, R.id.tv_my_salon_name));
        // The call row asks first; confirming with tv_right starts ACTION_DIAL with the stylist's
        // number.
        stylist.findViewById(R.id.rl_my_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent dial = TestServer.started().get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000012", dial.getDataString());
        asksForLeftOutPage(stylist.findViewById(R.id.rl_my_stylist), PageDataKey.stylistHomeV1);
    }

    @Test
    public void anUnpaidOrderIsDeletedAfterTheConfirmAndAnEmptyListShowsItsView() throws Exception {
        server.login(PHONE);
        // Unpaid orders are opened directly. The seeded user has 2 of them, with 冬季染发套餐 first.
        Activity page = created(List.of(intent(NoPayOrderActivity.class)));
        ListView list = (ListView) page.findViewById(R.id.rlv_choumei_ticket);
        assertEquals(2, rows(list).getCount());
        assertEquals("冬季染发套餐", text(row(page, R.id.rlv_choumei_ticket, 0), R.id.tv_item_name));
        // A pull while more is loading ends at once; the page that was loading then ends its footer.
        HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
        // The last item of the wrapped adapter is the footer, and its first child is the load-more
        // view.
        View foot = ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0);
        // The footer click and the pull happen while this thread holds the backend's monitor, so
        // the pull starts while the load-more is still in flight.
        synchronized (server.backend) {
            foot.performClick();
            touch(list, MotionEvent.ACTION_DOWN, 10);
            touch(list, MotionEvent.ACTION_MOVE, 400);
            touch(list, MotionEvent.ACTION_UP, 400);
        }
        TestServer.settle();
        // Once settled, the footer is hidden and no rows were added or lost.
        assertEquals(View.GONE, foot.getVisibility());
        assertEquals(2, rows(list).getCount());
        ShadowLog.clear();
        // Position 1 is the first data row because position 0 is the header, so this opens the
        // details of 冬季染发套餐.
        list.performItemClick(null, 1, 1);
        assertTrue(ShadowLog.getLogsForTag("PageManage").get(0).msg.endsWith(" " + PageDataKey.noPayOrderDetails));

        // A long click on that same position, confirmed with tv_right, deletes order
        // OD20261207100206 on the server and leaves 精致洗剪吹 as row 0.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestServer.settle();
        assertNull(server.backend.order("OD20261207100206"));
        assertEquals(1, rows(list).getCount());
        assertEquals("精致洗剪吹", text(row(page, R.id.rlv_choumei_ticket, 0), R.id.tv_item_name));

        // A user with no unpaid orders sees the empty layout.
        server.login("13900000152");
        Activity empty = created(List.of(intent(NoPayOrderActivity.class)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_oreder_empty).getVisibility());
    }
}
