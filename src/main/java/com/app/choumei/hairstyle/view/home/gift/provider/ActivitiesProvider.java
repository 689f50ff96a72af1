/*
 * Fetches the activity list through PortBusiness and parses the response's "main" array into
 * ActivityGiftBean objects. Their index values then go to ActivityGiftService, first to update the
 * local record and then to count the unread ones. The list and the count go to the caller's
 * callback, while server errors and cancellation both end in onError. One instance is shared, and
 * it is rebuilt when getInstance sees a different application context.
 */
package com.app.choumei.hairstyle.view.home.gift.provider;

import android.content.Context;

import com.app.choumei.hairstyle.bean.ActivityGiftBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.db.service.ActivityGiftService;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表：向服务器获取活动，记录到本地活动表，并算出未读活动数
 */
public class ActivitiesProvider {

    /**
     * Shared instance, replaced whenever getInstance is called with a different application
     * context.
     */
    private static ActivitiesProvider instance;
    private Context context;
    private ActivityGiftService service;

    public interface ActivitiesCallBack {
        void onSuccess(List<ActivityGiftBean> activitiesList, int unReadNum);

        void onError();
    }

    private ActivitiesProvider(Context context) {
        // Keeping the application context rather than the caller's keeps a long-lived singleton
        // from holding on to an activity.
        this.context = context.getApplicationContext();
        service = new ActivityGiftService(this.context);
    }

    public static ActivitiesProvider getInstance(Context context) {
        // Compared by identity: a new provider and service are built only when the application
        // context object differs from the stored one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ActivitiesProvider(context);
        }
        return instance;
    }

    public void getActivities(final ActivitiesCallBack callBack) {
        RequestEntity requestEntity = new RequestEntity(EBusinessType.active, new IBusinessHandle() {
            @Override
            public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json, Object session) {
                JSONObject response = json.optJSONObject("response");
                // Defaults to an empty list. A reply without "response" or "main" still calls the
                // service with an empty index array and reports an empty list.
                List<ActivityGiftBean> list = new ArrayList<ActivityGiftBean>();
                if (response != null && response.optJSONArray("main") != null) {
                    // Gson maps each element of "main" into an ActivityGiftBean through the
                    // TypeToken's generic list type.
                    list = new Gson().fromJson(response.optJSONArray("main").toString(),
                            new TypeToken<List<ActivityGiftBean>>() {}.getType());
                }
                String[] indexs = new String[list.size()];
                for (int i = 0; i < indexs.length; i++) {
                    indexs[i] = list.get(i).getIndex();
                }
                // The record is updated first, then queried for unread entries with the same
                // indexes. The callback's count is the size of what that query returns.
                service.updateActivityRecord(indexs);
                callBack.onSuccess(list, service.hasUnReadActivity(indexs).size());
            }

            @Override
            public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session) {
                callBack.onError();
            }

            @Override
            public void onCancel(EBusinessType businessType, Object session) {
                // Cancellation is reported as an error, so callers handle a single failure path.
                callBack.onError();
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        requestEntity.setHost(1020);
        requestEntity.setUrlCut("activity/");
        requestEntity.getRequestParam().put("_@isShowLoading", false);
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }
}
