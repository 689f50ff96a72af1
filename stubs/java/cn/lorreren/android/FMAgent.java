// Stand-in for the device-fingerprint SDK's FMAgent: onEvent gives the device token (the SDK's
// "black box"), here a digest of the device id: Settings.Secure.ANDROID_ID, or a random id made
// once and kept in the prefs file "FMAgent" when the device has none. No data leaves the device.
package cn.lorreren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FMAgent {

    /** The real SDK starts collecting here and picks its live or test server; the stand-in needs neither. */
    public static void init(Context context, boolean production) {
    }

    public static String onEvent(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            SharedPreferences sp = context.getSharedPreferences("FMAgent", Context.MODE_PRIVATE);
            id = sp.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("id", id).commit();
            }
        }
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
