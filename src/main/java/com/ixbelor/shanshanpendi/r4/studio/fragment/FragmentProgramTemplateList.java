/*
 * Lists treatment program templates found by keyword search, lets users delete or edit templates
 * they produced, and, in pick mode, hands a tapped template back to the calling activity. The
 * "type" extra on the host activity's intent picks the mode: when it is empty, any click other
 * than the delete or edit buttons sets the activity result and finishes it. Deletion runs from a
 * confirm dialog, to a background message that calls the server, to a UI message that shows a
 * toast and reloads. Each resume, search tap and clear tap reloads the list through reLoadData.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.adapter.ProgramTempAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentProgramTemplateList extends BaseListFragment<TreatmentPrograms>
        implements View.OnClickListener {

    /**
     * Read from the host intent; an empty or absent value turns on pick mode in onClick.
     */
    private String type;
    private TextView templateKeywordView;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getActivity().getIntent().getStringExtra("type");
        // loadDatas reads this view, so it is assigned here, before the reload in onResume.
        templateKeywordView = view.findViewById(R.id.et_keyword_template);
        View ivClear = view.findViewById(R.id.iv_clear_template);
        Button btnSearch = view.findViewById(R.id.btn_search_template);
        // Clearing empties the keyword and reloads at once, so the list is searched again with an
        // empty keyword.
        ivClear.setOnClickListener(v -> {
            templateKeywordView.setText("");
            reLoadData();
        });
        btnSearch.setOnClickListener(v -> reLoadData());
    }

    @Override
    protected BaseListAdapter<TreatmentPrograms> createAdapter() {
        return new ProgramTempAdapter(getContext(), this);
    }

    @Override
    protected List<TreatmentPrograms> loadDatas() {
        ProgramTemplateHelper helper = new ProgramTemplateHelper();
        // Trimmed, so a keyword of only spaces searches the same as an empty one.
        String keyWord = templateKeywordView.getText().toString().trim();
        // Only the page, the size and the keyword vary between calls; the other arguments are
        // fixed.
        BaseHttpResponse response = helper
                .searchDiTemplate("studio", getPageIndex(), PAGE_SIZE, "template", keyWord, "");
        if (response != null && response.isOk()) {
            return response.getList();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the edit screen.
        reLoadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tmape_del: {
                // The clicked button's tag is read as an Integer position into the adapter's
                // current list.
                final Integer index = (Integer) v.getTag();
                TreatmentPrograms programs = mAdapter.getDatas().get(index);
                // Only the template's producer may delete it: the producer id must equal the
                // logged-in user's id.
                if (programs.getProducerid().equals(UserManager.getUserId())) {
                    ((BaseTitleFragmentActivity) getActivity()).showConfirmDialog("提示", "是否删除模板？", "取消", "确定", null, new Runnable() {
                        @Override
                        public void run() {
                            // Runs only after the user confirms; the recipe id is read from the
                            // adapter at that moment, using the position captured when the button
                            // was tapped.
                            Message message = new Message();
                            message.what = R.id.MSG_BACK_SINGLE_SAVE;
                            // arg1 carries the position, but the background handler uses only obj,
                            // the recipe id.
                            message.arg1 = index;
                            message.obj = mAdapter.getDatas().get(index).getRecipeid();
                            sendBackgroundMessage(message);
                        }
                    });
                } else {
                    ToastUtils.showShort("只能删除自己创建的模板！");
                }
                break;
            }
            case R.id.btn_tmape_edit: {
                final Integer index = (Integer) v.getTag();
                TreatmentPrograms programs = mAdapter.getDatas().get(index);
                if (programs.getProducerid().equals(UserManager.getUserId())) {
                    // Opens the creation screen in "edit" mode, passing the selected template.
                    Intent intent = ActivityIntelligentCreate.newIntent("edit", programs, null);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("只能编辑自己创建的模板！");
                }
                break;
            }
            default:
                // Pick mode: the chosen template goes back under the "data" extra with RESULT_OK,
                // and the screen closes.
                if (TextUtils.isEmpty(type)) {
                    Integer index = (Integer) v.getTag();
                    TreatmentPrograms programs = mAdapter.getDatas().get(index);
                    Intent intent = new Intent();
                    intent.putExtra("data", programs);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                break;
        }

    }


    @Override
    public void handleBackgroundMessage(Message message) {
        super.handleBackgroundMessage(message);
        switch (message.what) {
            case R.id.MSG_BACK_SINGLE_SAVE: {
                ProgramTemplateHelper helper = new ProgramTemplateHelper();
                // The string concatenation turns the recipe id into a string whatever its type.
                BaseHttpResponse response = helper.deleteRecipeById(message.obj + "");
                if (response.isOk()) {
                    // A UI message is sent only on success, so a failed delete shows no toast and
                    // does not reload.
                    sendEmptyUiMessage(R.id.MSG_BACK_SINGLE_SAVE);
                }
            }
            break;
        }
    }

    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        switch (message.what) {
            case R.id.MSG_BACK_SINGLE_SAVE: {
                showToast("删除成功");
                // Reloading removes the deleted row from the list.
                reLoadData();
            }
            break;
        }
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.program_search_listview;
    }
}
