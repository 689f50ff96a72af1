/*
 * Request entity whose onStartBusiness fills the inherited requestParam map with signed data, the
 * loading flag, the data key and the final "_@url" before the request is sent. Index requests that
 * are not GET get an envelope (ver, time, from, to, type, seq, body) signed under the "code" key,
 * and their URL has no query string. Every other business type gets a token and, when logged in, a
 * userId, signed under the "request" key. Their URL is under "v1/", with a query string of device
 * headers plus an MD5 sign built by getRequestParam. setHost, setUrlCut and setRequest are only
 * read inside onStartBusiness, so they must be called before the request starts.
 */
package com.app.choumei.hairstyle.inject;

import android.text.TextUtils;

import cn.com.anaf.inject.FRequestEntity;
import cn.com.anaf.manage.PageManage;
import cn.lorreren.android.FMAgent;

import com.alipay.sdk.encrypt.MD5;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.util.DeviceUtils;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.NetworkUtils;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.util.Util;

import org.json.JSONObject;

public class RequestEntity extends FRequestEntity<EBusinessType> {
	public static final String jsonParamKey = "code";//源目录json验签
    public static final String jsonParamKeyV1 = "request";//1.0目录json验签
    
    /**
     * Passed to UrlConst.getPortUrl to choose the base address.
     */
    private int host = 0;
    /**
     * Inserted between the base address and the business type name in the URL.
     */
    private String cutPath = "";
    /**
     * to, type and body are used only by the Index envelope.
     */
    private String to="";
    private String type="";
    private JSONObject body=null;

    
    
    public RequestEntity(EBusinessType businessType, IBusinessHandle businessHandle) {
        super(businessType, businessHandle);
    }

    public RequestEntity(EBusinessType businessType, IBusinessHandle businessHandle, ListRequestParams listRequestParams) {
        super(businessType, businessHandle, listRequestParams);
    }

    /**
     * 设置接口对應URL
     * @param host
     */
    public void setHost(int host) {
        this.host = host;
    }

    /**
     * 设置地址裁取
     * @param path
     */
    public void setUrlCut(String path) {
        this.cutPath = path;
    }

    /**
     * 设置业务参数，接口传值<br/>
     * 如果存在必填项，需要先完成赋值
     * @param to
     * @param type
     * @param body
     */
    public void setRequest(String to,String type,JSONObject body){
    	this.to = to;
    	this.type = type;
    	this.body = body;
    }
    
    /**
     * 设置接口请求入参是json
     * @param request
     */
    public void setRequest(JSONObject request){
    	this.body = request;
    }

    
    /**
     * 自定义请求处理
     */
    @Override
    public void onStartBusiness() {
        // The cache marker is removed only when a list request already has a previous response.
        if (listRequestParams == null || listRequestParams.lastRsponse == null) {
        } else {
            //请求成功，并非第一次请求，自动从缓存中加载的请求标示删除
            requestParam.remove("_@cacheType");
        }
        // One timestamp is shared by the envelope "time", its "seq" hash and the URL timestamp and
        // sequence, so they all agree.
        String time = System.currentTimeMillis()+"";
        
        if(businessType != EBusinessType.Index){
        	requestParam.put("token", FMAgent.onEvent(getContext()));
        	if(LocalBusiness.getInstance().isLogin(getContext())){
        		String userId = LocalBusiness.getInstance().getUserId(getContext());
        		requestParam.put("userId", userId);
        	}
        	// token and userId are put in before buildRequest so they are present when it runs;
        	// the sign built later hashes the "request" entry of the same map.
        	buildRequest(requestParam, jsonParamKeyV1);
            requestParam.put("_@data_key", jsonParamKeyV1);
        } else {
        	// GET Index requests get no envelope, no signing and no data key.
        	if(!requestParam.getString("_@method").equals("GET")){
        		requestParam.put("ver", "1.0");
        		requestParam.put("time",time);
        		requestParam.put("from",DeviceUtils.getDeviceInfo(getContext()));
        		requestParam.put("to",to);
        		requestParam.put("type",type);
        		requestParam.put("seq",MD5.a(time));
        		if(body != null){
        			requestParam.put("body", body);
        		}else{
        			// With no body, an empty string is sent instead of leaving the key out.
        			requestParam.put("body","");
        		}
        		buildRequest(requestParam, jsonParamKey);
                requestParam.put("_@data_key", jsonParamKey);
        	}
        }
        // Defaults to true. After the dialog is shown the flag is set to false, so a later run of
        // this same entity shows no second dialog.
        boolean isShowLoading = requestParam.getBoolean("_@isShowLoading", true);
        if (isShowLoading) {
            requestParam.put("_@isShowLoading", false);
            DialogUtils.getInstance().showLoading(PageManage.getCurrentPage());
        }
        if(businessType != EBusinessType.Index){
        	// For example, cutPath "user/" and business type X give base +
        	// "v1/user/X.html?sign=...&bundle=...".
        	requestParam.put("_@url", UrlConst.getPortUrl(host)+"v1/"+cutPath+businessType+".html"+getRequestParam(time));
        } else{
        	// The Index URL has no "v1/" segment, no ".html" suffix and no query string.
        	requestParam.put("_@url", UrlConst.getPortUrl(host)+cutPath + businessType);
        }
        
        // Every non-Index request except the refresh-token call itself is handed to
        // LocalBusiness.setRequestAgain.
        if(businessType != EBusinessType.Index && businessType != EBusinessType.getAccessTokenByRefreshToken){
        	LocalBusiness.getInstance().setRequestAgain(this);
        }
    }
    
    /**
     * 封装url拼接的header信息
     */
    private String getRequestParam(String time){
    	String param = "";
    	String bundle = "YOUR_BUNDLE_ID";
        String version = DeviceUtils.getAppVersionName(getContext());//版本
        String devicetype = "Android";//设备类型
        String devicedpi = Util.getWindowWidth(getContext()) + "*" + Util.getWindowHeight(getContext());//手机宽高
        String devicemodel = android.os.Build.MODEL;//设备型号
        String devicenetwork = NetworkUtils.getCurrentNetType(getContext());//当前网络状态
        String deviceuuid = DeviceUtils.getUUID(getContext());
        String devicecpu = android.os.Build.CPU_ABI;
        String deviceos = android.os.Build.MANUFACTURER + android.os.Build.VERSION.RELEASE;
        String timestamp = time;
        
        // startTime is set once, from the first signed request; requestNum grows by one on each
        // call. sequence joins them as text, so startTime "1000" with requestNum 3 gives "10003".
        if(TextUtils.isEmpty(LocalBusiness.startTime)){
        	LocalBusiness.startTime = time;
        }
        LocalBusiness.requestNum++;
        String sequence =LocalBusiness.startTime + LocalBusiness.requestNum;
        
        String accessToken = "";
        // Without a stored token the access-token pair is still sent, with an empty value.
        if(!TextUtils.isEmpty(UserPreference.getAccesstoken(getContext()))){
        	accessToken = UserPreference.getAccesstoken(getContext());
        }
        //生成sign
        String sign = new StringBuilder().append("bundle=").append(bundle)
    			.append("&").append("version").append("=").append(version)
    			.append("&").append("device-type").append("=").append(devicetype)
    			.append("&").append("device-dpi").append("=").append(devicedpi)
    			.append("&").append("device-model").append("=").append(devicemodel)
    			.append("&").append("device-network").append("=").append(devicenetwork)
    			.append("&").append("device-uuid").append("=").append(deviceuuid)
    			.append("&").append("device-cpu").append("=").append(devicecpu)
    			.append("&").append("device-os").append("=").append(deviceos)
    			.append("&").append("timestamp").append("=").append(timestamp)
    			.append("&").append("sequence").append("=").append(sequence)
    			.append("&").append("access-token").append("=").append(accessToken)
    			.toString();
        // Spaces are removed only from the header part (device model "Pixel 4" becomes "Pixel4");
        // the "request" value is appended afterwards and hashed unchanged.
        sign = sign.replaceAll(" ", "") + "&request="+requestParam.getString("request");
        param += "?sign="+MD5.a(sign);
        
        //拼接url
        param += "&bundle="+bundle;
        param += "&version="+version;
        param += "&device-type="+devicetype;
        param += "&device-dpi="+devicedpi;
        param += "&device-model="+devicemodel;
        param += "&device-network="+devicenetwork;
        param += "&device-uuid="+deviceuuid ;
        param += "&device-cpu="+devicecpu;
        param += "&device-os="+deviceos;
        param += "&timestamp="+timestamp;
        param += "&sequence="+sequence;
        param += "&access-token="+accessToken;
        // The same space removal is applied to the URL so its header values match the ones that
        // were signed.
        param = param.replaceAll(" ", "");
        return param;
   }
}
