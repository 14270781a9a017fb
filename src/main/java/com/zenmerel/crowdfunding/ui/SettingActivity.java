/*
 * A settings screen that shows the cache size and links to account management, the about page,
 * cache clearing and an update check. The update check fetches version info, stores the
 * description, download link and version name in fields, then compares the server version id with
 * the installed version code. A newer id leads to a storage permission check, then a dialog whose
 * confirm action downloads the APK from the stored link. An equal or lower id only shows a message
 * that the app is already up to date. Clearing the cache empties three caches and resets the size
 * label.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.app.updater.AppUpdater;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.VersionBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.dialogfragment.ClearCacheDialog;
import com.zenmerel.crowdfunding.dialogfragment.UpdateVersionDialog;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.AppUtils;
import com.zenmerel.crowdfunding.utils.CacheManager;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;
import com.zenmerel.crowdfunding.utils.glide.GlideImageLoader;

import java.util.List;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.rel_setting_accountmanage)
    RelativeLayout relAccountmanage;
    @BindView(R.id.rel_setting_update)
    RelativeLayout relUpdate;
    @BindView(R.id.rel_setting_clearcache)
    RelativeLayout relClearcache;
    @BindView(R.id.rel_setting_aboutus)
    RelativeLayout relAboutus;
    @BindView(R.id.tv_setting_cachesize)
    TextView tvCachesize;

    /**
     * These three fields are written by the version reply and read later by the update dialog and
     * the download callback, so they hold the last reply's values.
     */
    private String strDesc;
    private String strUrl;
    private String strVname;

    /**
     * Created in initView and used when clearing the cache to remove Glide's image cache.
     */
    private GlideImageLoader imageLoader = null;
    private String mUrl = "https://raw.githubusercontent.com/jenly1314/AppUpdater/master/app/release/app-release.apk";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMiddleTitle.setText("设置");
        imageLoader = new GlideImageLoader(this);
        // If measuring the cache fails, the label is left as the layout set it and the error is
        // only printed.
        try {
            String size = CacheManager.getTotalCacheSize(this);
            if (size != null) {
                tvCachesize.setText(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_left_one_btn, R.id.rel_setting_accountmanage, R.id.rel_setting_update, R.id.rel_setting_aboutus, R.id.rel_setting_clearcache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.rel_setting_accountmanage:
                ActivityUtils.startActivity(AccountManageActivity.class);
                break;
            case R.id.rel_setting_update:
                getVersionInfo();
                break;
            case R.id.rel_setting_clearcache:
                clearCache();
                break;
            case R.id.rel_setting_aboutus:
                Bundle bundle = new Bundle();
                // WebActivity reads webtype to decide which page to load.
                bundle.putInt("webtype", 2);
                ActivityUtils.startActivity(bundle, WebActivity.class);
                break;
        }
    }

    private void getVersionInfo() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<VersionBean>post(Constant.GETVERSIONINFO)
                .tag(this)
                .execute(new JsonCallback<VersionBean>() {
                    @Override
                    public void onSuccess(Response<VersionBean> response) {
                        DialogUtils.stopLoadingDlg();
                        VersionBean baseBean = response.body();
                        if ("0".equals(baseBean.getCode())) {
                            VersionBean.DataBean bean = baseBean.getData();
                            strDesc = bean.getVDec();
                            strUrl = bean.getVLink();
                            strVname = bean.getVCode();
                            // Example: a server vId of 12 against an installed version code of 11
                            // starts an update, while 11 against 11 shows the up-to-date dialog.
                            if (bean.getVId() > AppUtils.getAppVersionCode()) {
                                beginUpdate();
                            } else {
                                isTheLast();
                            }
                        } else if ("99".equals(baseBean.getCode())) {
                            // Code "99" forces a new login, and other non-zero codes only show the
                            // server message.
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                        }
                    }
                });

    }


    /**
     * 在ok读写权限后下载
     */
    private void beginUpdate() {

        if (!XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this).constantRequest().permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    updateVersion();
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // On denial nothing is downloaded and the user only sees a toast.
                    ToastUtils.showShort("不开启权限无法下载");
                }
            });
        } else {
            updateVersion();
        }


    }

    private void isTheLast() {
        UpdateVersionDialog updateDialog = new UpdateVersionDialog();
        updateDialog.setUpdate(false);
        updateDialog.setStrContent("已经是最新版本");
        updateDialog.show(getSupportFragmentManager(), "updateDialog");
    }

    private void updateVersion() {
        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog();
        updateVersionDialog.setUpdate(true);
        updateVersionDialog.setStrContent(strDesc);
        updateVersionDialog.setStrVersionName(strVname);
        updateVersionDialog.show(getSupportFragmentManager(), "updateVersionDialog");
        updateVersionDialog.setOnUpdateVersionListener(new UpdateVersionDialog.OnUpdateVersionListener() {
            @Override
            public void beginUpdate() {
                new AppUpdater.Builder()
                        .serUrl(strUrl)
                        .setShowNotification(true)
                        .setNotificationIcon(R.mipmap.icon_logo)
                        .setFilename("weiaijia" + strVname + ".apk")
                        .build(SettingActivity.this)
                        .start();
            }
        });
    }


    private void clearCache() {
        ClearCacheDialog clearCacheDialog = new ClearCacheDialog();
        clearCacheDialog.show(getSupportFragmentManager(), "clearCacheDialog");
        clearCacheDialog.setOnCacheClearListener(new ClearCacheDialog.OnCacheClearListener() {
            @Override
            public void clearCache() {
                CacheManager.clearAllCache(SettingActivity.this);
                PictureFileUtils.deleteCacheDirFile(SettingActivity.this);
                imageLoader.clearImageCache();
                ToastUtils.showShort("清除缓存成功");
                // The label is set straight to "0K" rather than measured again after deletion.
                tvCachesize.setText("0K");

            }
        });
    }

}
