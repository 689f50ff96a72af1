/*
 * Sends MiPush broadcasts to the app and checks both the notification and where tapping it leads.
 * push reads the notification posted under XiaoMiPushReceiver.count. tap fires its content intent,
 * expects exactly one NotificationActivity, creates it, and requires that it finishes and removes
 * the notification. tap then returns what that activity started. When the app is faked as running,
 * the page depends on msgType and data. When the start state is set, the route runs Splash, then
 * Main, then the target page. Type 4 targets Splash directly, and an empty message posts nothing.
 */
package com.app.choumei.hairstyle.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.util.PushPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.NotificationActivity;
import com.app.choumei.hairstyle.view.SplashActivity;
import com.app.choumei.hairstyle.view.booking.BookingDetailNewActivity;
import com.app.choumei.hairstyle.view.mychoumei.more.SoftwareProtocolActivity;
import com.app.choumei.hairstyle.view.mychoumei.msgbox.MessageBoxActicity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** A push becomes a notification; tapping it routes by msgType, also when the app was not running. */
@RunWith(RobolectricTestRunner.class)
public class XiaoMiPushReceiverTest {
    /**
     * Each test gets its own Backend, which login and the web link use.
     */
    @Rule
    public final TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The push service hands the message to the app; returns the notification it shows. */
    private Notification push(int msgType, String data) {
        MiPushMessage message = new MiPushMessage();
        // data is inserted into the JSON text as it stands, so callers pass an object literal such
        // as "{}".
        message.setContent("{\"title\":\"臭美提醒\",\"desc\":\"您有一条新消息\",\"msgType\":" + msgType + ",\"data\":" + data + "}");
        // The broadcast uses the SDK's action and extra key, and is limited to this app's package.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        // Idling runs whatever the receiver posted to the main thread before the notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's count is used as the notification id, so this reads the latest post.
        return shadowOf(notifications).getNotification(XiaoMiPushReceiver.count);
    }

    /** Taps the notification of a push and lets the page it opens route it; the pages it asks for. */
    private List<Intent> tap(int msgType, String data) throws Exception {
        push(msgType, data).contentIntent.send();
        List<Intent> opened = TestServer.started();
        assertEquals(Collections.singletonList(NotificationActivity.class.getName()), TestServer.names(opened));
        // create runs the full setup, and the activity has already finished by the end of it.
        assertTrue(TestServer.create(opened.get(0)).isFinishing());
        assertNull(shadowOf(notifications).getNotification(XiaoMiPushReceiver.count));
        // This is a second drain, so it holds only the intents that NotificationActivity itself
        // asked for.
        return TestServer.started();
    }

    @Test
    public void withTheAppOnTopATapRoutesByType() throws Exception {
        server.login("13800000001");
        Activity box = Robolectric.buildActivity(MessageBoxActicity.class).setup().get();
        TestServer.settle();
        // The task list is faked with MessageBoxActicity on top, so code that reads the top task
        // sees the app in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MessageBoxActicity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        assertEquals(Collections.singletonList(MainActivity.class.getName()), TestServer.names(tap(1, "{}")));
        // After routing, no push content is left stored for later.
        assertEquals("", PushPreference.getPushContent(app));

        Intent detail = tap(11, "{\"articleCodeId\":\"5001\"}").get(0);
        assertEquals(BookingDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("articleCodeId"));

        String link = server.backend.getBaseUrl() + "h5/msg-voucher.html";
        Intent web = tap(10, "{\"msgId\":\"2\",\"type\":\"SYS\",\"link\":\"" + link + "\"}").get(0);
        assertEquals(SoftwareProtocolActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        // Settling lets any request sent by the web route be answered before the message box is
        // built again.
        TestServer.settle();
        Activity again = Robolectric.buildActivity(MessageBoxActicity.class).setup().get();
        TestServer.settle();
        // The list item at position 2 now reads isRead 1.
        JSONObject second = (JSONObject) ((android.widget.ListView) again.findViewById(R.id.rlv_not_service_list)).getAdapter().getItem(2);
        assertEquals(1, second.getInt("isRead"));

        // The JSON is left open so that the second tap can append commentId before closing it.
        String evaluate = "{\"itemId\":\"11\",\"salonId\":\"1\",\"itemName\":\"洗剪吹\",\"orderTicketId\":\"T1\"";
        Intent evaluation = tap(5, evaluate + "}").get(0);
        // Routing uses the PageDataKey string as the component's class name.
        assertEquals(PageDataKey.evaluate, evaluation.getComponent().getClassName());
        assertEquals("T1", evaluation.getStringExtra("orderTicketId"));
        // The evaluation's details page is left out of the app: PageManage says so and the page stays.
        List<Intent> details = tap(5, evaluate + ",\"commentId\":8}");
        // The details key has no page, so nothing is started and the PageManage log names the
        // missing key.
        assertTrue(details.isEmpty() && ShadowLog.getLogsForTag("PageManage").stream().anyMatch(l -> l.msg.endsWith("no page " + PageDataKey.evaluateDetails)));
    }

    @Test
    public void whenTheAppWasNotRunningTheSplashStartsItAndMainRoutes() throws Exception {
        // With the start state set as here, the tap goes to SplashActivity with a notify flag
        // instead of the target page.
        UserPreference.setStartState(app, true);
        server.login("13800000001");
        List<Intent> splash = tap(11, "{\"articleCodeId\":\"5001\"}");
        assertEquals(Collections.singletonList(SplashActivity.class.getName()), TestServer.names(splash));
        assertTrue(splash.get(0).getBooleanExtra("notify", false));

        TestServer.create(splash.get(0));
        // The splash moves on after a delay. await steps the clock in 50 ms slices, up to 600
        // times, and peek leaves the intent queued for started.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        List<Intent> main = TestServer.started();
        assertEquals(Collections.singletonList(MainActivity.class.getName()), TestServer.names(main));
        // Creating MainActivity is what routes the pending push to the booking detail.
        TestServer.create(main.get(0));
        List<Intent> detail = TestServer.started();
        assertEquals(Collections.singletonList(BookingDetailNewActivity.class.getName()), TestServer.names(detail));
        Activity page = TestServer.create(detail.get(0));
        TestServer.settle();
        assertEquals(page.getString(R.string.noused_titlt), ((TextView) page.findViewById(R.id.tv_book_state_give)).getText().toString());
        assertEquals("", PushPreference.getPushContent(app));
    }

    @Test
    public void type4OpensTheSplashAndAnEmptyPushShowsNothing() throws Exception {
        Notification n = push(4, "{}");
        // The saved intent names SplashActivity before the notification is even sent.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("", PushPreference.getPushContent(app));
        n.contentIntent.send();
        assertEquals(Collections.singletonList(SplashActivity.class.getName()), TestServer.names(TestServer.started()));

        int count = XiaoMiPushReceiver.count;
        MiPushMessage empty = new MiPushMessage();
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, empty));
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged count shows that the empty message posted no notification.
        assertEquals(count, XiaoMiPushReceiver.count);
    }
}
