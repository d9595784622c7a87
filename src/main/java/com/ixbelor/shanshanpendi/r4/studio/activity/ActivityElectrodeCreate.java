/*
 * Shows the current treatment programs in a grid, lets the user edit each program's electrode
 * placement images in ActivityElectrode, and then moves on to ActivityElectrodeOrder. The programs
 * live in the application-wide treatmentPrograms object, and the grid adapter, the result handler
 * and the save button all read or replace entries of that list. Tapping a cell stores its position
 * in posi so the returned module can be written back to that slot. On save, programs without
 * images either block, warn or pass depending on dataType and court type. When the network is up,
 * images flagged by AlbumHelper are uploaded and the screen waits for code-16 MessageEvents before
 * it continues.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.utils.AlbumHelper;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电极片操作
 */

public class ActivityElectrodeCreate extends BaseTitleFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the R.id.btn_save button, which is the id onClick switches on.
     */
    private Button btn_next;
    private GridView gridview;
    private ImageAdapter saImageItems;

    private final int CHOOSEUSER_REQUESTCODE = 1002;//请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_electrode_create);
        setCommonTitle("编辑程序电极片贴片图");
        // initView must run first, because initData sets the adapter on the gridview that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        btn_next = (Button) findViewById(R.id.btn_save);
        btn_next.setOnClickListener(this);
        gridview = (GridView) findViewById(R.id.id_gradview);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // A program counts as unset only when all four portrait strings are empty; the
                // single & evaluates every getter but gives the same result as &&.
                List<WorkOutModule> datas = VallaLixApplication.getInstance().treatmentPrograms.getPrograms();
                String msg = "";
                for (int i = 0; i < datas.size(); i++) {
                    WorkOutModule module = datas.get(i);
                    if (TextUtils.isEmpty(module.getPortrait1())
                            & TextUtils.isEmpty(module.getPortrait2())
                            & TextUtils.isEmpty(module.getPortrait3())
                            & TextUtils.isEmpty(module.getPortrait4())) {
                        // Names are joined with CRLF, so unset programs A and B give
                        // "【A】...\r\n【B】..."; below, only whether msg is empty picks the branch.
                        if (!TextUtils.isEmpty(msg)) {
                            msg += "\r\n";
                        }
                        msg += "【" + module.getName() + "】治疗程序请设置电极片位置";
                    }
                }
                if(TextUtils.isEmpty(msg)){
                    // When every program has an image, going online uploads first, while offline
                    // goes straight to the order screen.
                    if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                        uploadImageAndStartActivityElectrodeOrder();//上传图片后，到个性化界面
                    } else {
                        startActivity(new Intent(getApplicationContext(), ActivityElectrodeOrder.class));
                    }
                }else{
                    // dataType is read from the shared dataMap and unboxed by the cast.
                    int dataType = (int) VallaLixApplication.getInstance().dataMap.get("dataType");
                    // && binds tighter than ||, so this reads (dataType 0 and the user's court
                    // type "out") or (dataType 2 and the programs' court type "out").
                    if((dataType==0) && "out".equals(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getCourttype())
                            ||(dataType==2) && "out".equals(VallaLixApplication.getInstance().treatmentPrograms.getCourttype())){
                        // Hard stop: the single-button dialog does nothing on confirm, so the user
                        // stays here until images are set.
                        ECAlertDialog dialog = ECAlertDialog.buildAlert(this,
                                "开具“院外治疗计划”必须设置电极片贴片图",
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        dialog.show();
                    }else{
                        // In every other case skipping is allowed: online asks for confirmation
                        // and then uploads, while offline moves on without asking.
                        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                            ECAlertDialog dialog = ECAlertDialog.buildAlert(this,
                                    "您还没有完成设置电极片贴图",
                                    "取消",
                                    "确定",
                                    null,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            uploadImageAndStartActivityElectrodeOrder();//上传图片后，到个性化界面
                                        }
                                    });
                            dialog.setTitle("确定要跳过？");
                            dialog.show();
                        } else {
                            startActivity(new Intent(getApplicationContext(), ActivityElectrodeOrder.class));
                        }
                    }
                }
                break;

        }
    }

    /**
     * 上传电极片图片
     */
    private void uploadImageAndStartActivityElectrodeOrder() {
        // Counters are reset for each module on every call, so a retry after a partial failure
        // counts from zero. For example, a module whose portraits 1 and 3 need uploading ends with
        // total 2 and finished 0.
        boolean isUpload = false;
        List<WorkOutModule> datas = VallaLixApplication.getInstance().treatmentPrograms.getPrograms();
        for (WorkOutModule module : datas) {
            module.setTotalUploadImg(0);
            module.setFinshUploadImg(0);

            if (AlbumHelper.existImgUpload(module.getPortrait1())) {
                isUpload = true;
                module.setTotalUploadImg(module.getTotalUploadImg() + 1);
            }
            if (AlbumHelper.existImgUpload(module.getPortrait2())) {
                isUpload = true;
                module.setTotalUploadImg(module.getTotalUploadImg() + 1);
            }
            if (AlbumHelper.existImgUpload(module.getPortrait3())) {
                isUpload = true;
                module.setTotalUploadImg(module.getTotalUploadImg() + 1);
            }
            if (AlbumHelper.existImgUpload(module.getPortrait4())) {
                isUpload = true;
                module.setTotalUploadImg(module.getTotalUploadImg() + 1);
            }
        }
        // Restarting the event count here lets onMessageEvent count only the events that follow
        // this upload request.
        mEventCount = 0;
        if (isUpload) {
            //上传图片
            showLoading();
            // The loading indicator shown above stays up until onMessageEvent has counted one
            // event per program.
            VallaLixApplication.getInstance().uploadImage();
        } else {
            //直接进入个性化定制
            startActivity(new Intent(getApplicationContext(), ActivityElectrodeOrder.class));
        }
    }

    private int mEventCount;

    /**
     * Runs on the main thread. Each code-16 event adds one, and when the count equals the number
     * of programs, every module's total is compared with its finished count. With 3 programs, the
     * third event triggers the check. If one module shows total 2 and finished 1, a toast is shown
     * and the screen stays put; pressing Next again re-enters
     * uploadImageAndStartActivityElectrodeOrder, which resets the counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 16：图片上传完成
        if (event.getMsgCode() == 16) {
            mEventCount++;
            LogUtils.e("ActivityElectrodeCreate onMessageEvent " + mEventCount);
            if (mEventCount == VallaLixApplication.getInstance().treatmentPrograms.getPrograms().size()) {
                hiddenLoading();
                //上传任务完成，若因网络问题图片未正确上传则提示，否则跳转个性化界面
                boolean toDo = false;
                for (WorkOutModule trainession : VallaLixApplication.getInstance().treatmentPrograms.getPrograms()) {
                    LogUtils.w("总图片数量 ：" + trainession.getTotalUploadImg() + "   -- 已经上传的图片数量：" + trainession.getFinshUploadImg());
                    if (trainession.getTotalUploadImg() != trainession.getFinshUploadImg()) {
                        toDo = true;
                        break;
                    }
                }
                if (toDo) {
                    ToastUtils.showLong("网络不好，图片保存不成功，请保证网络顺畅，再次点击【下一步】可重新上传图片");
                    return;
                }
                startActivity(new Intent(getApplicationContext(), ActivityElectrodeOrder.class));
            }
        }
    }

    @Override
    public void onStart() {
        // onStart runs again each time the activity returns to the front, for example after
        // ActivityElectrode. EventBus throws if the same subscriber is registered twice, hence the
        // check. Registration lasts until onDestroy, so events still arrive while this screen is
        // in the background.
        if (!EventBus.getDefault().isRegistered(ActivityElectrodeCreate.this)) {
            EventBus.getDefault().register(ActivityElectrodeCreate.this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(ActivityElectrodeCreate.this)) {
            EventBus.getDefault().unregister(ActivityElectrodeCreate.this);
        }
        super.onDestroy();
    }

    private void initData() {
        saImageItems = new ImageAdapter(this);
        gridview.setAdapter(saImageItems);
        gridview.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // posi tells onActivityResult which list slot the returned module replaces.
        posi = position;
        // onActivityResult does not check the request code; it relies on resultCode alone.
        startActivityForResult(ActivityElectrode.newInstance(VallaLixApplication.getInstance().treatmentPrograms.getPrograms().get(position)), 10001);
    }

    int posi = 0;
    boolean isNext = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, the edited module comes back as the serializable "data" extra, replaces
        // the entry at posi, and the grid redraws. Any other result leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            WorkOutModule module = (WorkOutModule) data.getSerializableExtra("data");
            VallaLixApplication.getInstance().treatmentPrograms.getPrograms().set(posi, module);
            saImageItems.notifyDataSetChanged();
            isNext = true;
        } else {
            isNext = false;
        }
    }

    /**
     * Grid adapter whose cells show each program's image and name.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<WorkOutModule> workOutModuleList;

        public ImageAdapter(Context context) {
            this.mContext = context;
            // Keeps the list reference it received at construction; every count, item and view is
            // read from that list.
            this.workOutModuleList = VallaLixApplication.getInstance().treatmentPrograms.getPrograms();
        }

        @Override
        public int getCount() {
            return workOutModuleList.size();
        }

        @Override
        public Object getItem(int position) {
            return workOutModuleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder reuse: a new cell is inflated only when no recycled view is offered, and
            // its looked-up children are cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityElectrodeCreate.this).inflate(R.layout.item_member_cross, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The module draws its own image into the icon view.
            workOutModuleList.get(position).intoImg(mContext, holder.iv_icon,true);
            holder.txt_name.setText(workOutModuleList.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            public ImageView iv_icon;
            public TextView txt_name;
            public View rootView;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
                this.txt_name = (TextView) rootView.findViewById(R.id.txt_name);
            }
        }
    }

}
