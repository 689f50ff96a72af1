/*
 * Tests how LocalBusiness reacts to a session whose token the server has expired, and how a paged
 * request joins its pages. Every test gets its own Backend from the rule and clears any login with
 * exit. It then builds MainActivity and settles, so the requests sent as the app starts are
 * answered before the test sends its own. A refreshable session yields a new access token and one
 * re-sent request. A refused refresh, or a forced-logout code, clears the user, the company id and
 * the cart count, then shows a toast and starts LoginActivity.
 */
package com.app.choumei.hairstyle.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.anaf.inject.FRequestEntity;

import java.util.Arrays;

/** The session is kept valid by refreshing the token, or ended when the server says so. */
@RunWith(RobolectricTestRunner.class)
public class LocalBusinessTest {
    /**
     * The rule starts a fresh Backend for each test and stops it afterwards. It also provides
     * login and backend.
     */
    @Rule
    public final TestServer server = new TestServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // LocalBusiness is reached through getInstance, so a login left by an earlier test is
        // cleared first.
        LocalBusiness.getInstance().exit();
        // The requests go out from the main screen, as the screens send them.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
    }

    /** Sends the cart count request as the screens do: errors go through setErrorCodeFilter. */
    private TestServer.Answer requestCartCount() {
        // The handle records the error code and then hands it to setErrorCodeFilter, as the
        // screens do. The token refresh and the logout paths start from that call.
        final TestServer.Answer answer = new TestServer.Answer(app) {
            @Override public void onErrorResult(EBusinessType type, String code, String info, Object session) {
                super.onErrorResult(type, code, info, session);
                LocalBusiness.getInstance().setErrorCodeFilter(app, code, info);
            }
        };
        LocalBusiness.getInstance().requestShoppingcartNums(app, answer, false);
        return answer;
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        server.login("13800138000");
        String token = UserPreference.getAccesstoken(app);
        // From this point the backend rejects the access token that login obtained.
        server.backend.expireTokens();
        // A non-zero start value makes the later assertion of 0 prove that the count was
        // rewritten.
        LocalBusiness.shopCartNum = 5;

        TestServer.Answer answer = requestCartCount();
        TestServer.settle();

        // Both callbacks reached the same handle: first the 10609 error, and then the re-sent
        // request's success with code 0.
        assertEquals("10609", answer.errorCode);
        assertNotEquals(token, UserPreference.getAccesstoken(app));
        assertEquals(0, answer.json.getInt("code"));
        assertEquals(0, LocalBusiness.shopCartNum);
        assertTrue(LocalBusiness.getInstance().isLogin(app));
    }

    @Test
    public void refusedRefreshOrForcedLogoutClearsTheUser() throws Exception {
        server.login("13800138001");
        // The same access token is saved with a refresh token the server does not know, so the
        // refresh attempt is refused.
        UserPreference.saveUser(app, UserPreference.getUserId(app), "", "", "", "13800138001", "", 0, 0, "", "", "", "", "",
                UserPreference.getAccesstoken(app), "not-the-refresh-token");
        // The company id is set so that the test can see it cleared along with the user.
        GroupPreference.setCompanyId(app, "7");
        LocalBusiness.shopCartNum = 3;
        server.backend.expireTokens();

        requestCartCount();
        TestServer.settle();

        assertFalse(LocalBusiness.getInstance().isLogin(app));
        assertEquals("", GroupPreference.getCompanyId(app));
        assertEquals(0, LocalBusiness.shopCartNum);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // started drains the queue, so the second check below sees only the intent of the forced
        // logout.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestServer.names(TestServer.started()));

        server.login("13800138001");
        // Sends the forced-logout code straight through the filter, without a request, right after
        // a fresh login.
        LocalBusiness.getInstance().setErrorCodeFilter(app, "11016", "账号已在其他设备登录");
        assertFalse(LocalBusiness.getInstance().isLogin(app));
        assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestServer.names(TestServer.started()));
    }

    @Test
    public void aSecondPageIsAppendedToTheFirstAnswer() throws Exception {
        server.login("13800138002");
        TestServer.Answer first = new TestServer.Answer(app);
        // With no list params the request asks for page 1 of size 2, so the answer holds two
        // messages.
        PortBusiness.getInstance().startBusiness(messages(first, null, 1), null);
        TestServer.settle();
        assertEquals(2, first.json.getJSONArray("response").length());

        TestServer.Answer second = new TestServer.Answer(app);
        PortBusiness.getInstance().startBusiness(
                messages(second, new FRequestEntity.ListRequestParams(first.json, "no_key"), 2), null);
        TestServer.settle();

        JSONArray all = first.json.getJSONArray("response");
        // The two messages already held plus the one message on page 2 make 3 entries, and the
        // appended one has msgId 3.
        assertEquals(3, all.length());
        assertEquals("3", all.getJSONObject(2).getString("msgId"));
        // The second handle receives the very object the first one holds, not a copy.
        assertTrue(second.json == first.json);
    }

    /**
     * Builds a system request whose parameters are the host number 1020, the path message/, and
     * pageNum and pageSize. last is null for a first page.
     */
    private RequestEntity messages(IBusinessHandle handle, FRequestEntity.ListRequestParams last, int page) {
        RequestEntity entity = new RequestEntity(EBusinessType.system, handle, last);
        entity.setHost(1020);
        entity.setUrlCut("message/");
        entity.getRequestParam().put("pageNum", page);
        entity.getRequestParam().put("pageSize", 2);
        return entity;
    }
}
