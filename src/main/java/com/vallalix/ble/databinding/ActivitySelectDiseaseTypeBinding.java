/*
 * Gives typed access to seven views of activity_select_disease_type: a confirm button, the disease
 * text field and its container, two labels, a content area and a RecyclerView. The inflate
 * overloads and bind pass the layout id to ViewDataBinding, whose runtime creates the Impl
 * subclass. That subclass fills every field through the protected constructor.
 */
package com.vallalix.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbelor.shanshanpendi.r4.ui.InterceptTouchLinearLayout;
import com.vallalix.ble.R;

/**
 * Holds the views of activity_select_disease_type. Each field is final and set once in the
 * constructor. llEdtDiseaseContainer covers the disease field and takes its taps until a disease
 * type is chosen.
 */
public abstract class ActivitySelectDiseaseTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtDisease;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final InterceptTouchLinearLayout llEdtDiseaseContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDiseaseType;

  /**
   * Parameters follow the field names in alphabetical order. The Impl's casts must keep that
   * order, because the adjacent TextView parameters tvAdd and tvDiseaseType would accept each
   * other's view without a compile error.
   */
  protected ActivitySelectDiseaseTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, EditText edtDisease, LinearLayout llContent,
      InterceptTouchLinearLayout llEdtDiseaseContainer, RecyclerView recyclerView, TextView tvAdd,
      TextView tvDiseaseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.edtDisease = edtDisease;
    this.llContent = llContent;
    this.llEdtDiseaseContainer = llEdtDiseaseContainer;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvDiseaseType = tvDiseaseType;
  }

  @NonNull
  public static ActivitySelectDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which stays null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. In either case, getRoot of the returned
    // binding is the layout's own root view.
    return ViewDataBinding.<ActivitySelectDiseaseTypeBinding>inflateInternal(inflater, R.layout.activity_select_disease_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the root's layout_* attributes have no parent to
    // resolve against.
    return ViewDataBinding.<ActivitySelectDiseaseTypeBinding>inflateInternal(inflater, R.layout.activity_select_disease_type, null, false, component);
  }

  public static ActivitySelectDiseaseTypeBinding bind(@NonNull View view) {
    // Binds a view that was inflated from this layout by other means, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectDiseaseTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the runtime picks this layout's binding class for the view.
    return (ActivitySelectDiseaseTypeBinding)bind(component, view, R.layout.activity_select_disease_type);
  }
}
