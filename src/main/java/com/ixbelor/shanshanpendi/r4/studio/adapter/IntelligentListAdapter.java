/*
 * Binds each TreatmentPrograms entry to a recycled list row showing the masked patient name, an
 * in/out court badge, the creation date, a progress badge, the recipe name, the workout names, the
 * studio, the producer name and the recipe number. getView inflates item_intelligent_recipe once
 * per row view and caches its children in a ViewHolder stored as the view's tag, so later binds
 * only reset text, backgrounds and visibility. findOne queries the local database for the current
 * user's UserTreatment record of a program and parses its JSON data into workout detail lists
 * grouped by string key.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.table.UserTreatment;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligentListAdapter extends BaseListAdapter<TreatmentPrograms> {

    private boolean isShowCourtType = false;

    public  IntelligentListAdapter(Context context,String deails) {
        super(context);
        this.deails = deails;
        LogUtils.d("deails:  IntelligentListAdapter- "+deails);

    }

    /**
     * Same as the two-argument constructor, but it also stores isShowCourtType, which otherwise
     * stays false.
     */
    public  IntelligentListAdapter(Context context,String deails,boolean isShowCourtType) {
        super(context);
        this.deails = deails;
        this.isShowCourtType = isShowCourtType;
        LogUtils.i("deails:  IntelligentListAdapter-"+deails);

    }

    private String deails;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only when the list has none to recycle, and the holder saved as
        // its tag spares later binds the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_intelligent_recipe, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreatmentPrograms element=mDatas.get(position);

        if (element != null) { // 非空数据

            holder.tv_fanan_username.setText(DesensitizationUtil.getName(element.getUserrealname()));

            // in 院内   out 院外
			if ("in".equals(element.getCourttype())) {//院内
				// Comparing from the literal side means a null court type reaches the final
				// branch, which hides the badge for any value other than in or out.
				holder.tv_courttype.setVisibility(View.VISIBLE);
				holder.tv_courttype.setBackgroundResource(R.drawable.bg_feb008_radius_4);
				holder.tv_courttype.setText("院内");
			} else if ("out".equals(element.getCourttype())) {//院外
                holder.tv_courttype.setVisibility(View.VISIBLE);
                holder.tv_courttype.setBackgroundResource(R.drawable.bg_448bf7_radius_4);
				holder.tv_courttype.setText("院外");
			} else {
				// Recycled rows may still show the previous row's badge, so this branch has to
				// hide it explicitly.
				holder.tv_courttype.setVisibility(View.GONE);
			}

            String createdate = element.getCreatedate();
            // The stored string is parsed by DateUtil and shown again in the yyyy/MM/dd pattern.
            holder.tv_fanan_createtime.setText(DateUtil.formatDate(DateUtil.parseStringToDate(createdate),"yyyy/MM/dd"));

            // Progress is compared as text: runtotal 10 against ispublic "10" shows the completed
            // badge, while runtotal 3 against "10" shows "3/10" on the other background, and "010"
            // would never match 10.
            if (String.valueOf(element.getRuntotal()).equals(element.getIspublic())){
                holder.tv_item_status.setText("已完成");
                holder.tv_item_status.setBackgroundResource(R.drawable.bg_cccccc_radius_4);
            }else {
                holder.tv_item_status.setText(element.getRuntotal()+"/"+element.getIspublic());
                holder.tv_item_status.setBackgroundResource(R.drawable.bg_5ddcc1_radius_4);
            }


            holder.tv_fanan_name.setText(element.getRecipename());

            // Precomputed workout names take priority. If they are empty, the program names are
            // joined. If both are empty, tv_programs is cleared.
            if(!TextUtils.isEmpty(element.getRecipeWorkoutNames())) {
                holder.tv_programs.setText(element.getRecipeWorkoutNames());
            } else {
                // 拼接项目名称
                List<WorkOutModule> listWorkOut = element.getPrograms();

                if(listWorkOut!= null && listWorkOut.size()>0) {
                    // The separator is appended after every name but the last, so workouts A, B
                    // and C read "A、B、C".
                    StringBuilder name = new StringBuilder();
                    for (int i = 0; i < listWorkOut.size(); i++) {
                        WorkOutModule temph = listWorkOut.get(i);
                        if (i != listWorkOut.size() - 1) {
                            name.append(temph.getName() + "、");
                        } else {
                            name.append(temph.getName());
                        }
                    }
                    holder.tv_programs.setText(name.toString());
                } else {
                    // Clearing the text keeps a recycled row from showing the previous item's
                    // workouts.
                    holder.tv_programs.setText("");
                }
            }

            holder.tv_fanan_studio.setText(element.getStudioname());
            holder.tv_fanan_studio_user.setText(element.getProdrealname());
            // A null or empty recipe number shows as empty text.
            holder.tv_fanan_devenno.setText(TextUtils.isEmpty(element.getRecipeno()) ? "" : element.getRecipeno());
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so each bind can reach them without searching the
     * view tree.
     */
    public static class ViewHolder{
        public View rootView;
        public TextView tv_fanan_name;
        public TextView tv_fanan_createtime;
        public TextView tv_fanan_devenno;
        public TextView tv_fanan_mark;
        private ImageView iv_expiry_data;
        public TextView tv_fanan_username;
        private TextView tv_item_status;
        private TextView tv_fanan_studio;
        private TextView tv_fanan_studio_user;
        private ImageView iv_finsh_icon;
        public ImageView iv_data_offlie;
        private TextView tv_omsOrderStatusCnDesc;
        private TextView tv_programs;

        private TextView tv_courttype;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_fanan_name = (TextView) rootView.findViewById(R.id.tv_fanan_name);
            this.tv_fanan_createtime = (TextView) rootView.findViewById(R.id.tv_fanan_createtime);
            this.tv_fanan_devenno = (TextView) rootView.findViewById(R.id.tv_fanan_devenno);
            this.tv_fanan_mark = (TextView) rootView.findViewById(R.id.tv_fanan_mark);
            this.iv_expiry_data = (ImageView) rootView.findViewById(R.id.iv_expiry_data);
            this.tv_fanan_username = (TextView) rootView.findViewById(R.id.tv_fanan_username);
            this.tv_item_status = (TextView) rootView.findViewById(R.id.tv_item_status);
            this.tv_fanan_studio = (TextView) rootView.findViewById(R.id.tv_fanan_studio);
            this.tv_fanan_studio_user = (TextView) rootView.findViewById(R.id.tv_fanan_studio_user);
            this.iv_finsh_icon = rootView.findViewById(R.id.iv_finsh_icon);
            this.iv_data_offlie = rootView.findViewById(R.id.iv_data_offlie);
            this.tv_omsOrderStatusCnDesc = rootView.findViewById(R.id.tv_omsOrderStatusCnDesc);
            this.tv_programs = rootView.findViewById(R.id.tv_programs);

            this.tv_courttype = rootView.findViewById(R.id.tv_courttype);
        }
    }

    /**
     * Looks up UserTreatment rows by program id and the logged-in user id and uses only the first
     * match; the result is null when there is no row, when its data is empty, or when Gson yields
     * null.
     */
    private Map<String,List<WorkoutDetailItemModule>> findOne(TreatmentPrograms element) {

        Gson gson = new GsonBuilder().create();
        Map<String, String> map = new HashMap<>();
        map.put("treatmentid", element.getRecipeid() + "");
        map.put("userid", UserManager.getUserId());
        List<UserTreatment> datas = DatabaseHelper.getInstand()
                .getObjectList(UserTreatment.class, map);

        Map<String, List<WorkoutDetailItemModule>> result = null;
        if (datas != null && datas.size() > 0) {
            if(TextUtils.isEmpty(datas.get(0).getData())) {
                return null ;
            }
            LogUtils.i("data :  >> " + datas.get(0).getData() );
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds lists
            // of WorkoutDetailItemModule instead of untyped maps.
            result = gson.fromJson(datas.get(0).getData(), new TypeToken<Map<String, List<WorkoutDetailItemModule>>>() {}.getType());
            if ( result != null && !result.isEmpty()) {

            }
        }

        return result;


    }
}
