/*
 * Lists users as rows with an avatar, a name, a creation day, a phone number and two count lines.
 * Views are looked up once per inflated row and cached in a Holder stored as the view's tag. Each
 * field is set in both branches of its check, so a recycled row never keeps text from its previous
 * user. The name and phone pass through DesensitizationUtil before display.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.ObjectUtil;
import com.sybeno.framework.utils.StringUtil;

public class HospitalUsersAdapter extends BaseListAdapter<UserInfo> {

	public HospitalUsersAdapter(Context context) {
		super(context);
	}
    
    private class Holder {
    	public ImageView iv_logo;
    	public TextView tv_username;
        public TextView tv_mobile;//手机号码
    	public TextView tv_createtime;
        public TextView tv_userCurrentStudioRecipeCount;//当前的方案数
        public TextView tv_userCurrentStudioTrainingFinishCount;//治疗次数
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hospital_user, null);
            holder = new Holder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_userCurrentStudioRecipeCount = (TextView) convertView.findViewById(R.id.tv_userCurrentStudioRecipeCount);
            holder.tv_userCurrentStudioTrainingFinishCount = (TextView) convertView.findViewById(R.id.tv_userCurrentStudioTrainingFinishCount);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        UserInfo my = getItem(position);
        // The shown name is what ObjectUtil.isNull returns for the real name and the username,
        // after it passes through DesensitizationUtil.getName.
        holder.tv_username.setText(DesensitizationUtil.getName(ObjectUtil.isNull(my.getRealname(), my.getUsername())));
        // Only the text before the first space is kept, so "A B" shows as "A". An empty value
        // blanks the field.
        if (!TextUtils.isEmpty(my.getCreatetime())) {
            holder.tv_createtime.setText(my.getCreatetime().split(" ")[0]);
        } else {
            holder.tv_createtime.setText("");
        }
        if (!StringUtil.isBlank(my.getMobile())) {
            // A non-blank mobile number is passed through DesensitizationUtil.getPhone and shown
            // after the "电话：" label.
            holder.tv_mobile.setText("电话：" + DesensitizationUtil.getPhone(my.getMobile()));
        } else {
            holder.tv_mobile.setText("");
        }
        // Network availability is checked again on every row bind. When it is off, both count
        // lines are blanked instead of showing the item's counts.
        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            holder.tv_userCurrentStudioRecipeCount.setText("方案数：" + my.getUserCurrentStudioRecipeCount());
            holder.tv_userCurrentStudioTrainingFinishCount.setText("治疗次数：" + my.getUserCurrentStudioTrainingFinishCount());
        } else {
            holder.tv_userCurrentStudioRecipeCount.setText("");
            holder.tv_userCurrentStudioTrainingFinishCount.setText("");
        }
        if (!TextUtils.isEmpty(my.getHeadportrait())) {
            BaseGlide.image(mContext, holder.iv_logo, my.getHeadportrait(), R.mipmap.ic_logo2);
        } else {
            // Clearing cancels any load still pending on a recycled row, so an earlier user's
            // avatar cannot replace the ic_logo2 placeholder set next.
            Glide.clear(holder.iv_logo);
            holder.iv_logo.setImageResource(R.mipmap.ic_logo2);
        }

         return convertView;
    }
    
}
