/*
 * Each decode reads the file twice. A bounds-only pass gives the size, sampleSize then picks a
 * power-of-two inSampleSize, and a second pass decodes the reduced image. getImage keeps the
 * result no smaller than the request, while getBigSizeImangeByFilepaht also scales it to fit and
 * may round-trip it through JPEG. compress is shared with the upload helper.
 */
package com.app.choumei.hairstyle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：按需要的尺寸从文件解码（先按 inSampleSize 缩小读入），转成 JPEG 字节，回收。
 */
public class ImageUtils {

    /** 宽度不小于 reqWidth 的最小采样解码；文件读不出时为 null */
    public static Bitmap getImage(String path, int reqWidth) {
        return decode(path, reqWidth, 0);
    }

    /** 宽、高分别不小于 reqW、reqH 的最小采样解码；文件读不出时为 null */
    public static Bitmap getImage(String path, int reqW, int reqH) {
        return decode(path, reqW, reqH);
    }

    /**
     * 读入图片并缩放到不超过 maxW × maxH（保持比例，小图不放大）。文件读不出时抛 IOException。
     * quality 是之后压成 JPEG 的质量（0-100）：低于 100 时返回的是按这个质量压过的图。
     */
    public static Bitmap getBigSizeImangeByFilepaht(String path, int maxW, int maxH, int quality) throws IOException {
        BitmapFactory.Options options = bounds(path);
        // An unreadable file and a non-image both leave the bounds at zero or below, so both raise
        // this same error.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是图片: " + path);
        }
        // Samples only as far as the image stays at least maxW × maxH; the exact fit comes from
        // the scaling below. Example: 4000 × 3000 with 800 × 600 gives inSampleSize 4, about 1000
        // × 750, and then scale 0.8 makes it 800 × 600.
        options.inSampleSize = sampleSize(options, maxW, maxH);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("读不出图片: " + path);
        }
        float scale = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        if (scale < 1f) {
            // Each side is rounded and kept at least one pixel, so a very thin image can't round
            // to zero.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            recycleBmp(bitmap);
            bitmap = scaled;
        }
        if (quality < 100) {
            byte[] jpeg = compress(bitmap, quality);
            recycleBmp(bitmap);
            // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG
            // loss of the chosen quality.
            bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        return bitmap;
    }

    /** JPEG（质量 100）字节；bitmap 为 null 时抛 IOException */
    public static byte[] bitMap2Byts(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("没有图片");
        }
        return compress(bitmap, 100);
    }

    public static void recycleBmp(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so a second call on the same bitmap is
        // harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        return options;
    }

    /** BitmapFactory.decodeStream of the file; null when it can't be read */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        // try-with-resources closes the stream on both paths; a missing file lands in the catch
        // and gives null.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** 最大的 2 的幂，使缩小后宽、高仍分别不小于 reqW、reqH（为 0 的一边不限） */
    private static int sampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        int size = 1;
        while ((reqW <= 0 || options.outWidth / (size * 2) >= reqW) && (reqH <= 0 || options.outHeight / (size * 2) >= reqH)
                && (reqW > 0 || reqH > 0)) {
            size *= 2;
        }
        return size;
    }

    private static Bitmap decode(String path, int reqW, int reqH) {
        BitmapFactory.Options options = bounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options, reqW, reqH);
        options.inJustDecodeBounds = false;
        return decodeFile(path, options);
    }
}
