/*
 * Compresses the whole bitmap to JPEG at quality 100 in memory and returns those bytes as a
 * stream.
 */
package com.app.choumei.hairstyle.util;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 上传用：把图片压成 JPEG 作为输入流
 */
public class UploadUtil {

    public static InputStream bitmap2IS(Bitmap bitmap) {
        return new ByteArrayInputStream(ImageUtils.compress(bitmap, 100));
    }
}
