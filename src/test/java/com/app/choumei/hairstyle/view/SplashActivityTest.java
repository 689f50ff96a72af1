/*
 * Launches SplashActivity from the launcher intent against the TestServer backend and follows
 * where it leads. A logged-out user must press a button in the panel, and a logged-in user is sent
 * home without one. Location providers that are off, or a newer version on the backend, bring up
 * dialogs in a set order. setUp enables GPS, so only the tests that switch it off see the location
 * dialog. After each action the tests read the started intents to learn which pages the app asked
 * for.
 */
package com.app.choumei.hairstyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;


import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.util.DeviceUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app starts from the launcher through the splash to home, or to the guide on first start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final TestServer server = new TestServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, the location check passes, which is why the first test finds no dialog.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private SplashActivity launch() {
        // The package manager's launch intent carries the main action and launcher category, so
        // the splash starts as it would from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void loggedOutUserGoesHomeByTheButtonAndSeesTheGuideOnlyOnFirstStart() throws Exception {
        final SplashActivity splash = launch();
        final View panel = splash.findViewById(R.id.layout_splash_in);
        // The buttons are pressed only once await has seen their panel turn visible.
        TestServer.await(() -> panel.getVisibility() == View.VISIBLE);
        // settle lets the backend calls finish, so the device registration, keyed by the device
        // UUID, is stored before it is checked.
        TestServer.settle();
        assertTrue(server.backend.deviceRegistrations().containsKey(DeviceUtils.getUUID(app)));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Login opens over the splash, and the splash stays alive so the user can return to it.
        splash.findViewById(R.id.btn_splash_to_login).performClick();
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestServer.names(TestServer.started()));
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.btn_splash_to_home).performClick();
        List<Intent> started = TestServer.started();
        // On a first start, going home asks for main and then the guide. The list names the guide
        // twice, and started.get(1) is the first of those two.
        assertEquals(Arrays.asList(MainActivity.class.getName(), GuideActivity.class.getName(), GuideActivity.class.getName()),
                TestServer.names(started));
        assertTrue(splash.isFinishing());

        // Only the guide is built. Its start button stores the first-start state, asks for main
        // and finishes the guide.
        GuideActivity guide = (GuideActivity) TestServer.create(started.get(1));
        guide.findViewById(R.id.btnStart).performClick();
        assertTrue(UserPreference.getStartState(app));
        assertEquals(Arrays.asList(MainActivity.class.getName()), TestServer.names(TestServer.started()));
        assertTrue(guide.isFinishing());

        // A second launch, with the start state now stored, asks only for main and not for the
        // guide.
        SplashActivity second = launch();
        View secondPanel = second.findViewById(R.id.layout_splash_in);
        TestServer.await(() -> secondPanel.getVisibility() == View.VISIBLE);
        second.findViewById(R.id.btn_splash_to_home).performClick();
        assertEquals(Arrays.asList(MainActivity.class.getName()), TestServer.names(TestServer.started()));
    }

    @Test
    public void loggedInUserGoesHomeByItself() throws Exception {
        // Setting the start state and logging in means the splash neither shows the guide nor
        // waits for a button press.
        UserPreference.setStartState(app, true);
        server.login("13900139000");
        SplashActivity splash;
        // The activities answer comes after the animation has ended, before its 800 ms wait is over.
        synchronized (server.backend) {
            splash = launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        TestServer.settle();
        // One more second runs out the remaining wait. By then main has been asked for, and the
        // panel was never made visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(MainActivity.class.getName()), TestServer.names(TestServer.started()));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.layout_splash_in).getVisibility());
    }

    @Test
    public void aDialogLeadsToTheLocationSettingsWhenLocationIsOff() throws Exception {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched off, because setUp turned GPS on.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch();
        // The dialog comes after asynchronous startup work, so await polls until one exists.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.locationmsg), shadowOf(dialog).getMessage().toString());

        // The positive button asks for the system location settings. That intent names no class,
        // so names() reports its action.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList(Settings.ACTION_LOCATION_SOURCE_SETTINGS), TestServer.names(TestServer.started()));
    }

    @Test
    public void aNewerVersionIsOfferedBeforeLocationIsChecked() throws Exception {
        // With a newer version on the backend, the update dialog comes before the location dialog,
        // even though both providers are off.
        server.backend.setLatestVersion(97, "6.1.0", "新增美甲预约");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The update dialog's message is the release text given to setLatestVersion.
        assertEquals("新增美甲预约", shadowOf(update).getMessage().toString());

        // The negative button dismisses the update and lets startup go on. idle runs the queued
        // work, after which the latest dialog is the location one.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog location = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.locationmsg), shadowOf(location).getMessage().toString());
    }
}
