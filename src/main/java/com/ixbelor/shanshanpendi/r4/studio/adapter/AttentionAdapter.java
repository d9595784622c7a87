/*
 * Binds a list of UserInfo to rows that each show a name, an avatar and a checked mark. Each row's
 * views are looked up once when the row is inflated, then cached in a Holder kept as the view's
 * tag. Recycled rows reuse that Holder, so every field is set again on each bind, in both
 * branches.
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
import com.ixbelor.shanshanpendi.core.GlideCircleTransform;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.vallalix.ble.R;

public class AttentionAdapter extends BaseListAdapter<UserInfo> {
    View.OnClickListener onClickListener;
    String masterId;

    public AttentionAdapter(Context context) {
        super(context);
    }

    private class Holder {
        public ImageView iv_logo;
        public TextView tv_realname;
        public ImageView iv_choose_user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_attention, null);
            holder = new Holder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_realname = (TextView) convertView.findViewById(R.id.tv_realname);
            holder.iv_choose_user = (ImageView) convertView.findViewById(R.id.iv_choose_user);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        UserInfo item = getItem(position);
        holder.tv_realname.setText(item.getRealname());
        // The checked marker follows the item's isChecked flag, so toggling the flag and
        // refreshing the list redraws it.
        holder.iv_choose_user.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        // A non-empty avatar URL is loaded at 150x150 and cropped through GlideCircleTransform.
        if (!TextUtils.isEmpty(item.getHeadportrait())) {
            String headportrait = item.getHeadportrait();
            if (!TextUtils.isEmpty(headportrait)) {
                Glide.with(mContext)
                        .load(headportrait).override(150, 150).transform(new GlideCircleTransform(mContext))
                        .into(holder.iv_logo);
            }
        } else {
            // Clearing first cancels any load still pending on a recycled row, so an earlier row's
            // avatar cannot arrive after the gray placeholder is set.
            Glide.clear(holder.iv_logo);
            holder.iv_logo.setImageResource(R.drawable.icon_touxiang_persion_gray);
        }

        return convertView;
    }

}
