// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

/**
 * The stack of pages. An entry is {key, Activity}; the Activity is null while the page is
 * pending (started, not yet created). Keys are the pages' class names. Pages register through
 * onPageCreate / onPageDestroy (BaseActivity's onCreate / onDestroy). Every call comes from the
 * main thread.
 */
public class PageManage {
    private static class Page {
        final String key;
        Activity activity;

        Page(String key) {
            this.key = key;
        }
    }

    private static final ArrayList<Page> STACK = new ArrayList<>();
    /** Keys of pending entries removed before their page was created: that page finishes at once. */
    private static final ArrayList<String> DROPPED = new ArrayList<>();
    private static Context appContext;

    /** Attaches the page to the top pending entry of its key, else pushes it. */
    public static void onPageCreate(Activity activity) {
        if (activity.getApplicationContext() != appContext) {
            // A new Application is a new process (under Robolectric, a new test): no old pages.
            appContext = activity.getApplicationContext();
            STACK.clear();
            DROPPED.clear();
        }
        String key = activity.getClass().getName().intern();
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Page p = STACK.get(i);
            if (p.activity == null && p.key.equals(key)) {
                p.activity = activity;
                return;
            }
        }
        if (DROPPED.remove(key)) {
            activity.finish();
            return;
        }
        Page p = new Page(key);
        p.activity = activity;
        STACK.add(p);
    }

    /** Removes the page's entry, if it is still in the stack. */
    public static void onPageDestroy(Activity activity) {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).activity == activity) {
                STACK.remove(i);
                return;
            }
        }
    }

    public static void toPage(String key) {
        toPage(key, null);
    }

    /** Opens a new instance of page key on top; the caller usually pops itself next. */
    public static void toPage(String key, Intent intent) {
        open(key, intent);
    }

    public static void toPageKeepOldPageState(String key) {
        open(key, null);
    }

    /** Opens page key on top; the current page stays beneath. */
    public static void toPageKeepOldPageState(String key, Intent intent) {
        open(key, intent);
    }

    /** Opens a new instance even when key is already in the stack. */
    public static void toPageAllowRepeat(String key) {
        open(key, null);
    }

    /** Finishes the top page and removes it at once. */
    public static void goBack() {
        if (!STACK.isEmpty()) drop(STACK.remove(STACK.size() - 1));
    }

    /** Finishes every page above the top-most entry of key; an unknown or null key acts as goBack. */
    public static void goBack2PageDataKey(String key) {
        int i = indexOf(key, STACK.size() - 1);
        if (i < 0) {
            goBack();
            return;
        }
        while (STACK.size() > i + 1) drop(STACK.remove(STACK.size() - 1));
    }

    /** Removes and finishes the page just beneath the top one. */
    public static void popTobPage() {
        if (STACK.size() >= 2) drop(STACK.remove(STACK.size() - 2));
    }

    /** Removes and finishes the pages beneath the top one, down to and including the top-most key; unknown key: nothing. */
    public static void popTobPageList(String key) {
        int i = indexOf(key, STACK.size() - 2);
        while (i >= 0 && STACK.size() - 2 >= i) drop(STACK.remove(STACK.size() - 2));
    }

    /** The key of the page beneath the top one, or null. */
    public static String getBackPageKey() {
        return STACK.size() >= 2 ? STACK.get(STACK.size() - 2).key : null;
    }

    /** The top live page, or null. */
    public static Activity getCurrentPage() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).activity != null) return STACK.get(i).activity;
        }
        return null;
    }

    private static int indexOf(String key, int from) {
        for (int i = from; i >= 0; i--) {
            if (STACK.get(i).key.equals(key)) return i;
        }
        return -1;
    }

    private static void drop(Page p) {
        if (p.activity != null) {
            p.activity.finish();
        } else {
            DROPPED.add(p.key);
        }
    }

    /** Starts page key from the current page (the caller's extras kept) and pushes it as pending. */
    private static void open(String key, Intent intent) {
        Activity current = getCurrentPage();
        Context context = current != null ? current : appContext;
        if (context == null) {
            Log.w("PageManage", "no page has opened yet to start " + key + " from");
            return;
        }
        Intent i = intent == null ? new Intent() : new Intent(intent);
        i.setClassName(context, key);
        boolean held;
        try {
            Class.forName(key);
            held = i.resolveActivityInfo(context.getPackageManager(), 0) != null;
        } catch (ClassNotFoundException e) {
            held = false;
        }
        if (!held) {
            Log.w("PageManage", "the app holds no page " + key);
            return;
        }
        if (current == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        STACK.add(new Page(key));
        context.startActivity(i);
    }
}
