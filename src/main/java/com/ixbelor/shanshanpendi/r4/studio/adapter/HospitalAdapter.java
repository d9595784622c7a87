/*
 * Lists HospitalInfo entries as rows with a logo, name, level, type and region. Row views are
 * looked up once when the row is inflated and cached in a Holder stored as the view's tag. Each
 * bind rewrites every field, so a recycled row shows only its new item.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.HospitalInfo;
import com.vallalix.ble.R;

public class HospitalAdapter extends BaseListAdapter<HospitalInfo> {

	public HospitalAdapter(Context context) {
		super(context);
	}
    
    private class Holder {
    	public ImageView iv_logo;//医院logo
    	public TextView tv_hospitalname;//医院名称
    	public TextView tv_hospitallevel;//医院等级
    	public TextView tv_hospitaltype;//医院类型
    	public TextView tv_region;//区域
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hospital, null);
            holder = new Holder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_hospitalname = (TextView) convertView.findViewById(R.id.tv_hospitalname);
            holder.tv_hospitallevel = (TextView) convertView.findViewById(R.id.tv_hospitallevel);
            holder.tv_hospitaltype = (TextView) convertView.findViewById(R.id.tv_hospitaltype);
            holder.tv_region = (TextView) convertView.findViewById(R.id.tv_region);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HospitalInfo my = getItem(position);
        holder.tv_hospitalname.setText(my.getHospitalName());
        holder.tv_hospitallevel.setText(my.getHospitalLevelDesc());
        holder.tv_hospitaltype.setText(my.getHospitalTypeDesc());
        // The region is the province name and the city name joined by one space.
        holder.tv_region.setText(my.getProvinceName() + " " + my.getCityName());
        // A non-empty logo URL goes to BaseGlide.image with img_hospital as the last argument. An
        // empty one sets img_hospital directly, with no image request made.
        if (!TextUtils.isEmpty(my.getHospitalLogo())) {
            BaseGlide.image(mContext, holder.iv_logo, my.getHospitalLogo(), R.drawable.img_hospital);
        } else {
            holder.iv_logo.setImageResource(R.drawable.img_hospital);
        }

         return convertView;
    }
    
}
