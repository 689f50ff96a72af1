// Stand-in for the Umeng social SDK's Log: only its switch for the SDK's own logging is used.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
