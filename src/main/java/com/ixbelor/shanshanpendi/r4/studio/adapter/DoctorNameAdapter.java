/*
 * Binds DoctorNameInfo items to the studio-member row layout. It reuses recycled rows through a
 * holder kept in the view's tag and loads each doctor's head picture with Glide, with a grey
 * avatar as the fallback.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.vallalix.ble.R;

/**
 * 选择医生列表：每行显示医生头像和名字
 */
public class DoctorNameAdapter extends BaseListAdapter<DoctorNameInfo> {

    public DoctorNameAdapter(Context context) {
        super(context);
    }

    private class Holder {
        ImageView img_ico;
        TextView txt_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are dropped. The member
            // layout's "out" label is hidden once here and stays hidden whenever the row is
            // recycled.
            convertView = mInflater.inflate(R.layout.item_studio_menber, null);
            holder = new Holder();
            holder.img_ico = (ImageView) convertView.findViewById(R.id.img_ico);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.findViewById(R.id.txt_out).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DoctorNameInfo item = getItem(position);
        holder.txt_name.setText(item.getDoctorName());
        // A null or empty URL skips Glide and sets the placeholder directly, which also replaces
        // the picture a recycled row was showing.
        if (!TextUtils.isEmpty(item.getWxHeadPic())) {
            Glide.with(mContext).load(item.getWxHeadPic()).error(R.drawable.icon_touxiang_persion_gray).into(holder.img_ico);
        } else {
            holder.img_ico.setImageResource(R.drawable.icon_touxiang_persion_gray);
        }
        return convertView;
    }
}
