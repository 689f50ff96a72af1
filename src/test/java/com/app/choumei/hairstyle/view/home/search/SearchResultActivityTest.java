package com.app.choumei.hairstyle.view.home.search;

import static com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivityTest.pickZone;
import static com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.anaf.manage.DataManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.TestServer;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The salons for a keyword and a district, page by page, or "no result". */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    /** Home's good-shop button, then the search box of the screening page, with the keyword the search page gives. */
    private static Activity search(String keyword) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.lauout_good_shop).performClick();
        Activity screening = TestServer.create(TestServer.started().get(0));
        TestServer.settle();
        DataManage.LookupPageData(PageDataKey.search).putString("keyword", keyword);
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
        assertEquals(List.of("丝雨造型（科技园店）", "发现造型（华强北店）", "栗子造型（南头店）", "悦色造型（车公庙店）", "丝域造型（国贸店）"), first);

        list.setSelection(list.getCount() - 2);
        TestServer.await(() -> rows(list).size() == 7);
        assertEquals(first, rows(list).subList(0, 5));
        assertEquals("青柠造型（车公庙店）", rows(list).get(6));

        // 福田区, then its zone 车公庙.
        pickZone(page, R.id.ll_show_zone_searchresult_list, R.id.lv_shop_zone_searchresult, R.id.lv_shop_buszon_searchresult, 1, 1);
        assertEquals("福田区", ((TextView) page.findViewById(R.id.tv_title_right)).getText().toString());
        assertEquals(List.of("悦色造型（车公庙店）", "青柠造型（车公庙店）"), rows(list));
        list.performItemClick(null, 2, 2);
        assertEquals("22", LocalBusiness.shopIdInView);
        assertEquals("22", DataManage.LookupPageData(PageDataKey.shop).getString("shopId"));
    }

    @Test
    public void aKeywordNoSalonHoldsShowsNoResult() throws Exception {
        Activity page = search("烫染工作室");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_anything_show).getVisibility());
        assertEquals(page.getString(R.string.no_resarch_info), ((TextView) page.findViewById(R.id.tv_no_info)).getText().toString());
        assertEquals(0, rows(page.findViewById(R.id.lv_shoppush_list)).size());
    }
}
