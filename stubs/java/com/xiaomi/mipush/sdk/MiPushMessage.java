// Stand-in for the Xiaomi push SDK's MiPushMessage: a pushed message (title, description, content,
// alias) handed to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Only four fields; the SDK's MiPushMessage also has topic, user account and more.
 */
public class MiPushMessage implements Serializable {
    private String title;
    private String description;
    private String content;
    private String alias;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
