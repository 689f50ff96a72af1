/*
 * Holds the fast fashion home response: one banner image and a list of items, each with a name,
 * description, booking count, icon and id. All values are String and can be filled only by
 * reflection, since there are getters but no setters.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

/**
 * 快时尚首页（fast-fasion/index）：头图和项目列表。
 */
public class FastFasionIndexBean {

    private BannerEntity banner;
    private List<ItemsEntity> items;

    public BannerEntity getBanner() {
        return banner;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class BannerEntity {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /** 一个项目：名称、介绍、已预约人数、图标和项目 id */
    public static class ItemsEntity {
        /**
         * itemId is a String here, while BookingItemsBean.Items keeps its itemId as an int.
         */
        private String itemId;
        private String name;
        private String desc;
        private String bookingNum;
        private String icon;

        public String getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getBookingNum() {
            return bookingNum;
        }

        public String getIcon() {
            return icon;
        }
    }
}
