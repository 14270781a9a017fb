/*
 * Builds the personal-centre tab: it fills the header from profile values cached in SPUtils,
 * fetches per-user counters from the server each time the tab becomes visible while logged in, and
 * routes many entry taps to other screens. Lazy initialisation picks either the logged-in header
 * or a relogin prompt, and only the logged-in path creates the image loader and pull-to-refresh
 * listener. Every request carries the tag "myfragment", so hiding the tab cancels all of them
 * together. Avatar changes go through a picker dialog, come back via onActivityResult and upload
 * the first compressed image, while nickname changes post the new name and store it on success.
 */
package com.zenmerel.crowdfunding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.CircleImageView;
import com.zenmerel.crowdfunding.dialogfragment.ResetHeadDialog;
import com.zenmerel.crowdfunding.dialogfragment.ResetNicknameDialog;
import com.zenmerel.crowdfunding.dialogfragment.ShowPhoneDialog;
import com.zenmerel.crowdfunding.dialogfragment.TologinDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.HelpCenterActivity;
import com.zenmerel.crowdfunding.ui.LaunchFreedomActivity;
import com.zenmerel.crowdfunding.ui.LoginActivity;
import com.zenmerel.crowdfunding.ui.MyAccountActivity;
import com.zenmerel.crowdfunding.ui.MyBrowseActivity;
import com.zenmerel.crowdfunding.ui.MyCollectActivity;
import com.zenmerel.crowdfunding.ui.MyCrowdListActivity;
import com.zenmerel.crowdfunding.ui.MyFeedbackActivity;
import com.zenmerel.crowdfunding.ui.MyRecommendAgentActivity;
import com.zenmerel.crowdfunding.ui.MyReportActivity;
import com.zenmerel.crowdfunding.ui.MyShopstoreActivity;
import com.zenmerel.crowdfunding.ui.OnekeySavecarActivity;
import com.zenmerel.crowdfunding.ui.RechargeActivity;
import com.zenmerel.crowdfunding.ui.SettingActivity;
import com.zenmerel.crowdfunding.ui.lawyer.LawyerConsultActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.FinishActivityManager;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;
import com.zenmerel.crowdfunding.utils.photopicker.PictureUtils;

import java.io.File;
import java.util.List;

public class MyFragment extends BaseMainFragment {
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swiperereshlayout;
    @BindView(R.id.view_my_top)
    View viewMyTop;
    @BindView(R.id.img_my_head)
    CircleImageView imgMyHead;
    @BindView(R.id.tv_my_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_my_phone)
    TextView tvPhone;
    @BindView(R.id.tv_my_relogin)
    TextView tvRelogin;
    @BindView(R.id.rel_my_nickphone)
    RelativeLayout relNickphone;
    @BindView(R.id.tv_mylove_num)
    TextView tvMyloveNum;
    @BindView(R.id.ll_my_lovevalue)
    LinearLayout llMyLovevalue;
    @BindView(R.id.tv_myattente_num)
    TextView tvAttenteNum;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.tv_my_raisenum)
    TextView tvRaisenum;
    @BindView(R.id.cons_my_myraise)
    ConstraintLayout consMyraise;
    @BindView(R.id.tv_my_recomdnum)
    TextView tvRecomdnum;
    @BindView(R.id.cons_my_recommend)
    ConstraintLayout consMyRecommend;
    @BindView(R.id.tv_my_reportnum)
    TextView tvReportnum;
    @BindView(R.id.cons_my_report)
    ConstraintLayout consReport;
    @BindView(R.id.tv_my_collectnum)
    TextView tvCollectnum;
    @BindView(R.id.cons_my_collect)
    ConstraintLayout consMyCollect;
    @BindView(R.id.tv_my_browsenum)
    TextView tvBrowsenum;
    @BindView(R.id.cons_my_browse)
    ConstraintLayout consMyBrowse;
    @BindView(R.id.cons_my_setting)
    ConstraintLayout consMySetting;
    @BindView(R.id.cons_my_centerhelp)
    ConstraintLayout consMyCenterhelp;
    @BindView(R.id.cons_my_feedback)
    ConstraintLayout consMyFeedback;
    @BindView(R.id.ll_my_laywer)
    LinearLayout llMyLaywer;
    @BindView(R.id.ll_my_launchelp)
    LinearLayout llMyLaunchelp;
    @BindView(R.id.ll_my_onekey)
    LinearLayout llMyOnekey;
    @BindView(R.id.ll_my_shopstore)
    LinearLayout llMyShopstore;
    @BindView(R.id.cons_my_recharge)
    ConstraintLayout consMyRecharge;
    @BindView(R.id.cons_my_myAccount)
    ConstraintLayout consMyAccount;
    @BindView(R.id.ll_my_kefu)
    LinearLayout llMyKefu;
    Unbinder unbinder;

    /**
     * Support number from the last successful counter response; it stays null until one arrives
     * and is passed unchanged to the phone dialog.
     */
    private String helpTel;
    /**
     * Agency flag mirrored from the SPUtils key isDaili; a value of 0 blocks the recommend entry.
     */
    private int antDaili;
    /**
     * Amount from the counter response, passed on as userIncome to MyRecommendAgentActivity; it is
     * 0.0 until a successful response.
     */
    private double antAmount;
    /**
     * Created in initView, or lazily in onActivityResult, because initView only runs on the
     * logged-in path.
     */
    private GlideImageLoader imageLoader = null;
    private boolean isLoadCount = false;
    /**
     * Holds the last picker result list so onActivityResult can take its first item.
     */
    private List<LocalMedia> localMedia =null;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called only from onLazyInitView for a logged-in user. Nickname and phone fall back to fixed
     * text when nothing is stored, while the head path has no fallback and goes straight to the
     * loader.
     */
    private void initView() {
        imageLoader = new GlideImageLoader(_mActivity);
        String strNick = SPUtils.getInstance().getString("userNick", "微爱驾");
        String strHead = SPUtils.getInstance().getString("userHead");
        String strPhone = SPUtils.getInstance().getString("userPhone", "xxxxx");
        // The default of 0 keeps the recommend entry blocked until a counter response stores a
        // nonzero agency flag.
        antDaili = SPUtils.getInstance().getInt("isDaili", 0);
        imageLoader.displayCircleHead(imgMyHead, strHead);
        tvNickname.setText(strNick);
        tvPhone.setText(strPhone);
        swiperereshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Pull-to-refresh simply reruns the counter request. The spinner is cleared right after
        // the request is queued, so it stops at once and the counts update later when the response
        // arrives.
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCountInfo();
                swiperereshlayout.setRefreshing(false);
            }
        });
    }

    private void getCountInfo() {
        // The tag lets onSupportInvisible cancel this request through OkGo.cancelTag. The response
        // is read as a BaseBean, whose data carries both the counts and the support number.
        OkGo.<BaseBean>post(Constant.CENTERCOUNT).tag("myfragment").execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

                DialogUtils.stopLoadingDlg();
                BaseBean baseBean = response.body();
                // Code "0" means success and "99" triggers reLogin; any other code only clears
                // isLoadCount and leaves the shown counts as they were.
                if ("0".equals(baseBean.getCode())) {
                    BaseBean.DataBean dataBean = baseBean.getData();
                    isLoadCount = true;
                    helpTel = dataBean.getHelpTel();
                    // Concatenating with "" hands setText a CharSequence; a bare int would instead
                    // select the resource-id overload of setText.
                    tvMyloveNum.setText(dataBean.getLoveValue() + "");
                    tvAttenteNum.setText(dataBean.getAttentionCount() + "");
                    tvRaisenum.setText(dataBean.getCrowdCount() + "");
                    tvReportnum.setText(dataBean.getReportCount() + "");
                    tvRecomdnum.setText(dataBean.getLoveValue() + "");
                    tvCollectnum.setText(dataBean.getCllectCrowdCount() + "");
                    tvBrowsenum.setText(dataBean.getBorrowCount() + "");
                    // The flag is written to SPUtils first and then read back, so antDaili and
                    // later reads of isDaili stay in agreement, including the default of 0 when
                    // nothing is stored.
                    SPUtils.getInstance().put("isDaili", dataBean.getIsAgency());
                    antDaili = SPUtils.getInstance().getInt("isDaili", 0);
                    antAmount = dataBean.getAmount();
                } else if ("99".equals(baseBean.getCode())) {
                    isLoadCount = false;
                    UserUtils.getInstance().reLogin();
                } else {
                    isLoadCount = false;
                }
            }
        });
    }

    /**
     * Fragmentation calls this once, on first visibility, so the logged-in or logged-out header is
     * chosen only at that moment and is not rebuilt on later shows.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (UserUtils.getInstance().isLogin()) {
            imgMyHead.setVisibility(View.VISIBLE);
            relNickphone.setVisibility(View.VISIBLE);
            tvRelogin.setVisibility(View.GONE);
            initView();
        } else {
            imgMyHead.setVisibility(View.GONE);
            relNickphone.setVisibility(View.GONE);
            tvRelogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initImmersionBar();
        // Counters reload on every show for a logged-in user, and each hide cancels whatever is
        // still pending under the same tag.
        if (UserUtils.getInstance().isLogin()) {
            getCountInfo();
        }
    }

    /**
     * Keeps both bars shown, uses light status-bar text with no alpha, and sets a Flyme-specific
     * font colour; onSupportInvisible destroys this setup again.
     */
    public void initImmersionBar() {
        ImmersionBar.with(_mActivity)
                .navigationBarWithKitkatEnable(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarDarkFont(false, 0f)
                .flymeOSStatusBarFontColor(R.color.white_textcolor)
                .init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        ImmersionBar.with(_mActivity).destroy();
        // Cancels every request tagged "myfragment", which includes nickname and head uploads
        // still in flight, not just the counter fetch.
        OkGo.getInstance().cancelTag("myfragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_my_relogin)
    public void onViewClicked() {
        // Every activity tracked by FinishActivityManager is finished first, and only then is
        // LoginActivity started.
        FinishActivityManager.getManager().finishAllActivity();
        ActivityUtils.startActivity(LoginActivity.class);
    }

    @OnClick({R.id.cons_my_recharge, R.id.ll_my_collection, R.id.cons_my_myraise, R.id.cons_my_recommend,
            R.id.cons_my_report, R.id.cons_my_collect, R.id.cons_my_browse, R.id.ll_my_laywer,
            R.id.ll_my_kefu, R.id.ll_my_launchelp, R.id.ll_my_onekey, R.id.cons_my_centerhelp,
            R.id.cons_my_feedback, R.id.cons_my_setting, R.id.ll_my_shopstore, R.id.cons_my_myAccount, R.id.img_my_head,
            R.id.rel_my_nickphone})
    public void onViewClicked(View view) {
        // Every view in the list needs login; a logged-out tap only shows TologinDialog, whichever
        // view was hit.
        if (!UserUtils.getInstance().isLogin()) {
            TologinDialog tologinDialog = new TologinDialog();
            tologinDialog.show(_mActivity.getSupportFragmentManager(), "tologinDialog");
        } else {
            switch (view.getId()) {
                case R.id.ll_my_laywer:
                    ActivityUtils.startActivity(LawyerConsultActivity.class);
                    break;
                case R.id.ll_my_kefu:
                    // The dialog shows helpTel, which is still null if no counter response has
                    // succeeded yet.
                    showKefu();
                    break;
                case R.id.ll_my_launchelp:
                    // This check requires exactly 1, while CrowdFragment only tests for 0, so any
                    // other stored value, the missing case included, shows the toast here.
                    int perfectInfo = SPUtils.getInstance().getInt("isPerfectInfo");
                    if (perfectInfo == 1) {
                        ActivityUtils.startActivity(LaunchFreedomActivity.class);
                    } else {
                        ToastUtils.showShort("请完善车辆信息");
                    }
                    break;
                case R.id.ll_my_onekey:
                    ActivityUtils.startActivity(OnekeySavecarActivity.class);
                    break;
                case R.id.cons_my_centerhelp:
                    ActivityUtils.startActivity(HelpCenterActivity.class);
                    break;
                case R.id.cons_my_feedback:
                    ActivityUtils.startActivity(MyFeedbackActivity.class);
                    break;
                case R.id.cons_my_setting:
                    ActivityUtils.startActivity(SettingActivity.class);
                    break;
                case R.id.ll_my_shopstore:
                    ActivityUtils.startActivity(MyShopstoreActivity.class);
                    break;
                case R.id.cons_my_myAccount:
                    ActivityUtils.startActivity(MyAccountActivity.class);
                    break;
                case R.id.cons_my_recharge:
                    ActivityUtils.startActivity(RechargeActivity.class);
                    break;
                case R.id.img_my_head:
                    resetHead();
                    break;
                case R.id.rel_my_nickphone:
                    resetNick();
                    break;
                case R.id.cons_my_myraise:
                    ActivityUtils.startActivity(MyCrowdListActivity.class);
                    break;
                case R.id.cons_my_recommend:
                    // A flag of 0 shows the no-permission toast. Any nonzero flag opens the agent
                    // screen with antAmount, for example 0.0 if the counters have not loaded yet.
                    if (antDaili == 0) {
                        ToastUtils.showShort("没有权限");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("userIncome", antAmount);
                        ActivityUtils.startActivity(bundle, MyRecommendAgentActivity.class);
                    }
                    break;
                case R.id.cons_my_report:
                    ActivityUtils.startActivity(MyReportActivity.class);
                    break;
                case R.id.cons_my_collect:
                    // Request codes 18 and 19 are passed along with the host activity, not with
                    // this fragment.
                    ActivityUtils.startActivityForResult(_mActivity, MyCollectActivity.class, 18);
                    break;
                case R.id.cons_my_browse:
                    ActivityUtils.startActivityForResult(_mActivity, MyBrowseActivity.class, 19);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Shows the support number, then sets the tap listener on the dialog that is already showing.
     */
    private void showKefu() {
        ShowPhoneDialog showPhoneDialog = new ShowPhoneDialog();
        showPhoneDialog.setStrTittle("客服电话:");
        showPhoneDialog.setStrPhone(helpTel);
        showPhoneDialog.show(_mActivity.getSupportFragmentManager(), "showPhoneDialog");
        showPhoneDialog.setOnPhoneClickListener(new ShowPhoneDialog.OnPhoneClickListener() {
            @Override
            public void tellPhone(String num) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + num));
                startActivity(intent);
            }
        });
    }

    /**
     * Both choices open PictureUtils with the host activity, so the chosen image comes back
     * through onActivityResult and then goes to beginResetHead.
     */
    private void resetHead() {
        ResetHeadDialog resetHeadDialog =new ResetHeadDialog();
        resetHeadDialog.show(_mActivity.getSupportFragmentManager(),"resetHeadDialog");
        resetHeadDialog.setOnResetHeadListener(new ResetHeadDialog.OnResetHeadListener() {
            @Override
            public void onTakePhoto() {
                PictureUtils.getInstance().openCamera(_mActivity);
            }

            @Override
            public void onAlbum() {
                PictureUtils.getInstance().openAlbum(_mActivity);
            }
        });
    }

    /**
     * The dialog hands the entered name to beginResetNick; nothing is checked here before the
     * post.
     */
    private void resetNick() {
        ResetNicknameDialog resetNicknameDialog =new ResetNicknameDialog();
        resetNicknameDialog.show(_mActivity.getSupportFragmentManager(),"resetNicknameDialog");
        resetNicknameDialog.setOnResetNicknameListener(new ResetNicknameDialog.OnResetNicknameListener() {
            @Override
            public void changeNick(String strNick) {
                beginResetNick(strNick);
            }
        });
    }

    /**
     * strNick is final so the anonymous callback can store and display it once the server
     * confirms.
     */
    private void beginResetNick(final String strNick) {
        OkGo.<BaseBean>post(Constant.RESETNICK).tag("myfragment")
                .params("userName",strNick)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        // Unlike the other handlers, which compare code strings, this maps the
                        // code to an int through UserUtils. A result of 0 saves and shows the new
                        // name, 99 forces relogin, and other values only show the server message.
                        int resultCode = UserUtils.getInstance().getResultCode(baseBean.getCode());
                        if (resultCode==0){
                            SPUtils.getInstance().put("userNick",strNick);
                            tvNickname.setText(strNick);
                        } else if (resultCode==99){
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imageLoader is null here when initView never ran, for example after a logged-out lazy
        // init, and beginResetHead needs it on success.
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader(_mActivity);
        }
        if (resultCode == Activity.RESULT_OK) {
            localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia == null || localMedia.size() == 0) {
                ToastUtils.showShort("未获取到图片信息，请重试。");
            } else {
                beginResetHead(localMedia.get(0).getCompressPath());
            }
        }
    }

    private void beginResetHead(String compressPath) {
        // The loading dialog opened here is closed at the start of onSuccess.
        DialogUtils.showLoadingDlg(_mActivity);
        OkGo.<BaseBean>post(Constant.RESETHEAD).tag("myfragment")
                .params("image",new File(compressPath))
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {

                        DialogUtils.stopLoadingDlg();
                        BaseBean baseBean = response.body();
                        ToastUtils.showShort(baseBean.getMsg());
                        if ("0".equals(baseBean.getCode())){
                            // The server's returned path is stored and displayed, not the local
                            // file, so the cached userHead matches what initView loads next time.
                            SPUtils.getInstance().put("userHead",baseBean.getData().getFilePath());
                            imageLoader.displayCircleHead(imgMyHead,baseBean.getData().getFilePath());
                        }else if ("99".equals(baseBean.getCode())){
                            UserUtils.getInstance().reLogin();
                        }
                    }
                });
    }
}
