/*
 * Holds a parsed server response whose data field is a list of car records, shaped like the sample
 * JSON kept on the class. Each record mirrors one object of that list, with int ids and String
 * text fields. Every getter returns what was last set, with no checks or conversions. Both the top
 * level and each record are plain mutable holders, so a reader sees whatever a parser or caller
 * stored last.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

public class CarBean {

    /**
     * code : 200
     * msg :
     * data : [{"stId":3,"ccId":1,"typeName":"小型车","ctName":"赤驹T221","cyId":1,"carYear":"2015","dpId":1,"carDisplacement":"排量2.0T","cbId":1,"brand":"捷安特","ctId":1,"carType":"轿车","ncId":1,"plateNumber":"京A12345"}]
     */

    private String code;
    /**
     * msg is kept exactly as received and is not checked against code.
     */
    private String msg;
    /**
     * Stays null until set, so callers have to tell an absent list apart from an empty one.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * code is a String, so a status check compares it with equals("200"), not with an int.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The class is static and nested, so records can be created without an outer CarBean instance;
     * there is one per element of data.
     */
    public static class DataBean {
        /**
         * stId : 3
         * ccId : 1
         * typeName : 小型车
         * ctName : 赤驹T221
         * cyId : 1
         * carYear : 2015
         * dpId : 1
         * carDisplacement : 排量2.0T
         * cbId : 1
         * brand : 捷安特
         * ctId : 1
         * carType : 轿车
         * ncId : 1
         * plateNumber : 京A12345
         */

        private int stId;
        /**
         * String fields such as typeName and plateNumber stay null when absent, while int ids
         * default to 0, so a 0 id cannot be told apart from a missing one.
         */
        private int ccId;
        private String typeName;
        private String ctName;
        private int cyId;
        /**
         * carYear is a String, matching the quoted year in the sample, so numeric comparisons need
         * parsing first.
         */
        private String carYear;
        private int dpId;
        /**
         * carDisplacement is display text, not a number, as the sample shows.
         */
        private String carDisplacement;
        private int cbId;
        private String brand;
        private int ctId;
        private String carType;
        private int ncId;
        private String plateNumber;

        public int getStId() {
            return stId;
        }

        public void setStId(int stId) {
            this.stId = stId;
        }

        public int getCcId() {
            return ccId;
        }

        public void setCcId(int ccId) {
            this.ccId = ccId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCtName() {
            return ctName;
        }

        public void setCtName(String ctName) {
            this.ctName = ctName;
        }

        public int getCyId() {
            return cyId;
        }

        public void setCyId(int cyId) {
            this.cyId = cyId;
        }

        public String getCarYear() {
            return carYear;
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public int getDpId() {
            return dpId;
        }

        public void setDpId(int dpId) {
            this.dpId = dpId;
        }

        public String getCarDisplacement() {
            return carDisplacement;
        }

        public void setCarDisplacement(String carDisplacement) {
            this.carDisplacement = carDisplacement;
        }

        public int getCbId() {
            return cbId;
        }

        public void setCbId(int cbId) {
            this.cbId = cbId;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public int getCtId() {
            return ctId;
        }

        public void setCtId(int ctId) {
            this.ctId = ctId;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public int getNcId() {
            return ncId;
        }

        public void setNcId(int ncId) {
            this.ncId = ncId;
        }

        /**
         * The plate number is returned exactly as stored, with no trimming or validation.
         */
        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }
}
