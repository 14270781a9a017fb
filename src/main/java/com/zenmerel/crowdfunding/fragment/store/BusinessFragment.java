/*
 * Fills the shop detail views from the host's current business bean each time the tab is shown
 * with a different bean. It then asks the location client for a single fix to show the distance to
 * the shop. The shop point is parsed on demand from the bean's coordinate strings, so clicks and
 * the location callback use the latest curBean. The phone icon opens ShowPhoneDialog, which passes
 * the chosen number to the dialer. The distance text opens any installed map app with a geo URI
 * pinned at the shop.
 */
package com.zenmerel.crowdfunding.fragment.store;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.ShopDetailsBean;
import com.zenmerel.crowdfunding.dialogfragment.ShowPhoneDialog;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreDetailsActivity;
import com.zenmerel.crowdfunding.utils.ToastUtils;

import java.util.Locale;

/**
 * The "商家" tab of StoreDetailsActivity: the shop's name, address, phone, description and
 * services, read from getCurBean() when the tab is shown, and its distance from one location fix.
 * The phone icon offers to dial; the distance opens a map at the shop (axisY latitude, axisX
 * longitude).
 */
public class BusinessFragment extends Fragment {
    @BindView(R.id.tv_detailsfrag_name)
    TextView tvName;
    @BindView(R.id.tv_detailsfrag_address)
    TextView tvAddress;
    @BindView(R.id.tv_detailsfrag_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detailsfrag_desc)
    TextView tvDesc;
    @BindView(R.id.tv_detailsfrag_serve)
    TextView tvServe;
    @BindView(R.id.img_detailsfrag_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_detailsfrag_distance)
    TextView tvDistance;
    /**
     * Released in onDestroyView; after that the bound view fields are null.
     */
    Unbinder unbinder;

    /**
     * The bean last drawn; it is compared by reference to skip redrawing the same object.
     */
    private ShopDetailsBean.DataBean.BusinessBean curBean;
    /**
     * Created lazily on the first distance request and reused for later ones.
     */
    private AMapLocationClient mLocationClient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bean is read before the hidden check, so the host must already be a
        // StoreDetailsActivity here.
        ShopDetailsBean.DataBean.BusinessBean bean = ((StoreDetailsActivity) getActivity()).getCurBean();
        // Redraws only when the tab is shown and the host holds a different object. Showing the
        // same bean again neither rewrites the text nor requests a new location.
        if (!hidden && bean != null && bean != curBean) {
            curBean = bean;
            tvName.setText(bean.getBusinessName());
            tvAddress.setText(bean.getBusinessAddress());
            tvPhone.setText(bean.getBusinessTel());
            tvDesc.setText(bean.getBusinessDes());
            tvServe.setText(bean.getBusinessServer());
            // Without a usable shop point no fix is requested, so the distance view keeps its
            // previous text.
            if (getShopPoint() != null) {
                getLocation();
            }
        }
    }

    /**
     * Returns {latitude, longitude} from axisY then axisX, e.g. "30.25" and "120.16" give {30.25,
     * 120.16}. Double.parseDouble throws NullPointerException for a null string and
     * NumberFormatException for text such as "" or "abc". Both become null, as does a null
     * curBean.
     */
    private double[] getShopPoint() {
        try {
            return new double[]{Double.parseDouble(curBean.getAxisY()), Double.parseDouble(curBean.getAxisX())};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private void getLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One-shot mode delivers a single fix per startLocation call instead of continuous
            // updates.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Recomputed here rather than captured, so a fix that arrives after the bean
                    // changed measures the distance to the newer shop.
                    double[] point = getShopPoint();
                    // Drops failed fixes (non-zero error code). Also drops fixes that arrive after
                    // onDestroyView, when tvDistance has been unbound to null.
                    if (amapLocation == null || amapLocation.getErrorCode() != 0 || point == null || tvDistance == null) {
                        return;
                    }
                    float[] results = new float[1];
                    // Writes the straight-line distance in metres into results[0].
                    Location.distanceBetween(amapLocation.getLatitude(), amapLocation.getLongitude(), point[0], point[1], results);
                    // Below 1000 m the metres are truncated, so 856.7 shows as 856m. From 1000 m
                    // up it shows km with one decimal, so 2345 m gives 2.3km. Locale.CHINA keeps
                    // the decimal separator a dot.
                    tvDistance.setText(results[0] < 1000 ? "距您" + (int) results[0] + "m"
                            : String.format(Locale.CHINA, "距您%.1fkm", results[0] / 1000));
                }
            });
        }
        // Runs on every call, so each new bean asks for a fresh fix.
        mLocationClient.startLocation();
    }

    @OnClick({R.id.img_detailsfrag_phone, R.id.tv_detailsfrag_distance})
    public void onViewClicked(View view) {
        // There is nothing to act on before the tab has drawn a bean.
        if (curBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_detailsfrag_phone:
                ShowPhoneDialog showPhoneDialog = new ShowPhoneDialog();
                showPhoneDialog.setStrTittle("商家电话:");
                showPhoneDialog.setStrPhone(curBean.getBusinessTel());
                showPhoneDialog.show(getActivity().getSupportFragmentManager(), "showPhoneDialog");
                // Setting the listener after show still works, because it is only read when a
                // button is tapped.
                showPhoneDialog.setOnPhoneClickListener(new ShowPhoneDialog.OnPhoneClickListener() {
                    @Override
                    public void tellPhone(String num) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + num));
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tv_detailsfrag_distance:
                double[] point = getShopPoint();
                if (point == null) {
                    ToastUtils.showShort("暂无商家位置");
                    break;
                }
                String latLng = point[0] + "," + point[1];
                // The geo URI centres the map on the point, and the q part drops a pin labelled
                // with the encoded shop name, e.g. geo:30.25,120.16?q=30.25,120.16(name).
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng
                        + "(" + Uri.encode(curBean.getBusinessName()) + ")"));
                // Without this check, startActivity would throw ActivityNotFoundException when no
                // app handles geo URIs.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("未找到可用的地图应用");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the client's resources; the null check covers a fragment that never
            // requested a location.
            mLocationClient.onDestroy();
        }
    }
}
