/*
 * Backend stand-in (see BackendServer): device types, the sold-unit registry with its locks
 * (lockstatus "0" normal, "1" locked at lock1value epoch ms, "2" after lock2value minutes of use,
 * "3" offline minutes, "9" locked), users' bound devices, self-assessment surveys and BLE
 * running-state uploads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.obj;

final class DeviceOps {

    private DeviceOps() {
    }

    static void register(BackendServer s) {
        s.op("API_UPLUS_DEVICETYPE_LIST", false, r -> {
            List<JsonObject> list = r.st.where("deviceTypes", t -> !"D".equals(Store.str(t, "recordstatus"))
                    && (r.s("devicecode").isEmpty() || r.s("devicecode").equals(Store.str(t, "devicecode")))
                    && Store.contains(Store.str(t, "devicename"), r.s("devicetypename")));
            return Reply.ok(obj("devicetypelist", Store.array(Store.slice(list, r.i("page", 0), r.i("size", 30)))));
        });
        s.op("API_UPLUS_DEVICE_LISTBYUSERMOBILETOKEY", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : r.st.where("userDevices", d -> r.uid().equals(Store.str(d, "userid"))
                    && !"D".equals(Store.str(d, "recordstatus")))) {
                out.add(deviceOut(r.st, d));
            }
            return Reply.ok(obj("devicelist", out));
        });
        s.op("API_UPLUS_DEVICE_INSERT", true, r -> bind(r, false));
        s.op("v20210305.device_bind_insert_or_active", true, r -> bind(r, true));
        s.op("API_UPLUS_DEVICE_UPDATE", true, r -> {
            JsonObject d = own(r);
            if (d == null) {
                return Reply.fail("4101", "设备不存在");
            }
            for (String k : new String[]{"aliasname", "portrait", "mobiletoken"}) {
                if (r.has(k)) {
                    d.addProperty(k, r.s(k));
                }
            }
            d.addProperty("modifydate", Store.now());
            return Reply.ok(deviceOut(r.st, d));
        });
        s.op("API_UPLUS_DEVICE_DELETE", true, r -> {
            JsonObject d = own(r);
            if (d == null) {
                return Reply.fail("4101", "设备不存在");
            }
            d.addProperty("recordstatus", "D");
            d.addProperty("modifydate", Store.now());
            return Reply.ok().msg("删除成功");
        });
        s.op("5.0.5.deviceSold.findOneBySerialnoOrIdentifier", false, r -> {
            JsonObject d = sold(r.st, r.any("serialno", "identifier"));
            return d == null ? Reply.fail("40404", "设备不存在或者已经被删除") : Reply.ok(d);
        });
        s.op("5.0.5.deviceSold.pageBy", true, r -> {
            String sid = r.any("studioid", "studioId");
            String lock = r.s("islock");
            List<JsonObject> list = r.st.where("deviceSold", d -> (sid.isEmpty() || sid.equals(Store.str(d, "studioid")))
                    && (r.s("devicetypeid").isEmpty() || r.s("devicetypeid").equals(Store.str(d, "devicetypeid")))
                    && (r.s("identifier").isEmpty() || r.s("identifier").equals(Store.str(d, "identifier")))
                    && (r.s("userid").isEmpty() || r.s("userid").equals(Store.str(d, "userid")))
                    && (r.s("modelno").isEmpty() || r.s("modelno").equals(Store.str(d, "modelno")))
                    && (lock.isEmpty() || ("Y".equalsIgnoreCase(lock) || "1".equals(lock)) != "0".equals(Store.str(d, "lockstatus")))
                    && Store.contains(Store.str(d, "sn"), r.s("sn")));
            return Reply.ok(Store.page(list, r.i("page", 0), r.i("size", 10)));
        });
        s.op("5.0.8.deviceSold.updateDeviceSoldLockValueBySn", true, r -> {
            JsonObject d = r.st.find("deviceSold", "sn", r.s("sn"));
            if (d == null) {
                return Reply.fail("40404", "设备不存在或者已经被删除");
            }
            String sid = Store.str(d, "studioid");
            if (!sid.isEmpty() && !StudioOps.isDoctor(r.st, sid, r.uid())) {
                return Reply.fail("4102", "无权操作该设备");
            }
            String status = r.s("lockstatus");
            if (!status.matches("[01239]")) {
                return Reply.fail("4103", "锁定状态错误");
            }
            String value = r.s("lockvalue");
            d.addProperty("lockstatus", status);
            switch (status) {
                case "0":
                    d.addProperty("lock1value", 0);
                    d.addProperty("lock2value", value);
                    d.addProperty("lock3value", "");
                    break;
                case "1":
                    d.addProperty("lock1value", r.l("lockvalue", 0));
                    break;
                case "2":
                    d.addProperty("lock2value", value);
                    break;
                case "3":
                    d.addProperty("lock3value", value);
                    break;
                default:
                    break;
            }
            d.addProperty("modifydate", Store.now());
            return Reply.ok().msg("设置成功");
        });
        s.op("5.0.5.deviceSold.updateDeviceLock2ValueBySerialnoOrIdentifier", true, r -> {
            JsonObject d = sold(r.st, r.s("serialno"));
            if (d == null) {
                return Reply.fail("40404", "设备不存在或者已经被删除");
            }
            long used = r.l("lock2usedvalue", 0);
            if (used == 11111L) {
                // "a run ended": the used minutes are counted from the unit's training logs
                String sn = Store.str(d, "sn");
                long secs = 0;
                for (JsonObject l : r.st.where("trainingLogs", l -> sn.equals(Store.str(l, "sn")))) {
                    secs += Store.num(l, "duration", 0);
                }
                used = (secs + 59) / 60;
            }
            d.addProperty("lock2usedvalue", used);
            d.addProperty("modifydate", Store.now());
            return Reply.ok();
        });
        s.op("V5_USER_CHECKTRAININGSN", false, r -> {
            JsonObject d = r.st.find("deviceSold", "sn", r.s("sn"));
            if (d == null) {
                d = sold(r.st, r.s("sn"));
            }
            if (d == null) {
                return Reply.fail("40404", "设备不存在或者已经被删除");
            }
            String status = Store.str(d, "lockstatus");
            if ("9".equals(status) || ("1".equals(status) && Store.num(d, "lock1value", 0) <= System.currentTimeMillis())) {
                return Reply.fail("4104", "设备已锁定");
            }
            String sn = Store.str(d, "sn");
            String day = r.s("trainingdate").isEmpty() ? Store.today() : r.s("trainingdate");
            long secs = 0;
            for (JsonObject l : r.st.where("trainingLogs", l -> sn.equals(Store.str(l, "sn")) && day.equals(Store.str(l, "trainingdate")))) {
                secs += Store.num(l, "duration", 0);
            }
            return Reply.ok(obj("sn", sn, "trainingdate", day, "trainingSeconds", secs));
        });
        s.op("API_UPLUS_DEVICESURVEY_LIST", false, r -> {
            List<JsonObject> list = r.st.where("surveys", q -> r.s("devicecode").isEmpty()
                    || r.s("devicecode").equals(Store.str(q, "devicecode")));
            list.sort((a, b) -> Long.compare(Store.num(a, "seqno", 0), Store.num(b, "seqno", 0)));
            return Reply.ok(obj("devicesurveylist", Store.array(Store.slice(list, r.i("page", 0), r.i("size", 1000)))));
        });
        s.op("API_UPLUS_SURVEYRESULT_INSERT", true, r -> {
            JsonArray answers = r.arr("answerlist");
            if (answers == null || answers.size() == 0) {
                return Reply.fail("4201", "请回答问题");
            }
            int correct = 0;
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = r.st.find("surveys", "surveyid", Store.str(a, "surveyid"));
                boolean right = q != null && Store.str(q, "correctresult").equalsIgnoreCase(Store.str(a, "answer"));
                correct += right ? 1 : 0;
                r.st.add("surveyResults", obj("userId", r.uid(), "surveyid", Store.str(a, "surveyid"),
                        "answer", Store.str(a, "answer"), "correct", right ? "Y" : "N", "createtime", Store.now()));
            }
            return Reply.ok(obj("total", answers.size(), "correct", correct));
        });
        s.op("v20210727.checkSnCanUploadRunningState", true, r -> {
            JsonObject d = sold(r.st, r.s("bleSn"));
            if (d == null) {
                d = r.st.find("deviceSold", "sn", r.s("bleSn"));
            }
            JsonObject studio = d == null ? null : r.st.find("studios", "id", Store.str(d, "studioid"));
            return Reply.ok(BackendServer.GSON.toJson(obj("wisdomcloudstatus", Store.str(studio, "wisdomcloudstatus"))));
        });
        s.op("5.0.10.di.bleRunningState.insert", true, r -> {
            r.st.add("bleRunningStates", obj("sn", r.s("sn"), "bleRunningState", r.s("bleRunningState"),
                    "userId", r.uid(), "createtime", Store.now()));
            return Reply.ok();
        });
    }

    static JsonObject sold(Store st, String id) {
        JsonObject d = st.find("deviceSold", "serialno", id);
        return d != null ? d : st.find("deviceSold", "identifier", id);
    }

    private static JsonObject own(Req r) {
        JsonObject d = r.st.find("userDevices", "deviceid", r.s("deviceid"));
        return d != null && r.uid().equals(Store.str(d, "userid")) && !"D".equals(Store.str(d, "recordstatus")) ? d : null;
    }

    /** Binds a registered unit to the user (again, if it was bound before). */
    private static Reply bind(Req r, boolean activate) {
        JsonObject unit = sold(r.st, r.s("serialno"));
        if (unit == null && !r.s("sn").isEmpty()) {
            unit = r.st.find("deviceSold", "sn", r.s("sn"));
        }
        if (unit == null) {
            return Reply.fail("40404", "设备不存在或者已经被删除");
        }
        String serial = Store.str(unit, "serialno");
        JsonObject d = null;
        for (JsonObject x : r.st.where("userDevices", x -> r.uid().equals(Store.str(x, "userid"))
                && serial.equals(Store.str(x, "serialno")))) {
            d = x;
        }
        String now = Store.now();
        if (d == null) {
            d = r.st.add("userDevices", obj("deviceid", String.valueOf(r.st.nextId()), "userid", r.uid(), "createdate", now));
        }
        d.addProperty("serialno", serial);
        d.addProperty("sn", Store.str(unit, "sn"));
        d.addProperty("devicetypeid", r.s("devicetypeid").isEmpty() ? Store.str(unit, "devicetypeid") : r.s("devicetypeid"));
        for (String k : new String[]{"uuid", "aliasname", "portrait", "modelno", "mobiletoken"}) {
            if (!r.s(k).isEmpty()) {
                d.addProperty(k, r.s(k));
            }
        }
        d.addProperty("recordstatus", "A");
        d.addProperty("modifydate", now);
        if (activate && Store.str(unit, "userid").isEmpty()) {
            unit.addProperty("userid", r.uid());
            unit.addProperty("mobile", Store.str(r.user, "mobile"));
            unit.addProperty("modifydate", now);
        }
        if (r.st.where("deviceSoldCoreUser", x -> serial.equals(Store.str(x, "serialno")) && r.uid().equals(Store.str(x, "userid"))).isEmpty()) {
            r.st.add("deviceSoldCoreUser", obj("id", String.valueOf(r.st.nextId()), "bleSn", Store.str(unit, "sn"),
                    "serialno", serial, "userid", r.uid(), "createdate", now, "modifydate", now));
        }
        return Reply.ok(deviceOut(r.st, d)).msg("绑定成功");
    }

    /** A bound device with its type's name and its unit's lock state. */
    static JsonObject deviceOut(Store st, JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject type = st.find("deviceTypes", "devicetypeid", Store.str(d, "devicetypeid"));
        o.addProperty("devicename", Store.str(type, "devicename"));
        o.addProperty("devicedesc", Store.str(type, "devicedesc"));
        JsonObject unit = sold(st, Store.str(d, "serialno"));
        if (unit != null) {
            for (String k : new String[]{"lockstatus", "lock1value", "lock2value", "lock3value", "sn"}) {
                o.addProperty(k, Store.str(unit, k));
            }
            o.addProperty("lock2usedvalue", Store.num(unit, "lock2usedvalue", 0));
            JsonObject compose = st.find("devicetypeCompose", "bleSn", Store.str(unit, "sn"));
            o.addProperty("devicetypeComposeName", Store.str(compose, "devicetypeComposeName"));
        }
        return o;
    }
}
