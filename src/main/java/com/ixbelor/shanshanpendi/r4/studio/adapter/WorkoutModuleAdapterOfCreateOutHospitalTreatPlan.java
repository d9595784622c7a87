/*
 * Renders each WorkOutModule as one line of text, its name followed by a readable duration in
 * parentheses, using BaseQuickAdapter with a fixed item layout.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;

import java.util.List;

public class WorkoutModuleAdapterOfCreateOutHospitalTreatPlan extends BaseQuickAdapter<WorkOutModule, BaseViewHolder> {

    public WorkoutModuleAdapterOfCreateOutHospitalTreatPlan(List<WorkOutModule> data){
        // Hands the row layout and the caller's list to BaseQuickAdapter, which inflates rows and
        // calls convert for each item.
        super(R.layout.item_workoutmodule_of_create_out_hospital_treat_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOutModule item) {
        TextView tv_content = helper.getView(R.id.tv_content) ;
        TextView tv_adjust_duration = helper.getView(R.id.tv_adjust_duration) ;
        TextView tv_delete = helper.getView(R.id.tv_delete) ;


        String name = item.getName() ;
        // Stays as shown when the duration is null or when the formatted text comes out empty.
        String duration = "未知";
        if(item.getDuration()!=null) {
            // The duration string is read as whole seconds: it is split into minutes and a seconds
            // remainder below.
            int dt = Integer.parseInt(item.getDuration()) ;

            StringBuffer durationSb = new StringBuffer() ;
            // For example, 125 gives 2分钟 then 5秒, that is "2分钟5秒"; 60 gives "1分钟"; 45 gives "45秒".
            int minute = dt/60 ;
            if(minute>0) {
                durationSb.append(minute) ;
                durationSb.append("分钟") ;
            }
            int second = dt%60 ;
            if(second!=0) {
                durationSb.append(second) ;
                durationSb.append("秒") ;
            }

            // A duration of 0 adds no minutes and no seconds, so the buffer is empty and 未知 is
            // kept.
            if(durationSb.length()>0) {
                duration = durationSb.toString() ;
            }

        }

        // Two spaces come before the parenthesis, for example "name  (2分钟5秒)".
        String content = name + "  (" + duration + ")" ;
        tv_content.setText(content);

    }
}
