/*
 * Shows each BaseDisease as one item_base_disease row whose tv_name holds the disease name; the
 * library adapter handles row recycling and calls convert for each bind.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;
import com.vallalix.ble.R;

import java.util.List;

public class DiseaseAdapter extends BaseQuickAdapter<BaseDisease, BaseViewHolder> {

    public DiseaseAdapter(List<BaseDisease> datas) {
        super(R.layout.item_base_disease, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDisease item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
    }
}
