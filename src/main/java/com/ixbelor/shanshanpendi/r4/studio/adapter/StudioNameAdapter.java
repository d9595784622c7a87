/*
 * Shows each StudioInfo's name in the platform's single-line list item, reusing recycled rows and
 * looking up the text view again on every bind.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;

/**
 * 工作室名称列表：每行显示一个工作室的名字
 */
public class StudioNameAdapter extends BaseListAdapter<StudioInfo> {

    public StudioNameAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the row's layout params
            // without adding the row to the list itself.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(android.R.id.text1);
        tvName.setText(getItem(position).getStudioName());
        return convertView;
    }
}
