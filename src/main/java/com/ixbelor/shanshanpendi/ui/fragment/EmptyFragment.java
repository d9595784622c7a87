/*
 * Placeholder screen inside MainActivity, chosen by a type argument: TYPE_HOME shows a code input
 * field and a studio entry image, and any other type shows an empty progress layout. On the home
 * form, the join button posts the code to the routing API. On success it clears the field and
 * triggers the image's click, which opens StudioListActivity. Build instances with NewInstance,
 * since onCreateView reads the type from the arguments bundle.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioListActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.JSONUtil;
import com.sybeno.framework.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EmptyFragment extends BaseWorkerFragment implements View.OnClickListener {

	/**
	 * Compared with equalsIgnoreCase; a null or unknown type falls through to the empty layout.
	 */
	public static String TYPE_HOME = "1";
	public static String TYPE_SHOP = "2";

	private String type;

	private EditText ed_invitation_code;
	private ImageView iv_workroom;
	private Button btn_apply_join;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments is null unless the fragment came through NewInstance or setArguments, and
		// b.getString would then throw.
		Bundle b = getArguments();
		type = b.getString("type");
		if (TYPE_HOME.equalsIgnoreCase(type)) {
			return LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_custom_view, null);
		} else {
			return LayoutInflater.from(getContext()).inflate(R.layout.progress_empty_custom_view, null);
		}
	}

	public static EmptyFragment NewInstance(String type) {
		EmptyFragment fragment = new EmptyFragment();

		Bundle b = new Bundle();
		b.putString("type", type);
		fragment.setArguments(b);

		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The host must be MainActivity, whose title bar is made visible for both types.
		super.onViewCreated(view, savedInstanceState);
		((MainActivity) getActivity()).mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
		// Views and listeners are bound only for TYPE_HOME, so onClick fires only in that mode.
		if (TYPE_HOME.equalsIgnoreCase(type)) {
			ed_invitation_code = view.findViewById(R.id.ed_invitation_code);
			iv_workroom = view.findViewById(R.id.iv_workroom);
			btn_apply_join = view.findViewById(R.id.btn_apply_join);

			btn_apply_join.setOnClickListener(this);
			iv_workroom.setOnClickListener(this);

		}
	}

	@Override
	public void onClick(View view) {
		// Any click other than the workroom image is the join button; an empty code shows a toast
		// and sends nothing.
		if (view.getId() != R.id.iv_workroom) {
			if (StringUtil.isEmpty(ed_invitation_code.getText().toString())) {
				ToastUtils.showShort("请输入诊疗码");
				return;
			}
			// Body sent to the routing endpoint: the typed code plus a fixed interfacename value.
			Map<String, Object> invitationParams = new HashMap<>();
			invitationParams.put("authcode", ed_invitation_code.getText().toString());
			invitationParams.put("interfacename", "5.0.6.studio.userJoinStudioMemberListByAuthcodeV2");

			HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, invitationParams,
					new HttpUtils.CommonCallBack<Object>(getActivity(), false) {
						@Override
						public void onSuccess(Object promotionInfo, ResponseParam responseParam) {
							ToastUtils.showShort("加入诊疗名单成功");
							// Clears the field and reuses the image's click handler to open the
							// studio list.
							if (iv_workroom != null) {
								ed_invitation_code.setText("");
								iv_workroom.callOnClick();
							}
						}

						@Override
						public ResponseParam<Object> onParseType(String response) throws Exception {
							ResponseParam<Object> object = new ResponseParam();
							object.setStatuscode(JSONUtil.getString(response, "statuscode", ""));
							object.setStatusmsg(JSONUtil.getString(response, "statusmsg", ""));
							return object;
						}

						@Override
						public void onFailure(String code, String message) {
							// Runs the base failure handling first, then shows the server message
							// as a toast.
							super.onFailure(code, message);
							ToastUtils.showShort(message);
						}
					});
		} else {
			// Workroom image: opens the studio list screen.
			Intent intent = new Intent(getActivity(), StudioListActivity.class);
			startActivity(intent);
		}
	}
}
