/*
 * Shows a questionnaire tip screen. launch passes an AnswerQuestionnaireInfo as the "data" extra
 * and fades the screen in. onCreate binds the layout, then initData loads the QR image and picks
 * the first-visit or subsequent-visit panel, then initEvent wires the buttons. A panel's button
 * hides that panel and reveals the QR panel, where the image can be saved to the gallery. finish
 * adds a fade-out on every close path.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.AnswerQuestionnaireInfo;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;
import com.vallalix.ble.databinding.ActivityAnswerQuestionnaireTipBinding;

public class AnswerQuestionnaireTipActivity extends BaseTitleFragmentActivity {

    private ActivityAnswerQuestionnaireTipBinding mBinding;
    private AnswerQuestionnaireInfo mData;

    /**
     * context is cast to Activity for the transition, so calling this with a non-Activity context
     * throws ClassCastException. The 0 exit animation means the calling screen gets no exit
     * animation.
     */
    public static void launch(Context context, AnswerQuestionnaireInfo data) {
        Intent intent = new Intent(context, AnswerQuestionnaireTipActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * This must run first, because initData and initEvent both use mBinding.
     */
    private void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_answer_questionnaire_tip);
    }

    private void initData() {
        // The "data" extra is required: without it mData is null and the next line throws.
        mData = (AnswerQuestionnaireInfo) getIntent().getSerializableExtra("data");
        String qrCodeUrl = mData.getQrcodeUrl();
        // A null or empty URL skips loading, so the image keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            Glide.with(AnswerQuestionnaireTipActivity.this).load(qrCodeUrl).asBitmap().into(mBinding.imgQrcode);
        }

        // Comparing from the literal is null-safe. Any value other than "first", null included,
        // shows the subsequent-visit panel.
        if ("first".equals(mData.getMaleQuestionnairesNumber())) {
            mBinding.llFirstVisit.setVisibility(View.VISIBLE);
            mBinding.llSubsequentVisit.setVisibility(View.GONE);
            if ("Y".equals(mData.getIsWyjkAccount())) {
                mBinding.tvFirstVisitTip2.setVisibility(View.VISIBLE);
                mBinding.tvFirstHuo.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides these views but keeps their space, so the rest of the panel does
                // not shift.
                mBinding.tvFirstVisitTip2.setVisibility(View.INVISIBLE);
                mBinding.tvFirstHuo.setVisibility(View.INVISIBLE);
            }
        } else {
            mBinding.llFirstVisit.setVisibility(View.GONE);
            mBinding.llSubsequentVisit.setVisibility(View.VISIBLE);
            if ("Y".equals(mData.getIsWyjkAccount())) {
                mBinding.tvSubsequentVisitTip2.setVisibility(View.VISIBLE);
                mBinding.tvSubsequentHuo.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvSubsequentVisitTip2.setVisibility(View.INVISIBLE);
                mBinding.tvSubsequentHuo.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void initEvent() {
        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvFirstVisitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the panel chosen in initData is visible, so this hides it and shows the QR
                // panel in its place.
                mBinding.llFirstVisit.setVisibility(View.GONE);
                mBinding.llQrCode.setVisibility(View.VISIBLE);
            }
        });
        mBinding.tvSubsequentVisitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.llSubsequentVisit.setVisibility(View.GONE);
                mBinding.llQrCode.setVisibility(View.VISIBLE);
            }
        });
        mBinding.tvSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves what the image view currently shows, which may be the layout's image if no
                // QR URL was loaded.
                AppUtil.saveImageToGallery(AnswerQuestionnaireTipActivity.this, mBinding.imgQrcode);
            }
        });
    }

    /**
     * Overriding finish applies the fade-out to every exit, including llClose. The 0 enter
     * animation gives the screen underneath no entry animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }
}
