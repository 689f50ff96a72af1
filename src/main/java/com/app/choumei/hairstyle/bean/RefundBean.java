/*
 * Holds a refund request's amount, booking and order numbers, salon id and item type as public
 * Strings with matching getters and setters.
 */
package com.app.choumei.hairstyle.bean;

public class RefundBean {
    /**
     * Amount is capitalised, so setAmount assigns it without "this."; the field is also public and
     * can be written directly.
     */
    public String Amount;
    public String bookingSn;
    public String orderSn;
    public String salonId;
    public String itemType;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBookingSn() {
        return bookingSn;
    }

    public void setBookingSn(String bookingSn) {
        this.bookingSn = bookingSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getSalonId() {
        return salonId;
    }

    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
