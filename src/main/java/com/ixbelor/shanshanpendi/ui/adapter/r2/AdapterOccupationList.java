package com.ixbelor.shanshanpendi.ui.adapter.r2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.vallalix.ble.R;

/**
 * 职业列表: one row per occupation name. A tap on the row (id ll_occupationlist) goes to the given
 * listener; the row carries the element code as its tag and the name as its tag under
 * R.id.ll_occupationlist.
 */
public class AdapterOccupationList extends BaseListAdapter<TypeElement> {

    private View.OnClickListener mOnClickListener;

    public AdapterOccupationList(Activity context, View.OnClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_occupation_list, null);
        }
        View row = convertView.findViewById(R.id.ll_occupationlist);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_occupation_name);

        TypeElement element = getItem(position);
        tvName.setText(element.getElementname());
        row.setTag(element.getElementcode());
        row.setTag(R.id.ll_occupationlist, element.getElementname());
        row.setOnClickListener(mOnClickListener);
        return convertView;
    }
}
