/*
 * Binds PatientInfo entries to item_patient rows showing the real name, visit content, gender, age
 * and an avatar loaded with Glide. Child views are looked up once per inflated row and cached in a
 * Holder saved as the view's tag.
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
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.r4.studio.entity.PatientInfo;
import com.vallalix.ble.R;

public class PatientAdapter extends BaseListAdapter<PatientInfo> {

	public PatientAdapter(Context context) {
		super(context);
	}

	private class Holder {

		public TextView tv_realname;
		public TextView tv_visitcontent;
		public TextView tv_age;
		public TextView tv_gender;
		public ImageView iv_logo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_patient, null);
			holder = new Holder();
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.tv_realname = (TextView) convertView.findViewById(R.id.tv_realname);
			holder.tv_visitcontent = (TextView) convertView.findViewById(R.id.tv_visitcontent);
			holder.tv_gender = (TextView) convertView.findViewById(R.id.tv_gender);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The item is used without a null check, so every position must hold a patient.
		PatientInfo item = getItem(position);
		holder.tv_realname.setText(item.getRealname());
		holder.tv_visitcontent.setText(item.getContext());
		// "M" shows the male label; any other value, including null, shows the female label.
		holder.tv_gender.setText("性别：" + ("M".equals(item.getSex()) ? "男" : "女"));
		holder.tv_age.setText(item.getAges() + " 岁");

		if (!TextUtils.isEmpty(item.getHeadportrait())) {
			String url = item.getHeadportrait();
			// A path that does not already contain BASE_URL gets it prepended, so "img/a.jpg"
			// becomes BASE_URL + "img/a.jpg".
			if (!item.getHeadportrait().contains(UrlManager.BASE_URL)) {
				  url = UrlManager.BASE_URL + item.getHeadportrait();
			}

			// The image is decoded at 150 by 150 pixels.
			Glide.with(mContext).load(url).override(150, 150).into(holder.iv_logo);

		} else {
			// Clearing cancels any pending load on this recycled view, so an earlier row's avatar
			// cannot replace the placeholder.
			Glide.clear(holder.iv_logo);
			holder.iv_logo.setImageResource(R.drawable.icon_touxiang_persion_gray);
		}

		return convertView;
	}

}
