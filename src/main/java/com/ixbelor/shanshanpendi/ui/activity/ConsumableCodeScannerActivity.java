/*
 * Runs a full-screen barcode scanner that reads one code, posts its text as event 15 on the
 * default EventBus and closes. launch starts it through the ZXing IntentIntegrator. onCreate wires
 * a CaptureManager to the scanner view and starts continuous decoding, and the lifecycle methods
 * forward to that manager. The flashlight button's label doubles as the torch state: the torch
 * callbacks rewrite it and switchFlashlight reads it.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vallalix.ble.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans a consumable code and posts the scanned text through EventBus.
 */
public class ConsumableCodeScannerActivity extends BaseTitleFragmentActivity implements DecoratedBarcodeView.TorchListener {

    private static final String TAG = "ConsumableCodeScannerAc";
    /**
     * Created in onCreate; every later lifecycle callback forwards to it, so they assume onCreate
     * has completed.
     */
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private Button switchFlashlightButton;


    public static void launch(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        // Leaves rotation unlocked so the scanner follows the device orientation.
        integrator.setOrientationLocked(false);
        //指定扫码页面
        integrator.setCaptureActivity(ConsumableCodeScannerActivity.class);
        //这个方法最终会调用Activity或Fragment的startActivityForResult(Intent intent,int requestCode)方法
        integrator.initiateScan();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumable_code_scanner);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this);

        switchFlashlightButton = (Button) findViewById(R.id.switch_flashlight);

        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!hasFlash()) {
            // Hiding the button means switchFlashlight can't be reached on devices without a
            // camera flash.
            switchFlashlightButton.setVisibility(View.GONE);
        }

        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the scan options packed into the launching intent and any saved state before
        // decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Continuous mode would call back for every frame with a code; the callback pauses the
        // view to stop after the first one.
        barcodeScannerView.decodeContinuous(mBarcodeCallback);

        initView();

    }

    private void initView() {
        LinearLayout ll_title_bar = (LinearLayout) findViewById(R.id.common_title_bar);
        // A transparent shared title bar lets the camera preview show behind it.
        ll_title_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        setCommonTitle("录入安全码");

    }


    @Override
    protected void onResume() {
        super.onResume();

        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        capture.onSaveInstanceState(outState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // activity handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private BarcodeCallback mBarcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result != null) {

                // Pausing before posting keeps continuous decoding from delivering a second result
                // while the activity finishes.
                barcodeScannerView.pause();
                LogUtils.eTag(TAG, result.getText());
                String code = result.getText();
                // Subscribers receive the raw scanned text with event code 15; nothing about its
                // content is checked here.
                EventBus.getDefault().post(new MessageEvent(15, code));
                finish();

            }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void switchFlashlight(View view) {
        // The label is the only torch state kept: while it reads the turn-on text the torch is
        // switched on, and any other label switches it off.
        if ("打开闪光灯".equals(switchFlashlightButton.getText())) {
            barcodeScannerView.setTorchOn();
        } else {
            barcodeScannerView.setTorchOff();
        }
    }


    @Override
    public void onTorchOn() {
        switchFlashlightButton.setText("关闭闪光灯");
    }

    @Override
    public void onTorchOff() {
        switchFlashlightButton.setText("打开闪光灯");
    }
}
