/*
 * Shows the top section of the goods details list: an image banner, then the title, prices, sales,
 * stock and a donation line. The constructor finds the views, strikes through the original price
 * and sizes the banner once. bindViewData then fills the texts from a DetailsTopBean and sets up
 * and starts the banner with the bean's images.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.mulittype.viewholder.BaseViewHolder;
import com.zenmerel.crowdfunding.utils.ScreenUtils;
import com.zenmerel.crowdfunding.utils.banner.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.Arrays;
import java.util.List;

public class DetailsTopHolder extends BaseViewHolder {
    private Banner banner;
    private TextView tvDesc;
    private TextView tvNowprice;
    private TextView tvOldprice;
    private TextView tvSales;
    private TextView tvSupply;
    private TextView tv_goodjuan;

    public DetailsTopHolder(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner_goodsdetails_top);
        tvDesc = itemView.findViewById(R.id.tv_goodsdetails_desc);
        tvNowprice = itemView.findViewById(R.id.tv_goodsdetails_nowprice);
        tvOldprice = itemView.findViewById(R.id.tv_goodsdetails_oldprice);
        tvSales = itemView.findViewById(R.id.tv_goodsdetails_sales);
        tvSupply = itemView.findViewById(R.id.tv_goodsdetails_supply);
        tv_goodjuan = itemView.findViewById(R.id.tv_goodjuan);
        //添加横线
        tvOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The banner height is 80% of the screen width, so a screen 1080 px wide gives a banner
        // 864 px high. The cast only works if the banner's parent is a LinearLayout.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.8);
        banner.setLayoutParams(layoutParams);
    }


    @Override
    public void bindViewData(Object data) {
        DetailsTopBean bean = (DetailsTopBean) data;
        // For example, "a.png@@b.png" gives two banner pages.
        String[] strings = bean.getBannerImgs().split("@@");
        List<String> list = Arrays.asList(strings);
        tvDesc.setText(bean.getProductTittle());
        tvNowprice.setText("¥" + bean.getProductNowprice());
        tvOldprice.setText("¥" + bean.getProductOldprice());
        tvSales.setText("月销" + bean.getProductSales());
        tvSupply.setText("库存:" + bean.getProductSupply() + "件");
        tv_goodjuan.setText("本单捐给红十字会" + bean.getProductjuan() + "元");

        // The banner is set up again and restarted on every bind. setImages is called before start
        // so the banner starts with the current list.
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.setImages(list);
        banner.start();

    }
}
