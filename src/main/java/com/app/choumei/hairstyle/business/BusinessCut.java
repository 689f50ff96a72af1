/*
 * Holds the relative path fragments of the server API as string constants, grouped by area such as
 * user, order, booking, salon, stylist, payment and voucher. Values ending in "/" are whole
 * segments, while values ending in "-" stop partway through a segment and form only its start.
 * Several fields hold identical text, so changing one leaves the others unchanged.
 */
package com.app.choumei.hairstyle.business;

public class BusinessCut {

	 /**
	  * Like every field here this is a compile-time constant, so code that reads it gets the value
	  * inlined and must be rebuilt when it changes.
	  */
	 public static final String VERSION = "v1/";

	// 微信登录
	public static final String wechat = "wechat/";
	
	/**
	 * The hyphen means this is only the start of a segment under user/, not a full segment.
	 */
	public static final String my_choumei_new = "user/my-choumei-";
	
	public static final String captcha = "captcha/";
	
	//退款前进行短信验证码的请求
	public static final String captcha_daiyuyue = "order/send-refund-verification-";
	
	/**
	 * Same text as refund_daiyuyue below.
	 */
	public static final String order_booking_order_ = "order/apply-booking-";

	
	//申请代预约退款
	public static final String refund_daiyuyue = "order/apply-booking-";

	// 验证码
	public static final String authcode = "anti/sms/auth-code/";
	// 需要验证token的接口
	public static final String users = "user/";
	/**
	 * Same value as users above.
	 */
	public static final String hair_user = "user/";
	// 不需要验证token的接口
	public static final String user = "anti/user/";
	// 邀请码
	public static final String invitecode = "anti/user/invite-code/";
	// 预约接口
	public static final String booking = "booking/";
	/**
	 * Starts a segment under booking/, unlike booking itself, which is a full segment.
	 */
	public static final String booking_submit_recommended = "booking/submit-recommended-";

	public static final String recommended = "recommended-code/";
	public static final String recommended_code_query = "recommended-code/query-";

	public static final String mycode = "user/my-recommended-";

	// 评论接口
	public static final String comment = "comment/";
	// 通知接口
	public static final String message = "message/";
	// 付款接口
	public static final String alipay = "alipay/";
	public static final String payeco = "payeco/";
	// 分享送红包的红包
	public static final String laisee = "laisee/creat-";
	//分享拿红包
	public static final String laiseeGet_laisee_="laisee/get-laisee-";
	// 购物车/美发
	public static final String cart = "cart/";
	// 购物车/美容
	public static final String beauty = "beauty/item-";
	/**
	 * Both this and beauty start segments under beauty/ and differ only in the segment's opening
	 * word.
	 */
	public static final String beautyItem = "beauty/beautyItem-";
	/** 我的美发消费记录 */
	public static final String mychoumei = "user/my-";
	/** 用户查看代预约进度记录 */
	public static final String usersalon_ = "user/salon-";
	/** 我的美容消费记录 */
	public static final String mysemipermanent = "user/my-";
	/** 理发师已预约 */
	public static final String myhairdresser = "stylist/my-appointment-";
	/** 代预约的支付 */
	public static final String myagentbooking = "user/my-substitutor-";
	/** 未完成的代预约订单 */
	public static final String unfinished = "user/unfinished-order-";
	/** 所有的代预约订单 */
	public static final String allorder = "user/all-order-";
	/**
	 * 周边
	 */
	public static final String location = "location/";
	/** 美容 */
	public static final String semipermanent = "semipermanent/";
	public static final String semipermanent_artificer = "semipermanent/artificer-";
	/**
	 * Sits under user/ even though it concerns the semipermanent items of the previous line.
	 */
	public static final String user_like_semipermanent = "user/like-semipermanent-";
	
	/** 理发师 */
	public static final String stylist = "stylist/";
	public static final String stylist_appointment = "stylist/appointment-";
	public static final String stylist_make = "stylist/make-";
	public static final String account = "account/";
	public static final String accountdevice_ = "account/device-";
	/** 提示 */
	public static final String tradeinstant = "anti/trade/instant/";
	/**
	 * These anti/ paths fall under the prefix that the user comment marks as not needing token
	 * verification.
	 */
	public static final String orderinstant = "anti/order/instant/";
	public static final String ordershopcart = "anti/order/shopcart/";
	public static final String tradeshopcart = "anti/trade/shopcart/";
	/**
	 * 发现
	 */
	// 代预约
	public static final String bounty = "anti/order/bounty/";
	// 获取代预约列表/发布悬赏
	public static final String bountynew_ = "anti/order/bounty/new-";
	//未评价订单
	public static final String evaluated ="user/un-evaluated-";
	public static final String redeem = "voucher/";
	public static final String redeemed = "voucher/redeemed-";
	/**
	 * Same text as recommended apart from the leading slash.
	 */
	public static final String search = "/recommended-code/";
	/**
	 * 获取文件qiniu链接
	 */
	public static final String get_ = "/file/qiniu/get-";
	
	/**
	 * 获取发表动态图片信息
	 */
	public static final String post_ = "post-";
	/** 删除图片 */
	public static final String delete_ = "delete-";
	/** 推广 */
	public static final String promotion = "promotion/";
	
	//======================================================================================
	
	// ==============订单信息=============
	public static final String order = "order/";

	/**
	 * 退款
	 */
	public static final String refund = "order/" + "refund-";
	/**
	 * Same text as refund, which is built by concatenation; that concatenation is still folded
	 * into a constant.
	 */
	public static final String orderRefund_ = "order/refund-";
	
	// 理发店
	public static final String salon = "salon/";
	/**
	 * Starts a segment under salon/, as do both salonitem fields below, which share one value.
	 */
	public static final String salonsalon_ = "salon/salon-";
	// 相关理发店列表
	public static final String salonitem_list = "salon/item-";
	// 店铺列表
	public static final String salonitem_ = "salon/item-";
	
	/**
	 * 发现动态
	 */
	public static final String fast_fasion = "fast-fasion/";
}
