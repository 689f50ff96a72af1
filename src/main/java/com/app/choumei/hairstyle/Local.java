/*
 * Holds string key names in three groups, personReward, groupReward and missionConfirmInfo; each
 * constant's value is the literal key. The first two groups reuse values such as payType, amount,
 * taskWhere, zone and district, so those keys are shared between them.
 */
package com.app.choumei.hairstyle;

public class Local {
    public static final class personReward{
        public static final String payType_i = "payType";           //支付方式
        public static final String chooseType_i = "chooseType";     //选择发型师
        public static final String chooseStylistId_s = "chooseStylistId";
        public static final String chooseStylistName_s = "chooseStylistName";
        public static final String amount_s = "amount";            //任务金额
        public static final String taskWhere_s = "taskWhere";      //任务地点
        public static final String zone_s = "zone"; //商圈
        public static final String district_s = "district";      //区
        /**
         * The value is require, not personRequire.
         */
        public static final String personRequire_s = "require"; //任务要求
        public static final String xijianchui_b = "xijianchui";
        public static final String ran_b = "ran";
        public static final String tang_b = "tang";
        public static final String daodianshangyi_b = "daodianshangyi";
    }

    public static final class groupReward{
        public static final String isSelectMyself_b = "isSelectMyself"; 	//是否是自己选择的发型师
        public static final String payType_i = "payType";                   //支付方式
        /**
         * Same amount key as personReward.amount_s, though here its value is the single-stylist
         * price while call_s carries the multi-stylist prices.
         */
        public static final String amount_s = "amount";               		//单一美发师下的价格
        public static final String taskWhere_s = "taskWhere";   			//任务地点
        public static final String taskWhoMap_s = "taskWhoMap";      		//任务对象
        public static final String zone_s = "zone";                         //任务商圈
        public static final String district_s = "district"; 				//区
        public static final String call_s = "call"; 						//多个美发师价格
    }

    public static final class missionConfirmInfo{

        /**
         * These values use snake_case, unlike the camelCase keys in the other two groups, so
         * amount is the only value they share with them.
         */
        public static final String service_type_s = "service_type"; 	//服务类型
        public static final String stylist_s = "stylist";
        public static final String my_request_s = "my_request";
        public static final String region_s = "region";
        public static final String pay_mode_s = "pay_mode";
        public static final String amount_s = "amount";
}
}
