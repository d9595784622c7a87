/*
 * Shows a paged list of sold devices for one studio, searchable by SN, and changes each device's
 * lock state on the server. loadDatas sends a synchronous paged request with the studio id from
 * the hosting activity's intent and the current SN keyword. It turns the JSON reply into
 * DeviceSold rows and numbers them with the index counter, which reLoadData resets to 1. The
 * adapter gets this fragment as its click listener, so row buttons come back to onClick with the
 * row's DeviceSold in the view tag. Every lock change is posted asynchronously and reloads the
 * list on success or shows the server's message on failure.
 */
package com.vallalix.ujk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.DeviceSold;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.ui.adapter.AdapterLockDevices;
import com.vallalix.ujk.utils.DeviceUtil;
import com.sybeno.framework.utils.JSONUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 设备锁定页面
 */

public class FragmentLockDevices extends BasePullListFragment<DeviceSold> implements View.OnClickListener {

    private List<DeviceSold> list = new ArrayList<>();
    /**
     * Only an activity started with this request code that returns RESULT_OK makes
     * onActivityResult refresh the list.
     */
    private static final int request_modifily_device = 1;//修改本地已存在设备时
    boolean isRectConnection = false;

    private EditText edkeyword;
    /**
     * SN filter sent as "sn". It is null until the user first searches or clears, and an empty
     * string after a clear.
     */
    private String keyword;
    /**
     * Taken from the activity intent in onViewCreated and sent with every list request and every
     * lock update.
     */
    private String studioid;
    /**
     * Running display number for rows. reLoadData sets it to 1 and loadDatas increments it once
     * per parsed row, so later pages continue the count: with 10 rows per page, the second page
     * loaded after a reload gets 11 to 20.
     */
    private int index;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mViewNoData = getActivity().getLayoutInflater().inflate(R.layout.view_loading_faile, null);
        TextView txt = (TextView) mViewNoData.findViewById(R.id.tv_loading_wrong);
        txt.setText("暂未数据");
        sendEmptyBackgroundMessage(R.id.FragmentMyDevices_get_list);
        // Read before the reLoadData call at the end of this method, so the first request already
        // carries the studio id.
        studioid = getActivity().getIntent().getStringExtra("studioid");
        mTipsLayout.setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.progress_empty_custom_view, null));
        View searchview = view.findViewById(R.id.ll_search_key);
        searchview.setVisibility(View.VISIBLE);
        edkeyword = (EditText) searchview.findViewById(R.id.et_keyword);
        edkeyword.setHint("输入设备SN码进行搜索");
        edkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query. Returning false leaves the
                // event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edkeyword.getText().toString();
                    reLoadData();
                }
                return false;
            }
        });
        searchview.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing sets the keyword to an empty string rather than null and reloads from
                // the first page with no SN filter.
                edkeyword.setText("");
                keyword = "";
                reLoadData();
            }
        });
        reLoadData();
    }


    @Override
    public void reLoadData() {
        // The counter is reset before the base reload so a fresh first page is numbered from 1
        // again.
        index = 1;
        super.reLoadData();
    }

    @Override
    protected BaseListAdapter<DeviceSold> createAdapter() {
        return new AdapterLockDevices(getActivity(),this);
    }

    @Override
    protected List<DeviceSold> loadDatas() {
        // Only page, size, studio id and SN change between calls. The remaining filters are always
        // sent as empty strings.
        Map<String,Object> params = new HashMap<>();
        params.put("page", getPageIndex());
        params.put("size", PAGE_SIZE);
        params.put("interfacename", "5.0.5.deviceSold.pageBy");
        params.put("studioid", studioid);
        params.put("devicetypeid", "");
        params.put("identifier", "");
        params.put("islock", "");
        params.put("userid", "");
        params.put("modelno", "");
        params.put("sn", keyword);
        List<DeviceSold> devices = new ArrayList<>();
        // A null response or any status other than 200 yields an empty list. In the non-200 case
        // the response is closed here.
        Response result = HttpUtils.syncPostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params);//http请求
        if (result != null && result.code() == 200) {
            String jsonstr = "";
            try {
                // If reading the body fails, jsonstr stays empty, the JSONObject constructor
                // throws on it, jb stays null, and an empty list is returned.
                jsonstr = result.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONObject jb = null;
            try {
                jb = new JSONObject(jsonstr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jb == null) {
                return devices;
            }
            ResponseParam model = new ResponseParam();
            model.setStatuscode(jb.optString("statuscode"));
            model.setStatusmsg(jb.optString("statusmsg"));
            // Only statuscode "0000", compared ignoring case, produces rows. Any other code
            // returns an empty list without telling the user.
            if ("0000".equalsIgnoreCase(model.getStatuscode())) {
                JSONObject jsondata = jb.optJSONObject("data");
                model.setMapdata(jsondata);
                JSONArray jsonarr = jsondata.optJSONArray("content");
                for (int i=0;i<jsonarr.length();i++) {
                    JSONObject jsonobj = jsonarr.optJSONObject(i);
                    DeviceSold device = new DeviceSold();
                    JsonUtil.doObjToEntity(device, jsonobj);
                    LogUtils.i(device.getId() +"  ===  "+ device.getSn());
                    // The counter is applied after the JSON mapping, so its value replaces
                    // whatever index the mapping may have set.
                    device.setIndex(index++);
                    devices.add(device);
                }
            }
        } else if (result != null) {
            result.close();
        }
        return devices;
    }

    @Override
    protected void onListItemClick(DeviceSold m) {
        super.onListItemClick(m);
    }

    @Override
    public void onClick(final View v) {
        // Lock buttons carry the row's DeviceSold as their tag, while txt_del carries a position
        // that is parsed as an int.
        switch (v.getId()) {
            case R.id.btn_time_set:  //到期时间
                KeyboardUtils.hideSoftInput(edkeyword);
                String typename = ((TextView) v).getText().toString();
                final DeviceSold deviceSold = (DeviceSold) v.getTag();
                // The button's own label chooses the action. A label without the timed-lock marker
                // text resets the device to normal with an empty lock value. A label with it opens
                // an hour-precision date picker for a timed lock instead.
                if (typename.indexOf("定时禁用") == -1){
                    Map<String, Object> params = new HashMap<>();
                    params.put("interfacename", "5.0.8.deviceSold.updateDeviceSoldLockValueBySn");
                    params.put("lockstatus", GlobalEnum.LOCKSTATUS_NORMAL.getName());
                    params.put("lockvalue", "");
                    params.put("sn", deviceSold.getSn());
                    params.put("studioId", studioid);
                    HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params, new HttpUtils.CommonCallBack<String>(getActivity(), false) {
                        @Override
                        public void onSuccess(String update_result, ResponseParam<String> param) {
                            // A successful update reloads from page 1, so the row shows the state
                            // the server now holds.
                            reLoadData();
                        }
                        @Override
                        public ResponseParam<String> onParseType(String response) throws Exception {
                            // Only the status code and message are parsed; the update reply
                            // carries no payload that is used.
                            ResponseParam<String> param = new ResponseParam<>();
                            param.setStatuscode(JSONUtil.getString(response, "statuscode", ""));
                            param.setStatusmsg(JSONUtil.getString(response, "statusmsg", ""));
                            return param;
                        }
                        @Override
                        public void onFailure(String code, String desc) {
                            super.onFailure(code, desc);
                            showToast(desc);
                        }
                    });
                }else {
                    // 控制选择器的选择范围
                    Calendar selectedDate = Calendar.getInstance();//系统当前时间
                    // The selectable range starts now and ends about ten years ahead.
                    Calendar startDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    endDate.add(Calendar.YEAR, 10);//十年后
                    // Calendar is lenient by default. MONTH 12 is one past December, so it rolls
                    // into January of the following year, and DATE 30 then makes the upper bound
                    // January 30 of that year.
                    endDate.set(Calendar.MONTH, 12);
                    endDate.set(Calendar.DATE, 30);
                    TimePickerView pvTime = new TimePickerView.Builder(getActivity(),
                            new TimePickerView.OnTimeSelectListener() {

                                @Override
                                public void onTimeSelect(final Date date, View v) {//选中事件回调
                                    // The picker shows year, month, day and hour only. Minutes and
                                    // seconds are zeroed so the lock value lands on the whole
                                    // hour: 14:37:52 becomes 14:00:00.
                                    date.setSeconds(0);//将获得的时间的秒钟部分数字设置为0
                                    date.setMinutes(0);//将旧的分钟改成 0分
                                    // The row's local status is switched to the timed lock before
                                    // the request. setDate then sends the chosen time in epoch
                                    // milliseconds as the lock value.
                                    deviceSold.setLockstatus(Integer.parseInt(GlobalEnum.LOCKSTATUS_FIXED_TIME_POINT.getName()));
                                    setDate(deviceSold, date.getTime(), GlobalEnum.LOCKSTATUS_FIXED_TIME_POINT.getName());

                                }
                            }
                    ).setType(new boolean[]{true, true, true, true, false, false})
                            .setLabel("年", "月", "日", "时", "", "")
                            .isCenterLabel(true)
                            .setDividerColor(Color.DKGRAY)
                            .setContentSize(21)
                            .setDate(selectedDate)
                            .setTitleText("时间设置")
                            .setRangDate(startDate, endDate)
                            .setDecorView(null)
                            .build();
                    pvTime.show();
                }
                break;
            case R.id.btn_locked:  //永久锁定
                // A permanent lock sends lock value 0 together with the locked status.
                setDate((DeviceSold) v.getTag(),0,GlobalEnum.LOCKSTATUS_LOCKED.getName());
                break;
            case R.id.btn_un_locked:  //解除锁定
                final DeviceSold device = (DeviceSold) v.getTag();
                Map<String, Object> params = new HashMap<>();
                // Here the status is sent as an int, whereas the reset in the first branch sends
                // the enum name as a string. The lock value is derived from the device's current
                // status and lock2value.
                params.put("lockstatus", Integer.parseInt(GlobalEnum.LOCKSTATUS_NORMAL.getName()));
                params.put("lockvalue", DeviceUtil.updateDeviceUseTime(device.getLockstatus(),device.getLock2value()));
                params.put("sn", device.getSn());
                params.put("interfacename", "5.0.8.deviceSold.updateDeviceSoldLockValueBySn");
                params.put("studioId", studioid);
                HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params, new HttpUtils.CommonCallBack<String>(getActivity(), false) {
                    @Override
                    public void onSuccess(String update_result, ResponseParam<String> param) {
                        reLoadData();
                    }
                    @Override
                    public ResponseParam<String> onParseType(String response) throws Exception {
                        ResponseParam<String> param = new ResponseParam<>();
                        param.setStatuscode(JSONUtil.getString(response, "statuscode", ""));
                        param.setStatusmsg(JSONUtil.getString(response, "statusmsg", ""));
                        return param;
                    }
                    @Override
                    public void onFailure(String code, String desc) {
                        super.onFailure(code, desc);
                        showToast(desc);
                    }
                });
                break;
            case R.id.txt_del:
                DeviceSold mm = mAdapter.getItem(Integer.parseInt(v.getTag().toString()));
                break;
        }
    }

    /**
     * Shared lock update: status is parsed to an int, so a non-numeric enum name throws
     * NumberFormatException before any request. The value is sent as a long, and success and
     * failure are handled the same way as in onClick.
     */
    private void setDate(DeviceSold sold,long value,String status){
        Map<String, Object> params = new HashMap<>();
        params.put("interfacename", "5.0.8.deviceSold.updateDeviceSoldLockValueBySn");
        params.put("lockstatus", Integer.parseInt(status));
        params.put("lockvalue", value);
        params.put("sn", sold.getSn());
        params.put("studioId", studioid);
        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params, new HttpUtils.CommonCallBack<String>(getActivity(), false) {
            @Override
            public void onSuccess(String update_result, ResponseParam<String> param) {
                reLoadData();
            }
            @Override
            public ResponseParam<String> onParseType(String response) throws Exception {
                ResponseParam<String> param = new ResponseParam<>();
                param.setStatuscode(JSONUtil.getString(response, "statuscode", ""));
                param.setStatusmsg(JSONUtil.getString(response, "statusmsg", ""));
                return param;
            }
            @Override
            public void onFailure(String code, String desc) {
                super.onFailure(code, desc);
                showToast(desc);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK with request code 1 queues a list refresh; any other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case request_modifily_device:
                        sendEmptyBackgroundMessage(R.id.FragmentMyDevices_get_list);
                        break;
                }
                break;
        }
    }

    @Override
    protected View getFooterView() {
        // No footer view is added below the list.
        return null;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.common_listview;
    }
}
