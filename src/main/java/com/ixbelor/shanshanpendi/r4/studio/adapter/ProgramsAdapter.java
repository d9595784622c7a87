/*
 * Binds a list of WorkOutModule items to rows in one of two modes fixed at construction: a compact
 * read-only mode when isShow is true, and an edit mode where each row can be deleted or moved one
 * place left or right. Both modes read and change the same list object the caller passed in, so
 * removals and reordering show up directly in the caller's list. Each delete or move increments
 * changeCount, which callers read through getChangeCount to tell whether anything was edited. The
 * delete path casts the Context to BaseTitleFragmentActivity to show its confirm dialog, so edit
 * mode needs that kind of activity as its context.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;

import java.util.List;

/**
 * 计划适配器
 */
public class ProgramsAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts and resolve colors; in edit mode it is also cast to an activity for
     * the delete dialog.
     */
    private Context mContext;

    private List<WorkOutModule> workOutModuleList;
    /**
     * Read by getView to choose between showView and editView; the courrIndex constructor leaves
     * it false.
     */
    private boolean isShow;
    /**
     * Starts at zero and only grows: one step per confirmed delete and per successful move.
     */
    private int changeCount;
    private int courrIndex;

    /**
     * Leaves isShow at its default false, so rows built by this adapter always use editView.
     */
    public ProgramsAdapter(Context context, int courrIndex, List<WorkOutModule> workOutModuleList) {
        mContext = context;
        this.courrIndex = courrIndex;
        this.workOutModuleList = workOutModuleList;
    }

    public int getChangeCount() {
        return changeCount;
    }

    /**
     * Passing true makes getView use showView; false gives the same edit rows as the other
     * constructor.
     */
    public ProgramsAdapter(Context context, boolean isShow, List<WorkOutModule> data) {
        mContext = context;
        this.isShow = isShow;
        workOutModuleList = data;
    }

    @Override
    public int getCount() {
        return workOutModuleList.size();
    }

    @Override
    public Object getItem(int position) {
        return workOutModuleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The mode is fixed per adapter instance, so a convertView always holds the holder type
        // its own mode created.
        return isShow ? showView(position, convertView, parent) : editView(position, convertView, parent);
    }

    /**
     * Reuses the ViewHolder kept in the view tag. It reattaches all three click listeners on every
     * bind so they act on the row the view currently shows, not on the row it was first inflated
     * for.
     */
    private View editView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_electrode_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_name.setText(workOutModuleList.get(position).getName());
        workOutModuleList.get(position).intoImg(mContext, holder.iv_icon);

        // The delete handler closes over the position from this bind. Once the user confirms, the
        // item is removed and notifyDataSetChanged rebinds every row, so later clicks see the new
        // positions.
        holder.iv_tremt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTitleFragmentActivity activity=(BaseTitleFragmentActivity)mContext;
                activity.showConfirmDialog("提示","是否确定要删除", "取消", "确定",null,new Runnable() {
                    @Override
                    public void run() {
                        workOutModuleList.remove(position);
                        notifyDataSetChanged();
                        changeCount++;
                    }
                });
            }
        });

        // The move handlers read the position back from these tags at click time. Because the tags
        // are rewritten on each bind, a recycled view always moves its current item.
        holder.iv_mv_left.setTag(position);
        holder.iv_mv_right.setTag(position);

        holder.iv_mv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer oldPos = (Integer) view.getTag();
                // For example, in [A,B,C] clicking left on C (tag 2) removes C and inserts it at
                // 1, giving [A,C,B]. At position 0 nothing changes and changeCount stays the same.
                if (oldPos > 0) {
                    WorkOutModule workOutModule = workOutModuleList.remove(oldPos.intValue());
                    workOutModuleList.add(oldPos - 1, workOutModule);
                    ProgramsAdapter.this.notifyDataSetChanged();
                    changeCount++;
                }
            }
        });

        holder.iv_mv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer oldPos = (Integer) view.getTag();
                // For a list of three, only tags 0 and 1 pass this check; the last row cannot move
                // right.
                if (oldPos < workOutModuleList.size() - 1) {
                    WorkOutModule workOutModule = workOutModuleList.remove(oldPos.intValue());
                    workOutModuleList.add(oldPos + 1, workOutModule);
                    ProgramsAdapter.this.notifyDataSetChanged();
                    changeCount++;
                }
            }
        });

        //设置图标第一个左边图标变灰
        if (position == 0) {
            holder.iv_mv_left.setColorFilter(mContext.getResources().getColor(R.color.common_gray_e4));
        } else {
            // Clearing is needed because a recycled view may still carry the gray filter from when
            // it showed the first row.
            holder.iv_mv_left.clearColorFilter();
        }

        //设置图标最后一个右边图标变灰
        if (position == getCount() - 1) {
            holder.iv_mv_right.setColorFilter(mContext.getResources().getColor(R.color.common_gray_e4));
        } else {
            // Same reason as the left icon: a recycled view may still be gray from a former last
            // row.
            holder.iv_mv_right.clearColorFilter();
        }

        return convertView;
    }

    /**
     * Hiding the icon and setting the gray rounded background happen only at inflation, so
     * recycled views keep them. The name text and the 8 dp padding on all sides, converted to
     * pixels by dip2px, are set on every bind.
     */
    public View showView(int position, View convertView, ViewGroup parent) {
        ShowViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_cross, null);
            holder = new ShowViewHolder(convertView);
            holder.iv_icon.setVisibility(View.GONE);
            holder.txt_name.setBackgroundResource(R.drawable.border_radius_gray);
            convertView.setTag(holder);
        } else {
            holder = (ShowViewHolder) convertView.getTag();
        }
        workOutModuleList.get(position).intoImg(mContext, holder.iv_icon);
        holder.txt_name.setText(workOutModuleList.get(position).getName().substring(0, 2));//使用两个字
        holder.txt_name.setPadding(AppUtil.dip2px(mContext, 8), AppUtil.dip2px(mContext, 8), AppUtil.dip2px(mContext, 8), AppUtil.dip2px(mContext, 8));
        return convertView;
    }

    class ShowViewHolder {
        public View rootView;
        public ImageView iv_icon;
        public TextView txt_name;

        public ShowViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
            this.txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        }

    }

    /**
     * Holds the edit-row child views, found once per inflated row, so rebinding skips repeated
     * lookups.
     */
    class ViewHolder {
        public View rootView;
        public ImageView iv_icon;
        public TextView txt_name;
        public ImageView iv_mv_left;
        public ImageView iv_tremt_close;
        public ImageView iv_mv_right;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
            this.txt_name = (TextView) rootView.findViewById(R.id.txt_name);
            this.iv_mv_left = (ImageView) rootView.findViewById(R.id.iv_mv_left);
            this.iv_tremt_close = (ImageView) rootView.findViewById(R.id.iv_tremt_close);
            this.iv_mv_right = (ImageView) rootView.findViewById(R.id.iv_mv_right);
        }

    }

}
