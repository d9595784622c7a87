/*
 * Shows training log entries as rows with a device image, start time, duration, workout name and
 * body part. Row views are reused through a Holder kept in the row's tag. Logging in the
 * constructor and in every getView call records when the adapter is built and each time a row is
 * drawn.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.TrainingLog;

public class TrainingListAdapter extends BaseListAdapter<TrainingLog> {

    public TrainingListAdapter(Context context) {
        super(context);
        LogUtils.e("TrainingListAdapter");

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.e("getView");
        Holder holder;
        if (convertView == null) {

            convertView = this.mInflater.inflate(R.layout.item_traning_list, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TrainingLog module = getItem(position);
        if (module != null) {

            // An empty portrait skips loading and resets the row to the layout's image.
            if (!TextUtils.isEmpty(module.getDeviceportrait())) {

                BaseGlide.image(mContext, holder.iv_device_img, module.getDeviceportrait());

            } else {
                holder.iv_device_img.setImageResource(R.mipmap.ic_connet_devce);
            }
            holder.tv_date.setText(module.getStarttime());
            // A start time shorter than ten characters is treated as a time only and gets the
            // training date and a space in front; for example "08:30" (5 characters) is shown
            // after the date. Ten or more characters are shown as they are.
            if (module.getStarttime().length() < 10) {
                holder.tv_date.setText(module.getTrainingdate() + " " + module.getStarttime());
            }
            // The duration is formatted by DateUtil and prefixed with 共 ("total").
            holder.tv_timelong.setText("共" + DateUtil.calMutitls(module.getDuration()));
            // Concatenating with an empty string writes "null" if the part name is null.
            holder.tv_traning_location.setText("" + module.getPartname());
            holder.tv_traning_plan.setText(module.getWorkoutname());

        }
        return convertView;
    }

    private class Holder {
        public ImageView iv_device_img;
        public TextView tv_date;
        public TextView tv_timelong;
        public TextView tv_traning_plan;
        public TextView tv_traning_location;

        /**
         * Looks up the five child views once per inflated row.
         */
        public Holder(View convertView) {
            this.iv_device_img = convertView.findViewById(R.id.iv_device_img);
            this.tv_date = convertView.findViewById(R.id.tv_date);
            this.tv_timelong = convertView.findViewById(R.id.tv_timelong);
            this.tv_traning_plan = convertView.findViewById(R.id.tv_traning_plan);
            this.tv_traning_location = convertView.findViewById(R.id.tv_traning_location);

        }
    }
}
