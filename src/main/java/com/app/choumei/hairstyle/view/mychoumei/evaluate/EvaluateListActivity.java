/*
 * Holds only the static flag isFefresh, starting false and shared across the whole process.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate;

/**
 * 我的评价列表。这一页不在本应用里，代码只用到它的刷新标志：发表评价后置为 true，
 * 列表回到前台时据此重新加载。
 */
public class EvaluateListActivity {
    public static boolean isFefresh = false;
}
