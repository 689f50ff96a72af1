/*
 * Keeps the user's company membership in one private preferences file, each value under a fixed
 * key and read back as "" when absent. saveGroup writes every field plus the firstJoin flag in a
 * single commit, while each single-value setter commits on its own. clearGroup empties the whole
 * file, firstJoin included, so isFirstJoin reads false again after it.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户所在集团（企业）信息（SharedPreferences 文件 "GroupInfo"）
 */
public class GroupPreference {

    /**
     * Opened on each call with MODE_PRIVATE; every member here shares this one file, so keys must
     * not clash.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("GroupInfo", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // commit() writes synchronously on the calling thread before returning.
        sp(context).edit().putString(key, value).commit();
    }

    /**
     * Stores the company the user has just joined and marks the join as the first one
     * (isFirstJoin). The fourth argument is not stored: its only caller passes "".
     */
    public static void saveGroup(Context context, String id, String icon, String unused, String name,
                                 String status, String url) {
        sp(context).edit().putString("companyId", id).putString("companyIcon", icon)
                .putString("companyName", name).putString("status", status)
                .putString("companyUrl", url).putBoolean("firstJoin", true).commit();
    }

    public static void clearGroup(Context context) {
        // Removes every key in the file, not only the ones saveGroup wrote.
        sp(context).edit().clear().commit();
    }

    public static String getCompanyId(Context context) {
        return get(context, "companyId");
    }

    public static void setCompanyId(Context context, String id) {
        put(context, "companyId", id);
    }

    public static String getCompanyName(Context context) {
        return get(context, "companyName");
    }

    public static void setCompanyName(Context context, String name) {
        put(context, "companyName", name);
    }

    public static String getCompanyIcon(Context context) {
        return get(context, "companyIcon");
    }

    public static void setCompanyIcon(Context context, String icon) {
        put(context, "companyIcon", icon);
    }

    public static String getCompanytUrl(Context context) {
        return get(context, "companyUrl");
    }

    public static void setCompanyUrl(Context context, String url) {
        put(context, "companyUrl", url);
    }

    /** "1" 为集团用户 */
    public static String getStatus(Context context) {
        // "" when nothing was saved, which is also the value after clearGroup.
        return get(context, "status");
    }

    public static boolean isFirstJoin(Context context) {
        return sp(context).getBoolean("firstJoin", false);
    }
}
