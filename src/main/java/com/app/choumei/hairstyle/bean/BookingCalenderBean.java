/*
 * One calendar day for booking; isFull is held as a String, not a boolean.
 */
package com.app.choumei.hairstyle.bean;

public class BookingCalenderBean {

    public String bookingDate;
    public String bookingWeek;
    public String displayDate;
    public String isFull;
}
