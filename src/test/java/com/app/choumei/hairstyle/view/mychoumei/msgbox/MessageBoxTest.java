/*
 * Tests the message box through the My tab's message icon against the TestServer backend. open
 * builds MainActivity, taps the icon, and creates the started MessageBoxActicity with a
 * controller, so the lifecycle can later be paused and resumed. rows reads every data row's title
 * and marks the grey, read ones, so a single list comparison checks both the contents and the read
 * state. In edit mode, row taps select instead of open, and the delete and mark-read buttons
 * enable only while something is selected; what the server keeps is checked by opening the box
 * again.
 */
package com.app.choumei.hairstyle.view.mychoumei.msgbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;
import com.app.choumei.hairstyle.view.mychoumei.more.SoftwareProtocolActivity;
import com.donson.refresh_list.RefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message box lists the user's system messages, opens one, and marks read or deletes in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    @Rule
    public final TestServer server = new TestServer();

    /** The My tab's message icon, as a user taps it; the message box that opens, answered. */
    private static ActivityController<MessageBoxActicity> open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        // Drains what the tab switch started, so the next call holds only the message box.
        TestServer.started();
        main.findViewById(R.id.iv_wode_xinxi).performClick();
        List<Intent> started = TestServer.started();
        assertEquals(Arrays.asList(MessageBoxActicity.class.getName()), TestServer.names(started));
        // The controller is returned rather than the activity, so a test can drive pause and
        // resume.
        ActivityController<MessageBoxActicity> box = Robolectric.buildActivity(MessageBoxActicity.class, started.get(0)).setup();
        TestServer.settle();
        return box;
    }

    private static RefreshListView list(Activity box) {
        return (RefreshListView) box.findViewById(R.id.rlv_not_service_list);
    }

    /** Each row's title, with "✓" when it shows read (grey). */
    private static List<String> rows(Activity box) {
        ListAdapter adapter = list(box).getAdapter();
        List<String> rows = new ArrayList<>();
        int grey = box.getResources().getColor(R.color.gray);
        // Positions 0 and count - 1 are the header and footer, so a count of 5 reads rows 1 to 3;
        // a null adapter gives an empty list.
        for (int i = 1; adapter != null && i < adapter.getCount() - 1; i++) {
            TextView title = (TextView) adapter.getView(i, null, list(box)).findViewById(R.id.tv_title);
            // A row counts as read only when its title's colour equals R.color.gray exactly.
            rows.add(title.getText() + (title.getCurrentTextColor() == grey ? "✓" : ""));
        }
        return rows;
    }

    private static void tapRow(Activity box, int row) {
        // The position includes the header, so row 1 is the first message.
        list(box).performItemClick(null, row, row);
    }

    private static void tap(Activity box, int id) throws InterruptedException {
        box.findViewById(id).performClick();
        TestServer.settle();
    }

    @Test
    public void listsOpensMarksReadAndDeletesInEditMode() throws Exception {
        server.login("13800000001");
        MessageBoxActicity box = open().get();
        assertEquals(Arrays.asList("预约成功", "优惠到账", "服务评价✓"), rows(box));
        assertEquals(View.VISIBLE, box.findViewById(R.id.layout_title_right).getVisibility());

        // Outside edit mode, tapping an unread message opens its web page without a share option,
        // and the row then turns grey.
        tapRow(box, 1);
        Intent web = TestServer.started().get(0);
        assertEquals(SoftwareProtocolActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.backend.getBaseUrl() + "h5/msg-booking.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isNotShowShare", false));
        TestServer.settle();
        assertEquals(Arrays.asList("预约成功✓", "优惠到账", "服务评价✓"), rows(box));

        // The title's right button enters edit mode and shows the bottom bar, with delete disabled
        // until a row is chosen.
        tap(box, R.id.layout_title_right);
        assertEquals(View.VISIBLE, box.findViewById(R.id.lauout_edit_bottom).getVisibility());
        assertFalse(box.findViewById(R.id.tv_msg_delete).isEnabled());
        tap(box, R.id.tv_msg_delete); // nothing chosen: nothing sent
        // In edit mode the tap only selects: it enables delete and starts no page.
        tapRow(box, 1);
        assertTrue(box.findViewById(R.id.tv_msg_delete).isEnabled());
        assertTrue(TestServer.started().isEmpty());
        tap(box, R.id.tv_msg_delete);
        assertEquals(Arrays.asList("优惠到账", "服务评价✓"), rows(box));
        assertFalse(box.findViewById(R.id.tv_mark_is_read).isEnabled());

        // Select all flips its label to "cancel"; marking read clears the selection, and the label
        // returns.
        tap(box, R.id.layout_select_all);
        assertEquals(box.getString(R.string.cancel_select_all), ((TextView) box.findViewById(R.id.tv_select_all)).getText().toString());
        tap(box, R.id.tv_mark_is_read);
        assertEquals(Arrays.asList("优惠到账✓", "服务评价✓"), rows(box));
        assertEquals(box.getString(R.string.select_all), ((TextView) box.findViewById(R.id.tv_select_all)).getText().toString());

        tap(box, R.id.layout_select_all);
        // Deleting every message shows the empty layout and hides both the edit button and the
        // edit bar.
        tap(box, R.id.tv_msg_delete);
        assertEquals(View.VISIBLE, box.findViewById(R.id.layout_message_empty).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.layout_title_right).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.lauout_edit_bottom).getVisibility());

        // What the server keeps shows when the box opens again.
        box.finish();
        // Reopening builds a new box, so the empty layout here comes from the server's state.
        assertEquals(View.VISIBLE, open().get().findViewById(R.id.layout_message_empty).getVisibility());
    }

    @Test
    public void aLoggedOutUserSeesTheEmptyTextAndTheMessagesOnceLoggedIn() throws Exception {
        // Logged out, the box shows the no-message text, hides edit, and the server's answer
        // starts the login page.
        ActivityController<MessageBoxActicity> controller = open();
        MessageBoxActicity box = controller.get();
        assertEquals(View.VISIBLE, box.findViewById(R.id.layout_message_empty).getVisibility());
        assertEquals(box.getString(R.string.empty_no_msg), ((TextView) box.findViewById(R.id.tv_message_empty)).getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.layout_title_right).getVisibility());

        // The server's answer sends the user to log in; back in the box, the messages load.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestServer.names(TestServer.started()));
        server.login("13800000001");
        // Pausing and resuming the same box reloads its messages for the user who has now logged
        // in.
        controller.pause().resume();
        TestServer.settle();
        assertEquals(View.GONE, box.findViewById(R.id.layout_message_empty).getVisibility());
        assertEquals(Arrays.asList("预约成功", "优惠到账", "服务评价✓"), rows(box));
    }
}
