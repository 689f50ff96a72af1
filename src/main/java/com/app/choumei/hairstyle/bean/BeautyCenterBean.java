/*
 * Holds a center's info sections, reusing BeautyItemInfoBean.TitleContentPics, plus a phone number
 * and share details (title, content, icon, url).
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

public class BeautyCenterBean {
    public List<BeautyItemInfoBean.TitleContentPics> centerInfo;

    public String phone;

    public Share share;

    public class Share {
        public String content;
        public String title;
        public String icon;
        public String url;

    }
}
