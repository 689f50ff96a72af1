/*
 * Static helpers with no shared state, each working only on its arguments. They format currency
 * for the China locale, round numeric strings to two decimals, and build a spec description from a
 * JSON array. They also count and trim text where non-ASCII chars weigh two, supply a name
 * pattern, and read a process's private dirty memory. Finally, they tune the Dalvik heap through
 * reflection and show a member grade as up to five coloured icons.
 */
package com.app.choumei.hairstyle.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.anaf.util.LogUtil;

import com.app.choumei.hairstyle.R;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 工具类
 */
@SuppressWarnings("deprecation")
public class MyUtils {

    // 摇摇乐密码长度
    private static final int ChOUMEI_TICKET_PWD_LEN = 8;

    /**
     * 获取货币显示格式
     * @param moneyNum
     * @return
     */
    public static String getMoneyStyle(Double moneyNum) {
        // Uses the China locale's currency format, so the result has the yuan sign and two
        // decimals; a new formatter is made on each call.
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String sumMoney = moneyFormat.format(moneyNum);
        return sumMoney;
    }

    /**
     * 获取货币显示格式
     * @param moneyNum
     * @return
     */
    public static String getMoneyStyle(float moneyNum) {
        // Same format as the Double form; the float is widened to double when formatted.
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String sumMoney = moneyFormat.format(moneyNum);
        return sumMoney;
    }

    /**
     * 获取货币显示格式
     * @param moneyNum
     * @return
     */
    public static String getMoneyStyle(int moneyNum) {
        // An int is shown as whole yuan with two decimal places, so 5 gives the yuan sign and
        // 5.00.
        NumberFormat moneyFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String sumMoney = moneyFormat.format(moneyNum);
        return sumMoney;
    }

    /**
     * 把传入的字符串转换成 BigDecimal，并保留两位小数，四舍五入
     * @param number
     * @return
     */
    public static BigDecimal get2Point(String number) {
        // Null or empty is treated as 0, giving 0.00. Any other text must be a valid decimal, or
        // the BigDecimal constructor throws NumberFormatException.
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }
        // HALF_UP rounds a tie away from zero: 2.345 gives 2.35, 2.344 gives 2.34, and -2.345
        // gives -2.35.
        return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 摇一摇密码显示格式
     * @param str
     * @return
     */
    public static String getChoumeiTicketPwdStyle(String str) {
        // Same grouping as MyStringUtils.getChoumeiTicketPwdStyle but without its empty check, so
        // null throws NullPointerException here. Other lengths pass through unchanged.
        if (str.length() == ChOUMEI_TICKET_PWD_LEN) {
            str = str.substring(0, 4) + " " + str.substring(4, str.length());
        }
        return str;
    }

    /**
     * 获取规格参数描述
     * @param context
     * @param standard
     * @param isGood
     * @return
     */
    public static String getStandard(Context context, JSONArray standard, Boolean isGood) {
        String str = null;
        StringBuffer buffer = new StringBuffer();
        // A null or empty array gives the R.string.not text.
        if (standard != null && standard.length() != 0) {
            int len = standard.length();
            for (int i = 0; i < len; i++) {
                try {
                    // An element that is not a JSON object throws JSONException; it is printed and
                    // the element is skipped.
                    JSONObject json = standard.getJSONObject(i);
                    String formats_name = json.optString("formats_name");
                    String format_name = json.optString("format_name");
                    // A missing or empty name or value throws IllegalArgumentException, which this
                    // catch does not handle, so it leaves the method.
                    if (TextUtils.isEmpty(format_name) || TextUtils.isEmpty(formats_name)) {
                        throw new IllegalArgumentException("JSON parsing parameters exceptions");
                    }
                    // Goods entries read name:value; followed by four spaces, as in color:red;
                    // size:L;    . Other entries keep only the values, joined by 、, as in red、L.
                    if (isGood) {
                        buffer.append(formats_name + ":" + format_name + ";" + "    ");
                    } else {
                        buffer.append(format_name + "、");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (isGood) {
                str = buffer.toString();
            } else {
                // Drops the 、 added after the last value.
                str = buffer.toString().substring(0, buffer.length() - 1);
            }
        } else {
            str = context.getString(R.string.not);
        }
        return str;
    }

    /**
     * 获取输入字符串的长度 如果是汉字，按一个汉字长度为2个字符来统计
     * @param etstring
     * @return
     */
    public static int calculateLength(String etstring) {
        char[] ch = etstring.toCharArray();
        int varlength = 0;
        for (int i = 0; i < ch.length; i++) {
            // The last test covers every char at or above 0x80, so the first two ranges add
            // nothing: each non-ASCII char counts 2 and each ASCII char counts 1. For example, ab
            // followed by one CJK char gives 4.
            if ((ch[i] >= 0x2e80 && ch[i] <= 0xFE4F) || (ch[i] >= 0xA13F && ch[i] <= 0xAA40) || ch[i] >= 0x0080) {
                varlength = varlength + 2;
            } else {
                varlength++;
            }
        }
        return varlength;
    }

    /**
     * 获取昵称长度, 中文占两个长度，统计到MAX_NICK_NAME_COUNT时 就停止了
     * @param nickName
     * @return
     */
    public static String getNickName(String nickName) {
        // Length is weighted as in calculateLength, with non-ASCII chars counting 2 and ASCII
        // chars 1, and the total may not exceed 20.
        final int MAX_NICK_NAME_COUNT = 20;
        char[] ch = nickName.toCharArray();
        int chineseCount = 0;
        int othersCount = 0;
        StringBuffer nickNameSb = new StringBuffer();
        for (int i = 0; i < ch.length; i++) {
            if ((ch[i] >= 0x2e80 && ch[i] <= 0xFE4F) || (ch[i] >= 0xA13F && ch[i] <= 0xAA40) || ch[i] >= 0x0080) {
                chineseCount = chineseCount + 1;
            } else {
                othersCount = othersCount + 1;
            }

            // A char is kept only while the running total stays within 20. Totals only grow, so
            // once one char is dropped, all later ones are dropped too. For abc followed by ten
            // CJK chars, 3 + 8 × 2 = 19 keeps eight of them; the ninth would make 21.
            if (chineseCount * 2 + othersCount <= MAX_NICK_NAME_COUNT) {
                nickNameSb.append(ch[i]);
            }
        }

        return nickNameSb.toString();
    }

    /**
     * 正则表达式
     * @return
     */
    public static String getRex() {
        // Matches one or more ASCII letters, digits, underscores or CJK ideographs U+4E00–U+9FA5
        // and nothing else; an empty string does not match.
        String rex = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
        return rex;
    }

    /**
     * 获取当前程序已使用的堆内存大小
     */
    public static long getUsedMemory(Context context, String procName) {
        // Returns -1 for a null context and 0 when no running process has the name.
        if (context == null) {
            return -1;
        }
        if (TextUtils.isEmpty(procName)) {
            // An empty name means this app's main process, which is named after the package.
            procName = context.getPackageName();
        }
        long ret = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runapps = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo runapp : runapps) {
            // If several entries share the name, the last one seen sets the result.
            if (procName.equals(runapp.processName)) {
                Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[] { runapp.pid });
                // getTotalPrivateDirty reports kilobytes, so multiplying by 1024 gives bytes.
                ret = infos[0].getTotalPrivateDirty() * 1024;
            }
        }

        return ret;
    }

    /**
     * 设置Heap利用率
     * @param utilization
     */
    public static void setTargetHeapUtilization(float utilization) {
        try {
            // VMRuntime is a hidden runtime class, so it is reached by reflection. Where the class
            // or method is absent, the exception is caught and printed, and the call has no
            // effect.
            Class<?> c = Class.forName("dalvik.system.VMRuntime");
            Method getRt = c.getMethod("getRuntime", new Class[0]);
            Object vmRt = getRt.invoke(null);
            if (vmRt == null) {
                LogUtil.e("BaseActivity", "Runtime is null.reflect is err");
            } else {
                T.i("BaseActivity" + vmRt.getClass().getName());
                Method m1 = vmRt.getClass().getMethod("setTargetHeapUtilization", new Class[] { Float.TYPE });
                // The value is boxed to Float to match the reflected float parameter.
                m1.invoke(vmRt, new Object[] { Float.valueOf(utilization) });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置最小Heap大小
     * @param minHeapSize
     */
    public static void setMinHeapSize(long minHeapSize) {
        try {
            // Follows the same reflective path as setTargetHeapUtilization but calls
            // setMinimumHeapSize(long); any failure is only printed.
            Class<?> c = Class.forName("dalvik.system.VMRuntime");
            Method getRt = c.getMethod("getRuntime", new Class[0]);
            Object vmRt = getRt.invoke(null);
            if (vmRt == null) {
                LogUtil.e("BaseActivity", "Runtime is null.reflect is err");
            } else {
                T.i("BaseActivity" + vmRt.getClass().getName());
                Method m1 = vmRt.getClass().getMethod("setMinimumHeapSize", new Class[] { Long.TYPE });
                m1.invoke(vmRt, new Object[] { Long.valueOf(minHeapSize) });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置会员的等级显示
     */
    public static void setVipViable(int blueId, int purpleId, int goldId, int grade, ImageView... ivs) {
        // Does nothing unless exactly five views are passed. All five are hidden first, so icons
        // from an earlier grade do not stay visible.
        if (ivs.length == 5) {
            ivs[0].setVisibility(View.GONE);
            ivs[1].setVisibility(View.GONE);
            ivs[2].setVisibility(View.GONE);
            ivs[3].setVisibility(View.GONE);
            ivs[4].setVisibility(View.GONE);
            // Grades 0–4 show grade + 1 blue icons, 5–9 show grade − 4 purple icons, and 10–14
            // show grade − 9 gold icons, always filling from the first view. For example, grade 7
            // shows three purple icons.
            switch (grade) {
                case 0:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(blueId);
                    break;
                case 1:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(blueId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(blueId);
                    break;
                case 2:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(blueId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(blueId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(blueId);
                    break;
                case 3:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(blueId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(blueId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(blueId);
                    ivs[3].setVisibility(View.VISIBLE);
                    ivs[3].setBackgroundResource(blueId);
                    break;
                case 4:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(blueId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(blueId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(blueId);
                    ivs[3].setVisibility(View.VISIBLE);
                    ivs[3].setBackgroundResource(blueId);
                    ivs[4].setVisibility(View.VISIBLE);
                    ivs[4].setBackgroundResource(blueId);
                    break;
                case 5:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(purpleId);
                    break;
                case 6:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(purpleId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(purpleId);
                    break;
                case 7:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(purpleId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(purpleId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(purpleId);
                    break;
                case 8:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(purpleId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(purpleId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(purpleId);
                    ivs[3].setVisibility(View.VISIBLE);
                    ivs[3].setBackgroundResource(purpleId);
                    break;
                case 9:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(purpleId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(purpleId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(purpleId);
                    ivs[3].setVisibility(View.VISIBLE);
                    ivs[3].setBackgroundResource(purpleId);
                    ivs[4].setVisibility(View.VISIBLE);
                    ivs[4].setBackgroundResource(purpleId);
                    break;
                case 10:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(goldId);
                    break;
                case 11:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(goldId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(goldId);
                    break;
                case 12:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(goldId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(goldId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(goldId);
                    break;
                case 13:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(goldId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(goldId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(goldId);
                    ivs[3].setVisibility(View.VISIBLE);
                    ivs[3].setBackgroundResource(goldId);
                    break;
                case 14:
                    ivs[0].setVisibility(View.VISIBLE);
                    ivs[0].setBackgroundResource(goldId);
                    ivs[1].setVisibility(View.VISIBLE);
                    ivs[1].setBackgroundResource(goldId);
                    ivs[2].setVisibility(View.VISIBLE);
                    ivs[2].setBackgroundResource(goldId);
                    ivs[3].setVisibility(View.VISIBLE);
                    ivs[3].setBackgroundResource(goldId);
                    ivs[4].setVisibility(View.VISIBLE);
                    ivs[4].setBackgroundResource(goldId);
                    break;
                // A negative grade or one above 14 lands here, with all five views already hidden.
                default:
                    break;
            }
        }
    }
}
