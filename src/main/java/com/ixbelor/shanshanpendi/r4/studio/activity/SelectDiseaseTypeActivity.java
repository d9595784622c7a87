/*
 * Lets the user pick a disease category and then a disease within it, optionally pre-filled from a
 * passed bean, and reports the choice over EventBus. Category loading, disease search and disease
 * creation each post to a remote endpoint when the network is available and use the local database
 * tables otherwise. Choosing a category enables the disease field, and each text change in that
 * field runs a search under that category and refills the adapter. A new disease can be added
 * through an input dialog. Confirm succeeds only while the field text still equals the selected
 * disease's name.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.r4.studio.adapter.DiseaseAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDiseaseType;
import com.ixbelor.shanshanpendi.r4.studio.entity.DiseaseNameBean;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.vallalix.ble.databinding.ActivitySelectDiseaseTypeBinding;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectDiseaseTypeActivity extends BaseTitleFragmentActivity {

    private static final String TAG = "SelectDiseaseTypeActivi";
    private Context mContext;
    private ActivitySelectDiseaseTypeBinding mBinding;
    /**
     * Backing list of the results adapter. It is re-pointed at the adapter's data after each
     * search so item clicks index the list actually shown.
     */
    private List<BaseDisease> mDiseaseData = new ArrayList<>();
    private DiseaseAdapter mAdapter;
    /**
     * Chosen category. It is null until picked in the dialog or pre-filled from the intent, and
     * its id scopes every disease search and save.
     */
    private BaseDiseaseType mSelectedBaseDiseaseType;
    /**
     * Chosen disease. It is cleared when the category changes and set by an item click, by
     * pre-fill or by a successful save.
     */
    private BaseDisease mSelectedBaseDisease;
    /**
     * Category list. Null means it is not loaded yet, so opening the category dialog fetches it
     * first.
     */
    private List<BaseDiseaseType> mDiseaseTypeList;
    /**
     * One-shot flag. It is set true when a category is chosen so the search fired by clearing the
     * field shows a loading indicator, then reset after the next text change so typed searches run
     * quietly.
     */
    private boolean mIsShowLoading;

    /**
     * @param context       跳转发起的上下文
     * @param diseaseNameBean 当前的选择的病症
     */
    public static void launch(Context context, DiseaseNameBean diseaseNameBean) {
        Intent intent = new Intent(context, SelectDiseaseTypeActivity.class);
        // initData reads this back under the same "data" key with getSerializableExtra.
        intent.putExtra("data", diseaseNameBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        // initData runs before initEvent, so the pre-filled text is set before the TextWatcher is
        // attached and does not start a search.
        initData();
        initEvent();
    }

    private void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_disease_type);
        setCommonTitle("录入病症");
        mAdapter = new DiseaseAdapter(mDiseaseData);
        // A click makes the item the selected disease and copies its name into the field. That
        // setText also fires the TextWatcher, which searches again with the full name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectedBaseDisease = mDiseaseData.get(position);
            mBinding.edtDisease.setText(mSelectedBaseDisease.getName());
            mBinding.edtDisease.setSelection(mBinding.edtDisease.getText().length());
            // 隐藏软键盘
            hideSoftInput(mContext);
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        // 处理传入的病症数据
        DiseaseNameBean diseaseNameBean = (DiseaseNameBean) getIntent().getSerializableExtra("data");
        // Pre-fill needs a non-null bean with both a type id and a combined name. The disease id
        // is taken as is, even if null.
        if (diseaseNameBean != null && diseaseNameBean.getUmsBaseDiseaseTypeId() != null && diseaseNameBean.getUmsBaseDiseaseName() != null) {
            // 给病症类别和病症进行赋值
            int index = diseaseNameBean.getUmsBaseDiseaseName().indexOf(" - ");
            if (index != -1) {
                String diseaseTypeName = diseaseNameBean.getUmsBaseDiseaseName().substring(0, index);
                String diseaseName = diseaseNameBean.getUmsBaseDiseaseName().substring(index + 3);
                mSelectedBaseDiseaseType = new BaseDiseaseType(diseaseNameBean.getUmsBaseDiseaseTypeId(), diseaseTypeName);
                mSelectedBaseDisease = new BaseDisease(diseaseNameBean.getUmsBaseDiseaseId(), diseaseName);
                mBinding.tvDiseaseType.setText(mSelectedBaseDiseaseType.getName());
                mBinding.edtDisease.setText(mSelectedBaseDisease.getName());
                mBinding.edtDisease.setSelection(mBinding.edtDisease.getText().length());
                // 已经选中病症类别，可以搜索病症了
                mBinding.llEdtDiseaseContainer.setIsInterceptTouchEvent(false);
            }
        }
        // Loads categories without opening the dialog, so a later tap on the category view can
        // show the list at once.
        getDiseaseTypeList(false);
    }

    private void initEvent() {
        // 病症类别的下拉
        mBinding.tvDiseaseType.setOnClickListener(v -> showDiseaseTypeListDialog());

        // 添加病症
        mBinding.tvAdd.setOnClickListener(v -> showInputDiseaseDialog());

        // 通过键盘的搜索键对病症进行搜索
        mBinding.edtDisease.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key runs an explicit search, with trimmed text and a loading
            // indicator. Returning false leaves the editor's default handling of the action in
            // place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = mBinding.edtDisease.getText().toString().trim();
                getDiseaseByTypeIdAndName(mSelectedBaseDiseaseType.getId(), searchKey, true);
            }
            return false;
        });

        // 编辑框输入的相关处理
        mBinding.edtDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including programmatic setText calls, searches under the chosen
                // category with the untrimmed text, using the one-shot loading flag.
                getDiseaseByTypeIdAndName(mSelectedBaseDiseaseType.getId(), s.toString(), mIsShowLoading);
                mIsShowLoading = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 输入框的蒙层点击对话病症类别进行选择
        mBinding.llEdtDiseaseContainer.setOnClickListener(v -> {
            // This acts only while no category is chosen. Choosing one also calls
            // setIsInterceptTouchEvent(false) on this container.
            if (mSelectedBaseDiseaseType == null) {
                // 点击下拉选择病症类别
                showDiseaseTypeListDialog();
            }
        });

        // 确定
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (mSelectedBaseDisease == null) {
                showToast("请选择一项病症");
                return;
            }
            // Rejects a field edited after selection. With "Headache" selected and "Headache x"
            // typed, the trimmed text no longer matches and nothing is posted.
            if (!mBinding.edtDisease.getText().toString().trim().equals(mSelectedBaseDisease.getName())) {
                showToast("请选择一项病症");
                return;
            }
            // Builds the same "type - disease" string that initData splits, so this result can be
            // passed back in to pre-fill the screen.
            String typeName = mSelectedBaseDiseaseType.getName() + " - " + mSelectedBaseDisease.getName();
            DiseaseNameBean diseaseNameBean = new DiseaseNameBean(typeName, mSelectedBaseDiseaseType.getId(), mSelectedBaseDisease.getId());
            // Hands the result to EventBus subscribers under event code 6, then closes.
            EventBus.getDefault().post(new MessageEvent(6, diseaseNameBean));
            finish();
        });
    }

    /**
     * 显示下拉框对病症类别进行选择
     */
    private void showDiseaseTypeListDialog() {
        // With no list yet, it fetches the list with the flag set, so the fetch callback calls
        // back into this method once data arrives.
        if (mDiseaseTypeList == null) {
            getDiseaseTypeList(true);
        } else {
            List<String> diseaseTypeNameList = new ArrayList<>();
            for (int i = 0; i < mDiseaseTypeList.size(); i++) {
                diseaseTypeNameList.add(mDiseaseTypeList.get(i).getName());
            }
            ECListDialog ecListDialog = new ECListDialog(SelectDiseaseTypeActivity.this, diseaseTypeNameList);
            ecListDialog.setOnDialogItemClickListener((dialog, position) -> {
                dialog.hide();
                dialog.dismiss();
                mBinding.tvDiseaseType.setText(diseaseTypeNameList.get(position));
                mSelectedBaseDiseaseType = mDiseaseTypeList.get(position);
                // 下拉选择了病症类别以后显示病症类别的结果列表
                mIsShowLoading = true;
                // Clears the previous category's results so they cannot be picked under the new
                // one.
                mDiseaseData.clear();
                mAdapter.notifyDataSetChanged();
                // 还原上次选择的病症
                mSelectedBaseDisease = null;
                // Clearing the field fires the TextWatcher, which searches the new category with
                // an empty name and shows a loading indicator.
                mBinding.edtDisease.setText("");
                // 已经选中病症类别，可以搜索病症了
                mBinding.llEdtDiseaseContainer.setIsInterceptTouchEvent(false);
            });
            ecListDialog.setTitle("选择疾病类别");
            ecListDialog.show();
        }
    }

    /**
     * 展示病症的录入框
     */
    private void showInputDiseaseDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_input_disease, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        EditText edtContent = (EditText) view.findViewById(R.id.edt_content);

        edtContent.setText(mBinding.edtDisease.getText().toString().trim());
        edtContent.setSelection(edtContent.getText().length());

        // The positive button gets a null listener here and its real listener after show().
        // getButton returns the button only once the dialog is shown, and a listener set this way
        // keeps the dialog open when validation fails.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(true).setPositiveButton("确定", null).create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String content = edtContent.getText().toString().trim();
            // Length is checked after trimming: "ab" is rejected, and 3 to 30 characters pass.
            if (TextUtils.isEmpty(content) || content.length() < 3 || content.length() > 30) {
                ToastUtils.showShort("病症字数必须在3-30个字之间");
                return;
            }
            if (mSelectedBaseDiseaseType == null) {
                ToastUtils.showShort("请先选择病症类别");
                return;
            }
            // The dialog is passed along so it closes only after the save succeeds.
            saveBaseDisease(mSelectedBaseDiseaseType.getId(), content, alertDialog);
        });
    }

    /**
     * 获取病症类别
     */
    private void getDiseaseTypeList(boolean isShowDiseaseDialogList) {
        // Offline, categories come from the local table. A null or empty result only shows a toast
        // and opens no dialog.
        if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            List<BaseDiseaseType> baseDiseaseTypeList = DbHeper.BaseDiseaseTypeDB.getAll();
            mDiseaseTypeList = baseDiseaseTypeList;
            if (mDiseaseTypeList == null || mDiseaseTypeList.isEmpty()) {
                showToast("暂无数据");
            } else {
                if (isShowDiseaseDialogList) { // 需要弹出列表
                    showDiseaseTypeListDialog();
                }
            }
            return;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("interfacename", "v20210601.baseDiseaseTypeList");
        // Online, the request always shows a loading indicator. A null or empty reply opens no
        // dialog, and a null reply leaves the list unloaded for the next tap.
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, dataMap,
                new HttpUtils.CommonCallBack<List<BaseDiseaseType>>((Activity) mContext, true) {
                    @Override
                    public void onSuccess(List<BaseDiseaseType> baseDiseaseTypeList, ResponseParam<List<BaseDiseaseType>> responseParam) {
                        mDiseaseTypeList = baseDiseaseTypeList;
                        if (mDiseaseTypeList != null && !mDiseaseTypeList.isEmpty() && isShowDiseaseDialogList) { // 需要弹出列表
                            showDiseaseTypeListDialog();
                        }
                    }
                });
    }

    /**
     * 根据疾病类型和名称搜索疾病信息
     */
    private void getDiseaseByTypeIdAndName(String typeId, String name, boolean isShowLoading) {
        // Offline search queries the local table by type id and name and shows the results
        // container directly.
        if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            List<BaseDisease> diseaseList = DbHeper.BaseDiseaseDB.getListByTypeIdAndName(typeId, name);
            mBinding.llContent.setVisibility(View.VISIBLE);
            mAdapter.setNewData(diseaseList);
            // Re-points mDiseaseData at the adapter's data so the item click handler reads the
            // list being shown.
            mDiseaseData = mAdapter.getData();
            return;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("interfacename", "v20210601.baseDiseaseList");
        dataMap.put("typeId", typeId);
        dataMap.put("name", name);
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, dataMap,
                new HttpUtils.CommonCallBack<List<BaseDisease>>((Activity) mContext, isShowLoading) {
                    @Override
                    public void onSuccess(List<BaseDisease> baseDiseaseList, ResponseParam<List<BaseDisease>> responseParam) {
                        mBinding.llContent.setVisibility(View.VISIBLE);
                        mAdapter.setNewData(baseDiseaseList);
                        mDiseaseData = mAdapter.getData();
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        super.onFailure(errorCode, message);
                        // Failures are toasted only for quiet searches, such as typing. The
                        // results container is hidden either way.
                        if (!isShowLoading) {
                            showToast(message);
                        }
                        mBinding.llContent.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 保存病症并且联动
     */
    private void saveBaseDisease(String diseaseTypeId, String diseaseName, Dialog dialog) {
        // Offline, the disease is stored locally only if no row with the same type id and name
        // exists. On a duplicate the dialog stays open.
        if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            BaseDisease baseDisease = DbHeper.BaseDiseaseDB.getByTypeIdAndName(diseaseTypeId, diseaseName);
            if (baseDisease != null) {
                showToast("已存在相同病症");
                return;
            }
            baseDisease = new BaseDisease();
            String currentTime = TimeUtil.getCurrentTimeInString();
            // The id is left null, and the create and modify times are both set to the same
            // current time string.
            baseDisease.setId(null);
            baseDisease.setCreateTime(currentTime);
            baseDisease.setModifyTime(currentTime);
            baseDisease.setTypeId(diseaseTypeId);
            baseDisease.setName(diseaseName);
            DbHeper.BaseDiseaseDB.insert(baseDisease);
            mSelectedBaseDisease = baseDisease;
            // Setting the name fires the TextWatcher, so the list is refreshed by a search for the
            // new disease.
            mBinding.edtDisease.setText(mSelectedBaseDisease.getName());
            mBinding.edtDisease.setSelection(mBinding.edtDisease.getText().length());
            mBinding.edtDisease.clearFocus();
            // After focus is cleared, the keyboard is hidden 100 ms later.
            mBinding.edtDisease.postDelayed(() -> {
                hideSoftInput(mContext);
            }, 100);
            dialog.dismiss();
            return;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("interfacename", "v20210601.saveBaseDisease");
        dataMap.put("typeId", diseaseTypeId);
        dataMap.put("name", diseaseName);
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, dataMap,
                new HttpUtils.CommonCallBack<BaseDisease>((Activity) mContext, true) {
                    @Override
                    public void onSuccess(BaseDisease baseDisease, ResponseParam<BaseDisease> responseParam) {
                        // The entity returned by the server becomes the selection, so confirm
                        // sends its id.
                        mSelectedBaseDisease = baseDisease;
                        mBinding.edtDisease.setText(mSelectedBaseDisease.getName());
                        mBinding.edtDisease.setSelection(mBinding.edtDisease.getText().length());
                        mBinding.edtDisease.clearFocus();

                        mBinding.edtDisease.postDelayed(() -> {
                            hideSoftInput(mContext);
                        }, 100);
                        dialog.dismiss();
                    }
                });
    }
}
