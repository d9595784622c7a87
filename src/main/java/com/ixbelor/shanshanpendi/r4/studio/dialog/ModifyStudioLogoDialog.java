/*
 * Inflates three buttons whose single click handler launches the camera or the gallery from the
 * owning Activity and then dismisses the dialog; the chosen image is returned to that Activity,
 * not to the dialog. Camera shots are written to one fixed cache file instead of being returned in
 * the result intent.
 */
package com.ixbelor.shanshanpendi.r4.studio.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.ui.dialog.AbsDialog;
import com.ixbelor.shanshanpendi.utils.FileProvider7;
import com.vallalix.ble.R;

/**
 * 选择头像/logo 图片的底部对话框：拍照或从相册选取。结果交给宿主 Activity 的 onActivityResult，
 * 请求码与 StudioCreateUsersActivity.CODE_ALBUM / CODE_CAMERA 相同。
 */
public class ModifyStudioLogoDialog extends AbsDialog implements View.OnClickListener {

    public final static int CODE_ALBUM = 0x21;
    public final static int CODE_CAMERA = 0x22;
    /**
     * 拍照图片的临时保存路径
     */
    public static String CAMERA_TEMP_PATH = FolderManager.IMAGE_CACHE_FOLDER + "studio_logo_temp.png";

    private Activity mActivity;

    public ModifyStudioLogoDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_modify_userhead, null);
        contentView.findViewById(R.id.btn_from_camera).setOnClickListener(this);
        contentView.findViewById(R.id.btn_from_album).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_from_camera) {
            openCamera();
        } else if (id == R.id.btn_from_album) {
            openAlbum();
        }
        // Runs for every button, so cancel only dismisses, and the dialog also closes when a
        // launch failed.
        dismiss();
    }

    private void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo is written to CAMERA_TEMP_PATH through a content Uri from FileProvider7,
            // so each capture overwrites the previous temporary file.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriOfPath(mActivity, CAMERA_TEMP_PATH));
            mActivity.startActivityForResult(cameraIntent, CODE_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAlbum() {
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK);
            albumIntent.setType("image/*");
            mActivity.startActivityForResult(albumIntent, CODE_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
