// Stand-in for the Baidu location SDK's LocationClient. start() reads Android's last known fix
// (GPS, then network), adds the address from android.location.Geocoder when the options ask for
// it and the geocoder answers, and hands the result to the registered listeners on the main
// thread, once per start(). Without a fix the listeners get a BDLocation with no address, as the
// real SDK reports a failed fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    /** Drops a fix not yet delivered. */
    public void stop() {
        handler.removeCallbacks(locate);
    }

    private void locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        BDLocation location = new BDLocation();
        if (fix != null) {
            location.latitude = fix.getLatitude();
            location.longitude = fix.getLongitude();
            if (option.needAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(location.latitude, location.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        location.addrStr = found.get(0).getAddressLine(0);
                        location.district = found.get(0).getSubLocality();
                    }
                } catch (IOException e) {
                    // no geocoder service: the fix goes out without an address
                }
            }
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
