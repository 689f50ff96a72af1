/*
 * Holds a promotion index: three sections named SPM, BDF and SGZ, plus a hairstyle list of
 * ImagesEntity. Each section carries a desc and a banners list of ImagesEntity. BDF also has
 * price, priceOri and itemId, and SGZEntity extends BDFEntity without adding anything, so both
 * share that shape. All fields are private and reached through plain getters and setters.
 */
package com.app.choumei.hairstyle.bean;

import java.util.List;

public class PromotionIndexBean {

    /**
     * The field names are upper-case and match their setters' parameter names, so each setter
     * needs "this." to tell the field from the argument.
     */
    private SPMEntity SPM;
    private BDFEntity BDF;
    private SGZEntity SGZ;

    private List<ImagesEntity> hairstyle;

    public void setSPM(SPMEntity SPM) {
        this.SPM = SPM;
    }

    public void setBDF(BDFEntity BDF) {
        this.BDF = BDF;
    }

    public void setSGZ(SGZEntity SGZ) {
        this.SGZ = SGZ;
    }

    public void setHairstyle(List<ImagesEntity> hairstyle) {
        this.hairstyle = hairstyle;
    }

    public SPMEntity getSPM() {
        return SPM;
    }

    public BDFEntity getBDF() {
        return BDF;
    }

    public SGZEntity getSGZ() {
        return SGZ;
    }

    public List<ImagesEntity> getHairstyle() {
        return hairstyle;
    }

    public static class SPMEntity {

        private String desc;

        private List<ImagesEntity> banners;

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setBanners(List<ImagesEntity> banners) {
            this.banners = banners;
        }

        public String getDesc() {
            return desc;
        }

        public List<ImagesEntity> getBanners() {
            return banners;
        }
    }

    public static class BDFEntity {

        private String desc;
        /**
         * price and priceOri are Strings, so comparing or formatting them means parsing first.
         */
        private String price;
        private String priceOri;

        private List<ImagesEntity> banners;

        /**
         * itemId is a String and stays null until setItemId runs.
         */
        private String itemId;
        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceOri(String priceOri) {
            this.priceOri = priceOri;
        }

        public void setBanners(List<ImagesEntity> banners) {
            this.banners = banners;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceOri() {
            return priceOri;
        }

        public List<ImagesEntity> getBanners() {
            return banners;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * Adds no members, so an SGZEntity holds exactly the BDFEntity fields and can be passed
     * wherever a BDFEntity is expected.
     */
    public static class SGZEntity extends BDFEntity{


    }

    /**
     * Shared by the hairstyle list and every section's banners, so one image shape is used
     * throughout.
     */
    public static class ImagesEntity {
        private String img;
        /**
         * eventType is an int that defaults to 0 when unset; this class attaches no meaning to its
         * values.
         */
        private int eventType;
        private String url;
        private String title;

        public void setImg(String img) {
            this.img = img;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public int getEventType() {
            return eventType;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
