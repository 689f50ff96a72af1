/*
 * Both fields stay null until filled by reflection, since the class has getters only.
 */
package com.app.choumei.hairstyle.bean;

/**
 * 美容与快时尚详情（beauty/beautyItem-info）：H5 详情页地址和项目名称。
 */
public class BeautyItemDetailsBean {

    private String contentUrl;
    private String name;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getName() {
        return name;
    }
}
