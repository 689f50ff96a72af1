// Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient made it. Without a
// fix the coordinates are 0 and the address is null.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String addrStr;
    String district;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The full address, or null when none is known. */
    public String getAddrStr() {
        return addrStr;
    }

    /** 区/县, or null when none is known. */
    public String getDistrict() {
        return district;
    }
}
