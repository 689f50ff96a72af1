/*
 * Builds one query for each action and hands it to open, which tries the installed map app's
 * scheme first and otherwise opens the web version in a browser. Title, content and address go
 * through Uri.encode, so spaces or "&" can't split the query.
 */
package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.choumei.hairstyle.business.LocalBusiness;

/**
 * 百度地图（bd09ll 坐标）：装了百度地图就用它打开，否则用浏览器打开网页版。
 */
public class MapUtils {

    /** 在地图上标出一个地点，带标题和地址 */
    public static void go2MapWithLabel(String lat, String lng, String title, String content, Activity activity) {
        String query = "location=" + lat + "," + lng + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(content)
                + "&coord_type=bd09ll&src=choumei";
        open(activity, "baidumap://map/marker?" + query, "http://api.map.baidu.com/marker?" + query + "&output=html");
    }

    /** 导航到一个地点：注意先经度后纬度 */
    public static void go2MapWithNavigation(String lng, String lat, String address, Activity activity) {
        String query = "destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address)
                + "&mode=driving&coord_type=bd09ll&src=choumei";
        // Only the web address gets an origin, built from the position kept in LocalBusiness.
        open(activity, "baidumap://map/direction?" + query, "http://api.map.baidu.com/direction?" + query
                + "&origin=latlng:" + LocalBusiness.getInstance().latitude + "," + LocalBusiness.getInstance().longitude
                + "&region=&output=html");
    }

    private static void open(Activity activity, String app, String web) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app));
        // resolveActivity returns null when no installed app handles the app scheme.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        }
        activity.startActivity(intent);
    }
}
