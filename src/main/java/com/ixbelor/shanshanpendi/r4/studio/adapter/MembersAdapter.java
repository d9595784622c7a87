/*
 * Lists UserInfo members with an avatar, a Chinese name and, in select mode, a checkbox; the ids
 * of checked users are collected in mCheckUsers. With the three-argument constructor, every add to
 * or remove from that set also invokes a caller-supplied Method on the context with the user id,
 * so the host screen can react to selection changes. Tapping the avatar of a user who is not a
 * doctor opens ProfileEditActivity for that user. The logged-in user's own row never shows a
 * checkbox.
 */
package com.ixbelor.shanshanpendi.r4.studio.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.lang.reflect.Method;
import java.util.HashSet;

public class MembersAdapter extends BaseListAdapter<UserInfo> {

	private boolean isSelectState;

	/**
	 * Default set used by the one-argument constructor; its overrides only delegate, so selection
	 * changes call no callbacks.
	 */
	private HashSet<String> mCheckUsers = new HashSet<String>() {
		@Override
		public boolean add(String s) {
			return super.add(s);
		}

		@Override
		public boolean remove(Object o) {
			return super.remove(o);
		}
	};

	/**
	 * Returns the field itself, so changes made by callers go through the same overrides and
	 * callbacks.
	 */
	public HashSet<String> getCheckUsers() {

		return mCheckUsers;
	}

	public void setIsSelectState(boolean isSelectState) {
		this.isSelectState = isSelectState;
	}

	/**
	 * add and remove must be methods that can be invoked on context with one id argument; if a
	 * call throws, the exception is ignored and the set has still changed.
	 */
	public MembersAdapter(final Context context, final Method add, final Method remove) {
		super(context);
		// 选中集合变化时通过反射回调 context 上的方法
		mCheckUsers = new HashSet<String>() {
			@Override
			public boolean add(String s) {
				boolean a = super.add(s);
				try {
					// The callback runs even when the id was already present and super.add
					// returned false.
					add.invoke(context, s);
				} catch (Exception e) {

				}
				return a;
			}

			@Override
			public boolean remove(Object o) {
				boolean a = super.remove(o);
				try {
					remove.invoke(context, o);
				} catch (Exception e) {

				}
				return a;
			}
		};
	}

	public MembersAdapter(Context context) {
		super(context);
	}

	static class Holder {
		ImageView ivhead;
		TextView tvname;
		CheckBox cbischeck;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_member, null);

			holder = new Holder();
			holder.ivhead = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.cbischeck = (CheckBox) convertView.findViewById(R.id.cb_ischeck);
			// This only sets the initial state, because every bind below sets visibility again per
			// row.
			if (isSelectState) {
				holder.cbischeck.setVisibility(View.VISIBLE);
			} else {
				holder.cbischeck.setVisibility(View.GONE);
			}
			holder.tvname = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final UserInfo info = getItem(position);
		if (null != info) {
			BaseGlide.image(mContext,holder.ivhead,info.getHeadportrait(), R.drawable.icon_touxiang_persion_gray);

			holder.ivhead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The application context starts the activity, so FLAG_ACTIVITY_NEW_TASK is
					// needed outside an activity.
					if(!info.getUsertype().equals("doctor")){
						Intent intent = new Intent(VallaLixApplication.getContext(), ProfileEditActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("userId", info.getUserId());
						VallaLixApplication.getContext().startActivity(intent);
					}

				}
			});

			// The checkbox appears only in select mode and never for the logged-in user's own row.
			if (isSelectState && !info.getUserId().equals(UserManager.getUserId())) {
				holder.cbischeck.setVisibility(View.VISIBLE);
				// Detaching the old listener first stops setChecked on a recycled view from adding
				// or removing the previous row's id and firing its callbacks.
				holder.cbischeck.setOnCheckedChangeListener(null);
				if (mCheckUsers.contains(info.getUserId())) {
					holder.cbischeck.setChecked(true);
				} else {
					holder.cbischeck.setChecked(false);
				}

				holder.cbischeck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

						if (isChecked) {
							mCheckUsers.add(info.getUserId());

						} else {
							mCheckUsers.remove(info.getUserId());

						}

					}
				});

			} else {
				holder.cbischeck.setVisibility(View.GONE);
			}
			holder.tvname.setText(info.getChineseName());
		}

		return convertView;
	}

}
