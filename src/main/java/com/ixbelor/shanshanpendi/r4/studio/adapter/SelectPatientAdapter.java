/*
 * Fills each row of a patient selection list from a QuestionnairePatient: the real name passed
 * through DesensitizationUtil.getName, the age with a 岁 suffix, the registration date and the
 * avatar. Rows are recycled through a Holder kept in the view tag. Every field is rewritten on
 * each bind, using empty text or the default logo when data is missing, so a recycled row never
 * shows an earlier patient's values.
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
import com.ixbelor.shanshanpendi.r4.studio.entity.QuestionnairePatient;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.vallalix.ble.R;

public class SelectPatientAdapter extends BaseListAdapter<QuestionnairePatient> {
    public SelectPatientAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Child views are looked up only when a row is first inflated; later binds take them
            // from the tag.
            convertView = mInflater.inflate(R.layout.item_select_patient, null);
            holder = new Holder();
            holder.iv_userWxAvatar = (ImageView) convertView.findViewById(R.id.iv_userWxAvatar);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Comes from the BaseListAdapter list at this position.
        QuestionnairePatient info = getItem(position);
        //姓名
        holder.tv_name.setText(DesensitizationUtil.getName(info.getRealName()));

        //年龄
        if(!TextUtils.isEmpty(info.getUserAge())){
            holder.tv_age.setText(info.getUserAge() + "岁");
        }else {
            holder.tv_age.setText("");
        }

        //注册日期
        if (!TextUtils.isEmpty(info.getCreateTime())) {
            // Keeps only the text before the first space and turns each hyphen into a dot; for
            // example, "A-B-C D" becomes "A.B.C".
            holder.tv_create_time.setText(info.getCreateTime().split(" ")[0].replace("-", "."));
        } else {
            holder.tv_create_time.setText("");
        }

        //头像
        if (!TextUtils.isEmpty(info.getUserWxAvatar())) {
            BaseGlide.image(mContext, holder.iv_userWxAvatar, info.getUserWxAvatar(), R.mipmap.ic_logo2);
        } else {
            // Clearing cancels any Glide load still pending on this recycled ImageView, so a late
            // avatar from an earlier patient cannot replace the default logo.
            Glide.clear(holder.iv_userWxAvatar);
            holder.iv_userWxAvatar.setImageResource(R.mipmap.ic_logo2);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one inflated row.
     */
    private class Holder {
        public ImageView iv_userWxAvatar;
        public TextView tv_name;
        public TextView tv_age;
        public TextView tv_create_time;
    }
}
