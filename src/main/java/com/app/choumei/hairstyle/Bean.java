/*
 * Defines string constants that name keys, grouped into nested classes whose nesting follows the
 * nesting of the keyed data. A wrapper class usually holds the key of a child entry, most often
 * main or other, beside a nested class of the same name that extends a shared, non-final class of
 * leaf keys. Java lets a static field be named through any subclass, so
 * Bean.Login.main.mobilephone_s yields the literal declared in LoginMain. Nothing here holds
 * state, runs code or needs any call order. Most constants are static final Strings set from
 * literals, so callers get the text inlined at compile time and must be recompiled when a value
 * changes.
 */
package com.app.choumei.hairstyle;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, so every use goes
 * through a nested class name. Leaf classes declared at this level can be extended by several
 * wrappers. favoritesSalonUserOther, for example, backs both favoritesSalonUser.other and
 * favoritesItemUser.other, so one edit there changes both paths at once.
 */
public class Bean {

	/**
	 * Holds four company keys. Copies of the same literals also appear in LoginMain,
	 * privilegeCodeUserother and activationGroupUserMain. Those copies are independent
	 * declarations, not references to these fields, so renaming a key here leaves them unchanged
	 * and each copy has to be edited on its own.
	 */
	public static final class companyInfo {
		public static final String companyId_s = "companyId";
		public static final String companyName_s = "companyName";
		public static final String companyUrl_s = "companyUrl";
		public static final String companyLogo_s = "companyLogo";
	}

	/**
	 * Keys for the outer level, which the other groups do not repeat. The literals response and
	 * data also appear as qiNiuUploadImagScu.response_jo, app.data_jo and qiNiuToken.data_ja.
	 * Equal literals compile to the same String value, so any of these constants matches the same
	 * key text whichever name a caller picks.
	 */
	public static final class common {
		public static final String response_jo = "response";
		public static final String code_i = "code";
		public static final String companyInfo_jo = "companyInfo";
		public static final String data_jo = "data";
	}
	/**
	 * Follows the wrapper pattern: main_ja and other_jo are the child keys, and the classes main
	 * and other hold the keys found inside those children. Here other declares its single key
	 * inline instead of extending a shared class, so nothing outside Login can reuse it by
	 * inheritance.
	 */
	public static final class Login{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		/**
		 * Adds no members. Every constant reached as Login.main.x is inherited from LoginMain, and
		 * the compiler resolves it to LoginMain's field.
		 */
		public static final class main extends LoginMain{}
		public static final class other {
			public static final String companyUrl_s = "companyUrl";
		}
	}
	/**
	 * Left non-final so that Login.main can extend it. companyUrl_s holds the same literal as
	 * Login.other.companyUrl_s, so the same key text is named at two levels and the caller's
	 * chosen path decides which child it is read from.
	 */
	public static class LoginMain{
		public static final String mobilephone_s = "mobilephone";
		public static final String sex_i = "sex";
		public static final String hair_type_i = "hairType";
		public static final String grade_s = "grade";
		/**
		 * accessToken_s has the same literal as getAccessTokenByRefreshToken.accessToken_s further
		 * down; both constants produce identical text.
		 */
		public static final String accessToken_s = "accessToken";
		public static final String refreshToken_s = "refreshToken";
		public static final String user_id_s = "userId";
		public static final String growth_s = "growth";
		public static final String area_s = "area";
		public static final String birthday_s = "birthday";
		public static final String username_s = "username";
		public static final String newUser_i = "newUser";
		public static final String companyIcon_s = "companyIcon";
		public static final String companyId_s = "companyId";
		public static final String companyName_s = "companyName";
		public static final String uatoken_s = "uatoken";
		public static final String money_s = "money";
		public static final String companyUrl_s = "companyUrl";
		public static final String nickname_s = "nickname";
		public static final String img_s = "img";
	}
	/**
	 * Wraps a main key and an other key. Its nested other class extends favoritesSalonUserOther,
	 * the same parent used by favoritesItemUser.other, so both wrappers expose salonNum_i,
	 * itemNum_i and companyIcon_s under other.
	 */
	public static final class favoritesSalonUser{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends favoritesSalonUserOther{}
		public static final class main extends favoritesSalonUserMain{}
	}
	/**
	 * Shared by two wrappers through inheritance. Adding or changing a constant here shows up
	 * under both favoritesSalonUser.other and favoritesItemUser.other.
	 */
	public static class favoritesSalonUserOther{
		public static final String salonNum_i = "salonNum";
		public static final String itemNum_i = "itemNum";
		public static final String companyIcon_s = "companyIcon";

	}
	public static class favoritesSalonUserMain{
		/**
		 * The value here is solonId. favoritesItemUserMain has a constant with the same name whose
		 * value is salonId, so the two constants with equal names match different keys. Only the
		 * string value decides the match.
		 */
		public static final String solonId_s = "solonId";
		public static final String solonName_s = "solonName";
		public static final String y_s = "y";
		public static final String x_s = "x";
		public static final String img_s = "img";
		public static final String satisfaction_i = "satisfaction";
		public static final String commentNum_i = "commentNum";
	}
	/**
	 * Reuses favoritesSalonUserOther for other, as favoritesSalonUser does. Only the main side
	 * differs between the two wrappers.
	 */
	public static final class favoritesItemUser{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends favoritesSalonUserOther{}
		public static final class main extends favoritesItemUserMain{}
	}
	public static class favoritesItemUserMain{
		public static final String itemId_s = "itemId";
		/**
		 * Named solon but holding salonId and salonName. These are the same literals used as
		 * salonId_s and salonName_s in many other classes, which differ from
		 * favoritesSalonUserMain's solonId and solonName.
		 */
		public static final String solonId_s = "salonId";
		public static final String solonName_s = "salonName";
		public static final String y_s = "y";
		public static final String x_s = "x";
		public static final String img_s = "img";
		public static final String itemName_s = "itemName";
		public static final String itemType_s = "itemType";
		public static final String itemShowType_i = "itemShowType";
		public static final String areaName_s = "areaName";
		public static final String companyName_s = "companyName";
		public static final String maxPriceOri_s = "maxPriceOri";
		public static final String minPriceOri_s = "minPriceOri";
		public static final String minPrice_s = "minPrice";
		public static final String maxPrice_s = "maxPrice";
		public static final String minPriceGroup_s = "minPriceGroup";
		public static final String stylistImg_s = "stylistImg";
	}
	/**
	 * Not final, unlike most wrappers, because useInviteCodeUser extends it. Its main key is
	 * spelled main_jo, while several other wrappers use main_ja for the same literal main. The
	 * suffix is only part of the name and is never checked against the data.
	 */
	public static class valiInviteCodeUser{
		public static final String main_jo="main";
		public static final class main extends valiInviteCodeUserMain{
		}
	}
	/**
	 * Leaf keys for valiInviteCodeUser.main. The same three classes of name also reach
	 * useInviteCodeUser.main through the inherited member class, so both wrappers read identical
	 * leaf keys.
	 */
	public static class valiInviteCodeUserMain{
		public static final String activity_i="activity";
		public static final String salonId_s="salonId";
		public static final String salonName_s="salonName";
	}
	/**
	 * Inherits main_jo and the member class main from valiInviteCodeUser, since Java inherits
	 * member classes as well as static fields. It also declares salonId_s and salonName_s at its
	 * own level. These hold the same literals as the ones under main, so
	 * Bean.useInviteCodeUser.salonId_s and Bean.useInviteCodeUser.main.salonId_s both produce
	 * salonId.
	 */
	public static final class useInviteCodeUser extends valiInviteCodeUser{
		public static final String salonId_s="salonId";
		public static final String salonName_s="salonName";
	}
	/**
	 * A single-key wrapper: main_jo names the child, and the child holds only img_s through
	 * uploadHeadUserMain.
	 */
	public static final class uploadHeadUser{
		public static final String main_jo = "main";
		public static final class main extends uploadHeadUserMain{
		}
	}
	public static class uploadHeadUserMain{
		public static final String img_s = "img";
	}
	/**
	 * List wrapper with a main key and an other key, in the same shape as favoritesSalonUser, but
	 * with its own leaf classes indexItemOther and indexItemMain.
	 */
	public static final class indexItem{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends indexItemOther{}
		public static final class main extends indexItemMain{}
	}
	/**
	 * itemShowType_i repeats a literal that also occurs in favoritesItemUserMain,
	 * infoItemMainItemData, detailSalonMainItems and itemInfoData. Each is a separate declaration
	 * of the same text.
	 */
	public static class indexItemOther{
		public static final String totalNum_i = "totalNum";
		public static final String itemShowType_i = "itemShowType";
	}
	/**
	 * Several constant names here differ from their values. shopName_s holds salonName, area_s
	 * holds areaName and area_s_1 holds area, so a caller that wants the area key must use
	 * area_s_1, not area_s. branchSalonMain.shopName_s holds shopName instead.
	 */
	public static class indexItemMain{
		public static final String salonId_s="salonId";
		public static final String itemId_s="itemId";
		public static final String shopName_s="salonName";
		public static final String itemName_s="itemName";
		public static final String area_s="areaName";
		/**
		 * The _d suffix marks these names, but the values are plain key strings like the rest.
		 * Nothing in this class constrains the type of the value stored under the key.
		 */
		public static final String price_d="price";
		public static final String priceGroup_d="priceGroup";
		public static final String dayInnage_i="dayInnage";
		public static final String priceOri_d="priceOri";
		public static final String minPriceOri_s="minPriceOri";
		public static final String minPrice_s="minPrice";
		public static final String minPriceGroup_i="minPriceGroup";
		public static final String stylistImg_s="stylistImg";
		/**
		 * itemLogo_jo names a nested entry. The class declared on the next line, itemLogo, extends
		 * itemLogoInfo, so Bean.indexItem.main.itemLogo.img_s names the img key inside that nested
		 * entry rather than at the item's own level.
		 */
		public static final String itemLogo_jo="itemLogo";
		public static final class itemLogo extends itemLogoInfo{}
		/**
		 * logo_s sits directly on the item, beside the itemLogo entry above. companyLogo_s and
		 * companyIcon_s are two further distinct keys.
		 */
		public static final String logo_s="logo";
		public static final String dist_s="dist";
		public static final String area_s_1="area";
		public static final String companyName_s="companyName";
		public static final String companyIcon_s="companyIcon";
		public static final String companyLogo_s="companyLogo";
	}
	/**
	 * Leaf keys for the itemLogo entry. Only indexItemMain.itemLogo extends this class, and
	 * detailSalonMainSalonImg and the other image classes keep their own copies of img and
	 * thumb-style keys.
	 */
	public static class itemLogoInfo{
		public static final String img_s="img";
		public static final String thumb_s="thumb";
	}
	/**
	 * Wraps a single main key whose class, priceRangeItemMain, itself holds two further children:
	 * priceRange and timeSale.
	 */
	public static final class priceRangeItem{
		public static final String main_ja = "main";
		public static final class main extends priceRangeItemMain{
		}
	}
	/**
	 * Two child keys, each with a matching nested class. timeSale_s carries the _s suffix even
	 * though the nested class timeSale declares keys for inside that child. The suffix does not
	 * affect what the constant matches.
	 */
	public static class priceRangeItemMain{
		public static final String priceRange_ja = "priceRange";
		public static final class priceRange extends priceRangeMian{}
		public static final String timeSale_s = "timeSale";
		public static final class timeSale extends priceTimeSale{}
	}
	/**
	 * typeItem_i holds the literal itemType, so the constant name and the key text do not line up.
	 */
	public static class priceTimeSale{
		public static final String typeItem_i = "itemType";
		public static final String title_s = "title";
	}
	/**
	 * Leaf keys for each priceRange entry, reached as
	 * Bean.priceRangeItem.main.priceRange.rangeId_s.
	 */
	public static class priceRangeMian{
		public static final String rangeId_s = "rangeId";
		public static final String rangeTitle_s = "rangeTitle";
	}
	/**
	 * Single-key wrapper. Its main class, infoItemMain, is the largest composite in this area and
	 * holds eight child keys.
	 */
	public static final class infoItem{
		public static final String main_jo = "main";
		public static final class main extends infoItemMain{}
	}
	/**
	 * Each child key is paired with a nested class. Some class names differ from their keys:
	 * priceCate_ja goes with pricecateItem and priceList_jo with priceItem. Callers use the class
	 * name for the path and the _ja or _jo constant for the key text.
	 */
	public static class infoItemMain{
		public static final String item_jo = "item";
		public static final class item extends infoItemMainItemData{}
		public static final String priceCate_ja = "priceCate";
		public static final class pricecateItem extends infoItemMainPricecateItem{}
		public static final String priceList_jo = "priceList";
		public static final class priceItem extends infoItemMainPricelistItem{}
		public static final String current_jo = "current";
		public static final class current extends infoItemMainCurrentData{}
		public static final String salon_jo = "salon";
		public static final class salon extends infoItemMainSalonData{}
		/**
		 * hasrule is all lower case, while infoItemMainItemData.hasRule_i holds hasRule. The two
		 * strings differ, so in a case-sensitive comparison neither matches the other's key.
		 */
		public static final String hasrule_i = "hasrule";
		public static final String stylistTeam_ja = "stylistTeam";
		public static final class stylistTeam extends infoItemMainStylistTeam{}
		public static final String addedService_ja = "addedService";
		public static final class addedService extends infoItemMainAddedService{}
		public static final String appraisal_jo = "appraisal";
		public static final class appraisal extends infoItemMainCurrentAppraisal{}
	}
	/**
	 * Keys for the appraisal child. Its image list, appraisalImgList, reuses
	 * infoItemMainCurrentAppraisalImg, which taskDetailBountyMainAppraisal also extends, so both
	 * appraisal shapes share one image leaf class.
	 */
	public static class infoItemMainCurrentAppraisal{
		public static final String headPortrait_s = "headPortrait";
		public static final String mobilephone_s = "mobilephone";
		public static final String satisfy_s = "satisfy";
		public static final String timer_s = "timer";
		public static final String appraisalImgList_ja = "appraisalImgList";
		public static final class appraisalImgList extends infoItemMainCurrentAppraisalImg{}
		public static final String content_s = "content";
		public static final String level_s = "level";
		public static final String reply_s = "reply";
		public static final String name_s = "name";
	}
	
	/**
	 * Shared leaf class for appraisal images. Changing img or thumbimg here affects infoItem's
	 * appraisal and taskDetailBounty's appraisal together.
	 */
	public static class infoItemMainCurrentAppraisalImg{
		public static final String img_s = "img";
		public static final String thumbimg_s = "thumbimg";
	}
	/**
	 * Three keys that also appear in shopcartRequestTicketAddedService, which adds sId. The two
	 * classes are not linked by inheritance, so each must be edited separately.
	 */
	public static class infoItemMainAddedService{
		public static final String sLogo_s = "sLogo";
		public static final String sDetail_s = "sDetail";
		public static final String sName_s = "sName";
	}
	public static class infoItemMainStylistTeam{
		public static final String stylistId_s = "stylistId";
		public static final String stylistImg_s = "stylistImg";
	}
	/**
	 * Coordinates use addrLati and addrLong here, while salon_detailSalon and item_detailSalon use
	 * lati and lng. The key text depends on which class a caller goes through.
	 */
	public static class infoItemMainSalonData{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String logo_s = "logo";
		public static final String buyremark_s = "buyremark";
		public static final String ischain_i = "ischain";
		public static final String addr_s = "addr";
		public static final String addrLati_s = "addrLati";
		public static final String addrLong_s = "addrLong";
		public static final String satisfaction_s = "satisfaction";
		public static final String commentNum_i = "commentNum";
		public static final String tel_s = "tel";
		public static final String dist_s = "dist";
		public static final String discount_s = "discount";
	}
	/**
	 * Several keys differ from similar ones elsewhere only in case or spelling: itemid and salonid
	 * here are lower case, against itemId and salonId in most classes, and price_dis uses an
	 * underscore where other classes use priceDis. Each constant must match the exact text it
	 * holds.
	 */
	public static class infoItemMainItemData{
		public static final String isdown_i = "isdown";
		public static final String dissatisfied_i = "dissatisfied";
		public static final String desc_s = "desc";
		public static final String useLimit_s = "useLimit";
		public static final String expTime_s = "expTime";
		public static final String shareUrl_s = "shareUrl";
		public static final String isCollect_i = "isCollect";
		public static final String detailurl_s = "detailurl";
		public static final String serviceUrl_s = "serviceUrl";
		public static final String setAppraisa_i = "setAppraisa";
		public static final String itemid_s = "itemid";
		/**
		 * hasRule with a capital R, distinct from infoItemMain.hasrule_i one level up.
		 */
		public static final String hasRule_i = "hasRule";
		public static final String hashair_i = "hashair";
		public static final String itemShowType_i = "itemShowType";
		public static final String salonid_s = "salonid";
		public static final String saleNum_i = "saleNum";
		public static final String stockNum_s = "stockNum";
		public static final String minPrice_s = "minPrice";
		public static final String maxPriceOri_s = "maxPriceOri";
		public static final String itemName_s = "itemName";
		public static final String satisfied_i = "satisfied";
		public static final String logo_s = "logo";
		public static final String minPriceOri_s = "minPriceOri";
		public static final String verySatisfied_i = "verySatisfied";
		public static final String price_s = "price";
		public static final String price_dis_s = "price_dis";
		public static final String maxPrice_s = "maxPrice";
		public static final String itemType_i = "itemType";
		public static final String commentNum_i = "commentNum";
		public static final String maxPriceGroup_s = "maxPriceGroup";
		public static final String minPriceGroup_s = "minPriceGroup";
		public static final String dayInnage_i = "dayInnage";
		/**
		 * saleRule_ja has no nested class here or in the other classes that declare it, so no keys
		 * are named for the contents of its entries.
		 */
		public static final String saleRule_ja = "saleRule";
		public static final String companyIcon_s = "companyIcon";
		public static final String companyName_s = "companyName";
	}
	/**
	 * Leaf keys for each priceList entry. salonNormsId also appears in
	 * requestOrderInfoShopcartMainItems as a separate declaration.
	 */
	public static class infoItemMainPricelistItem{
		public static final String salonNormsId_s = "salonNormsId";
		public static final String price_s = "price";
		public static final String priceGroup_s = "priceGroup";
		public static final String priceDis_s = "priceDis";
	}
	/**
	 * Each pricecate entry holds its own detail child. The nested detail class extends
	 * infoItemMainPricecateItemDetail, which gives the path
	 * Bean.infoItem.main.pricecateItem.detail.formatName_s.
	 */
	public static class infoItemMainPricecateItem{
		public static final String salonItemFormatsId_s = "salonItemFormatsId";
		public static final String formatsName_s = "formatsName";
		public static final String detail_ja = "detail";
		public static final class detail extends infoItemMainPricecateItemDetail{}

	}
	/**
	 * formatName and salonItemFormatId also appear in infoItemMainCurrentData. The literals are
	 * the same, but the classes are separate.
	 */
	public static class infoItemMainPricecateItemDetail{
		public static final String formatName_s = "formatName";
		public static final String salonItemFormatId_s = "salonItemFormatId";
	}
	/**
	 * Keys for the current child of infoItemMain. salonItemFormatId_s and formatName_s here are
	 * the same text as in infoItemMainPricecateItemDetail.
	 */
	public static class infoItemMainCurrentData{
		public static final String price_s = "price";
		public static final String priceDis_s = "priceDis";
		public static final String salonItemFormatId_s = "salonItemFormatId";
		public static final String formatName_s = "formatName";
	}
	/**
	 * List wrapper. indexSalonOtherData carries only salonNum, while most other list wrappers use
	 * totalNum for the other child.
	 */
	public static final class indexSalon{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends indexSalonOtherData{}
		public static final class main extends indexSalonMainItem{}
	}
	public static class indexSalonOtherData{
		public static final String salonNum_i = "salonNum";
	}
	/**
	 * area and areaName are two separate keys that both sit on one entry. indexItemMain, by
	 * contrast, maps its area_s constant to areaName.
	 */
	public static class indexSalonMainItem{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String img_s = "img";
		public static final String dist_s = "dist";
		public static final String commentNum_i = "commentNum";
		public static final String area_s = "area";
		public static final String areaName_s = "areaName";
		public static final String praise_i = "praise";
		public static final String appraisalNum_i = "appraisalNum";
		public static final String satisfaction_s = "satisfaction";
	}
	/**
	 * Single-key wrapper whose main class splits into salon and items children.
	 */
	public static final class detailSalon{
		public static final String main_jo = "main";
		public static final class main extends detailSalonMain{}
	}
	/**
	 * salon_jo names one nested entry, and items_ja names a list whose entries are described by
	 * detailSalonMainItems.
	 */
	public static class detailSalonMain{
		public static final String salon_jo = "salon";
		public static final class salon extends detailSalonMainSalon{}
		public static final String items_ja = "items";
		public static final class items extends detailSalonMainItems{}
	}
	/**
	 * Each items entry has its own list_ja child. The nested class that describes the entries of
	 * that list is named item, not list, so the path is Bean.detailSalon.main.items.item.itemId_s.
	 */
	public static class detailSalonMainItems{
		public static final String list_ja = "list";
		public static final class item extends detailSalonMainItemsListItem{}
		public static final String type_s = "type";
		public static final String itemShowType_i = "itemShowType";
	}
	public static class detailSalonMainItemsListItem{
		public static final String minPriceGroup_s = "minPriceGroup";
		public static final String itemName_s = "itemName";
		public static final String minPrice_s = "minPrice";
		public static final String minPriceOri_s = "minPriceOri";
		public static final String itemId_s = "itemId";
		public static final String companyName_s = "companyName";
		public static final String companyIcon_s = "companyIcon";
		
	}
	/**
	 * img_ja has a nested img class with size keys, while teamImg_jo has no nested class. Only the
	 * first path has leaf constants here.
	 */
	public static class detailSalonMainSalon{
		public static final String img_ja = "img";
		public static final class img extends detailSalonMainSalonImg{}
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String commentNum_i = "commentNum";
		public static final String teamImg_jo = "teamImg";
		public static final String addrLong_s = "addrLong";
		public static final String address_s = "address";
		public static final String isCollect_i = "isCollect";
		public static final String branch_i = "branch";
		public static final String tel_s = "tel";
		public static final String addrLati_s = "addrLati";
		public static final String verySatisfied_i = "verySatisfied";
		public static final String dissatisfied_i = "dissatisfied";
		public static final String satisfied_i = "satisfied";
		public static final String satisfaction_s = "satisfaction";
	}
	/**
	 * Image entry with separate dimensions for full size and thumbnail. The thumbnail keys are
	 * thumbwidth and thumbheight, all in lower case.
	 */
	public static class detailSalonMainSalonImg{
		public static final String img_s = "img";
		public static final String thumbimg_s = "thumbimg";
		public static final String width_i = "width";
		public static final String height_i = "height";
		public static final String thumbwidth_i = "thumbwidth";
		public static final String thumbheight_i = "thumbheight";
	}
	/**
	 * Same key text as collectActSalon: main holds info and isCollect. The two leaf classes are
	 * separate declarations, not shared by inheritance.
	 */
	public static final class appraisalstylist{
		public static final String main_jo = "main";
		public static final class main extends appraisalstylistMain{}
	}
	public static class appraisalstylistMain{
		public static final String info_s = "info";
		public static final String isCollect_i = "isCollect";
	}
	/**
	 * Extends collectActSalon and so inherits main_jo and the member class main.
	 * Bean.collectActItem.main.info_s therefore resolves to collectActSalonMain.info_s.
	 */
	public static final class collectActItem extends collectActSalon{}
	/**
	 * Not final, so that collectActItem can extend it. Any key added to collectActSalonMain shows
	 * up under both wrappers.
	 */
	public static class collectActSalon{
		public static final String main_jo = "main";
		public static final class main extends collectActSalonMain{}
	}
	public static class collectActSalonMain{
		public static final String info_s = "info";
		public static final String isCollect_i = "isCollect";
	}
	/**
	 * The list entries carry tid and tname, in lower case. BountyGetZone.main uses tId and tName
	 * with capitals, which are different strings.
	 */
	public static final class getAreaitem{
		public static final String main_ja = "main";
		public static final class main extends getAreaitemMain{}
	}
	public static class getAreaitemMain{
		public static final String tid_s = "tid";
		public static final String tname_s = "tname";
	}
	
	/**
	 * List wrapper with the usual main and other children. indexActivityOther holds only totalNum.
	 */
	public static final class indexActivity{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends indexActivityOther{}
		public static final class main extends indexActivityMain{}
	}
	public static class indexActivityOther{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * Activity keys. editTime carries an _i suffix while the other keys carry _s. The suffix
	 * affects the constant name only.
	 */
	public static class indexActivityMain{
		public static final String img_s = "img";
		public static final String thumb_s = "thumb";
		public static final String editTime_i = "editTime";
		public static final String content_s = "content";
		public static final String name_s = "name";
		/**
		 * The share keys shareContent, shareName, shareImg and shareUrl sit on the entry itself,
		 * beside plain url and content.
		 */
		public static final String shareContent_s = "shareContent";
		public static final String shareName_s = "shareName";
		public static final String shareImg_s = "shareImg";
		public static final String shareUrl_s = "shareUrl";
		public static final String url_s = "url";
	}
	/**
	 * List wrapper in the standard main/other shape. branchSalonOther holds totalNum.
	 */
	public static final class branchSalon{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends branchSalonOther{}
		public static final class main extends branchSalonMain{}
	}
	public static class branchSalonOther{
		public static final String totalNum_i="totalNum";
	}
	/**
	 * shopName_s here holds shopName, while indexItemMain.shopName_s holds salonName. Constants
	 * with equal names produce different key text depending on the enclosing class.
	 */
	public static class branchSalonMain{
		public static final String appraisalNum_i="appraisalNum";
		public static final String satisfaction_s="satisfaction";
		public static final String img_s="img";
		public static final String shopName_s="shopName";
		public static final String area_s="area";
		public static final String salonId_s="salonId";
	}

	/**
	 * Uses stats_jo and data_ja instead of main and other. The nested classes stats and data
	 * describe the contents of those two children.
	 */
	public static final class indexAppraisal{
		public static final String stats_jo = "stats";
		public static final String data_ja = "data";
		public static final class stats extends indexAppraisalStats{}
		public static final class data extends indexAppraisalData{}
	}

	/**
	 * All five counts carry the _s suffix here, while similar counts such as commentNum elsewhere
	 * carry _i. The key text is the same, commentNum.
	 */
	public static class indexAppraisalStats{
		public static final String commentNum_s = "commentNum";
		public static final String satisfaction_s = "satisfaction";
		public static final String verySatisfiedNum_s = "verySatisfiedNum";
		public static final String satisfiedNum_s = "satisfiedNum";
		public static final String unsatisfiedNum_s = "unsatisfiedNum";
	}

	/**
	 * images_ja has no nested class in this class. The keys inside each image entry are declared
	 * in indexAppraisalDataImages, which is reached by its own name, not through this path.
	 */
	public static class indexAppraisalData{
		public static final String createTime_s = "createTime";
		public static final String reply_s = "reply";
		public static final String phone_s = "phone";
		public static final String avatar_s = "avatar";
		public static final String userId_s = "userId";
		public static final String content_s = "content";
		public static final String satisfyType_s = "satisfyType";
		public static final String images_ja = "images";
	}

	/**
	 * Each image entry holds two children, thumb and image. Both nested classes extend
	 * indexAppraiseImages, so Bean.indexAppraisalDataImages.thumb.url_s and ...image.url_s both
	 * produce url.
	 */
	public static final class indexAppraisalDataImages{
		public static final String thumb_jo = "thumb";
		public static final class thumb extends indexAppraiseImages{}
		public static final String image_jo = "image";
		public static final class image extends indexAppraiseImages{}
	}

	/**
	 * Shared by both the thumb and image children above. Changing a key here changes it for both.
	 */
	public static class indexAppraiseImages{
		public static final String height_s = "height";
		public static final String url_s = "url";
		public static final String width_s = "width";
	}
	/**
	 * List wrapper of the standard shape. indexStylistOther holds totalNum.
	 */
	public static final class indexStylist{
		public static final String main_ja = "main";
		public static final String other_jo = "other";
		public static final class other extends indexStylistOther{}
		public static final class main extends indexStylistMain{}
	}

	/**
	 * sNumber keeps its lower-case s followed by a capital N. The literal must match exactly.
	 */
	public static class indexStylistMain{
		public static final String job_s = "job";
		public static final String likeNum_i = "likeNum";
		public static final String sNumber_s = "sNumber";
		public static final String salonId_s = "salonId";
		public static final String stylistId_s = "stylistId";
		public static final String stylistImg_s = "stylistImg";
		public static final String stylistName_s = "stylistName";
	}

	public static class indexStylistOther{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * main_jo here, while indexStylist uses main_ja for the same literal main. The main class then
	 * splits into teamList and stylist.
	 */
	public static final class teamDetailStylist{
		public static final String main_jo = "main";
		public static final String other_jo = "other";
		public static final class other extends teamDetailStylistOther{}
		public static final class main extends teamDetailStylistMain{}
	}

	/**
	 * teamList_ja names a list whose entries use teamDetailStylistMainTeamList, and stylist_jo
	 * names one entry using teamDetailStylistMainStylist.
	 */
	public static class teamDetailStylistMain{
		public static final String teamList_ja = "teamList";
		public static final class teamList extends teamDetailStylistMainTeamList{}
		public static final String stylist_jo = "stylist";
		public static final class stylist extends teamDetailStylistMainStylist{}
	}

	public static class teamDetailStylistOther{
		public static final String totalNum_i = "totalNum";
	}

	/**
	 * The same three keys as teamListMain, which backs stylistHomepage.main.teamList. The classes
	 * are not linked, so a change to one does not reach the other.
	 */
	public static class teamDetailStylistMainTeamList{
		public static final String commoditiesImg_s = "commoditiesImg";
		public static final String desc_s = "desc";
		public static final String thumbImg_s = "thumbImg";
	}

	/**
	 * isCollect_i here, while stylistMain declares the same key text as isCollect_s. Both produce
	 * isCollect.
	 */
	public static class teamDetailStylistMainStylist{
		public static final String job_s = "job";
		public static final String likeNum_i = "likeNum";
		public static final String stylistName_s = "stylistName";
		public static final String stylistImg_s = "stylistImg";
		public static final String isCollect_i = "isCollect";
		public static final String signature_s = "signature";
	}

	/**
	 * One flat key with no wrapper children.
	 */
	public static final class StylistHome{
		public static final String appointmentId_i = "appointmentId";
	}

	/**
	 * Its nested main class declares its keys inline instead of extending a top-level leaf class,
	 * so no other wrapper can reuse them by inheritance.
	 */
	public static final class BountyIndex {
		public static final String main_jo = "main";
		public static final class main {
			public static final String bountySn_s = "bountySn";
			public static final String nums_i = "nums";
			public static final String havetask_i = "havetask";
		}

	}
	/**
	 * main_ja with an inline main class of four keys. money_i here is an _i constant, while money
	 * appears as money_s in BountyWaitSelect.mian and elsewhere. The text is the same.
	 */
	public static final class BountyMessage{
		public static final String main_ja = "main";
		public static final class main {
			public static final String time_s = "time";
			public static final String name_s = "name";
			public static final String money_i = "money";
			public static final String level_i = "level";
		}

	}
	/**
	 * One flat key, displayNum.
	 */
	public static final class Captcha{
		public static final String displayNum_s = "displayNum";
	}
	/**
	 * The inline main class declares both areaId_s and areaId_i with the same value, areaId.
	 * Either constant matches the same key, and which to use depends only on the caller.
	 */
	public static final class BountyGetZone{
		public static final String main_jo = "main";
		public static final class main {
			/**
			 * areaInfo_ja names a list that sits beside tId, tName, areaId and areaName in the
			 * same main class. No nested class is declared for the list's entries.
			 */
			public static final String areaInfo_ja = "areaInfo";
			public static final String tId_s = "tId";
			public static final String tName_s = "tName";
			public static final String areaId_s = "areaId";
			public static final String areaName_s = "areaName";
			public static final String areaId_i = "areaId";
		}

	}

	/**
	 * The child key constant is main_jo with value main, but the nested class holding the keys is
	 * named mian. Paths must be written as Bean.BountyWaitSelect.mian.bountySn_s.
	 */
	public final static class BountyWaitSelect{
		public static final String main_jo = "main";
		public static final class mian{
			public static final String bountySn_s = "bountySn";
			public static final String name_s = "name";
			public static final String area_s = "area";
			public static final String madeTo_s = "madeTo";
			public static final String needsStr_s = "needsStr";
			public static final String remark_s = "remark";
			public static final String reason_s = "reason";
			public static final String money_s = "money";
			public static final String selectType_s = "selectType";
			/**
			 * requestNum here is an _s constant, while taskDetailBountyMainBountyInfo declares the
			 * same text as requestNum_i.
			 */
			public static final String requestNum_s = "requestNum";
			public static final String addTime_s = "addTime";
			public static final String detail_s = "detail";
		}
	}
	/**
	 * Wrapper whose inline main class holds one key, bountySn.
	 */
	public static final class BountyPubBountyTask{
		public static final String main_jo = "main";
		public static final class main {
			public static final String bountySn_s = "bountySn";
		}
	}
	/**
	 * Two flat keys with no main child, so callers read them from the outer level directly.
	 */
	public static final class BountyPaySuccess{
			public static final String hairstylistNum_s = "hairstylistNum";
			public static final String stylistId_s = "stylistId";
	}
	/**
	 * Inline main class with three sale keys and serviceNowTimestamp.
	 */
	public static final class GetSaleTime{
		public static final String main_jo = "main";
		public static final class main {
			public static final String saleEndTime_s = "saleEndTime";
			public static final String saleStartTime_s = "saleStartTime";
			public static final String saleTip_s = "saleTip";
			public static final String serviceNowTimestamp_s = "serviceNowTimestamp";
		}
	}
	/**
	 * Single-key wrapper. Its main class holds only orderSn, through submitOrderOrderMain.
	 */
	public static final class submitOrderOrder{
		public static final String main_jo = "main";
		public static final class main extends submitOrderOrderMain{}
	}

	/**
	 * Single-key wrapper. beforeSubmitOrderOrderMain holds the keys and one nested child,
	 * saleDetail.
	 */
	public static final class beforeSubmitOrderOrder{
		public static final String main_jo = "main";
		public static final class main extends beforeSubmitOrderOrderMain{
		}
	}

	/**
	 * saleDetail_jo has a nested saleDetail class for its contents. saleRule_ja has none.
	 */
	public static class beforeSubmitOrderOrderMain{
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String normsStr_s = "normsStr";
		public static final String saleRule_ja = "saleRule";
		public static final String salonName_s = "salonName";
		public static final String mobilePhone_s = "mobilePhone";
		public static final String totalMoney_s = "totalMoney";
		public static final String isBindPhone_i = "isBindPhone";
		public static final String saleDetail_jo = "saleDetail";
		public static final class saleDetail extends beforeSubmitOrderOrderMainSaleDetail{}
		public static final String useLimit_s = "useLimit";
		public static final String hasRule_i = "hasRule";
		public static final String hasSale_i = "hasSale";
	}
	/**
	 * normalTip_ja names a list, and no nested class is declared for its entries.
	 */
	public static class beforeSubmitOrderOrderMainSaleDetail{
		public static final String limitTip_s = "limitTip";
		public static final String normalTip_ja = "normalTip";
	}

	/**
	 * Single-key wrapper around confirmOrderOrderMain.
	 */
	public static final class confirmOrderOrder{
		public static final String main_jo = "main";
		public static final class main extends confirmOrderOrderMain{}
	}
	/**
	 * Many keys here also appear in requestOrderInfoShopcartOther: balance, haveCanUsedVoucher,
	 * isenough, msg, paymoney, totalMoney, totalNums, useMoneyByVoucher and vId. They are separate
	 * declarations with equal text.
	 */
	public static class confirmOrderOrderMain{
		public static final String orderSn_s = "orderSn";
		public static final String vId_s = "vId";
		public static final String itemName_s = "itemName";
		public static final String totalNums_i = "totalNums";
		public static final String totalMoneyToVoucher_i = "totalMoneyToVoucher";
		public static final String hasRule_i = "hasRule";
		public static final String balance_s = "balance";
		public static final String paymoney_s = "paymoney";
		public static final String salonName_s = "salonName";
		public static final String totalMoney_s = "totalMoney";
		public static final String useLimit_s = "useLimit";
		public static final String saleRule_ja = "saleRule";
		public static final String normsStr_s = "normsStr";
		public static final String haveCanUsedVoucher_i = "haveCanUsedVoucher";
		public static final String useMoneyByVoucher_s = "useMoneyByVoucher";
		public static final String itemId_s = "itemId";
		public static final String hasSale_i = "hasSale";
		public static final String isenough_i = "isenough";
		public static final String msg_s = "msg";
	}

	public static class submitOrderOrderMain{
		public static final String orderSn_s = "orderSn";
	}
	/**
	 * Not final, because nearby extends it. salons_ja names a list whose entries use praiseSalons,
	 * and totalnum is all lower case here, while most wrappers use totalNum.
	 */
	public static class praise{
		public static final String salons_ja = "salons";
		public static final class salons extends praiseSalons{

		}
		public static final String totalnum_i = "totalnum";
	}
	/**
	 * Inherits salons_ja, the member class salons and totalnum_i from praise.
	 * Bean.nearby.salons.name_s is therefore praiseSalons.name_s.
	 */
	public static final class nearby extends praise{}
	/**
	 * Uses the same entry class, praiseSalons, as praise and branch, but puts salonNum and itemNum
	 * at the outer level instead of totalnum.
	 */
	public static final class salon_collection{
		public static final String salons_ja = "salons";
		public static final class salons extends praiseSalons{}
		public static final String salonNum_i = "salonNum";
		public static final String itemNum_i = "itemNum";
	}
	/**
	 * Declares the same three members as praise instead of extending it. Edits to praise do not
	 * carry over here.
	 */
	public static final class branch{
		public static final String salons_ja = "salons";
		public static final class salons extends praiseSalons{}
		public static final String totalnum_i = "totalnum";
	}
	/**
	 * Shared by praise, nearby, salon_collection and branch. satisfaction_s and satisfy_i are two
	 * distinct keys, satisfaction and satisfy, on the same entry.
	 */
	public static class praiseSalons{
		public static final String salonId_s = "salonId";
		public static final String name_s = "name";
		public static final String areaName_s = "areaName";
		public static final String img_s = "img";
		public static final String commentNum_i = "commentNum";
		public static final String dist_s = "dist";
		public static final String stars_i = "stars";
		public static final String satisfaction_s = "satisfaction";
		public static final String satisfy_i = "satisfy";
	}
	/**
	 * data_ja names a list whose entries are described by qiNiuTokenData. common.data_jo holds the
	 * same literal, data.
	 */
	public static final class qiNiuToken{
		public static final String data_ja = "data";
		public static final class data extends qiNiuTokenData{}
	}
	/**
	 * Three keys per entry: a size limit, a file name and an upload token, with the size limit
	 * carrying the _i suffix.
	 */
	public static class qiNiuTokenData{
		public static final String maxFileSize_i = "maxFileSize";
		public static final String fileName_s = "fileName";
		public static final String uptoken_s = "uptoken";
	}
	/**
	 * response_jo has the same value as common.response_jo. The nested response class gives the
	 * keys found inside it.
	 */
	public static final class qiNiuUploadImagScu{
		public static final String response_jo = "response";
		public static final class response extends qiNiuUploadImagScuResponse{
		}
	}
	/**
	 * The same two keys, img and thumbimg, as salon_detailSalonImg and imagesData. They are
	 * separate declarations.
	 */
	public static class qiNiuUploadImagScuResponse{
		public static final String img_s = "img";
		public static final String thumbimg_s = "thumbimg";
	}
	/**
	 * One flat key, whose text equals LoginMain.accessToken_s.
	 */
	public static final class getAccessTokenByRefreshToken{
		public static final String accessToken_s = "accessToken";
	}

	/**
	 * Entry keys for stylistlsit.response. Both id_i and stylistId_i are present, as separate keys
	 * id and stylistId. salonname is all lower case.
	 */
	public static class StylistLsitResponse{
		public static final String name_s = "name";
		public static final String img_s = "img";
		public static final String job_s = "job";
		public static final String distance_d = "distance";
		public static final String salonname_s = "salonname";
		public static final String zone_s = "zone";
		public static final String areaName_s = "areaName";
		public static final String grade_i = "grade";
		public static final String id_i = "id";
		public static final String stylistId_i = "stylistId";
	}
	/**
	 * response_ja names a list here, while qiNiuUploadImagScu names the same literal response_jo.
	 * The nested response class extends StylistLsitResponse.
	 */
	public static final class stylistlsit{
		public static final String response_ja = "response";
		public static final class response extends StylistLsitResponse{}
	}
	/**
	 * One flat key, active.
	 */
	public static final class get_laisee_active{
		public static final String active_s = "active";
	}
	/**
	 * Flat keys with no wrapper children. code_s has the same text as common.code_i.
	 */
	public static class pinglun_hongbao{
		public static final String imgURL_s = "imgURL";
		public static final String linkContent_s = "linkContent";
		public static final String wechatContent_s = "wechatContent";
		public static final String wechatTitle_s = "wechatTitle";
		public static final String h5URL_s = "h5URL";
		public static final String code_s = "code";
	}
	public static class postAlbum{
		public static final String albumId_s = "albumId";
	}

	/**
	 * Uses salon and item as child keys instead of main. salon_jo names one entry, and item_ja
	 * names a list.
	 */
	public static final class salon_detail{
		public static final String salon_jo = "salon";
		public static final class salon extends salon_detailSalon{}
		public static final String item_ja = "item";
		public static final class item extends salon_detailItem{}
	}
	/**
	 * img_ja and teamImg_ja are both lists, and both nested classes extend salon_detailSalonImg,
	 * so image entries in either list use the same two keys.
	 */
	public static class salon_detailSalon{
		public static final String salonId_s = "salonId";
		public static final String name_s = "name";
		public static final String tel_s = "tel";
		public static final String addr_s = "addr";
		public static final String verySatisfy_i = "verySatisfy";
		public static final String satisfy_i = "satisfy";
		public static final String unsatisfy_i = "unsatisfy";
		/**
		 * lati and lng are short forms, while other salon classes use addrLati and addrLong.
		 */
		public static final String lati_s = "lati";
		public static final String collected_i = "collected";
		public static final String img_ja = "img";
		public static final class img extends salon_detailSalonImg{}
		public static final String stars_i = "stars";
		public static final String branchNum_i = "branchNum";
		public static final String lng_s = "lng";
		public static final String commentNum_i = "commentNum";
		public static final String satisfaction_s = "satisfaction";
		public static final String teamImg_ja = "teamImg";
		public static final class teamImg extends salon_detailSalonImg{}
	}
	/**
	 * Leaf class shared by the img and teamImg lists of salon_detailSalon.
	 */
	public static class salon_detailSalonImg{
		public static final String img_s = "img";
		public static final String thumbimg_s = "thumbimg";
	}
	/**
	 * Each item entry holds a type key and its own list child, whose entries are described by
	 * salon_detailItemList.
	 */
	public static class salon_detailItem{
		public static final String list_ja = "list";
		public static final class list extends salon_detailItemList{}
		public static final String type_s = "type";
	}
	/**
	 * Price keys for one entry of salon_detail.item.list, with priceGroup, priceOri and price kept
	 * as three separate keys.
	 */
	public static class salon_detailItemList{
		public static final String priceGroup_s = "priceGroup";
		public static final String priceOri_s = "priceOri";
		public static final String price_s = "price";
		public static final String itemId_s = "itemId";
		public static final String name_s = "name";
	}
	/**
	 * Seven child keys, each paired with a nested class. item, salon, comment and format use _jo
	 * names, and formatTypes, addedServices and stylists use _ja names.
	 */
	public static final class item_detail{
		public static final String item_jo = "item";
		public static final class item extends item_detailItem{}
		public static final String salon_jo = "salon";
		public static final class salon extends item_detailSalon{}
		public static final String comment_jo = "comment";
		public static final class comment extends item_detailComment{}
		public static final String format_jo = "format";
		public static final class format extends item_detailFormat{}
		public static final String formatTypes_ja = "formatTypes";
		public static final class formatTypes extends item_detailFormatTypes{}
		public static final String addedServices_ja = "addedServices";
		public static final class addedServices extends item_detailAddedServices{}
		public static final String stylists_ja = "stylists";
		public static final class stylists extends item_detailStylists{}
	}
	/**
	 * Entry keys for formatTypes.detail, reached as
	 * Bean.item_detail.formatTypes.detail.formatId_s.
	 */
	public static class item_detailFormatTypesDetail{
		public static final String formatId_s = "formatId";
		public static final String name_s = "name";
	}
	/**
	 * Each format type carries its own detail list, described by item_detailFormatTypesDetail.
	 */
	public static class item_detailFormatTypes{
		public static final String formatTypeId_s = "formatTypeId";
		public static final String name_s = "name";
		public static final String detail_ja = "detail";
		public static final class detail extends item_detailFormatTypesDetail{}
	}
	/**
	 * Price keys inside format.norms. normsId is distinct from the normsId_s literals in
	 * orderPlace and cartPlaceSalonsItems only by declaration, not by text.
	 */
	public static class item_detailFormatNorms{
		public static final String normsId_s = "normsId";
		public static final String price_s = "price";
		public static final String priceGroup_s = "priceGroup";
		public static final String priceOri_s = "priceOri";
	}
	/**
	 * format is one entry that holds a norms child, so the path is
	 * Bean.item_detail.format.norms.price_s.
	 */
	public static class item_detailFormat{
		public static final String norms_jo = "norms";
		public static final class norms extends item_detailFormatNorms{}
	}
	/**
	 * Three keys per added service. infoItemMainAddedService uses sName, sLogo and sDetail
	 * instead, which are different strings.
	 */
	public static class item_detailAddedServices{
		public static final String name_s = "name";
		public static final String logo_s = "logo";
		public static final String detail_s = "detail";
	}
	/**
	 * Stylist entries carry only id and img here.
	 */
	public static class item_detailStylists{
		public static final String id_s = "id";
		public static final String img_s = "img";
	}
	/**
	 * Salon keys for item_detail.salon, using the short forms lati and lng.
	 */
	public static class item_detailSalon{
		public static final String salonId_s = "salonId";
		public static final String name_s = "name";
		public static final String logo_s = "logo";
		public static final String addr_s = "addr";
		public static final String dist_s = "dist";
		public static final String lati_s = "lati";
		public static final String lng_s = "lng";
		public static final String commentNum_i = "commentNum";
		public static final String satisfaction_s = "satisfaction";
		public static final String verySatisfy_i = "verySatisfy";
		public static final String satisfy_i = "satisfy";
		public static final String unsatisfy_i = "unsatisfy";
		/**
		 * stars_i and stars_s both hold stars, so both constants match the same key. The suffix
		 * only tells a caller which name to write.
		 */
		public static final String stars_i = "stars";
		public static final String stars_s = "stars";
	}
	/**
	 * Leaf keys for comment.commentImg entries.
	 */
	public static class item_detailCommentImg{
		public static final String img_s = "img";
		public static final String thumbimg_s = "thumbimg";
	}
	/**
	 * One comment entry with its commentImg list. type_i holds type, the same text as
	 * item_detailItem.type_i.
	 */
	public static class item_detailComment{
		public static final String username_s = "username";
		public static final String phone_s = "phone";
		public static final String img_s = "img";
		public static final String content_s = "content";
		public static final String reply_s = "reply";
		public static final String satisfy_s = "satisfy";
		public static final String time_s = "time";
		public static final String type_i = "type";
		public static final String commentImg_ja = "commentImg";
		public static final class commentImg extends item_detailCommentImg{}
	}
	/**
	 * limits_ja has no nested class, so no entry keys are named for it. isDown uses a capital D
	 * here, while infoItemMainItemData uses isdown.
	 */
	public static class item_detailItem{
		public static final String itemId_s = "itemId";
		public static final String name_s = "name";
		public static final String logo_s = "logo";
		public static final String desc_s = "desc";
		public static final String type_i = "type";
		public static final String specType_i = "specType";
		public static final String price_s = "price";
		public static final String priceGroup_s = "priceGroup";
		public static final String priceOri_s = "priceOri";
		public static final String maxPrice_s = "maxPrice";
		public static final String maxPriceGroup_s = "maxPriceGroup";
		public static final String maxPriceOri_s = "maxPriceOri";
		public static final String sold_i = "sold";
		public static final String dayInnage_i = "dayInnage";
		public static final String expTime_s = "expTime";
		public static final String useLimit_s = "useLimit";
		public static final String limits_ja = "limits";
		public static final String promiseUrl_s = "promiseUrl";
		public static final String isDown_i = "isDown";
		public static final String collected_i = "collected";
		public static final String commentNum_i = "commentNum";
		public static final String satisfaction_s = "satisfaction";
		public static final String verySatisfy_i = "verySatisfy";
		public static final String satisfy_i = "satisfy";
		public static final String unsatisfy_i = "unsatisfy";
	}
	/**
	 * Not final, unlike most wrappers. main_ja names a list of ranklistMain entries, and other_jo
	 * names one entry of ranklistotherMain.
	 */
	public static class ranklist{
		public static final String main_ja = "main";
		public static final class main extends ranklistMain{}
		public static final String other_jo = "other";
		public static final class other extends ranklistotherMain{}
	}
	/**
	 * title and type for the other child of ranklist.
	 */
	public static class ranklistotherMain{
		public static final String title_s = "title";
		public static final String type_i = "type";
	}
	/**
	 * nameStr, noStr and money per list entry, with money carrying the _i suffix.
	 */
	public static class ranklistMain{
		public static final String nameStr_s = "nameStr";
		public static final String noStr_s = "noStr";
		public static final String money_i = "money";
	}
	/**
	 * Single-key wrapper around stylistProductMain, which holds img and desc.
	 */
	public static class stylistProduct{
		public static final String main_ja = "main";
		public static final class main extends stylistProductMain{
		}
	}
	public static class stylistProductMain{
		public static final String img_s = "img";
		public static final String desc_s = "desc";
	}

	/**
	 * Besides main, this wrapper holds prepayid, errcode and errmsg directly at its own level, so
	 * those are read from the outer level rather than from main.
	 */
	public static final class payPayment{
		public static final String main_jo = "main";
		public static final class main extends payPaymentMain{}
		public static final String prepayid_s = "prepayid";
		public static final String errcode_i = "errcode";
		public static final String errmsg_s = "errmsg";
	}

	/**
	 * appkey, partenerkey, partnerid and package also appear in appData. The spelling partenerkey
	 * is the literal key text and must be kept as it stands.
	 */
	public static class payPaymentMain{
		public static final String appkey_s = "appkey";
		public static final String partenerkey_s = "partenerkey";
		public static final String partnerid_s = "partnerid";
		public static final String package_s = "package";
	}
	/**
	 * Single-key wrapper. Its main class holds forwardurl and a sharing child.
	 */
	public static final class sharinginfoActivity{
		public static final String main_jo="main";
		public static final class main extends sharinginfoActivityMain{
		}
	}
	public static class sharinginfoActivityMain{
		public static final String forwardurl_s="forwardurl";
		/**
		 * sharing_jo names one entry, and the nested sharing class extends
		 * sharinginfoActivitysharing for its four keys.
		 */
		public static final String sharing_jo = "sharing";
		public  static class sharing extends sharinginfoActivitysharing{
		}
	}
	/**
	 * One flat key, result.
	 */
	public static class chooseStylist{
		public static final String result_i = "result";
	}
	/**
	 * All four keys are lower case here, sharingurl and imgurl included.
	 */
	public static class sharinginfoActivitysharing {
		public static final String content_s ="content";
		public static final String sharingurl_s ="sharingurl";
		public static final String title_s ="title";
		public static final String imgurl_s ="imgurl";
	}

	/**
	 * Wraps main_jo around stylistListMain, which holds the stylistList entries plus two counts.
	 */
	public static class styListList{
		public static final String main_jo = "main";
		public static final class main extends stylistListMain{
		}
	}
	/**
	 * Some names differ from their values: stylistGrade_s holds gradeValue, and salonName_s holds
	 * salonname in lower case. stylistMain.gradeValue_s holds gradeName instead.
	 */
	public static class stylistListMainlist{
		public static final String stylistId_i = "stylistId";
		public static final String stylistName_s = "stylistName";
		public static final String stylistGrade_s = "gradeValue";
		public static final String remark_s = "remark";
		public static final String stylistImg_s = "stylistImg";
		public static final String goodScale_s = "goodScale";
		public static final String zone_s = "zone";
		public static final String salonName_s = "salonname";
		public static final String district_s = "district";
	}
	/**
	 * stylistList names a list whose entries use stylistListMainlist. requireNum and matchNum sit
	 * beside it as two counts.
	 */
	public static class stylistListMain{
		public static String stylistList_ja = "stylistList";
		public static final class stylistList extends stylistListMainlist{
		}
		public static final String requireNum_i = "requireNum";
		public static final String matchNum_i = "matchNum";
	}
	/**
	 * Inline main class with five keys. hairstylistId here differs from stylistId, the key used
	 * for stylists in most other classes.
	 */
	public static class serviceStylistList{
		public static final String main_ja = "main";
		public static final class main {
			public static final String hairstylistId_s = "hairstylistId";
			public static final String stylistName_s = "stylistName";
			public static final String stylistImg_s = "stylistImg";
			public static final String salonName_s = "salonName";
			public static final String salonId_s = "salonId";
		}
	}
	/**
	 * Single-key wrapper around stylistHomepageMain.
	 */
	public static class stylistHomepage{
		public static final String main_jo="main";
		public static final class main extends stylistHomepageMain{
		}
	}
	/**
	 * Three child keys with nested classes and one without: salonImg_ja has no class for its
	 * entries. The nested other class extends othreMain, which holds the single key totalNum.
	 */
	public static class stylistHomepageMain{
		public static final String stylist_ja="stylist";
		public static final class stylist extends stylistMain{}
		public static final String teamList_ja="teamList";
		public static final class teamList extends teamListMain{}
		public static final String salonImg_ja="salonImg";
		public static final String other_jo="other";
		public static final class other extends othreMain{
		}
	}
	/**
	 * totalNum_s here holds the same text as the many totalNum_i constants. Only the suffix
	 * differs.
	 */
	public static class othreMain{
		public static final String totalNum_s ="totalNum";
	}
	/**
	 * Same three keys as teamDetailStylistMainTeamList, in a different order. They are independent
	 * declarations.
	 */
	public static class teamListMain{
		public static final String desc_s ="desc";
		public static final String commoditiesImg_s ="commoditiesImg";
		public static final String thumbImg_s ="thumbImg";
	}
	/**
	 * gradeValue_s holds gradeName, so the constant name does not match its text. addrlati and
	 * addrlong are lower case here, against addrLati and addrLong in infoItemMainSalonData.
	 */
	public static class stylistMain{
		public static final String stylistImg_s ="stylistImg";
		public static final String stylistName_s ="stylistName";
		public static final String stylistDescription_s ="stylistDescription";
		public static final String signature_s ="signature";
		public static final String addr_s ="addr";
		public static final String gradeValue_s ="gradeName";
		public static final String bountyAll_s ="bountyAll";
		public static final String likeNum_i ="likeNum";
		public static final String orderAllTimes_s ="orderAllTimes";
		public static final String mobilePhone_s ="mobilePhone";
		public static final String goodScale_s ="goodScale";
		public static final String isCollect_s ="isCollect";
		public static final String isComment_s ="isComment";
		public static final String addrlati_s ="addrlati";
		public static final String addrlong_s ="addrlong";
		public static final String orderAllMoneyTimes_s ="orderAllMoneyTimes";
	}
	/**
	 * data_jo holds the same literal as common.data_jo. The nested data class gives the keys
	 * inside.
	 */
	public static final class app{
		public static final String data_jo = "data";
		public static final class data extends appData{}
	}
	/**
	 * Nine keys. The last four repeat payPaymentMain's literals, and prepayid also appears at the
	 * outer level of payPayment.
	 */
	public static class appData{
		public static final String appid_s = "appid";
		public static final String partnerid_s = "partnerid";
		public static final String package_s = "package";
		public static final String nonce_s = "nonce";
		public static final String timestamp_s = "timestamp";
		public static final String sign_s = "sign";
		public static final String prepayid_s = "prepayid";
		public static final String appkey_s = "appkey";
		public static final String partenerkey_s = "partenerkey";
	}
	/**
	 * One flat key, tn.
	 */
	public static final class mobileSdk{
		public static final String tn_s = "tn";
	}
	/**
	 * main_ja names a list of per-salon entries, and other_jo names one entry of totals.
	 */
	public static final class requestOrderInfoShopcart{
		public static final String main_ja = "main";
		public static final class main extends requestOrderInfoShopcartMain{}
		public static final String other_jo = "other";
		public static final class other extends requestOrderInfoShopcartOther{}
	}
	/**
	 * Totals for the whole request, with vOrderSn, vcTitle and voucherItemName beside the shared
	 * voucher keys vId and useMoneyByVoucher.
	 */
	public static class requestOrderInfoShopcartOther{
		public static final String balance_s = "balance";
		public static final String haveCanUsedVoucher_i = "haveCanUsedVoucher";
		public static final String isenough_i = "isenough";
		public static final String msg_s = "msg";
		public static final String paymoney_s = "paymoney";
		public static final String totalMoney_s = "totalMoney";
		public static final String totalNums_i = "totalNums";
		public static final String useMoneyByVoucher_s = "useMoneyByVoucher";
		public static final String vId_s = "vId";
		public static final String vOrderSn_s = "vOrderSn";
		public static final String vcTitle_s = "vcTitle";
		public static final String voucherItemName_s = "voucherItemName";
	}
	/**
	 * Each salon entry holds an items list, described by requestOrderInfoShopcartMainItems.
	 */
	public static class requestOrderInfoShopcartMain{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String nums_i = "nums";
		public static final String priceDis_s = "priceDis";
		public static final String items_ja = "items";
		public static final class items extends requestOrderInfoShopcartMainItems{}
	}
	/**
	 * nums and priceDis appear both here and on the enclosing salon entry, so the same key text
	 * names a per-item value and a per-salon value depending on the path.
	 */
	public static class requestOrderInfoShopcartMainItems{
		public static final String scId_s = "scId";
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String normsStr_s = "normsStr";
		public static final String nums_i = "nums";
		public static final String price_s = "price";
		public static final String priceDis_s = "priceDis";
		public static final String saleRule_ja = "saleRule";
		public static final String salonNormsId_s = "salonNormsId";
		public static final String useLimit_s = "useLimit";
	}
	/**
	 * No main child: totalQuantity and salons sit at the outer level. Each salon entry uses
	 * shopcartListSalonsData.
	 */
	public static final class shopcartListShopcart{
		public static final String totalQuantity_i = "totalQuantity";
		public static final String salons_ja = "salons";
		public static final class salons extends shopcartListSalonsData{}
	}
	public static class shopcartListSalonsData{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String items_ja = "items";
		public static final class items extends shopcartListItemsData{}
	}
	/**
	 * discountPrice_i holds discountPrice, the same text as cartPlaceSalonsItems.discountPrice_s.
	 */
	public static class shopcartListItemsData{
		public static final String cartItemId_s = "cartItemId";
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String discountPrice_i = "discountPrice";
		public static final String quantity_i = "quantity";
		public static final String normsDescription_s = "normsDescription";
		public static final String useLimit_s = "useLimit";
		public static final String buyLimits_ja = "buyLimits";
	}
	/**
	 * Single-key wrapper. Its main class holds three pending-count keys.
	 */
	public static class myBountyTaskBountyTask{
		public static final String main_jo = "main";
		public static final class main extends myBountyTaskBountyTasktMain{
		}
	}
	public static class myBountyTaskBountyTasktMain{
		public static final String notPayNum_i ="notPayNum";
		public static final String notServiceNum_i ="notServiceNum";
		public static final String notCommentNum_i ="notCommentNum";

	}
	/**
	 * List wrapper of the standard main/other shape, with totalNum under other.
	 */
	public static class forServiceBountyTask{
		public static final String main_ja = "main";
		public static final class main extends forServiceBountyTaskMain{}
		public static final String other_jo = "other";
		public static final class other extends forServiceBountyTaskOther{}
	}
	public static class forServiceBountyTaskOther{
		public static final String totalNum_i = "totalNum";
	}

	/**
	 * btId and bountySn both identify the entry, as two distinct keys. addrLong and addrLati
	 * follow infoItemMainSalonData's spelling.
	 */
	public static class forServiceBountyTaskMain{
		public static final String taskType_s ="taskType";
		public static final String stylistId_s ="stylistId";
		public static final String salonId_s ="salonId";
		public static final String salonName_s ="salonName";
		public static final String stylistName_s ="stylistName";
		public static final String stylistImg_s ="stylistImg";
		public static final String job_s ="job";
		public static final String mobilephone_s ="mobilephone";
		public static final String addr_s ="addr";
		public static final String addrLong_s ="addrLong";
		public static final String money_s ="money";
		public static final String name_s ="name";
		public static final String addrLati_s ="addrLati";
		public static final String btId_s ="btId";
		public static final String bountySn_s ="bountySn";
	}
	/**
	 * Standard main/other list wrapper, except that main is declared without static.
	 */
	public static final class notPayOrderOrder{
		public static final String main_ja = "main";
		/**
		 * An inner, non-static class. Its inherited static constants are still reached through the
		 * class name, as in Bean.notPayOrderOrder.main.orderId_s, but creating an instance would
		 * need an enclosing notPayOrderOrder instance.
		 */
		public final class main extends notPayOrderOrderMain{
		}
		public static final String other_jo = "other";
		public static final class other extends notPayOrderOrderOther{
		}
	}
	public static class notPayOrderOrderOther{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * orderId and orderSn are separate keys. isCanPay and repertory carry _i suffixes.
	 */
	public static class notPayOrderOrderMain {
		public static final String orderId_s = "orderId";
		public static final String itemName_s = "itemName";
		public static final String repertory_i = "repertory";
		public static final String salonName_s = "salonName";
		public static final String priceOri_s = "priceOri";
		public static final String salonId_s = "salonId";
		public static final String itemId_s = "itemId";
		public static final String priceAll_s = "priceAll";
		public static final String orderSn_s = "orderSn";
		public static final String itemType_i = "itemType";
		public static final String img_s = "img";
		public static final String isCanPay_i = "isCanPay";
		public static final String norms_s = "norms";
	}
	/**
	 * Single-key wrapper. Its main class holds canRefund, note and four nested children.
	 */
	public static final class ticketInfoFundflow{
		public static final String main_jo = "main";
		public static final class main extends ticketInfoFundflowMain{}
	}
	/**
	 * Four child entries, each with a nested class: itemInfo, orderInfo, salonInfo and ticketInfo.
	 */
	public static class ticketInfoFundflowMain{
		public static final String canRefund_i = "canRefund";
		public static final String note_s = "note";
		public static final String itemInfo_jo = "itemInfo";
		public static final class itemInfo extends itemInfoData{}
		public static final String orderInfo_jo = "orderInfo";
		public static final class orderInfo extends orderInfoData{}
		public static final String salonInfo_jo = "salonInfo";
		public static final class salonInfo extends salonInfoData{}
		public static final String ticketInfo_jo = "ticketInfo";
		public static final class ticketInfo extends ticketInfoData{}
	}
	/**
	 * Salon keys for ticketInfoFundflow.main.salonInfo. goodScale also appears in stylistMain and
	 * stylistListMainlist.
	 */
	public static class salonInfoData{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String logo_s = "logo";
		public static final String addr_s = "addr";
		public static final String dist_s = "dist";
		public static final String commentNum_i = "commentNum";
		public static final String goodScale_s = "goodScale";
	}
	/**
	 * ticketNo, status, priceAll, limitTime and listExtra for the ticketInfo child.
	 */
	public static class ticketInfoData{
		public static final String ticketNo_s = "ticketNo";
		public static final String status_i = "status";
		public static final String priceAll_s = "priceAll";
		public static final String limitTime_s = "limitTime";
		public static final String listExtra_s = "listExtra";
	}
	/**
	 * companyAcronym appears only here, among the company keys in this class.
	 */
	public static class itemInfoData{
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String itemType_i = "itemType";
		public static final String itemShowType_i = "itemShowType";
		public static final String logo_s = "logo";
		public static final String price_s = "price";
		public static final String priceOri_s = "priceOri";
		public static final String useLimit_s = "useLimit";
		public static final String companyAcronym_s = "companyAcronym";
	}
	/**
	 * payMoney uses a capital M here, while confirmOrderOrderMain and
	 * requestOrderInfoShopcartOther use paymoney. The two strings differ.
	 */
	public static class orderInfoData{
		public static final String orderSn_s = "orderSn";
		public static final String payMoney_s = "payMoney";
		public static final String payTime_s = "payTime";
		public static final String useMoneyByVoucher_s = "useMoneyByVoucher";
	}
	/**
	 * List wrapper with totalNum under other.
	 */
	public static final class ticketFlowFundflow{
		public static final String main_ja = "main";
		public static final class main extends ticketFlowFundflowMain{}
		public static final String other_jo = "other";
		public static final class other extends ticketFlowFundflowOther{}
	}
	public static class ticketFlowFundflowOther{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * itemid is lower case here, matching infoItemMainItemData rather than the itemId used in most
	 * entry classes.
	 */
	public static class ticketFlowFundflowMain{
		public static final String ticketNo_s = "ticketNo";
		public static final String itemid_s = "itemid";
		public static final String itemName_s = "itemName";
		public static final String itemType_i = "itemType";
		public static final String salonName_s = "salonName";
		public static final String status_i = "status";
		public static final String isInvalid_i = "isInvalid";
		public static final String limitTime_s = "limitTime";
	}
	/**
	 * Its main class extends NormalTicketMain and adds growth_i, so main here has nine string
	 * constants: the eight inherited plus growth.
	 */
	public static final class orderGetTicket{
		public static final String main_jo = "main";
		public static final class main extends NormalTicketMain{
			public static final String growth_i = "growth";
		}
	}
	public static final class notPayOrderDetailOrder{
		public static final String main_jo = "main";
		public static final class main extends notPayOrderDetailOrderMain{
		}
	}
	/**
	 * solonId_s holds solonId, like favoritesSalonUserMain and unlike the salonId used in most
	 * classes. status is an _s constant here.
	 */
	public static class notPayOrderDetailOrderMain{
		public static final String useLimit_s = "useLimit";
		public static final String saleRule_ja = "saleRule";
		public static final String solonId_s = "solonId";
		public static final String img_s = "img";
		public static final String orderSn_s = "orderSn";
		public static final String itemId_s = "itemId";
		public static final String salonName_s = "salonName";
		public static final String addTime_s = "addTime";
		public static final String status_s = "status";
		public static final String itemName_s = "itemName";
		public static final String priceOri_s = "priceOri";
		public static final String norms_s = "norms";
		public static final String priceAll_s = "priceAll";
		public static final String itemType_i = "itemType";
	}
	/**
	 * Single-key wrapper around refundDetailOrderMain.
	 */
	public static final class refundDetailOrder{
		public static final String main_jo = "main";
		public static final class main extends refundDetailOrderMain{
		}
	}
	public static class refundDetailOrderMain{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String bookingSn_s = "bookingSn";
		public static final String itemName_s = "itemName";
		public static final String priceAll_s = "priceAll";
		public static final String endTime_s = "endTime";
		public static final String route_s = "route";
		public static final String status_i = "status";
		/**
		 * message_jo names one nested entry, and its nested class message extends messageData for
		 * five keys.
		 */
		public static final String message_jo = "message";
		public static final class message extends messageData{
		}
		public static final String reType_i = "reType";

	}
	/**
	 * tag_i is the only key with the _i suffix in this class.
	 */
	public static class messageData{
		public static final String title_s = "title";
		public static final String desc_s = "desc";
		public static final String remark_s = "remark";
		public static final String tips_s = "tips";
		public static final String tag_i = "tag";
	}
	/**
	 * main_ja names a list of commentInitOrderMain entries.
	 */
	public static final class commentInitOrder{
		public static final String main_ja = "main";
		public static final class main extends commentInitOrderMain{
		}
	}
	/**
	 * Three numbered satisfy keys plus the itemId and salonId of the entry.
	 */
	public static class commentInitOrderMain{
		public static final String satisfyOne_i = "satisfyOne";
		public static final String satisfyTwo_i = "satisfyTwo";
		public static final String satisfyThree_i = "satisfyThree";
		public static final String itemId_s = "itemId";
		public static final String salonId_s = "salonId";
	}
	/**
	 * List wrapper with totalNum under other.
	 */
	public static final class commentListOrder{
		public static final String main_ja = "main";
		public static final class main extends commentListOrderMain{}
		public static final String other_jo = "other";
		public static final class other extends commentListOrderOther{}
	}
	public static class commentListOrderOther{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * ticketNO ends in capital N and O, unlike the ticketNo used in several other classes, so the
	 * two strings differ.
	 */
	public static class commentListOrderMain{
		public static final String orderTicketId_s = "orderTicketId";
		public static final String canLaisee_s = "canLaisee";
		public static final String itemName_s = "itemName";
		public static final String itemFormat_s = "itemFormat";
		public static final String amount_s = "amount";
		public static final String ticketNO_s = "ticketNO";
		public static final String useTime_s = "useTime";
		public static final String salonName_s = "salonName";
		public static final String isCommented_i = "isCommented";
		public static final String itemId_s = "itemId";
		public static final String salonId_s = "salonId";
		public static final String satisfyType_s = "satisfyType";
		public static final String isValidLaisee_s = "isValidLaisee";
	}
	/**
	 * Single-key wrapper. Its main class is declared without static, like notPayOrderOrder.main.
	 */
	public static final class commentDetailOrder{
		public static final String main_jo = "main";
		/**
		 * An inner, non-static class. Static constants are reached through the class name, as in
		 * Bean.commentDetailOrder.main.content_s, while an instance would need an enclosing
		 * commentDetailOrder instance.
		 */
		public final class main extends commentDetailOrderMain{
		}
	}
	public static class commentDetailOrderMain{
		public static final String itemId_s = "itemId";
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String satisfyType_i = "satisfyType";
		public static final String addTime_s = "addTime";
		public static final String content_s = "content";
		public static final String reply_s = "reply";
		public static final String itemName_s = "itemName";
		/**
		 * images_ja names a list, and the nested images class extends imgsData for the keys of
		 * each entry.
		 */
		public static final String images_ja = "images";
		public static final class images extends imgsData{}
		public static final String canLaisee_s = "canLaisee";
		public static final String isValidLaisee_s = "isValidLaisee";
	}
	/**
	 * Flat: thumb_jo and image_jo sit beside url, width and height in one class with no nested
	 * classes. The size keys are reached through the same class whether they belong to thumb or
	 * image. indexAppraisalDataImages splits them into two nested classes instead.
	 */
	public static class imgsData{
		public static final String thumb_jo = "thumb";
		public static final String image_jo = "image";
		public static final String url_s = "url";
		public static final String width_i = "width";
		public static final String height_i = "height";
	}
	/**
	 * One flat key, totalQuantity.
	 */
	public static class shopCartshopCartNums{
		public static final String totalQuantity_i = "totalQuantity";
	}
	/**
	 * main extends NormalTicketMain as orderGetTicket.main does, but growth is declared under the
	 * inline other class here instead of inside main.
	 */
	public static class shopcartRequestTicket{
		public static final String main_ja = "main";
		public static final class main extends NormalTicketMain{}
		public static final String other_jo = "other";
		public static final class other{
			public static final String growth_i = "growth";
			public static final String haveTicket_i = "haveTicket";
		}
	}
	/**
	 * Shared base for the ticket mains of orderGetTicket and shopcartRequestTicket. ordersn is
	 * lower case here, unlike the orderSn used elsewhere, and salonname_s holds salonName.
	 */
	public static class NormalTicketMain{
		public static final String ordersn_s = "ordersn";
		public static final String ticketNo_s = "ticketNo";
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String normsStr_s = "normsStr";
		public static final String salonname_s = "salonName";
		public static final String useLimit_s = "useLimit";
		public static final String addedService_ja = "addedService";
		public static final class addedService extends shopcartRequestTicketAddedService{}
	}
	/**
	 * The same three keys as infoItemMainAddedService plus sId, in a separate declaration.
	 */
	public static class shopcartRequestTicketAddedService{
		public static final String sId_s = "sId";
		public static final String sName_s = "sName";
		public static final String sLogo_s = "sLogo";
		public static final String sDetail_s = "sDetail";
	}
	/**
	 * Single-key wrapper whose main class holds an images list.
	 */
	public static final class imgUploadFileUploadService{
		public static final String main_jo="main";
		public static final class main extends imgUploadFileUploadServiceMain{
		}
	}
	/**
	 * images_ja has a nested images class that extends imagesData.
	 */
	public static class imgUploadFileUploadServiceMain{
		public static final String images_ja="images";
		public static final class images extends imagesData{
		}
	}
	/**
	 * The same two keys as qiNiuUploadImagScuResponse and salon_detailSalonImg, declared
	 * separately.
	 */
	public static class imagesData{
		public static final String img_s="img";
		public static final String thumbimg_s="thumbimg";
	}
	/**
	 * Single-key wrapper whose main holds only shopcartsn, all in lower case, unlike
	 * cartPlace.shopcartSn_s.
	 */
	public static final class submitOrderShopcart{
		public static final String main_jo="main";
		public static final class main extends submitOrderShopcartMain{
		}
	}
	public static class submitOrderShopcartMain{
		public static final String shopcartsn_s="shopcartsn";
	}
	/**
	 * Flat order keys with one nested child, voucher. buyLimits_ja has no nested class.
	 */
	public static final class orderPlace{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String normsDescription_s = "normsDescription";
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String useLimit_s = "useLimit";
		public static final String normsId_s = "normsId";
		public static final String quantity_i = "quantity";
		public static final String payableAmount_s = "payableAmount";
		public static final String userBalance_s = "userBalance";
		public static final String voucher_jo = "voucher";
		public static final class voucher extends orderPlaceVoucher{
		}
		public static final String thirdpayAmount_s = "thirdpayAmount";
		public static final String orderSn_s = "orderSn";
		public static final String buyLimits_ja = "buyLimits";
		public static final String totalAmount_s = "totalAmount";
	}
	/**
	 * Not final, because cartPlaceVoucher extends it. Both voucher paths share these four keys.
	 */
	public static class orderPlaceVoucher{
		public static final String name_s = "name";
		public static final String usableAmount_s = "usableAmount";
		public static final String vId_s = "vId";
		public static final String amount_s = "amount";
	}
	/**
	 * Flat totals plus two children: a salons list described by cartPlaceSalons and one voucher
	 * entry described by cartPlaceVoucher.
	 */
	public static final class cartPlace{
		public static final String totalAmount_s = "totalAmount";
		public static final String totalQuantity_i = "totalQuantity";
		public static final String userBalance_s = "userBalance";
		public static final String salons_ja = "salons";
		public static final class salons extends cartPlaceSalons{
		}
		public static final String voucher_jo = "voucher";
		public static final class voucher extends cartPlaceVoucher{
		}
		public static final String thirdpayAmount_s = "thirdpayAmount";
		public static final String payableAmount_s = "payableAmount";
		/**
		 * shopcartSn uses a capital S, while submitOrderShopcartMain.shopcartsn_s is all lower
		 * case. The strings differ.
		 */
		public static final String shopcartSn_s = "shopcartSn";
	}
	/**
	 * Inherits name, usableAmount, vId and amount and adds two applied-item keys, so
	 * cartPlace.voucher reaches six constants while orderPlace.voucher reaches four.
	 */
	public static class cartPlaceVoucher extends orderPlaceVoucher{
		public static final String appliedItemName_s = "appliedItemName";
		public static final String appliedItemId_s = "appliedItemId";
	}
	/**
	 * Per-salon totals with an items list described by cartPlaceSalonsItems.
	 */
	public static class cartPlaceSalons{
		public static final String salonId_s = "salonId";
		public static final String salonName_s = "salonName";
		public static final String totalQuantity_i = "totalQuantity";
		public static final String totalAmount_s = "totalAmount";
		public static final String items_ja = "items";
		public static final class items extends cartPlaceSalonsItems{
		}
	}
	/**
	 * discountPrice_s holds the same text as shopcartListItemsData.discountPrice_i.
	 */
	public static class cartPlaceSalonsItems{
		public static final String cartItemId_s = "cartItemId";
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String price_s = "price";
		public static final String discountPrice_s = "discountPrice";
		public static final String quantity_i = "quantity";
		public static final String normsDescription_s = "normsDescription";
		public static final String normsId_s = "normsId";
		public static final String useLimit_s ="useLimit";
		public static final String buyLimits_ja = "buyLimits";
	}
	/**
	 * Standard main/other wrapper. Its other class holds three status-style keys.
	 */
	public static final class taskDetailBounty{
		public static final String main_jo="main";
		public static final class main extends taskDetailBountyMain{}
		public static final String other_jo="other";
		public static final class other extends taskDetailBountyOther{}
	}
	public static class taskDetailBountyOther{
		public static final String taskType_i = "taskType";
		public static final String hairstylistStatus_i = "hairstylistStatus";
		public static final String status_i = "status";
	}
	/**
	 * Four child keys, each with a nested class. girlFriend_ja names a list, and the other three
	 * are single entries.
	 */
	public static class taskDetailBountyMain{
		public static final String bountyInfo_jo = "bountyInfo";
		public static final class bountyInfo extends taskDetailBountyMainBountyInfo{
		}
		public static final String hairstylistInfo_jo = "hairstylistInfo";
		public static final class hairstylistInfo extends taskDetailBountyMainHairstylistInfo{
		}
		public static final String appraisal_jo = "appraisal";
		public static final class appraisal extends taskDetailBountyMainAppraisal{
		}
		public static final String girlFriend_ja = "girlFriend";
		public static final class girlFriend extends taskDetailBountyMainGirlFriend{
		}
	}
	/**
	 * requestNum_i and isComment_i use the _i suffix here, while BountyWaitSelect.mian names the
	 * same text requestNum_s.
	 */
	public static class taskDetailBountyMainBountyInfo{
		public static final String selectType_i = "selectType";
		public static final String serviceZone_s = "serviceZone";
		public static final String name_s = "name";
		public static final String money_s = "money";
		public static final String startTime_s = "startTime";
		public static final String endTime_s = "endTime";
		public static final String madeTo_s = "madeTo";
		public static final String selectTime_s = "selectTime";
		public static final String selectHairstylist_s = "selectHairstylist";
		public static final String requestNum_i = "requestNum";
		public static final String getMoney_s = "getMoney";
		public static final String remark_s = "remark";
		public static final String reason_s = "reason";
		public static final String serviceTime_s = "serviceTime";
		public static final String bountySn_s = "bountySn";
		public static final String needsStr_s = "needsStr";
		public static final String salonId_s = "salonId";
		public static final String isComment_i = "isComment";
	}
	public static class taskDetailBountyMainHairstylistInfo{
		public static final String stylistId_s = "stylistId";
		public static final String stylistName_s = "stylistName";
		public static final String salonName_s = "salonName";
		public static final String job_s = "job";
		public static final String stylistImg_s = "stylistImg";
	}
	/**
	 * appraisalImgList_ja names the list, but the nested class is called appraisalImg and extends
	 * infoItemMainCurrentAppraisalImg, the same leaf class infoItemMainCurrentAppraisal uses.
	 */
	public static class taskDetailBountyMainAppraisal{
		public static final String timer_s = "timer";
		public static final String appraisalImgList_ja = "appraisalImgList";
		public static final class appraisalImg extends infoItemMainCurrentAppraisalImg{
		}
		public static final String content_s = "content";
		public static final String level_s = "level";
		public static final String name_s = "name";
		public static final String headPortrait_s = "headPortrait";
		public static final String mobilephone_s = "mobilephone";
	}
	/**
	 * reason, needsStr, remark and name also appear in BountyWaitSelect.mian as separate
	 * declarations.
	 */
	public static class taskDetailBountyMainGirlFriend{
		public static final String reason_s = "reason";
		public static final String needsStr_s = "needsStr";
		public static final String remark_s = "remark";
		public static final String name_s = "name";
	}
	/**
	 * main_ja names a list of stylistCommentMain entries. other_jo is declared with no matching
	 * nested class.
	 */
	public static final class stylistComment{
		public static final String main_ja = "main";
		public static final class main extends stylistCommentMain{
		}
		public static final String other_jo = "other";
	}

	/**
	 * Shared by stylistComment.main and rewardListBountyOther.main. totalNum_s sits on the entry
	 * here, not under other.
	 */
	public static class stylistCommentMain{
		public static final String content_s = "content";
		public static final String level_s = "level";
		public static final String totalNum_s = "totalNum";
		public static final String addTime_s = "addTime";
		public static final String img_s = "img";
		public static final String imgSrc_s = "imgSrc";
		public static final String userImg_s = "userImg";
		public static final String userName_s = "userName";
		public static final String mobilephone_s = "mobilephone";
		public static final String thumbimg_s = "thumbimg";
	}
	/**
	 * Standard main/other wrapper. Its other class, rewardListBountyOther, declares nested classes
	 * of its own.
	 */
	public static final class rewardListBounty{
		public static final String main_ja = "main";
		public static final class main extends rewardListBountyMain{
		}
		public static final String other_jo = "other";
		public static final class other extends rewardListBountyOther{
		}
	}
	/**
	 * Besides its two counts, it declares nested other and main classes.
	 * Bean.rewardListBounty.other.main.content_s therefore resolves to
	 * stylistCommentMain.content_s, and Bean.rewardListBounty.other.other.other_s to
	 * OtherMain.other_s.
	 */
	public static class rewardListBountyOther{
		public static final String appraisalNum_i = "appraisalNum";
		public static final String noAppraisalNum_i = "noAppraisalNum";
		public static final class other extends OtherMain{}
		public static final class main extends stylistCommentMain{}
	}
	/**
	 * getMoney and money are separate keys on each entry.
	 */
	public static class rewardListBountyMain{
		public static final String bountySn_s  = "bountySn";
		public static final String stylistId_s = "stylistId";
		public static final String stylistName_s = "stylistName";
		public static final String job_s = "job";
		public static final String stylistImg_s = "stylistImg";
		public static final String taskType_s = "taskType";
		public static final String salonName_s = "salonName";
		public static final String getMoney_s = "getMoney";
		public static final String money_s = "money";
		public static final String name_s = "name";
	}
	/**
	 * One key, other, reached only through rewardListBountyOther.other in the shown code.
	 */
	public static class OtherMain{
		public static final String other_s = "other";
	}
	/**
	 * List wrapper whose other class is spelled cancelTaskListBountyTaskother, with a lower-case
	 * o.
	 */
	public static final class cancelTaskListBountyTask{
		public static final String main_ja = "main";
		public static final class main extends cancelTaskListBountyTaskMain{}
		public static final String other_jo = "other";
		public static final class other extends cancelTaskListBountyTaskother{}
	}
	public static class cancelTaskListBountyTaskother{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * hairstylistId here, matching serviceStylistList, rather than stylistId.
	 */
	public static class cancelTaskListBountyTaskMain{
		public static final String bountySn_s = "bountySn";
		public static final String btId_s = "btId";
		public static final String hairstylistId_s = "hairstylistId";
		public static final String taskType_s = "taskType";
		public static final String name_s = "name";
		public static final String money_s = "money";
		public static final String endTime_s = "endTime";
	}
	/**
	 * main_ja with three flag keys in getMsgRedUserMain.
	 */
	public static final class getMsgRedUser{
		public static final String main_ja = "main";
		public static final class main extends getMsgRedUserMain{}
	}
	public static class getMsgRedUserMain{
		public static final String isRed_i = "isRed";
		public static final String isMine_i = "isMine";
		public static final String isSys_i = "isSys";
	}
	/**
	 * Its main class extends myMsgUserMain, the same parent myMsgUser.main uses, so both message
	 * lists share every key.
	 */
	public static final class sysMsgUser{
		public static final String main_ja = "main";
		public static final class main extends myMsgUserMain{}
	}
	/**
	 * link_s appears both here and inside eventParam. The path a caller writes decides which level
	 * the key is read from.
	 */
	public static class myMsgUserMain{
		public static final String msgId_s = "msgId";
		public static final String title_s = "title";
		public static final String content_s = "content";
		public static final String msgType_i = "msgType";
		public static final String time_s = "time";
		public static final String isRead_i = "isRead";
		public static final String event_s = "event";
		public static final String eventParam_jo = "eventParam";
		public static final class eventParam extends eventParamdata{}
		public static final String link_s = "link";
	}
	public static final class myMsgUser{
		public static final String main_ja = "main";
		public static final class main extends myMsgUserMain{}
	}
	/**
	 * The eventParam entry's keys. commentId_i is the only one with the _i suffix.
	 */
	public static class eventParamdata{
		public static final String link_s = "link";
		public static final String bountySn_s = "bountySn";
		public static final String itemId_s = "itemId";
		public static final String commentId_i = "commentId";
		public static final String ticketNo_s = "ticketNo";
		public static final String salonId_s = "salonId";
		public static final String itemName_s = "itemName";
		public static final String orderTicketId_s = "orderTicketId";
	}
	/**
	 * main_jo and other_jo, each with a nested class.
	 */
	public static final class privilegeCodeUser{
		public static final String main_jo = "main";
		public static final class main extends privilegeCodeUserMain{
		}
		public static final String other_jo = "other";
		public static final class other extends privilegeCodeUserother{
		}
	}
	public static class privilegeCodeUserMain{

	}
	/**
	 * Company keys under other, including companyStatus, which companyInfo does not declare.
	 */
	public static class privilegeCodeUserother{
		public static final String companyId_s = "companyId";
		public static final String companyStatus_s = "companyStatus";
		public static final String companyName_s = "companyName";
		public static final String companyUrl_s = "companyUrl";
	}
	/**
	 * main_jo has a nested class, and other_jo is declared alone.
	 */
	public static final class queryPrivilegeCodeUser{
		public static final String main_jo = "main";
		public static final class main extends queryPrivilegeCodeUserMain{
		}
		public static final String other_jo = "other";
	}
	/**
	 * codeInfo and codeType under main.
	 */
	public static class queryPrivilegeCodeUserMain{
		public static final String codeInfo_s = "codeInfo";
		public static final String codeType_i = "codeType";
	}
	/**
	 * main_jo has a nested class, and other_jo is declared alone.
	 */
	public static final class activationGroupUser{
		public static final String main_jo = "main";
		public static final class main extends activationGroupUserMain{
		}
		public static final String other_jo = "other";
	}
	/**
	 * Company keys plus code and status, in a separate declaration from the company keys in
	 * companyInfo and privilegeCodeUserother.
	 */
	public static class activationGroupUserMain{
		public static final String companyId_s = "companyId";
		public static final String companyName_s = "companyName";
		public static final String companyUrl_s = "companyUrl";
		public static final String companyIcon_s = "companyIcon";
		public static final String code_s = "code";
		public static final String status_s = "status";
	}
	/**
	 * Flat keys with no wrapper children. sign also appears in appData.
	 */
	public static final class placePayeco{
		public static final String version_s = "version";
		public static final String merchantId_s = "merchantId";
		public static final String merchOrderId_s = "merchOrderId";
		public static final String amount_s = "amount";
		public static final String tradeTime_s = "tradeTime";
		public static final String orderId_s = "orderId";
		public static final String sign_s = "sign";
	}
	/**
	 * Not final. main_ja names a list of vouchers, and other_jo holds totalNum.
	 */
	public static class chooseVoucherVoucher{
		public static final String main_ja = "main";
		public static final class main extends chooseVoucherVoucherMain{}
		public static final String other_jo = "other";
		public static final class other extends chooseVoucherVoucherother{}
	}
	public static class chooseVoucherVoucherother{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * Shares eight key texts with voucherListUserMain but has vId, where that class has vSn and
	 * vStatus.
	 */
	public static class chooseVoucherVoucherMain{
		public static final String vId_s = "vId";
		public static final String vcTitle_s = "vcTitle";
		public static final String vUseMoney_s = "vUseMoney";
		public static final String vUseNeedMoney_s = "vUseNeedMoney";
		public static final String vUseStart_s = "vUseStart";
		public static final String vUseEnd_s = "vUseEnd";
		public static final String vUseItemTypesMsg_s = "vUseItemTypesMsg";
		public static final String vUseLimitTypesMsg_s = "vUseLimitTypesMsg";
		public static final String limit_s = "limit";
	}
	/**
	 * List wrapper of the standard shape for the user's voucher list.
	 */
	public static class voucherListUser{
		public static final String main_ja = "main";
		public static final class main extends voucherListUserMain{}
		public static final String other_jo = "other";
		public static final class other extends voucherListUserOther{}
	}
	public static class voucherListUserOther{
		public static final String totalNum_i = "totalNum";
	}
	/**
	 * Eight key texts match chooseVoucherVoucherMain, and vSn and vStatus are added. The classes
	 * are separate, so edits do not propagate.
	 */
	public static class voucherListUserMain{
		public static final String vSn_s = "vSn";
		public static final String vStatus_i = "vStatus";
		public static final String vcTitle_s = "vcTitle";
		public static final String vUseMoney_s = "vUseMoney";
		public static final String vUseNeedMoney_s = "vUseNeedMoney";
		public static final String vUseStart_s = "vUseStart";
		public static final String vUseEnd_s = "vUseEnd";
		public static final String vUseItemTypesMsg_s = "vUseItemTypesMsg";
		public static final String vUseLimitTypesMsg_s = "vUseLimitTypesMsg";
		public static final String limit_s = "limit";
	}
	/**
	 * Flat keys. salonname_s holds name, the same text as name_s, so both constants match one key.
	 * tel_s holds phone.
	 */
	public static class myHairdresserUser{
		public static final String stylistId_i = "stylistId";
		public static final String name_s = "name";
		public static final String img_s = "img";
		public static final String job_s = "job";
		public static final String grade_i = "grade";
		public static final String salonname_s = "name";
		public static final String salon_s = "salon";
		public static final String stylist_s = "stylist";
		public static final String tel_s = "phone";
		public static final String addr_s = "addr";
		public static final String area_s = "area";
		public static final String areaName_s = "areaName";
		public static final String distance_s = "distance";
		public static final String date_s = "date";
		public static final String appointment_s = "appointment";
		public static final String serviceItem_s = "serviceItem";
	}
	/**
	 * main_ja names a list of code and title entries.
	 */
	public static class voucherHistoryListUser{
		public static final String main_ja = "main";
		public static final class main extends voucherHistoryListUserMain{}
	}
	public static class voucherHistoryListUserMain{
		public static final String code_s = "code";
		public static final String title_s = "title";
	}
	/**
	 * main_o names the child, and the nested main class extends ItemManBanner for its one key,
	 * banner.
	 */
	public static final class getItemManBanner{
		public static final String main_o = "main";
		public static final class main extends ItemManBanner{}
	}
	public static class ItemManBanner{
		public static final String banner_s = "banner";
	}
	/**
	 * item_s holds items. The nested class items is declared without static, so it is an inner
	 * class, though its inherited static constants are still reached by class name.
	 */
	public static final class Semipermanent{
		public static final String item_s = "items";
		public final class items extends SemipermanentMain{}
	}
	/**
	 * salonUrl and beAgendOrder are kept exactly as spelled; itemsMain repeats beAgendOrder.
	 */
	public static class SemipermanentMain{
		public static final String salonName_s = "salonName";
		public static final String salonUrl_s = "salonUrl";
		public static final String itemName_s = "itemName";
		public static final String bookingMoney_s = "bookingMoney";
		public static final String bookingTime_s = "bookingTime";
		public static final String beAgendOrder_s = "beAgendOrder";
		public static final String bookingSn_s = "bookingSn";
		public static final String orderSn_s = "orderSn";
	}
	/**
	 * Flat keys. payTime and paiedTime are two distinct keys on the same record.
	 */
	public static final class Refund{
		public static final String orderSn_s = "orderSn";
		public static final String bookingSn_s = "bookingSn";
		public static final String ticketNo_s = "ticketNo";
		public static final String itemId_s = "itemId";
		public static final String itemName_s = "itemName";
		public static final String imgUrl_s = "imgUrl";
		public static final String salonName_s = "salonName";
		public static final String price_s = "price";
		public static final String money_s = "money";
		public static final String status_s = "status";
		public static final String isInvalid_s = "isInvalid";
		public static final String limitTime_s = "limitTime";
		public static final String payTime_s = "payTime";
		public static final String paiedTime_s = "paiedTime";
	}
	/**
	 * items_oa names the list, and the nested items class extends itemsMain.
	 */
	public static final class Unfinished{
		public static final String items_oa = "items";
		public static final class items extends itemsMain{}
	}
	public static class itemsMain{
		public static final String orderSn_s = "orderSn";
		public static final String orderTicketId_s = "orderTicketId";
		public static final String itemName_s = "itemName";
		public static final String imgUrl_s = "imgUrl";
		public static final String salonName_s = "salonName";
		public static final String itemUrl_s = "itemUrl";
		public static final String itemType_s = "itemType";
		public static final String money_s = "money";
		public static final String status_s = "status";
		public static final String ticketNo_s = "ticketNo";
		public static final String payTime_s = "payTime";
		public static final String type_s = "type";
		public static final String beAgendOrder_s = "beAgendOrder";
		/**
		 * isGift_b is the only constant here with the _b suffix. Its value is the plain key
		 * isGift.
		 */
		public static final String isGift_b = "isGift";
		public static final String giftStartTime_s = "giftStartTime";
		public static final String giftEndTime_s = "giftEndTime";
		public static final String canLaisee_s = "canLaisee";
		public static final String isValidLaisee_s = "isValidLaisee";
		public static final String itemId_s = "itemId";
		public static final String salonId_s = "salonId";
		/**
		 * articleCodeId_s and article_code_id_s hold two different strings. Each matches only its
		 * own spelling.
		 */
		public static final String articleCodeId_s = "articleCodeId";
		public static final String article_code_id_s = "article_code_id";
	}
	/**
	 * company_ob names one entry, and the nested company class extends companyItem.
	 */
	public static final class Company{
		public static final String company_ob = "company";
		public static final class company extends companyItem{}
	}
	/**
	 * Uses short keys such as id, name, url and icon instead of the companyId-style keys in
	 * companyInfo.
	 */
	public static class companyItem{
		public static final String id_s = "id";
		public static final String name_s = "name";
		public static final String url_s = "url";
		public static final String icon_s = "icon";
		public static final String status_s = "status";
	}
	/**
	 * One flat key, recommendedCode.
	 */
	public static final class MyRecommendedCode{
		public static final String recommendedCode_s = "recommendedCode";
	}
	/**
	 * artificer_ja names a list described by artificerItems. popArtificer_ja has no nested class
	 * here, and the top-level class popArtificer holds its keys separately.
	 */
	public static final class artificers{
		public static final String artificer_ja = "artificer";
		public static final class artificer extends artificerItems{}
		public static final String popArtificer_ja = "popArtificer";
	}
	public static class artificerItems{
		public static final String artificerId_s = "artificerId";
		public static final String name_s = "name";
		public static final String expertGrade_s = "expertGrade";
		public static final String img_s = "img";
		public static final String position_s = "position";
	}
	/**
	 * The same five keys as artificerItems, declared in a different order and not linked by
	 * inheritance.
	 */
	public static class popArtificer{
		public static final String artificerId_s = "artificerId";
		public static final String expertGrade_s = "expertGrade";
		public static final String img_s = "img";
		public static final String position_s = "position";
		public static final String name_s = "name";
	}

	/**
	 * Four children: posters is a list, and the three _jo banners are single entries. posters
	 * extends postersData, and the others extend BannerData directly.
	 */
	public static final class banners{
		public final static String posters_ja = "posters";
		public static final class posters extends postersData{
		}
		public final static String expertBanner_jo = "expertBanner";
		public static final class expertBanner extends BannerData{
		}
		public final static String SPMBanner_jo = "SPMBanner";
		public static final class SPMBanner extends BannerData{
		}
		public final static String FFABanner_jo = "FFABanner";
		public static final class FFABanner extends BannerData{
		}
	}
	/**
	 * Extends BannerData and adds bannerId, so banners.posters reaches four keys while each of the
	 * other banners reaches three.
	 */
	public static class postersData extends BannerData{
		public final static String bannerId_s = "bannerId";

	}

	/**
	 * Shared base for every banner child. A change here reaches expertBanner, SPMBanner, FFABanner
	 * and, through postersData, posters.
	 */
	public static class BannerData{
		public final static String img_s = "img";
		public final static String url_s = "url";
		public final static String eventType_i = "eventType";
	}

	/**
	 * Two flat keys. type also appears as type_s in several other classes.
	 */
	public static class ReaschInvitationCode{
		public static final String message_s = "message";
		public static final String type_s = "type";
	}
}
