/*
 * Lists shipping addresses, each with a default-marker icon and edit and delete buttons, and
 * passes every tap to one OnAddressUpdateListener supplied by the caller. Binding records in
 * curDefaultPosi which position holds the default address. The set-default tap sends both the
 * tapped position and that recorded one, so the listener gets the old and the new default
 * together. The caller can also overwrite the recorded position through setCurDefaultPosi.
 */
package com.zenmerel.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.bean.AddressListBean;
import com.zenmerel.crowdfunding.utils.glide.GlideApp;

public class MyAddressAdapter extends ListBaseAdapter<AddressListBean.DataBean> {

    /**
     * Stays 0 until a row with isDefault 1 is bound or the caller sets it. The click handler reads
     * it when the icon is tapped, not when the handler is attached.
     */
    private int curDefaultPosi=0;  //当前设置默认值的position

    public MyAddressAdapter(Context context) {
        super(context);
    }

    public void setCurDefaultPosi(int curDefaultPosi) {
        this.curDefaultPosi = curDefaultPosi;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myaddress_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final AddressListBean.DataBean dataBean=mDataList.get(position);

        TextView tvName= holder.getView(R.id.tv_addressitem_name);
        TextView tvPhone= holder.getView(R.id.tv_addressitem_phone);
        TextView tvAddress= holder.getView(R.id.tv_addressitem_address);
        TextView btnEdit= holder.getView(R.id.btn_addressitem_edit);
        TextView btnDelete= holder.getView(R.id.btn_addressitem_delete);
        final ImageView imgCheck= holder.getView(R.id.img_addressitem_check);

        tvName.setText(dataBean.getLinkman());
        tvPhone.setText(dataBean.getPhone());
        tvAddress.setText(dataBean.getShippingAddress()+"  "+dataBean.getHouseNumber());
        if (dataBean.getIsDefault()==1){
            // Each bound default row overwrites the field, so it holds the default row bound last.
            curDefaultPosi=position;
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_check)
                    .into(imgCheck);
        }else {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_uncheck)
                    .into(imgCheck);
        }
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Only this handler checks for a null listener; the edit and delete handlers below
               // call it directly, so it must be set before those buttons are tapped.
               if (onAddressUpdateListener!=null){
                   onAddressUpdateListener.setDefault(position,curDefaultPosi);
               }
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddressUpdateListener.editAdress(dataBean);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Tells the listener whether the deleted row is the default address, read from the
                // bean captured when this holder was bound.
                if (dataBean.getIsDefault()==1){
                    onAddressUpdateListener.deleteAdress(position, true);
                }else {
                    onAddressUpdateListener.deleteAdress(position, false);
                }

            }
        });
    }

    private OnAddressUpdateListener onAddressUpdateListener;
    public void setOnAddressUpdateListener(OnAddressUpdateListener onAddressUpdateListener) {
        this.onAddressUpdateListener = onAddressUpdateListener;
    }

    public interface OnAddressUpdateListener{
        void setDefault(int position, int oldDefaultPosition);
        void deleteAdress(int position, boolean isDefault);
        void editAdress(AddressListBean.DataBean dataBean);
    }
}
