/*
 * Tests of the salon screening page, opened three ways: home's good-shop button, a grade banner,
 * and an intent with type 2. rows, pickZone and touch are public static so the search result tests
 * can reuse them. rows reads names through the adapter, and pickZone drives the district panel and
 * waits for it to close. AddressGeocoder replaces Geocoder.getFromLocation with a fixed address,
 * only in tests that name it in @Config. After each test the static location is cleared.
 */
package com.app.choumei.hairstyle.view.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.MainActivity;
import com.app.choumei.hairstyle.widget.RollViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Salons screened by rating, distance or grade, filtered by district and business zone. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningShopActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    @After
    public void forgetTheLocation() {
        LocalBusiness.MyLocation = "";
    }

    /** The names in the list's rows, as its adapter shows them. */
    public static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // The range skips header and footer views. Each row is built fresh by getView with no view
        // to reuse, so rows off screen are read too, and every row must hold tv_shop_name.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        }
        return names;
    }

    /** Opens the district panel, picks a district and then one of its business zones. */
    public static void pickZone(android.app.Activity page, int panelId, int districtsId, int zonesId, int district, int zone) throws Exception {
        // The title's right side opens the district panel. Picking a district and then a zone
        // starts a reload.
        page.findViewById(R.id.layout_title_right).performClick();
        final View panel = page.findViewById(panelId);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((ListView) page.findViewById(districtsId)).performItemClick(null, district, district);
        ((ListView) page.findViewById(zonesId)).performItemClick(null, zone, zone);
        // The panel hides itself after the zone pick. The test polls until then and settles so the
        // reloaded list is in place.
        TestServer.await(() -> panel.getVisibility() == View.GONE);
        TestServer.settle();
    }

    private static ScreeningShopActivity open(Intent intent) throws Exception {
        ScreeningShopActivity page = (ScreeningShopActivity) TestServer.create(intent);
        TestServer.settle();
        return page;
    }

    /** One touch event at height y; a down, a move and an up pull the list down. */
    public static void touch(View v, int action, float y) {
        // Down time and event time are both now, x is fixed at 10 and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void goodShopButtonListsTheBestRatedAndTheZonePanelFiltersThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.lauout_good_shop).performClick();
        ScreeningShopActivity page = open(TestServer.started().get(0));

        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_side_shop_xian).getVisibility());
        ListView list = page.findViewById(R.id.lv_shop_screening);
        List<String> all = rows(list);
        // The good-shop entry loads all 22 salons in one list.
        assertEquals(22, all.size());
        assertEquals("悦色造型（车公庙店）", all.get(0));
        assertEquals("新潮美发（海岸城店）", all.get(21));

        // 罗湖区, then its zone 东门: the list reloads with that zone's salons only.
        pickZone(page, R.id.ll_show_zone_list, R.id.lv_shop_zone, R.id.lv_shop_buszone, 2, 0);
        // Index 2 then 0 picks the third district and its first zone, and the title shows that
        // district.
        assertEquals("罗湖区", ((TextView) page.findViewById(R.id.tv_title_right)).getText().toString());
        assertEquals(List.of("东门剪艺", "剪艺坊（东门店）", "东方美发（东门店）"), rows(list));

        // A row opens the salon it shows; the app holds no shop page, so this page stays.
        list.performItemClick(null, 2, 2);
        // The click records shop id 18 but starts no activity, and the screening page stays
        // current.
        assertEquals("18", LocalBusiness.shopIdInView);
        assertEquals("18", DataManage.LookupPageData(PageDataKey.shop).getString("shopId"));
        assertTrue(TestServer.started().isEmpty());
        assertEquals(page, PageManage.getCurrentPage());
    }

    @Test
    public void gradeBannerPagesThroughTheSalonsByGradeAndAPullStartsAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        RollViewPager banners = (RollViewPager) ((ViewGroup) main.findViewById(R.id.layout_meifa_rolling_page)).getChildAt(0);
        ((View) banners.getAdapter().instantiateItem(banners, 2)).performClick();
        // instantiateItem at position 2 builds the third banner's view, and clicking it starts the
        // screening page for grades.
        ScreeningShopActivity page = open(TestServer.started().get(0));

        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_max_grade_xian).getVisibility());
        final ListView list = page.findViewById(R.id.lv_shop_screening);
        List<String> first = rows(list);
        // A page of grade results holds 20 salons.
        assertEquals(20, first.size());
        assertEquals("丝雨造型（科技园店）", first.get(0));

        // Reaching the end loads the second page under the first.
        list.setSelection(list.getCount() - 2);
        // The second page adds two rows under the first twenty.
        TestServer.await(() -> rows(list).size() == 22);
        TestServer.settle();
        assertEquals(first, rows(list).subList(0, 20));
        assertEquals("新潮美发（海岸城店）", rows(list).get(21));
        // List position 22 is a second-page row, and it records shop id 21.
        list.performItemClick(null, 22, 22);
        assertEquals("21", LocalBusiness.shopIdInView);

        // Thirty scrolls up by a full height bring the list to its top. The down at y 10, the move
        // to 400 and the up then form a pull down.
        for (int i = 0; i < 30; i++) list.scrollListBy(-list.getHeight());
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 400);
        touch(list, MotionEvent.ACTION_UP, 400);
        TestServer.settle();
        // The pull reloads from the first page, so the two second-page rows are gone.
        assertEquals(first, rows(list));
    }

    @Test
    @Config(shadows = ScreeningShopActivityTest.AddressGeocoder.class)
    public void nearbyTabPutsTheNearestSalonFirstOnceTheLocationIsKnown() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is installed before the page opens, so a location already exists when the
        // nearby tab is pressed.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.579);
        here.setLongitude(113.864);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Extra type 2 opens the page with the nearby title.
        ScreeningShopActivity page = open(new Intent(RuntimeEnvironment.getApplication(), ScreeningShopActivity.class).putExtra("type", 2));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nearby), ((TextView) page.findViewById(R.id.tv_title_right)).getText().toString());

        // This row sorts the list by distance from the fix.
        page.findViewById(R.id.rl_leave_me_lately).performClick();
        TestServer.settle();
        ListView list = page.findViewById(R.id.lv_shop_screening);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("西乡发艺", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("240m", ((TextView) row.findViewById(R.id.tv_salon_distance)).getText().toString());
        // getView(1) and rows(list).get(1) name different salons, because rows starts counting
        // after the header views.
        assertEquals("艺发造型（西乡店）", rows(list).get(1));
    }

    /** The device's geocoder: every fix has an address. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "宝安区西乡大道");
            address.setSubLocality("宝安区");
            return Collections.singletonList(address);
        }
    }
}
