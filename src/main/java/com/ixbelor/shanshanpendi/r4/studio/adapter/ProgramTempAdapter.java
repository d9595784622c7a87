/*
 * Lists treatment program templates, and each row shows the recipe name, the total count, an
 * optional disease name and a nested grid of the template's programs. The delete button, the edit
 * button and the row content share the one OnClickListener given by the caller. Each of them
 * carries the row position as its tag, so the listener tells them apart by view and finds the item
 * through getTag.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.vallalix.ble.R;

public class ProgramTempAdapter extends BaseListAdapter<TreatmentPrograms> {

    /**
     * Receives clicks from all three views of every row, so it has to tell them apart by view id.
     */
    View.OnClickListener onClickListener;

    public ProgramTempAdapter(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The entity is used without a null check, so every position must hold a template.
        final TreatmentPrograms entity = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_program_template, null);
            holder = new ViewHolder(convertView);
            // Set only at inflation, and it persists while the view is recycled.
            holder.dragGridView.setBackgroundResource(R.color.white);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new ProgramsAdapter is built on every bind, so the grid always shows this row's
        // programs.
        holder.dragGridView.setAdapter(new ProgramsAdapter(mContext, true, entity.getPrograms()));
        // The tags are refreshed on every bind because a recycled button would otherwise report
        // the position of the row it showed before; they hold boxed Integers.
        holder.btn_tmape_del.setTag(position);
        holder.btn_tmape_edit.setTag(position);
        // A group count of 12 reads "共 12  次 ".
        holder.tv_fanan_count.setText("共 " + entity.getGroupcount() + "  次 ");
        holder.tv_fanan_name.setText(entity.getRecipename());

        holder.btn_tmape_del.setOnClickListener(onClickListener);
        holder.btn_tmape_edit.setOnClickListener(onClickListener);


        // The disease label and its spacer are always shown or hidden together, so no gap is left
        // when there is no disease name.
        if (!TextUtils.isEmpty(entity.getUmsBaseDiseaseName())) {
            holder.tv_disease_name.setVisibility(View.VISIBLE);
            holder.space_disease_name.setVisibility(View.VISIBLE);
            holder.tv_disease_name.setText(entity.getUmsBaseDiseaseName());
        } else {
            holder.tv_disease_name.setVisibility(View.GONE);
            holder.space_disease_name.setVisibility(View.GONE);
        }

        holder.ll_content.setTag(position);
        holder.ll_content.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Caches the child views of one inflated template row so each bind can reach them without
     * searching the view tree.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_fanan_name;
        public TextView tv_fanan_count;
        public GridView dragGridView;
        public Button btn_tmape_edit;
        public Button btn_tmape_del;
        public TextView tv_disease_name;

        public View space_disease_name;

        private LinearLayout ll_content;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_fanan_name = (TextView) rootView.findViewById(R.id.tv_fanan_name);
            this.tv_fanan_count = (TextView) rootView.findViewById(R.id.tv_fanan_count);
            this.dragGridView = (GridView) rootView.findViewById(R.id.dragGridView);
            this.btn_tmape_edit = (Button) rootView.findViewById(R.id.btn_tmape_edit);
            this.btn_tmape_del = (Button) rootView.findViewById(R.id.btn_tmape_del);
            this.ll_content = rootView.findViewById(R.id.ll_content);

            this.tv_disease_name = rootView.findViewById(R.id.tv_disease_name);
            this.space_disease_name = rootView.findViewById(R.id.space_disease_name);
        }
    }

}
