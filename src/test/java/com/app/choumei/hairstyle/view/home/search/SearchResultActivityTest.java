/*
 * Tests of the search result page, reached from home's good-shop button and then the screening
 * page's title. search builds MainActivity and clicks through to the screening page. It writes the
 * keyword into the search page data and optionally installs a GPS fix before the title click opens
 * the result page. Row reading and district picking reuse ScreeningShopActivityTest's static
 * helpers. After each test the static location is cleared so no test inherits a fix.
 */
package com.app.choumei.hairstyle.view.home.search;

import static com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivityTest.pickZone;
import static com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The salons for a keyword and a district, page by page, or "no result". */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    @After
    public void forgetTheLocation() {
        // MyLocation is a static field, so a fix found in one test would otherwise carry into the
        // next one run in the same process.
        LocalBusiness.MyLocation = "";
    }

    /** Home's good-shop button, then the search box of the screening page, with the keyword the search page gives. */
    private static Activity search(String keyword) throws Exception {
        return search(keyword, null);
    }

    /** The same, with the device's location found only once the search page asks for it. */
    private static Activity search(String keyword, Location here) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.lauout_good_shop).performClick();
        Activity screening = TestServer.create(TestServer.started().get(0));
        TestServer.settle();
        // The keyword is written before the title click, so it is already in the page data when
        // the result page is created.
        DataManage.LookupPageData(PageDataKey.search).putString("keyword", keyword);
        // The fix is installed only after the screening page was created and settled.
        if (here != null) {
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
        screening.findViewById(R.id.layout_title_center).performClick();
        Activity page = TestServer.create(TestServer.started().get(0));
        TestServer.settle();
        return page;
    }

    @Test
    public void listsTheSalonsForTheKeywordPageByPageAndByDistrict() throws Exception {
        Activity page = search("造型");
        assertEquals(SearchResultActivity.class, page.getClass());
        assertEquals("造型", ((TextView) page.findViewById(R.id.tv_search_result_title)).getText().toString());
        final ListView list = page.findViewById(R.id.lv_shoppush_list);
        List<String> first = rows(list);
        // The first page of results holds five salons.
        assertEquals(List.of("丝雨造型（科技园店）", "发现造型（华强北店）", "栗子造型（南头店）", "悦色造型（车公庙店）", "丝域造型（国贸店）"), first);

        // Selecting near the end of the list loads the next page. The test waits until seven rows
        // exist and checks that the first five are unchanged.
        list.setSelection(list.getCount() - 2);
        TestServer.await(() -> rows(list).size() == 7);
        assertEquals(first, rows(list).subList(0, 5));
        assertEquals("青柠造型（车公庙店）", rows(list).get(6));

        // 福田区, then its zone 车公庙.
        pickZone(page, R.id.ll_show_zone_searchresult_list, R.id.lv_shop_zone_searchresult, R.id.lv_shop_buszon_searchresult, 1, 1);
        // Indexes 1 and 1 pick the second district and its second zone. The title then shows the
        // district, and the list shrinks to that zone's salons.
        assertEquals("福田区", ((TextView) page.findViewById(R.id.tv_title_right)).getText().toString());
        assertEquals(List.of("悦色造型（车公庙店）", "青柠造型（车公庙店）"), rows(list));
        // A click at list position 2 puts id 22 both in the static shopIdInView and in the shop
        // page data.
        list.performItemClick(null, 2, 2);
        assertEquals("22", LocalBusiness.shopIdInView);
        assertEquals("22", DataManage.LookupPageData(PageDataKey.shop).getString("shopId"));
    }

    @Test
    @Config(shadows = ScreeningShopActivityTest.AddressGeocoder.class)
    public void aLocationFoundAfterTheFirstPageGivesTheNextPagesDistancesFromThere() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.579);
        here.setLongitude(113.864);
        final ListView list = search("造型", here).findViewById(R.id.lv_shoppush_list);
        list.setSelection(list.getCount() - 2);
        TestServer.await(() -> rows(list).size() == 7);
        // Position 7 lies past the five first-page rows, so its distance was worked out from the
        // fix that arrived after the first page.
        View row = list.getAdapter().getView(7, null, list);
        assertEquals("26.4km", ((TextView) row.findViewById(R.id.tv_salon_distance)).getText().toString());
    }

    @Test
    public void aKeywordNoSalonHoldsShowsNoResult() throws Exception {
        Activity page = search("烫染工作室");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_anything_show).getVisibility());
        assertEquals(page.getString(R.string.no_resarch_info), ((TextView) page.findViewById(R.id.tv_no_info)).getText().toString());
        // A keyword that no salon holds shows the no-result panel with its text and leaves the
        // list without rows.
        assertEquals(0, rows(page.findViewById(R.id.lv_shoppush_list)).size());
    }
}
