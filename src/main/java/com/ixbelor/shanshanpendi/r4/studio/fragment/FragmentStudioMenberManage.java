/*
 * Hosts a drawer whose right-side panel holds studio member rows, added with doAdd and removed
 * with doRemove. doAdd inflates a member row and tags the row root with the user id so doRemove
 * can find it later. Clicks on the row body and its remove text go to the host activity. doRemove
 * scans the panel's children for a matching tag. The host must be StudioMemberManagerActivity,
 * because doAdd casts getActivity() to it as the click listener.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioMemberManagerActivity;
import com.vallalix.ble.R;

public class FragmentStudioMenberManage extends BaseWorkerFragment implements View.OnClickListener {
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer_layout;
    @BindView(R.id.div_right_context)
    LinearLayout div_right_context;
    @BindView(R.id.txt_remove)
    public TextView txt_remove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built through bindLayout with the member-manage layout; the @BindView fields
        // above are filled from it.
        return bindLayout(inflater, R.layout.fragment_studio_menber_manage, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Checks only LinearLayout children and stops at the first one whose tag string equals the
     * user id, so at most one row is removed per call. Each LinearLayout child must carry a tag,
     * or toString() is called on null.
     */
    public void doRemove(UserInfo data) {
        for (int i = 0; i < div_right_context.getChildCount(); ++i) {
            View element = div_right_context.getChildAt(i);
            if (element instanceof LinearLayout) {
                if (data.getUserId().equals(element.getTag().toString())) {
                    div_right_context.removeView(element);
                    break;
                }
            }
        }
    }

    public void doAdd(UserInfo data) {
        // Inflated with no parent, so it joins the panel only when addView runs at the end.
        View item = getActivity().getLayoutInflater().inflate(R.layout.item_studio_menber, null);

        LinearLayout div_studio_menber = item.findViewById(R.id.item_studio_menber);
        ImageView img_ico = item.findViewById(R.id.img_ico);
        TextView txt_name = item.findViewById(R.id.txt_name);
        TextView txt_out = item.findViewById(R.id.txt_out);

        // The remove text carries only the user id, while the row body below carries the whole
        // UserInfo; the activity's click handler can tell them apart by view.
        txt_out.setTag(data.getUserId());
        txt_out.setOnClickListener((StudioMemberManagerActivity) getActivity());

        div_studio_menber.setOnClickListener((StudioMemberManagerActivity) getActivity());

        div_studio_menber.setTag(data);
        txt_name.setText(data.getRealname());
        // doRemove compares against this user-id tag, and it matches only if the inflated root is
        // a LinearLayout.
        item.setTag(data.getUserId());

        // The avatar load is tied to this fragment's lifecycle.
        BaseGlide.image(this, img_ico, data.getHeadportrait());
        div_right_context.addView(item);
    }
}
