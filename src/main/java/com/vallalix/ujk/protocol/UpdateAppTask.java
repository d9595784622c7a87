/*
 * Asks the update endpoint whether a newer app version exists, sending the fixed ptype "1" and the
 * installed version code as a string. On a successful reply, the top-level fields of the body are
 * copied into a Module that becomes the response object, so callers read the version number,
 * download link and forced-update flag from it.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.vallalix.ble.VallaLixApplication;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateAppTask extends BaseTask {

    /**
     * 请求检查应用更新
     */
    public BaseHttpResponse request() {
        HashMap<String, Object> params = new HashMap<>();
        //固定值
        params.put("ptype", 1 + "");

        // The numeric version code is turned into a string so that both parameters are sent as
        // text.
        params.put("version", AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()) + "");

        BaseHttpResponse response = new BaseHttpResponse();
        doHttpPostRequery(response, params);
        return response;
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.APP_UPDATE;
    }

    @Override
    protected void doHandleResponse(HttpResponse result, JSONObject data, String errMsg, String status) {
        // Unlike other tasks, the whole body is mapped, not a nested "data" object. Mapping errors
        // are swallowed silently, leaving the response object unset.
        if (result.isOk()) {
            try {
                BaseHttpResponse baseResult = (BaseHttpResponse) result;
                Module module = new Module();
                JsonUtil.doObjToEntity(module, data);
                baseResult.setObject(module);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the update reply: version name, description, creation time, version number, download
     * link, status code and message, plus the forced-update flag and the isup flag.
     */
    public class Module {
        //版本名称
        String vname;
        //版本描述
        String vdesc;
        String createtime;
        //版本号
        String vno;
        //下载地址
        String vlink;
        String statuscode;
        String statusmsg;
        //强制升级标志
        boolean forceUpdate;
        boolean isup;

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getVdesc() {
            return vdesc;
        }

        public void setVdesc(String vdesc) {
            this.vdesc = vdesc;
        }

        public String getStatuscode() {
            return statuscode;
        }

        public void setStatuscode(String statuscode) {
            this.statuscode = statuscode;
        }

        public String getStatusmsg() {
            return statusmsg;
        }

        public void setStatusmsg(String statusmsg) {
            this.statusmsg = statusmsg;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getVno() {
            return vno;
        }

        public void setVno(String vno) {
            this.vno = vno;
        }

        public String getVlink() {
            return vlink;
        }

        public void setVlink(String vlink) {
            this.vlink = vlink;
        }

        public boolean isup() {
            return isup;
        }

        public void setIsup(boolean isup) {
            this.isup = isup;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }
}
