/*
 * Keeps a Holder of the four child views on each inflated row, so a recycled row is bound again
 * without new lookups. Each call to getView writes every field afresh from the studio at that
 * position. The logo is loaded through BaseGlide, with a bundled image as the fallback.
 */
package com.ixbelor.shanshanpendi.ui.adapter.r2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.entity.StudioModule;
import com.vallalix.ble.R;

/**
 * 工作室列表: logo, name and region of each studio, plus a favorite button (txt_do_favorite) that
 * shows isFavorite ("1" = 已收藏) and hands its StudioModule (the button's tag) to the listener.
 * The type given by SearchStudioActivity does not change the rows.
 */
public class AdapterStudioRecommend extends BaseListAdapter<StudioModule> {

    /**
     * Kept as the context for the BaseGlide logo request.
     */
    private Activity mActivity;
    private View.OnClickListener mOnClickListener;

    public AdapterStudioRecommend(Activity context, View.OnClickListener onClickListener) {
        super(context);
        this.mActivity = context;
        this.mOnClickListener = onClickListener;
    }

    public AdapterStudioRecommend(Activity context, View.OnClickListener onClickListener, int type) {
        this(context, onClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Child views are looked up only on a freshly inflated row; later calls read the Holder
        // back from the row's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_studio_recommend, null);
            holder = new Holder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_studio_logo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_studio_name);
            holder.tvRegion = (TextView) convertView.findViewById(R.id.tv_studio_region);
            holder.txtDoFavorite = (TextView) convertView.findViewById(R.id.txt_do_favorite);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every view is set again on each call, because a recycled row still shows the previous
        // studio's logo, texts and tag.
        StudioModule studio = getItem(position);
        BaseGlide.image(mActivity, holder.ivLogo, studio.getLogo(), R.mipmap.ic_logo3);
        holder.tvName.setText(studio.getName());
        holder.tvRegion.setText(studio.getRegion());
        // Any other isFavorite value, null included, shows 收藏; e.g. "0" or null gives 收藏.
        holder.txtDoFavorite.setText("1".equals(studio.getIsFavorite()) ? "已收藏" : "收藏");
        // The tag is replaced on every bind, so a recycled button hands the listener the studio
        // now shown, not the old one.
        holder.txtDoFavorite.setTag(studio);
        holder.txtDoFavorite.setOnClickListener(mOnClickListener);
        return convertView;
    }

    private static class Holder {
        ImageView ivLogo;
        TextView tvName;
        TextView tvRegion;
        TextView txtDoFavorite;
    }
}
