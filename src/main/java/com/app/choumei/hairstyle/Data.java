/*
 * Gathers the string key names used by the app's screens, one nested class per screen or flow,
 * plus a few int codes in myOrder. Keys match by exact string value, so constants in different
 * classes with equal values, such as the many itemId_s fields, name the same key, and case
 * matters: orderSn here and orderSN in Anti are different keys. The payment classes inherit
 * orderPay's keys by extending it.
 */
package com.app.choumei.hairstyle;

public class Data {
    //StylistHome
    public static final class stylistHome{
        public static final String stylistId_s = "stylistId";
        public static final String stylistPos_i = "stylistPos";
        public static final String stylistLikeNum_i ="stylistLikeNum";
    }
    //Shopcar/ShopAct
    public static final class shop{
        public static final String itemNum_i = "itemNum";        //商品的数量;
        public static final String itemTypeId_s = "itemTypeId";  //商品的 type id
        public static final String itemTypeName_s = "itemTypeName"; //商品的 type name
        public static final String shopId_s = "shopId";         //商户id
    }
    //MainActivity
    public final class activityHome{
        public static final String isWomen_b = "isWomen";
        public static final String isToMission_b = "isToMission";
    }
    public static final class home{
        public static final String itemLevel_s = "itemLevel";
    }

        public final class paymentResult {
            public static final String orderSn_s = "orderSn";
            public static final String isSingleOrder_b = "isSingleOrder";
            public static final String isMissionOrder_b = "isMissionOrder";
        }

    public static final class submitOrder {
        public static final String shopId_s = "shopId";
        public static final String itemId_s = "itemId";
        public static final String styleId_s = "styleId";
    }
    public static final class itemService{

        public static final String serviceUrl_s = "serviceUrl";
    }

    public static final class itemDetail{
        public static final String itemId_s = "itemId";
    }
    /**
     * Not final because alipay, uppay and wechatPay extend it; any key added here becomes visible
     * through all three.
     */
    public static class orderPay{
        /**
         * The value is all lowercase, so it is a different key from orderSn_s in paymentResult and
         * vouchers.
         */
        public static final String ordersn_s = "ordersn";       //订单的serialNumber
        public static final String pay_type_i = "pay_type"; // 支付类型
        public static final String pay_amount_s = "pay_amount"; //支付的总金额
        /**
         * Shares the itemId value used by itemDetail and evaluate, and is inherited by all three
         * payment subclasses.
         */
        public static final String itemId_s = "itemId";

        // 订单商品的id
        public static final String cartItemId_ja = "cartItemId";
//      Pay jsonobject
        public static final String pay_data_jo = "pay_data";

        // 为VIP任务时的标志符。
        public static final String isMission_b = "isMission";
        public static final String normsId_s = "normsId";
        public static final String isSingleItem_b = "isSingleItem";

    }
    /**
     * Adds four keys of its own on top of the inherited orderPay ones, so alipay.ordersn_s and
     * orderPay.ordersn_s are the same field.
     */
    public static final class alipay extends orderPay{
        public static final String itemname_s = "itemname";
        public static final String paynum_s = "paynum";
        public static final String salonname_s = "salonname";
        public static final String pay_order_s = "pay_order";

    }
    /**
     * Adds nothing of its own: every key read through uppay is an orderPay field.
     */
    public static final class uppay extends orderPay {

    }
    public static final class wechatPay extends orderPay {

    }


    public static final class ConfirmReward{
        /**
         * bountySn here differs in case from bountySN in Anti's request keys, so the two are
         * separate keys.
         */
        public static final String bountySn_s = "bountySn";
        public static final String salonId_s = "salonId";
        public static final String hairstylistId_s = "hairstylistId";
        public static final String money_s = "money";
        public static final String isFromDetail_b = "isFromDetail";
    }
    public static final class RewardEvaluate{
        public static final String bountySn_s = "bountySn";     //sn订单号
        public static final String hairstylistId_s = "hairstylistId";
    }


    public static final class WebView{
        public static final String forwardurl_s = "forwardurl";
        public static final String title_s = "title";
        public static final String imgurl_s = "imgurl";

        public static final String sharingurl_s = "sharingurl";
        public static final String content_s = "content";
    }
        public static final class Login{
            public static final String isFromGroup_s = "isFromGroup";
        }

    public static final class ActivationGroupSucceed{
        public static final String companyUrl_s = "companyUrl";

    }
    public static final class activeInviteCode {
        public static final String activity_i = "activity";
        public static final String code_s = "code";
        public static final String isFromMyChoumei_s = "isFromMyChoumei";
        public static final String backActivity_s = "backActivity";
        /**
         * Here the value, not only the name, ends in _s, so the key string is activeCodeBundle_s;
         * use the constant rather than retyping the key.
         */
        public static final String activeCodeBundle = "activeCodeBundle_s";
        public static final String salonName_s = "salonName";
        public static final String isActivated_i = "isActivated";
    }
        public static final class choumeiTicketDetails{
            public static final String ticketNo_s = "ticketNo";
    }

    public static final class vouchers{
        public static final String orderSn_s = "orderSn";
        public static final String shopcartSn_s = "shopcartSn";
        public static final String vId_s = "vId";
        public static final String itemData_s = "itemData";

        /**
         * Same value as activeInviteCode.isFromMyChoumei_s, so both classes write and read one
         * key.
         */
        public static final String isFromMyChoumei_s = "isFromMyChoumei";
    }

        public static final class myOrder{
            /**
             * Unlike the surrounding members these are int codes, not key names, and must stay
             * distinct from one another; myOrder_s is the only key string in this class.
             */
            public static final int unUsed = 2; // flag when "未消费"
            public static final int refund = 3;
            public static final int noEvaluate = 4;
            public static final String myOrder_s = "myOrder";
            }

    public static final class evaluate{
        public static final String orderTicketId_s = "orderTicketId";
        public static final String itemId_s = "itemId";
        public static final String itemName_s = "itemName";
        // 商户id
        public static final String salonId_s = "salonId";
    }

        public static final class uploadHairStyle {
            public static final String chooseImagePath = "chooseImagePath";//相册选中照片的路径
            public static final String comment_s = "comment";//评论
        }

        //beautycenter
        public static final class beautyCenter{
            public static final String equipments_l = "equipments";
            public static final String title_s = "title";
    //分享的数据
            public static final String shareTitle_s = "shareTitle";
            public static final String shareUrl_s = "shareUrl";
            public static final String shareContent_s = "shareContent";
            public static final String shareIcon_s = "shareIcon";
            public static final String isFromFastFashion_b = "isFromFastFashion";

        }
        public static final class fastFashionInfo{
            /**
             * fastFashionInfo, beautyAndFastFasDetails and beautyInfo all use itemId, the same key
             * as itemDetail and submitOrder.
             */
            public static final String itemId_s = "itemId";

        }
        public static final class beautyAndFastFasDetails {
            public static final String itemId_s = "itemId";
        }
        public static final class beautyInfo{
            public static final String itemId_s = "itemId";
    }

        //BookingDetail
        public static final class bookingDetail{
            /**
             * The value is appointment, without the Id that the constant's name carries.
             */
            public static final String appointmentId_s = "appointment";
            public static final String lati_d = "lati";
            public static final String llong_d  = "llong";
        }

        public static final class makeup {
            public static final String bannerUrl_s = "bannerUrl";

            public static final String byj_bannerUrl = "byj_bannerUrl";
        }

        public static final class invitation{
                public static final String inviteUrl_s = "inviteUrl";
        }

            /**
             * AlbumActivity
             */
            public static final class albumActivity {
                public static final String allImages_mbl = "allImages";// 所有照片
                public static final String chooseImages_mbl = "chooseImages";// 选中照片的路径
                /**
                 * Same value as choosePic.curChooseImageCount_i, so a count stored through either
                 * class is read by both.
                 */
                public static final String curChooseImageCount_i = "curChooseImageCount";// 已选中照片数量,int
                public static final String imageIndex_i = "imageIndex";// 点击图片在所有照片中的位置,int

                /**
                 * Same action key as hairStyleRecord.action_s.
                 */
                public static final String action_s = "action";   //action:跳转标志位
            }

            public static final class albumBigImage {
                public static final String complete_b = "complete";

                /**
                 * chooseImagesIndex is a separate key from albumActivity.imageIndex_i, so an index
                 * put under one is not found under the other.
                 */
                public static final String chooseImagesIndex_mbl = "chooseImagesIndex";
            }

            public static final class hairStyleRecord {
                public static final String action_s = "action";   //action:跳转标志位
                /**
                 * Same value as uploadHairStyle.chooseImagePath, so the chosen path travels under
                 * one key in both flows.
                 */
                public static final String chooseImagePath = "chooseImagePath";//相册选中照片的路径
            }
            public static final class choosePic {
                public static final String curChooseImageCount_i = "curChooseImageCount";// 已选中照片数量
            }

}
