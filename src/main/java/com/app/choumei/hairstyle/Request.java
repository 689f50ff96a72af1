/*
 * Gathers string constants into static nested holder classes, one per group of keys, with no
 * methods and no mutable state, so callers read them as Request.<group>.<field>. Many groups
 * repeat the same values, such as "userId", "page" and "pageSize", so fields from different groups
 * are often equal strings and give the same text wherever they are read. Eight groups extend
 * another group and add nothing or only a few keys. Java lets a subclass name reach its parent's
 * static fields, so each such pair resolves to the same strings. Every field is static final and
 * set from a literal, so the compiler copies each value into the code that reads it, and a changed
 * value only reaches callers that are recompiled.
 */
package com.app.choumei.hairstyle;

/**
 * Request has no fields or methods of its own and declares no constructor, so it only serves as
 * the outer name for the groups below; an instance of it offers nothing to read.
 */
public class Request {

    /**
     * Keys here belong to no single group. Several pairs hold different text for a similar idea:
     * sequence and seq, version and ver, timestamp and time. A caller must pick the exact field
     * whose text it needs, because these pairs are not aliases of one another.
     */
    public static final class common {
	/**
	 * The _jo ending belongs only to the field name; the values are the plain words "request" and
	 * "body".
	 */
	public static final String request_jo = "request";
	public static final String body_jo = "body";
	public static final String sign_s = "sign";
	public static final String sequence_s = "sequence";
	public static final String seq_s = "seq";
	// 参数key值
	public static final String timestamp_s = "timestamp";
	public static final String from_s = "from";
	public static final String to_s = "to";
	public static final String type_s = "type";
	public static final String version_s = "version";
	public static final String ver_s = "ver";
	public static final String token_s = "token";
	public static final String time_s = "time";
	/**
	 * The device keys are spelled with hyphens, unlike the camelCase keys elsewhere; string keys
	 * match only character for character, so "device-uuid" and "deviceUuid" would be two different
	 * keys.
	 */
	public final static String device_uuid_s = "device-uuid";
	public final static String device_dpi_s = "device-dpi";
	public final static String device_network_s = "device-network";
	public final static String device_model_s = "device-model";
	public final static String device_os_s = "device-os";
	public final static String device_cpu_s = "device-cpu";
	public final static String device_type_s = "device-type";
	/**
	 * access_token_s ("access-token") and token_s ("token") hold different text and are separate
	 * keys.
	 */
	public final static String access_token_s = "access-token";
	public final static String bundle_s = "bundle";
    }

    /**
     * User and indexUser each declare their own userId_s with the same value, so the two fields
     * are equal strings and compile to the same literal.
     */
    public static final class User {
	public static final String userId_s = "userId";
    }
    public static final class indexUser {
	public static final String userId_s = "userId";
    }
    
    public static final class Sms {
	/**
	 * type_i holds "type", the same text as common.type_s and Qiniu.type_i; the _i and _s endings
	 * change only the field name, not the value.
	 */
	public static final String type_i = "type";
	public static final String mobilephone_s = "mobilephone";
	public static final String userId_s = "userId";
	public static final String orderSn_s= "orderSn";
    }

    public static final class Login {
	public static final String mobilephone_s = "mobilephone";
	public static final String authcode_s = "authcode";
	public static final String userId_s = "userId";
    }

    public static final class Qiniu {
	public static final String type_i = "type";
	public static final String num_i = "num";
	public static final String userId_s = "userId";
    }
    
    /**
     * Like every group, this one stores only key names, here for the user id and the refresh
     * token, and no token values.
     */
    public static final class getAccessTokenByRefreshToken {
	public static final String userId_s = "userId";
	public static final String refreshToken_s = "refreshToken";


    }
    
    /**
     * sysDelIdStr and sysReadIdStr are separate keys, and this group has no paging keys, unlike
     * sysMsgUser below.
     */
    public static final class getMsgRedUser {
	public static final String userId_s = "userId";
	public static final String sysDelIdStr_s = "sysDelIdStr";
	public static final String sysReadIdStr_s = "sysReadIdStr";

    }
    
    /**
     * sysMsgUser holds both page_i ("page") and pageNum_i ("pageNum"), two different keys, and has
     * no userId key; uuid_s is its only identifier key.
     */
    public static final class sysMsgUser {
	public static final String page_i = "page";
	public static final String pageSize_i = "pageSize";
	public static final String uuid_s = "uuid";
	public static final String readIdStr_s = "readIdStr";
	public static final String ids_s = "ids";
	public static final String pageNum_i = "pageNum";

    }
    public static final class upMsgUser {
	public static final String userId_s = "userId";
	public static final String msgIdStr_s = "msgIdStr";
	public static final String upType_i = "upType";
    }

    public static final class myMsgUser {
	public static final String userId_s = "userId";
	public static final String page_i = "page";
	public static final String pageSize_i = "pageSize";

    }
    public static final class redPacKet {
	public static final String orderTicketId_s = "orderTicketId";
    }
    public static final class redeemVoucher {
	public static final String userId_s= "userId";
	/**
	 * code is one of the few fields with no suffix; its value "code" is the same text as
	 * activationGroupUser.code_s and valiInviteCodeUser.code_s.
	 */
	public static final String code= "code";
    }
    public static final class placePayeco {
	public static final String userId_s= "userId";
	/**
	 * The cart key here is "shopcartsn" in lower case, while chooseVoucherVoucher and cartPlace
	 * use "shopcartSn"; because keys compare with exact case, these are distinct strings.
	 */
	public static final String shopcartsn_s= "shopcartsn";
	public static final String bountysn_s= "bountysn";
	public static final String beautySn_s= "beautySn";
	public static final String amount_s= "amount";
	/**
	 * Writing the modifiers as public final static means the same as public static final, so this
	 * field is a constant like the rest.
	 */
	public final static String ordersn_s="ordersn";
    }
    public static final class useVoucherToPayVouche {
	public static final String userId_s= "userId";
	public static final String orderSn_s= "orderSn";
	public static final String vId_s= "vId";
    }
    public static final class chooseVoucherVoucher {
	public static final String userId_s= "userId";
	public static final String pageSize_i= "pageSize";
	public static final String totalNum_i= "totalNum";
	public static final String page_i= "page";
	public static final String orderSn_s= "orderSn";
	public static final String shopcartSn_s= "shopcartSn";
    }
   
    /**
     * The field names do not match the values: addrLong_s holds "long" and addrLati_s holds
     * "lati". These are the same texts as salon_detail.long_s and lati_s, not the "addrLong" and
     * "addrLati" used by indexSalon.
     */
    public static final class myHairdresserLocationUser {
	public static final String addrLong_s= "long";
	public static final String addrLati_s= "lati";
    }
    public static final class myHairdresserListUser {
	/**
	 * page_s holds "pageNum" and size_s holds "pageSize"; reading these fields yields those longer
	 * texts whatever the field names suggest.
	 */
	public static final String page_s= "pageNum";
	public static final String size_s= "pageSize";
    }
    public static final class voucherHistoryListUser {
	/**
	 * This group uses "userid" in lower case and "size" rather than "pageSize"; as different
	 * strings, they do not equal the "userId" and "pageSize" keys of other groups.
	 */
	public static final String userid_s= "userid";
	public static final String page_s= "page";
	public static final String size_s= "size";
    }
    public static final class voucherListUser {
	public static final String userId_s= "userId";
	public static final String pageSize_i= "pageSize";
	public static final String page_i= "page";
	public static final String totalNum_i= "totalNum";
    }
    public static final class activationGroupUser {
	public static final String userId_s= "userId";
	public static final String code_s= "code";
	
    }
    public static final class chooseStylist {
	public static final String userId_s= "userId";
	public static final String stylistId_s= "stylistId";
	public static final String bountySn_s= "bountySn";
	
    }
    public static final class payPayment {
	public static final String bountySn_s= "bountySn";
	public static final String type_s= "type";
	
    }
    public static final class stylistProduct {
	public static final String userId_s= "userId";
    }
    public static final class rewardBounty {
	public static final String userId_s= "userId";
	public static final String bountySn_s= "bountySn";
	public static final String hairstylistId_s= "hairstylistId";
	/**
	 * satisfyType_i and doCommentOrder.satisfyType_i both hold "satisfyType", so either field
	 * gives the same key.
	 */
	public static final String satisfyType_i= "satisfyType";
	public static final String satisfyRemark_s= "satisfyRemark";
	public static final String salonId_s= "salonId";
	public static final String imgSrc_s= "imgSrc";
    }
    public static final class ranklist {
	public static final String userId_s= "userId";
	public static final String type_i= "type";
	public static final String district_i= "district";
    }
    public static final class commentBounty {
	public static final String userId_s= "userId";
	public static final String bountySn_s= "bountySn";
	public static final String hairstylistId_s= "hairstylistId";
	public static final String content_s= "content";
	public static final String imgSrc_s= "imgSrc";
    }
    public static final class cancelTaskListBountyTask{
	public static final String  userId_s="userId";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
	public static final String  totalNum_i="totalNum";
    }
    public static final class rewardListBounty{
	public static final String  userId_s="userId";
	public static final String  commentStatus_i="commentStatus";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
	public static final String  totalNum_i="totalNum";
    }
    public static final class taskDetailBounty{
	public static final String  userId_s="userId";
	public static final String  bountySn_s="bountySn";
    }
    public static final class forServiceBountyTask{
	public static final String  userId_s="userId";
	public static final String  type_i="type";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
	public static final String  totalNum_i="totalNum";
    }
    public static final class stylistComment{
	/**
	 * stylistId_i here and appraisalstylist.stylistId_s both hold "stylistId"; the differing
	 * suffix has no effect on the text.
	 */
	public static final String  stylistId_i="stylistId";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
	public static final String  totalNum_i="totalNum";
    }
    public static final class stylistHomepage{
	public static final String  userId_s="userId";
	public static final String  stylistId_i="stylistId";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
	public static final String  totalNum_i="totalNum";
    }
    public static final class serviceStylistList{
	public static final String  userId_s="userId";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
	public static final String  totalNum_i="totalNum";
    }
    public static final class stylistList{
	public static final String  userId_s="userId";
	/**
	 * bountySn_i holds "bountySn", identical to the bountySn_s fields of chooseStylist,
	 * taskDetailBounty and paySuccess.
	 */
	public static final String  bountySn_i="bountySn";
	public static final String  page_i="page";
	public static final String  pageSize_i="pageSize";
    }
    public static final class myBountyTaskBountyTask{
	public static final String  userId_s="userId";
    }
    public static final class commentInitOrder{
	public static final String  itemId_s="itemId";
	public static final String  salonId_s="salonId";
	public static final String  userId_s="userId";
    }
    /**
     * doCommentOrder carries imgSrc and images as two separate keys. Its satisfyRemark_i holds the
     * same "satisfyRemark" text as rewardBounty.satisfyRemark_s.
     */
    public static final class doCommentOrder{
	public static final String  userId_s="userId";
	public static final String  orderTicketId_s="orderTicketId";
	public static final String  type_s="type";
	public static final String  salonId_s="salonId";
	public static final String  hairStylistId_s="hairStylistId";
	public static final String  itemId_s="itemId";
	public static final String  satisfyType_i="satisfyType";
	public static final String  satisfyRemark_i="satisfyRemark";
	public static final String  saveToAlbum_b="saveToAlbum";
	public static final String  imgSrc_s="imgSrc";
	public static final String  content_s="content";
	public static final String  images_s="images";
    }
    public static final class imgUploadFileUploadService{
	public static final String  mark_s="mark";
	public static final String  userId_s="userId";
    }
    /**
     * salon_detail is not final because branch extends it; marking it final would stop branch from
     * compiling.
     */
    public static class salon_detail{
	public static final String  salonId_s="salonId";
	public static final String long_s="long";
	public static final String lati_s="lati";
    }
    public static final class notPayOrderDetailOrder{
	public static final String  orderId_s="orderId";
	public static final String  userId_s="userId";
    }
    /**
     * branch inherits salonId_s, long_s and lati_s from salon_detail, so Request.branch.long_s
     * compiles and yields "long"; branch itself adds only the two paging keys.
     */
    public static final class branch extends salon_detail{
	public static final String  pageSize_i="pageSize";
	public static final String  pageNum_i="pageNum";
    }
    public static final class deleteOrderOrder{
	public static final String   orderId_s="orderId";
	public static final String  userId_s="userId";
    }
    public static final class item_detail{
	public static final String   itemId_s="itemId";
	public static final String long_s="long";
	public static final String lati_s="lati";
    }
    public static final class salon_collection{
	public static final String  pageSize_i="pageSize";
	public static final String  pageNum_i="pageNum";
	public static final String long_s="long";
	public static final String lati_s="lati";
    }
    /**
     * praise is not final because nearby extends it.
     */
    public static class praise{
	public static final String  zone_i="zone";
	public static final String  district_i="district";
	public static final String long_s="long";
	public static final String lati_s="lati";
    }
    /**
     * nearby redeclares zone_i, district_i, long_s and lati_s with the same values as praise,
     * which hides the inherited fields. Request.nearby.zone_i and Request.praise.zone_i are equal
     * today, but editing only one copy would make them differ.
     */
    public static final class nearby extends praise{
	public static final String  pageSize_i="pageSize";
	public static final String  pageNum_i="pageNum";
	public static final String  keyword_s="keyword";
	public static final String  zone_i="zone";
	public static final String  district_i="district";
	public static final String long_s="long";
	public static final String lati_s="lati";
    }
    public static final class albums{
	public static final String  pageSize_i="pageSize";
	public static final String page_i="page";
	public static final String  userId_s="userId";
    }
    public static final class deteleAlbum{
	public static final String  albumId_s="albumId";
	public static final String   userId_s="userId";
    }
    public static final class postAlbum{
	public static final String  comment_s="comment";
	public static final String  userId_s="userId";
	public static final String images_s="images";
    }
    /**
     * long_d and lati_d hold "long" and "lati", and districe_i holds "district", the same text as
     * praise.district_i, so the field spelling does not reach the key.
     */
    public static final class ArrangeStylistList{
	public static final String  pageSize_i="pageSize";
	public static final String  pageNum_i="pageNum";
	public static final String  area_i="area";
	public static final String grade_i="grade";
	public static final String long_d="long";
	public static final String lati_d="lati";
	public static final String districe_i="district";
	public static final String sort_i="sort";
    }
    public static final class ticketFlowFundflow{
	public static final String userId_s="userId";
	public static final String totalNum_i="totalNum";
	public static final String status_s="status";
	public static final String page_i="page";
	public static final String  pageSize_i="pageSize";
    }
    public static final class ticketInfoFundflow{
	public static final String userId_s="userId";
	public static final String ticketNo_s="ticketNo";
	/**
	 * The _f fields hold "addrLong" and "addrLati", the same texts as indexSalon.addrLong_s and
	 * addrLati_s.
	 */
	public static final String addrLong_f="addrLong";
	public static final String addrLati_f="addrLati";
    }
    public static final class notPayOrderOrder{
	public static final String userId_s="userId";
	public static final String totalNum_i="totalNum";
	/**
	 * status_i and ticketFlowFundflow.status_s both hold "status".
	 */
	public static final String status_i="status";
	public static final String page_i="page";
	public static final String  pageSize_i="pageSize";
    }
    public static final class ticketRefundDoFundflow{
	public static final String userId_s="userId";
	public static final String ticketNo_s="ticketNo";
	public static final String reType_s="reType";
	public static final String reReason_s="reReason";
    }
    /**
     * confirmPayOrder declares nothing and reaches all four confirmOrderOrder keys through
     * inheritance, so both names resolve to the same strings, and a key added to confirmOrderOrder
     * appears in both.
     */
    public static final class confirmPayOrder extends confirmOrderOrder{

    }
    /**
     * Declaring the parent after its subclass is allowed in Java. The class must stay non-final
     * for confirmPayOrder to extend it.
     */
    public static class confirmOrderOrder{
	public static final String userId_s="userId";
	public static final String orderSn_s="orderSn";
	public static final String vId_s="vId";
	public static final String vCancelStatus_i="vCancelStatus";
    }

    /**
     * submitOrderOrder reads its four keys from beforeSubmitOrderOrder, so the two groups cannot
     * hold different values for itemId, salonId, userId or salonNormsId.
     */
    public static final class submitOrderOrder extends beforeSubmitOrderOrder{

    }
    public static class beforeSubmitOrderOrder{
	public static final String itemId_s="itemId";
	public static final String salonId_s="salonId";
	public static final String userId_s="userId";
	public static final String salonNormsId_s="salonNormsId";
    }
    public static final class orderGetTicket{
	public static final String orderSn_s="orderSn";
	public static final String userId_s="userId";
    }
    public static final class collectActItem{
	public static final String itemId_s="itemId";
	public static final String userId_s="userId";
    }
    public static final class collectActSalon{
	public static final String salonId_s="salonId";
	public static final String userId_s="userId";
    }
    public static final class getAreaitem{
	public static final String ttid_s="ttid";
    }
    public static final class appraisalstylist{
	public static final String userId_s="userId";
	public static final String stylistId_s="stylistId";
    }
    public static final class indexAppraisal{
	public static final String salonId_s="salonId";
	public static final String itemId_s="itemId";
	/**
	 * pageNum_s and pageSize_s carry an _s ending where other groups use _i for the same texts;
	 * the value is "pageNum" or "pageSize" either way.
	 */
	public static final String pageNum_s="pageNum";
	public static final String pageSize_s="pageSize";
	public static final String commentType_i="commentType";
	public static final String contentNotBlank_s="contentNotBlank";
	public static final String satisfyType_i="satisfyType";
	public static final String stylistId_i="stylistId";
    }
    public static final class teamDetailStylist{
	public static final String userId_s="userId";
	public static final String page_i="page";
	public static final String pageSize_i="pageSize";
	public static final String totalNum_i="totalNum";
	public static final String stylistId_s="stylistId";
    }
    public static final class indexStylist{
	public static final String salonId_s="salonId";
	public static final String page_i="page";
	public static final String pageSize_i="pageSize";
	public static final String totalNum_i="totalNum";
    }
    public static final class branchSalon{
	public static final String id_s="id";
	public static final String page_i="page";
	public static final String pageSize_i="pageSize";
	public static final String totalNum_i="totalNum";
    }
    public static final class detailSalon{
	public static final String id_s="id";
	public static final String userId_s="userId";
    }
    public static final class indexSalon{
	/**
	 * indexSalon uses the longer "addrLong" and "addrLati" keys, whereas indexItem below holds
	 * both these and the shorter "long" and "lati".
	 */
	public static final String addrLong_s="addrLong";
	public static final String addrLati_s="addrLati";
	public static final String zone_s="zone";
	public static final String district_s="district";
	public static final String pageSize_i="pageSize";
	public static final String page_i="page";
	public static final String totalNum_i="totalNum";
	public static final String type_i="type";
	public static final String keyword_s="keyword";
    }
    public static final class infoItem{
	public static final String userId_s="userId";
	public static final String itemId_s="itemId";
	public static final String addrLati_s="addrLati";
	public static final String addrLong_s="addrLong";
    }
    public static final class priceRangeItem{
	public static final String type_i="type";
    }
    /**
     * indexItem holds overlapping fields. pageNnm_i ("pageNum") sits beside page_i ("page") as a
     * different key, while type_i and type_s both hold "type" and give the same string.
     */
    public static final class indexItem{
	public static final String lati_d="lati";
	public static final String long_d="long";
	
	public static final String zone_i="zone";
	public static final String district_i="district";
	public static final String pageSize_i="pageSize";
	public static final String pageNnm_i="pageNum";
	public static final String page_i="page";
	public static final String totalNum_i="totalNum";
	public static final String userId_s="userId";
	public static final String itemType_i="itemType";
	public static final String priceTag_i="priceTag";
	public static final String addrLati_s="addrLati";
	public static final String addrLong_s="addrLong";
	public static final String type_i="type";
	public static final String type_s="type";
	
    }
    /**
     * groupRefresh declares no keys, so a field reached through this name fails to compile.
     */
    public static final class groupRefresh{
    }
    public static final class feedBackUser{
	public static final String userId_s="userId";
	public static final String content_s="content";
	public static final String contact_s="contact";
    }
    public static final class uploadHeadUser{
	public static final String userId_s="userId";
    }
    public static final class updateInfoUser{
	public static final String userId_s="userId";
	public static final String nickname_s="nickname";
	public static final String img_s="img";
	public static final String sex_i="sex";
	public static final String birthday_s="birthday";
	public static final String area_s="area";
	public static final String hairtype_i="hairtype";
    }
    /**
     * useInviteCodeUser takes userId_s and code_s from valiInviteCodeUser, so both groups share
     * those two values.
     */
    public static final class useInviteCodeUser extends valiInviteCodeUser{

    }
    /**
     * privilegeCodeUser has the two keys of queryPrivilegeCodeUser plus codeType, but it declares
     * its own copies rather than extending that class.
     */
    public static class privilegeCodeUser{
	public static final String userId_s="userId";
	public static final String code_s="code";
	public static final String codeType_s="codeType";
    }
    public static class queryPrivilegeCodeUser{
	public static final String userId_s="userId";
	public static final String code_s="code";
    }
    public static class valiInviteCodeUser{
	public static final String userId_s="userId";
	public static final String code_s="code";
    }
    /**
     * favoritesItemUser inherits the four favoritesSalonUser keys. It adds "addrlati" and
     * "addrlong" in lower case, which differ from the "addrLati" and "addrLong" of indexSalon and
     * infoItem.
     */
    public static final class favoritesItemUser extends favoritesSalonUser{
	public static final String addrlati_f="addrlati";
	public static final String addrlong_f="addrlong";
    }
    public static class favoritesSalonUser{
	public static final String userId_s="userId";
	public static final String totalNum_i="totalNum";
	public static final String pageSize_i="pageSize";
	public static final String page_i="page";
    }
    public static class requestOrderInfoShopcart{ 
	public static final String userId_s="userId";
	public static final String shopcartsn_s="shopcartsn";
	public static final String vId_s="vId";
	public static final String vCancelStatus_i="vCancelStatus";
    }
    /**
     * moneyPayShopcart adds nothing, so its keys are exactly those of requestOrderInfoShopcart,
     * including vId and vCancelStatus.
     */
    public static final class moneyPayShopcart extends requestOrderInfoShopcart{
	
    }
    public static  class mobileSdk{
	public final static String ordersn_s="ordersn";
	
    }
    /**
     * app inherits ordersn_s from mobileSdk, so Request.app.ordersn_s is "ordersn", the same text
     * as placePayeco.ordersn_s.
     */
    public static final class app extends mobileSdk{
    }
    public static final class deleteCartShopcart{
	public static final String cartItemIds_ja="cartItemIds";
	public static final String scIds_s="scIds";
	public static final String userId_s="userId";
    }
    /**
     * submitOrderShopcart declares the same three keys with the same values as deleteCartShopcart,
     * each held in its own fields.
     */
    public static final class submitOrderShopcart{
	public static final String cartItemIds_ja="cartItemIds";
	public static final String scIds_s="scIds";
	public static final String userId_s="userId";
    }
    public static final class upNumShopcart{
	public static final String quantity_i="quantity";
	public static final String cartItemId_s="cartItemId";
	public static final String userId_s="userId";
    }
    public static final class shopcartListShopcart{
	public static final String userId_s="userId";
    }
    public static final class addShopcart{
	public static final String userId_s="userId";
	public static final String salonId_s="salonId";
	public static final String itemId_s="itemId";
	public static final String salonNormsId_s="salonNormsId";
    }
    public static final class shopCartRequestTicket{
	public static final String userId_s="userId";
	public static final String shopcartsn_s="shopcartsn";
    }
    public static final class shopCartShopCartNum{
	public static final String userId_s="userId";
    }
    public static final class refundDetailOrder{
	public static final String userId_s="userId";
	public static final String ticketNo_s="ticketNo";
	public static final String orderSn_s="orderSn";
    }
    public static final class bookingOrderRefund{
	public static final String itemType_s="itemType";
	public static final String userId_s="userId";
	public static final String salonId_s="salonId";
	public static final String reReason_s="reReason";
	/**
	 * otherRereason_s holds "otherRereason", a different key from reReason_s ("reReason").
	 */
	public static final String otherRereason_s="otherRereason";
	public static final String orderSn_s="orderSn";
	public static final String bookingSn_s="bookingSn";
    }
    public static final class bookingPlace{
	public static final String bookerName_s="bookerName";
	public static final String bookerSex_s="bookerSex";
	public static final String bookingDate_s="bookingDate";
	public static final String bookerPhone_s="bookerPhone";
	/**
	 * itemIds_ia holds "itemIds"; bookingPlace has no userId key, unlike canRecommend below.
	 */
	public static final String itemIds_ia="itemIds";
	public static final String recommendedCode_s="recommendedCode";
    }
    public static final class canRecommend{
	public static final String userId_s="userId";
	public static final String recommendedCode_s="recommendedCode";
	public static final String bookerPhone_s="bookerPhone";
    }
    public static final class recommendedCode{
	public static final String recommendedCode_s="recommendedCode";
    }
    public static final class bookingCalender{
	public static final String beautyId_i="beautyId";
    }
    public static final class semipermanentArtificer{
	public static final String artificerId_i="artificerId";
    }
    public static final class StylistHome{
	/**
	 * sytlistId_i holds "stylistId", so it equals the stylistId keys of other groups even though
	 * the field name is spelled differently.
	 */
	public static final String sytlistId_i="stylistId";
	public static final String serviceItem_s="serviceItem";
	public static final String lati_d="lati";
	public static final String long_d="long";
	public static final String appointmentId_i="appointmentId";
	public static final String appointTime_s="appointTime";
    }
    public static final class paySuccess{
	public static final String userId_s="userId";
	public static final String bountySn_s="bountySn";
    }
    public static final class cancelTask{
	public static final String bountySn_i="bountySn";
    }
    public static final class pubBountyTask{
	public static final String name_s="name";
	public static final String remark_s="remark";
	public static final String zone_i="zone";
	public static final String district_i="district";
	public static final String selectType_i="selectType";
	public static final String madeTo_i="madeTo";
	public static final String reason_s="reason";
	public static final String money_i="money";
	public static final String needsStr_s="needsStr";
	public static final String stylistId_i="stylistId";
	public static final String userId_s="userId";
    }
    public static final class pubFriendsTask{
	public static final String name_s="name";
	/**
	 * detail_json holds "detail". Compared with pubBountyTask, this group has no remark, madeTo,
	 * reason, needsStr or stylistId keys.
	 */
	public static final String detail_json="detail";
	public static final String zone_i="zone";
	public static final String district_i="district";
	public static final String selectType_i="selectType";
	public static final String money_i="money";
	public static final String userId_s="userId";
    }
    public static final class commentListOrder{
	public static final String userId_s="userId";
	public static final String totalNum_i="totalNum";
	public static final String pageNum_i="pageNum";
	public static final String pageSize_i="pageSize";
    }
    public static final class commentDetailOrder{
	public static final String userId_s="userId";
	public static final String orderTicketId_s="orderTicketId";
    }
    /**
     * Recommended and the recommendedCode group both hold a "recommendedCode" key; Recommended
     * adds "type".
     */
    public static final class Recommended{
	public static final String recommendedCode_s="recommendedCode";
	public static final String type_s="type";
    }
    public static final class BeautyItemInfo{
	/**
	 * itemId has no suffix; its value equals the itemId_s fields of groups such as item_detail and
	 * addShopcart.
	 */
	public static final String itemId="itemId";
    }
    public static final class ticket{
	public static final String articleCodeId_s="articleCodeId";
	public static final String orderSn_s="orderSn";
    }
    public static final class device_reg{
	/**
	 * uuid_s holds "uuid", which is a different key from common.device_uuid_s ("device-uuid").
	 */
	public static final String uuid_s="uuid";
    }
    public static final class cartPlace{
	public static final String cartItemIds_ja="cartItemIds";
	public static final String shopcartSn_s="shopcartSn";
	/**
	 * cartPlace and orderPlace name the voucher key "voucherId", while useVoucherToPayVouche,
	 * confirmOrderOrder and requestOrderInfoShopcart use "vId".
	 */
	public static final String voucherId_s="voucherId";
    }
    public static final class orderPlace{
	public static final String itemId_s="itemId";
	public static final String normsId_s="normsId";
	public static final String orderSn_s="orderSn";
	public static final String voucherId_s="voucherId";
    }
    
    
   
}
