/*
 * Lets the user drag small electrode icons over a swipeable body background picture, crop that
 * area into JPEG snapshots, and return the edited WorkOutModule to the caller. onCreate reads the
 * module, and initView rebuilds preview cells from its Portrait fields. initView also posts
 * LOAD_BODY_IMG, which fetches the background URL list off the UI thread and then builds the
 * flipper pages in addBodyView. After a short delay, showChooseElecView turns the configured
 * electrode types into icons through createView, and every icon's tag is kept in list. A crop
 * hides the icons inside the flipper, records where they were in a BodyElectrodePic, and adds a
 * preview cell; deleting a cell brings hidden icons back. btn_save writes the cells back into the
 * module and finishes with RESULT_OK.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.r4.studio.adapter.ElectrodeAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.BodyElectrodePic;
import com.ixbelor.shanshanpendi.r4.studio.entity.GalleryModule;
import com.ixbelor.shanshanpendi.r4.studio.entity.ImageInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.TagWithImageInfo;
import com.ixbelor.shanshanpendi.r4.util.BodyElectrodePicUtils;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGallery;
import com.ixbelor.shanshanpendi.utils.AnimationTool;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.ortiz.touchview.TouchImageView;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.WorkOutModule;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener and the touch listener for its own views, so every button and
 * every dragged electrode icon routes into onClick or onTouch.
 */
public class ActivityElectrode extends BaseTitleFragmentActivity implements View.OnClickListener, View.OnTouchListener{
    private ImageView imageView10;
    private ImageView imageView11;
    private ImageView iv_target_del;
    private LinearLayout electrode_view;
    private FrameLayout mElectrodeViewRoot ;
    /**
     * One code serves both handlers: handleBackgroundMessage fetches the parameter, then posts the
     * same code to handleUiMessage, which builds the pages.
     */
    private static final int LOAD_BODY_IMG = 300000;

    private LinearLayout ll_preview_layout;
    private ImageView btn_left;
    private ImageView btn_right;
    private TextView txtImageIndex;
    private Button btn_rotate_right;
    private Button btn_rotate_left;
    private LinearLayout layout_opt;
    private int targerCount = 4;
    /**
     * Only read by onCreate; the delayed icon setup runs only while this is zero.
     */
    private int statusBarHeight;
    /**
     * Summed from each preview's ViewDerp in createShowView.
     */
    private int fjCount;
    private int zjCount;

    /**
     * Holds the exact object set as each icon's tag, in creation order, so
     * findViewWithTag(list.get(i)) finds that icon. Entries are only ever added here, so after
     * icons are removed from the root the lookup returns null and callers skip them.
     */
    private List<TagWithImageInfo> list = new ArrayList<>(); //所有的view集合
    private View btn_data_save,btn_data_save1,btn_crop_body;
    private View btn_data_tips;
    private View chooseView;
    /**
     * Goes up once per snapshot and once per deleted preview; any value above zero makes the back
     * button ask whether to save first.
     */
    private int changeCount;
    /**
     * Changed in place by initView and btn_save, then sent back as the "data" result extra.
     */
    private WorkOutModule data;  //传入的一个实体,一个是用来记录数量，另一个用来接收数据
    /**
     * Request code for the gallery pick started by fromPhoto and checked in onActivityResult.
     */
    private static final int SELECT_PICTURE = 10008;
    /**
     * Set when a chooser tap makes an item's checked state differ from its membership in
     * selectImages; cleared each time the chooser opens. Once set it stays set, even if the same
     * item is tapped back.
     */
    private boolean ischange = false;
    /**
     * Keyed by adapter position. initView starts it as a LinkedHashMap, but onCreate and
     * selectCheckedImages replace or refill it, and btn_save reads its values in map order to set
     * imgtype1 and imgtype2.
     */
    private Map<Integer, ImageInfo> selectImages;
    private ElectrodeAdapter electrodeAdapter;
    private LinearLayout layoutChooseElec;
    private ViewFlipper view_filpper;
    private GridView gridViewElectrode;
    private Button btn_choose_tie;
    /**
     * Type codes of every accepted chooser tap since the chooser was last opened; btn_cancel
     * toggles each one back.
     */
    private List<String> cancelList;
    private int viewY;
    private int viewX;
    private float startx = 0;
    private float starty = 0;
    private TouchImageView touchView,touchView1,touchView2,touchView3,touchView4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_electrode);
        // initView dereferences this module right away, so the activity has to be started with an
        // intent carrying the "data" extra, as newInstance builds.
        data = (WorkOutModule) getIntent().getSerializableExtra("data");
        initView();
        // createView positions icons from getBottom/getTop/getLeft of laid-out views, which read
        // zero before the first layout pass; the 400 ms delay lets layout finish first.
        if(statusBarHeight== 0) {
            view_filpper.postDelayed(()-> {
                // Created lazily here; opening the chooser later makes a fresh adapter and
                // replaces this one.
                if (electrodeAdapter == null) {
                    electrodeAdapter = new ElectrodeAdapter(this);
                }
                if (selectImages == null) {
                    selectImages = new HashMap<>();
                }
                //只显示配置的电极片
                selectImages = electrodeAdapter.setDefault(data.getImgtype1(), data.getImgtype2());
                showChooseElecView(selectImages.size(),selectImages.values());
            }, 400);
        }
    }

    public static Intent newInstance(WorkOutModule data){
        // Built from the application context and carries the module under the "data" key that
        // onCreate reads.
        Intent i = new Intent(VallaLixApplication.getInstance(),ActivityElectrode.class);
        i.putExtra("data", data);
        return i;
    }

    private void initView() {

        setCommonTitle("电极片贴片位置编辑");
        imageView10 = findViewById(R.id.imageView10);
        imageView11 = findViewById(R.id.imageView11);
        iv_target_del = findViewById(R.id.iv_target_del);
        electrode_view = findViewById(R.id.electrode_view);
        mElectrodeViewRoot = findViewById(R.id.electrode_view_root);
        layoutChooseElec = findViewById(R.id.layout_choose_elec);
        selectImages = new LinkedHashMap<>();

        btn_data_save = findViewById(R.id.btn_data_save);
        btn_data_save1 = findViewById(R.id.btn_data_save1);
        view_filpper = findViewById(R.id.view_filpper);
        ll_preview_layout = findViewById(R.id.ll_preview_layout);
        btn_choose_tie = findViewById(R.id.btn_choose_tie);
        btn_crop_body = findViewById(R.id.btn_crop_body);
        btn_left = findViewById(R.id.btn_left);
        txtImageIndex = findViewById(R.id.txt_image_index);
        btn_left.setColorFilter(getResources().getColor(R.color.white));
        btn_left.setOnClickListener(this);
        btn_right = findViewById(R.id.btn_right);
        btn_right.setColorFilter(getResources().getColor(R.color.white));
        btn_data_tips = findViewById(R.id.btn_data_tips);
        btn_data_tips.setOnClickListener(this);
        btn_data_save.setOnClickListener(this);
        btn_data_save1.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_crop_body.setOnClickListener(this);

        btn_choose_tie.setOnClickListener(this);
        // The same steps run for each of the four portrait slots: a non-empty path gets a
        // "PortraitN" ViewDerp if none exists, then a preview cell. Empty slots add no cell, so
        // cells pack together; for example, portraits 1 and 3 give cells 0 and 1, which btn_save
        // later writes as Portrait1 and Portrait2.
        if (!TextUtils.isEmpty(data.getPortrait1())) {
            if(!data.getViewInfo().containsKey("Portrait1")) {
                // Zero front and back counts, so deleting a preview rebuilt from saved data
                // restores no icons.
                WorkOutModule.ViewDerp viewDerp = new WorkOutModule.ViewDerp(0,0,data.getPortrait1());
                viewDerp.setBodyModelImage(BodyElectrodePicUtils.
                        getBodyModelImage(data.getBodyModelImageJsonList(),1));
                data.getViewInfo().put("Portrait1", viewDerp );
            }
            createShowView(true, data.getPortrait1(),(WorkOutModule.ViewDerp) data.getViewInfo().get("Portrait1"));
        }
        if (!TextUtils.isEmpty(data.getPortrait2())) {
            if(!data.getViewInfo().containsKey("Portrait2")) {
                WorkOutModule.ViewDerp viewDerp = new WorkOutModule.ViewDerp(0,0,data.getPortrait2());
                viewDerp.setBodyModelImage(BodyElectrodePicUtils.
                        getBodyModelImage(data.getBodyModelImageJsonList(),2));
                data.getViewInfo().put("Portrait2", viewDerp );
            }
            createShowView(true, data.getPortrait2(),(WorkOutModule.ViewDerp) data.getViewInfo().get("Portrait2"));
        }
        if (!TextUtils.isEmpty(data.getPortrait3())) {
            if(!data.getViewInfo().containsKey("Portrait3")) {
                WorkOutModule.ViewDerp viewDerp = new WorkOutModule.ViewDerp(0,0,data.getPortrait3());
                viewDerp.setBodyModelImage(BodyElectrodePicUtils.
                        getBodyModelImage(data.getBodyModelImageJsonList(),3));
                data.getViewInfo().put("Portrait3", viewDerp );
            }
            createShowView(true, data.getPortrait3(),(WorkOutModule.ViewDerp) data.getViewInfo().get("Portrait3"));
        }
        if (!TextUtils.isEmpty(data.getPortrait4())) {
            if(!data.getViewInfo().containsKey("Portrait4")) {
                WorkOutModule.ViewDerp viewDerp = new WorkOutModule.ViewDerp(0,0,data.getPortrait4());
                viewDerp.setBodyModelImage(BodyElectrodePicUtils.
                        getBodyModelImage(data.getBodyModelImageJsonList(),4));
                data.getViewInfo().put("Portrait4", viewDerp );
            }
            createShowView(true, data.getPortrait4(),(WorkOutModule.ViewDerp) data.getViewInfo().get("Portrait4"));
        }

        // The save button is built in code and placed in the title bar. Its id R.id.btn_save is
        // what onBackBtnClick looks up to fire a save.
        Button btn_save = new Button(this);
        btn_save.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        btn_save.setBackgroundResource(R.drawable.selector_button_bg);
        btn_save.setText(getResources().getText(R.string.lab_btn_save));
        btn_save.setTextColor(getResources().getColor(R.color.white));
        btn_save.setId(R.id.btn_save);
        btn_save.setOnClickListener(this);
        setRightLayout(btn_save);

        btn_rotate_right = findViewById(R.id.btn_rotate_right);
        btn_rotate_left = findViewById(R.id.btn_rotate_left);
        layout_opt = findViewById(R.id.layout_opt);
        btn_rotate_right.setOnClickListener(this);
        btn_rotate_left.setOnClickListener(this);

        // Starts the background fetch of the body image list; it ends in addBodyView on the UI
        // thread.
        sendEmptyBackgroundMessage(LOAD_BODY_IMG);
    }

    /**
     * Adds one 30dp icon to mElectrodeViewRoot. front picks the placeholder colour, the image
     * side, the row and the tag prefix; i is the slot along that row. The icon's tag is registered
     * in list, and the view is returned.
     */
    private View createView(boolean front, int i,int visibility, ImageInfo info){
        ImageView view = new ImageView(this);
        int width = AppUtil.dip2px(this,30);
        int height = AppUtil.dip2px(this,30);

        int viewY  = 0;
        int viewX = 0;

        // With no ImageInfo the icon is a flat square: accent colour for front, green otherwise.
        if(info == null){
            view.setLayoutParams(new ViewGroup.LayoutParams(width,height));
            view.setBackgroundResource(front ? R.color.accent : R.color.progress_horizontal_green);
        }else{
            view.setLayoutParams(new ViewGroup.LayoutParams(width,height));
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LogUtils.i("imageInfo.isRotate():"+info.isRotate());
                // The selected flag copies info.isRotate(); onTouch shows the rotate panel only
                // for selected icons.
                view.setSelected(info.isRotate());
                int finalWidth = width;
                int finalHeight = height;
                // Loads the full-size bitmap asynchronously and then scales it by getEqualScale to
                // fit the 30dp box. Front icons use ImageResMiniId2, others use ImageResMiniId, so
                // the picture shows up after the view is already on screen.
                Glide.with(VallaLixApplication.getInstance()).load(front ? info.getImageResMiniId2(): info.getImageResMiniId()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        float scale = BodyElectrodePicUtils.getEqualScale(resource, finalWidth, finalHeight);
                        view.setImageBitmap(BodyElectrodePicUtils.scaleBitmap(resource, scale));
                    }
                });
        }
        // Y is the bottom of the flipper's parent plus the row image's top. X steps by
        // imageView10's width plus 20 px per slot. For example, with left 40, width 50 and i 2: 40
        // + 100 + 40 = 180.
        if(front){
            viewY = ((RelativeLayout)view_filpper.getParent()).getBottom()+imageView10.getTop();
            viewX = imageView10.getLeft()+imageView10.getWidth()*i+i*20;
        }else {
            viewY = ((RelativeLayout)view_filpper.getParent()).getBottom()+imageView11.getTop();
            viewX = ((View)imageView11.getParent()).getLeft()+imageView11.getLeft()+imageView10.getWidth()*i+i*20;
        }

        LogUtils.i("viewX= "+viewX+", viewY="+viewY+" width="+view.getWidth()+" height="+view.getHeight());

        // Placed by translation rather than layout params. The starting "x,y" is kept in the
        // content description so that deleting a preview can send the icon back to this spot.
        view.setTranslationX(viewX);
        view.setTranslationY(viewY);
        String tag = "";
        if(front){
            // Random eight-letter suffix; the "zj_" or "fj_" prefix is what later code counts by.
            tag = "zj_"+getRandomString(8);
        }else{
            tag = "fj_"+getRandomString(8);
        }
        view.setTag(new TagWithImageInfo(tag,info));
        view.setContentDescription(viewX+","+viewY);
        view.setVisibility(visibility);
        view.setOnTouchListener(this);
        mElectrodeViewRoot.addView(view);

        // Stores the same object that was set as the tag, not a copy, which is what lets
        // findViewWithTag match it later.
        list.add((TagWithImageInfo) view.getTag());
        return view;
    }

    private void addBodyView(){
        // Posted to the flipper so it runs after pending layout, when
        // getNewWidthAndHeightOfViewFlipper can read a measured size.
        view_filpper.post(() -> {
            int[] whOfViewFlipper = BodyElectrodePicUtils.getNewWidthAndHeightOfViewFlipper(view_filpper);
            //重设view_flipper大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_filpper.getLayoutParams();
            layoutParams.width = whOfViewFlipper[0];
            layoutParams.height = whOfViewFlipper[1];
            view_filpper.setLayoutParams(layoutParams);

            // A comma-separated URL list stored by handleBackgroundMessage; one TouchImageView
            // page with a placeholder is added per entry. An empty value adds no pages and leaves
            // the page counter untouched.
            String img = GlobalInfoHelper.getInstance().getValue("background_img_4_electrode_sheet_new");
            if(!TextUtils.isEmpty(img)){

                String[] split = img.split(",");

                for(int i = 0 ; i < split.length ; i ++ ){
                    TouchImageView imageView = (TouchImageView) LayoutInflater.from(this).inflate(R.layout.flipper_item, null);
                    imageView.setImageResource(R.mipmap.ic_no_pic_kuan);
                    view_filpper.addView(imageView);
                }
                // index+1 is added as a number before the string join, so index 0 with three URLs
                // reads "1/3".
                txtImageIndex.setText(index+1 + "/" + split.length);
            }

            //延时加载网络图片
            mUiHandler.postDelayed(() -> {

                // The key is read again here; URL i, trimmed, goes into page i added above, half a
                // second after the placeholders.
                String img1 = GlobalInfoHelper.getInstance().getValue("background_img_4_electrode_sheet_new");
                if (!TextUtils.isEmpty(img1)) {
                    String[] split = img1.split(",");
                    for (int i = 0; i < split.length; i++) {
                        LogUtils.w(split[i]);
                        Glide.with(VallaLixApplication.getInstance()).load(split[i].trim()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).
                                into((ImageView) view_filpper.getChildAt(i));
                    }
                }
            }, 500);

        });
    }

    /**
     * Drags electrode icons. Down records the start point and the window location of the delete
     * target, and returns true so the later events arrive. Move follows the raw finger position.
     * Up picks or clears the icon chosen for rotation.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startx = event.getRawX();
                starty = event.getRawY();
                iv_target_del.getLocationInWindow(location);
                return true;

            case MotionEvent.ACTION_MOVE:
                float x1 = event.getRawX();
                float y1 = event.getRawY();
                x1 = event.getRawX();
                y1 = event.getRawY();
                // Puts the finger three quarters of the way into the icon: for a 60 px icon, X
                // becomes rawX minus 45.
                v.setX(event.getRawX()-(int)(v.getWidth()*0.75));
                v.setY(event.getRawY()-(int)(v.getHeight()*0.75));
                break;

            case MotionEvent.ACTION_UP:
                LogUtils.i("select : " + v.isSelected());
                Boolean selected = v.isSelected();
                if(selected == null){
                    selected = false;
                }
                // Only icons whose selected flag came from isRotate become chooseView. They get a
                // highlight and the rotate panel, and the previous choice loses its highlight.
                if(selected){
                    if(chooseView != null){
                        chooseView.setBackgroundResource(R.color.transparent);
                    }

                    layout_opt.setVisibility(View.VISIBLE);
                    chooseView = v;
                    v.setBackgroundResource(R.drawable.view_select_state);
                }else{
                    layout_opt.setVisibility(View.GONE);
                    if(chooseView != null){
                        chooseView.setBackgroundResource(R.color.transparent);
                    }
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * nextInt(9) + 97 gives char codes 97 to 105, so every character is one of the nine letters
     * 'a' to 'i'. Length 8 gives 9^8, about 43 million, icon tags; length 15 is used for snapshot
     * file names.
     */
    public static String getRandomString(int length){ //生成length位随机字符串
        Random random = new Random();
        char[] arr1 = new char[length];
        for(int i = 0 ; i < length ; i++){
            arr1[i] = (char)(random.nextInt(9)+97);
        }
        return new String(arr1);
    }

    @Override
    protected void onBackBtnClick() {
        // With unsaved changes a dialog offers two paths: one sets RESULT_CANCELED and leaves, the
        // other fires the title bar save button through onClick.
        if(changeCount > 0){
            showConfirmDialog("提示", "电极片截图已经修改，是否保存",
                    "否", "是", ()->{
                        setResult(RESULT_CANCELED);
                        super.onBackBtnClick();
                    }, ()->{
                        onClick(mLayoutCommonTitleBar.findViewById(R.id.btn_save));
                    });
        }else{
            setResult(RESULT_CANCELED);
            super.onBackBtnClick();
        }

    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same unsaved-change check.
        onBackBtnClick();
    }

    /**
     * Blocks overlapping snapshots: it is set before cropping, cleared at once on failure, and
     * cleared 500 ms after success.
     */
    private boolean isrun = false;
    private int[] location = new int[2];
    /**
     * Current flipper page, kept in step only by the left and right buttons;
     * saveDataOfBodyElectrodePic reads getDisplayedChild instead.
     */
    private int index = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_tie:
                // The chooser panel starts at screen height and slides up to a 100dp offset over
                // 600 ms.
                layoutChooseElec.setVisibility(View.VISIBLE);
                final int screenHeight = AppUtil.getDeviceHeightDP(this);
                layoutChooseElec.setTranslationY(screenHeight);
                ObjectAnimator.ofFloat(layoutChooseElec, "translationY", AppUtil.dip2px(this,100))
                        .setDuration(600)
                        .start();
                // The grid, its buttons and a new adapter are wired up only on the first open.
                // setDefault then pre-checks the module's two electrode types.
                if(gridViewElectrode == null) {
                    gridViewElectrode = findViewById(R.id.gridView_electrode);
                    findViewById(R.id.btn_cancel).setOnClickListener(this);
                    findViewById(R.id.btn_dialog_sure).setOnClickListener(this);
                    // Allows at most two checked items. For example, with two checked, tapping an
                    // unchecked one is refused with a toast, while tapping a checked one is
                    // allowed and unchecks it.
                    gridViewElectrode.setOnItemClickListener((parent,view1,pos,id)->{
                        //最多选两个
                        boolean select = !electrodeAdapter.getImageInfoList().get(pos).isCheck();
                        int t = 0;
                        for(int i = 0 ; i < electrodeAdapter.getImageInfoList().size();i++){
                            if(electrodeAdapter.getImageInfoList().get(i).isCheck()){
                                t++;
                            }
                        }
                        if(select && t == 2){
                            showToast("最多只能选择两种电极片");
                            return;
                        }
                        if(cancelList == null){
                            cancelList = new ArrayList<>();
                        }
                        // Every accepted tap is logged, even repeats. Cancel toggles once per
                        // entry, so an item tapped twice comes back to its starting state.
                        cancelList.add(electrodeAdapter.getImageInfoList().get(pos).getImageTypeCode());
                        if (select) {
                            if (!selectImages.containsKey(pos)) {
                                ischange = true;
                            }
                        } else {
                            if (selectImages.containsKey(pos)) {
                                ischange = true;
                            }
                        }
                        electrodeAdapter.getImageInfoList().get(pos).setCheck(!electrodeAdapter.getImageInfoList().get(pos).isCheck());
                        electrodeAdapter.notifyDataSetChanged();
                    });
                    electrodeAdapter = new ElectrodeAdapter(this);
                    gridViewElectrode.setAdapter(electrodeAdapter);
                    electrodeAdapter.setDefault(data.getImgtype1(),data.getImgtype2());
                }
                layoutChooseElec.bringToFront();
                // Each opening starts a new session: the change flag and the cancel log are reset,
                // so cancel undoes only this session's taps.
                ischange = false;
                if(cancelList != null){
                    cancelList.clear();
                }
                break;
            // Crop and plain save share this path, and both stop once four preview cells exist.
            // The region is the flipper's bounds pushed down by the title bar's bottom edge. It is
            // given as left, right, top, bottom, in the coordinates findTouchView and corpView
            // use.
            case R.id.btn_crop_body:
            case R.id.btn_data_save:
                if (ll_preview_layout.getChildCount() >= 4) {
                    ToastUtils.showShort("最多只可编辑四张图片");
                    return;
                }
                LogUtils.i("isrun:"+isrun);
                layout_opt.setVisibility(View.GONE);
                if(chooseView != null){
                    chooseView.setBackgroundResource(R.color.transparent);
                }
                if(isrun){
                    return;
                }
                isrun = true;
                LogUtils.i("isrun:"+isrun);
                int x =  (view_filpper.getLeft() );
                int y =  (mLayoutCommonTitleBar.getBottom()  +  view_filpper.getTop() );
                int width =  view_filpper.getRight() ;
                int height =  (mLayoutCommonTitleBar.getBottom()  +  view_filpper.getBottom() );
                List<View> views = findTouchView(x,width,y,height);

                boolean needCps = false;
                // With no visible icon inside the region nothing is captured; isrun is released so
                // the user can try again.
                if (views.size() == 0) {
                    ToastUtils.showShort("请把电极片移动到正确的部位！");
                    isrun = false;
                    ((View)v.getParent()).setVisibility(View.VISIBLE);
                    LogUtils.i("isrun:"+isrun);
                    return;
                }

                ((View)v.getParent()).setVisibility(View.INVISIBLE);
                btn_left.setVisibility(View.INVISIBLE);
                btn_right.setVisibility(View.INVISIBLE);
                btn_data_tips.setVisibility(View.INVISIBLE);
                String path = corpView(getRandomString(15),x,width,y,height);
                // Plain save also copies the JPEG to the system gallery; crop keeps it only in the
                // cache directory.
                if(v.getId() != R.id.btn_crop_body && !TextUtils.isEmpty(path)) {
                    AppUtil.saveImageToGallery(this,path);
                }
                btn_left.setVisibility(View.VISIBLE);
                btn_data_tips.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.VISIBLE);
                ((View)v.getParent()).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShort("图片保存失败！");
                    isrun = false;
                    return;
                }
                if(v.getId() != R.id.btn_crop_body) {
                    ToastUtils.showShort("图片已保存到系统相册！");
                }else{
                    // Hides the captured icons and counts them by prefix first, then records their
                    // positions, sizes and rotations, then adds the preview cell carrying both.
                    WorkOutModule.ViewDerp viewDerp = delTouchView(views,path);
                    BodyElectrodePic body1 = saveDataOfBodyElectrodePic(views);
                    viewDerp.setBodyModelImage(body1);
                    createShowView(needCps,path,viewDerp);
                    ToastUtils.showShort("图片保存成功！");
                }

                // isrun is cleared only after 500 ms, so a quick second tap is ignored.
                mUiHandler.postDelayed(()->{isrun = false;},500);

                LogUtils.i("isrun:"+isrun);
                // Counts plain saves as well as crops, so either one triggers the unsaved-changes
                // prompt.
                changeCount++;
                break;
            case R.id.btn_dialog_sure:
                if(ll_preview_layout.getChildCount() > 0) {
                    // Confirming rewrites selectImages from the checked items and runs
                    // rechooseElec, which deletes the previews.
                    if (ischange) {
                        ECAlertDialog.buildAlert(this, "你已修改电极片，将清空已设置的人体贴片图？",
                                (dialog, which) -> {
                                    selectCheckedImages();
                                    rechooseElec();
                                }).show();
                        return;
                    }
                    // With previews present and no change in the chooser, the panel just slides
                    // down and is hidden when the animation ends; icons and previews stay as they
                    // are.
                    final int screenHeight1 = AppUtil.getDeviceHeightDP(getApplicationContext());
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(layoutChooseElec, "translationY", screenHeight1)
                            .setDuration(600);
                    animator1.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    layoutChooseElec.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                    animator1.start();
                }else{
                    // With no previews, selectImages is rebuilt only when something changed, but
                    // rechooseElec always runs and recreates the icons from it.
                    if (ischange) {
                        selectCheckedImages();
                    }
                    rechooseElec();
                }
                break;
            case R.id.btn_cancel: {
                // Flips each logged type code back, matching codes ignoring case. For example,
                // taps on A then B flip both back; two taps on A flip A twice.
                if(cancelList != null && !cancelList.isEmpty()) {
                    for (int i = 0; i < cancelList.size(); i++) {
                        String code = cancelList.get(i);
                        for (int j = 0; j < electrodeAdapter.getImageInfoList().size(); j++) {
                            if (electrodeAdapter.getImageInfoList().get(j).getImageTypeCode().equalsIgnoreCase(code)) {
                                electrodeAdapter.getImageInfoList().get(j).setCheck(!electrodeAdapter.getImageInfoList().get(j).isCheck());
                            }
                        }
                    }
                    electrodeAdapter.notifyDataSetChanged();
                }
                // Slides the panel back below the screen and hides it when the slide ends.
                final int screenHeight2 = AppUtil.getDeviceHeightDP(this);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(layoutChooseElec, "translationY", screenHeight2)
                        .setDuration(600);
                animator2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                layoutChooseElec.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                animator2.start();
                break;
            }
            case R.id.btn_data_save1:
                // Lets the user replace the current flipper page with a gallery image; the result
                // arrives in onActivityResult.
                fromPhoto();
                break;
            case R.id.btn_data_tips: {
                Intent intent = new Intent(this, ProtocolViewActivity.class);
                // The guide page address is a fixed URL prefix followed by a fixed page name.
                intent.putExtra("protocolcode", UrlManager.V4_1_3_SHARE_URL_WX_ARTICLE_VIEWBYID +
                        "edit_image_guide_intelligent_scheme");
                intent.putExtra("title", "治疗计划设置贴片图的指引");
                startActivity(intent);
                break;
            }
            case R.id.btn_left:
                view_filpper.setInAnimation(this, R.anim.common_slide_left_in);
                view_filpper.setOutAnimation(this, R.anim.common_slide_right_out);
                // Stops at page 0 with a toast. For example, on three pages index runs from 0 to
                // 2, and the counter shows index+1 over the page count.
                if (index > 0) {
                    index--;
                    view_filpper.showPrevious();
                    txtImageIndex.setText((index+1) + "/"
                            + view_filpper.getChildCount());
                } else {
                    ToastUtils.showShort("已经是第一个了");
                }
                break;
            case R.id.btn_right:
                view_filpper.setInAnimation(this, R.anim.common_slide_right_in);
                view_filpper.setOutAnimation(this, R.anim.common_slide_left_out);
                if (index< view_filpper.getChildCount() - 1){
                    index++;
                    view_filpper.showNext();
                    txtImageIndex.setText((index+1) + "/" + view_filpper.getChildCount());
                } else {
                    ToastUtils.showShort("已经是最后一个了");
                }
                break;
            case R.id.btn_rotate_left:
                // Turns the chosen icon by 45 degrees per tap through AnimationTool; with no icon
                // chosen nothing happens.
                if(chooseView != null){
                    AnimationTool.setRotateAnimation(chooseView, -45f);
                }
                break;
            case R.id.btn_rotate_right:
                if(chooseView != null){
                    AnimationTool.setRotateAnimation(chooseView, 45f);
                }
                break;

            // Any id not matched above is treated as a preview's delete icon, whose listener and
            // ViewDerp tag come from createShowView. The cell is removed and hidden icons are made
            // visible again.
            default:
                //删除截图，恢复其中的电极片
                WorkOutModule.ViewDerp tag = (WorkOutModule.ViewDerp) v.getTag();
                View parent = ((View) v.getParent());
                ll_preview_layout.removeView((View) v.getParent());
                FrameLayout my_layout = mElectrodeViewRoot;
                List<Integer> position = new ArrayList<>();
                int zCount = 0;
                int fCount = 0;
                // Walks list in creation order and restores up to getZj hidden "zj_" icons and
                // getFj hidden "fj_" icons, moving each back to its home position. For example,
                // with zj 2, fj 1 and hidden zj_a, zj_b, zj_c, fj_d, the icons zj_a, zj_b and fj_d
                // come back.
                for(int i = 0 ; i < list.size() ; i ++){
                    View view = my_layout.findViewWithTag(list.get(i));
                    if(view != null &&  view.getVisibility() == View.GONE){
                        if(list.get(i).getTag().startsWith("zj_")){
                            if(zCount < tag.getZj()) {
                                zCount++;
                                String[] split = view.getContentDescription().toString().split(",");
                                view.setTranslationX(Float.parseFloat(split[0]));
                                view.setTranslationY(Float.parseFloat(split[1]));
                                view.setVisibility(View.VISIBLE);
                                position.add(i);
                            }
                        }else if(list.get(i).getTag().startsWith("fj_")){
                            if(fCount < tag.getFj()) {
                                fCount++;
                                String[] split = view.getContentDescription().toString().split(",");
                                view.setTranslationX(Float.parseFloat(split[0]));
                                view.setTranslationY(Float.parseFloat(split[1]));
                                view.setVisibility(View.VISIBLE);
                                position.add(i);
                            }
                        }
                    }
                }
                changeCount ++ ;
                break;
            case R.id.btn_save: {
                int childCount = ll_preview_layout.getChildCount();
                // Saving needs at least one preview cell; otherwise a toast explains how to take
                // one.
                if (childCount == 0) {
                    ToastUtils.showShort("请先至少截取一张贴片设置图，点击相机按钮可截取贴片设置图");
                    return;
                }
                // Both collections are cleared and rebuilt from the cells in display order. Cell i
                // becomes Portrait(i+1), its viewInfo entry, and a body record with seq i+1.
                data.getViewInfo().clear();
                data.getBodyModelImageJsonList().clear();
                for (int i = 0; i < childCount; i++) {
                    ViewGroup iv = (ViewGroup) ll_preview_layout.getChildAt(i);


                    WorkOutModule.ViewDerp tag1 = (WorkOutModule.ViewDerp)((View)iv.getChildAt(1)).getTag();
                    // The path is either a snapshot file path or the portrait URL the cell was
                    // built from.
                    setFiledValue(i, tag1.getPath());
                    data.getViewInfo().put("Portrait"+(i+1), tag1);

                    // Cells without a body record still fill their portrait slot but add nothing
                    // to the body list.
                    if(tag1.getBodyModelImage() != null){
                        tag1.getBodyModelImage().setSeq(i+1);
                        data.getBodyModelImageJsonList().add(tag1.getBodyModelImage());
                    }
                }
                // Slots after the last cell are set to empty strings. For example, two cells leave
                // Portrait3 and Portrait4 empty.
                for (int i = childCount; i < 4; i++) {
                    setFiledValue(i, "");
                }
                if(selectImages != null){
                    // Two selected types fill imgtype1 and imgtype2 in map order, and one type
                    // fills both. An empty map leaves both as they were.
                    if(selectImages.keySet().size() == 2){
                        ImageInfo[] images = new ImageInfo[2];
                        selectImages.values().toArray(images);
                        data.setImgtype1(images[0].getImageTypeCode());
                        data.setImgtype2(images[1].getImageTypeCode());

                    }else if(selectImages.keySet().size()== 1) {
                        ImageInfo[] images = new ImageInfo[1];
                        selectImages.values().toArray(images);
                        data.setImgtype1(images[0].getImageTypeCode());
                        data.setImgtype2(data.getImgtype1());
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data",data);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    /**
     * Shrinks each side to 90% and re-encodes as JPEG at quality 55 until the data is 500,000
     * bytes or less; each pass keeps about 81% of the pixels. Null input returns null.
     */
    private byte[] imageTraData(byte[] image) {
        if (image == null) {
            return null;
        }
        int maxlen = 500000;// 500KB
        LogUtils.i("imageTraData length1:" + image.length);
        while (image.length > maxlen) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * 0.9),
                    (int) (bitmap.getHeight() * 0.9), true);
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 55, bas);
            image = bas.toByteArray();
        }
        LogUtils.i("imageTraData length2:" + image.length);
        return image;
    }

    /**
     * Crops mElectrodeViewRoot's drawing cache to the rectangle from (startX, startY) to (endX,
     * endY); the end values are coordinates, not sizes. For example, startX 0 and endX 1080 give a
     * width of 1080. The crop is written as JPEG quality 50 to the external cache.
     */
    public String corpView(String name,
                           int startX,int endX,
                           int startY,int endY){
        // 获取图片， 创建位图
        File path = null;
        path = new File(getExternalCacheDir(), name + ".jpg");
        final View view = mElectrodeViewRoot;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                startX,
                startY,
                endX - startX,
                endY - startY,
                null, false);
        // Each exit turns the drawing cache off again. A failed write returns "", which callers
        // treat as failure.
        if (bitmap != null) {
            LogUtils.i("bitmap got!");
            FileOutputStream b = null;
            try {
                b = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, b);

                view.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                view.setDrawingCacheEnabled(false);
                return "";
            } finally {
                try {
                    if (b != null) {
                        b.close();
                        b = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The cropped bitmap is recycled once it has been written, whether or not the
                // write worked.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }else{
            view.setDrawingCacheEnabled(false);
            LogUtils.d("bitmap is NULL!");
            return "";
        }

        try {
            // Returns the canonical path, or the absolute path when resolving it throws.
            return path.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path.getAbsolutePath();
        }
    }

    private void fromPhoto() {

        // Asks any image picker for an item from external storage; SELECT_PICTURE tags the result.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra("android.title", "选择图片");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_PICTURE);
    }


    /**
     * Calls setPortrait(i+1) on the module by reflection, so i runs from 0 to 3. For any other i
     * no such setter exists; the exception is printed and the module is left as it was.
     */
    private void setFiledValue(int i,String path){

        // 拿到该类
        Class<?> clz = data.getClass();

        try {

            // 获取set方法
            Method want = clz.getMethod("setPortrait" + (i+1),String.class);

            // 调用setter方法设值
            want.invoke(data,path);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setImvateV(int i,String path){

        // Reuses existing cell i: shows it, loads a remote URL or a local file into child 0, and
        // points child 1's click at onClick with the current page index as its tag.
        FrameLayout iv = (FrameLayout) ll_preview_layout.getChildAt(i);
        iv.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) iv.getChildAt(0);
        image.setOnClickListener((v)->{
            showQrCode(path);
        });

        if(path.startsWith("http://")||path.startsWith("https://")){
            Glide.with(this).load(path)
                    .override(AppUtil.dip2px(this, 60), AppUtil.dip2px(this, 70))
                    .into(image);
        }else{
            Glide.with(this).load(new File(path))
                    .override(AppUtil.dip2px(this, 60), AppUtil.dip2px(this, 70))
                    .into(image);
        }
        ImageView imageView = (ImageView) iv.getChildAt(1);
        imageView.setTag(index); //保存index
        imageView.setOnClickListener(this);
    }

    /**
     * Hides every captured icon and counts "zj_" and "fj_" prefixes into a new ViewDerp for the
     * snapshot path; icons with neither prefix are hidden but not counted.
     */
    private WorkOutModule.ViewDerp delTouchView(List<View> views, String path){
        int zj = 0;
        int fj = 0;
        for(int i = 0 ; i < views.size() ; i ++){
            String tag = ((TagWithImageInfo) views.get(i).getTag()).getTag();
            views.get(i).setVisibility(View.GONE);
            if(tag.startsWith("zj_")){
                zj++;
            }else if(tag.startsWith("fj_")){
                fj++;
            }
        }
        return new WorkOutModule.ViewDerp(zj,fj,path);
    }

    /**
     * Keeps visible icons whose top-left corner lies strictly inside the rectangle. An icon
     * exactly on an edge is left out, while one whose corner is inside but whose body hangs out is
     * kept.
     */
    private List<View> findTouchView( int startX,int endX,
                                      int startY, int endY){
        List<View> list1 = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            View view = mElectrodeViewRoot.findViewWithTag(list.get(i));


            if(view != null && view.getVisibility() == View.VISIBLE){
                float viewY = view.getY();
                float viewX = view.getX();
                if(startX < viewX && viewX < endX && startY < viewY  && viewY < endY){
                    list1.add(view);
                }
            }
        }
        return list1;
    }

    /**
     * Adds a 60dp preview cell. Child 0 is the image and child 1 is the delete icon; btn_save
     * relies on this order.
     */
    private void createShowView(boolean needCpc, String path, WorkOutModule.ViewDerp derp){

        FrameLayout iv = new FrameLayout(this);
        iv.setLayoutParams(new LinearLayout.LayoutParams(
                AppUtil.dip2px(this, 60),
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A 10 px left margin spaces the 60dp cells apart in the row.
        params.leftMargin = 10;
        image.setLayoutParams(params);
        image.setId(R.id.iv_headimage);
        image.setBackgroundResource(R.color.common_white);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.mipmap.img_camera_no_pictures);
        // Tapping the snapshot opens it full screen in the gallery screen.
        image.setOnClickListener((v)->{
            showQrCode(path);
        });
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams paramsD = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramsD.gravity = Gravity.RIGHT|Gravity.TOP;
        imageView.setLayoutParams(paramsD);
        imageView.setId(R.id.iv_delete);
        imageView.setImageResource(R.mipmap.ic_delete);
        // The delete icon has no case of its own in onClick, so its clicks reach the default
        // branch, which reads this ViewDerp tag.
        imageView.setOnClickListener(this);
        imageView.setTag(derp);
        zjCount+=derp.getZj();
        fjCount+=derp.getFj();
        //Glide
        if(path.startsWith("http://")||path.startsWith("https://")){
            Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(AppUtil.dip2px(this, 60), AppUtil.dip2px(this, 70))
                    .placeholder(R.drawable.img_camera_no_pictures)
                    .into(image);
        }else{
            Glide.with(this).load(new File(path))
                    .override(AppUtil.dip2px(this, 60), AppUtil.dip2px(this, 70))
                    .placeholder(R.drawable.img_camera_no_pictures)
                    .into(image);
        }
        iv.addView(image);
        iv.addView(imageView);
        ll_preview_layout.addView(iv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is handled; a cancel or any other request code is
        // ignored.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            if (null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Turns the picked content URI into a file path through the DATA column; no
                // cursor, no row or no column leaves the path null, and the pick is dropped.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            picturePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (picturePath == null) {
                    return;
                }
                // 获取所选的位图并把它设置为触摸图像
                ((TouchImageView) view_filpper.getCurrentView())
                        .setImageBitmap(BitmapFactory.decodeFile(picturePath));
            }
        }
    }

    /**
     * Builds two lists of icons from the chosen electrode types; only a size of 1 or 2 adds
     * anything. With one type, each list gets one icon if its electrode count is 1, or two if it
     * is 2. With two types, the first goes to zjList and the second to fjList, doubled when the
     * count is 2.
     */
    private void showChooseElecView(int size, Collection<ImageInfo> c){
        List<ImageInfo> zjList = new ArrayList<>();
        List<ImageInfo> fjList = new ArrayList<>();
        ImageInfo[] images = new ImageInfo[size];
        c.toArray(images);
        for(int i = 0 ; i< size ;i++){
            ImageInfo imageInfo = images[i];
            if(size == 1){
                if(imageInfo.getElectrodeCount() == 1){
                    zjList.add(imageInfo);
                    fjList.add(imageInfo);
                }else if(imageInfo.getElectrodeCount() == 2){
                    // For this type code, copies are made through a JSON round trip, and one
                    // side's mini image is copied over the other's. Each list then shows one icon
                    // with ImageResMiniId and one with ImageResMiniId2. If parsing throws, the
                    // copy keeps only the field set below.
                    if("c1770".equalsIgnoreCase(imageInfo.getImageTypeCode())){
                        ImageInfo imageInfo1 = new ImageInfo();
                        ImageInfo imageInfo2 = new ImageInfo();
                        try {
                            JsonUtil.doObjToEntity(imageInfo1, new JSONObject(JsonUtil.toJson(imageInfo)));
                            JsonUtil.doObjToEntity(imageInfo2, new JSONObject(JsonUtil.toJson(imageInfo)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        imageInfo1.setImageResMiniId(imageInfo1.getImageResMiniId2());
                        imageInfo2.setImageResMiniId2(imageInfo.getImageResMiniId());
                        zjList.add(imageInfo);
                        zjList.add(imageInfo1);
                        fjList.add(imageInfo2);
                        fjList.add(imageInfo);
                    }else {
                        zjList.add(imageInfo);
                        zjList.add(imageInfo);
                        fjList.add(imageInfo);
                        fjList.add(imageInfo);
                    }
                }
                continue;

            }else if(size == 2){
                if (imageInfo.getElectrodeCount() == 1) {
                    if(i == 0){
                        zjList.add(imageInfo);
                    }else{
                        fjList.add(imageInfo);
                    }
                } else if (imageInfo.getElectrodeCount() == 2) {
                    // With two types, only the first adds to zjList and only the second adds to
                    // fjList, which the inline note marks as splitting just one.
                    if(i == 0){  //只拆一个
                        if("c1770".equalsIgnoreCase(imageInfo.getImageTypeCode())){
                            ImageInfo imageInfo1 = new ImageInfo();
                            try {
                                JsonUtil.doObjToEntity(imageInfo1,new JSONObject(JSON.toJSONString(imageInfo)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            imageInfo1.setImageResMiniId(imageInfo.getImageResMiniId2());
                            zjList.add(imageInfo);
                            zjList.add(imageInfo1);
                        }else {
                            zjList.add(imageInfo);
                            zjList.add(imageInfo);
                        }
                    }else{
                        if("c1770".equalsIgnoreCase(imageInfo.getImageTypeCode())){
                            ImageInfo imageInfo1 = new ImageInfo();
                            try {
                                JsonUtil.doObjToEntity(imageInfo1,new JSONObject(JSON.toJSONString(imageInfo)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            imageInfo1.setImageResMiniId2(imageInfo.getImageResMiniId());
                            fjList.add(imageInfo1);
                            fjList.add(imageInfo);
                        }else {
                            fjList.add(imageInfo);
                            fjList.add(imageInfo);
                        }
                    }
                }
            }
        }
        // zjList icons are made with front false, getting "fj_" tags and the ImageResMiniId image,
        // and fjList icons with front true. t keeps counting across both lists. For example, two
        // zjList entries take slots 0 and 1, and fjList then starts at slot 2 in its own row.
        int t=0;
        for(int i = 0 ; i < zjList.size(); i ++){
            createView(false, t,0,zjList.get(i));
            t++;
        }
        for(int i = 0 ; i < fjList.size(); i ++){
            createView(true, t,0,fjList.get(i));
            t++;
        }
    }
    /** selectImages takes the electrodes checked in the chooser, keyed by their position. */
    private void selectCheckedImages() {
        // Cleared first so that unchecked items drop out of the map.
        selectImages.clear();
        for (int i = 0; i < electrodeAdapter.getImageInfoList().size(); i++) {
            ImageInfo short2ImageInfo = electrodeAdapter.getImageInfoList().get(i);
            if (short2ImageInfo.isCheck()) {
                selectImages.put(i, short2ImageInfo);
            }
        }
    }

    /**
     * Closes the chooser and deletes every preview cell. Then it removes all icons and rebuilds
     * them from selectImages.
     */
    private void rechooseElec(){
        final int screenHeight1 = AppUtil.getDeviceHeightDP(getApplicationContext());
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutChooseElec, "translationY", screenHeight1)
                .setDuration(600);
        animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        layoutChooseElec.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
        animator.start();
        if(ll_preview_layout.getChildCount() > 0){

            // Runs from the last cell to the first because each simulated delete click removes its
            // cell, which would shift later cells down. Each click also restores hidden icons and
            // raises changeCount.
            for(int i = ll_preview_layout.getChildCount() - 1 ; i >= 0 ; i--){
                View view = ll_preview_layout.getChildAt(i).findViewById(R.id.iv_delete);
                if(view != null){
                    view.callOnClick();
                }
            }
        }
        // The old icons leave the root, but their tags stay in list; later lookups for them return
        // null and are skipped.
        for(int i = 0 ; i < list.size(); i ++){
            View view = mElectrodeViewRoot.findViewWithTag(list.get(i));
            if(view != null){
                mElectrodeViewRoot.removeView(view);
            }
        }
        showChooseElecView(selectImages.values().size(),selectImages.values());
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        switch (msg.what) {
            case LOAD_BODY_IMG:
                try {
                    String[] keys = new String[]{"background_img_4_electrode_sheet_new"};
                    // A network call on the background thread. Only the parameter whose trimmed
                    // code matches the key is stored through GlobalInfoHelper.
                    List<SystemParamModule> params = new TaskSystemCode().getParams(keys).getList();
                    if (params != null && params.size() > 0) {
                        for (int i = 0; i < params.size(); i++) {
                            SystemParamModule sys = params.get(i);
                            String code = sys.getParametercode();
                            String value = sys.getParamvalue();
                            if ("background_img_4_electrode_sheet_new"
                                    .equalsIgnoreCase(code.trim())) {
                                // 设置电极片背景图
                                GlobalInfoHelper.getInstance()
                                        .putValue("background_img_4_electrode_sheet_new", value);
                            }
                        }
                    }
                } catch (Exception ex) { }
                // Sent even when the fetch throws, since the exception is swallowed. addBodyView
                // then works with whatever value GlobalInfoHelper already holds.
                sendEmptyUiMessage(msg.what);
                break;
        }

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case LOAD_BODY_IMG :
                addBodyView();
                break;
        }
    }

    /**
     * 保存贴片图数据，包括电极片类型等值
     */
    private BodyElectrodePic saveDataOfBodyElectrodePic(List<View> views) {
        BodyElectrodePic body = new BodyElectrodePic();
        body.setFromPlatform("android");

        // The canvas size is the flipper's current pixel size, after addBodyView resized it.
        body.setCanvasWidth(view_filpper.getWidth());
        body.setCanvasHeight(view_filpper.getHeight());

        // The page comes from the flipper's displayed child. The stored id is 1-based, and the URL
        // is that entry of the comma-separated list.
        int index = view_filpper.getDisplayedChild();
        String img = GlobalInfoHelper.getInstance().getValue("background_img_4_electrode_sheet_new");
        if(!TextUtils.isEmpty(img)){
            String[] split = img.split(",");
            body.setBodyModelImageId((index+1)+"");
            body.setBodyModelImageUrl(split[index]);
        }

        TouchImageView bodyChild = (TouchImageView)view_filpper.getChildAt(index);
        // The pan position, real scale and intrinsic image size of the TouchImageView let
        // positions be mapped back onto the original picture.
        float x = bodyChild.getScrollPosition().x;
        float y = bodyChild.getScrollPosition().y;
        float zoom = bodyChild.getPicRealScale();
        int width = bodyChild.getDrawable().getIntrinsicWidth();
        int height = bodyChild.getDrawable().getIntrinsicHeight();

        body.setBodyModelImageX(x);
        body.setBodyModelImageY(y);
        body.setBodyModelImageZoom(zoom);
        body.setBodyModelImageWidth(width);
        body.setBodyModelImageHeight(height);



        /**
         *  获取有效的电极片（位于人体背景图范围内，且不被删除）
         */
        for(int i = 0 ; i < views.size() ; i++){
            View view = views.get(i);
            BodyElectrodePic.Electrode electrode = new BodyElectrodePic.Electrode();
            TagWithImageInfo tagWithImageInfo = (TagWithImageInfo) view.getTag();
            // The patch number is the electrode type code. The image URL follows the same prefix
            // rule as createView: "zj_" uses ImageResMiniId2, and the rest use ImageResMiniId.
            electrode.setPatchNo(tagWithImageInfo.getImageInfo().getImageTypeCode());
            if(tagWithImageInfo.getTag().startsWith("zj_")){
                //正面
                electrode.setPatchImageUrl(tagWithImageInfo.getImageInfo().getImageResMiniId2());
            }else{
                //反面
                electrode.setPatchImageUrl(tagWithImageInfo.getImageInfo().getImageResMiniId());
            }

            // The icon's centre relative to the flipper, with Y also shifted by the title bar
            // bottom, as the crop region was. Half the width uses integer division: a width of 91
            // adds 45.
            float patchLocationX = view.getX() - view_filpper.getX() + view.getWidth()/2;
            float patchLocationY = view.getY() - (view_filpper.getY()+ mLayoutCommonTitleBar.getBottom()) + view.getHeight()/2;
            electrode.setPatchLocationX(patchLocationX);
            electrode.setPatchLocationY(patchLocationY);
            // Maps screen position back to the original picture. For example, location 300, image
            // X 100 and zoom 2 give 100.
            electrode.setPatchLocationXrelativeToOriPic((electrode.getPatchLocationX()-body.getBodyModelImageX())/body.getBodyModelImageZoom());
            electrode.setPatchLocationYrelativeToOriPic((electrode.getPatchLocationY()-body.getBodyModelImageY())/body.getBodyModelImageZoom());
            // Java's % keeps the sign, so 405 becomes 45 and -45 stays -45.
            electrode.setPatchRotation(view.getRotation() % 360);
            electrode.setPatchSideLength(view.getWidth());

            body.getDiRecipeDigitalImageElectrodeList().add(electrode);
        }

        // The record is turned into JSON only for the error-level log line; the object itself is
        // what gets returned.
        String s = JsonUtil.toJson(body);
        LogUtils.e(s);

        return body;
    }

    private void showQrCode(String path){
        // Opens the gallery screen with a one-item list, starting at index "0", passed as a
        // string.
        List<GalleryModule> modules = new ArrayList<>();
        GalleryModule galleryModule = new GalleryModule();
        galleryModule.setPath(path);
        modules.add(galleryModule);
        Intent intent = new Intent(ActivityElectrode.this, ActivityGallery.class);
        intent.putExtra("moduleListIndex", "0");
        intent.putExtra("moduleListKey", (Serializable) modules);
        intent.putExtra("context", "");
        startActivity(intent);
    }
}
