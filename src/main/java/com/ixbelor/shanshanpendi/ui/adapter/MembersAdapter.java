/*
 * Lists users with an avatar and a name. In select mode it also shows a checkbox for every user
 * except the logged-in one. Checked user ids live in mCheckUsers rather than in the row views, so
 * selections survive row recycling and can be read back through getCheckUsers. Tapping an avatar
 * opens ProfileEditActivity for any user whose usertype is not "doctor".
 */
package com.ixbelor.shanshanpendi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.ui.activity.ProfileEditActivity;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

import java.util.HashSet;

public class MembersAdapter extends BaseListAdapter<UserInfo> {

    private boolean isSelectState;
    /**
     * This is the live set of selected user ids, and getCheckUsers hands it out directly. It is
     * not cleared when select state changes.
     */
    private HashSet<String> mCheckUsers = new HashSet<>();

    public MembersAdapter(Context context) {
        super(context);
    }

    public HashSet<String> getCheckUsers() {
        return mCheckUsers;
    }

    /**
     * Visible rows change only after the list is redrawn, for example through
     * notifyDataSetChanged.
     */
    public void setIsSelectState(boolean isSelectState) {
        this.isSelectState = isSelectState;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_member, null);
            holder = new Holder();
            holder.ivhead = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.cbischeck = (CheckBox) convertView.findViewById(R.id.cb_ischeck);
            holder.tvname = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();

        }
        final UserInfo info=getItem(i);

        if(info!=null){

            // TextUtils.isEmpty covers both null and "", and either one falls back to the gray
            // default icon.
            if (!TextUtils.isEmpty(info.getHeadportrait())) {
                BaseGlide.image(mContext, holder.ivhead, info.getHeadportrait(), false, 140, 140, R.mipmap.ic_logo3);
            } else {
                holder.ivhead.setImageResource(R.drawable.icon_touxiang_persion_gray);
            }

            holder.ivhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!info.getUsertype().equals("doctor")){
                        Intent si = new Intent(VallaLixApplication.getContext(), ProfileEditActivity.class);
                        // The intent is started from the application context rather than an
                        // activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                        si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        si.putExtra("userId",info.getUserId());
                        VallaLixApplication.getContext().startActivity(si);
                    }
                }
            });


            // The logged-in user never gets a checkbox, so their id is never added to the set from
            // this list.
            if(isSelectState && !UserManager.getUserId().equals(info.getUserId())){
                holder.cbischeck.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked. Otherwise restoring a recycled
                // checkbox's state would fire the previous row's listener and add or remove the
                // wrong user id.
                holder.cbischeck.setOnCheckedChangeListener(null);
                // The checked state is rebuilt from the set, not kept in the recycled view.
                if(mCheckUsers.contains(info.getUserId())){
                    holder.cbischeck.setChecked(true);
                }else{
                    holder.cbischeck.setChecked(false);
                }
                holder.cbischeck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            mCheckUsers.add(info.getUserId());
                        }else{
                            mCheckUsers.remove(info.getUserId());
                        }
                    }
                });

            }else{
                holder.cbischeck.setVisibility(View.GONE);
            }

            holder.tvname.setText(info.getChineseName());

        }


        return convertView;
    }

    /**
     * Caches the three row views so a recycled row skips findViewById.
     */
    static class Holder {
        ImageView ivhead;
        CheckBox cbischeck;
        TextView tvname;
    }
}
