/*
 * Issues the three requests the hairdresser screen needs (profile, beauty-center details and a
 * like) and routes each response to the bound activity. getArtificerInfo and setLike fill a
 * RequestEntity with the hairdresser id and a loading flag and start it through PortBusiness,
 * tagged with one of the constants below as the session. The beauty-center request is delegated to
 * LocalBusiness with its own constant. disposeData matches the session against these constants,
 * parses the "response" object with Gson where needed, and calls the matching view method.
 */
package com.app.choumei.hairstyle.view.booking;

import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.base.BasePresenter;
import com.app.choumei.hairstyle.bean.ArtificerInfoBean;
import com.app.choumei.hairstyle.bean.BeautyCenterBean;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ArtificerInfoPresenter extends BasePresenter<ArtificerInfoActivity>{

	/**
	 * Each constant is passed as the session when its request starts, and disposeData identifies
	 * the reply by that same object.
	 */
	public static final String semipermanentArtificer = "semipermanent/artificer-"+EBusinessType.info;
	public static final String semipermanentBeautyCenter = "semipermanent/"+EBusinessType.beautyCenter;
	public static final String semipermanentArtificerLike = "user/like-semipermanent-"+EBusinessType.artificer;
	/**
	 * 获取技师信息
	 * @param isShowLoading 是否显示进度框
	 */
	public void getArtificerInfo(int artificerId, boolean isShowLoading) {
		RequestEntity requestEntity = new RequestEntity(EBusinessType.info, this);
		requestEntity.setHost(1020);	
		requestEntity.setUrlCut("semipermanent/artificer-");
		MyBean mb = requestEntity.getRequestParam();
		mb.put(ArtificerInfoActivity.artificerId_i, artificerId);
		mb.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, semipermanentArtificer);
		
	}
	/**
	 * 获取店中心信息
	 * @param isShowLoading 是否显示进度框
	 */
	public void getBeautyCenterInfo(boolean isShowLoading) {
		LocalBusiness.getBeautyCenterInfo(isShowLoading,semipermanentBeautyCenter,this,view);
	}
	/**
	 * 点赞
	 */
	public void setLike(int artificerId, boolean isShowLoading) {
		RequestEntity requestEntity = new RequestEntity(EBusinessType.artificer, this);
		requestEntity.setHost(1020);
		requestEntity.setUrlCut("user/like-semipermanent-");
		MyBean mb = requestEntity.getRequestParam();
		mb.put(ArtificerInfoActivity.artificerId_i, artificerId);
		mb.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(requestEntity, semipermanentArtificerLike);
	}

	@Override
	public void disposeData(JSONObject jsonStr, Object session) {
		Gson gson = new Gson();
		// Compared with == (reference identity), so a reply is handled only if its session is the
		// very constant object used when the request was started; any other session is silently
		// ignored.
		if (session == semipermanentArtificer){
			ArtificerInfoBean info = gson.fromJson(jsonStr.optJSONObject("response").toString(), 
					ArtificerInfoBean.class);
			view.showArtificerInfo(info);
		}else if(session == semipermanentBeautyCenter){
			BeautyCenterBean info = gson.fromJson(jsonStr.optJSONObject("response").toString(), BeautyCenterBean.class);
			view.showPowderCenterView(info.centerInfo);
		}else if (session == semipermanentArtificerLike){//点赞
			// The like reply's body is not read; any reply carrying this session is treated as
			// success.
			view.addLikesNum();
		}
	}

}
