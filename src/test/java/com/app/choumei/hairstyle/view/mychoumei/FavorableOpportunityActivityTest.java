/*
 * Tests of the privilege page and the invite code page against the TestServer's backend. open logs
 * in, starts MainActivity, switches to the My tab and presses the privilege row. It then builds
 * the page from the last started intent and checks the user's own code. confirm reads the newest
 * dialog's message, presses its confirm button and settles. The invite page tests build
 * InviteCodeActiveActivity directly with the extras its openers give. Company results are read
 * from GroupPreference and from LocalBusiness.isANewGroupUser.
 */
package com.app.choumei.hairstyle.view.mychoumei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.mychoumei.invite.InviteCodeActiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My code, activating a friend's and a company's code; the invite and privilege code page. */
@RunWith(RobolectricTestRunner.class)
public class FavorableOpportunityActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    /** Logs in and opens the privilege page from the My tab, which shows the user's code. */
    private FavorableOpportunityActivity open(String phone, String shownCode) throws Exception {
        server.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.layout_my_tab).performClick();
        TestServer.settle();
        main.findViewById(R.id.rl_my_privilege_chance).performClick();
        List<Intent> started = TestServer.started();
        // The last started intent is taken, not the first, as the privilege page's.
        FavorableOpportunityActivity page = (FavorableOpportunityActivity) TestServer.create(started.get(started.size() - 1));
        TestServer.settle();
        // The code is shown in groups of 3, 4 and 4 characters: "13800000001" shows as "138 0000
        // 0001".
        assertEquals(shownCode, ((TextView) page.findViewById(R.id.tv_you_code)).getText().toString());
        return page;
    }

    /** The message of the confirm dialog on screen, after which its confirm button is pressed. */
    private static String confirm() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no dialog was ever shown, getLatestDialog gives no dialog and the next call fails.
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        // tv_right confirms. Settling lets the activation reply arrive before toasts and
        // preferences are read.
        dialog.findViewById(R.id.tv_right).performClick();
        TestServer.settle();
        return message;
    }

    @Test
    public void myCodeShowsAndACompanyCodeJoinsTheCompany() throws Exception {
        FavorableOpportunityActivity page = open("13800000001", "138 0000 0001");

        page.findViewById(R.id.rl_group_user).performClick();
        ((EditText) page.findViewById(R.id.et_group_code)).setText(" MEILI2016 ");
        // The code is typed with spaces around it, and the test still expects the company to be
        // found.
        page.findViewById(R.id.btn_complete).performClick();
        TestServer.settle();
        assertEquals("该企业码属于「美丽科技有限公司」，激活后加入该企业，享受企业专属价格", confirm());
        assertEquals(page.getString(R.string.activation_code_succ), ShadowToast.getTextOfLatestToast());
        assertEquals("美丽科技有限公司", GroupPreference.getCompanyName(page));
        // A successful activation closes the page.
        assertTrue(page.isFinishing());

        // The server keeps the membership: a new login brings the company back.
        GroupPreference.clearGroup(page);
        // The local group was cleared just before, so the company id and url read next come from
        // the new login.
        FavorableOpportunityActivity again = open("13800000001", "138 0000 0001");
        assertEquals("501", GroupPreference.getCompanyId(page));
        // The company page url joins the backend's base url with a path that holds company id 501.
        assertEquals(server.backend.getBaseUrl() + "h5/company-501.html", GroupPreference.getCompanytUrl(page));
        again.findViewById(R.id.rl_group_user).performClick();
        // The group row shows the company name followed by the groupcode text.
        assertEquals("美丽科技有限公司" + page.getString(R.string.groupcode),
                ((TextView) again.findViewById(R.id.tv_active_group_name)).getText().toString());
    }

    @Test
    public void aFriendsCodeActivatesOnceAndAnEmptyOneOnlyToasts() throws Exception {
        FavorableOpportunityActivity page = open("13900000002", "000 0000 0000");

        page.findViewById(R.id.rl_activation_code).performClick();
        EditText code = page.findViewById(R.id.et_invitation_code);
        code.setText("   ");
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A blank code only shows a toast: the count of shown dialogs does not change.
        page.findViewById(R.id.btn_invitation_complete).performClick();
        assertEquals(page.getString(R.string.error_invitation_code), ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The friend's code is another user's phone number, that of the first test's user.
        code.setText("13800000001");
        page.findViewById(R.id.btn_invitation_complete).performClick();
        TestServer.settle();
        assertEquals("这是好友「小美」的邀请码，激活后一起享受特权", confirm());
        assertEquals(page.getString(R.string.activation_code_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // A friend's code does not make the user a company member, so the company id stays empty.
        assertEquals("", GroupPreference.getCompanyId(page));

        // Activated codes are kept: the same code is refused the second time, and no confirm dialog opens.
        FavorableOpportunityActivity again = open("13900000002", "000 0000 0000");
        again.findViewById(R.id.rl_activation_code).performClick();
        ((EditText) again.findViewById(R.id.et_invitation_code)).setText("13800000001");
        again.findViewById(R.id.btn_invitation_complete).performClick();
        TestServer.settle();
        // The second use of the same code shows no dialog, and the page stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    /** Logs in and opens the invite code page with the extras its openers give. */
    private InviteCodeActiveActivity invitePage(String phone, boolean fromMyChoumei) throws Exception {
        server.login(phone);
        Intent intent = new Intent();
        intent.putExtra("isFromMyChoumei", fromMyChoumei);
        intent.putExtra("backActivity", PageDataKey.home);
        // setup runs the create, start and resume steps, so the page is ready to click.
        return Robolectric.buildActivity(InviteCodeActiveActivity.class, intent).setup().get();
    }

    /** Types the code and presses activate. */
    private static void activate(InviteCodeActiveActivity page, String code) throws Exception {
        ((EditText) page.findViewById(R.id.et_invite_code)).setText(code);
        page.findViewById(R.id.tv_active_invite_code).performClick();
        TestServer.settle();
        // After each attempt the activate button can be clicked again.
        assertTrue(page.findViewById(R.id.tv_active_invite_code).isClickable());
    }

    @Test
    public void aPrivilegeCompanyCodeOfFourToElevenCharactersJoinsTheCompany() throws Exception {
        InviteCodeActiveActivity page = invitePage("13900000003", false);
        activate(page, " MEI ");
        // " MEI " holds three letters inside its spaces, and the test expects input_err for it.
        assertEquals(page.getString(R.string.input_err), ShadowToast.getTextOfLatestToast());

        activate(page, "MEILI2016");
        assertEquals("该企业码属于「美丽科技有限公司」，激活后加入该企业，享受企业专属价格", confirm());
        assertEquals("美丽科技有限公司", GroupPreference.getCompanyName(page));
        // Joining through this page also sets the static flag for a new company user.
        assertTrue(LocalBusiness.isANewGroupUser);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageAndAnActivityCodeShowsAsActivated() throws Exception {
        InviteCodeActiveActivity page = invitePage("13900000004", true);
        activate(page, "NOSUCH1");
        TextView tip = page.findViewById(R.id.tv_invite_code_tip);
        // For an unknown code, the server's message appears both in the tip below the field and in
        // a toast.
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("邀请码不存在，请核对后重新输入", tip.getText().toString());
        assertEquals("邀请码不存在，请核对后重新输入", ShadowToast.getTextOfLatestToast());

        activate(page, "SPRING88");
        assertEquals(page.getString(R.string.invite_code_activty_msg), confirm());
        // An activity code turns the page into its activated state: the code is shown and the
        // activate button is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_actived_activity).getVisibility());
        assertEquals("SPRING88", ((TextView) page.findViewById(R.id.tv_actived_activity_code)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_active_invite_code).getVisibility());

        // Opened again from My for that activated activity code, the page shows it as activated.
        Intent activated = new Intent().putExtra("isFromMyChoumei", true).putExtra("isActivated", 1)
                .putExtra("activity", 1).putExtra("code", "SPRING88");
        // The page is built straight from the extras My passes for an activated activity code.
        InviteCodeActiveActivity again = Robolectric.buildActivity(InviteCodeActiveActivity.class, activated).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_actived_activity).getVisibility());
        assertEquals("SPRING88", ((TextView) again.findViewById(R.id.tv_actived_activity_code)).getText().toString());
    }
}
