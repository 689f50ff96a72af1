/*
 * Stores the logged-in user's profile and tokens, plus a few app flags, in the private "UserInfo"
 * file. saveUser writes the login answer in one commit, and each single setter commits on its own.
 * String reads give "" and int reads give 0 when a key is missing. clearUser removes only the keys
 * in USER_KEYS, so the guide, group, fast-cut and red-packet flags survive it.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息（SharedPreferences 文件 "UserInfo"）。键名同登录返回的字段名。
 */
public class UserPreference {

    /**
     * Shared by every method here through sp.
     */
    private static final String FILE = "UserInfo";

    /** The keys clearUser wipes: the login answer and the user's own invitation code. */
    private static final String[] USER_KEYS = {"userId", "nickname", "img", "grade", "mobilephone",
            "username", "sex", "hairType", "area", "birthday", "money", "growth", "uatoken",
            "accessToken", "refreshToken", "myInvitationCode"};

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // Every put commits synchronously, so the value is stored before the call returns.
        sp(context).edit().putString(key, value).commit();
    }

    public static void saveUser(Context context, String userId, String nickname, String img, String grade,
                                String mobilephone, String username, int sex, int hairType, String area,
                                String birthday, String money, String growth, String uatoken,
                                String accessToken, String refreshToken) {
        // One editor and one commit, so all fields land together; sex and hairType are stored as
        // ints.
        sp(context).edit().putString("userId", userId).putString("nickname", nickname)
                .putString("img", img).putString("grade", grade).putString("mobilephone", mobilephone)
                .putString("username", username).putInt("sex", sex).putInt("hairType", hairType)
                .putString("area", area).putString("birthday", birthday).putString("money", money)
                .putString("growth", growth).putString("uatoken", uatoken)
                .putString("accessToken", accessToken).putString("refreshToken", refreshToken).commit();
    }

    public static void clearUser(Context context) {
        // Removals are batched on one editor and committed once.
        SharedPreferences.Editor editor = sp(context).edit();
        // myInvitationCode is removed here even though saveUser never writes it;
        // setMyInvitationCode is its only writer in this class.
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }

    public static String getUserId(Context context) {
        return get(context, "userId");
    }

    public static String getAccesstoken(Context context) {
        // Reads "" when no login has been saved, or after clearUser.
        return get(context, "accessToken");
    }

    public static void setAccessToken(Context context, String accessToken) {
        // Replaces only the access token; the refresh token is left as it was.
        put(context, "accessToken", accessToken);
    }

    public static String getRefreshtoken(Context context) {
        return get(context, "refreshToken");
    }

    public static String getMobilePhone(Context context) {
        return get(context, "mobilephone");
    }

    public static String getUsername(Context context) {
        return get(context, "username");
    }

    public static String getNickname(Context context) {
        return get(context, "nickname");
    }

    public static String getImg(Context context) {
        return get(context, "img");
    }

    public static void setImg(Context context, String img) {
        put(context, "img", img);
    }

    /** 1 女, 2 男 */
    public static int getSex(Context context) {
        // 0 when never saved or after clearUser, matching neither listed value.
        return sp(context).getInt("sex", 0);
    }

    public static void setSex(Context context, int sex) {
        // Written with putInt, the same type saveUser uses for this key; a value of another type
        // under this key would make getInt fail.
        sp(context).edit().putInt("sex", sex).commit();
    }

    /** 1 长发, 2 中发, 3 短发 */
    public static int getHairType(Context context) {
        // Likewise, 0 means no hair type has been saved.
        return sp(context).getInt("hairType", 0);
    }

    public static void setHairType(Context context, int hairType) {
        sp(context).edit().putInt("hairType", hairType).commit();
    }

    public static String getArea(Context context) {
        return get(context, "area");
    }

    public static void setArea(Context context, String area) {
        put(context, "area", area);
    }

    public static String getBirthday(Context context) {
        return get(context, "birthday");
    }

    public static void setBirthday(Context context, String birthday) {
        put(context, "birthday", birthday);
    }

    /** 引导页是否已看过 */
    public static boolean getStartState(Context context) {
        // false until setStartState(true) has been called.
        return sp(context).getBoolean("startState", false);
    }

    public static void setStartState(Context context, boolean started) {
        sp(context).edit().putBoolean("startState", started).commit();
    }

    public static boolean getShowGroup(Context context) {
        return sp(context).getBoolean("showGroup", false);
    }

    public static void setShowGroup(Context context, boolean show) {
        sp(context).edit().putBoolean("showGroup", show).commit();
    }

    public static void setIsFristOpenFastCut(Context context, boolean first) {
        sp(context).edit().putBoolean("isFristOpenFastCut", first).commit();
    }

    public static void setMyInvitationCode(Context context, String code) {
        put(context, "myInvitationCode", code);
    }

    /** 已发过红包的券号，用 "-" 连接；没有时为 "" */
    public static String getSendRedParket(Context context) {
        return get(context, "sendRedParket");
    }

    public static void setSendRedParket(Context context, String ticketIds) {
        // The whole joined string is replaced, so adding one id means reading the old string,
        // appending to it and writing it back.
        put(context, "sendRedParket", ticketIds);
    }
}
