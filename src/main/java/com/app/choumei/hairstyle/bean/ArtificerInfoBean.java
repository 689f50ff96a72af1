/*
 * Public-field holder for one artificer's profile, including like counts and a list of titled text
 * attachments.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

public class ArtificerInfoBean {
    public int artificerId;
    public String name;
    public String img;
    public String experience;
    public String position;
    public String signature;
    public int serviceTimes;
    public String beautyPhoneFormat;
    public String beautyCenterPhone;
    public int liked;
    public int likeNum;
    public String nation;
    public String nationImg;

    public List<Attachment> attachments;

    /**
     * Non-static inner class, so each Attachment is tied to an enclosing ArtificerInfoBean
     * instance.
     */
    public class Attachment {
        public String title;
        public String content;

    }
}
