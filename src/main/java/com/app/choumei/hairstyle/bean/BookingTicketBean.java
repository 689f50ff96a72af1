/*
 * Mutable holder for one booking ticket: booking, payment, refund and gift details, each kept as a
 * private String behind a plain getter and setter pair. No setter checks or converts its input, so
 * null, empty or any other text is stored as given and returned unchanged by the matching getter.
 * Flags such as isGift and isPaySuccess, the status and every amount are Strings too, so callers
 * compare text rather than booleans or numbers.
 */
package com.app.choumei.hairstyle.bean;

public class BookingTicketBean {
	/**
	 * 申请退款时间
	 */
	private String askRefundTime;

	/**
	 * 美业中心地址;
	 */
	private String beautyAddress;
	/**
	 * 美业中心ID
	 */

	private String beautyId;
	/**
	 * 美业中心名称
	 */
	private String beautyName;
	/**
	 * 预约人姓名
	 */
	private String bookerName;
	/**
	 * 预约时间
	 */
	private String bookingDate;
	/**
	 * 预约项目
	 */
	private String bookingItemNames;
	/**
	 * 预约单号
	 */
	private String bookingSn;
	/**
	 * 预约单据完成时间
	 */
	private String completeTime;
	/**
	 * 赠品结束使用时间
	 */
	private String giftEndTime;
	/**
	 * 赠品开始使用时间
	 */
	private String giftStartTime;
	/**
	 * Private like every other field, so outside code reaches it only through getH5Url and
	 * setH5Url.
	 */
	private String h5Url;
	/**
	 * 邀请地址
	 */
	private String inviteUrl;
	/**
	 * 是否生成优惠券
	 */
	private String isGift;
	/**
	 * 项目类型
	 */
	private String itemType;

	/**
	 * 推荐码
	 */
	private String recommendedCode;

	/**
	 * 优惠券
	 */
	private String present;
	/**
	 * 应付金额
	 */
	private String payableAmount;

	/**
	 * 支付时间
	 */
	private String paiedTime;
	/**
	 * 支付单号
	 */
	private String orderSn;
	/**
	 * 状态
	 */
	private String status;
	/**
	 * 退款金额
	 */
	private String refundMoney;
	/**
	 * 退款完成时间
	 */
	private String refundTime;
	/**
	 * beAgendOrder, substitutor and managerUid use the same String storage and plain accessor
	 * pattern as the documented fields.
	 */
	private String beAgendOrder;
	private String substitutor;
	private String managerUid;
	/**
	 * 预约人手机号
	 */
	private String bookerPhone;
	/**
	 * 是否付款成功
	 */
	private String isPaySuccess;

	/**
	 * Each setter assigns its argument directly; nothing checks format, so a date or amount is
	 * stored as whatever text the caller passes.
	 */
	public void setAskRefundTime(String askRefundTime) {
		this.askRefundTime = askRefundTime;
	}

	public void setBeautyAddress(String beautyAddress) {
		this.beautyAddress = beautyAddress;
	}

	public void setBeautyId(String beautyId) {
		this.beautyId = beautyId;
	}

	public void setBeautyName(String beautyName) {
		this.beautyName = beautyName;
	}

	public void setBookerName(String bookerName) {
		this.bookerName = bookerName;
	}

	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}

	public void setBookingItemNames(String bookingItemNames) {
		this.bookingItemNames = bookingItemNames;
	}

	public void setBookingSn(String bookingSn) {
		this.bookingSn = bookingSn;
	}

	public void setCompleteTime(String completeTime) {
		this.completeTime = completeTime;
	}

	public void setGiftEndTime(String giftEndTime) {
		this.giftEndTime = giftEndTime;
	}

	public void setGiftStartTime(String giftStartTime) {
		this.giftStartTime = giftStartTime;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	/**
	 * isGift is a String flag, so a caller setting it must use the same text its readers compare
	 * against.
	 */
	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setPaiedTime(String paiedTime) {
		this.paiedTime = paiedTime;
	}

	public void setPayableAmount(String payableAmount) {
		this.payableAmount = payableAmount;
	}

	public void setPresent(String present) {
		this.present = present;
	}

	public void setRecommendedCode(String recommendedCode) {
		this.recommendedCode = recommendedCode;
	}

	/**
	 * refundMoney and payableAmount are Strings; any arithmetic on them needs parsing by the
	 * caller first.
	 */
	public void setRefundMoney(String refundMoney) {
		this.refundMoney = refundMoney;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setBeAgendOrder(String beAgendOrder) {
		this.beAgendOrder = beAgendOrder;
	}

	public void setSubstitutor(String substitutor) {
		this.substitutor = substitutor;
	}

	public void setManagerUid(String managerUid) {
		this.managerUid = managerUid;
	}

	/**
	 * bookerPhone is stored as text, so leading zeros or a plus sign are kept exactly as given.
	 */
	public void setBookerPhone(String bookerPhone) {
		this.bookerPhone = bookerPhone;
	}

	/**
	 * Paired with getIsPaySuccess; the value is text, not a boolean, so a ticket where it was
	 * never set returns null rather than false.
	 */
	public void setIsPaySuccess(String isPaySuccess) {
		this.isPaySuccess = isPaySuccess;
	}

	/**
	 * Getters return the stored reference as is; a field never set returns null.
	 */
	public String getAskRefundTime() {
		return askRefundTime;
	}

	public String getBeautyAddress() {
		return beautyAddress;
	}

	public String getBeautyId() {
		return beautyId;
	}

	public String getBeautyName() {
		return beautyName;
	}

	public String getBookerName() {
		return bookerName;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public String getBookingItemNames() {
		return bookingItemNames;
	}

	public String getBookingSn() {
		return bookingSn;
	}

	public String getCompleteTime() {
		return completeTime;
	}

	public String getGiftEndTime() {
		return giftEndTime;
	}

	public String getGiftStartTime() {
		return giftStartTime;
	}

	public String getH5Url() {
		return h5Url;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public String getIsGift() {
		return isGift;
	}

	public String getItemType() {
		return itemType;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getPaiedTime() {
		return paiedTime;
	}

	public String getPayableAmount() {
		return payableAmount;
	}

	public String getPresent() {
		return present;
	}

	public String getRecommendedCode() {
		return recommendedCode;
	}

	public String getRefundMoney() {
		return refundMoney;
	}

	public String getRefundTime() {
		return refundTime;
	}

	/**
	 * status is free text here; the class defines no allowed values or constants for it.
	 */
	public String getStatus() {
		return status;
	}

	public String getBeAgendOrder() {
		return beAgendOrder;
	}

	public String getSubstitutor() {
		return substitutor;
	}

	public String getManagerUid() {
		return managerUid;
	}

	public String getBookerPhone() {
		return bookerPhone;
	}

	public String getIsPaySuccess() {
		return isPaySuccess;
	}

}
