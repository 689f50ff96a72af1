/*
 * Holds the string key names for request parameters, grouped in nested classes by request, with
 * common holding token and mobilePhone; each constant's value is the literal key. A subclass
 * inherits its parent's keys, so they can be read through either class name.
 */
package com.app.choumei.hairstyle;

public class Anti {
    /**
     * all common request
     */
    public static final class common {

        public static final String token_s = "token";
        public static final String mobilePhone_s = "mobilePhone";
    }

    /**
     * Request's parameter;
     */
    public static final class request {
        public static final class userlogin {
            public static final String authCode_s = "authCode";
        }


        public static final class consume {
            public static final String code_s = "code";
        }

        public static final class new_task {
            public static final String bountySN_s = "bountySN";
            public static final String orderSN_s = "orderSN";
            public static final String payType_i = "payType";
        }

        /**
         * 即时订单
         */
        public static final class instantsubmit{
            public static final String userId_s = "userId";
            public static final String itemId_s = "itemId";
            public static final String salonId_s = "salonId";
            public static final String salonNormsId_s = "salonNormsId";
        }
        /**
         * Left non-final so shopcartpay can extend it and share orderSN_s and payType_i.
         */
        public static class instantpay{
            public static final String orderSN_s = "orderSN";//订单号
            /**
             * payType:支付方式
             */
            public static final String payType_i ="payType";
        }
        public static final class shopcartsubmit{
            public static final String userId_s = "userId";
            public static final String scIds_s = "scIds";//购物车id

        }
        /**
         * Empty body: Anti.request.shopcartpay.orderSN_s resolves to the inherited instantpay
         * field, so both requests use the same key strings.
         */
        public static final class shopcartpay extends instantpay{

        }
        public static final class cancel{
            /**
             * Equal in value to new_task.bountySN_s but a separate constant, so changing one
             * leaves the other as it is.
             */
            public static final String bountySN_s = "bountySN";
            public static final String userId_s = "userId";

        }
    }
    public static final class bean{

    }
}
