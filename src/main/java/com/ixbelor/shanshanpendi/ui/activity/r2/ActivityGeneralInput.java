/*
 * Edits a single text value and saves it to the server, configured entirely by intent extras:
 * title, field name, initial value, line counts, length limit, entity type and entity id. Tapping
 * save packs entityid, field and value into a Bundle and posts it as a background message.
 * handleBackgroundMessage picks the save call by entity type and answers with a success or failure
 * UI message. On success the screen returns the new text under "newvalue" with RESULT_OK and
 * closes.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.ModifyProfileTask;
import com.vallalix.ble.R;

/**
 * 通用输入框，返回数据时以结果过程保存
 *
 */
public class ActivityGeneralInput extends BaseTitleFragmentActivity implements View.OnClickListener {

  private View vSaveView;
  private LinearLayout llSave;
  private EditText edValue;
  private ImageView ivClear;
  /**
   * The defaults below are overwritten in initView from the matching extras; maxLong counts
   * characters, and a value of 0 or less installs no length limit.
   */
  private String fieldName = "";
  private String originalValue = "";
  private String newValue = "";
  private int lines = 1;
  private int maxLine = 1;
  private int maxLong = 15;
  private String entityType = "";
  private String entityId = "";

  public String getOriginalValue() {
    return originalValue;
  }

  public void setOriginalValue(String originalValue) {
    this.originalValue = originalValue;
  }

  public int getLines() {
    return lines;
  }

  public void setLines(int lines) {
    this.lines = lines;
  }

  public int getMaxLine() {
    return maxLine;
  }

  public void setMaxLine(int maxLine) {
    this.maxLine = maxLine;
  }

  public int getMaxLong() {
    return maxLong;
  }

  public void setMaxLong(int maxLong) {
    this.maxLong = maxLong;
  }

  public String getEntityId() {
    return entityId;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public String getEntityType() {
    return entityType;
  }

  public void setEntityType(String entityType) {
    this.entityType = entityType;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_general_input);
    initView();
    initEvent();
  }

  private void initView() {
    vSaveView = setRightLayout(R.layout.view_button_save_right);
    llSave = vSaveView.findViewById(R.id.ll_save);
    edValue = this.findViewById(R.id.et_value);
    ivClear = this.findViewById(R.id.iv_clear);
    Intent intent = getIntent();
    fieldName = intent.getStringExtra("field");
    // Each int extra falls back to the current field value when absent, e.g. a missing "maxlong"
    // keeps 15.
    lines = intent.getIntExtra("lines", lines);
    maxLine = intent.getIntExtra("maxline", maxLine);
    maxLong = intent.getIntExtra("maxlong", maxLong);
    originalValue = intent.getStringExtra("value");
    // A missing or empty "entitytype" becomes "user", which selects the profile save path in
    // handleBackgroundMessage.
    entityType = TextUtils.isEmpty(intent.getStringExtra("entitytype")) ? "user" : intent.getStringExtra("entitytype");
    entityId = intent.getStringExtra("entityid");
    this.setCommonTitle(intent.getStringExtra("title"));
    edValue.setLines(lines);
    edValue.setMaxLines(maxLine);
    if (maxLong > 0) {
      // Replaces any existing filters; with the default of 15, typing or pasting stops at 15
      // characters.
      edValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLong)});
    }
    // When the original value equals the lab_none text, it is shown only as a hint, so the field
    // starts empty. Otherwise the value is loaded with the cursor placed after its last character.
    if (!this.getString(R.string.lab_none).equals(originalValue)) {
      edValue.setText(originalValue);
      if (!TextUtils.isEmpty(originalValue)) {
        edValue.setSelection(originalValue.length());
      }

    } else {
      edValue.setHint(this.getString(R.string.lab_none));
    }
  }

  private void initEvent() {
    llSave.setOnClickListener(this);
    ivClear.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_save:
        Submit();
        break;
      case R.id.iv_clear:
          edValue.setText("");
        break;
    }
  }

  private void Submit() {
    // The "notnull" extra turns on a non-empty check; the toast is the screen title followed by a
    // suffix.
    if (getIntent().getBooleanExtra("notnull", false) && edValue.getText().toString().isEmpty()) {
      showToast(getIntent().getStringExtra("title")+" 不能为空");
      edValue.setFocusable(true);
      return;
    }
    // Kept in a field because the success branch of handleUiMessage returns it later as the
    // result.
    newValue = edValue.getText().toString();
    Bundle bundle = new Bundle();
    bundle.putString("entityid", entityId);
    bundle.putString("field", fieldName);
    bundle.putString("value", newValue);
    Message msg = obtainBackgroundMessage();
    msg.what = R.id.MSG_BACK_START_SAVE;
    msg.obj = bundle;
    sendBackgroundMessage(msg);
    // Disabled so repeated taps cannot queue more saves; only the failure message turns it back
    // on.
    llSave.setEnabled(false);
  }

  @Override
  public void handleUiMessage(Message msg) {
    switch (msg.what) {
      case R.id.MSG_UI_SAVE_FAIL:
        showToast(getString(R.string.alt_save_failed));
        llSave.setEnabled(true);
        break;
      case R.id.MSG_UI_SAVE_SUCCESS:

        // The caller reads the saved text from the "newvalue" extra of this result.
        Intent intent = new Intent();
        intent.putExtra("newvalue", newValue);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  @Override
  public void handleBackgroundMessage(Message msg) {
    int nMsgId = msg.what;

    // Runs the save request for messages posted with sendBackgroundMessage and reports back only
    // through UI messages. A null or not-ok response counts as failure.
    if (nMsgId == R.id.MSG_BACK_START_SAVE) {

      showProcessDialog();
      // Only "user" and "studio" are handled. Any other entity type sends no UI message, so the
      // save button stays disabled.
      switch (entityType) {
        case "user":
          ModifyProfileTask.ModifyProfileTaskResponse response = new ModifyProfileTask().saveSingleField((Bundle) msg.obj);
          if (response != null && response.isOk()) {
            sendEmptyUiMessage(R.id.MSG_UI_SAVE_SUCCESS);
          } else {
            sendEmptyUiMessage(R.id.MSG_UI_SAVE_FAIL);
          }
          dismissProcessDialog();
          break;
        case "studio":
          final StudioHelper helper = new StudioHelper();
          // The action type is set on StudioHelper before saveSingleField is called with the same
          // Bundle the user path gets.
          StudioHelper.setActionType(StudioHelper.ACTION_TYPE.IFT_UPDATE_STUDIO);
          BaseHttpResponse resP = helper.saveSingleField((Bundle) msg.obj);
          if (resP != null && resP.isOk()) {
            sendEmptyUiMessage(R.id.MSG_UI_SAVE_SUCCESS);
          } else {
            sendEmptyUiMessage(R.id.MSG_UI_SAVE_FAIL);
          }
          dismissProcessDialog();
          break;

      }

    }
  }
}
