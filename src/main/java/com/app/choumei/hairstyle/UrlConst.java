package com.app.choumei.hairstyle;

import android.content.Context;

import com.app.choumei.hairstyle.util.NetPreference;

import java.io.File;

/**
 * 接口地址。The servers of every environment are this machine: the base URL is the system
 * property "choumei.server.<env>" (env as NetPreference names it), else "choumei.server",
 * else http://localhost:8080/; it must end with "/". Every host code shares it.
 */
public class UrlConst {
    private static final String[] ENV = {"dev", "test", "test2", "uat", "formal"};
    private static Context context;
    /** 应用文件目录，以 "/" 结尾 */
    public static String PARENT_DIR;

    public static void setContext(Context ctx) {
        context = ctx;
        File dir = ctx.getExternalFilesDir(null);
        dir = new File(dir != null ? dir : ctx.getFilesDir(), "choumei");
        dir.mkdirs();
        PARENT_DIR = dir.getAbsolutePath() + "/";
    }

    public static String getPortUrl(int host) {
        String base = System.getProperty("choumei.server", "http://localhost:8080/");
        return System.getProperty("choumei.server." + ENV[NetPreference.getNetStatus(context)], base);
    }
}
