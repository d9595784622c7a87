/*
 * Gives typed access to the finish button and the QR-code image of
 * activity_save_recipe_success_tip. The static inflate overloads and bind pass the layout id to
 * ViewDataBinding, and the data binding runtime creates the Impl subclass. That subclass maps the
 * views and hands both of them to the protected constructor.
 */
package com.vallalix.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

/**
 * Holds the views of activity_save_recipe_success_tip. Each field is final and set once in the
 * constructor.
 */
public abstract class ActivitySaveRecipeSuccessTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ImageView imgQrcode;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected ActivitySaveRecipeSuccessTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFinish, ImageView imgQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.imgQrcode = imgQrcode;
  }

  @NonNull
  public static ActivitySaveRecipeSuccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, which stays null unless setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySaveRecipeSuccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivitySaveRecipeSuccessTipBinding>inflateInternal(inflater, R.layout.activity_save_recipe_success_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveRecipeSuccessTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySaveRecipeSuccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_* attributes have nothing to resolve against and
    // the view comes back detached.
    return ViewDataBinding.<ActivitySaveRecipeSuccessTipBinding>inflateInternal(inflater, R.layout.activity_save_recipe_success_tip, null, false, component);
  }

  public static ActivitySaveRecipeSuccessTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveRecipeSuccessTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the layout id tells the runtime
    // which binding class to build.
    return (ActivitySaveRecipeSuccessTipBinding)bind(component, view, R.layout.activity_save_recipe_success_tip);
  }
}
