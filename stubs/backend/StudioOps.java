/*
 * Backend stand-in (see BackendServer): studios (work rooms), their members (doctors; patients
 * "in" = in-hospital, "out" = out-patient), patient records, doctor lists and questionnaire patients.
 * Members are rows {studioId, userId, courttype, role, ismanager, createtime, deleted}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.obj;

final class StudioOps {

    private StudioOps() {
    }

    static void register(BackendServer s) {
        s.op("MY_STUDIO_LIST_URL", true, r -> Reply.ok(studioList(r, doctorStudios(r.st, r.uid()))));
        s.op("STUDIO_LIST_URL", true, r -> Reply.ok(studioList(r, doctorStudios(r.st, r.uid()))));
        s.op("V5_0_6_STUDIO_PAGEUSERJOINEDSTUDIOS", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : members(r.st, null, r.uid(), "patient", null)) {
                JsonObject st = r.st.find("studios", "id", Store.str(m, "studioId"));
                if (st != null) {
                    rows.add(obj("studio", studioOut(r, st), "createtime", Store.str(m, "createtime")));
                }
            }
            return Reply.ok().with("datas", Store.page(rows, r.i("page", 0), r.i("size", 10)));
        });
        s.op("5.0.6.studio.userJoinStudioMemberListByAuthcodeV2", true, r -> {
            JsonObject st = r.st.find("studios", "authcode", r.s("authcode").trim());
            if (st == null) {
                return Reply.fail("2001", "诊疗码不存在");
            }
            String sid = Store.str(st, "id");
            if (members(r.st, sid, r.uid(), null, null).isEmpty()) {
                addMember(r.st, sid, r.uid(), "patient", "out");
                return Reply.ok().msg("加入成功");
            }
            return Reply.ok().msg("您已加入该工作室");
        });
        s.op("API_studio_search", true, StudioOps::search);
        s.op("STUDIO_SEARCH_URL", true, StudioOps::search);
        s.op("GET_STUDIO_DETAIL", true, r -> {
            JsonObject st = r.st.find("studios", "id", r.any("studioid", "id", "studioId"));
            return st == null ? Reply.fail("2002", "工作室不存在") : Reply.ok(studioOut(r, st));
        });
        s.op("STUDIO_UPDATE_SIMPLE", true, r -> {
            JsonObject st = r.st.find("studios", "id", r.any("studioid", "studioId"));
            if (st == null) {
                return Reply.fail("2002", "工作室不存在");
            }
            if (!isDoctor(r.st, Store.str(st, "id"), r.uid())) {
                return Reply.fail("2003", "您不是该工作室的医生");
            }
            AccountOps.putFields(st, r);
            st.addProperty("modifydate", Store.now());
            return Reply.ok(studioOut(r, st));
        });
        s.op("STUDIO_CREATE_URL", true, r -> {
            String now = Store.now();
            JsonObject st = obj("id", String.valueOf(r.st.nextId()), "authcode", String.format("%06d", Store.RANDOM.nextInt(1000000)),
                    "creatorId", r.uid(), "isUseConsumableCode", "N", "recordstatus", "P", "createtime", now, "modifydate", now);
            AccountOps.putFields(st, r);
            r.st.add("studios", st);
            addMember(r.st, Store.str(st, "id"), r.uid(), "doctor", "").addProperty("ismanager", "Y");
            return Reply.ok(studioOut(r, st));
        });
        s.op("STUDIO_GET_PENDING_URL", true, r -> {
            for (JsonObject st : r.st.t("studios")) {
                if (r.uid().equals(Store.str(st, "creatorId")) && "P".equals(Store.str(st, "recordstatus"))) {
                    JsonObject o = studioOut(r, st);
                    o.addProperty("verifyinfo", BackendServer.GSON.toJson(obj("status", "pending", "createtime", Store.str(st, "createtime"))));
                    return Reply.ok(o);
                }
            }
            return Reply.fail("2004", "没有待审核的工作室");
        });
        s.op("GET_STUDIO_MEMBERS", true, r -> {
            String sid = r.any("sid", "id", "studioId");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject m : members(r.st, sid, null, null, null)) {
                JsonObject u = memberUser(r.st, m);
                if (u != null) {
                    users.add(u);
                }
            }
            return Reply.ok(Store.array(Store.slice(users, r.i("page", 0), r.i("size", 1000))));
        });
        s.op("DELETE_STUDIO_MEMBERS", true, r -> {
            String sid = r.any("sid", "id", "studioId");
            if (!isManager(r.st, sid, r.uid())) {
                return Reply.fail("2005", "只有管理员可以删除成员");
            }
            JsonArray ids = r.arr(r.has("memberids") ? "memberids" : "ids");
            int n = 0;
            if (ids != null) {
                for (com.google.gson.JsonElement id : ids) {
                    for (JsonObject m : members(r.st, sid, id.getAsString(), null, null)) {
                        if (!r.uid().equals(Store.str(m, "userId"))) {
                            markDeleted(m);
                            n++;
                        }
                    }
                }
            }
            return Reply.ok(String.valueOf(n));
        });
        s.op("v20210910.studioDoctorListNotShowMailAccount", true, r -> Reply.ok(doctorNames(r.st, r.s("studioId"))));
        s.op("5.0.6.studio.pageStudioMemberListByTypeRealnameMobileV2", true, r ->
                Reply.ok().with("datas", memberPage(r)));
        s.op("5.0.6.studio.pageStudioMemberListByTypeRealnameMobileV2Zip", true, r -> Reply.zipped(memberPage(r)));
        s.op("STUDIO_GET_PATIENT_LIST", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : members(r.st, r.s("studioId"), null, "patient", null)) {
                JsonObject u = r.st.user(Store.str(m, "userId"));
                // selectType 1 = my patients: those with a plan of mine in this studio; 2 = all
                if (u != null && "1".equals(r.s("selectType")) && RecipeOps.live(r.st, x -> r.s("studioId").equals(Store.str(x, "studioid"))
                        && Store.str(u, "id").equals(Store.str(x, "userid")) && r.uid().equals(Store.str(x, "produceridNew"))).isEmpty()) {
                    continue;
                }
                if (u != null) {
                    JsonObject p = AccountOps.userOut(u);
                    String sex = Store.str(u, "sex");
                    p.addProperty("sex", "0".equals(sex) || "M".equalsIgnoreCase(sex) ? "M" : "F"); // this list speaks M/F
                    p.addProperty("ages", Store.str(u, "age"));
                    p.addProperty("visitid", Store.str(m, "id"));
                    p.addProperty("courttype", Store.str(m, "courttype"));
                    p.addProperty("visitdate", Store.str(m, "createtime"));
                    p.addProperty("headportrait", Store.str(u, "headportrait"));
                    rows.add(p);
                }
            }
            return Reply.ok(Store.array(Store.slice(rows, r.i("page", 0), r.i("size", 20))));
        });
        s.op("5.0.109.studio.createOrUpdateStudioCourtOutUserByWyjkCodeOrSelectWyjkUserDataV2", true, StudioOps::upsertPatient);
        s.op("5.0.10.studio.getStudioMemberUserInfo", true, r -> {
            List<JsonObject> ms = members(r.st, r.s("studioId"), r.s("userid"), null, null);
            if (ms.isEmpty()) {
                return Reply.fail("2006", "该用户不是本工作室成员");
            }
            return Reply.ok(memberUser(r.st, ms.get(0)));
        });
        s.op("5.0.109.studio.checkIsCanCourtIn2OutUser", true, r ->
                Reply.ok(String.valueOf(!members(r.st, r.s("studioId"), r.s("courtInUserId"), "patient", "in").isEmpty())));
        s.op("5.0.109.studio.courtIn2OutUserV2", true, r -> {
            String sid = r.s("studioId");
            String uid = r.s("courtInUserId");
            List<JsonObject> in = members(r.st, sid, uid, "patient", "in");
            if (in.isEmpty()) {
                return Reply.fail("2007", "该用户不是院内患者");
            }
            List<JsonObject> out = members(r.st, sid, uid, "patient", "out");
            JsonObject m = out.isEmpty() ? addMember(r.st, sid, uid, "patient", "out") : out.get(0);
            for (JsonObject old : in) {
                markDeleted(old);
            }
            return Reply.ok(memberUser(r.st, m));
        });
        s.op("5.0.9.studio.deleteStudioMemberUserV2", true, r -> {
            String ct = r.s("courttype");
            List<JsonObject> ms = members(r.st, r.s("studioId"), r.s("userid"), "patient", ct.isEmpty() ? null : ct);
            if (ms.isEmpty()) {
                return Reply.fail("2006", "该用户不是本工作室成员");
            }
            for (JsonObject m : ms) {
                markDeleted(m);
            }
            return Reply.ok().msg("删除成功");
        });
        s.op("v20211028.ai_question_list_by_studioid", true, r -> {
            String qw = r.s("qwcode");
            String sid = r.s("studioId");
            String kName = r.s("userRealname");
            String kPhone = r.s("userPhone");
            List<JsonObject> list = r.st.where("questionnaires", q ->
                    (qw.isEmpty() || qw.equals(Store.str(q, "qwCode")))
                            && (sid.isEmpty() || Store.str(q, "studioId").isEmpty() || sid.equals(Store.str(q, "studioId")))
                            && (Store.contains(Store.str(q, "realName"), kName) || Store.contains(Store.str(q, "userPhone"), kPhone)));
            return Reply.ok().with("datas", Store.records(list, r.i("page", 1), r.i("size", 20)));
        });
        s.op("v20210324.checkTuserDoctorPhoneQwcodeIsValid", true, r ->
                Reply.ok(new com.google.gson.JsonPrimitive(!Store.str(r.user, "mobile").isEmpty()
                        && !doctorStudios(r.st, r.uid()).isEmpty())));
        s.op("STUDIO_GET_DOCTOR_LIST", true, r -> {
            String sid = r.any("studioId", "studioid");
            JsonObject studio = r.st.find("studios", "id", sid);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : members(r.st, sid, null, "doctor", null)) {
                JsonObject u = memberUser(r.st, m);
                if (u != null) {
                    u.addProperty("studiodocid", Store.num(m, "id", 0));
                    u.addProperty("usertype", "doctor");
                    u.addProperty("hospitalname", Store.str(studio, "hospitalName"));
                    rows.add(u);
                }
            }
            return Reply.ok(Store.array(Store.slice(rows, r.i("page", 0), r.i("size", 1000))));
        });
        s.op("GET_HOSPITAL_LIST", false, r -> {
            List<JsonObject> list = r.st.where("hospitals", h -> Store.contains(Store.str(h, "hospitalName"), r.any("key", "keyword"))
                    && matches(h, "provinceId", r.s("codeProvince")) && matches(h, "cityId", r.s("codeCity")));
            return Reply.ok(Store.array(Store.slice(list, r.i("page", 0), r.i("size", 20))));
        });
    }

    // ------------------------------------------------------------------ handlers

    private static Reply search(Req r) {
        List<JsonObject> list = r.st.where("studios", st -> !"P".equals(Store.str(st, "recordstatus"))
                && (Store.contains(Store.str(st, "name"), r.s("key")) || Store.contains(Store.str(st, "hospitalName"), r.s("key")))
                && matches(st, "provinceid", r.s("provinceid")) && matches(st, "cityid", r.s("cityid")));
        return Reply.ok(studioList(r, Store.slice(list, r.i("page", 0), r.i("size", 20))));
    }

    private static Reply upsertPatient(Req r) {
        String sid = r.any("studioId", "studioid");
        if (r.st.find("studios", "id", sid) == null) {
            return Reply.fail("2002", "工作室不存在");
        }
        String courttype = r.s("courttype").isEmpty() ? "in" : r.s("courttype");
        JsonObject u = r.st.user(r.s("userid"));
        if (u == null && !r.s("mobile").isEmpty()) {
            u = r.st.userByLogin(r.s("mobile"));
        }
        if (u == null && !r.s("unionid").isEmpty()) {
            u = r.st.find("users", "unionid", r.s("unionid"));
        }
        if (u == null) {
            if (r.s("realname").trim().isEmpty()) {
                return Reply.fail("2008", "请输入患者姓名");
            }
            u = AccountOps.newUser(r.st, r.s("mobile"), r.s("mobile").isEmpty() ? "p" + r.st.nextId() : r.s("mobile"));
        }
        AccountOps.putFields(u, r);
        u.addProperty("modifydate", Store.now());
        String uid = Store.str(u, "id");
        List<JsonObject> ms = members(r.st, sid, uid, null, courttype);
        JsonObject m = ms.isEmpty() ? addMember(r.st, sid, uid, "patient", courttype) : ms.get(0);
        m.addProperty("modifydate", Store.now());
        return Reply.ok(memberUser(r.st, m));
    }

    private static JsonObject memberPage(Req r) {
        String ct = r.s("courttype");
        String key = r.any("realname", "mobile");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : members(r.st, r.s("studioId"), null, "patient", ct.isEmpty() ? null : ct)) {
            JsonObject u = memberUser(r.st, m);
            if (u != null && (Store.contains(Store.str(u, "realname"), key) || Store.contains(Store.str(u, "mobile"), key))) {
                // the list shows the patient's plans in this studio and the finished treatments of them
                String uid = Store.str(u, "id");
                int done = 0;
                List<JsonObject> plans = RecipeOps.live(r.st, x -> "recipe".equals(Store.str(x, "usein"))
                        && Store.str(m, "studioId").equals(Store.str(x, "studioid")) && uid.equals(Store.str(x, "userid")));
                for (JsonObject x : plans) {
                    for (JsonObject it : RecipeOps.items(x)) {
                        done += "Y".equalsIgnoreCase(Store.str(it, "finished")) ? 1 : 0;
                    }
                }
                u.addProperty("userCurrentStudioRecipeCount", plans.size());
                u.addProperty("userCurrentStudioTrainingFinishCount", done);
                rows.add(obj("user", u, "createtime", Store.str(m, "createtime")));
            }
        }
        rows.sort((a, b) -> Store.str(b, "createtime").compareTo(Store.str(a, "createtime")));
        return Store.page(rows, r.i("page", 0), r.i("size", 20));
    }

    // ------------------------------------------------------------------ studios

    static List<JsonObject> doctorStudios(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members(st, null, uid, "doctor", null)) {
            JsonObject s = st.find("studios", "id", Store.str(m, "studioId"));
            if (s != null && !out.contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    static JsonArray studioList(Req r, List<JsonObject> studios) {
        JsonArray a = new JsonArray();
        for (JsonObject s : studios) {
            a.add(studioOut(r, s));
        }
        return a;
    }

    /** A studio as the app reads it: counts, the creator as "user", favourite flag, absolute logo. */
    static JsonObject studioOut(Req r, JsonObject s) {
        JsonObject o = s.deepCopy();
        String sid = Store.str(s, "id");
        JsonObject creator = r.st.user(Store.str(s, "creatorId"));
        o.add("user", creator == null ? new JsonObject() : AccountOps.userOut(creator));
        o.addProperty("memcount", members(r.st, sid, null, "patient", null).size());
        o.addProperty("doctorcount", members(r.st, sid, null, "doctor", null).size());
        o.addProperty("hospitalname", Store.str(s, "hospitalName")); // the my-studio list reads this spelling
        String uid = r.uid();
        boolean fav = !r.st.where("favorites", f -> uid.equals(Store.str(f, "uid")) && sid.equals(Store.str(f, "refrecordid"))).isEmpty();
        o.addProperty("isFavorite", fav ? "Y" : "N");
        o.addProperty("isJoin", members(r.st, sid, uid, null, null).isEmpty() ? 0 : 1);
        String logo = Store.str(o, "logo");
        if (!logo.isEmpty() && !logo.startsWith("http") && !logo.startsWith("{HOST}")) {
            o.addProperty("logo", "{HOST}/" + (logo.startsWith("/") ? logo.substring(1) : logo));
        }
        return o;
    }

    static boolean matches(JsonObject o, String key, String want) {
        return want.isEmpty() || "0".equals(want) || want.equals(Store.str(o, key));
    }

    // ------------------------------------------------------------------ members

    /** Live members; null filters match anything. */
    static List<JsonObject> members(Store st, String studioId, String userId, String role, String courttype) {
        return st.where("members", m -> !"true".equals(Store.str(m, "deleted"))
                && (studioId == null || studioId.equals(Store.str(m, "studioId")))
                && (userId == null || userId.equals(Store.str(m, "userId")))
                && (role == null || role.equals(Store.str(m, "role")))
                && (courttype == null || courttype.equals(Store.str(m, "courttype"))));
    }

    static JsonObject addMember(Store st, String studioId, String userId, String role, String courttype) {
        String now = Store.now();
        return st.add("members", obj("id", String.valueOf(st.nextId()), "studioId", studioId, "userId", userId,
                "role", role, "courttype", courttype, "ismanager", "N", "createtime", now, "modifydate", now));
    }

    static void markDeleted(JsonObject m) {
        m.addProperty("deleted", true);
        m.addProperty("deletedAt", Store.now());
        m.addProperty("modifydate", Store.now());
    }

    static boolean isDoctor(Store st, String studioId, String uid) {
        return !members(st, studioId, uid, "doctor", null).isEmpty();
    }

    static boolean isManager(Store st, String studioId, String uid) {
        for (JsonObject m : members(st, studioId, uid, "doctor", null)) {
            if ("Y".equals(Store.str(m, "ismanager"))) {
                return true;
            }
        }
        return false;
    }

    /** The member's user with the membership fields the app reads (courttype, studioId, ismanager). */
    static JsonObject memberUser(Store st, JsonObject m) {
        JsonObject u = st.user(Store.str(m, "userId"));
        if (u == null) {
            return null;
        }
        JsonObject o = AccountOps.userOut(u);
        o.addProperty("courttype", Store.str(m, "courttype"));
        o.addProperty("studioId", Store.str(m, "studioId"));
        o.addProperty("ismanager", Store.str(m, "ismanager"));
        o.addProperty("usertype", Store.str(m, "role")); // the member's role in this studio: doctor / patient
        if (m.has("appOfflineUuid")) {
            o.addProperty("appOfflineUuid", Store.str(m, "appOfflineUuid"));
        }
        return o;
    }

    /** DoctorNameInfo rows of a studio; e-mail (pad) accounts are not shown. */
    static JsonArray doctorNames(Store st, String studioId) {
        JsonArray a = new JsonArray();
        for (JsonObject m : members(st, studioId, null, "doctor", null)) {
            JsonObject u = st.user(Store.str(m, "userId"));
            if (u != null && !Store.str(u, "username").contains("@")) {
                String name = Store.str(u, "realname").isEmpty() ? Store.str(u, "username") : Store.str(u, "realname");
                a.add(obj("doctorId", Store.str(u, "id"), "doctorName", name, "studioId", studioId,
                        "wxHeadPic", Store.str(AccountOps.userOut(u), "headportrait"),
                        "createTime", Store.str(m, "createtime"), "modifyTime", Store.str(m, "modifydate")));
            }
        }
        return a;
    }

    /** {"<studioId>": [DoctorNameInfo...]} over the studios of a doctor. */
    static JsonObject doctorsByStudio(Store st, String uid) {
        Map<String, JsonArray> m = new LinkedHashMap<>();
        for (JsonObject s : doctorStudios(st, uid)) {
            m.put(Store.str(s, "id"), doctorNames(st, Store.str(s, "id")));
        }
        JsonObject o = new JsonObject();
        m.forEach(o::add);
        return o;
    }
}
