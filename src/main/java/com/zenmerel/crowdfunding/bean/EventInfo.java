/*
 * Holds one event as a code fixed at construction plus optional payload fields. A sender fills
 * these through setters before posting, and a receiver reads them after matching the code. Which
 * fields matter depends on the code. Unset fields keep their defaults, null for Strings and
 * Doubles and 0 for ints, so a receiver cannot assume a field was filled just because the code
 * matched.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * EventBus event posted sticky between screens; code says what happened, the other fields carry
 * its payload (city 55, brand 51, address 82, order position 84, shop place 100, plate city 102).
 */
public class EventInfo {

    /**
     * Set only by the constructor and never changed afterwards, so one instance stands for exactly
     * one kind of event; a different kind needs a new EventInfo.
     */
    private int code;
    private String name;
    private String adcode;
    /**
     * Primitive, so an unset value reads as 0 rather than null and cannot be told apart from an
     * explicit 0.
     */
    private int addId;
    private String receiveName;
    private String receivePhone;
    private String receiveAdd;
    private int brandId;
    private String carBrand;
    private String cityPlate;
    private int enterPosi;
    private String businessAdress;
    /**
     * Boxed Doubles: both stay null until set, and assigning getBusinessLatitude() or
     * getBusinessLongitude() to a double while null throws NullPointerException, so check before
     * unboxing.
     */
    private Double businessLatitude;
    private Double businessLongitude;

    public EventInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public int getAddId() {
        return addId;
    }

    public void setAddId(int addId) {
        this.addId = addId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCityPlate() {
        return cityPlate;
    }

    public void setCityPlate(String cityPlate) {
        this.cityPlate = cityPlate;
    }

    public int getEnterPosi() {
        return enterPosi;
    }

    public void setEnterPosi(int enterPosi) {
        this.enterPosi = enterPosi;
    }

    public String getBusinessAdress() {
        return businessAdress;
    }

    public void setBusinessAdress(String businessAdress) {
        this.businessAdress = businessAdress;
    }

    public Double getBusinessLatitude() {
        return businessLatitude;
    }

    public void setBusinessLatitude(Double businessLatitude) {
        this.businessLatitude = businessLatitude;
    }

    public Double getBusinessLongitude() {
        return businessLongitude;
    }

    public void setBusinessLongitude(Double businessLongitude) {
        this.businessLongitude = businessLongitude;
    }
}
