/*
 * Holds the data for the top section of a goods details page: title, current and original price,
 * monthly sales, stock, banner image addresses and the productjuan value, all as strings.
 * DetailsTopHolder adds a yuan sign before the prices and wraps sales, stock and productjuan in
 * fixed text, so these fields hold bare values. Its type method hands itself to the factory, which
 * selects the top layout id.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

public class DetailsTopBean implements DetailsVisitable {
    /**
     * 商品描述信息
     */
    private String productTittle;

    /**
     * 商品平台价
     */
    private String productNowprice;

    /**
     * 商品平台原价
     */
    private String productOldprice;

    /**
     * 商品销量
     */
    private String productSales;

    /**
     * 商品库存
     */
    private String productSupply;


    /**
     * 商品的banner图片地址
     */
    private String bannerImgs;


    private String productjuan;

    public String getProductjuan() {
        return productjuan;
    }

    public void setProductjuan(String productjuan) {
        this.productjuan = productjuan;
    }

    public String getProductTittle() {
        return productTittle;
    }

    public void setProductTittle(String productTittle) {
        this.productTittle = productTittle;
    }

    public String getProductNowprice() {
        return productNowprice;
    }

    public void setProductNowprice(String productNowprice) {
        this.productNowprice = productNowprice;
    }

    public String getProductOldprice() {
        return productOldprice;
    }

    public void setProductOldprice(String productOldprice) {
        this.productOldprice = productOldprice;
    }

    public String getProductSales() {
        return productSales;
    }

    public void setProductSales(String productSales) {
        this.productSales = productSales;
    }

    public String getProductSupply() {
        return productSupply;
    }

    public void setProductSupply(String productSupply) {
        this.productSupply = productSupply;
    }

    /**
     * One string holding every banner address joined by "@@", which DetailsTopHolder splits into
     * the banner's image list.
     */
    public String getBannerImgs() {
        return bannerImgs;
    }

    public void setBannerImgs(String bannerImgs) {
        this.bannerImgs = bannerImgs;
    }

    @Override
    public int type(DetailsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }


}
