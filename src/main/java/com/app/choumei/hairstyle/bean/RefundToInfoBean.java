/*
 * Holds a refund info envelope: an int code, version, message and debug text around a
 * ResponseEntity, plus a CompanyInfoEntity. The ResponseEntity carries the refund's image url,
 * money, order and booking numbers, status, item name and salon name. Every field is private
 * behind plain getters and setters that do no checking.
 */
package com.app.choumei.hairstyle.bean;

public class RefundToInfoBean {


    private int code;
    private String version;
    private String message;

    /**
     * Null until setResponse runs; callers reading payload fields need it set first.
     */
    private ResponseEntity response;
    /**
     * CompanyInfoEntity declares no fields, so an instance carries no data beyond its presence or
     * absence.
     */
    private CompanyInfoEntity companyInfo;
    private String debug;

    public void setCode(int code) {
        this.code = code;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    public void setCompanyInfo(CompanyInfoEntity companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public ResponseEntity getResponse() {
        return response;
    }

    public CompanyInfoEntity getCompanyInfo() {
        return companyInfo;
    }

    public String getDebug() {
        return debug;
    }

    /**
     * Static nested class, so it can be built without a RefundToInfoBean instance.
     */
    public static class ResponseEntity {
        private String imgUrl;
        /**
         * money and status are Strings, so callers compare text and parse amounts themselves.
         */
        private String money;
        private String orderSn;
        private String bookingSn;
        private String status;
        private String itemName;
        private String salonName;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setBookingSn(String bookingSn) {
            this.bookingSn = bookingSn;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setSalonName(String salonName) {
            this.salonName = salonName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getBookingSn() {
            return bookingSn;
        }

        public String getStatus() {
            return status;
        }

        public String getItemName() {
            return itemName;
        }

        public String getSalonName() {
            return salonName;
        }
    }

    /**
     * Empty static class; its accessor pair on the outer bean only stores and returns the
     * reference.
     */
    public static class CompanyInfoEntity {
    }
}
