/*
 * Holds the app's shared user state and starts its account, cart, payment, location and
 * invitation-code requests. Each request method builds a RequestEntity with an IBusinessHandle
 * callback, fills its parameter bean and hands it to PortBusiness. Most callbacks forward results
 * to a handle supplied by the caller. Static fields hold values many screens read, such as the
 * cart count and the zone list. The singleton from getInstance keeps the token-refresh counter,
 * the request to replay after a refresh, and the payment SDK objects. Error codes go through
 * setErrorCodeFilter, which either refreshes the access token through requestRefreshToken or
 * clears the stored user and opens the login page.
 */
package com.app.choumei.hairstyle.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.anaf.manage.DataManage;
import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.alipay.sdk.app.PayTask;
import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.map.MyLocationListenner;
import com.app.choumei.hairstyle.pay.Result;
import com.app.choumei.hairstyle.util.GroupPreference;
import com.app.choumei.hairstyle.util.UserPreference;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户业务管理
 */
public class LocalBusiness {
    private static final String TAG = "LoginBusiness";
    /**
     * Server result codes that setErrorCodeFilter compares against: ACCESS_TOKEN_ERROR and
     * ACCESS_TOKEN_OVER_TIME start a token refresh, and MUST_LOGOUT wipes the local user and opens
     * the login page.
     */
    public final static String ACCESS_TOKEN_ERROR = "10689";
    public final static String ACCESS_TOKEN_OVER_TIME = "10609";
    public final static String MUST_LOGOUT = "11016";

    // 用户数据
    public static String CurrentUserProtraitUrl = "";
    // 用户当前位置
    public static String MyLocation = "";
    /**
     * These static values live for the whole process, not for the LocalBusiness instance, so
     * exit() does not reset them.
     */
    public static String city = "";
    public static String region = "";
    public static String shopIdInView = "";
    public static String itemIdInView = "";
    public static String bountySn = "";
    public static String MyInvitationCode = "";
    private static String searchCodeResult = "";
    /**
     * Baidu location client created by IniteLocalAddr and stopped by ClearGPS; because it is
     * static, ClearGPS can reach it without the Activity that started it.
     */
    private static LocationClient mLocClient;//百度地图  位置服务
    public static MyLocationListenner myListener;//百度地图自带的接口实例
    public static int ttid = 0;
    /**
     * Cart item count, overwritten from totalQuantity by requestShoppingcartNums; it is set to 0,
     * together with shopcartNums, whenever the local user is cleared.
     */
    public static int shopCartNum = 0;
    public static int shopcartNums = 0;
    private static LocalBusiness localBusiness;
    public static JSONObject cityData = null;
    /**
     * Receives the response array from GetRequestZone and stays null until such a request
     * succeeds.
     */
    public static JSONArray ZoneArray = null;
    public static boolean isBackToHome = false;
    public static boolean isANewGroupUser = false;
    public static String startTime = "";
    public static int requestNum = 0;
    public static String bookingDetailName = "";

    public double latitude;
    public double longitude;

    // 用户是否已登录
    public boolean isLogin(Context context) {
        // Logged in only when both the stored user id and the stored access token are non-empty; a
        // user id without a token counts as logged out.
        return !TextUtils.isEmpty(getUserId(context)) && !TextUtils.isEmpty(UserPreference.getAccesstoken(context));
    }

    //微信、支付宝、银联对应数值
    public static final int WECHAT_PAY = 0;
    /**
     * Values for the payWay argument of requestOtherPay; any other value sets neither a host nor a
     * URL segment on that request.
     */
    public static final int ALIPAY_PAY = 1;
    public static final int BANK_PAY = 2;

    public LocalBusiness() {
    }

    /**
     * Lazily creates the shared instance; the refresh counter, the replay request and the payment
     * handlers live on this object, not in static fields.
     */
    public static LocalBusiness getInstance() {
        if (localBusiness == null) {
            localBusiness = new LocalBusiness();
        }
        return localBusiness;
    }

    /**
     * Drops the singleton while the static fields keep their values; the next getInstance builds a
     * fresh instance whose refresh counter starts again at 1.
     */
    public void exit() {
        localBusiness = null;
    }

    // 请求网络失败 服务器错误不提示；其他错误码提示框提示
    public void setNoConnection(Context context, String code, String info) {
        // Codes "500" and "304" stay silent; every other code, including null, shows info as a
        // toast.
        if (!"500".equals(code) && !"304".equals(code)) {
            DialogUtils.showToast(context, info);
        }
    }

    public String getMyInvitationCode() {
        return MyInvitationCode;
    }

    // 返回用户userId
    public String getUserId(Context context) {
        return UserPreference.getUserId(context);
    }

    /**
     * Always returns an empty string.
     */
    public String getAgent(Context context){
        return "";
    }

    //是否是集团
    public boolean isGroupUser(Context cxt) {
        // True only when the stored status is exactly "1"; any other value, including null, counts
        // as not in a group.
        return TextUtils.equals("1", GroupPreference.getStatus(cxt));
    }

    //所属集团
    public String getGroupName(Context cxt) {
        return GroupPreference.getCompanyName(cxt);
    }

    //是否第一次加入集团
    public boolean isFirstJoinGroup(Context cxt) {
        return GroupPreference.isFirstJoin(cxt);
    }

    // 获取购物车数量
    public void requestShoppingcartNums(final Context context, final IBusinessHandle handle, boolean isShowLoading) {
        // Does nothing when logged out, so in that case handle receives no callback at all.
        if (isLogin(context)) {
            RequestEntity requestEntity = new RequestEntity(EBusinessType.quantity,
                    new IBusinessHandle() {
                        @Override
                        public Context getContext() {
                            return context;
                        }

                        @Override
                        public void onSucceed(EBusinessType eBusinessType,
                                              boolean isChache, JSONObject jsonObject, Object object) {
                            // The loading indicator is closed on success, error and cancel alike,
                            // because the request may have been started with isShowLoading set to
                            // true.
                            com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
                            if (jsonObject != null) {
                                JSONObject responseJson = jsonObject.optJSONObject("response");
                                if (responseJson != null) {
                                    // optInt yields 0 when totalQuantity is absent, so a response
                                    // without it resets the cached count to 0.
                                    shopCartNum = responseJson.optInt("totalQuantity");
                                }
                            }
                            if (handle != null) {
                                handle.onSucceed(eBusinessType, isChache, jsonObject, object);
                            }
                        }

                        @Override
                        public void onErrorResult(EBusinessType businessType,
                                                  String recode, String redesc, Object object) {
                            com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
                            if (handle != null) {
                                handle.onErrorResult(businessType, recode, redesc, object);
                            }
                        }

                        @Override
                        public void onCancel(EBusinessType eBusinessType, Object object) {
                            // Cancel closes the loading indicator but is not forwarded to handle.
                            com.app.choumei.hairstyle.util.DialogUtils.getInstance().closeLoading();
                        }
                    });
            requestEntity.setHost(1020);
            requestEntity.setUrlCut("cart/");
            MyBean bean = requestEntity.getRequestParam();
            bean.put("userId", getUserId(context));
            // The caller's loading choice travels in the parameter bean under the _@isShowLoading
            // key, not as a separate argument.
            bean.put("_@isShowLoading", isShowLoading);
            PortBusiness.getInstance().startBusiness(requestEntity, "shopcartNumsShopcart");
        }
    }

    // 其他支付方式 微信支付、支付宝支付、银联支付
    public void requestOtherPay(final Activity activity, final int payWay,
                                final boolean isMission, final boolean isSingleOrder, final String orderSn,
                                final String payAmount, final IBusinessHandle handle) {
        // Success is forwarded to handle first and only then is the chosen SDK launched; for
        // BANK_PAY the callback only forwards the server response and launches nothing.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.place, new IBusinessHandle() {
            @Override
            public void onSucceed(EBusinessType eBusinessType, boolean isChache,
                                  JSONObject jsonObject, Object object) {
                handle.onSucceed(eBusinessType, isChache, jsonObject, object);
                JSONObject responseJson = jsonObject.optJSONObject("response");
                if (responseJson != null) {
                    if (payWay == WECHAT_PAY) {
                        // For WeChat, the order number and both flags are stored after the client
                        // is launched, so they can later be read back under
                        // PageDataKey.wechatPayResult.
                        toWechatPay(activity, responseJson);
                        // 保存微信数据
                        setWechatResultInfo(orderSn, isSingleOrder, isMission);
                    } else if (payWay == ALIPAY_PAY) {
                        // The Alipay order string is taken from the response field named package
                        // and passed unchanged to PayTask.pay.
                        String ordersn = responseJson.optString("package");
                        toAlipay(activity, ordersn);
                    }
                }
            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String recode,
                                      String redesc, Object object) {
                handle.onErrorResult(eBusinessType, recode, redesc, object);
                // The error goes to the caller first and then through setErrorCodeFilter, which
                // may refresh the token or log the user out.
                setErrorCodeFilter(activity, recode, redesc);
            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object object) {
                handle.onCancel(eBusinessType, object);
            }

            @Override
            public Context getContext() {
                return activity;
            }
        });

        if (payWay == WECHAT_PAY) {
            requestEntity.setHost(1020);
            requestEntity.setUrlCut("wechat/");
        } else if (payWay == ALIPAY_PAY) {
            requestEntity.setHost(1020);
            requestEntity.setUrlCut("alipay/");
            // The Alipay handler is created before the request is sent, so it already holds the
            // order number, amount and flags when the pay thread posts the SDK result. Because it
            // is a Handler built on the calling thread, its handleMessage runs on that thread's
            // looper.
            alipayReturn = new AlipayHandler(activity);
            // 保存支付成功所需数据
            alipayReturn.setSuccessInfo(orderSn, payAmount, isSingleOrder, isMission);
        } else if (payWay == BANK_PAY) {
            requestEntity.setHost(1020);
            requestEntity.setUrlCut("payeco/");
        }
        MyBean bean = requestEntity.getRequestParam();
        // Only one order key is sent, and isMission is checked before isSingleOrder. Example:
        // isMission true with isSingleOrder true sends beautySn; both false sends shopcartsn.
        if (isMission) {
            bean.put("beautySn", orderSn);
        } else if (isSingleOrder) {
            bean.put("ordersn", orderSn);
        } else {
            bean.put("shopcartsn", orderSn);
        }
        bean.put("amount", payAmount);
        // This is a static-style lookup through the singleton; it reads the same stored user id as
        // getUserId on any instance.
        bean.put("userId", getInstance().getUserId(activity));
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }

    // 微信支付
    private void toWechatPay(Context context, JSONObject responseJson) {
        // Copies each signing field from the server response into the WeChat request; optString
        // turns a missing field into an empty string instead of failing here.
        PayReq req = new PayReq();
        req.appId = responseJson.optString("appid");
        req.partnerId = responseJson.optString("partnerid");
        req.prepayId = responseJson.optString("prepayid");
        req.nonceStr = responseJson.optString("nonce");
        req.timeStamp = responseJson.optString("timestamp");
        req.packageValue = responseJson.optString("package");
        req.sign = responseJson.optString("sign");
        // A new API object is created for each payment from the app id in the response, replacing
        // any earlier one in wechatApi.
        wechatApi = WXAPIFactory.createWXAPI(context, req.appId);

        // 微信客户端支持支付的最低SDK版本
        boolean isPaySupported = wechatApi.getWXAppSupportAPI() >= 570425345;
        // Below the version threshold no payment request is sent, and the user only sees a toast.
        if (isPaySupported) {
            wechatApi.unregisterApp();
            wechatApi.sendReq(req);
        } else {
            DialogUtils.showToast(context, R.string.please_install_wechat);
        }
    }

    // 设置微信支付成功后跳转的信息
    private void setWechatResultInfo(String ordersn, boolean isSingleOrder, boolean isMission) {
        // Stores the order number and both flags under PageDataKey.wechatPayResult, so they
        // outlive this call and can be read back by that key.
        MyBean bean = DataManage.LookupPageData(PageDataKey.wechatPayResult);
        bean.put("ordersn", ordersn);
        bean.put("isSingleItem", isSingleOrder);
        bean.put("isMission", isMission);
    }

    /**
     * Assigned by toWechatPay; it stays null until the first WeChat payment.
     */
    private IWXAPI wechatApi;

    // 支付宝支付
    private void toAlipay(final Activity activity, final String ordersn) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // string goes back through alipayReturn with what = 1, which matches SDK_PAY_FLAG; if
        // alipayReturn is null, the result is dropped.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(ordersn);
                if (alipayReturn != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    alipayReturn.sendMessage(msg);
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Assigned by requestOtherPay only for ALIPAY_PAY and replaced on each new Alipay order.
     */
    private AlipayHandler alipayReturn = null;

    /**
     * Receives the Alipay result on the thread that created it and shows a toast for the outcome.
     * On success it also opens the result page, using the order data saved by setSuccessInfo.
     */
    private class AlipayHandler extends Handler {
        public static final int SDK_CHECK_FLAG = 2;
        public static final int SDK_PAY_FLAG = 1;
        private Context context;
        private String ordersn;
        private String payAmount;
        private boolean isSingleItem;
        private boolean isMission;

        public AlipayHandler(Context context) {
            this.context = context;
        }

        /**
         * Must run before the pay result arrives, because paySuccess reads these fields.
         */
        public void setSuccessInfo(String ordersn, String payAmount, boolean isSingleItem, boolean isMission) {
            this.ordersn = ordersn;
            this.payAmount = payAmount;
            this.isSingleItem = isSingleItem;
            this.isMission = isMission;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;
                    // Status "9000" is treated as success. "6001" shows a cancelled message and
                    // "8000" a pending-confirmation message. Any other status, including a missing
                    // one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DialogUtils.showToast(context, R.string.msg_pay_success);
                        paySuccess();
                        PageManage.popTobPage();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            DialogUtils.showToast(context, "支付已取消！");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            DialogUtils.showToast(context, R.string.msg_pay_faild);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    DialogUtils.showToast(context, "检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * 支付成功后跳转处理
         */
        private void paySuccess() {
            // isMission picks the booking result page, otherwise the payment success page; both
            // pages get the same isSingleOrder and orderSn extras.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSingleOrder", isSingleItem);
            bundle.putString("orderSn", ordersn);
            intent.putExtras(bundle);

            if (isMission) {
                PageManage.toPage(PageDataKey.bookingResult, intent);
            } else {
                PageManage.toPage(PageDataKey.paymentSuccessActivity, intent);
            }
        }
    }

    /**
     * The request to send again after a successful token refresh; requestRefreshToken replays
     * whatever setRequestAgain stored last.
     */
    private RequestEntity requestAgainEntity;

    public void setRequestAgain(RequestEntity entity) {
        requestAgainEntity = entity;
    }

    public RequestEntity getRequestAgainEntity() {
        return requestAgainEntity;
    }

    // Token 刷新
    public void requestRefreshToken(final Context context) {
        // 刷新Token
        String refreshtoken = UserPreference.getRefreshtoken(context);
        // With an empty refresh token no refresh is possible, so the else branch logs the user out
        // right away.
        if (!TextUtils.isEmpty(refreshtoken)) {
            RequestEntity requestEntity = new RequestEntity(EBusinessType.getAccessTokenByRefreshToken, new IBusinessHandle() {
                @Override
                public void onSucceed(EBusinessType eBusinessType,
                                      boolean isChache, JSONObject jsonObject, Object object) {
                    // Any response resets the attempt counter to 1, so the limit in
                    // setErrorCodeFilter only counts refreshes that were started before one of
                    // them answered.
                    accessTokenRefreshNum = 1;
                    if (jsonObject != null) {
                        JSONObject responseJson = jsonObject.optJSONObject("response");
                        if (responseJson != null) {
                            String accesstoken = responseJson.optString("accessToken");
                            UserPreference.setAccessToken(context, accesstoken);
                            // The new token is stored before the saved request is replayed; if the
                            // reply has no response object, neither the token update nor the
                            // replay happens.
                            PortBusiness.getInstance().startBusiness(getRequestAgainEntity(), null);
                        }
                    }
                }

                @Override
                public void onErrorResult(EBusinessType businessType,
                                          String recode, String redesc, Object object) {
                    accessTokenRefreshNum = 1;
                    // Only code "10614" logs the user out. Other refresh errors stay silent, and
                    // the failed request is not replayed.
                    if (TextUtils.equals(recode, "10614")) {
                        DialogUtils.showToast(context, redesc);
                        //token错误-> 跳转到登陆页
                        UserPreference.clearUser(context);
                        UserPreference.setIsFristOpenFastCut(context, false);
                        GroupPreference.clearGroup(context);
                        shopCartNum = 0;
                        shopcartNums = 0;
                        PageManage.toPageKeepOldPageState(PageDataKey.login);
                    }
                }

                @Override
                public void onCancel(EBusinessType eBusinessType, Object object) {

                }

                @Override
                public Context getContext() {
                    return context;
                }
            });
            requestEntity.setHost(1020);
            MyBean bean = requestEntity.getRequestParam();
            bean.put("userId", getUserId(context));
            bean.put("refreshToken", refreshtoken);
            bean.put("_@isShowLoading", false);
            PortBusiness.getInstance().startBusiness(requestEntity, null);
        } else {
            //token错误-> 跳转到登陆页
            accessTokenRefreshNum = 1;
            // Runs the same logout steps as accessTokenToClearLocalUserInfo, but without a toast.
            UserPreference.clearUser(context);
            UserPreference.setIsFristOpenFastCut(context, false);
            GroupPreference.clearGroup(context);
            shopCartNum = 0;
            shopcartNums = 0;
            PageManage.toPageKeepOldPageState(PageDataKey.login);
        }
    }

    // Token刷新次数
    private int accessTokenRefreshNum = 1;

    // 错误提示信息 接口规定的错误码进行过滤
    public void setErrorCodeFilter(final Context context, final String recode, final String redesc) {
        // MUST_LOGOUT shows the message and logs out at once, the two token codes try a refresh,
        // and every other code is shown as a toast.
        if (TextUtils.equals(recode, MUST_LOGOUT)) {
            DialogUtils.showToast(context, redesc);
            accessTokenToClearLocalUserInfo(context);
        } else if (TextUtils.equals(recode, ACCESS_TOKEN_ERROR) || TextUtils.equals(recode, ACCESS_TOKEN_OVER_TIME)) {
            // A refresh is tried while the counter is at most 5, and the counter rises after each
            // try. Trace: if no refresh answers in between, five token errors move the counter
            // from 1 to 6, and the sixth error logs out. Because the refresh callbacks reset it to
            // 1, a series of single failures that each get an answer never reaches the limit.
            if (accessTokenRefreshNum <= 5) {
                requestRefreshToken(context);
                accessTokenRefreshNum += 1;
            } else {
                accessTokenToClearLocalUserInfo(context);
            }
        } else {
            DialogUtils.showToast(context, redesc);
        }
    }

    // 清除本地登录的用户信息
    private void accessTokenToClearLocalUserInfo(Context context) {
        //token错误-> 跳转到登陆页
        accessTokenRefreshNum = 1;
        //清除本地记录
        UserPreference.clearUser(context);
        // Ends by zeroing both cart counts and opening the login page while keeping the current
        // page's state.
        UserPreference.setIsFristOpenFastCut(context, false);
        GroupPreference.clearGroup(context);
        shopCartNum = 0;
        shopcartNums = 0;
        PageManage.toPageKeepOldPageState(PageDataKey.login);
    }

    /**
     * Sends a device registration request without a loading indicator; its callbacks ignore every
     * outcome.
     */
    public void requestDeviceReg(final Context context) {
        RequestEntity requestEntity = new RequestEntity(EBusinessType.reg, new IBusinessHandle() {
            @Override
            public void onSucceed(EBusinessType eBusinessType, boolean isChache, JSONObject jsonObject, Object o) {

            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String errorCode, String errorInfo, Object o) {

            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object o) {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        requestEntity.setHost(1020);
        requestEntity.setUrlCut("account/device-");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("_@isShowLoading", false);
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }

    /**
     * Stores the response array in ZoneArray before forwarding success, so other screens can read
     * the zone list afterwards; type is sent as given.
     */
    public static void GetRequestZone(boolean isShowLoading, final IBusinessHandle handle, final Activity activity, int type) {
        RequestEntity requestEntity = new RequestEntity(EBusinessType.allArea, new IBusinessHandle() {
            @Override
            public void onSucceed(EBusinessType eBusinessType,
                                  boolean isChache, JSONObject jsonObject, Object o) {
                // optJSONArray gives null when response is missing or is not an array, and that
                // null replaces any earlier ZoneArray.
                ZoneArray = jsonObject.optJSONArray("response");

                if (handle != null) {
                    handle.onSucceed(eBusinessType, isChache, jsonObject, o);
                }
            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String errorCode, String errorInfo, Object o) {
                if (handle != null) {
                    handle.onErrorResult(eBusinessType, errorCode, errorInfo, o);
                }
            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object o) {

            }

            @Override
            public Context getContext() {
                return activity;
            }
        });
        requestEntity.setHost(1020);
        requestEntity.setUrlCut("location/");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("type", type);
        bean.put("_@isShowLoading", isShowLoading);
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }


    //百度地图初始化
    public static void IniteLocalAddr(Activity activity, MyLocationListenner.addAddressResultListener addresListener) {
        // Each call builds a new client and listener and overwrites both static references before
        // starting location updates with the chosen options.
        mLocClient = new LocationClient(activity);
        myListener = new MyLocationListenner(addresListener);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Unregisters the listener and then stops the client. The client reference stays set, so
     * restarting updates means calling IniteLocalAddr again, which brings a new listener.
     */
    public static void ClearGPS() {
        if (mLocClient != null) {
            if (myListener != null) {
                mLocClient.unRegisterLocationListener(myListener);
                myListener = null;
            }
            mLocClient.stop();
        }
    }

    /**
     * 是否为集团用户
     *
     * @param jsonObject 登录返回结果对象
     * @param context    上下文对象
     */
    public void setCompanyUser(Context context, JSONObject jsonObject) {
        // Group data is saved only when companyInfo is present and is a JSON object; optJSONObject
        // returns null for a non-object value, and both fallbacks clear the stored group.
        if (jsonObject != null && jsonObject.has("companyInfo")) {
            JSONObject companyInfoObject = jsonObject.optJSONObject("companyInfo");
            if (companyInfoObject != null) {
                JSONObject json = jsonObject.optJSONObject("companyInfo");
                // Only company id, name, url and logo are written here; the status that
                // isGroupUser reads is not set by this method.
                GroupPreference.setCompanyId(context, json.optString("companyId"));
                GroupPreference.setCompanyName(context, json.optString("companyName"));
                GroupPreference.setCompanyUrl(context, json.optString("companyUrl"));
                GroupPreference.setCompanyIcon(context, json.optString("companyLogo"));

            } else {
                GroupPreference.clearGroup(context);
            }

        } else {
            GroupPreference.clearGroup(context);
        }
    }
    /*
     获取美容中心数据
     */
    public static void getBeautyCenterInfo(boolean isShowLoading, Object session, final IBusinessHandle handle, final Activity activity) {
        // Passes session through to startBusiness, while most requests in this class pass null
        // there.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.beautyCenter, new IBusinessHandle() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public void onSucceed(EBusinessType EBusinessType, boolean isCache, JSONObject jsonObject, Object o) {

                if (handle != null) {
                    handle.onSucceed(EBusinessType, isCache, jsonObject, o);
                }
            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object o) {

            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String errorCode, String errorInfo, Object o) {
                if (handle != null) {
                    handle.onErrorResult(eBusinessType, errorCode, errorInfo, o);
                }
            }
        });
        requestEntity.setHost(1020);
        requestEntity.setUrlCut("semipermanent/");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("_@isShowLoading", isShowLoading);

        PortBusiness.getInstance().startBusiness(requestEntity, session);
    }


    /**
     * 获取预约订单详情
     */
    public void requestBookingOrderDetail(final Context context,
                                          String orderSn, String articleCodeId, final IBusinessHandle generalBackLookUp) {
        // Errors run through setErrorCodeFilter before they reach generalBackLookUp, so a token
        // error can start a refresh or a logout while the caller still receives the error.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.ticket,
                new IBusinessHandle() {
                    @Override
                    public Context getContext() {
                        return context;
                    }

                    @Override
                    public void onSucceed(EBusinessType EBusinessType,
                                          boolean isCache, JSONObject jsonObject, Object session) {
                        generalBackLookUp.onSucceed(EBusinessType, isCache,
                                jsonObject, session);
                    }

                    @Override
                    public void onCancel(EBusinessType EBusinessType,
                                         Object session) {
                        generalBackLookUp.onCancel(EBusinessType, session);
                    }

                    @Override
                    public void onErrorResult(EBusinessType EBusinessType,
                                              String errorCode, String errorMsg, Object session) {

                        setErrorCodeFilter(context, errorCode, errorMsg);
                        generalBackLookUp.onErrorResult(EBusinessType,
                                errorCode, errorMsg, session);
                    }
                });
        requestEntity.setHost(1020);
        requestEntity.setUrlCut("booking/");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("orderSn", orderSn);
        bean.put("articleCodeId", articleCodeId);
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }

    // 邀请码相关接口

    /**
     * 查询我的推荐码
     *
     * @param context
     * @param handle
     */
    public static void requestMyInvitationCode(final Context context, final IBusinessHandle handle) {
        // Static, so it reads the user id through getInstance(); no loading flag is put in the
        // bean.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.code, new IBusinessHandle() {
            @Override
            public void onSucceed(EBusinessType eBusinessType, boolean isChache, JSONObject jsonObject, Object o) {
                if (handle != null) {
                    handle.onSucceed(eBusinessType, isChache, jsonObject, o);
                }
            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String recode, String redesc, Object o) {
                if (handle != null) {
                    handle.onErrorResult(eBusinessType, recode, redesc, o);
                }
            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object o) {

            }

            @Override
            public Context getContext() {
                return context;
            }
        });


        requestEntity.setHost(1020);
        requestEntity.setUrlCut("user/my-recommended-");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("userId", getInstance().getUserId(context));
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }

    /**
     * 模糊搜索推荐码
     *
     * @param context
     * @param handle
     * @param code
     */
    public static void requestSearchInvitationCode(boolean isProgress, final Activity context, final IBusinessHandle handle, String code) {
        // Sends the typed code together with the user id; the caller's isProgress goes into the
        // bean under the loading flag key.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.query, new IBusinessHandle() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onSucceed(EBusinessType eBusinessType, boolean isChache, JSONObject jsonObject, Object o) {
                if (handle != null) {
                    handle.onSucceed(eBusinessType, isChache, jsonObject, o);
                }
            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object o) {

            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String recode, String redesc, Object o) {
                if (handle != null) {
                    handle.onErrorResult(eBusinessType, recode, redesc, o);
                }
            }
        });


        requestEntity.setHost(1020);
        requestEntity.setUrlCut("/recommended-code/");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("userId", getInstance().getUserId(context));
        bean.put("recommendedCode", code);
        bean.put("_@isShowLoading", isProgress);
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }

    /**
     * 激活码上传
     *
     * @param context
     * @param handle
     * @param code
     */
    public static void activationInvitationCode(boolean isProgress, final Activity context, final IBusinessHandle handle, String code, String type) {
        // Works like the search call but posts to recommended-code/ with an extra type value;
        // results go straight to handle without passing through setErrorCodeFilter.
        RequestEntity requestEntity = new RequestEntity(EBusinessType.submit, new IBusinessHandle() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onSucceed(EBusinessType eBusinessType, boolean isChache, JSONObject jsonObject, Object o) {
                if (handle != null) {
                    handle.onSucceed(eBusinessType, isChache, jsonObject, o);
                }
            }

            @Override
            public void onCancel(EBusinessType eBusinessType, Object o) {

            }

            @Override
            public void onErrorResult(EBusinessType eBusinessType, String recode, String redesc, Object o) {
                if (handle != null) {
                    handle.onErrorResult(eBusinessType, recode, redesc, o);
                }
            }
        });


        requestEntity.setHost(1020);
        requestEntity.setUrlCut("recommended-code/");
        MyBean bean = requestEntity.getRequestParam();
        bean.put("userId", getInstance().getUserId(context));
        bean.put("recommendedCode", code);
        bean.put("type", type);
        bean.put("_@isShowLoading", isProgress);
        PortBusiness.getInstance().startBusiness(requestEntity, null);
    }
}
