/*
 * Holds the data for the review section of the goods details list: a flag for whether review data
 * exists, the total review count, one reviewer's avatar address, nickname and text, and the goods
 * id. Its type method passes itself to the factory, which picks the overload for this class and
 * returns the middle layout id.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

public class DetailsMiddleBean implements DetailsVisitable {

    /**
     * 是否有评价列表数据
     */
    private int isHaveData;


    /**
     * 全部评论数量
     */
    private int allCount;

    /**
     * 评论用户的头像地址
     */
    private String urlHead;

    /**
     * 评论用户的昵称
     */
    private String userNick;
    /**
     * 评论的内容
     */
    private String userContent;

    /**
     * 商品id
     */
    private int goodsId;

    /**
     * DetailsMiddleHolder treats 0 as no review data and any other value as data present.
     */
    public int getIsHaveData() {
        return isHaveData;
    }

    public void setIsHaveData(int isHaveData) {
        this.isHaveData = isHaveData;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getUrlHead() {
        return urlHead;
    }

    public void setUrlHead(String urlHead) {
        this.urlHead = urlHead;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public int type(DetailsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
