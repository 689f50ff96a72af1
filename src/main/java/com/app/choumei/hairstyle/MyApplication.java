/*
 * Sets up process-wide state when the app process starts: it records the screen size and
 * main-thread handles in static fields, then initializes the image loader, the framework, the
 * Baidu map SDK and SpCache. After that it registers push only in the main process and initializes
 * FMAgent. The push credentials and the FMAgent flag both depend on the value from
 * NetPreference.getNetStatus. Other code reaches this state through the statics or getInstance,
 * which give null or 0 until onCreate has run.
 */
package com.app.choumei.hairstyle;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.com.anaf.control.ConfigKey;
import cn.com.anaf.control.FrameWorkInit;
import cn.com.anaf.util.LogUtil;
import cn.lorreren.android.FMAgent;

import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.MyUtils;
import com.app.choumei.hairstyle.util.NetPreference;
import com.app.choumei.hairstyle.util.SpCache;
import com.baidu.mapapi.SDKInitializer;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Properties;

public class MyApplication extends Application {
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }


    /**
     * 设置JAVA虚拟机可用堆利用率目标
     */
    private final float TARGET_HEAP_UTILIZATION = 0.75f;
    private final int CWJ_HEAP_SIZE = 32 * 1024 * 1024;
    public static Context context;
    // 获得主线程的id
    public static int mainThreadId;
    // 获得主线程
    public static Thread mainThread;
    // 获得主线程的消息队列
    public static Looper looper;
    // 获得主线程的handler
    public static Handler mainHandler;
    public boolean isGetNotice = true;


    public static int width = 0;
    public static int height = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instance is assigned, so getInstance still returns null during this call.
        MyUtils.setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
        instance = this;
        // 获取当前屏幕长宽
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        // 图片加载库,计算最大可用内存
        int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        ImageLoderUtils.initImageLoader(this.getApplicationContext(), outMetrics.widthPixels, outMetrics.heightPixels, memoryClass);
        // 设置展示log
        LogUtil.isShowLog = true;
        // init framework
        init();


        // 在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);

        //注册push服务
        if (shouldInit()) {

            //获取当前所使用的环境 线上or 内测
            int status = NetPreference.getNetStatus(getApplicationContext());
            // Only status 4 registers with APP_ID and APP_KEY; every other value, 3 included, uses
            // the _TEST pair.
            if(status != 4) {
                MiPushClient.registerPush(this, APP_ID_TEST, APP_KEY_TEST);
            }else{
                MiPushClient.registerPush(this, APP_ID, APP_KEY);
            }
        }
        UrlConst.setContext(getApplicationContext());
        initFMAgent();
    }

    public static final String APP_ID_TEST = "YOUR_MIPUSH_TEST_APP_ID";
    public static final String APP_KEY_TEST = "YOUR_MIPUSH_TEST_APP_KEY";
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    // 初始化框架
    private void init() {
        Properties properties = new Properties();
        FrameWorkInit.init(properties);

        ConfigKey.setUseAnologData(false);
        context = this;
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        looper = getMainLooper();
        // new Handler() binds to the calling thread's Looper; onCreate runs on the main thread, so
        // mainHandler posts there.
        mainHandler = new Handler();
        SpCache.init(this);

    }

    // 判断当前是否运行在主进程中
    private boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        // Matches both this pid and the package name, so a secondary process of the app, whose
        // name adds a suffix to the package name, gets false and skips push registration.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void initFMAgent() {
        int urlStatus = NetPreference.getNetStatus(getApplicationContext());
        // Statuses 3 and 4 both pass true, while push registration treats only 4 differently; for
        // example status 3 gets the test push keys but FMAgent.init(..., true).
        if (urlStatus != 4 && urlStatus != 3) {
            FMAgent.init(getApplicationContext(), false);
        } else {
            FMAgent.init(getApplicationContext(), true);
        }
    }
}
