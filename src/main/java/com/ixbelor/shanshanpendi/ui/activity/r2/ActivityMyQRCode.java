/*
 * Shows an invitation card with the current user's avatar, name, share code, the app version and a
 * QR image with description from the server parameter "share_qrcode". onCreate fills the local
 * user data and posts a background message. handleBackgroundMessage fetches the parameter and
 * passes one SystemParamModule to handleUiMessage, which loads the image with Glide and renders
 * the description as HTML. The share action draws the card view into a JPEG in the app's external
 * pictures folder.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.utils.FileCacheManage;
import com.vallalix.ble.R;
import com.ixbelor.shanshanpendi.utils.AppUtil;

import java.io.File;
import java.io.IOException;

public class ActivityMyQRCode extends BaseTitleFragmentActivity implements View.OnClickListener {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.txt_my_invitation)
    TextView txt_my_invitation;
    @BindView(R.id.div_bitmap)
    RelativeLayout div_bitmap;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    /**
     * Path of the saved card image; once that file exists, doCutViewImage reuses it instead of
     * drawing again.
     */
    String sdImgPath = "";
    @BindView(R.id.tv_version_code)
    TextView tv_version_code;
    @BindView(R.id.txt_share_desc)
    TextView txt_share_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        UserInfo info = UserManager.getUserInfo();
        // UserManager.getUserInfo must return a user here; the avatar is requested at 150 by 150
        // with the logo as fallback image.
        BaseGlide.image(this, iv_head, info.getHeadportrait(), false, 150, 150, R.mipmap.ic_logo3);
        tv_realname.setText(info.getRealname());
        txt_my_invitation.setText(info.getMysharecode());
        tv_version_code.setText(AppUtil.getVersionName(this));
        // The parameter request is started through the background message, and its result comes
        // back as a UI message with the same id.
        sendEmptyBackgroundMessage(R.id.Global_get_share_qrcode);
    }

    private void initEvent() {

    }

    private void initView() {
        setContentView(R.layout.activity_share_qrcode);
        setCommonTitle("邀请好友");
        View rightView = setRightLayout(R.layout.fragment_title_right_share);
        (rightView.findViewById(R.id.img_share)).setOnClickListener(this);
        (rightView.findViewById(R.id.img_share)).setVisibility(View.GONE);
    }


    /**
     * 剪切试图为图片，
     */
    private boolean doCutViewImage() {
        // An existing file at the cached path returns true at once, so the card is drawn at most
        // once per saved file.
        if (this.sdImgPath != null && !this.sdImgPath.isEmpty() && new File(sdImgPath).exists()) {
            return true;
        }
        // AppUtil.getViewBitmap draws the card layout into a bitmap; null means it could not be
        // rendered and nothing is written.
        Bitmap bitmap = com.ixbelor.shanshanpendi.utils.AppUtil.getViewBitmap(div_bitmap);
        if (bitmap == null) {
            showToast("无法绘制截图");
            return false;
        }

        try {
            FileCacheManage fm = new FileCacheManage(this);
            // Writes the bytes from Bitmap2Bytes as qcode.jpg in the app-specific pictures
            // directory. An IOException is only logged, and the check below decides success.
            sdImgPath = fm.write(fm.Bitmap2Bytes(bitmap), this
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES).getCanonicalPath(), "qcode.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Success needs a returned path that is non-empty and a file that exists on disk; anything
        // else shows an error toast and returns false.
        if (sdImgPath == null || sdImgPath.isEmpty() || !new File(sdImgPath).exists()) {
            showToast("操作异常，请退出重试");
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share:
                this.doCutViewImage();
                share();
                break;
            default:
                break;
        }
    }

    private void share() {
        div_bitmap.setDrawingCacheEnabled(true);
        div_bitmap.buildDrawingCache();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.Global_get_share_qrcode) {
            showProcessDialog();
            Message reMsg = obtainBackgroundMessage();
            BaseHttpResponse<SystemParamModule> resP = new TaskSystemCode().getParams(new String[]{"share_qrcode"});
            // On a failed or empty response a module with empty values is sent instead, so
            // handleUiMessage always receives a SystemParamModule.
            if (resP.isOk() && resP.getList().size() > 0) {
                reMsg.obj = resP.getList().get(0);
            } else {
                SystemParamModule systemParamModule = new SystemParamModule();
                systemParamModule.setParamvalue("");
                systemParamModule.setFullvalue("");
                reMsg.obj = systemParamModule;
            }
            // Reuses the request id so handleUiMessage matches this result.
            reMsg.what = msg.what;
            sendUiMessage(reMsg);
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == R.id.Global_get_share_qrcode) {
            // Closes the progress dialog opened in handleBackgroundMessage.
            dismissProcessDialog();
            SystemParamModule module = (SystemParamModule) msg.obj;
            // If loading fails, Glide shows the bundled app QR image instead.
            com.bumptech.glide.Glide.with(this).load(module.getImgageurl()).error(R.mipmap.img_app_qrcode).into(iv_qrcode);
            // The parameter value is parsed as HTML, so tags in the server text format the
            // description; an empty value leaves it blank.
            txt_share_desc.setText(Html.fromHtml(module.getParamvalue()));
        }

    }
}
