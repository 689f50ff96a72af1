/*
 * Robolectric tests of the activity provider and the local activity table behind it. getActivities
 * starts the provider's asynchronous fetch against the TestServer rule and settles it. The
 * callback stores the list, the unread count or a failure in fields, so each assertion reads the
 * outcome of the latest fetch. The first test marks rows read through the service between fetches.
 * The second test writes ids straight into the table and reads back which row each id holds.
 */
package com.app.choumei.hairstyle.view.home.gift.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.bean.ActivityGiftBean;
import com.app.choumei.hairstyle.db.dao.ActivityGiftDao;
import com.app.choumei.hairstyle.db.service.ActivityGiftService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** The splash's activities: kept in the local table, with the count of those not read yet. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesProviderTest {
    @Rule
    public final TestServer server = new TestServer();
    private Application app;
    private List<ActivityGiftBean> activities;
    private int unread;
    /**
     * Only onError sets this flag, and nothing in the class clears it, so a failure stays visible
     * for the rest of a test.
     */
    private boolean failed;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private void getActivities() throws InterruptedException {
        ActivitiesProvider.getInstance(app).getActivities(new ActivitiesProvider.ActivitiesCallBack() {
            @Override public void onSuccess(List<ActivityGiftBean> list, int unReadNum) {
                activities = list;
                unread = unReadNum;
            }

            @Override public void onError() {
                failed = true;
            }
        });
        // Settling lets the callback run before the caller reads the fields it sets.
        TestServer.settle();
    }

    @Test
    public void activitiesAreKeptAndCountedUntilRead() throws Exception {
        getActivities();
        assertEquals(2, activities.size());
        assertEquals("新人专享：首单立减20元", activities.get(0).getName());
        assertEquals(2, unread);

        // Marking id "1" read means the next fetch counts one unread activity instead of two.
        new ActivityGiftService(app).updateActivityReadStatus("1");
        getActivities();
        assertEquals(1, unread);

        server.login("13700137000");
        // The login is followed by expired tokens, and the test expects the fetch to end in
        // onError.
        server.backend.expireTokens();
        getActivities();
        assertTrue(failed);
    }

    @Test
    public void newActivitiesTakeTheRowsOfThoseGone() {
        ActivityGiftService service = new ActivityGiftService(app);
        service.updateActivityRecord(new String[] {"a", "b", "c"});
        service.updateActivityReadStatus("c");
        // Trace: the first record puts a, b and c in rows 1 to 3. With c read, the second record
        // of c and d gives d row 1, which was a's. b keeps row 2 and c keeps row 3, so three rows
        // remain, and only d of the pair c, d counts as unread.
        service.updateActivityRecord(new String[] {"c", "d"});

        HashMap<String, Integer> rows = new ActivityGiftDao(app).findIndexAndId();
        assertEquals(Integer.valueOf(1), rows.get("d"));
        assertEquals(Integer.valueOf(2), rows.get("b"));
        assertEquals(Integer.valueOf(3), rows.get("c"));
        assertEquals(3, rows.size());
        assertEquals(1, service.hasUnReadActivity(new String[] {"c", "d"}).size());
    }
}
