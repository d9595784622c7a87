/*
 * Base for the app's dialogs: the constructor inflates a shared frame with a title view, asks the
 * subclass for its body through createContentView and places it below the title. It then centres
 * the window at 80% of the screen width, with a height that wraps its content. Subclasses fill in
 * the body and read mData and the two listener fields, which callers set through setData and the
 * listener setters. Window size can be changed later with either setWindowSize overload, and show
 * does nothing when there is no owner activity or it is finishing.
 */
package com.ixbelor.shanshanpendi.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseDialog;
import com.vallalix.ble.R;

public abstract class AbsDialog extends BaseDialog {

    private TextView mTitle;
    private View mContentView;

    protected Bundle mData;

    /**
     * Stored for subclasses to call with mData; nothing in this class invokes either listener.
     */
    protected OnOkButtonClickListener mOnOkButtonClickListener;
    protected OnCancelButtonClickListener mOnCancelButtonClickListener;



    public void setOnOkButtonClickListener(OnOkButtonClickListener onOkButtonClickListener) {
        mOnOkButtonClickListener = onOkButtonClickListener;
    }

    public void setOnCancelButtonClickListener(OnCancelButtonClickListener onCancelButtonClickListener) {
        mOnCancelButtonClickListener = onCancelButtonClickListener;
    }

    protected boolean defaultSize=true;
    public AbsDialog(Activity context) {
        super(context, R.style.VallaLix_Widget_Dialog);
        RelativeLayout rl = (RelativeLayout) context.getLayoutInflater().inflate(
                R.layout.common_dialog, null);
        setContentView(rl);

        mTitle = (TextView) rl.findViewById(R.id.tv_common_dialog_title);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.tv_common_dialog_title);

        // createContentView runs inside this superclass constructor, before the subclass
        // constructor body and its field initializers. It cannot rely on subclass fields, and a
        // subclass field assigned there must have no initializer, or the initializer resets it
        // afterwards.
        mContentView = createContentView();
        rl.addView(mContentView, params);

        setWindowGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        if (defaultSize) {
            // Integer arithmetic multiplies before dividing, so a 1080-pixel-wide display gives
            // 1080*8/10 = 864 pixels.
            lp.width=dm.widthPixels*8/10;
            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        //设置窗口高度为包裹内容
        getWindow().setAttributes(lp);
    }
    
    public Bundle getData() {
		return mData;
	}

    protected abstract View createContentView();

    public void setWindowGravity(int gravity){
        getWindow().setGravity(gravity);
    }

    /**
     * Takes fractions of the default display: 0.9 and 0.5 on a 1080x1920 screen give 972x960
     * pixels, with the casts truncating toward zero. It needs an owner activity, read through
     * getOwnerActivity.
     */
    public void setWindowSize(double widthPercent, double heightPercent) {
        Activity activity = getOwnerActivity();
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics disp = new DisplayMetrics();
        display.getMetrics(disp);
        setWindowSize((int) (disp.widthPixels * widthPercent), (int) (disp.heightPixels * heightPercent));
    }

    /**
     * Takes pixel sizes or the WindowManager.LayoutParams constants MATCH_PARENT and WRAP_CONTENT;
     * the window picks up the change only through setAttributes.
     */
    public void setWindowSize(int width, int height) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setData(Bundle data) {
        mData = data;
    }



    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        mTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Without an owner activity, or while it is finishing, the call is silently ignored, so no
        // window is added for an activity that is going away.
        if(getOwnerActivity() != null && !getOwnerActivity().isFinishing())
            super.show();
    }

    public interface OnOkButtonClickListener {
        public void onClick(Bundle data);
    }

    public interface OnCancelButtonClickListener {
        public void onClick(Bundle data);
    }

}
