/*
 * Requests the calendar of bookable dates for one beautyId and passes the parsed list to the
 * attached BookingTimeActivity. getAvailableTime builds a calendar request with this presenter as
 * the callback and sends it through PortBusiness. The reply later arrives in disposeData, which
 * turns its "response" array into BookingCalenderBean objects and hands them to
 * view.showBookingCalender.
 */
package com.app.choumei.hairstyle.view.booking.presenter;

import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.base.BasePresenter;
import com.app.choumei.hairstyle.bean.BookingCalenderBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.view.booking.activity.BookingTimeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约时间Presenter
 */
public class BookingTimePresenter extends BasePresenter<BookingTimeActivity> {

    private static final String bookingCalender = "booking/" + EBusinessType.calendar;
    /**
     * 获取可用预约时间
     */
    public void getAvailableTime(int beautyId, boolean isShowLoading) {
        RequestEntity request = new RequestEntity(EBusinessType.calendar, this);
        // Host code 1020 and the "booking/" URL prefix select the endpoint together with the
        // calendar business type.
        request.setHost(1020);
        request.setUrlCut("booking/");
        MyBean param = request.getRequestParam();
        param.put("beautyId", beautyId);
        param.put("_@isShowLoading", isShowLoading);

        // The second argument is the bookingCalender constant, built from the "booking/" prefix
        // plus the calendar business type.
        PortBusiness.getInstance().startBusiness(request, bookingCalender);
    }

    @Override
    public void disposeData(JSONObject jsonStr, Object session) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<BookingCalenderBean>>() {
        }.getType();
        JSONArray response = jsonStr.optJSONArray("response");
        // If "response" is missing or not an array, the code parses "[]" instead, so
        // showBookingCalender receives an empty list rather than null.
        List<BookingCalenderBean> dates = gson.fromJson(response == null ? "[]" : response.toString(), listType);
        view.showBookingCalender(dates);
    }
}
