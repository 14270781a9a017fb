/*
 * Shows nearby shops on a map around the current location. onCreate starts the map view and a
 * one-shot high-accuracy location request. The location listener takes the area code from a
 * successful fix, or otherwise a saved city code, and passes it to requestData. requestData posts
 * that code, adds one marker per returned business through addMark, and then sets up the map view
 * with initMap. Tapping a marker toggles an info window with the business name, and tapping that
 * window opens StoreDetailsActivity for the business id and closes this screen.
 */
package com.zenmerel.crowdfunding.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.NearShopInfoListBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreDetailsActivity;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class OnekeySavecarActivity extends AppCompatActivity {


    @BindView(R.id.img_savecar_back)
    ImageView imgSavecarBack;
    @BindView(R.id.map_savecar)
    MapView mMapView;
    private int strokeColor;
    private int fillColor;
    AMap aMap;
    MyLocationStyle myLocationStyle;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Receives the one-shot location result. Error code 0 means a usable fix. A failure or a null
     * result falls back to the city code saved under "cityOneKeyCode". When that code is empty
     * only a toast appears, so no request is made and initMap never runs.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    requestData(amapLocation.getAdCode());
                    // Stops the client once the first good fix has been used.
                    mLocationClient.stopLocation();
                } else {
                    ToastUtils.showShort("定位失败");
                    String cityCode = SPUtils.getInstance().getString("cityOneKeyCode", "");
                    if (TextUtils.isEmpty(cityCode)) {
                        ToastUtils.showShort("没有获取当前定位城市");
                    } else {
                        requestData(cityCode);
                    }
                }
            } else {
                String cityCode = SPUtils.getInstance().getString("cityOneKeyCode", "");
                if (TextUtils.isEmpty(cityCode)) {
                    ToastUtils.showShort("没有获取当前定位城市");
                } else {
                    requestData(cityCode);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_savecar);
        ButterKnife.bind(this);

        fillColor = Color.parseColor("#E2EAF6");
        strokeColor = Color.parseColor("#3DB9F9");

        // The map view must receive onCreate before getMap is used; the lifecycle overrides below
        // forward to it in the same way.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            getLocation();
        } else {
            ToastUtils.showShort("地图初始化失败，请重试");
        }
    }


    private void getLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix, so the listener gets one result for each startLocation.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
        mLocationClient.setLocationListener(mLocationListener);//设置定位监听
    }

    private void initMap() {
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);//去掉定位按钮
        uiSettings.setRotateGesturesEnabled(false);//去掉翻转角度
        uiSettings.setTiltGesturesEnabled(false);//去掉倾斜角度
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // LOCATE mode moves the camera to the user's position once and draws the custom icon set
        // below instead of the default dot.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_map_center))
                .anchor(0.5f, 0.5f);// 自定义定位蓝点图标
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        // Because initMap runs after addMark, this zoom to 15 is applied after the markers are
        // placed.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * 地图添加标点
     */
    private void requestData(String cityCode) {
        DialogUtils.showLoadingDlg(this);
        // adcode selects the area, and the response lists the businesses to mark.
        OkGo.<NearShopInfoListBean>post(Constant.GETNEARSHOPINFO)
                .tag(this)
                .params("adcode", cityCode)
                .execute(new JsonCallback<NearShopInfoListBean>() {
                    @Override
                    public void onSuccess(Response<NearShopInfoListBean> response) {
                        DialogUtils.stopLoadingDlg();
                        NearShopInfoListBean bean = response.body();
                        // On "0" the map is set up whether or not any businesses came back. On
                        // "99" the screen closes before the login flow starts. Other codes show a
                        // toast and still set up the map.
                        if ("0".equals(bean.getCode())) {
                            List<NearShopInfoListBean.DataBean.BusinessesBean> beanList = bean.getData().getBusinesses();
                            if (beanList == null || beanList.size() == 0) {
                                ToastUtils.showShort("附近没有平台商家");
                            } else {
                                addMark(beanList);
                            }
                            initMap();
                        } else if ("99".equals(bean.getCode())) {
                            OnekeySavecarActivity.this.finish();
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort("获取附近商家信息失败，请退出重试");
                            initMap();
                        }
                    }
                });
    }

    /**
     * Builds one marker per business. The title carries the business id as text, which is read
     * back when the info window is tapped, and the snippet carries the name shown in that window.
     */
    private void addMark(List<NearShopInfoListBean.DataBean.BusinessesBean> dataList) {
        //初始化标点
        ArrayList<MarkerOptions> listOptions = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            NearShopInfoListBean.DataBean.BusinessesBean bean = dataList.get(i);
            MarkerOptions markerOption = new MarkerOptions();
            // axisY is the latitude and axisX the longitude: axisY "30.5" with axisX "114.3" gives
            // LatLng(30.5, 114.3). A value that is not a number makes parseDouble throw, and then
            // no markers are added.
            LatLng latLng = new LatLng(Double.parseDouble(bean.getAxisY()), Double.parseDouble(bean.getAxisX()));
            markerOption.position(latLng);
            markerOption.title(bean.getBusinessId() + "");
            markerOption.snippet(bean.getBusinessName());
            // Shifts the info window up by 15 from its default place above the marker.
            markerOption.setInfoWindowOffset(0, -15);
            markerOption.draggable(false);
            markerOption.icon(
                    BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mark)));
            // 将Marker设置为贴地显示，可以双指下拉地图查看效果
            markerOption.setFlat(true);
            listOptions.add(markerOption);
        }
        // All markers are added in one call once the list is complete.
        aMap.addMarkers(listOptions, true);
        aMap.setInfoWindowAdapter(new MyWindowAdapter());
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Toggling here and returning true replaces the map's default reaction to a marker
                // tap.
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                return true;//返回true表示不执行原来的功能
            }
        });
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker marker) {
                Bundle bundle = new Bundle();
                // Reverses the title written in addMark: businessId 42 became the title "42" and
                // is put back as the int 42 under "businessid".
                bundle.putInt("businessid",Integer.parseInt(marker.getTitle()));
                ActivityUtils.startActivity(bundle,StoreDetailsActivity.class);
                // This screen closes once the store page has been started.
                OnekeySavecarActivity.this.finish();

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // The location client is released along with the map view.
        mLocationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.img_savecar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Supplies the info window contents for every marker, reusing one inflated view and refilling
     * it for each marker.
     */
    private class MyWindowAdapter implements AMap.InfoWindowAdapter {
        View infoWindow = null;


        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null keeps the map's default window frame and makes the map ask
            // getInfoContents for the inner view.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            if (infoWindow == null) {
                // Inflated on first use only, with no parent.
                infoWindow = LayoutInflater.from(OnekeySavecarActivity.this).inflate(R.layout.custom_info_window, null);
            }
            render(marker, infoWindow);
            return infoWindow;
        }

        /**
         * 自定义View并且动态更新View
         *
         * @param marker
         * @param view
         */
        public void render(Marker marker, View view) {

            // Fills the text with the marker's snippet, which addMark set to the business name.
            TextView title = view.findViewById(R.id.tv_window_info);
            String titleText = marker.getSnippet();
            title.setText(titleText);

        }
    }
}
