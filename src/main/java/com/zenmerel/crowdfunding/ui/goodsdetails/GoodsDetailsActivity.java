/*
 * Shows one product's detail screen, built as a three-row list of top, middle and bottom items for
 * GoodsDetailsAdapter. onCreate reads the goods id and calls getFirstPingjia, which requests the
 * first page of evaluations and then always calls initRecy, so pingjiaBean and totalPingjia are
 * set before the middle item is built. The three header tabs call moveToPosition and textChange
 * for rows 0 to 2. The scroll listener shares mIndex and move with moveToPosition to finish jumps
 * and keep the highlighted tab in step with the list. The collect button flips between two
 * endpoints according to antCollect, and buy-now opens SubmitOrderActivity with the same id.
 */
package com.zenmerel.crowdfunding.ui.goodsdetails;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.bean.EvaluateBean;
import com.zenmerel.crowdfunding.bean.GoodsDetailsBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.order.SubmitOrderActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商品详情页
 */
public class GoodsDetailsActivity extends BaseActivity{

    @BindView(R.id.recy_goodsdetails)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_goodsdetails_shangpin)
    TextView tvShangpin;
    @BindView(R.id.ll_goodsdetails_shangpin)
    LinearLayout llShangpin;
    @BindView(R.id.tv_goodsdetails_pingjia)
    TextView tvPingjia;
    @BindView(R.id.ll_goodsdetails_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.tv_goodsdetails_xinagqing)
    TextView tvXinagqing;
    @BindView(R.id.ll_goodsdetails_xiangqing)
    LinearLayout llXiangqing;
    @BindView(R.id.img_goodsdetails_position0)
    ImageView imgPosition0;
    @BindView(R.id.img_goodsdetails_position1)
    ImageView imgPosition1;
    @BindView(R.id.img_goodsdetails_position2)
    ImageView imgPosition2;
    @BindView(R.id.ll_goodsdetails_collect)
    LinearLayout llCollect;
    @BindView(R.id.btn_goodsdetails_buynow)
    TextView btnBuynow;
    @BindView(R.id.img_goodsdetails_collect)
    ImageView imgCollect;

    /**
     * Created in onCreate before any request runs, then read by moveToPosition and the scroll
     * listener to find the visible positions.
     */
    private LinearLayoutManager manager;

    /**
     * Sent as productId to the evaluation list and as goodsId to the details, collect and cancel
     * requests.
     */
    private int antGoodsId;
    /**
     * Set from isMyFavorite when details arrive, then set to 1 or 0 only after a collect or cancel
     * request returns code "0"; a value of 1 makes the next click cancel.
     */
    private int antCollect;
    /**
     * Both colours are resolved once here and only read by textChange.
     */
    private int blackColor;
    private int greenColor;
    /**
     * Assigned only when the evaluation response has at least one row, so it keeps its default 0
     * otherwise.
     */
    private int totalPingjia;

    /**
     * Holds the first evaluation row, or null when there is none; initRecy reads it to fill the
     * middle item.
     */
    private EvaluateBean.DataBean.RowsBean pingjiaBean = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);

        blackColor = ContextCompat.getColor(this,R.color.all_textcolor);
        greenColor = ContextCompat.getColor(this,R.color.green_textcolor);

        tvMiddleTitle.setText("商品详情");

        /*
            获取商品id，去服务器查询数据
         */
        Bundle bundle = this.getIntent().getExtras();
        // The manager must exist before initRecy installs the scroll listener, which calls it on
        // every scroll.
        manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        // Without extras no request is made, so the list stays empty.
        if (bundle != null){
            // getInt returns 0 when the key is missing, so a bundle without "goodsid" still starts
            // both requests with id 0.
            antGoodsId = bundle.getInt("goodsid");
            getFirstPingjia();
        }else {
            ToastUtils.showShort("未获取商品ID，请重试");
        }
    }

    //先去获取一个评价，没有评价传空就可以
    private void getFirstPingjia() {
        // Only page 1 is asked for and only its first row is kept; the total count comes from the
        // same response.
        OkGo.<EvaluateBean>post(Constant.GOODSPINGJIALIST)
                .tag(this)
                .params("productId",antGoodsId)
                .params("page",1)
                .params("rows", Constant.CONTENTNUMS)
                .execute(new JsonCallback<EvaluateBean>() {
                    // Every success, whatever its code, ends in initRecy, so the details always
                    // load, with or without an evaluation.
                    @Override
                    public void onSuccess(Response<EvaluateBean> response) {
                        //隐藏加载圈
                        DialogUtils.stopLoadingDlg();

                        EvaluateBean commonBean = response.body();
                        // Code "0" reads the rows and "99" asks for a new login; any other code
                        // leaves pingjiaBean at its previous value.
                        if ("0".equals(commonBean.getCode())){
                            List<EvaluateBean.DataBean.RowsBean> beanList = commonBean.getData().getRows();
                            // An empty or null row list sets pingjiaBean to null, and the middle
                            // item then shows its no-data state with a count of 0.
                            if (beanList == null || beanList.size() == 0){
                                pingjiaBean = null;
                            }else {
                                pingjiaBean = beanList.get(0);
                                totalPingjia = commonBean.getData().getTotal();
                            }
                        }else if ("99".equals(commonBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        }

                        //去请求商品详情
                        initRecy();
                    }

                    // A failed comment request loads the details without a comment.
                    @Override
                    public void onError(Response<EvaluateBean> response) {
                        super.onError(response);
                        initRecy();
                    }
                });
    }

    /**
     * Shows the loading dialog, requests the details and, on code "0", replaces the list adapter.
     * It also installs the scroll listener right away, before the response arrives.
     */
    private void initRecy() {
        DialogUtils.showLoadingDlg(this);

        OkGo.<GoodsDetailsBean>post(Constant.GOODSDETAILS)
                .tag(this)
                .params("goodsId",antGoodsId)
                .execute(new JsonCallback<GoodsDetailsBean>() {
                    @Override
                    public void onSuccess(Response<GoodsDetailsBean> response) {
                        //隐藏加载圈
                        DialogUtils.stopLoadingDlg();

                        GoodsDetailsBean detailsBean = response.body();
                        if ("0".equals(detailsBean.getCode())){
                            // The order of the adds fixes the positions (top 0, middle 1, bottom
                            // 2) that the tabs and textChange rely on.
                            List<DetailsVisitable> tempBeans = new ArrayList<>();

                            GoodsDetailsBean.DataBean dataBean = detailsBean.getData();
                            antCollect = dataBean.getIsMyFavorite();
                            // Only the value 1 shows the checked star; any other value shows the
                            // plain icon.
                            if(antCollect == 1){
                                imgCollect.setImageResource(R.mipmap.icon_star_check);
                            }else {
                                imgCollect.setImageResource(R.mipmap.icon_details_collect);
                            }
                            GoodsDetailsBean.DataBean.GoodsBean goodsBean = dataBean.getGoods();
                            // The same image string feeds both the top banner and the bottom item.
                            String imgLists =goodsBean.getGoodsImgs();
                            //顶部
                            DetailsTopBean topBean = new DetailsTopBean();
                            topBean.setBannerImgs(imgLists);
                            topBean.setProductTittle(goodsBean.getGoodsTitle());
                            topBean.setProductNowprice(goodsBean.getGoodsPrePrice());
                            topBean.setProductOldprice(goodsBean.getGoodsPrice());
                            // Appending an empty string turns the sales value into the String that
                            // the setter takes.
                            topBean.setProductSales(goodsBean.getGoodSale()+"");
                            topBean.setProductSupply(goodsBean.getGoodsStock());
                            topBean.setProductjuan(goodsBean.getCfMoney());
                            tempBeans.add(topBean);

                            //中部
                            DetailsMiddleBean middleBean = new DetailsMiddleBean();
                            middleBean.setGoodsId(goodsBean.getGoodsId());
                            // With no first evaluation, the middle item is flagged 0 and its count
                            // is 0. Otherwise it takes the user picture, name and comment from the
                            // row and the server total.
                            if (pingjiaBean == null){
                                middleBean.setIsHaveData(0);
                                middleBean.setAllCount(0);
                            }else {
                                middleBean.setIsHaveData(1);
                                middleBean.setUrlHead(pingjiaBean.getUserPic());
                                middleBean.setUserNick(pingjiaBean.getUserName());
                                middleBean.setUserContent(pingjiaBean.getComment());
                                middleBean.setAllCount(totalPingjia);
                            }
                            tempBeans.add(middleBean);

                            //底部
                            DetailsBottomBean bottomBean = new DetailsBottomBean();
                            bottomBean.setImgList(imgLists);
                            bottomBean.setGoodsDescribe(goodsBean.getGoodsDetail()+"");
                            tempBeans.add(bottomBean);

                            // A new adapter replaces any previous one, so the list always holds
                            // exactly these three items.
                            GoodsDetailsAdapter multiAdapter = new GoodsDetailsAdapter(tempBeans);
                            mRecyclerView.setAdapter(multiAdapter);
                        }else if ("99".equals(detailsBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        }else {
                            //其它失败，提示给用户
                            ToastUtils.showShort(detailsBean.getMsg());
                        }
                    }
                });

        //监听Recyclerview滑动来滑动文字
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // move is set only when moveToPosition used scrollToPosition for a row below the
                // visible area; that call leaves the row at the bottom, so this pass scrolls again
                // to lift its top to the list top.
                if (move) {
                    move = false;

                    // 目标位置相对第一个可见条目的下标
                    int n = mIndex - manager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {

                        //获取该位置到RecyclerView顶部的高度
                        int top = mRecyclerView.getChildAt(n).getTop();

                        //让RecyclerView滑动所需距离
                        mRecyclerView.scrollBy(0, top);
                    }
                }else {
                    //监听recyclerview滚动来改变字体颜色
                    if (manager.findFirstVisibleItemPosition() != mIndex) {
                        mIndex = manager.findFirstVisibleItemPosition();
                        textChange(mIndex);
                    }
                }
            }
        });

    }

    /**
     * Holds the last target row or the first visible row, and it is shared by moveToPosition and
     * the scroll listener.
     */
    private int mIndex = 0;
    private boolean move = false;
    /**
     * Brings row n to the top of the list in one of three ways: scrollToPosition when n is at or
     * above the first visible row, scrollBy the child's top when n is visible, or scrollToPosition
     * plus move=true when n is below the last visible row. Example: first 0, last 1 and n 2 take
     * the third path, and onScrolled finishes it.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else {
            if (n <= lastItem) {
                // The child index is relative to the first visible row, so n minus firstItem picks
                // the right on-screen child.
                int top = mRecyclerView.getChildAt(n - firstItem).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                mRecyclerView.scrollToPosition(n);
                move = true;
            }
        }
    }


    @OnClick({R.id.title_left_one_btn, R.id.ll_goodsdetails_shangpin, R.id.ll_goodsdetails_pingjia, R.id.ll_goodsdetails_xiangqing, R.id.ll_goodsdetails_collect, R.id.btn_goodsdetails_buynow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.ll_goodsdetails_shangpin:
                // The tab is highlighted at once, without waiting for a scroll callback; mIndex
                // already equals n, so the listener does not redo it.
                moveToPosition(0);
                textChange(0);
                break;
            case R.id.ll_goodsdetails_pingjia:
                moveToPosition(1);
                textChange(1);
                break;
            case R.id.ll_goodsdetails_xiangqing:
                moveToPosition(2);
                textChange(2);
                break;
            case R.id.ll_goodsdetails_collect:
                //点击收藏按钮
                if (antCollect == 1){
                    cancleCollect();
                }else {
                    setCollect();
                }
                break;
            case R.id.btn_goodsdetails_buynow:
                Bundle bundle = new Bundle();
                // The order screen gets the id under the same "goodsid" key that onCreate reads.
                bundle.putInt("goodsid",antGoodsId);
                ActivityUtils.startActivity(bundle,SubmitOrderActivity.class);
                break;
        }
    }

    /*
        收藏商品
     */
    private void setCollect() {
        // Shows the loading dialog, and onSuccess hides it before reading the code.
        DialogUtils.showLoadingDlg(GoodsDetailsActivity.this);

        OkGo.<BaseBean>post(Constant.COLLECTGOODS)
                .tag(this)
                .params("goodsId",antGoodsId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        //隐藏加载圈
                        DialogUtils.stopLoadingDlg();

                        BaseBean raiseBean = response.body();
                        // On code "0", antCollect and the icon both switch to collected, so the
                        // next click cancels instead.
                        if ("0".equals(raiseBean.getCode())) {
                            antCollect = 1;
                            imgCollect.setImageResource(R.mipmap.icon_star_check);
                        }else if ("99".equals(raiseBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        }else{
                            //其它失败，提示给用户
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });

    }

    /*
        反操作取消收藏商品
     */
    private void cancleCollect() {
        // Mirrors setCollect against the cancel endpoint, and code "0" returns antCollect to 0
        // with the plain icon.
        DialogUtils.showLoadingDlg(GoodsDetailsActivity.this);

        OkGo.<BaseBean>post(Constant.CANCELCOLLECTGOODS)
                .tag(this)
                .params("goodsId",antGoodsId)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        //隐藏加载圈
                        DialogUtils.stopLoadingDlg();

                        BaseBean raiseBean = response.body();
                        if ("0".equals(raiseBean.getCode()))
                        {
                            antCollect = 0;
                            imgCollect.setImageResource(R.mipmap.icon_details_collect);
                        }else if ("99".equals(raiseBean.getCode())) {
                            //重新登录
                            UserUtils.getInstance().reLogin();
                        }else{
                            //其它失败，提示给用户
                            ToastUtils.showShort(raiseBean.getMsg());
                        }
                    }
                });
    }



    /*
    改变字体颜色
     */
    private void textChange(int n) {
        // Case n turns tab n green and shows its marker, and the other two tabs go black with
        // hidden markers. Values outside 0 to 2 change nothing.
        switch (n){
            case 0:
                tvShangpin.setTextColor(greenColor);
                tvPingjia.setTextColor(blackColor);
                tvXinagqing.setTextColor(blackColor);
                imgPosition0.setVisibility(View.VISIBLE);
                imgPosition1.setVisibility(View.INVISIBLE);
                imgPosition2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvShangpin.setTextColor(blackColor);
                tvPingjia.setTextColor(greenColor);
                tvXinagqing.setTextColor(blackColor);
                imgPosition0.setVisibility(View.INVISIBLE);
                imgPosition1.setVisibility(View.VISIBLE);
                imgPosition2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvShangpin.setTextColor(blackColor);
                tvPingjia.setTextColor(blackColor);
                tvXinagqing.setTextColor(greenColor);
                imgPosition0.setVisibility(View.INVISIBLE);
                imgPosition1.setVisibility(View.INVISIBLE);
                imgPosition2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
