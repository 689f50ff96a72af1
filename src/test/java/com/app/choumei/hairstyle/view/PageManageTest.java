/*
 * Drives the PageManage page stack through the home and guide pages. After each open, pop or back
 * it checks which page is current, which key lies beneath it and which earlier pages are
 * finishing. Every open is followed by opened(), which builds the one activity that was asked for,
 * so the stack holds a live page before the next step acts on it.
 */
package com.app.choumei.hairstyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The page stack, with the app's own pages. */
@RunWith(RobolectricTestRunner.class)
public class PageManageTest {
    @Rule
    public final TestServer server = new TestServer();

    /** Creates the one page that the last call opened. */
    private Activity opened() throws Exception {
        // started() is read as the intents recorded since the previous read. Asserting exactly one
        // catches both an open that asked for nothing and one that asked for several pages.
        List<android.content.Intent> started = TestServer.started();
        assertEquals(1, started.size());
        return TestServer.create(started.get(0));
    }

    @Test
    public void pagesOpenAndCloseAsTheStackSays() throws Exception {
        // MainActivity is built directly, so it is the bottom page. Once the guide opens over it
        // with its state kept, home is the key beneath.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageManage.toPageKeepOldPageState(PageDataKey.guide);
        Activity guide = opened();
        assertSame(guide, PageManage.getCurrentPage());
        assertSame(PageDataKey.home, PageManage.getBackPageKey());

        PageManage.toPage(PageDataKey.home);
        Activity home2 = opened();
        // popTobPage drops the page under the current one: the guide under home2 finishes, and
        // home is again the key beneath.
        PageManage.popTobPage();
        assertTrue(guide.isFinishing());
        assertSame(PageDataKey.home, PageManage.getBackPageKey());
        // Going back from home2 leaves the first home alone on the stack, so there is no back key.
        PageManage.goBack();
        assertTrue(home2.isFinishing());
        assertSame(home, PageManage.getCurrentPage());
        assertNull(PageManage.getBackPageKey());

        PageManage.toPageKeepOldPageState(PageDataKey.guide);
        Activity guide2 = opened();
        PageManage.toPageKeepOldPageState(PageDataKey.home);
        Activity home3 = opened();
        // Only home3 sits above the guide, so it is the one page that finishes.
        PageManage.goBack2PageDataKey(PageDataKey.guide);
        assertTrue(home3.isFinishing());
        assertSame(guide2, PageManage.getCurrentPage());

        PageManage.toPageKeepOldPageState(PageDataKey.home);
        Activity home4 = opened();
        // A class name that matches no page on the stack finishes nothing.
        PageManage.popTobPageList("no.such.Page");
        assertFalse(guide2.isFinishing());
        // With home4 current, the guide and the first home below it both finish, leaving home4
        // with nothing beneath.
        PageManage.popTobPageList(PageDataKey.home);
        assertTrue(guide2.isFinishing());
        assertTrue(home.isFinishing());
        assertSame(home4, PageManage.getCurrentPage());
        assertNull(PageManage.getBackPageKey());

        // A page that the app does not hold opens nothing; the current page stays.
        PageManage.toPageKeepOldPageState(PageDataKey.shop);
        // The empty list also shows that the earlier opened() calls consumed every recorded
        // intent.
        assertTrue(TestServer.started().isEmpty());
        assertSame(home4, PageManage.getCurrentPage());
    }
}
