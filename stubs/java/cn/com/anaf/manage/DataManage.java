// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.manage;

import cn.com.anaf.model.bean.MyBean;

import java.util.ArrayList;
import java.util.HashMap;

/** Page data: a stack of beans per page key; the top one is the data of the page opened next. */
public class DataManage {
    private static final HashMap<String, ArrayList<MyBean>> DATA = new HashMap<>();

    /** The top bean of page key, created and pushed when there is none. */
    public static MyBean LookupPageData(String key) {
        ArrayList<MyBean> beans = DATA.get(key);
        return beans == null || beans.isEmpty() ? advanceCreatAndPushData(key) : beans.get(beans.size() - 1);
    }

    /** Pushes a new bean for page key and returns it. */
    public static MyBean advanceCreatAndPushData(String key) {
        MyBean bean = new MyBean();
        DATA.computeIfAbsent(key, k -> new ArrayList<>()).add(bean);
        return bean;
    }

    /** Drops a page's own bean (BaseActivity.onDestroy), so a later instance starts afresh. */
    public static void releasePageData(String key, MyBean data) {
        ArrayList<MyBean> beans = DATA.get(key);
        if (beans != null) beans.removeIf(b -> b == data);
    }
}
