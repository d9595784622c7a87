/*
 * Fills each row of the user's device list from a DeviceModule, showing its names, description,
 * SN, image and a connected label. Edit and delete views carry the row position as a string tag
 * and share the listener passed in, so that listener must parse the tag to find the item. The
 * connected label appears only when all of these hold: the BLE device held by DeviceService has
 * this row's uuid as its address, it reports a connection, and the device kept by UserManager has
 * the same creation date as the row.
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
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceModule;

public class AdapterMyDevices extends BaseListAdapter<DeviceModule>{
	 
	View.OnClickListener onClickListener;
	public AdapterMyDevices(Context context, View.OnClickListener onClickListener) {
		super(context);
		this.onClickListener = onClickListener;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The Views object is filled and stored only for a newly inflated row; recycled rows take
		// theirs from the tag.
		final Views views = new Views();
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_my_devices, null);
			views.txt_desc1 = convertView.findViewById(R.id.txt_desc1);
			views.txt_desc2 = convertView.findViewById(R.id.txt_desc2);
			views.txt_desc3 = convertView.findViewById(R.id.txt_desc3);
			views.tvDeviceSn = convertView.findViewById(R.id.tv_device_sn);
			views.txt_desc4 = convertView.findViewById(R.id.txt_desc4);
			views.img_ico = convertView.findViewById(R.id.img_ico);
			views.txt_del = convertView.findViewById(R.id.txt_del);
			views.txt_edit = convertView.findViewById(R.id.txt_edit);

			convertView.setTag(views);
		}
		
		Views holder = (Views)convertView.getTag();
		
		DeviceModule module = getItem(position);
		holder.txt_desc1.setText(module.getAliasname() );
		holder.txt_desc2.setText(module.getDevicename());
		holder.txt_desc3.setText(module.getDevicedesc());
		// An empty or null SN shows as the bare prefix.
		holder.tvDeviceSn.setText("SN码：" +(TextUtils.isEmpty(module.getSn())?"":module.getSn()));
		// Cleared so a recycled row does not keep the connected label from its previous item.
		holder.txt_desc4.setText("");

		holder.txt_edit.setTag(String.valueOf(position) );
		holder.txt_del.setTag(String.valueOf(position) );
		holder.txt_edit.setOnClickListener( onClickListener );
		holder.txt_del.setOnClickListener( onClickListener );
		holder.txt_desc4.setVisibility(View.GONE);

		BaseGlide.image(mContext, holder.img_ico, module.getPortrait());

		holder.txt_desc4.setVisibility(View.GONE);

		// The checks run in order and stop at the first false one, so the earlier null checks
		// protect the calls after them.
		if(DeviceService.getInstand().getItemDeviceModule()!=null
				&& DeviceService.getInstand().getItemDeviceModule().getBlePort()!=null
				&& DeviceService.getInstand().getItemDeviceModule().getBlePort()._device!=null
				&& module.getUuid().equals(DeviceService.getInstand().getItemDeviceModule().getBlePort()._device.getAddress())
				&& UserManager.getDeviceModule()!=null
				&& DeviceService.getInstand().getItemDeviceModule().getBlePort().isConnectioned
				&&  UserManager.getDeviceModule().getCreatedate().equalsIgnoreCase(module.getCreatedate())
		){

			LogUtils.d(module.getAliasname() + " --- " + module.getCreatedate() + " : "+ "已连接 " );
			holder.txt_desc4.setText("已连接");
			holder.txt_desc4.setVisibility(View.VISIBLE);
		}


		return convertView;
	}
	
	class Views{
		TextView txt_desc1;
		TextView txt_desc2;
		TextView txt_desc3;
		TextView tvDeviceSn;
		TextView txt_desc4;
		ImageView img_ico;
		TextView txt_del;
		TextView txt_edit;
	}
}
