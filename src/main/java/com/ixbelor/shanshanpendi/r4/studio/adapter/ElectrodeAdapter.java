/*
 * Provides a fixed grid of twelve electrode images that the user can pick from, each shown with a
 * check mark when selected. The list is built once in the constructor and then changed only
 * through ImageInfo.setCheck. setDefault marks entries whose type codes match the given codes,
 * refreshes the views and reports which positions are now checked. getImageInfoList exposes the
 * same list that the views are drawn from.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.r4.studio.entity.ImageInfo;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectrodeAdapter extends BaseAdapter {

    private Context mContext;

    private List<ImageInfo> imageInfoList = new ArrayList<>();


    public ElectrodeAdapter(Context context) {
        super();
        this.mContext = context;
        initImages();
    }


    /**
     * Every entry gets the same 30dp square size, converted to pixels for this context. clear()
     * makes a repeat call rebuild the twelve entries instead of appending a second set.
     */
    private void initImages() {
        int w = AppUtil.dip2px(mContext, 30);
        int h = AppUtil.dip2px(mContext, 30);
        imageInfoList.clear();
        imageInfoList.add(new ImageInfo("a50", w, h, 2,false));
        imageInfoList.add(new ImageInfo("b3030", w, h, 2,true));
        imageInfoList.add(new ImageInfo("b5090", w, h, 2,true));
        imageInfoList.add(new ImageInfo("b8080", w, h, 2,true));
        imageInfoList.add(new ImageInfo("d5080", w, h, 1,true));
        imageInfoList.add(new ImageInfo("b50180", w, h, 2,true));
        imageInfoList.add(new ImageInfo("c1770", w, h, 2,true));
        imageInfoList.add(new ImageInfo("e6595", w, h, 1,true));
        imageInfoList.add(new ImageInfo("f45", w, h, 1,true));
        imageInfoList.add(new ImageInfo("g2153", w, h, 1,true));
        imageInfoList.add(new ImageInfo("ydt", w, h, 1,true));
        imageInfoList.add(new ImageInfo("gmt", w, h, 1,true));
        LogUtils.i(imageInfoList);
    }

    @Override
    public int getCount() {
        return imageInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageInfoList.get(position);
    }

    /**
     * Every position reports id 0, so the ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_electrode_choose, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The icon comes from the ImageInfo's own resource id, and the check mark shows only while
        // isCheck is true.
        holder.mIvIcon.setImageResource(imageInfoList.get(i).getImageResId());
        holder.mIvCheck.setVisibility(imageInfoList.get(i).isCheck() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Returns the adapter's live list rather than a copy, so changes made by a caller show up on
     * the next notifyDataSetChanged.
     */
    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    /**
     * A blank code is skipped, and a match ignores case, so "B3030" checks the "b3030" entry.
     * Entries are only ever set to checked here, never cleared.
     */
    public Map<Integer, ImageInfo> setDefault(String code1, String code2) {
        for (ImageInfo imageInfo : imageInfoList) {
            if (!StringUtil.isBlank(code1) && code1.equalsIgnoreCase(imageInfo.getImageTypeCode())) {
                imageInfo.setCheck(true);
            }
            if (!StringUtil.isBlank(code2) && code2.equalsIgnoreCase(imageInfo.getImageTypeCode())) {
                imageInfo.setCheck(true);
            }
        }
        // The map holds every checked entry, including those checked before this call, keyed by
        // position. For example, setDefault("b3030", "f45") on a fresh list returns {1, 8} plus
        // any entries that were already checked.
        Map<Integer, ImageInfo> itemMap = new HashMap<>();
        for (int i = 0; i < imageInfoList.size(); i++) {
            ImageInfo info = imageInfoList.get(i);
            if (info.isCheck()) {
                itemMap.put(i, info);
            }
        }
        notifyDataSetChanged();
        return itemMap;
    }


    class ViewHolder {
        ImageView mIvIcon;
        ImageView mIvCheck;
        View view;

        ViewHolder(View view) {
            this.view = view;
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
        }
    }


}
