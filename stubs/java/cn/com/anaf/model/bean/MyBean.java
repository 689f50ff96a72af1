// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.model.bean;

import java.util.LinkedHashMap;

/**
 * The parameter bag of requests and pages, in insertion order. Keys starting with "_@" are
 * control keys and are never sent.
 */
public class MyBean extends LinkedHashMap<String, Object> {

    public void putString(String key, String value) {
        put(key, value);
    }

    /** The value as text; "" when absent, never null. */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** A stored Boolean, or "true"/"false" text; otherwise def. */
    public boolean getBoolean(String key, boolean def) {
        Object value = get(key);
        if (value instanceof Boolean) return (Boolean) value;
        if ("true".equals(value) || "false".equals(value)) return Boolean.parseBoolean((String) value);
        return def;
    }
}
