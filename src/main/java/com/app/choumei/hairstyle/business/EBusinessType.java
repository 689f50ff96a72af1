package com.app.choumei.hairstyle.business;

import cn.com.anaf.inject.FRequestEntity;

import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.model.BaseModel;
import com.app.choumei.hairstyle.model.SimpleModel;

/**
 * Every constant passes null, so each one builds a SimpleModel.
 */
public enum EBusinessType {
	/**我的作品**/
	works(null),
	/** 首页 **/
	homepage(null),
	/** 产品  **/
	item(null),
	/** 沙龙 **/
	salon(null),
	/** 套票 **/
	ticket(null),
	/** 商城频道 **/
	Index(null),
	/** 位置 **/
	place(null),
	/** 改掉位置 **/
	beauty(null),
	/**申请退款码**/
	code(null),
	
	
	refund(null),
	items(null),
	/**预约时间**/
	calendar(null),
	/**个人中心**/
	info(null),
	/**发现**/
	beautyCenter(null),
	/**理发师首页**/
	artificer(null),
	/**理发师行程时间表**/
	history(null),
	/**评论**/
	comment(null),
	/**预约**/
	appointment(null),
	/**登录**/
	login(null),
	/**消费渠道**/
	consume(null),
	/**确定支付**/
	submit(null),
	/**支付**/
	pay(null),
	/**订单详情**/
	task(null),
	/**取消订单**/
	cancel(null),
	/**发送短信**/
	sms(null),
	/**语音验证码**/
	voice(null),
	/**获取新token**/
	getAccessTokenByRefreshToken(null),
	/**使用线下券订单**/
	redeem(null),
	/**美发**/
	list(null),
	/**美容**/
	albums(null),
	/**没有默认图像新的token**/
	token(null),
	/**发现**/
	detail(null),
	/**修改相关理发店名称和地址**/
	branch(null),
	/**点赞**/
	praise(null),
	/**个人生美消费记录**/
	nearby(null),
	/**反馈**/
	star(null),
	active(null),
	/**美发和生美统一****/
	collection(null),
	/**理发师列表*/
	stylist(null),
	/**翻牌红包*/
	laisee(null),
	choumei(null),
	/**全国的省市区的信息*/
	allArea(null),
	/**理发店相册*/
	album(null),
	add(null),
	plus(null),
	/**生美理发师列表*/
	artificers(null),
	/**理发师相册生美*/
	semipermanent(null),
	delete(null),
	quantity(null),
	system(null),
	read(null),
	reg(null),
	/**美发滚动图片*/
	banners(null),
	/**美发首页*/
	index(null),
	/**查询订单状态*/
	query(null),
	/**新版美发列表*/
	v6(null)
	;

	private Class<? extends BaseModel> modelClazz;

	private EBusinessType(Class<? extends BaseModel> clazz) {
		// SimpleModel is the default; only a non-null class replaces it.
		this.modelClazz = SimpleModel.class;
		if (clazz != null) {
			this.modelClazz = clazz;
		}
	}

	public <M extends BaseModel> M createModel(IBusinessHandle handle) {
		// Same as the two-argument form with null list parameters.
		return createModel(handle, null);
	}

	@SuppressWarnings("unchecked")
	public <M extends BaseModel> M createModel(IBusinessHandle handle,
			FRequestEntity.ListRequestParams params) {
		BaseModel model = null;
		try {
			// The model class needs an accessible no-argument constructor; init runs only when
			// instantiation succeeds.
			model = modelClazz.newInstance();
			model.init(this, handle, params);
		} catch (InstantiationException e) {
			// Failures are only printed and the method then returns null, so callers must check
			// for it.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Unchecked: if the model is not the caller's M, the ClassCastException appears at the
		// caller's assignment.
		return (M) model;
	}

}
