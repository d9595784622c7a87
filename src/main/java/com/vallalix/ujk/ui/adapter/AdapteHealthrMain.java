/*
 * List adapter that renders each WorkOutModule as a row showing its name, description and a
 * duration text. In choose mode the row also has a checkbox that reflects the item's checked flag.
 * Rows are recycled through a holder stored in the view tag. The choose-mode flag is fixed at
 * construction, so checkbox visibility is set only when a row is first inflated and recycled rows
 * keep it.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;

public class AdapteHealthrMain extends BaseListAdapter<WorkOutModule> {
    private final boolean isChooseMode;

    public AdapteHealthrMain(Context context, boolean isChooseMode) {
        super(context);
        this.isChooseMode = isChooseMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is created on every call but is replaced when a recycled view already
        // carries one.
        Views tag = new Views();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_main, null);
            tag.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            tag.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            tag.chk_treatment = (CheckBox) convertView.findViewById(R.id.chk_treatment);
            tag.txt_mark = (TextView) convertView.findViewById(R.id.txt_mark);
            tag.iv_data_offlie = (ImageView) convertView.findViewById(R.id.iv_data_offlie);
            tag.chk_treatment.setVisibility(isChooseMode ? View.VISIBLE : View.GONE);
            convertView.setTag(tag);
        } else {
            tag = (Views) convertView.getTag();
        }

        WorkOutModule dataBean = getItem(position);
        tag.txt_title.setText(dataBean.getName());
        tag.txt_mark.setText(dataBean.getDescription());
        // The placeholder stays when the duration is null or zero, because both parts are then
        // skipped and the buffer stays empty.
        tag.txt_time.setText("未知");
        if (dataBean.getDuration() != null) {
            // The duration string holds seconds; a non-numeric value makes parseInt throw a
            // NumberFormatException.
            int duration = Integer.parseInt(dataBean.getDuration());
            StringBuffer stringBuffer = new StringBuffer();
            // For example 125 gives 2 minutes plus remainder 5, shown as 2分5秒; 120 gives 2分 with
            // no seconds part; 45 gives only 45秒.
            int minute = duration / 60;
            if (minute > 0) {
                stringBuffer.append(minute);
                stringBuffer.append("分");
            }
            int reset = duration % 60;
            if (reset != 0) {
                stringBuffer.append(reset);
                stringBuffer.append("秒");
            }
            if (stringBuffer.length() > 0) {
                tag.txt_time.setText(stringBuffer.toString());
            }

        }
        // Outside choose mode the checkbox is gone, so its checked state is left untouched.
        if (isChooseMode) {
            tag.chk_treatment.setChecked(dataBean.isChecked());
        }
        return convertView;
    }

    class Views {
        public CheckBox  chk_treatment;
        TextView  txt_title, txt_mark, txt_time;
        ImageView iv_data_offlie;
    }
}
