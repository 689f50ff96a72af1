/*
 * Static text helpers with no shared state. They split ticket passwords and order numbers into
 * blocks of four for display, turn a picked image's Uri into a file path, strip control and
 * surrogate chars, and turn a date string into epoch milliseconds. getLocalImag hands any Uri that
 * is not a file Uri to uri2File.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 自定义字符串
 */
public class MyStringUtils {

    // 摇摇乐密码长度
    private static final int ChOUMEI_TICKET_PWD_LEN = 8;
    // 摇一摇订单长度
    private static final int ORDER_LEN = 12;

    /**
     * 摇一摇密码显示格式
     * @param str
     * @return
     */
    public static String getChoumeiTicketPwdStyle(String str) {
        // Null or empty gives an empty string. An 8-char value becomes two blocks, so 12345678
        // gives 1234 5678; any other length is returned unchanged.
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else if (str.length() == ChOUMEI_TICKET_PWD_LEN) {
            str = str.substring(0, 4) + " " + str.substring(4, str.length());
        }
        return str;
    }

    /**
     * 摇一摇订单号显示格式
     * @param str
     * @return
     */
    public static String getOrderStyle(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else if (str.length() == ORDER_LEN) {
            str = str.substring(0, 4) + " " + str.substring(4, 8) + " " + str.substring(8, str.length());
        }
        return str;
    }

    /**
     * 获取图片真实地址路径
     * @param data
     * @param context
     * @return
     */
    public static String getLocalImag(Intent data, Context context) {
        Uri originalUri = data.getData(); // 获得图片的uri
        String img_path = null;
        // 获得图片的路径，开始
        if (originalUri.toString().startsWith("file:///")) {
            img_path = originalUri.toString().substring(7);
        } else {
            File file = uri2File(originalUri, context);
            img_path = file == null ? null : file.getAbsolutePath();
        }
        return img_path;
    }

    /**
     * 根据Uri获得File
     * @param uri
     * @param context
     * @return File
     */
    public static File uri2File(Uri uri, Context context) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Queries the content resolver for the DATA column of the Uri's row and reads the first
        // row; the cursor is closed on both return paths.
        Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        File file = null;
        try {
            // If the column holds null, the File constructor throws NullPointerException, which is
            // caught, and null is returned.
            file = new File(img_path);
        } catch (Exception e) {
            actualimagecursor.close();
            return file;
        }
        actualimagecursor.close();
        return file;
    }

    /**
     * 去除字符串中的表情
     * @param source
     * @return
     */
    public static String delEmojiCharacter(String source) {
        final int __len__ = source.length();
        StringBuffer sb = new StringBuffer();
        // Works one UTF-16 char at a time, so the two halves of a surrogate pair, as most emoji
        // are stored, are tested and dropped separately.
        for (int i = 0; i < __len__; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                sb.append(codePoint);
            }
        }
        return sb.toString();
    }

    /**
     * 是否是表情
     * @param codePoint
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for chars below 0x20 other than NUL, tab, LF and CR; for the surrogate range
        // 0xD800–0xDFFF; and for 0xFFFE and 0xFFFF. Every other char is kept.
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD)
                && ((codePoint < 0x20) || (codePoint > 0xD7FF)) && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
                && ((codePoint < 0x10000) || (codePoint > 0x10FFFF));
    }

    /**
     * 获取当前时间毫秒数 有入参则把入参转换成毫秒数
     * @param currentTime
     * @return
     */
    public static long getTime(String currentTime) {
        long stampTime = 0;
        // Null or empty returns the current time. Otherwise the text is parsed as yyyy-MM-dd at
        // midnight in the default time zone, and a parse failure returns 0.
        if (TextUtils.isEmpty(currentTime)) {
            stampTime = System.currentTimeMillis();
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormat.parse(currentTime);
                stampTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return stampTime;
    }
}
