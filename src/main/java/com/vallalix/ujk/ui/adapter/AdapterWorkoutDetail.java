/*
 * Shows each WorkoutDetailItemModule as a row; only the name view is filled from the item, while
 * the circular logo view is looked up and cached alongside it.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;

public class AdapterWorkoutDetail extends BaseListAdapter<WorkoutDetailItemModule>{

	public AdapterWorkoutDetail(Context context) {
		super(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The Views object is stored only for a newly inflated row; recycled rows reuse the one
		// already in the tag.
		Views views = new Views();
		if(convertView == null){
			
			convertView = mInflater.inflate(R.layout.item_device_detail, null);
			views.civ_logo = convertView.findViewById(R.id.civ_logo);
			views.txt_name = convertView.findViewById(R.id.txt_name);
			
			convertView.setTag(views);
		}
		
		Views holder = (Views)convertView.getTag();
		
		WorkoutDetailItemModule module = getItem(position);
		
		
		holder.txt_name.setText( module.getPartname());

		
		return convertView;
	}
	

	

	
	class Views{
		CircleImageView civ_logo;
		TextView txt_name;
		
		
	}
}
