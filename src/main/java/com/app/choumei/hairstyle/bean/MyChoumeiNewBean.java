/*
 * Holds a response envelope (numeric code, version, message, debug text) wrapping a ResponseEntity
 * with a user's profile and counters. Both levels are private fields behind plain getters and
 * setters with no checks. The outer code is an int while ResponseEntity has its own String code,
 * so the two are separate values reached by getCode on different objects.
 */
package com.app.choumei.hairstyle.bean;

public class MyChoumeiNewBean {


    /**
     * Outer status code as an int; it is 0 until setCode runs.
     */
    private int code;
    private String version;
    private String message;

    /**
     * Stays null until setResponse is called, so reading payload values through getResponse needs
     * a null check before the payload is set.
     */
    private ResponseEntity response;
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

    public String getDebug() {
        return debug;
    }

    /**
     * Static nested class, so it can be created without an outer MyChoumeiNewBean instance.
     */
    public static class ResponseEntity {
        private String headUrl;
        private String nickname;
        /**
         * A String, unlike the outer int code, and set and read through this class's own setCode
         * and getCode.
         */
        private String code;
        /**
         * beAgent is kept as a String, while mySubstitutorNum and the other counters are ints that
         * default to 0.
         */
        private String beAgent;
        private int mySubstitutorNum;
        private String salonName;
        private int growth;
        /**
         * money is text, not a number, so callers must parse it before any arithmetic.
         */
        private String money;
        private int evaluateGift;
        private int unEvaluatedNum;
        private int unUseNum;
        private int activity;
        /**
         * activityTime is stored as the given text; no date parsing happens here.
         */
        private String activityTime;
        /**
         * isActivated is an int, so an unset value reads as 0.
         */
        private int isActivated;

        /**
         * The beAgent and mySubstitutorNum accessors sit before the rest; every accessor only
         * reads or assigns its field.
         */
        public String getBeAgent() {
            return beAgent;
        }

        public void setBeAgent(String beAgent) {
            this.beAgent = beAgent;
        }

        public int getMySubstitutorNum() {
            return mySubstitutorNum;
        }

        public void setMySubstitutorNum(int mySubstitutorNum) {
            this.mySubstitutorNum = mySubstitutorNum;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setSalonName(String salonName) {
            this.salonName = salonName;
        }

        public void setGrowth(int growth) {
            this.growth = growth;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setEvaluateGift(int evaluateGift) {
            this.evaluateGift = evaluateGift;
        }

        public void setUnEvaluatedNum(int unEvaluatedNum) {
            this.unEvaluatedNum = unEvaluatedNum;
        }

        public void setUnUseNum(int unUseNum) {
            this.unUseNum = unUseNum;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }

        public void setIsActivated(int isActivated) {
            this.isActivated = isActivated;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCode() {
            return code;
        }

        public String getSalonName() {
            return salonName;
        }

        public int getGrowth() {
            return growth;
        }

        public String getMoney() {
            return money;
        }

        public int getEvaluateGift() {
            return evaluateGift;
        }

        public int getUnEvaluatedNum() {
            return unEvaluatedNum;
        }

        public int getUnUseNum() {
            return unUseNum;
        }

        public int getActivity() {
            return activity;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public int getIsActivated() {
            return isActivated;
        }
    }
}
