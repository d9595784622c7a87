/*
 * Chooser dialog for a new picture: its camera, album and cancel buttons launch the system camera
 * or image picker through the host activity and then close the dialog. Results come back to the
 * host activity's onActivityResult under CODE_CAMERA or CODE_ALBUM. The camera writes its photo to
 * CAMERA_TEMP_PATH through a content Uri kept in uri. The remaining fields are plain settings
 * reached through getters and setters.
 */
package com.ixbelor.shanshanpendi.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.utils.FileProvider7;
import com.vallalix.ble.R;

public class ModifyUserHeadDialog extends AbsDialog implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult, so the host activity can tell which picker
     * returned.
     */
    public final static int CODE_CAMERA = 6001;
    public final static int CODE_ALBUM = 6002;
    public final static int CODE_CROP_IMAGE = 6003;
    /**
     * Static and not final, so reassigning it changes the camera output path for every instance.
     */
    public static String CAMERA_TEMP_PATH = FolderManager.IMAGE_CACHE_FOLDER + "temp.png";
    private Button mCamera;
    private Button mAlbum;
    private Uri uri;

    String path = FolderManager.USER_HEAD_ICON;

    public boolean isUseZoom = true;
    private int ratioSize=70;
    private int Module = 0;
	private String shopId="";

    // 设置相册按钮是否可见
    public void setAlbumVisibility(boolean visibility) {
        if (visibility)
            mAlbum.setVisibility(View.VISIBLE);
        else
            mAlbum.setVisibility(View.GONE);
    }

    // 设置相机按钮是否可见
    public void setCameraVisibility(boolean visibility) {
        if (visibility)
            mCamera.setVisibility(View.VISIBLE);
        else
            mCamera.setVisibility(View.GONE);
    }

    private Activity mActivity;

    /**
     * The buttons already exist here because createContentView ran inside the superclass
     * constructor. mActivity is set only afterwards, so it is available from onClick onward.
     */
    public ModifyUserHeadDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    public ModifyUserHeadDialog(Activity context, boolean isUseZoom) {
        super(context);
        mActivity = context;
        // Overwrites the field initializer's true, which has already run by this point.
        this.isUseZoom = isUseZoom;
    }

    public int getModule() {
        return Module;
    }

    public void setModule(int module) {
        Module = module;
    }

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public int getRatioSize() {
		return ratioSize;
	}

	public void setRatioSize(int ratioSize) {
		this.ratioSize = ratioSize;
	}



    @Override
    protected View createContentView() {
        // mCamera and mAlbum have no field initializers, so the values assigned here during the
        // superclass constructor survive.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_modify_userhead, null);
        mCamera = (Button) contentView.findViewById(R.id.btn_from_camera);
        mCamera.setOnClickListener(this);
        mAlbum = (Button) contentView.findViewById(R.id.btn_from_album);
        mAlbum.setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The dialog closes even if launching the picker failed; openCamera shows a toast
            // and openAlbum only prints the exception.
            case R.id.btn_from_camera:
                openCamera();
                dismiss();
                break;
            case R.id.btn_from_album:
                openAlbum();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    private void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定调用相机拍照后照片的存储路径
            String fileName = CAMERA_TEMP_PATH;
            // The camera app writes the photo to this content Uri rather than returning it in the
            // result intent.
            uri = FileProvider7.getUriOfPath(mActivity, fileName);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mActivity.startActivityForResult(cameraIntent, CODE_CAMERA);
        } catch (Exception e) {
            // Any exception, such as no app able to take the intent, is caught here instead of
            // escaping the click.
            e.printStackTrace();
            Toast.makeText(mActivity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAlbum() {
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK);
            // Limits the picker to any image MIME type; the chosen item's Uri comes back as the
            // result intent's data.
            albumIntent.setType("image/*");
            mActivity.startActivityForResult(albumIntent, CODE_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
