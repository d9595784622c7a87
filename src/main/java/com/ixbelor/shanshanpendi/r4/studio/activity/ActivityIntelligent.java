/*
 * Hosts one of three treatment-plan fragments, chosen by the "type" extra that newIntent puts on
 * the launch intent. The two history-list types also clear the "showDownload" application value
 * before adding their list fragment, while the details type adds FragmentIntelligentShow without
 * touching it. Any other type sets no title and adds no fragment.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentList;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentShow;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentUserHistroyList;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

public class ActivityIntelligent extends BaseTitleFragmentActivity implements View.OnClickListener {

    public static final String TYPE_LIST = "type_list";
    public static final String TYPE_USER_LIST = "type_user_list";
    public static final String TYPE_DEAILS = "type_deails";
    public static final String RECEIVER_DELETE_TREATMENT_ACTION = "delete_treatment_action";
    /**
     * One of TYPE_LIST, TYPE_USER_LIST or TYPE_DEAILS, read once in onCreate from the extra
     * "type".
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 上个页面传过来的参数
        type=getIntent().getStringExtra("type");
        initView();
    }
    /**
     * Builds the launch intent from the application context, so a caller starting it from outside
     * an activity may need to add a new-task flag.
     */
    public static Intent newIntent(String type){
        Intent intent=new Intent(VallaLixApplication.getInstance(),ActivityIntelligent.class);
        intent.putExtra("type",type);
        return intent;
    }

    private void initView() {
        setContentView(R.layout.activity_studio_index);
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        if ( TYPE_LIST.equals(type)){
            setCommonTitle("治疗计划历史");
            VallaLixApplication.putValue("showDownload", false);
            transaction.add(R.id.fragment_container, FragmentIntelligentList.newInstance("studio", "recipe", "edit", false), "FragmentIntelligentList");
        }else if (TYPE_USER_LIST.equals(type)){
            setCommonTitle("患者治疗计划历史");
            VallaLixApplication.putValue("showDownload", false);
            transaction.add(R.id.fragment_container, FragmentIntelligentUserHistroyList.newInstance("user_history", "recipe", "user_history", false), "FragmentIntelligentUserHistroyList");
        }else if (TYPE_DEAILS.equals(type)){
            setCommonTitle("治疗计划详情");
            transaction.add(R.id.fragment_container, new FragmentIntelligentShow(), "FragmentIntelligentShow");
        }
        // Commits only when the container is empty, so a recreated activity that already restored
        // its fragment does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            transaction.commit();
        }
    }
    @Override
    public void onClick(View v) {
        // Any click routed here opens the plan-creation screen, whatever view was tapped.
        startActivity(new Intent(this, ActivityIntelligentCreate.class));
    }

}
