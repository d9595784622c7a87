/*
 * Lists TypeElement items, showing each one's code and name in a row with two text views, which
 * are cached in a Holder stored on the row.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.vallalix.ble.R;

public class ElementAdapter  extends BaseListAdapter<TypeElement> {
    public ElementAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The lookups run once per inflated row; a recycled row takes its Holder back from the
        // tag.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_element, null);
            holder = new Holder();

            holder.tvElementCode = (TextView) convertView.findViewById(R.id.tv_elementcode);
            holder.tvElementName = (TextView) convertView.findViewById(R.id.tv_elementname);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TypeElement module = getItem(position);
        // A null item leaves a recycled row showing the text its previous item set.
        if (module != null) {
            holder.tvElementCode.setText(module.getElementcode());
            holder.tvElementName.setText(module.getElementname());
        }
        return convertView;
    }

    private class Holder {
        public TextView tvElementCode;
        public TextView tvElementName;
    }
}
