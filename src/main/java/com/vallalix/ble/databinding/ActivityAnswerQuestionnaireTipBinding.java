/*
 * Holds typed references to the views of the activity_answer_questionnaire_tip layout, together
 * with static factories that either inflate that layout or attach to a view already inflated from
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id. Every
 * bind overload ends in ViewDataBinding.bind with the same id. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and hand it to the deprecated forms that
 * take one. The concrete subclass supplies the view instances through the protected constructor,
 * and because the fields are final they never change after construction.
 */
package com.vallalix.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixbelor.shanshanpendi.r4.ui.XQJustifyTextView;
import com.vallalix.ble.R;

public abstract class ActivityAnswerQuestionnaireTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llFirstVisit;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final LinearLayout llSubsequentVisit;

  @NonNull
  public final TextView tvFirstHuo;

  @NonNull
  public final TextView tvFirstVisitBtn;

  @NonNull
  public final TextView tvFirstVisitTip;

  @NonNull
  public final TextView tvFirstVisitTip2;

  /**
   * Typed as XQJustifyTextView rather than TextView, so callers can use that subclass's own
   * methods without a cast.
   */
  @NonNull
  public final XQJustifyTextView tvQrcodeTip;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final TextView tvSubsequentHuo;

  @NonNull
  public final TextView tvSubsequentVisitBtn;

  @NonNull
  public final TextView tvSubsequentVisitTip;

  @NonNull
  public final TextView tvSubsequentVisitTip2;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which reserves one observer slot per count.
   * The subclass passes the views in this parameter order from its bindings array, so reordering
   * parameters here means reordering the casts there as well.
   */
  protected ActivityAnswerQuestionnaireTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgQrcode, LinearLayout llClose, LinearLayout llFirstVisit,
      LinearLayout llQrCode, LinearLayout llSubsequentVisit, TextView tvFirstHuo,
      TextView tvFirstVisitBtn, TextView tvFirstVisitTip, TextView tvFirstVisitTip2,
      XQJustifyTextView tvQrcodeTip, TextView tvSavePic, TextView tvSubsequentHuo,
      TextView tvSubsequentVisitBtn, TextView tvSubsequentVisitTip,
      TextView tvSubsequentVisitTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgQrcode = imgQrcode;
    this.llClose = llClose;
    this.llFirstVisit = llFirstVisit;
    this.llQrCode = llQrCode;
    this.llSubsequentVisit = llSubsequentVisit;
    this.tvFirstHuo = tvFirstHuo;
    this.tvFirstVisitBtn = tvFirstVisitBtn;
    this.tvFirstVisitTip = tvFirstVisitTip;
    this.tvFirstVisitTip2 = tvFirstVisitTip2;
    this.tvQrcodeTip = tvQrcodeTip;
    this.tvSavePic = tvSavePic;
    this.tvSubsequentHuo = tvSubsequentHuo;
    this.tvSubsequentVisitBtn = tvSubsequentVisitBtn;
    this.tvSubsequentVisitTip = tvSubsequentVisitTip;
    this.tvSubsequentVisitTip2 = tvSubsequentVisitTip2;
  }

  @NonNull
  public static ActivityAnswerQuestionnaireTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerQuestionnaireTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id here is what ties this binding to activity_answer_questionnaire_tip; a
    // different id would produce a binding for another layout.
    return ViewDataBinding.<ActivityAnswerQuestionnaireTipBinding>inflateInternal(inflater, R.layout.activity_answer_questionnaire_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerQuestionnaireTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerQuestionnaireTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no layout parameters from a
    // parent until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAnswerQuestionnaireTipBinding>inflateInternal(inflater, R.layout.activity_answer_questionnaire_tip, null, false, component);
  }

  public static ActivityAnswerQuestionnaireTipBinding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from this layout, because the delegate
    // looks it up by this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerQuestionnaireTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by this layout id returned a binding of this type.
    return (ActivityAnswerQuestionnaireTipBinding)bind(component, view, R.layout.activity_answer_questionnaire_tip);
  }
}
