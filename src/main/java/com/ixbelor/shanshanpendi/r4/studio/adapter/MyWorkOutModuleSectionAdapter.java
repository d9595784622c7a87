/*
 * Feeds a sectioned RecyclerView in which String section items become group titles and the other
 * items become workout rows. Each row shows the workout name, description, image and a duration in
 * minutes and seconds, and either a finish stamp with its time or, for unfinished workouts in an
 * "out" program, the accumulated training time. setTreatmentPrograms has to be called before
 * unfinished rows are bound, because convert reads its court type. Offline mode hides the finish
 * icon, and taps on iv_shouBand are reported as child clicks.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixbelor.shanshanpendi.r4.studio.entity.MyWorkOutModule;
import com.ixbelor.shanshanpendi.r4.studio.entity.MyWorkOutModuleSection;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;

import java.util.List;

public class MyWorkOutModuleSectionAdapter extends BaseSectionQuickAdapter<MyWorkOutModuleSection, BaseViewHolder> {

    /**
     * Read by convert for every unfinished row, so it must be set before those rows bind.
     */
    private TreatmentPrograms mTreatmentPrograms;

    public void setTreatmentPrograms(TreatmentPrograms treatmentPrograms) {
        mTreatmentPrograms = treatmentPrograms;
    }

    private boolean mOffline;

    public MyWorkOutModuleSectionAdapter(List<MyWorkOutModuleSection> data, boolean offline) {
        // Headers use the section-head layout and normal rows use item_main.
        super(R.layout.item_myworkoutmodule_section_head, data);
        setNormalLayout(R.layout.item_main);
        // Registers the workout image so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_shouBand);

        mOffline = offline;
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyWorkOutModuleSection item) {
        // Header objects that are not Strings leave the title view unchanged.
        if (item.getObject() instanceof String) {
            String strName = (String) item.getObject();
            helper.setText(R.id.tv_group_title, strName);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkOutModuleSection item) {
        // Normal rows must hold a MyWorkOutModule; any other type fails this cast.
        MyWorkOutModule workOutModule = (MyWorkOutModule) item.getObject();

        LinearLayout ll_content = (LinearLayout) helper.getView(R.id.ll_content);
        // Clickable rows get the selector background for press feedback, and the others get a
        // plain white background.
        if (workOutModule.isClickable()) {
            ll_content.setBackgroundResource(R.drawable.selector_item_bg);
        } else {
            ll_content.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_white));
        }

        TextView txt_title = helper.getView(R.id.txt_title);
        TextView txt_time = helper.getView(R.id.txt_time);
        ImageView iv_shouBand = helper.getView(R.id.iv_shouBand);

        ImageView iv_treatment_finsh = helper.getView(R.id.iv_treatment_finsh);
        TextView txt_mark = helper.getView(R.id.txt_mark);


        View layout_finsh = helper.getView(R.id.layout_finsh_view);
        TextView txt_finsh_time = helper.getView(R.id.txt_finsh_time);

        View layout_total_training_time = helper.getView(R.id.layout_total_training_time);
        TextView txt_total_training_time = helper.getView(R.id.txt_total_training_time);

        View chk_treatment = helper.getView(R.id.chk_treatment);
        chk_treatment.setVisibility(View.GONE);
        final WorkOutModule w = workOutModule.getWorkOutModule();

        // Matches "Y" regardless of case; null or any other value counts as unfinished.
        boolean finished = "Y".equalsIgnoreCase(w.getFinished());//是否已完成
        String finishtime = w.getFinishtime();//完成时间

        // Recycled views may still show the previous row's state, so all three views start hidden
        // and only the matching branch shows one.
        layout_finsh.setVisibility(View.GONE);
        iv_treatment_finsh.setVisibility(View.GONE);
        layout_total_training_time.setVisibility(View.GONE);

        //是否已完成
        if (finished) {
            layout_finsh.setVisibility(View.VISIBLE);
            iv_treatment_finsh.setVisibility(View.VISIBLE);
            txt_finsh_time.setText(DateUtil.formatDate(DateUtil.parseStringToDate(finishtime)));
        }else if("out".equals(mTreatmentPrograms.getCourttype())) {
            if (!TextUtils.isEmpty(w.getDeviceDetailModule().getGroupdetail_training_sum())) {
                StringBuffer content = new StringBuffer().append("已治疗" + w.getDeviceDetailModule().formatGroupDetailTrainingSum());
                layout_total_training_time.setVisibility(View.VISIBLE);
                txt_total_training_time.setText(content.toString());
            }
        }
        // Offline mode hides only the finish icon; the finish time layout stays visible.
        if(mOffline) {
            iv_treatment_finsh.setVisibility(View.GONE);
        }
        txt_title.setText(w.getName());
        txt_mark.setText(w.getDescription());
        iv_shouBand.setVisibility(View.VISIBLE);
        w.intoImg(getContext(), iv_shouBand);
        // This default stays when the duration is null or converts to no text.
        txt_time.setText("未知");
        if (w.getDuration() != null) {
            // Duration is whole seconds: 125 gives "2分5秒", 120 gives "2分", 45 gives "45秒", and 0
            // leaves the default; text that is not a number makes parseInt throw.
            int totalTime = Integer.parseInt(w.getDuration());
            StringBuffer trainingLast = new StringBuffer();
            int min = totalTime / 60;
            if (min > 0) {
                trainingLast.append(min);
                trainingLast.append("分");
            }
            int second = totalTime % 60;
            if (second != 0) {
                trainingLast.append(second);
                trainingLast.append("秒");
            }
            if (trainingLast.length() > 0) {
                txt_time.setText(trainingLast.toString());
            }
        }
    }

}
