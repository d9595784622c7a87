package com.ixbelor.shanshanpendi.r4.verificationCode;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.r4.studio.activity.UserLogoutOffActivity;
import com.ixbelor.shanshanpendi.ui.activity.ForgotPasswordActivity;
import com.ixbelor.shanshanpendi.ui.activity.RegistActivity;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivitythirdBind;
import com.vallalix.ble.R;

/**
 * 图形验证码弹框: shows the server's image code for {@link #mobile} and, on confirm, hands the typed
 * code to the screen that opened it (its verification_Code) and asks that screen to send the SMS
 * code (requestSendSMSCode). The screen dismisses the dialog when the SMS code was sent, and calls
 * changeCode for a new image when it was refused.
 */
public class VerificationCodeDialog extends Dialog {

    /**
     * The phone number the image code is issued for; set by the caller before show().
     */
    public String mobile;

    private final Context mContext;
    private ImageView ivImageCode;
    private EditText etImageCode;

    public VerificationCodeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_code);
        ivImageCode = (ImageView) findViewById(R.id.iv_image_code);
        etImageCode = (EditText) findViewById(R.id.et_image_code);
        ivImageCode.setOnClickListener(v -> changeCode());
        findViewById(R.id.btn_image_code_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_image_code_ok).setOnClickListener(v -> submit());
        changeCode();
    }

    /**
     * Loads a new image code from the server and clears the typed one.
     */
    public void changeCode() {
        if (ivImageCode == null) {
            return;
        }
        etImageCode.setText("");
        Glide.with(mContext)
                .load(UrlManager.BASE_URL + "/imagecode?mobile=" + Uri.encode(mobile))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivImageCode);
    }

    private void submit() {
        String code = etImageCode.getText().toString().trim();
        if (mContext instanceof RegistActivity) {
            ((RegistActivity) mContext).verification_Code = code;
            ((RegistActivity) mContext).requestSendSMSCode();
        } else if (mContext instanceof ForgotPasswordActivity) {
            ((ForgotPasswordActivity) mContext).verification_Code = code;
            ((ForgotPasswordActivity) mContext).requestSendSMSCode();
        } else if (mContext instanceof ActivitythirdBind) {
            ((ActivitythirdBind) mContext).verification_Code = code;
            ((ActivitythirdBind) mContext).requestSendSMSCode();
        } else if (mContext instanceof UserLogoutOffActivity) {
            ((UserLogoutOffActivity) mContext).verification_Code = code;
            ((UserLogoutOffActivity) mContext).requestSendSMSCode();
        }
    }
}
