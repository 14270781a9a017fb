package com.zenmerel.crowdfunding.ui.goodsdetails;

/**
 * Data for the detail section: the description text and the detail images joined by "@@".
 */
public class DetailsBottomBean implements DetailsVisitable {

    private String imgList;
    private String goodsDescribe;

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    @Override
    public int type(DetailsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
