/*
 * Shows a splash screen that checks, and if needed requests, storage, phone-state and
 * fine-location permissions, then runs one high-accuracy AMap location fix whether or not they
 * were granted. The location listener saves the district's adcode and name through SPUtils. It
 * then picks the next screen by whether a saved token exists, posting message 5 or 11 to mHanlde
 * after STAYTIME. The handler opens LoginActivity or MainActivity and finishes the splash, so the
 * order is permissions, then location, then delayed routing.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.BaseBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    //定义延迟的时间
    private final long STAYTIME = 1000;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //设置状态栏透明
        ImmersionBar.with(this).transparentBar().init();

        //设置权限申请
        getPermission();

    }

    /**
     * Routes by message code: 5 means no token and opens login, 11 means a token exists and opens
     * the main screen. Both finish the splash so back does not return to it. It is built in a
     * field initializer, so it handles messages on the looper of the thread that constructs the
     * activity.
     */
    private Handler mHanlde = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 5:
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                    break;
                case 11:
                    //已登录状态
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                    break;
            }
        }

    };

    /**
     * Posts to CENTERCOUNT and, whatever the result, ends on MainActivity and finishes. Code "0"
     * goes straight there, any other code first clears the stored user info, and a failed request
     * goes there from onError.
     */
    private void getCountInfo() {

        OkGo.<BaseBean>post(Constant.CENTERCOUNT).tag(this).execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

                //请求完毕关闭加载条
                DialogUtils.stopLoadingDlg();

                BaseBean baseBean = response.body();

                // The constant is compared against the code, so a null code falls to the else
                // branch rather than throwing.
                if ("0".equals(baseBean.getCode())) {
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                } else {
                    //token过期，清除UserInfo
                    UserUtils.getInstance().claerInfo();
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            }

            //相应失败的回调方法
            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);

                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }
        });

    }

    /**========================================申请权限==============================================*/

    private void getPermission() {

        // All three permissions must already be held to skip the request; if any one is missing,
        // the whole set is requested.
        boolean hasPermissions = XXPermissions.isHasPermission(this, Permission.WRITE_EXTERNAL_STORAGE
                , Permission.READ_PHONE_STATE, Permission.ACCESS_FINE_LOCATION);

        if (hasPermissions) {
            getLocation();
        } else {

            XXPermissions.with(this)
                    .constantRequest()
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_PHONE_STATE
                            , Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Only a full grant continues to getLocation here; after a partial
                            // grant noPermission follows and continues it.
                            if (isAll) {

                                getLocation();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {

                            // A denial only shows a toast and still continues to location, so
                            // leaving the splash never waits on permissions.
                            ToastUtils.showShort("不开启权限无法下载");
                            getLocation();

                        }
                    });
        }
    }

    /**========================================获取定位==============================================*/

    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result skips the saving but still reaches the routing below, as does a
            // non-zero error code after its toast; only the success path stops the client.
            if (amapLocation != null) {

                // Error code 0 is success. The adcode is then written under cityCodeId,
                // cityStoreCode and cityOneKeyCode, and the district name under cityName and
                // cityStoreName, so all three key sets hold the same located area.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    SPUtils.getInstance().put("cityCodeId", amapLocation.getAdCode());
                    SPUtils.getInstance().put("cityName", amapLocation.getDistrict());

                    SPUtils.getInstance().put("cityStoreCode", amapLocation.getAdCode());
                    SPUtils.getInstance().put("cityStoreName", amapLocation.getDistrict());

                    SPUtils.getInstance().put("cityOneKeyCode", amapLocation.getAdCode());

                    mLocationClient.stopLocation();
                } else {

                    ToastUtils.showShort("定位失败");
                }

            }

            // A missing token reads as the empty default. Empty selects message 5 (login) and any
            // other value selects 11 (main), each delivered after STAYTIME, 1000 ms.
            String strToken = SPUtils.getInstance().getString("token", "");

            if (TextUtils.isEmpty(strToken)) {
                mHanlde.sendEmptyMessageDelayed(5, STAYTIME);
            } else {
                mHanlde.sendEmptyMessageDelayed(11, STAYTIME);
            }

        }
    };

    /**
     * 启动定位
     */
    private void getLocation() {

        // Each call builds a new client on the application context and replaces the field; the
        // option asks for a single fix.
        mLocationClient = new AMapLocationClient(getApplicationContext());

        mLocationOption = new AMapLocationClientOption();

        // 高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 获取一次定位结果
        mLocationOption.setOnceLocation(true);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();

        mLocationClient.setLocationListener(mLocationListener);
    }
}
