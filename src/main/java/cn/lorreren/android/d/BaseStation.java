/*
 * Keeps three int readings, lac, cid and rssi, filled through its setters, and toJson copies them
 * into a new JSONObject under the keys bs_lac, bs_cid and bs_rssi.
 */
package cn.lorreren.android.d;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStation {
    private final String TAG = BaseStation.class.getSimpleName();

    /**
     * A field whose setter was never called stays 0 and is still written by toJson.
     */
    private int         lac;
    private int         cid;
    private int         rssi;

    /***
     * BaseStation转JSON
     * @return JSONObject
     */
    public final JSONObject toJson() {
        JSONObject baseStationJson = new JSONObject();
        try {
            baseStationJson.put("bs_lac", lac);
            baseStationJson.put("bs_cid", cid);
            baseStationJson.put("bs_rssi", rssi);
        } catch (JSONException e) {
            cn.lorreren.android.f.e.d(TAG, "baseStation转JSON出错");
            if (cn.lorreren.android.f.e.r) {
                e.printStackTrace();
            }
            // On a JSONException the partly filled object is dropped, so callers of toJson must
            // handle null.
            baseStationJson = null;
            return baseStationJson;
        }
        return baseStationJson;
    }

    public final void setLac(int lac) {
        this.lac = lac;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
