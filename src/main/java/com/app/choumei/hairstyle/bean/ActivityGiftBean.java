/*
 * Carries one activity entry: what it shows (name, images, content, link), an edit time, and a
 * separate set of fields for sharing it. The class has only getters and no constructor that takes
 * values, so outside code can fill its fields only by reflection.
 */
package com.app.choumei.hairstyle.bean;

/**
 * 活动（v1/activity/active.html 的 response.main 中的一项），index 是活动标识
 */
public class ActivityGiftBean {

    private String index;
    private String name;
    private String img;
    private String thumb;
    private String content;
    private String url;
    /**
     * A missing editTime reads as 0, while missing String fields read as null.
     */
    private int editTime;
    private String shareContent;
    private String shareName;
    private String shareImg;
    private String shareUrl;

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getEditTime() {
        return editTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareName() {
        return shareName;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
