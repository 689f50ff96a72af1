/*
 * Holds page keys as public String constants whose values are fully qualified Activity class
 * names, so a page is named by text rather than by a class reference. The compiler checks nothing
 * about these strings, so moving or renaming an activity means editing its value here by hand.
 * Each value is a compile-time constant, so classes compiled against a key carry their own copy of
 * the literal and must be rebuilt when it changes. Key names often differ from the class they
 * hold, so find a page by its value, not by guessing from the key.
 */
package com.app.choumei.hairstyle;

/**
 * 页面键：每个键是页面 Activity 的完整类名。
 */
public class PageDataKey {
    /**
     * home and guide sit directly in the view package; every other key points into a subpackage of
     * view such as home, booking, pay or mychoumei.
     */
    public static final String home = "com.app.choumei.hairstyle.view.MainActivity";
    public static final String login = "com.app.choumei.hairstyle.view.mychoumei.LoginActivity";
    public static final String artificerInfo = "com.app.choumei.hairstyle.view.booking.ArtificerInfoActivity";
    /**
     * The key banYongJiu names BeautyActivity and beutyInfo names BeautyInfoActivity; with
     * beautyCenter and yueDean, these are the keys whose classes live in view.banYongJiu.
     */
    public static final String banYongJiu = "com.app.choumei.hairstyle.view.banYongJiu.BeautyActivity";
    public static final String beautyAndFastFashionDetails = "com.app.choumei.hairstyle.view.home.BeautyAndFastFashionDetailsActivity";
    public static final String beautyCenter = "com.app.choumei.hairstyle.view.banYongJiu.BeautyCenterActivity";
    public static final String beutyInfo = "com.app.choumei.hairstyle.view.banYongJiu.BeautyInfoActivity";
    /**
     * Booking pages are split across two packages: bookingHome, confirmBooking and daiYuYueRefund
     * live in view.booking.activity, while bookingDetailN, bookingResult, invitation and
     * artificerInfo live in view.booking itself.
     */
    public static final String bookingDetailN = "com.app.choumei.hairstyle.view.booking.BookingDetailNewActivity";
    public static final String bookingHome = "com.app.choumei.hairstyle.view.booking.activity.BookingHomeActivity";
    public static final String bookingResult = "com.app.choumei.hairstyle.view.booking.BookingResultActivity";
    public static final String confirmBooking = "com.app.choumei.hairstyle.view.booking.activity.ConfirmBookingActivity";
    public static final String daiYuYueRefund = "com.app.choumei.hairstyle.view.booking.activity.DaiYuYueRefundActivity";
    public static final String fastFashionInfo = "com.app.choumei.hairstyle.view.fastFashion.FastFashionInfoActivity";
    public static final String favorableOpportunity = "com.app.choumei.hairstyle.view.mychoumei.FavorableOpportunityActivity";
    public static final String invitation = "com.app.choumei.hairstyle.view.booking.BookingResultInvitationActivity";
    public static final String itemDetail = "com.app.choumei.hairstyle.view.home.item.ItemDetailActivity";
    public static final String makeupExpert = "com.app.choumei.hairstyle.view.home.MakeUpExpertActivity";
    public static final String more = "com.app.choumei.hairstyle.view.mychoumei.more.MoreActivity";
    public static final String myAppointment = "com.app.choumei.hairstyle.view.mychoumei.myappointment.MyAppointmentActivity";
    public static final String myOrder = "com.app.choumei.hairstyle.view.mychoumei.myorder.MyOrderActivity";
    /**
     * orderPay names ConfirmOrderActivity in view.pay; refund is also in view.pay, whereas
     * refundDetails is under view.mychoumei.refund.
     */
    public static final String orderPay = "com.app.choumei.hairstyle.view.pay.ConfirmOrderActivity";
    public static final String personalData = "com.app.choumei.hairstyle.view.mychoumei.personaldata.PersonalDataActivity";
    public static final String refund = "com.app.choumei.hairstyle.view.pay.RefundActivity";
    public static final String refundDetails = "com.app.choumei.hairstyle.view.mychoumei.refund.RefundDetailsActivity";
    public static final String screeningShop = "com.app.choumei.hairstyle.view.home.shop.ScreeningShopActivity";
    public static final String softwareProtocol = "com.app.choumei.hairstyle.view.mychoumei.more.SoftwareProtocolActivity";
    public static final String testChange = "com.app.choumei.hairstyle.view.mychoumei.TestChangeActivity";
    public static final String yueDean = "com.app.choumei.hairstyle.view.banYongJiu.YueDeanActivity";
    public static final String evaluate = "com.app.choumei.hairstyle.view.mychoumei.evaluate.ChangeEvaluateActivity";
    /**
     * webview holds exactly the same string as softwareProtocol, so the two keys are equal and
     * name one activity class.
     */
    public static final String webview = "com.app.choumei.hairstyle.view.mychoumei.more.SoftwareProtocolActivity";
    public static final String search = "com.app.choumei.hairstyle.view.home.search.SearchResultActivity";
    public static final String guide = "com.app.choumei.hairstyle.view.GuideActivity";
    public static final String vouchers = "com.app.choumei.hairstyle.view.mychoumei.vouchers.VouchersActivity";
    public static final String messageBox = "com.app.choumei.hairstyle.view.mychoumei.msgbox.MessageBoxActicity";
    // 以下页面本应用未包含：PageManage 记录日志，当前页面不变
    public static final String activationGroup = "com.app.choumei.hairstyle.view.mychoumei.group.ActivationGroupActivity";
    public static final String activationGroupSuccessd = "com.app.choumei.hairstyle.view.mychoumei.group.ActivationGroupSuccessdActivity";
    /**
     * In this block, allappraise, bigImage and itemService point into view.home.item and itemlist
     * into view.home.itemlist, while paymentSuccessActivity, submitOrder and wechatPayResult point
     * into view.pay.
     */
    public static final String allappraise = "com.app.choumei.hairstyle.view.home.item.AllAppraiseActivity";
    public static final String arrangeStylist = "com.app.choumei.hairstyle.view.home.stylist.ArrangeStylistActivity";
    public static final String bigImage = "com.app.choumei.hairstyle.view.home.item.BigImageActivity";
    public static final String choumeiTicket = "com.app.choumei.hairstyle.view.mychoumei.ticket.ChoumeiTicketActivity";
    public static final String choumeiTicketDetails = "com.app.choumei.hairstyle.view.mychoumei.ticket.ChoumeiTicketDetailsActivity";
    public static final String evaluateDetails = "com.app.choumei.hairstyle.view.mychoumei.evaluate.EvaluateDetailsActivity";
    public static final String feedBack = "com.app.choumei.hairstyle.view.mychoumei.more.FeedBackActivity";
    public static final String itemService = "com.app.choumei.hairstyle.view.home.item.ItemServiceActivity";
    public static final String itemlist = "com.app.choumei.hairstyle.view.home.itemlist.ItemListActivity";
    public static final String mycollect = "com.app.choumei.hairstyle.view.mychoumei.collect.MyCollectActivity";
    public static final String noPayOrderDetails = "com.app.choumei.hairstyle.view.mychoumei.noPayOrder.NoPayOrderDetailsActivity";
    /**
     * paymentSuccessActivity is the only key whose own name keeps the Activity suffix.
     */
    public static final String paymentSuccessActivity = "com.app.choumei.hairstyle.view.pay.PaymentSuccessActivity";
    public static final String shop = "com.app.choumei.hairstyle.view.home.shop.ShopActivity";
    public static final String shoppingCart = "com.app.choumei.hairstyle.view.home.shoppingcart.ShoppingCartActivity";
    public static final String stylistHomeV1 = "com.app.choumei.hairstyle.view.home.stylist.StylistHomeV1Activity";
    public static final String submitOrder = "com.app.choumei.hairstyle.view.pay.SubmitOrderActivity";
    public static final String updateNickname = "com.app.choumei.hairstyle.view.mychoumei.personaldata.UpdateNicknameActivity";
    public static final String wechatPayResult = "com.app.choumei.hairstyle.view.pay.WechatPayResultActivity";
}
