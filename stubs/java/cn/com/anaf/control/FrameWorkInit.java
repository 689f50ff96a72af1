// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.control;

import java.util.Properties;

/** The framework needs no set-up; the app calls this once with empty properties. */
public class FrameWorkInit {
    public static void init(Properties properties) {
    }
}
