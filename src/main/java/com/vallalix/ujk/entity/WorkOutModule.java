/*
 * Holds one treatment-plan entry and up to four image references, and contains the logic that
 * shows one of those images or uploads them. The fields portrait1 to portrait4 are shared between
 * intoImg and run. run replaces each local path with the URL returned by UploadImageTask, counts
 * each success in finshUploadImg, and then posts a MessageEvent. intoImg shows the first non-empty
 * portrait through Glide, as a remote URL or as a local file. Several getters compute their result
 * instead of returning the field as stored. The nested ViewDerp holds the per-key values kept in
 * viewInfo.
 */
package com.vallalix.ujk.entity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.protocol.UploadImageTask;
import com.ixbelor.shanshanpendi.r4.studio.entity.BodyElectrodePic;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;
import com.google.gson.annotations.Expose;
import com.vallalix.ble.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 治疗方案
 */
public class WorkOutModule implements Serializable, Runnable {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly, bypassing the getters' fallbacks.
     */
    String name;
    String duration;
    String remark;
    String description;
    String workoutid;
    String seqno;

    private String portrait1;
    private String imgtype3;
    private String imgtype4;
    private String portrait3;
    private String portrait4;
    /**
     * imgtype1 and imgtype2 start as "a50", while imgtype3 and imgtype4 start as null, so their
     * getters return null until they are set.
     */
    private String imgtype1 = "a50";
    private String imgtype2 = "a50";
    private String portrait2;
    @Expose
    private List<BodyElectrodePic> diRecipeItemDigitalImageList;
    /**
     * run adds one here per image it uploads successfully and never resets the count, so calling
     * run more than once adds to the earlier total.
     */
    private int finshUploadImg;
    private int totalUploadImg;

    @Expose
    private Map<String, ViewDerp> viewInfo = new HashMap<>();

    public Map<String, ViewDerp> getViewInfo() {
        return viewInfo;
    }

    public List<BodyElectrodePic> getDiRecipeItemDigitalImageList() {
        return diRecipeItemDigitalImageList;
    }

    public void setDiRecipeItemDigitalImageList(List<BodyElectrodePic> diRecipeItemDigitalImageList) {
        this.diRecipeItemDigitalImageList = diRecipeItemDigitalImageList;
    }

    private List<BodyElectrodePic> bodyModelImageJsonList;

    public void setBodyModelImageJsonList(List<BodyElectrodePic> bodyModelImageJsonList) {
        this.bodyModelImageJsonList = bodyModelImageJsonList;
    }

    /**
     * Creates an empty list on the first call when none is set, so this getter never returns null.
     * Later calls return that same list instance.
     */
    public List<BodyElectrodePic> getBodyModelImageJsonList() {
        if (bodyModelImageJsonList == null) {
            bodyModelImageJsonList = new ArrayList<>();
        }
        return bodyModelImageJsonList;
    }

    public String getWorkoutname() {
        return workoutname;
    }

    private String workoutname;
    @Expose
    private int count;
    private boolean checked;
    @Expose
    private DeviceDetailModule DeviceDetailModule;
    private int dbid;
    String devicetypeid;
    private String finished;
    private String finishtime;
    private String frequencycommand;
    private boolean offline;
    private String treatSeconds;

    private String devicetypeComposeName;

    @Expose
    private String consumableCode;


    /**
     * treatSeconds wins only if it is non-empty and parses to a positive int. With treatSeconds
     * "90" and duration "600" the result is "90". With "0" it is "600". A non-numeric treatSeconds
     * makes parseInt throw NumberFormatException.
     */
    public String getDuration() {

        if (!TextUtils.isEmpty(treatSeconds) && Integer.parseInt(treatSeconds) > 0) {
            return treatSeconds;
        }
        return duration;
    }

    public void setDuration(String duration) {
        // Clearing treatSeconds makes getDuration return the new duration instead of an older
        // treatSeconds value.
        this.treatSeconds = "";
        this.duration = duration;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        // Returns name if it is non-empty, else workoutname if that is non-empty, else "". The
        // result is never null.
        return TextUtils.isEmpty(name) ? (TextUtils.isEmpty(workoutname) ? "" : workoutname) : name;
    }

    private int itemid;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setWorkoutname(String name) {
        // Writes the name field, which getName returns ahead of workoutname.
        this.name = name;
    }

    public DeviceDetailModule getDeviceDetailModule() {
        return DeviceDetailModule;
    }

    public void setDeviceDetailModule(DeviceDetailModule deviceDetailModule) {
        DeviceDetailModule = deviceDetailModule;
    }

    /**
     * Each new instance gets its own id from GeneralUtil.getSimpleUUID when it is constructed; the
     * setter replaces it.
     */
    private String appOfflineUuid = GeneralUtil.getSimpleUUID();

    public String getImgtype1() {
        // The getter rewrites "b5080" to "d5080" in the field itself, so later reads and
        // serialization see "d5080". Any other value, null included, is returned unchanged. The
        // other three image-type getters do the same.
        if ("b5080".equals(imgtype1)) {
            imgtype1 = "d5080";
        }
        return imgtype1;
    }

    public void setImgtype1(String imgtype1) {
        this.imgtype1 = imgtype1;
    }

    public String getImgtype2() {
        if ("b5080".equals(imgtype2)) {
            imgtype2 = "d5080";
        }
        return imgtype2;
    }

    public void setImgtype2(String imgtype2) {
        this.imgtype2 = imgtype2;
    }

    public String getImgtype3() {
        if ("b5080".equals(imgtype3)) {
            imgtype3 = "d5080";
        }
        return imgtype3;
    }

    public void setImgtype3(String imgtype3) {
        this.imgtype3 = imgtype3;
    }

    public String getImgtype4() {
        if ("b5080".equals(imgtype4)) {
            imgtype4 = "d5080";
        }
        return imgtype4;
    }

    public void setImgtype4(String imgtype4) {
        this.imgtype4 = imgtype4;
    }

    public void intoImg(Context context, ImageView logo) {
        // Uses a size of 60 by 70 and loads the default drawable when no portrait is set.
        intoImg(context, logo, 60, 70, false);
    }

    public void intoImg(Context context, ImageView logo, boolean isShowError) {
        intoImg(context, logo, 60, 70, isShowError);
    }

    public void intoImg(Context context, ImageView logo, int width, int height, boolean isShowError) {
        String url = "";

        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(portrait1)) {
            url = portrait1;
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(portrait2)) {
            url = portrait2;
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(portrait3)) {
            url = portrait3;
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(portrait4)) {
            url = portrait4;
        }

        // Only the exact lowercase prefixes count as remote. Any other non-empty value is treated
        // as a local file path.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The placeholder and the error image are the same resource. The width and height are
            // passed through AppUtil.dip2px before override.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.ic_connet_devce)
                    .override(AppUtil.dip2px(context, width), AppUtil.dip2px(context, height))
                    .error(R.mipmap.ic_connet_devce).into(logo);
        } else {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(new File(url)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.ic_connet_devce)
                        .override(AppUtil.dip2px(context, width), AppUtil.dip2px(context, height))
                        .error(R.mipmap.ic_connet_devce).into(logo);
            } else {
                // 加载默认图片 ic_electrode_defalut
                if (!isShowError) {
                    // This runs only when isShowError is false. When it is true and no portrait
                    // exists, nothing is loaded and the ImageView keeps whatever it showed before.
                    Glide.with(context).load(R.drawable.ic_electrode_defalut)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.ic_electrode_defalut)
                            .override(AppUtil.dip2px(context, width), AppUtil.dip2px(context, height))
                            .error(R.drawable.ic_electrode_defalut).into(logo);
                }
            }
        }
    }

    public int getTotalUploadImg() {
        return totalUploadImg;
    }

    public void setTotalUploadImg(int totalUploadImg) {
        this.totalUploadImg = totalUploadImg;
    }

    public int getFinshUploadImg() {
        return finshUploadImg;
    }

    public void setFinshUploadImg(int finshUploadImg) {
        this.finshUploadImg = finshUploadImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getWorkoutid() {
        // String concatenation turns a null workoutid into the text "null", so this never returns
        // null.
        return "" + workoutid;
    }

    public String getFrequencycommand() {
        return frequencycommand;
    }

    public void setFrequencycommand(String frequencycommand) {
        this.frequencycommand = frequencycommand;
    }

    public void setWorkoutid(String workoutid) {
        this.workoutid = workoutid;
    }

    /**
     * The third constructor argument is stored as path. x and y start at 0 and are set separately.
     * bodyModelImage stays null until it is set.
     */
    public static class ViewDerp implements Serializable {
        public ViewDerp(int zj, int fj, String face) {
            this.zj = zj;
            this.fj = fj;
            this.path = face;
        }

        private int zj;
        private int fj;
        private String path;
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int total() {
            // Plain int addition of the two constructor values, so 3 and 2 give 5.
            return zj + fj;
        }

        public int getZj() {
            return zj;
        }

        public int getFj() {
            return fj;
        }

        public String getPath() {
            return path;
        }

        public BodyElectrodePic getBodyModelImage() {
            return bodyModelImage;
        }

        public void setBodyModelImage(BodyElectrodePic bodyModelImage) {
            this.bodyModelImage = bodyModelImage;
        }

        private BodyElectrodePic bodyModelImage;
    }

    public String getPortrait1() {
        return portrait1;
    }

    public void setPortrait1(String portrait1) {
        this.portrait1 = portrait1;
    }

    public String getPortrait2() {
        return portrait2;
    }

    public void setPortrait2(String portrait2) {
        this.portrait2 = portrait2;
    }

    public String getPortrait3() {
        return portrait3;
    }

    public String getAppOfflineUuid() {
        return appOfflineUuid;
    }

    public void setAppOfflineUuid(String appOfflineUuid) {
        this.appOfflineUuid = appOfflineUuid;
    }

    public void setPortrait3(String portrait3) {
        this.portrait3 = portrait3;
    }

    public String getPortrait4() {
        return portrait4;
    }

    public void setPortrait4(String portrait4) {
        this.portrait4 = portrait4;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getTreatSeconds() {
        return treatSeconds;
    }

    public void setTreatSeconds(String treatSeconds) {
        this.treatSeconds = treatSeconds;
    }

    public String getDevicetypeComposeName() {
        return devicetypeComposeName;
    }

    public void setDevicetypeComposeName(String devicetypeComposeName) {
        this.devicetypeComposeName = devicetypeComposeName;
    }

    public String getConsumableCode() {
        return consumableCode;
    }

    public void setConsumableCode(String consumableCode) {
        this.consumableCode = consumableCode;
    }

    @Override
    public void run() {
        // 本地图片逐张上传，每张最多尝试4次，成功后替换为网络地址
        UploadImageTask uploadImageTask = new UploadImageTask();

        // Empty portraits and portraits that already hold a remote URL are skipped. The do-while
        // tries at least once and stops on success or after 4 attempts. For example, two failures
        // followed by a success make 3 requests, replace portrait1 and raise finshUploadImg by 1.
        // If all 4 fail, portrait1 keeps its local path, so a later run retries it and intoImg
        // still loads the file.
        if (!TextUtils.isEmpty(portrait1) && !portrait1.startsWith("http://") && !portrait1.startsWith("https://")) {
            int upPage1 = 0;
            boolean b1 = false;
            do {
                LogUtils.d("开始上传图片1 .。。。");
                UploadImageTask.UploadImageTaskResponse response1 = uploadImageTask.request(new File(portrait1));
                // A null response or one where isOk is false counts as a failed attempt and leads
                // to another try.
                if (response1 != null && response1.isOk()) {
                    b1 = true;
                    portrait1 = response1.getOriginalurl();
                    LogUtils.d("开始上传图片1 上传完成" + portrait1);
                    finshUploadImg++;
                }
                upPage1++;
            } while (!b1 && upPage1 < 4);
        }

        // Same pattern as portrait1: up to 4 tries, and a successful try replaces the path.
        if (!TextUtils.isEmpty(portrait2) && !portrait2.startsWith("http://") && !portrait2.startsWith("https://")) {
            int upPage2 = 0;
            boolean b2 = false;
            do {
                LogUtils.d("开始上传图片2 .。。。");
                UploadImageTask.UploadImageTaskResponse response2 = uploadImageTask.request(new File(portrait2));
                if (response2 != null && response2.isOk()) {
                    b2 = true;
                    portrait2 = response2.getOriginalurl();
                    finshUploadImg++;
                    LogUtils.d("开始上传图片2 上传完成" + portrait2);
                }
                upPage2++;
            } while (!b2 && upPage2 < 4);
        }

        // Same pattern for portrait3.
        if (!TextUtils.isEmpty(portrait3) && !portrait3.startsWith("http://") && !portrait3.startsWith("https://")) {
            int upPage3 = 0;
            boolean b3 = false;
            do {
                LogUtils.d("开始上传图片3.。。。");
                UploadImageTask.UploadImageTaskResponse response3 = uploadImageTask.request(new File(portrait3));
                if (response3 != null && response3.isOk()) {
                    b3 = true;
                    portrait3 = response3.getOriginalurl();
                    LogUtils.d("开始上传图片3 上传完成" + portrait3);
                    finshUploadImg++;
                }
                upPage3++;
            } while (!b3 && upPage3 < 4);
        }

        // Same pattern for portrait4.
        if (!TextUtils.isEmpty(portrait4) && !portrait4.startsWith("http://") && !portrait4.startsWith("https://")) {
            int upPage4 = 0;
            boolean b4 = false;
            do {
                LogUtils.d("开始上传图片4.。。。");
                UploadImageTask.UploadImageTaskResponse response4 = uploadImageTask.request(new File(portrait4));
                if (response4 != null && response4.isOk()) {
                    b4 = true;
                    portrait4 = response4.getOriginalurl();
                    LogUtils.d("开始上传图片4 上传完成" + portrait4);
                    finshUploadImg++;
                }
                upPage4++;
            } while (!b4 && upPage4 < 4);
        }

        // Posted exactly once, after all four portraits have been handled, whether or not any
        // upload succeeded. The event carries no result itself; success shows only in the portrait
        // fields and in finshUploadImg.
        EventBus.getDefault().post(new MessageEvent(16));


    }
}
