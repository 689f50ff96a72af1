// Stand-in for the Baidu location SDK's options. Only the address flag changes what
// LocationClient does; mode, GPS, coordinate type and scan span are taken and not used (the
// stand-in reads the device's last known fix once per start() and passes its WGS84 coordinates on).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
