/*
 * Static helpers that add up file sizes under a directory into a readable string and delete a
 * directory's contents, both recursively.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import java.io.File;
import java.util.Locale;

/**
 * 缓存目录的大小与清理
 */
public class DataCleanManager {

    /**
     * 目录（含子目录）里所有文件的大小，如 "0B"、"2.00KB"、"1.50MB"
     */
    public static String getTotalSize(String dirPath) {
        return formatSize(getFolderSize(new File(dirPath)));
    }

    /**
     * 删除目录里的所有文件和子目录，目录本身留着（头像等还要写进去）
     */
    public static void deleteDirAllFile(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory; nothing is deleted
        // then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are emptied first, because File.delete fails on a non-empty directory.
                deleteDirAllFile(file);
            }
            // The delete result is ignored, so a file that cannot be deleted stays and the loop
            // continues.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // For a leaf, a regular file counts its length, while a missing path counts 0, so a
            // nonexistent dirPath gives "0B".
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Worked example: 1,572,864 bytes is 1536.0 KB, then 1.5 MB, giving "1.50MB". The loop
        // stops at GB, so 2048 GB stays "2048.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator on every device.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
