/*
 * Lets the user reorder treatment sessions, and the electrode programs within each session, before
 * the plan is finished. mDatas maps a session row index to its ordered list of WorkOutModule. It
 * is seeded either from the shared treatmentPrograms program list or from a copy of its stored
 * map, and initData rebuilds one row per session. The up and down arrows animate two neighbouring
 * rows, then swap their map entries and rebuild. Drags inside a row's DragGridView arrive through
 * onChange and reorder that row's list in place. Confirming, or agreeing to save on back, writes
 * mDatas into treatmentPrograms.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.adapter.ProgramsAdapter;
import com.ixbelor.shanshanpendi.r4.ui.DragGridView;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.WorkOutModule;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 调整治疗顺序
 */
public class ActivityElectrodeOrder extends BaseTitleFragmentActivity implements View.OnClickListener, DragGridView.OnChanageListener {
    private Button btn_save;
    private LinearLayout ll_view_content;
    /**
     * Row index (0 for the first session) to that session's ordered modules; the keys must run
     * 0..size-1, because initData reads rows by index up to mDatas.size().
     */
    private Map<Integer, List<WorkOutModule>> mDatas = new HashMap<>();
    /**
     * True when treatmentPrograms has no user info or an empty user id; when false, initData hides
     * both arrows so sessions can only be reordered by dragging within a row.
     */
    private boolean isTeamplate;
    /**
     * Number of completed up/down swaps; onBackPressed adds it to the adapters' change counts to
     * decide whether to ask about saving.
     */
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_electrode_order);
        setCommonTitle("调整治疗顺序");
        initView();
        initData();
    }

    private void initView() {
        ll_view_content = (LinearLayout) findViewById(R.id.ll_view_content);
        btn_save = (Button) findViewById(R.id.btn_next);
        btn_save.setOnClickListener(this);
        isTeamplate = VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() == null || TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //确定
                VallaLixApplication.getInstance().treatmentPrograms.setListMap(mDatas);
                startActivity(new Intent(getApplicationContext(), ActivityElectrodeFinsh.class));
                break;
            case R.id.iv_order_up:
                // The tag is the row index set in initData; the up arrow is hidden on row 0, so
                // position - 1 is always a valid row here.
                final Integer position = (Integer) v.getTag();
                final int upHeight = ll_view_content.getChildAt(position - 1).getHeight();
                final int height = ll_view_content.getChildAt(position).getHeight();
                // The upper row slides down while the current row slides up by its own height;
                // both run for 800 ms so they cross at the same time.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ll_view_content.getChildAt(position - 1), "translationY", upHeight);
                animator.setDuration(800);
                animator.start();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_view_content.getChildAt(position), "translationY", -height);
                animator1.setDuration(800);
                // The data swap waits for the end of the animation: initData removes and
                // re-inflates every row, which also drops the translations the animators applied.
                animator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Swaps the two sessions, e.g. with position 2, key 2 gets the old list of
                        // key 1 and key 1 gets the old list of key 2.
                        List<WorkOutModule> hight = mDatas.get(position);
                        List<WorkOutModule> down = mDatas.get(position - 1);
                        mDatas.remove(position);
                        mDatas.remove(position - 1);
                        mDatas.put(position, down);
                        mDatas.put(position - 1, hight);
                        initData();
                        count++;
                    }
                });
                animator1.start();
                break;
            case R.id.iv_order_down:
                // Mirror of the up case: the down arrow is hidden on the last row, so position2 +
                // 1 is always a valid row.
                final Integer position2 = (Integer) v.getTag();
                final int upHeight2 = ll_view_content.getChildAt(position2 + 1).getHeight();
                final int height2 = ll_view_content.getChildAt(position2).getHeight();


                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ll_view_content.getChildAt(position2), "translationY", upHeight2);
                animator2.setDuration(800);
                animator2.start();

                ObjectAnimator animator3 = ObjectAnimator.ofFloat(ll_view_content.getChildAt(position2 + 1), "translationY", -height2);
                animator3.setDuration(800);
                animator3.start();
                animator3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Swaps the lists at position2 and position2 + 1, then rebuilds the rows
                        // so the titles and tags match the new order.
                        List<WorkOutModule> down = mDatas.get(position2);
                        List<WorkOutModule> hight = mDatas.get(position2 + 1);
                        mDatas.remove(position2);
                        mDatas.remove(position2 + 1);
                        mDatas.put(position2, hight);
                        mDatas.put(position2 + 1, down);
                        initData();
                        count++;
                    }
                });
                break;
        }
    }

    @Override
    protected void onBackBtnClick() {
        // The title-bar back button goes through the same unsaved-changes check as the system back
        // key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Sums each row adapter's change count; e.g. two reported changes in row 0 plus one arrow
        // swap gives 2 + 1 = 3, so the dialog is shown.
        int total = 0;
        for (int i = 0; i < ll_view_content.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) ll_view_content.getChildAt(i);
            // Each inflated row must keep its DragGridView as the third child of the row's root
            // layout, or this cast fails.
            DragGridView dragGridView = (DragGridView) viewGroup.getChildAt(2);
            ProgramsAdapter programsAdapter = (ProgramsAdapter) dragGridView.getAdapter();
            total = total + programsAdapter.getChangeCount();
        }
        if ((total + count) > 0) {
            // ask whether the changed order should be saved
            showConfirmDialog("提示", "电极片排序已经修改，是否保存", "否", "是", new Runnable() {
                @Override
                public void run() { // do not save data
                    // Choosing "否" drops the edits: mDatas is cleared and treatmentPrograms keeps
                    // whatever map it already held.
                    mDatas.clear();
                    ActivityElectrodeOrder.super.onBackPressed();
                }
            }, new Runnable() {
                @Override
                public void run() {// do save data
                    // Choosing "是" stores the edited map, as the confirm button does, but returns
                    // to the previous screen instead of continuing.
                    VallaLixApplication.getInstance().treatmentPrograms.setListMap(mDatas);
                    ActivityElectrodeOrder.super.onBackPressed();

                }
            });
        } else {
            mDatas.clear();
            mDatas = null;
            super.onBackPressed();
        }


    }

    /**
     * Holds the views of one inflated session row, looked up once per row when initData builds it.
     */
    class ViewHolder {
        public View rootView;
        public TextView tvFananName;
        public ImageView ivOrderUp, ivOrderDown;
        public DragGridView dragGridView;
        public LinearLayout electrodeView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tvFananName = (TextView) rootView.findViewById(R.id.tv_fanan_name);
            this.ivOrderDown = (ImageView) rootView.findViewById(R.id.iv_order_down);
            this.ivOrderUp = (ImageView) rootView.findViewById(R.id.iv_order_up);
            this.dragGridView = (DragGridView) rootView.findViewById(R.id.dragGridView);
            this.electrodeView = (LinearLayout) rootView.findViewById(R.id.electrode_view);
        }

    }

    /**
     * Rebuilds every session row from scratch. It is called on creation and after each arrow swap,
     * so it must not reset lists that already hold a reordered state.
     */
    private void initData() {
        ll_view_content.removeAllViews();
        int begin = 0;
        // The row count starts from the program's group count, but once mDatas has entries its
        // size wins, so a rebuild shows exactly the sessions held in the map.
        int end = VallaLixApplication.getInstance().treatmentPrograms.getGroupcount();
        if (mDatas != null && mDatas.size() > 0) {
            end = mDatas.size();
        }
        for (begin = 0; begin < end; begin++) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_studio_electrode_item, null);
            ViewHolder holder = new ViewHolder(view);
            holder.tvFananName.setText("第 " + (begin + 1) + " 次");

            // The first row hides "up". The last row hides "down".
            if (begin == 0) {
                holder.ivOrderUp.setVisibility(View.GONE);
            }
            if (begin == end - 1) {
                holder.ivOrderDown.setVisibility(View.GONE);
            }

            if (VallaLixApplication.getInstance().treatmentPrograms.getListMap() == null || VallaLixApplication.getInstance().treatmentPrograms.getListMap().size() == 0) {
                //第一次进来
                List<WorkOutModule> listDetail = mDatas.get(begin);
                if (listDetail == null) {
                    listDetail = new LinkedList<>();
                    listDetail.addAll(VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
                    mDatas.put(begin, listDetail);
                }

                holder.dragGridView.setAdapter(new ProgramsAdapter(this, begin, listDetail));
            } else {
                // Otherwise a copy of the stored map fills mDatas, so the rows show the saved order.
                if (mDatas.isEmpty()) {
                    for (Map.Entry<Integer, List<WorkOutModule>> entry : VallaLixApplication.getInstance().treatmentPrograms.getListMap().entrySet()) {
                        mDatas.put(entry.getKey(), new LinkedList<>(entry.getValue()));
                    }
                }
                holder.dragGridView.setAdapter(new ProgramsAdapter(this, begin, mDatas.get(begin)));
            }
            if (!isTeamplate) {
                holder.ivOrderUp.setVisibility(View.GONE);
                holder.ivOrderDown.setVisibility(View.GONE);
            }
            // The row index in the tag is how onClick knows which two rows to swap.
            holder.ivOrderUp.setTag(begin);
            holder.ivOrderDown.setTag(begin);
            holder.ivOrderUp.setOnClickListener(this);
            holder.ivOrderDown.setOnClickListener(this);
            holder.dragGridView.setOnChangeListener(this);
            // Gives the grid its row index, which comes back as the first argument of onChange.
            holder.dragGridView.setCurrIndex(begin);//区分第几个Adapter

            ll_view_content.addView(view);
        }
    }

    @Override
    public void onChange(int i, int from, int to) {
        List<WorkOutModule> listDetail = mDatas.get(i);
        if (from > to) {
            WorkOutModule info = listDetail.get(from);
            listDetail.add(to, info);
            listDetail.remove(from + 1);
            mDatas.put(i, listDetail);
        } else if (from < to) {
            WorkOutModule info = listDetail.get(from);
            listDetail.add(to + 1, info);
            listDetail.remove(from);
            mDatas.put(i, listDetail);
        }
    }
}
