/*
 * Lists TypeElement rows, each showing its code, its name and a count badge taken from the mark
 * value. A row reuses its Holder when recycled. The badge is visible only for a positive numeric
 * mark.
 */
package com.ixbelor.shanshanpendi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.vallalix.ble.R;

public class ElementAdapter extends BaseListAdapter<TypeElement> {

    public ElementAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_element, null);
             holder = new Holder();
            holder.tvElementCode = ( TextView ) convertView.findViewById(R.id.tv_elementcode);
            holder.tvElementName = ( TextView ) convertView.findViewById(R.id.tv_elementname);
            holder.tv_msg_count = ( TextView ) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(holder);
        } else {
             holder = (Holder)convertView.getTag();
        }

        TypeElement element = getItem(position);

        // Every branch below sets the badge's visibility, so a recycled row never keeps the
        // previous item's badge.
        if(element != null) {

            holder.tvElementCode.setText(element.getElementcode());
            holder.tvElementName.setText(element.getElementname());
            // The null and empty checks come first so that parseInt only sees real text. A
            // non-numeric mark still throws NumberFormatException. Example: "3" shows the badge
            // with "3", while "0" or "" hides it.
            if(element.getMark() != null
                    && !element.getMark().isEmpty() &&
                    Integer.parseInt(element.getMark()) > 0){
                holder.tv_msg_count.setText(element.getMark());
                holder.tv_msg_count.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the badge's space, so names line up across
                // rows.
                holder.tv_msg_count.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private class Holder {
        public TextView tvElementCode;
        public TextView tvElementName;
        public TextView tv_msg_count;
    }
}
