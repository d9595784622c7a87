/*
 * Fetches one page of studio members filtered by real name, mobile, studio and court type. With no
 * network it reads UserInfo rows from the local database. With a network it posts to the
 * offline-sync routing URL, and doHandleResponse unzips the compressed data field and builds the
 * UserInfo list and totals. A request exception falls back to the local database.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.util.ZipUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncDownloadStudioMemberHelper extends BaseTask {

    @Override
    protected String doGetUrl() {
        return UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API;
    }


    /**
     * Returns a response filled either directly from the local database or through the HTTP
     * request and doHandleResponse.
     */
    public BaseHttpResponse pageStudioMemberListByTypeRealnameMobileV2Zip(String realname, String mobile, String studioId, String courtType, int page, int size) {
        BaseHttpResponse mResp = new BaseHttpResponse();

        HashMap<String, Object> paramMap;

        if (!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            // 无网络
            LogUtils.d("进入无网络查询本地数据 22");
            // The local query takes the page but not the size; the totals report a single page
            // holding the returned rows.
            List<UserInfo> userInfos = DbHeper.UserInfoDB.getParamsByUser(realname, mobile, studioId, courtType, page);
            mResp.setIsOk(true);
            mResp.setList(userInfos);
            //TODO 这里需要修正
            mResp.setTotalPages(1);
            mResp.setTotalRecord(userInfos.size());
        } else {
            // 有网络
            //创建Request请求
            try {
                paramMap = new HashMap<>();
                //上传参数名称
                paramMap.put("interfacename", "5.0.6.studio.pageStudioMemberListByTypeRealnameMobileV2Zip");
                paramMap.put("page", page + "");
                paramMap.put("size", size + "");
                paramMap.put("mobile", mobile);
                paramMap.put("realname", realname);
                paramMap.put("studioId", studioId + "");
                paramMap.put("courttype", courtType);
                doHttpPostRequery(mResp, paramMap);
            } catch (Exception e) {
                // 有网络出现异常
                LogUtils.d("出现异常，进入无网络查询本地数据1");
                // On an exception, the same local query is used, and each mobile is cut at its
                // first "-", so "5551234-2" becomes "5551234"; the offline branch above keeps
                // mobiles unchanged.
                List<UserInfo> userInfos = DbHeper.UserInfoDB.getParamsByUser(realname, mobile, studioId, courtType, page);
                mResp.setIsOk(true);
                mResp.setList(userInfos);

                for (UserInfo userInfo : userInfos) {
                    String mobile_temp = userInfo.getMobile();
                    userInfo.setMobile(mobile_temp.split("-")[0]);
                }

                //TODO 这里需要修正
                mResp.setTotalPages(1);
                mResp.setTotalRecord(userInfos.size());
                return mResp;
            }
        }
        return mResp;
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject response_json, String resultCode, String resultDesc) {
        BaseHttpResponse mResp = (BaseHttpResponse) response;
        try {

            List<UserInfo> userInfos = new ArrayList<>();

            String data_encode = response_json.optString("data");
            // The data field is a compressed string; unzipping it gives JSON text holding content,
            // totalElements and totalPages.
            JSONObject dataObj = new JSONObject(ZipUtil.unZipStr(data_encode));
            LogUtils.d(com.alibaba.fastjson.JSONObject.toJSONString(dataObj));
            JSONArray array = dataObj.optJSONArray("content");
            JSONObject content;
            JSONObject user;
            UserInfo userInfo;
            for (int i = 0; i < array.length(); i++) {
                content = array.optJSONObject(i);
                user = content.optJSONObject("user");
                String createtime = array.optJSONObject(i).optString("createtime");
                userInfo = new UserInfo();
                JsonUtil.doObjToEntity(userInfo, user);
                //设置我的赞数
                userInfo.setWorkunits(user.optInt("upvotecount", 0) + "");
                userInfo.setWorkplace(user.optString("upvotedate", ""));
                userInfo.setId(user.optString("id"));

                // The item's createtime overrides the user's value only when it is non-empty.
                if (!TextUtils.isEmpty(createtime)) userInfo.setCreatetime(createtime);
                userInfos.add(userInfo);
            }
            mResp.setList(userInfos);

            mResp.setTotalRecord(dataObj.optInt("totalElements", 0));
            mResp.setTotalPages(dataObj.optInt("totalPages", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
