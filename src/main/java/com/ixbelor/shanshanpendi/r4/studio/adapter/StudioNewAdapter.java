/*
 * Binds StudioInfo items to studio list rows that show a logo and the studio name. The real-name,
 * hospital and apply-join views are found and partly filled but hidden on every bind. A Holder in
 * the view tag caches the child views so recycled rows skip repeated lookups.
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
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.vallalix.ble.R;

public class StudioNewAdapter extends BaseListAdapter<StudioInfo>{

    public StudioNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            // The five child views are looked up only when a row is first inflated.
            convertView = mInflater.inflate(R.layout.item_studio_new, null);
            holder=new Holder();
            holder.ivLogo= (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tvStudioName=(TextView)convertView.findViewById(R.id.tv_studioname);
            holder.tvRealName=(TextView)convertView.findViewById(R.id.tv_realname);
            holder.tvHospitalName=(TextView)convertView.findViewById(R.id.tv_hospitalname);
            holder.btnApplyJoin = convertView.findViewById(R.id.btn_apply_join);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }

        StudioInfo studioInfo=getItem(position);
        UserInfo userInfo = studioInfo.getUserInfo();
        // If userInfo is null, the logo and name are still set, so a recycled row never keeps the
        // previous item's logo and name.
        if(studioInfo != null){
            // When there is a logo URL, it loads through BaseGlide with the default studio image
            // as placeholder.
            if(!TextUtils.isEmpty(studioInfo.getLogoUrl())){
                BaseGlide.image(mContext,holder.ivLogo,studioInfo.getLogoUrl(),R.drawable.img_studio_default);
            }else{
                // Cancels any pending load on this recycled view before showing the default, so an
                // earlier row's logo cannot arrive late and replace it.
                Glide.clear(holder.ivLogo);
                holder.ivLogo.setImageResource(R.drawable.img_studio_default);
            }
            holder.tvStudioName.setText(studioInfo.getStudioName());
            if(userInfo != null){
                // Joins the Chinese name and job title with one space. When userInfo is null the
                // text is left as it was, but the view is hidden below anyway.
                holder.tvRealName.setText(userInfo.getChineseName()+" "+userInfo.getJobtitle());
            }
            holder.tvHospitalName.setText(studioInfo.getHospitalname());
            // Both views are hidden on every bind, so the text set above never appears in this
            // list.
            holder.tvRealName.setVisibility(View.GONE);
            holder.tvHospitalName.setVisibility(View.GONE);
        }

        // Done outside the null check, so the join button is hidden for every row.
        holder.btnApplyJoin.setVisibility(View.GONE);

        return convertView;
    }

    static class Holder {
        ImageView ivLogo;
        TextView tvStudioName;
        TextView tvRealName;
        TextView tvHospitalName;
        TextView btnApplyJoin;
    }
}
