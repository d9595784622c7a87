/*
 * Single-field editor that returns the entered text to its caller as the RESULT extra with
 * RESULT_OK. Intent extras set the hint, line count, background, title and initial value. When
 * isCheckCode is true, a verification-code row is shown, and the text must be confirmed with a
 * code before the result is returned. In that mode the get-code button starts a 60-second
 * countdown that keeps it disabled, and the OK button posts the text and code, returning the
 * result only on success.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;

import java.util.HashMap;
import java.util.Map;

public class ActivityCommonInput extends BaseTitleFragmentActivity implements View.OnClickListener {


    @BindView(R.id.et_text)
    EditText et_text;

    @BindView(R.id.txt_ok)
    TextView txt_ok;


    @BindView(R.id.et_checkcode)
    EditText et_checkcode;

    @BindView(R.id.btn_getcheckcode)
    Button btn_getcheckcode;

    @BindView(R.id.layout_chkcode)
    View layout_chkcode;


    /**
     * Key of the extra that holds the entered text in the result intent.
     */
    public static final String RESULT = "RESULT";
    public static final String HIT_VALUE = "hit_value";//提示框的内容
    public static final String TITLE = "title";//标题
    public static final String VALUE = "value";//值
    public static final String ISCHECKCODE = "isCheckCode";//是否有验证码
    /**
     * Read as a string and parsed with Integer.parseInt, so callers must pass digits such as "3";
     * an int extra would be read as null and ignored.
     */
    public static final String LINE = "line";
    /**
     * Must equal a background_enum constant name, "border_bottom" or "borders", because valueOf
     * throws IllegalArgumentException for anything else.
     */
    public static final String BACKGROUND = "background";


    /**
     * Maps the BACKGROUND extra to the drawable applied to the input field; the lookup goes by
     * constant name through valueOf, not by the name field.
     */
    public enum background_enum {
        border_bottom("border_bottom", R.drawable.border_bottom_system),
        borders("borders", R.drawable.selector_input);

        background_enum(String name, int code) {
            this.name = name;
            this.code = code;
        }

        String name;
        int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick touches the button after the activity is destroyed.
        countTimer.cancel();
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.activity_common_input);
        setCommonTitle("编辑资料");
        if (getIntent() != null) {
            // Only this extra makes the verification row visible, and the visibility checks in
            // initView and onClick both rely on it.
            if (getIntent().getBooleanExtra(ISCHECKCODE, false)) {
                layout_chkcode.setVisibility(View.VISIBLE);
                et_text.setHint(getIntent().getStringExtra(HIT_VALUE));
            }
            if (getIntent().getStringExtra(HIT_VALUE) != null && !getIntent().getStringExtra(HIT_VALUE).isEmpty()) {
                et_text.setHint(getIntent().getStringExtra(HIT_VALUE));
            }
            if (getIntent().getStringExtra(LINE) != null && !getIntent().getStringExtra(LINE).isEmpty()) {
                et_text.setLines(Integer.parseInt(getIntent().getStringExtra(LINE)));
            }
            if (getIntent().getStringExtra(BACKGROUND) != null && !getIntent().getStringExtra(BACKGROUND).isEmpty()) {
                et_text.setBackgroundResource(background_enum.valueOf(getIntent().getStringExtra(BACKGROUND)).getCode());
            }
            if (getIntent().getStringExtra(TITLE) != null && !getIntent().getStringExtra(TITLE).isEmpty()) {
                // Replaces the default title set above only when a non-empty title is passed.
                setCommonTitle(getIntent().getStringExtra(TITLE));
            }
            if (getIntent().getStringExtra(VALUE) != null && !getIntent().getStringExtra(VALUE).isEmpty()) {
                et_text.setText(getIntent().getStringExtra(VALUE));
            }
        }
        txt_ok.setOnClickListener(this);
        // The get-code button gets no listener unless the verification row is shown.
        if (layout_chkcode.getVisibility() == View.VISIBLE) {
            btn_getcheckcode.setOnClickListener(this);
        }

    }


    /**
     * Runs for 60 seconds with a tick each second, and the label shows whole seconds left, e.g.
     * 59400 ms left gives "59S". onFinish restores the label and re-enables the button that the
     * get-code click disabled.
     */
    private CountDownTimer countTimer = new CountDownTimer(60000l, 1000l) {
        public boolean isStart = false;

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getcheckcode.setText((millisUntilFinished / 1000) + "S");
            this.isStart = true;
        }

        @Override
        public void onFinish() {
            this.isStart = false;
            btn_getcheckcode.setText(R.string.btn_get_verifycode);
            btn_getcheckcode.setEnabled(true);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_ok) {
            if (layout_chkcode.getVisibility() == View.VISIBLE) {
                // In verification mode an empty code is rejected locally, before any request is
                // sent.
                if (TextUtils.isEmpty(et_checkcode.getText().toString())) {
                    ToastUtils.showShort("请填写验证码！");
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("interfacename", "general.user.bandingmobile");

                params.put("mobile", et_text.getText().toString());
                params.put("verifycode", et_checkcode.getText().toString());
                // The result is set and the screen closed only in onSuccess.
                HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params, new HttpUtils.CommonCallBack<Object>(this, true) {
                    @Override
                    public void onSuccess(Object data, ResponseParam<Object> originalData) {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT, et_text.getText().toString());
                        ActivityCommonInput.this.setResult(RESULT_OK, intent);
                        ActivityCommonInput.this.finish();
                    }
                });
            } else {

                // Without verification the text is returned at once, even if it is empty.
                Intent intent = new Intent();
                intent.putExtra(RESULT, et_text.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (id == R.id.btn_getcheckcode) {

            // Accepts either an 11-digit number that starts with 1 followed by 3, 5, 7 or 8 (for
            // example "15000000000") or text matching the email-style pattern; anything else shows
            // a toast and sends nothing.
            if (!et_text.getText().toString().matches("^[1][3578][0-9]{9}$") && !et_text.getText().toString().matches("^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\\\.][A-Za-z]{2,3}([\\\\.][A-Za-z]{2})?$")) {
                ToastUtils.showShort(getString(R.string.alt_entry_mobile));
                return;
            }
            Map<String, Object> params = new HashMap<>();

            params.put("mobile", et_text.getText().toString());
            // The button is disabled and the countdown started before the request, so a second tap
            // cannot send another request; onFailure below undoes both.
            btn_getcheckcode.setEnabled(false);
            countTimer.start();
            HttpUtils.PostJson(UrlManager.GET_VERIFICATION_CODE, params, new HttpUtils.CommonCallBack<Object>(this, true) {
                @Override
                public void onSuccess(Object data, ResponseParam<Object> originalData) {

                    ToastUtils.showShort(ActivityCommonInput.this.getString(R.string.alt_sent_verifycode));
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    // Cancelling the countdown and calling onFinish() directly re-enables the button
                    // and restores its label as soon as the request fails.
                    countTimer.cancel();
                    countTimer.onFinish();
                }
            });
        }
    }
}
