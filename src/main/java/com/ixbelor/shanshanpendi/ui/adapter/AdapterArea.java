/*
 * Shows a list of Area items, one per row, by inflating item_area and writing each item's name
 * into its tv_name text view. Recycled rows reuse their Holder so the view lookup happens only
 * once per inflated row.
 */
package com.ixbelor.shanshanpendi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.entity.Area;
import com.vallalix.ble.R;

public class AdapterArea extends BaseListAdapter<Area> {

    public AdapterArea(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // tagged with its Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_area, null);
            holder.tv_name = ( TextView ) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Area type = getItem(position);
        holder.tv_name.setText(type.getName());

        return convertView;
    }

    /**
     * Caches the row's name view so recycled rows skip findViewById.
     */
    private static class Holder {
        public TextView tv_name;
    }
}
