/*
 * List adapter that shows each Area's name in a single text view. It inflates item_area only when
 * no recycled row is offered and otherwise reuses the holder kept in the row's tag.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.vallalix.ble.R;
import com.ixbelor.shanshanpendi.entity.Area;

public class AdapterArea extends BaseListAdapter<Area> {

    public AdapterArea(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_area, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // Rows this adapter returns are tagged with a Holder before leaving getView, so the
            // cast relies on recycled rows coming from this adapter.
            holder = (Holder) convertView.getTag();
        }
        Area area = getItem(position);
        holder.tv_name.setText(area.getName());
        return convertView;
    }

    private static class Holder {
        public TextView tv_name;
    }
}
