/*
 * Exposes the booking items response as public fields: a beauty id, the invitation flag, and
 * groups that each hold a type and their items. itemId is an int, so a missing id reads as 0.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

/**
 * booking/items 的 response：可预约的项目，按组
 */
public class BookingItemsBean {

    public String beautyId;
    /** "Y" 需校验邀请码，"N" 不显示邀请码 */
    public String recommendEnable;
    public List<Groups> groups;

    public static class Groups {
        public String groupName;
        public String groupInfo;
        /** "SPM" 或 "FFA" */
        public String groupType;
        public List<Items> items;
    }

    public static class Items {
        public int itemId;
        public String itemName;
        /** 数字文本 */
        public String itemLevel;
    }
}
