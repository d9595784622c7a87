/*
 * Shows the signed-in user's profile and lets each row be edited, either in another input screen,
 * a picker or a dialog. Results from those screens come back through onActivityResult, which
 * updates the shared UserManager record and the labels, or queues a background message.
 * handleBackgroundMessage runs the network tasks (head image upload, region, single-field and
 * birthday saves, occupation list) and reports outcomes as UI messages. handleUiMessage applies
 * those outcomes to the views and the user record. Several fields (area codes and names, gender,
 * typeElements, alertDialog) carry values from one step of this chain to the next.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.addapp.pickers.picker.DatePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseAQuery;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.ModifyProfileTask;
import com.ixbelor.shanshanpendi.protocol.UploadImageTask;
import com.ixbelor.shanshanpendi.protocol.r2.TaskOccupation;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.ixbelor.shanshanpendi.ui.adapter.r2.AdapterOccupationList;
import com.ixbelor.shanshanpendi.ui.dialog.AbsDialog;
import com.ixbelor.shanshanpendi.ui.dialog.ModifyUserHeadDialog;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.FileProvider7;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row of the profile screen is wired to this activity as its click listener, so all taps go
 * through onClick.
 */
public class ActivityPersonProfile extends BaseTitleFragmentActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * differ from the others, from CODE_CROP_IMAGE and from 6001/6002. For example 33 is 0x21, so
     * it does not clash with ACT_MODIF_MOBEIL at 0x33, which is 51.
     */
    public static final int ACT_EDIT_REALNAME = 33;
    public static final int ACT_EDIT_NICKNAME = 0x25;
    public static final int ACT_EDIT_RESUME = 0x23;
    public static final int ACT_EDIT_SIGNATURE = 0x24;
    public static final int ACT_SELECTED_AREA = 0x31;
    public static final int ACT_SELECTED_GENDER = 0x32;
    public static final int ACT_MODIF_MOBEIL = 0x33;
    public static final int ACT_EDIT_JOBTITLE = 0x34;
    /**
     * Request code for the crop screen started in startPhotoZoom; its result starts the head image
     * upload.
     */
    private static final int CODE_CROP_IMAGE = 19;
    private RelativeLayout rlHeadImage;
    private ImageView ivHeadImage;
    private RelativeLayout rlBarcode;
    private ImageView ivBarCode;
    private RelativeLayout rlRealName;
    private RelativeLayout rlNickName;
    private RelativeLayout rlMobile;
    private RelativeLayout rlGender;
    private RelativeLayout rlBirthday;
    private RelativeLayout rlRegion;
    private RelativeLayout rlSignature;
    private RelativeLayout rlJobtittle;
    private RelativeLayout rlResume;
    private TextView tvRealName;
    private TextView tvNickName;
    private TextView tvMobile;
    private TextView tvGender;
    private TextView tvBirthday;
    private TextView tvRegion;
    private TextView tvSignature;
    private TextView tvJobtitle;
    private TextView tvResume;
    /**
     * Created on first use in showModifyHeadIconDialog and reused after that.
     */
    private ModifyUserHeadDialog dlgHeadImage;
    /**
     * The area codes and names hold the last area pick from onActivityResult until the UI success
     * handler stores them in the user record.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * The gender code and label from the last gender pick, kept until MSG_UI_SINGLESAVE_SUCCESS
     * applies them.
     */
    private String gender;
    private String genderDesc;
    private String provinceName;
    private String cityName;
    private String countryName;
    private String countryCode = "86";


    /**
     * Image loader bound to this activity, used for the head image, the barcode and the enlarged
     * image dialog.
     */
    BaseAQuery aq = new BaseAQuery(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because initEvent and loadData use the views it looks up.
        initView();
        initEvent();
        loadData();

        // Installs a VM policy built from a new builder, which replaces any VM policy set earlier
        // in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Inflates the layout, sets the title and caches every row container and value label that the
     * click handlers and result handlers later read and write.
     */
    private void initView() {
        setContentView(R.layout.activity_person_profile);
        setCommonTitle(R.string.tle_person_profile);

        rlHeadImage = findViewById(R.id.rl_headimage);
        ivHeadImage = findViewById(R.id.iv_headimage);

        rlRealName = findViewById(R.id.rl_realname);
        rlNickName = findViewById(R.id.rl_nickname);
        rlMobile = findViewById(R.id.rl_mobile);
        rlBarcode = findViewById(R.id.rl_barcode);
        rlGender = findViewById(R.id.rl_gender);
        rlBirthday = findViewById(R.id.rl_birthday);
        rlRegion = findViewById(R.id.rl_region);
        rlSignature = findViewById(R.id.rl_signature);
        rlJobtittle = findViewById(R.id.rl_jobtittle);
        rlResume = findViewById(R.id.rl_resume);


        ivHeadImage = findViewById(R.id.iv_headimage);
        ivBarCode = findViewById(R.id.iv_barcode);


        tvRealName = findViewById(R.id.tv_realname);
        tvNickName = findViewById(R.id.tv_nickname);
        tvMobile = findViewById(R.id.tv_mobile);
        tvGender = findViewById(R.id.tv_gender);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvRegion = findViewById(R.id.tv_region);
        tvSignature = findViewById(R.id.tv_signature);
        tvJobtitle = findViewById(R.id.tv_jobtitle);
        tvResume = findViewById(R.id.tv_resume);
    }

    @BindView(R.id.iv_icon03)
    View iv_icon03;

    /**
     * Routes every row, and the head image itself, to onClick; the row's view id picks the action
     * there.
     */
    private void initEvent() {
        rlHeadImage.setOnClickListener(this);
        rlRealName.setOnClickListener(this);
        rlNickName.setOnClickListener(this);
        rlMobile.setOnClickListener(this);
        ivHeadImage.setOnClickListener(this);
        rlBarcode.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        rlRegion.setOnClickListener(this);
        rlSignature.setOnClickListener(this);
        rlJobtittle.setOnClickListener(this);
        rlResume.setOnClickListener(this);
    }


    /**
     * Bottom sheet for changing the head image: full screen width, 160 dp tall and anchored to the
     * bottom edge. It closes when the user touches outside it.
     */
    private void showModifyHeadIconDialog() {
        if (dlgHeadImage == null) {
            dlgHeadImage = new ModifyUserHeadDialog(ActivityPersonProfile.this);
            dlgHeadImage.setCanceledOnTouchOutside(true);
            dlgHeadImage.setTitleVisible(false);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            dlgHeadImage.setWindowSize(dm.widthPixels, AppUtil.dip2px(ActivityPersonProfile.this, 160.0F));
            dlgHeadImage.getWindow().setGravity(Gravity.BOTTOM);
        }
        dlgHeadImage.show();
    }

    /**
     * Fills the labels from UserManager's cached user; if there is no cached user, the layout's
     * default texts stay.
     */
    private void loadData() {

        UserInfo user = UserManager.getUserInfo();

        // For accounts whose thirdparty value is weixin, QQ or weibo, the iv_icon03 marker is
        // shown when the mobile is empty or does not match the pattern. The pattern is 11 digits:
        // a 1, then one of 3, 5, 7 or 8, then nine digits. So 13812345678 passes, but 16612345678
        // fails on its second digit.
        if (user != null && ( ("weixin").equals(user.getThirdparty()) || ("QQ").equals(user.getThirdparty()) || ("weibo").equals(user.getThirdparty()))){
            if (TextUtils.isEmpty(user.getMobile()) || !user.getMobile().matches("^[1][3578][0-9]{9}$")) {
                iv_icon03.setVisibility(View.VISIBLE);
            }
        }

        if (user != null) {
            if (!TextUtils.isEmpty(user.getHeadportrait())) {
                // Only loads a URL when one is set; otherwise the layout's own image stays. 140 is
                // passed as the target width, with ic_logo2 as the fallback.
                aq.id(ivHeadImage).image(user.getHeadportrait(), false, false, 140, R.mipmap.ic_logo2);
            }
            if (!TextUtils.isEmpty(user.getBarcode())) {
                aq.id(ivBarCode).image(user.getBarcode(), false, false, 140, R.mipmap.ic_barcode);
            }
            // Empty or null text fields show the lab_none string rather than a blank label.
            tvRealName.setText(user.getRealname() == null || user.getRealname().isEmpty() ?  getString(R.string.lab_none) : user.getRealname());
            tvNickName.setText(user.getNickname() == null || user.getNickname().isEmpty() ? getString(R.string.lab_none) : user.getNickname());
            tvMobile.setText(user.getMobile());
            // A sex value of "1" shows the lab_famale string; any other value, including null,
            // shows lab_male.
            tvGender.setText(user.getSex() != null && user.getSex().toLowerCase().equals("1") ? getString(R.string.lab_famale) : getString(R.string.lab_male));
            tvBirthday.setText(user.getBirthday() == null || user.getBirthday().isEmpty() ? getString(R.string.lab_none) : user.getBirthday());
            tvRegion.setText(user.getWorkplace() == null || user.getWorkplace().isEmpty() ? getString(R.string.lab_none) : user.getWorkplace() );
            tvSignature.setText(user.getPersign() == null || user.getPersign().isEmpty() ? getString(R.string.lab_none) : user.getPersign());
            tvJobtitle.setText(user.getJobtitle() == null || user.getJobtitle().isEmpty() ? getString(R.string.lab_none) : user.getJobtitle());
            tvResume.setText(user.getResume() == null || user.getResume().isEmpty() ? getString(R.string.lab_none) : user.getResume());
        }
    }


    /**
     * Code of the occupation last tapped in the occupation list, taken from the tapped view's
     * plain tag.
     */
    String elementcode;

    /**
     * Dispatches on the tapped view's id. Text rows open an input screen, passing the current
     * label text as "value" and a field-specific request code, so onActivityResult knows which
     * label and user field the "newvalue" result updates.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_headimage:
                // The head image sheet opens only after camera and storage/album permissions are
                // granted; on denial a short toast is shown and no sheet appears.
                PermissionManager.requestCameraStorageAlbum(ActivityPersonProfile.this, new PermissionManager.OnPermissionGrantCallback() {

                    @Override
                    public void onGranted() {
                        showModifyHeadIconDialog();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("已拒绝");
                    }
                });
                break;
            case R.id.rl_realname:
                // The real name can be edited only while the user is not verified ("Y"). This
                // dereferences the cached user and its isverified value, so both must be non-null
                // here.
                if (!UserManager.getUserInfo().getIsverified().equals("Y")) {
                    intent = new Intent(ActivityPersonProfile.this, ActivityGeneralInput.class);
                    intent.putExtra("field", "realname");
                    intent.putExtra("title", getString(R.string.lab_fullname));
                    intent.putExtra("value", tvRealName.getText());
                    intent.putExtra("notnull", true);
                    startActivityForResult(intent, ACT_EDIT_REALNAME);
                }
                break;
            case R.id.rl_nickname:
                intent = new Intent(ActivityPersonProfile.this, ActivityGeneralInput.class);
                intent.putExtra("field", "nickname");
                intent.putExtra("title", getString(R.string.lab_nicename));
                intent.putExtra("value", tvNickName.getText());
                // The extras lines, maxline and maxlong are the input screen's layout and length
                // settings. The nickname allows up to 1000 characters, while the signature and job
                // title allow 50 and the resume 100.
                intent.putExtra("lines", 1);
                intent.putExtra("maxline", 10);
                intent.putExtra("maxlong", 1000);
                intent.putExtra("notnull", true);
                startActivityForResult(intent, ACT_EDIT_NICKNAME);
                break;

            case R.id.rl_mobile:
                // The mobile change goes to a separate input screen with isCheckCode set; its
                // answer comes back under the "RESULT" extra rather than "newvalue".
                intent = new Intent(ActivityPersonProfile.this, ActivityCommonInput.class);
                intent.putExtra("value", tvMobile.getText().toString());
                intent.putExtra("title", "修改手机号码");
                intent.putExtra("line", "1");
                intent.putExtra("isCheckCode", true);
                intent.putExtra("background", ActivityCommonInput.background_enum.borders.getName());
                startActivityForResult(intent, ACT_MODIF_MOBEIL);
                break;
            case R.id.rl_barcode:
                showBigImage(v);
                break;
            case R.id.rl_gender:
                // Gender is chosen from the type-element list for TYPE_GENDER; the pick returns
                // elementCode and elementName.
                showTypeElementActivity(GlobalEnum.TYPE_GENDER.getName());
                break;
            case R.id.rl_region:
                showRegionActivity();
                break;
            case R.id.iv_headimage:
                showBigImage(v);
                break;
            case R.id.rl_birthday:
                showDatePick();
                break;
            case R.id.rl_signature:
                intent = new Intent(ActivityPersonProfile.this, ActivityGeneralInput.class);
                intent.putExtra("field", "persign");
                intent.putExtra("title", getString(R.string.lab_signature));
                intent.putExtra("value", tvSignature.getText());
                intent.putExtra("lines", 2);
                intent.putExtra("maxline", 2);
                intent.putExtra("maxlong", 50);
                startActivityForResult(intent, ACT_EDIT_SIGNATURE);
                break;
            case R.id.rl_resume:
                intent = new Intent(ActivityPersonProfile.this, ActivityGeneralInput.class);
                intent.putExtra("field", "resume");
                intent.putExtra("title", "修改简介");
                intent.putExtra("value", tvResume.getText());
                intent.putExtra("lines", 3);
                intent.putExtra("maxline", 5);
                intent.putExtra("maxlong", 100);
                startActivityForResult(intent, ACT_EDIT_RESUME);
                break;
            case R.id.rl_jobtittle:
                intent = new Intent(ActivityPersonProfile.this, ActivityGeneralInput.class);
                intent.putExtra("field", "jobtitle");
                intent.putExtra("title", "修改职称");
                intent.putExtra("value", tvJobtitle.getText());
                intent.putExtra("lines", 1);
                intent.putExtra("maxline", 1);
                intent.putExtra("maxlong", 50);
                startActivityForResult(intent, ACT_EDIT_JOBTITLE);
                break;

            // Handles a view with id ll_occupationlist. Its keyed tag holds the text shown in the
            // job title label, and its plain tag holds the code kept in elementcode. The
            // occupation dialog must already exist, because alertDialog is dismissed here.
            case R.id.ll_occupationlist:
                String model = (String) v.getTag(R.id.ll_occupationlist);
                elementcode = (String) v.getTag();
                alertDialog.dismiss();
                tvJobtitle.setText(model);
                break;


        }

    }

    /**
     * Opens the element picker for the given type code under ACT_SELECTED_GENDER; the title is
     * fixed to the gender caption whatever typeCode is.
     */
    private void showTypeElementActivity(String typeCode) {

        Intent intent = new Intent(ActivityPersonProfile.this, ActivityTypeElement.class);
        intent.putExtra("typeCode", typeCode);
        intent.putExtra("title", "性别");
        startActivityForResult(intent, ACT_SELECTED_GENDER);
    }

    /**
     * Shows the barcode or the head portrait enlarged in a cancellable transparent dialog. The URL
     * is picked by the tapped view's id. Any other id leaves the URL empty, so no image is
     * requested and the layout's default image shows.
     */
    private void showBigImage(View view) {
        String url = "";

        switch (view.getId()) {
            case R.id.rl_barcode:
                url = UserManager.getUserInfo().getBarcode();
                break;
            case R.id.iv_headimage:
                url = UserManager.getUserInfo().getHeadportrait();
                break;
        }

        Dialog qrcodeDlg = new Dialog(this, R.style.TranspantDialogStyle);
        qrcodeDlg.setContentView(R.layout.view_dailog_qrcode);
        qrcodeDlg.setCancelable(true);

        ImageView ivbarcode = qrcodeDlg.findViewById(R.id.iv_qrcode);
        if (!TextUtils.isEmpty(url)) {
            aq.id(ivbarcode).image(url, false, false, 140, R.mipmap.img_default_nodata);
        }

        qrcodeDlg.show();
    }

    /**
     * Opens a bottom date picker limited to the last 120 years up to the end of the current year.
     * For example, in 2024 the range runs from 1904-1-1 to 2024-12-31.
     */
    private void showDatePick() {

        DatePicker picker = new DatePicker(this);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.common_gray_more_lighter));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.system_deep_bg));

        picker.setTitleText("请选择您的生日");

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        picker.setRangeStart(year - 120, 1, 1);
        picker.setRangeEnd(year, 12, 31);

        // Preselects the date already shown, accepting "/" or "-" as separator. "1990/5/07"
        // becomes the parts 1990, 5 and 07, giving 1990, 5, 7. Any part failing its digit pattern
        // falls back to today's value. A label with fewer than three parts, such as the lab_none
        // text, keeps today's date.
        if (!TextUtils.isEmpty(tvBirthday.getText())) {
            String time = tvBirthday.getText().toString().replace("/", "-");
            String[] ss = time.split("-");
            if (ss.length > 2) {
                String re1 = "^[0-9]{1,4}$";
                String re2 = "^[0-9]{1,2}$";
                year = Integer.parseInt(Pattern.matches(re1, ss[0]) ? ss[0] : String.valueOf(year));
                month = Integer.parseInt(Pattern.matches(re2, ss[1]) ? ss[1] : String.valueOf(month));
                day = Integer.parseInt(Pattern.matches(re2, ss[2]) ? ss[2] : String.valueOf(day));
            }
        }
        picker.setSelectedItem(year, month, day);
        picker.setTopPadding(15);
        picker.setWeightEnable(true);
        picker.setLineColor(ContextCompat.getColor(this, R.color.common_item_divider));
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.system_deep_bg));
        picker.setGravity(Gravity.BOTTOM);
        // The new date is written as year-month-day without zero padding, for example 1990-5-7.
        // The label changes at once, and the server save is queued to the background handler,
        // which reads the date back from this label.
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
            tvBirthday.setText(year1 + "-" + month1 + "-" + day1);
            sendEmptyBackgroundMessage(R.id.ActivityPersonProfile_upload_birthday);
        });
        picker.show();
    }

    /**
     * The area screen returns province and city codes and names, handled under ACT_SELECTED_AREA.
     */
    private void showRegionActivity() {

        Intent intent = new Intent(ActivityPersonProfile.this, ActivityArea.class);
        startActivityForResult(intent, ACT_SELECTED_AREA);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard that an input screen may leave open on return.
        hideSoftInput(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so no field or label changes.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 6001 is the camera result: the photo is read from the head dialog's camera temp path
            // and sent to cropping. 6002 is the gallery result: the picked item's URI is sent to
            // cropping.
            case 6001:
                Uri cameraUri = FileProvider7.getUriOfPath(this, ModifyUserHeadDialog.CAMERA_TEMP_PATH);
                startPhotoZoom(cameraUri);
                break;
            case 6002:
                if (data != null) {
                    Uri galleryUri = data.getData();
                    startPhotoZoom(galleryUri);
                }
                break;
            // The crop output is written to the USER_HEAD_ICON file rather than returned in the
            // intent, so a non-null result is enough to start the upload of that file.
            case CODE_CROP_IMAGE:
                if (data != null) {
                    sendEmptyBackgroundMessage(R.id.MSG_BACK_START_UPLOAD);
                }
                break;
            case ACT_EDIT_REALNAME:
                if (data != null) {
                    // Each text edit updates the label and the cached user record straight away;
                    // no server call is made from this screen for these fields.
                    String realname = data.getStringExtra("newvalue");
                    tvRealName.setText(realname);
                    UserManager.getUserInfo().setRealname(realname);
                }
                break;

            case ACT_EDIT_NICKNAME:
                if (data != null) {
                    String nickname = data.getStringExtra("newvalue");
                    tvNickName.setText(nickname);
                    UserManager.getUserInfo().setNickname(nickname);
                }
                break;

            case ACT_EDIT_SIGNATURE:
                if (data != null) {
                    String signature = data.getStringExtra("newvalue");
                    tvSignature.setText(signature);
                    UserManager.getUserInfo().setPersign(signature);
                }
                break;
            case ACT_EDIT_RESUME:
                if (data != null) {
                    String resume = data.getStringExtra("newvalue");
                    tvResume.setText(resume);
                    UserManager.getUserInfo().setResume(resume);
                }
                break;
            case ACT_SELECTED_AREA:
                if (data != null) {
                    // Keeps the area pick in fields, because the UI success handler needs the
                    // names after the background save. The cached ids are set at once, before the
                    // save result is known. The ids must be plain numbers after trimming, or
                    // Long.parseLong throws NumberFormatException. Nothing is sent unless both
                    // codes are non-empty.
                    provinceCode = data.getStringExtra("codeProvince");
                    provinceName = data.getStringExtra("codeProvinceName");
                    cityCode = data.getStringExtra("codeCity");
                    cityName = data.getStringExtra("codeCityName");

                    if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
                        UserManager.getUserInfo().setCityid(Long.parseLong(cityCode.trim()));
                        UserManager.getUserInfo().setCityname(cityName);
                        UserManager.getUserInfo().setProvinceid(Long.parseLong(provinceCode.trim()));
                        Bundle bundle = new Bundle();
                        bundle.putString("provinceid", provinceCode);
                        bundle.putString("cityid", cityCode);
                        Message msg = this.obtainBackgroundMessage();
                        msg.what = R.id.MSG_BACK_START_SAVE;
                        msg.obj = bundle;
                        this.sendBackgroundMessage(msg);
                    }
                }
                break;
            case ACT_SELECTED_GENDER:
                if (data != null) {
                    // The picked code is sent as the sex field: "M" maps to "0" and any other code
                    // to "1". For example, "F" is sent as "1", which loadData shows as the
                    // lab_famale text.
                    gender = data.getStringExtra("elementCode");
                    genderDesc = data.getStringExtra("elementName");
                    if (!TextUtils.isEmpty(gender)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("field", "sex");
                        bundle.putString("value", gender.equals("M") ? "0" : "1");
                        Message msg = this.obtainBackgroundMessage();
                        msg.what = R.id.MSG_BACK_SINGLE_SAVE;
                        msg.obj = bundle;
                        this.sendBackgroundMessage(msg);
                    }
                }
                break;
            case ACT_MODIF_MOBEIL:
                // Shows the returned number and copies the label's text into the cached user; this
                // branch reads data without a null check.
                tvMobile.setText(data.getStringExtra("RESULT"));
                UserManager.getUserInfo().setMobile(tvMobile.getText().toString());
                break;
            case ACT_EDIT_JOBTITLE:
                if (data != null) {
                    String jobtitle = data.getStringExtra("newvalue");
                    tvJobtitle.setText(jobtitle);
                    UserManager.getUserInfo().setJobtitle(jobtitle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the blocking network tasks queued with the background message calls. Each case reports
     * its outcome by UI message, except the birthday save, which only updates the cached user.
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case R.id.MSG_BACK_START_UPLOAD:
                // Without a network connection the upload is skipped with a toast; no UI message
                // is sent, so the head image is unchanged.
                if (!NetWorkUtil.isNetworkAvailable(this)) {
                    showToast("当前网络不可用，请检查网络...");
                    return;
                }
                showProcessDialog("正在上传...");
                UploadImageTask task = new UploadImageTask();
                // Two steps in order. First the cropped file at USER_HEAD_ICON is uploaded, then
                // the returned URL is saved as the headportrait field. A failure in either step
                // sends MSG_UI_UPLOAD_FAIL, and only full success passes the URL on.
                UploadImageTask.UploadImageTaskResponse resp = task.request(FileProvider7.getFileOfPath(this, FolderManager.USER_HEAD_ICON));
                if (resp != null && resp.isOk()) {
                    Bundle postParams = new Bundle();
                    postParams.putString("field", "headportrait");
                    postParams.putString("value", resp.getImageUrl());
                    ModifyProfileTask modifyTask = new ModifyProfileTask();
                    ModifyProfileTask.ModifyProfileTaskResponse modifyResp = modifyTask.saveSingleField(postParams);
                    if (modifyResp != null && modifyResp.isOk()) {
                        Message uiMsg = obtainUiMessage();
                        uiMsg.what = R.id.MSG_UI_UPLOAD_SUCCESS;
                        uiMsg.obj = resp.getImageUrl();
                        sendUiMessage(uiMsg);
                    } else {
                        sendEmptyUiMessage(R.id.MSG_UI_UPLOAD_FAIL);
                    }
                } else {
                    sendEmptyUiMessage(R.id.MSG_UI_UPLOAD_FAIL);
                }
                dismissProcessDialog();
                break;
            case R.id.MSG_BACK_START_SAVE:
                showProcessDialog();
                ModifyProfileTask task2 = new ModifyProfileTask();
                // Saves the province and city ids from the bundle built in onActivityResult.
                ModifyProfileTask.ModifyProfileTaskResponse resp2 = task2.saveRegionInfo((Bundle) msg.obj);
                if (resp2 != null && resp2.isOk()) {
                    sendEmptyUiMessage(R.id.MSG_UI_SAVE_SUCCESS);
                } else {
                    sendEmptyUiMessage(R.id.MSG_UI_SAVE_FAIL);
                }
                dismissProcessDialog();
                break;
            case R.id.MSG_BACK_SINGLE_SAVE:
                showProcessDialog();
                ModifyProfileTask task3 = new ModifyProfileTask();
                // Saves one field, such as sex, from the field/value bundle. A failure shares
                // MSG_UI_SAVE_FAIL with the region save.
                ModifyProfileTask.ModifyProfileTaskResponse resp3 = task3.saveSingleField((Bundle) msg.obj);
                if (resp3 != null && resp3.isOk()) {
                    sendEmptyUiMessage(R.id.MSG_UI_SINGLESAVE_SUCCESS);
                } else {
                    sendEmptyUiMessage(R.id.MSG_UI_SAVE_FAIL);
                }
                dismissProcessDialog();
                break;
            // Posts the birthday label's text. The cached user's birthday changes only if the
            // server accepts it; the label keeps the picked date either way.
            case R.id.ActivityPersonProfile_upload_birthday: {
                Bundle bundle = new Bundle();
                bundle.putString("field", "birthday");
                bundle.putString("value", tvBirthday.getText().toString());
                ModifyProfileTask modifyTask = new ModifyProfileTask();
                ModifyProfileTask.ModifyProfileTaskResponse modifyResp = modifyTask.saveSingleField(bundle);
                if (modifyResp != null && modifyResp.isOk()) {
                    UserManager.getUserInfo().setBirthday(tvBirthday.getText().toString());
                }
                break;
            }
            // Fetches the occupation list and forwards it under the same id to the UI handler,
            // which opens the list dialog. If the response is not ok, nothing is shown.
            case R.id.Activity_medicalrecord_occupation:
                TaskOccupation taskOccupation = new TaskOccupation();
                BaseHttpResponse occupationResp = taskOccupation.getOccupation("occupation");
                if (occupationResp.isOk()) {
                    Message occupationMsg = obtainBackgroundMessage();
                    occupationMsg.what = msg.what;
                    occupationMsg.obj = occupationResp.getList();
                    sendUiMessage(occupationMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Occupation entries received by the UI handler, read by showAlertDialog to fill the list.
     */
    List<TypeElement> typeElements;

    /**
     * Applies the background results to the views and to the cached user record.
     */
    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            // An empty URL leaves everything unchanged. Otherwise the image view's tag, picture
            // and cached user are updated, and event 9 is posted on the default EventBus so other
            // listeners can refresh.
            case R.id.MSG_UI_UPLOAD_SUCCESS:
                String filename = (String) msg.obj;
                if (!TextUtils.isEmpty(filename)) {
                    ivHeadImage.setTag(filename);
                    aq.id(ivHeadImage).image(filename, false, false, 140, R.mipmap.ic_logo2);
                    UserManager.getUserInfo().setHeadportrait(filename);
                    EventBus.getDefault().post(new MessageEvent(9));
                }
                break;
            case R.id.MSG_UI_UPLOAD_FAIL:
                showToast(getString(R.string.alt_upload_failed));
                break;
            case R.id.MSG_UI_SAVE_SUCCESS:
                // Re-stores the ids and sets the workplace to the province and city names joined
                // by two spaces. For example, provinces A and B give "A  B", which is also what
                // loadData shows later.
                UserManager.getUserInfo().setProvinceid(Long.parseLong(provinceCode.trim()));
                UserManager.getUserInfo().setCityid(Long.parseLong(cityCode.trim()));
                String area = provinceName + "  " + cityName;
                UserManager.getUserInfo().setWorkplace(area);
                tvRegion.setText(area);
                break;
            case R.id.MSG_UI_SAVE_FAIL:
                // Failure path for both the region and single-field saves. It restores only the
                // region label from the cached workplace; the ids set earlier in onActivityResult
                // are not rolled back.
                tvRegion.setText(UserManager.getUserInfo().getWorkplace());
                break;
            case R.id.MSG_UI_SINGLESAVE_SUCCESS:
                // Uses the same "M" to "0" mapping as the request, so the cached sex matches what
                // was sent, and shows the picked label.
                UserManager.getUserInfo().setSex(gender.equals("M") ? "0" : "1");
                tvGender.setText(genderDesc);
                break;
            case R.id.Activity_medicalrecord_occupation:
                typeElements = (List<TypeElement>) msg.obj;
                showAlertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the system crop screen for a square crop (aspect 1:1) scaled to 150 by 150 pixels.
     * return-data is false, so the image is written to the USER_HEAD_ICON URI instead of the
     * result intent. The URI is added as ClipData with read and write grant flags so the crop app
     * may write to this provider URI.
     */
    @Override
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", false);
        Uri cropUri = FileProvider7.getUriOfPath(this, FolderManager.USER_HEAD_ICON);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, cropUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CODE_CROP_IMAGE);

    }

    AbsDialog alertDialog;

    /**
     * Builds the occupation list view from typeElements, then shows it in a full-width bottom
     * dialog. The header text closes the dialog. The adapter gets this activity as its second
     * argument, and the row id ll_occupationlist is handled in onClick.
     */
    private void showAlertDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.item_occupationshow, null);

        TextView tv_tipNoRecord = contentView.findViewById(R.id.tv_occupationshow);
        tv_tipNoRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ListView listView = contentView.findViewById(R.id.occupation_list);
        AdapterOccupationList adapter = new AdapterOccupationList(this, this);
        adapter.addDatas(typeElements);
        listView.setAdapter(adapter);


        // 直接创建一个帮助类
        alertDialog = new AbsDialog(this) {
            @Override
            protected View createContentView() {
                return getLayoutInflater().inflate(R.layout.item_occupationshow, null);
            }
        };

        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        alertDialog.setWindowSize(dm2.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
        // After show, the window's content is replaced with the list view built above, so the view
        // from createContentView is not the one on screen.
        alertDialog.getWindow().setContentView(contentView);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);


    }

}
