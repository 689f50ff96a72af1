// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.control;

/** Framework switches. Analog (mock) data is never served: requests always go to the network. */
public class ConfigKey {
    public static boolean useAnologData;

    public static void setUseAnologData(boolean use) {
        useAnologData = use;
    }
}
