/*
 * Lists DoctorInfo entries as rows with an avatar and a padded name. Views are looked up once per
 * inflated row and cached in a Holder stored as the view's tag. Each bind resets the hidden
 * txt_out, the name and the avatar, so a recycled row carries nothing over from its previous item.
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
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorInfo;
import com.vallalix.ble.R;

public class DoctorAdapter extends BaseListAdapter<DoctorInfo> {

	public DoctorAdapter(Context context) {
		super(context);
	}
    
    private class Holder {
		/**
		 * 头像
		 */
        ImageView img_ico;
		/**
		 * 角色
		 */
        TextView txt_out;
		/**
		 * 名字
		 */
        TextView txt_name;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_studio_menber, null);
            holder = new Holder();
            holder.img_ico = (ImageView) convertView.findViewById(R.id.img_ico);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txt_out = (TextView) convertView.findViewById(R.id.txt_out);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
		DoctorInfo mDoctorInfo = getItem(position);
        // txt_out is hidden on every bind, but it still carries the doctor's id as its tag.
        holder.txt_out.setVisibility(View.GONE);
        holder.txt_out.setTag(mDoctorInfo.getId());
        // The name is padded with one leading space and three trailing spaces before it is shown.
        holder.txt_name.setText(" " + mDoctorInfo.getRealname() + "   ");
		if (!TextUtils.isEmpty(mDoctorInfo.getHeadportrait())) {
			String headportrait = mDoctorInfo.getHeadportrait();
			// A non-empty URL is loaded with ic_logo1 as the error image for a failed load; an
			// empty one clears any pending load and shows the gray placeholder.
			Glide.with(mContext).load(headportrait).error(R.mipmap.ic_logo1).into(holder.img_ico);
        } else {
            Glide.clear(holder.img_ico);
            holder.img_ico.setImageResource(R.drawable.icon_touxiang_persion_gray);
        }
         return convertView;
    }
}
