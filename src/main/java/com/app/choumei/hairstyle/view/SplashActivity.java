/*
 * Runs the start screen: it plays a frame animation, checks for an app update and then whether
 * location is on, starts a location client that stops after its first address, and clears two
 * image entries from the disk cache. For a logged-in user, leaving the screen needs two events:
 * the animation end and the end of the activities fetch. Each of them posts message 0, and the
 * handler calls jump() once both flags are set. A user who is not logged in instead sees an entry
 * panel whose buttons lead home through message 1 or to the login page.
 */
package com.app.choumei.hairstyle.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.ActivityGiftBean;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.map.MyLocationListenner;
import com.app.choumei.hairstyle.util.DeviceUtils;
import com.app.choumei.hairstyle.util.SceneAnimation;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UpdateUtil;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.home.gift.provider.ActivitiesProvider;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 *          启动界面
 */
public class SplashActivity extends BaseActivity {

    private ImageView iv_choumei;
    private LinearLayout layout_splash_in;
    private Button btn_splash_to_home;
    private Button btn_splash_to_login;

    /**
     * Set only when the animation ends for a logged-in user; together with dataReqestComplate it
     * gates message 0.
     */
    private boolean uiComplate;
    /**
     * Set by both the success and the error callback of the activities fetch, so a failed fetch
     * still lets the screen advance.
     */
    private boolean dataReqestComplate;
    /**
     * Milliseconds between the last animation frame and the first message 0 check.
     */
    private final int DELAY_TIME = 800;

    private LocationClient mLocClient;
    public MyLocationListenner myListener;

    private ObjectAnimator splashInAnimation;
    /**
     * Disk cache keys removed on each start by remorkResourceCache().
     */
    private String[] cacheKey = {
            "drawable://2130837934",
            "drawable://2130837935"
    };

    /**
     * Message 0 is the gated path that waits for both flags; message 1 calls jump() with no check.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Whichever flag is set last makes this true. Example: data arrives at 300 ms
                    // and the animation ends at 1000 ms, so the delayed message at 1800 ms jumps.
                    // If data arrives only at 2500 ms, the 1800 ms check does nothing and the data
                    // callback's message jumps.
                    if (uiComplate && dataReqestComplate) {
                        // Drops any message 0 still queued so that a later one cannot run jump() a
                        // second time.
                        removeMessages(0);
                        jump();
                    }
                    break;
                case 1:
                    jump();
                    break;
            }
        }

        ;
    };

    /**
     * Stops the location client on the first address result, so the 5000 ms repeat set in
     * initCenter() does not keep it running.
     */
    private MyLocationListenner.addAddressResultListener addAddressListener = new MyLocationListenner.addAddressResultListener() {

        @Override
        public void getAddress(BDLocation location) {
            closeGPS();
        }
    };

    /**
     * Sets the group flag in preferences, then configures and starts the location client: high
     * accuracy with GPS, bd09ll coordinates, a request every 5000 ms and address lookup, with
     * results going to myListener.
     */
    private void initCenter() {
        UserPreference.setShowGroup(this, true);
        //开启GPS去获取地址
        mLocClient = new LocationClient(getApplicationContext());
        myListener = new MyLocationListenner(addAddressListener);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标


        option.setScanSpan(5000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要

        mLocClient.setLocOption(option);

        mLocClient.start();

        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            int code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Removes each key in cacheKey from the image loader's disk cache.
     */
    private void remorkResourceCache() {
        for (String key : cacheKey) {
            ImageLoader.getInstance().getDiskCache().remove(key);
        }
    }

    /**
     * Goes to the home page with this activity's intent, then calls PageManage.popTobPage(). When
     * the start state preference is false, it also starts GuideActivity, finishes this activity
     * and moves PageManage to the guide page in the same way.
     */
    private void jump() {
        PageManage.toPage(PageDataKey.home, getIntent());
        PageManage.popTobPage();

        if (!UserPreference.getStartState(this)) {
            Intent inetent = new Intent(this, GuideActivity.class);
            startActivity(inetent);
            finish();
            PageManage.toPage(PageDataKey.guide);
            PageManage.popTobPage();
        }
    }

    @Override
    protected View getTopView() {
        // Records the start time as a string of epoch milliseconds and resets the request counter
        // in the shared business singleton.
        LocalBusiness.getInstance().startTime = System.currentTimeMillis() + "";
        LocalBusiness.getInstance().requestNum = 0;
        // 获取更新信息
        UpdateUtil ui = new UpdateUtil();
        // The location check runs only from this callback, so the location dialog can appear only
        // after the update check has completed.
        ui.setOnCheckUpdateComplete(new UpdateUtil.OnCheckUpdateComplete() {
            @Override
            public void checkUpdateComplete() {
                checkLocationIsOpne();
            }
        });
        ui.initUpdate(this, true);
        // Returns null, so no top view is supplied.
        return null;
    }

    private void checkLocationIsOpne() {
        // Shows the dialog only when neither GPS nor network location is enabled; the dialog's
        // listener opens the system location settings.
        if (!isOPen(this)) {
            DialogUtils.showMyDialog(this, getString(R.string.location), getString(R.string.locationmsg), getString(R.string.setting), getString(R.string.ikonw), new
                    myListenr());
        }
    }

    @Override
    protected View getCenterView() {
        // Inflates the splash layout, starts location, wires the views, the animation and the data
        // fetch, clears the cached images and registers the device.
        View centerView = inflater.inflate(R.layout.activity_splash, null);
        initCenter();
        initView(centerView);
        remorkResourceCache();

        LocalBusiness.getInstance().requestDeviceReg(this);
        return centerView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible entry panel means the user was shown the not-logged-in choice. If the user is
        // now logged in, for example after returning from the login page, the screen leaves at
        // once through message 1. Otherwise the push alias is set to the device UUID.
        if (layout_splash_in.getVisibility() == View.VISIBLE && LocalBusiness.getInstance().isLogin(this)) {
            handler.sendEmptyMessage(1);
        } else {
            MiPushClient.setAlias(this, DeviceUtils.getUUID(this), null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_splash_to_home:
                // Bypasses the gated path, so jump() runs without waiting for the activities
                // fetch.
                handler.sendEmptyMessage(1);
                break;
            case R.id.btn_splash_to_login:
                UmengCountUtils.onEvent(this, "click64");

                // Opens login while keeping this page's state, so onResume can still find the
                // panel visible on return.
                PageManage.toPageKeepOldPageState(PageDataKey.login);
                break;
        }
    }

    private void initView(View centerView) {
        layout_splash_in = (LinearLayout) centerView.findViewById(R.id.layout_splash_in);
        btn_splash_to_home = (Button) centerView.findViewById(R.id.btn_splash_to_home);
        btn_splash_to_home.setOnClickListener(this);
        btn_splash_to_login = (Button) centerView.findViewById(R.id.btn_splash_to_login);
        btn_splash_to_login.setOnClickListener(this);
        iv_choumei = (ImageView) centerView.findViewById(R.id.iv_choumei);
        // Thirty-four frames are played on iv_choumei by SceneAnimation with the argument 5;
        // onEndListener runs after the last frame.
        final int[] frames = {R.drawable.openning_animation2_1, R.drawable.openning_animation2_2,
                R.drawable.openning_animation2_3, R.drawable.openning_animation2_4, R.drawable.openning_animation2_5,
                R.drawable.openning_animation2_6, R.drawable.openning_animation2_7, R.drawable.openning_animation2_8,
                R.drawable.openning_animation2_9, R.drawable.openning_animation2_10, R.drawable.openning_animation2_11,
                R.drawable.openning_animation2_12, R.drawable.openning_animation2_13, R.drawable.openning_animation2_14,
                R.drawable.openning_animation2_15, R.drawable.openning_animation2_16, R.drawable.openning_animation2_17,
                R.drawable.openning_animation2_18, R.drawable.openning_animation2_19, R.drawable.openning_animation2_20,
                R.drawable.openning_animation2_21, R.drawable.openning_animation2_22, R.drawable.openning_animation2_23,
                R.drawable.openning_animation2_24, R.drawable.openning_animation2_25, R.drawable.openning_animation2_26,
                R.drawable.openning_animation2_27, R.drawable.openning_animation2_28, R.drawable.openning_animation2_29,
                R.drawable.openning_animation2_30, R.drawable.openning_animation2_31, R.drawable.openning_animation2_32,
                R.drawable.openning_animation2_33, R.drawable.openning_animation2_34};

        new SceneAnimation(iv_choumei, frames, 5, new SceneAnimation.OnFrameListener() {
            @Override
            public void onEndListener() {

                // Logged-in users skip the entry panel and take the gated path; the others get the
                // panel and never set uiComplate.
                if (LocalBusiness.getInstance().isLogin(SplashActivity.this)) {
                    layout_splash_in.setVisibility(View.INVISIBLE);
                    uiComplate = true;
                    handler.sendEmptyMessageDelayed(0, DELAY_TIME);
                } else {
                    layout_splash_in.setVisibility(View.VISIBLE);
                    startSplashInAnimation();
                }
            }
        });

        // The fetched list and unread count are not used here; both callbacks only mark completion
        // and ask the handler to check.
        ActivitiesProvider.getInstance(this).getActivities(new ActivitiesProvider.ActivitiesCallBack() {
            @Override
            public void onSuccess(List<ActivityGiftBean> activitiesList, int unReadNum) {
                dataReqestComplate = true;
                handler.sendEmptyMessage(0);
            }


            @Override
            public void onError() {
                dataReqestComplate = true;
                handler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Measures with UNSPECIFIED specs, so the panel's own natural height is found without
     * depending on its parent's size.
     */
    private int getViewHeight(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        return v.getMeasuredHeight();
    }

    /**
     * Fades the panel from alpha 0 to 1 while moving it from one panel height below its place up
     * to 0 over 700 ms. Example: a 300 px panel starts at translationY 300.
     */
    private void startSplashInAnimation() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY",
                getViewHeight(layout_splash_in), 0);
        splashInAnimation = ObjectAnimator.ofPropertyValuesHolder(layout_splash_in, pvhX, pvhY);
        splashInAnimation.setDuration(700);
        splashInAnimation.start();
    }

    /**
     * True when either the GPS provider or the network provider is enabled; false only when both
     * are off.
     */
    public boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * The null check covers calls made before initCenter() has created the client.
     */
    private void closeGPS() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * Stops the location client, unregisters the listener and drops the listener reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeGPS();
        mLocClient.unRegisterLocationListener(myListener);
        myListener = null;
    }

    /**
     * Dialog button listener that opens the system screen for location source settings.
     */
    public class myListenr implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }
}
