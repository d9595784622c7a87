/*
 * Shows yes/no questions from DeviceSurvryModule items and stores each answer in the item's result
 * string, whose parity decides the answer: odd means yes, even means no. getView draws the checked
 * box from that parity. When the application holds a value under "result", it colours a question
 * red if its answer differs from the correct one ("y" or "n"). Taps on either box go to viewClick,
 * which changes the item's result and redraws the two boxes in place without refreshing the list.
 */
package com.vallalix.ujk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.DeviceSurvryModule;

public class AdapterSelfAssessment extends BaseListAdapter<DeviceSurvryModule>{
	public AdapterSelfAssessment(Context context) {
		super(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Views views = new Views();
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_self_assessment, null);
			views.txt_title = convertView.findViewById(R.id.txt_title);
			views.radio_no = convertView.findViewById(R.id.radio_no);
			views.radio_yes = convertView.findViewById(R.id.radio_yes);
			views.img_box_yes = convertView.findViewById(R.id.img_box_yes);
			views.img_box_no = convertView.findViewById(R.id.img_box_no);
			convertView.setTag(views);
		}
		
		Views holder = (Views)convertView.getTag();
		
		DeviceSurvryModule module = getItem(position);
		holder.txt_title.setText(String.format("%s.%s", module.getSeqno(),module.getContent()));

		// Both boxes are reset first so a recycled row shows no checkmark from another item.
		holder.img_box_yes.setImageResource( R.mipmap.ic_radio_normal);
		holder.img_box_no.setImageResource(R.mipmap.ic_radio_normal);

		String result = (String) VallaLixApplication.getValue("result");

		// A null result means unanswered: neither box is checked and all text is grey.
		if(module.getResult()!=null) {

			if (Integer.parseInt(module.getResult()) % 2 ==1) {
				holder.img_box_yes.setImageResource(R.mipmap.ic_radio_checked);

				// Example: result "3" is odd, so yes is checked; if the correct answer is "n" and
				// the "result" value is present, the row turns red.
				if( module.getCorrectresult().toLowerCase().equals("n") && result!=null ) {
					holder.radio_yes.setTextColor(Color.RED);
					holder.txt_title.setTextColor(Color.RED);
					holder.radio_no.setTextColor(Color.RED);
				}else{

					holder.txt_title.setTextColor(Color.GRAY);
					holder.radio_yes.setTextColor(Color.GRAY);
					holder.radio_no.setTextColor(Color.GRAY);

				}

			}
			else{
				holder.img_box_no.setImageResource(R.mipmap.ic_radio_checked);

				if( module.getCorrectresult().toLowerCase().equals("y")&& result!=null ){
					holder.radio_no.setTextColor(Color.RED);
					holder.txt_title.setTextColor(Color.RED);
					holder.radio_yes.setTextColor(Color.RED);
				}else{
					holder.radio_yes.setTextColor(Color.GRAY);
					holder.txt_title.setTextColor(Color.GRAY);
					holder.radio_no.setTextColor(Color.GRAY);

				}

			}
		}else{
			holder.txt_title.setTextColor(Color.GRAY);
			holder.radio_yes.setTextColor(Color.GRAY);
			holder.radio_no.setTextColor(Color.GRAY);

		}



		// The boxes' parent layouts receive the taps, each tagged with the row position so
		// viewClick can find the item.
		LinearLayout yes = (LinearLayout)holder.img_box_yes.getParent();
		yes.setTag(String.valueOf( position ) );
		yes.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				viewClick(arg0, 1);
			}
		});
		
		LinearLayout no = (LinearLayout)holder.img_box_no.getParent();
		no.setTag(String.valueOf( position ) );
		no.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View arg0) {
				viewClick(arg0, 0);
			}

		});


		
		return convertView;
	}
	
	
    /**
     * bindex is 1 for yes and 0 for no. A tap that matches the current parity does nothing;
     * otherwise the result goes up by one, which flips the parity. Example: result "2" (no) tapped
     * on yes becomes "3". A null or non-numeric result throws, and the catch sets it straight to
     * bindex.
     */
    private void viewClick( View arg0, int bindex){
    	
		
		// arg0 is the tapped layout, so its parent holds both boxes.
		LinearLayout linear = (LinearLayout)arg0.getParent();
		
		ImageView no = (ImageView)linear.findViewById(R.id.img_box_no);
		ImageView yes = (ImageView)linear.findViewById(R.id.img_box_yes);
		DeviceSurvryModule module = getItem(Integer.parseInt( arg0.getTag().toString() ) );

		try{
			if( Integer.parseInt(module.getResult())%2 ==bindex){
					return ;
			}else{
				module.setResult( String.format("%d", Integer.parseInt(module.getResult()) +1) );
			}
			
		}catch(Exception ex){
			
			module.setResult(String.valueOf( bindex ));

		}
				
		// Only the two boxes are redrawn; the text colours set by getView stay as they are until
		// the row is drawn again.
		yes.setImageResource(R.mipmap.ic_radio_normal);
		no.setImageResource(R.mipmap.ic_radio_normal);

		if (Integer.parseInt(module.getResult()) % 2 == 1) {
			yes.setImageResource(R.mipmap.ic_radio_checked);
		}else{
			no.setImageResource(R.mipmap.ic_radio_checked);
		}
		
	}
    
	class Views{
		TextView txt_title;
		TextView radio_no;
		TextView radio_yes;
		
		ImageView img_box_yes;
		ImageView img_box_no;
	}
}
