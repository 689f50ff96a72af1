/*
 * Drives the login flow end to end in Robolectric against the backend of the TestServer rule. It
 * opens the My tab of a real MainActivity, taps the logged-out head, and creates the LoginActivity
 * that the tap started. It then tries a wrong code and then the code the backend issued. After
 * each click that reaches the server, TestServer.settle lets the queued work and replies finish
 * before anything is checked.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Log in from the My tab's head with the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void fromTheMyTabsHeadOnlyTheRightCodeLogsIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        // The result is dropped on purpose: this call clears the intents the tab switch started,
        // so the next call holds only what the head click started.
        TestServer.started();
        main.findViewById(R.id.layout_unlogin_head).performClick();
        List<Intent> started = TestServer.started();
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestServer.names(started));
        LoginActivity login = (LoginActivity) TestServer.create(started.get(0));

        // Asking for a voice code before any phone is typed must only prompt for the phone number.
        login.findViewById(R.id.voice_auth_code).performClick();
        assertEquals(login.getString(R.string.login_input_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13912345678");
        login.findViewById(R.id.tv_login_get_valid).performClick();
        TestServer.settle();
        assertEquals(login.getString(R.string.msg_athout_code_send), ShadowToast.getTextOfLatestToast());

        // The code the backend last issued for this number. The wrong input is picked so that it
        // can never match: if the code is "1111" the test types "2222", otherwise it types "1111".
        String code = server.backend.lastCode("13912345678");
        EditText input = login.findViewById(R.id.et_login_input_valid);
        input.setText("1111".equals(code) ? "2222" : "1111");
        login.findViewById(R.id.btn_login_faster).performClick();
        TestServer.settle();
        // A rejected code shows the server's message, stores no user id and leaves the page open
        // for another try.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserPreference.getUserId(login));
        assertFalse(login.isFinishing());

        input.setText(code);
        login.findViewById(R.id.btn_login_faster).performClick();
        TestServer.settle();
        // The accepted code stores the phone and a non-empty access token and finishes the login
        // page.
        assertEquals("13912345678", UserPreference.getMobilePhone(login));
        assertFalse(UserPreference.getAccesstoken(login).isEmpty());
        assertTrue(login.isFinishing());
    }
}
