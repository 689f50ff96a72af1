/*
 * Forwards each Baidu location result unchanged to the listener passed to its constructor, so a
 * page receives locations through its own small interface.
 */
package com.app.choumei.hairstyle.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位回调：把定位结果交给页面
 */
public class MyLocationListenner implements BDLocationListener {

    public interface addAddressResultListener {
        void getAddress(BDLocation location);
    }

    private final addAddressResultListener listener;

    public MyLocationListenner(addAddressResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null listener fails here on the first location, not at construction.
        listener.getAddress(location);
    }
}
