/*
 * Data for a booking confirmation: amounts and counts as Strings, a list of named charges, and
 * item groups that each hold a list of items.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

public class BookingConfirmBean {

    public String totalQuantity;
    public String totalAmount;
    public String orderSn;
    public String bookerName;
    public String bookerPhone;
    public String bookingDate;
    public String recommendedCode;
    public String beautyId;
    public String payableAmount;
    public String thirdpayAmount;
    public String userBalance;

    public List<Charge> charges;

    public List<Group> groups;

    public static class Charge {
        public String chargeName;
        public String chargeAmount;
    }

    /**
     * Groups nest items, so a confirmation's items are reached through groups and then each
     * group's items list.
     */
    public static class Group {
        public String groupType;
        public String groupName;

        public List<Item> items;

    }

    public static class Item {
        public int itemId;
        public String itemName;
    }
}
