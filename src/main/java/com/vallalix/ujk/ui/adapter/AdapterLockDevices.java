/*
 * Fills each row of a device list from a DeviceSold item. It turns the item's lock mode into a
 * status text, a lock icon and a choice of which of two action buttons is shown. getView picks one
 * of three lock modes by comparing the item's lock status, as text, with GlobalEnum names. It
 * works out whether the device is enabled (state 1) or disabled (state 2) and hands that to
 * setViewState, which rewrites every status view so a recycled row keeps nothing from its previous
 * item. The click listener passed in is shared by all rows and finds the DeviceSold item from the
 * tag of whichever button was pressed.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.DeviceSold;
import com.sybeno.framework.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class AdapterLockDevices extends BaseListAdapter<DeviceSold> {

    /**
     * Shared by the enable, disable and timed-disable buttons of every row; setViewState attaches
     * it only to whichever of the enable and disable buttons is visible in the current state.
     */
    View.OnClickListener onClickListener;
    public AdapterLockDevices(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and builds its ViewHolder only when there is no recycled view; a recycled
        // row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_fragment_devices_sold, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceSold module = getItem(position);
        // Pads the index to at least two digits, so 7 shows as 07 while 123 stays 123.
        holder.mTvSeqno.setText(String.format("%02d", module.getIndex()));
        holder.mTvDeviceSerialNum.setText("uid：" + module.getSerialno());
        holder.mTvDeviceUid.setText("SN码：" + module.getSn());
        // Default text; setViewState replaces it in every branch below.
        holder.tvDeviceStatus.setText("状态：使用中");

        // Concatenating with an empty string turns the status into text so it can be compared with
        // the enum names; a status that matches none of them falls through to the final else and
        // shows as enabled.
        if (GlobalEnum.DEVICE_LOCK_LOCKED.getName().equals("" + module.getLockstatus())) {
            setViewState(holder, 2,false,"");
            holder.tvTimeLock.setText("锁状态：无");

        } else if (GlobalEnum.DEVICE_LOCK_FIEXD_DATE.getName().equals("" + module.getLockstatus())) {
            Calendar calendar = Calendar.getInstance();
            // A value of zero or less leaves the calendar at the current time, which is not after
            // the Date created a moment later, so such a row shows as disabled.
            if(module.getLock1value()>0L) {
                calendar.setTimeInMillis(module.getLock1value());
            }

            holder.tvTimeLock.setText("锁状态：日期锁 - 锁定日期："+ DateUtil.formatDate(calendar.getTime()));
            // Only the hour is kept from the lock time; the minutes are always written as 00.
            String _text = "状态：于" + DateUtil.formatDate(calendar.getTime(), "yyyy年MM月dd日HH:00") + "禁用";

            // A lock date still in the future keeps the device enabled, shows the date text in
            // orange and labels the timed button as cancel; a date already passed shows the row as
            // disabled.
            if(calendar.getTime().after(new Date())){
                setViewState(holder, 1,true,_text);
            }else{
                setViewState(holder, 2,false,_text);
            }

        } else if (GlobalEnum.DEVICE_LOCK_FIEXD_TIME_LONG.getName().equals("" + module.getLockstatus())) {
            if (!TextUtils.isEmpty(module.getLock2value()) && !TextUtils.isEmpty(module.getLock2usedvalue())) {

                long hours = Long.parseLong(module.getLock2value()) / 60 * 60;

                holder.tvTimeLock.setText("锁状态：时长锁 - 使用多少小时后锁定："+ hours);
                // If lock2usedvalue is not numeric, the row falls back to the enabled state.
                try {

                    long lock2usedvalue = Long.parseLong(module.getLock2usedvalue());
                    long lock2value = Long.parseLong(module.getLock2value());
                    // Example: with a limit of 120, a used value of 130 gives disabled, while 90
                    // used gives enabled.
                    if (lock2usedvalue >= lock2value) {
                        setViewState(holder, 2,false,"");
                    } else {
                        setViewState(holder, 1,false,"");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    setViewState(holder, 1,false,"");
                }
            }else{
                // If either the limit or the used value is empty, the device is shown as enabled.
                setViewState(holder, 1,false,"");           }
        }else{

            setViewState(holder, 1,false,"");
        }
        // The tags let the shared listener find the device behind any pressed button, whichever
        // one is currently visible.
        holder.mBtnUnLocked.setTag(module);
        holder.mBtnLocked.setTag(module);
        holder.btnTimeSet.setTag(module);

        // Unlike the enable and disable buttons, this one is clickable in both states.
        holder.btnTimeSet.setOnClickListener(onClickListener);

        return convertView;
    }

    /**
     * Sets the status text and colour, the lock icon and the button visibility for state 1
     * (enabled) or any other value (disabled). exists picks the timed button's label, and s, when
     * not blank, replaces the enabled status text. Both branches set each button's text,
     * background, listener and visibility, so recycled rows stay consistent.
     */
    private void setViewState(ViewHolder holder, int state,boolean exists,String s) {

        if (state ==1) {
            holder.tvDeviceStatus.setText("状态：使用中");
            holder.tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ccp_green));

            holder.mBtnLocked.setText("禁用");
            holder.mBtnLocked.setBackgroundResource(R.drawable.border_radius_device_disable);
            holder.mBtnLocked.setOnClickListener(onClickListener);
            holder.mBtnLocked.setVisibility(View.VISIBLE);

            // Clearing the listener on the hidden button keeps a stale click from reaching the
            // shared listener.
            holder.mBtnUnLocked.setVisibility(View.GONE);
            holder.mBtnUnLocked.setText("使用中");
            holder.mBtnUnLocked.setBackgroundResource(R.drawable.border_radius_device_enable);
            holder.mBtnUnLocked.setOnClickListener(null);
            holder.mIvLock.setImageResource(R.drawable.iv_status_unlock);

            // s is only applied in state 1; the disabled branch ignores it.
            if(!StringUtil.isBlank(s)){
                holder.tvDeviceStatus.setText(s);
                holder.tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_orange));
            }
        } else  {
            holder.tvDeviceStatus.setText("状态：已禁用");
            holder.tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_red));

            holder.mBtnLocked.setText("禁用");
            holder.mBtnLocked.setBackgroundResource(R.drawable.border_radius_device_disable);
            holder.mBtnLocked.setOnClickListener(null);
            holder.mBtnLocked.setVisibility(View.GONE);

            holder.mBtnUnLocked.setText("启用");
            holder.mBtnUnLocked.setBackgroundResource(R.drawable.border_radius_device_enable);
            holder.mBtnUnLocked.setOnClickListener(onClickListener);
            holder.mBtnUnLocked.setVisibility(View.VISIBLE);
            holder.mIvLock.setImageResource(R.drawable.iv_status_lock);
        }

        if (exists) {
            holder.btnTimeSet.setText("取消禁用");

        } else{
            holder.btnTimeSet.setText("定时禁用");

        }
        // Runs last on every call, so tvTimeLock is hidden for every row.
        holder.tvTimeLock.setVisibility(View.GONE);
    }

    /**
     * Caches the row's child views, looked up once per inflated layout.
     */
    class ViewHolder{

        View view;
        TextView mTvSeqno;
        ImageView mIvLock;
        TextView mTvDeviceSerialNum;
        TextView mTvDeviceUid;
        Button mBtnLocked;
        Button mBtnUnLocked;
        TextView tvTimeLock;
        TextView btnTimeSet;
        TextView tvDeviceStatus;

        ViewHolder(View view){
            this.view=view;
            mTvSeqno = view.findViewById(R.id.tv_seqno);
            mIvLock = view.findViewById(R.id.iv_lock);
            mTvDeviceSerialNum = view.findViewById(R.id.tv_device_serial_num);
            mTvDeviceUid = view.findViewById(R.id.tv_device_uid);
            mBtnLocked = view.findViewById(R.id.btn_locked);
            mBtnUnLocked = view.findViewById(R.id.btn_un_locked);
            tvTimeLock = view.findViewById(R.id.tv_time_lock);
            btnTimeSet = view.findViewById(R.id.btn_time_set);
            tvDeviceStatus = view.findViewById(R.id.tv_device_status);
        }

    }
}
