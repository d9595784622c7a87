/*
 * Backend stand-in (see BackendServer): the program (workout) catalogue with its device command
 * strings, treatment plans and templates ("recipes": programs[] + groups[[item...]...], one inner
 * array per session column, one item = one run with groupid/groupdetailid/finished), diseases,
 * training logs and consumable ("safety") codes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.obj;

final class RecipeOps {

    private RecipeOps() {
    }

    /** Keys of a posted program that are the app's own view state, not plan data. */
    private static final Set<String> VIEW_STATE = new HashSet<>(Arrays.asList("DeviceDetailModule", "viewInfo",
            "checked", "dbid", "offline", "count", "finshUploadImg", "totalUploadImg", "bodyModelImage",
            "zj", "fj", "x", "y", "path", "update"));

    /** Recipe scalar fields taken as posted. */
    private static final String[] RECIPE_FIELDS = {"recipename", "recipeno", "studioid", "userid", "produceridNew",
            "mark", "intervalNum", "umsBaseDiseaseName", "umsBaseDiseaseTypeId", "umsBaseDiseaseId", "usein",
            "courttype", "templatename", "appOfflineUuid", "expired"};

    static void register(BackendServer s) {
        // ---------------------------------------------------------------- catalogue
        s.op("API_V24_1_2_UPLUS_WORKOUT_LIST", false, r -> {
            List<JsonObject> list = workouts(r);
            return Reply.ok(obj("workoutlist", Store.array(Store.slice(list, r.i("page", 0), r.i("size", 20))),
                    "totalpages", (list.size() + Math.max(1, r.i("size", 20)) - 1) / Math.max(1, r.i("size", 20))));
        });
        s.op("API_UPLUS_WORKOUT_DETAIL", false, RecipeOps::workoutDetail);
        s.op("URL_WORKOUT_DETAIL", false, RecipeOps::workoutDetail);
        s.op("URL_WORKOUT_OFFLINESYNCWORKOUTLIST_ZIP", true, r -> {
            List<JsonObject> list = workouts(r);
            int size = Math.max(1, r.i("size", 2000));
            return Reply.ok(obj("totalpages", (list.size() + size - 1) / size,
                    "workoutlist", Store.array(Store.slice(list, r.i("page", 0), size))));
        });

        // ---------------------------------------------------------------- plans and templates
        s.op("v4.1.3.di.recipe.search", true, r -> {
            String usein = r.s("usein").isEmpty() ? "recipe" : r.s("usein");
            String sid = r.any("studioid", "studioId");
            List<JsonObject> list = live(r.st, x -> sid.equals(Store.str(x, "studioid")) && usein.equals(Store.str(x, "usein"))
                    && Store.contains(Store.str(x, "recipename"), r.s("recipename"))
                    && Store.contains(Store.str(x, "recipeno"), r.s("recipeno")));
            return Reply.ok().with("datas", Store.page(list, r.i("page", 0), r.i("size", 20)));
        });
        s.op("5.0.7.recipe.searchUserRecipeAndStudioCourtInRecipe", true, r -> {
            String usein = r.s("usein").isEmpty() ? "recipe" : r.s("usein");
            String sid = r.any("studioId", "studioid");
            String name = r.s("recipename");
            String who = r.s("realname");
            // a plan is found by its name or by its patient's name
            List<JsonObject> list = live(r.st, x -> sid.equals(Store.str(x, "studioid")) && usein.equals(Store.str(x, "usein"))
                    && (name.isEmpty() && who.isEmpty()
                    || !name.isEmpty() && Store.contains(Store.str(x, "recipename"), name)
                    || !who.isEmpty() && Store.contains(Store.str(x, "userrealname"), who)));
            return Reply.ok().with("datas", Store.page(list, r.i("page", 0), r.i("size", 20)));
        });
        s.op("5.0.109.studio.courtOutUserSelectOutInUserRecipes", true, r -> {
            String ct = r.s("courttype");
            List<JsonObject> list = live(r.st, x -> r.s("studioid").equals(Store.str(x, "studioid"))
                    && r.s("userid").equals(Store.str(x, "userid")) && "recipe".equals(Store.str(x, "usein"))
                    && (ct.isEmpty() || "all".equals(ct) || ct.equals(Store.str(x, "courttype"))));
            return Reply.ok().with("datas", Store.page(list, r.i("page", 0), r.i("size", 150)));
        });
        s.op("5.0.108.recipe.studioUserDetailListUserRecipe", true, r -> {
            List<JsonObject> list = live(r.st, x -> r.any("studioid", "studioId").equals(Store.str(x, "studioid"))
                    && r.s("userid").equals(Store.str(x, "userid")) && "recipe".equals(Store.str(x, "usein")));
            return Reply.ok().with("datas", Store.page(list, r.i("page", 0), r.i("size", 20)));
        });
        s.op("v4.1.3.di.recipe.viewbyid", true, r -> {
            JsonObject x = recipe(r.st, r.s("recipeid"));
            return x == null ? Reply.fail("3101", "治疗计划不存在") : Reply.ok(x);
        });
        s.op("5.0.108.recipe.editRecipeName", true, r -> {
            JsonObject x = recipe(r.st, r.s("recipeid"));
            if (x == null) {
                return Reply.fail("3101", "治疗计划不存在");
            }
            if (r.s("recipename").trim().isEmpty()) {
                return Reply.fail("3102", "请输入计划名称");
            }
            x.addProperty("recipename", r.s("recipename"));
            x.addProperty("modifydate", Store.now());
            return Reply.ok();
        });
        s.op("5.0.108.recipe.judgeRecipeStarted", true, r -> {
            JsonObject x = recipe(r.st, r.s("recipeid"));
            return x == null ? Reply.fail("3101", "治疗计划不存在") : Reply.ok(String.valueOf(startedCount(r.st, x)));
        });
        s.op("v4.1.3.di.recipe.delete", true, r -> {
            JsonObject x = recipe(r.st, r.s("recipeid"));
            if (x == null) {
                return Reply.fail("3101", "治疗计划不存在");
            }
            if (!StudioOps.isDoctor(r.st, Store.str(x, "studioid"), r.uid())) {
                return Reply.fail("2003", "您不是该工作室的医生");
            }
            x.addProperty("deleted", true);
            x.addProperty("deletedAt", Store.now());
            x.addProperty("modifydate", Store.now());
            return Reply.ok().msg("删除成功");
        });
        s.op("v20210319.saveRecipe", true, r -> {
            String err = checkPlan(r.st, r.p);
            if (err != null) {
                return Reply.fail("3103", err);
            }
            JsonObject x = build(r.st, r.p, null, r.uid());
            if ("Y".equals(r.s("saveastemplate"))) {
                JsonObject t = r.p.deepCopy();
                t.addProperty("usein", "template");
                t.addProperty("userid", "");
                if (!r.s("templatename").isEmpty()) {
                    t.addProperty("recipename", r.s("templatename"));
                }
                build(r.st, t, null, r.uid());
            }
            JsonObject out = x.deepCopy();
            JsonObject producer = r.st.user(Store.str(x, "producerid"));
            out.addProperty("producerQwCode", "out".equals(Store.str(x, "courttype")) ? Store.str(producer, "mobile") : "");
            return Reply.ok(out).msg("保存成功");
        });
        s.op("v4.1.3.di.recipe.updatetemplate", true, r -> {
            String err = checkPlan(r.st, r.p);
            if (err != null) {
                return Reply.fail("3103", err);
            }
            JsonObject in = r.p.deepCopy();
            in.addProperty("usein", "template");
            if (!r.s("templatename").isEmpty()) {
                in.addProperty("recipename", r.s("templatename"));
            }
            JsonObject old = recipe(r.st, r.s("recipeid"));
            JsonObject x = build(r.st, in, old != null && "template".equals(Store.str(old, "usein")) ? old : null, r.uid());
            return Reply.ok(x).msg("保存成功");
        });
        s.op("5.0.108.recipe.editRecipe", true, r -> {
            JsonObject old = recipe(r.st, r.s("recipeid"));
            if (old == null) {
                return Reply.fail("3101", "治疗计划不存在");
            }
            if (startedCount(r.st, old) > 0) {
                return Reply.fail("3104", "该计划已开始治疗，不能修改");
            }
            String err = checkPlan(r.st, r.p);
            if (err != null) {
                return Reply.fail("3103", err);
            }
            return Reply.ok(build(r.st, r.p, old, r.uid())).msg("保存成功");
        });
        s.op("v20210301.doctor_created_recipe_send_jujia_tmp_2user_by_phone", true, r -> {
            r.st.add("notices", obj("phone", r.s("phone"), "doctorId", r.uid(), "createtime", Store.now()));
            return Reply.ok();
        });

        // ---------------------------------------------------------------- diseases
        s.op("v20210601.baseDiseaseTypeList", true, r -> Reply.ok(Store.array(r.st.t("diseaseTypes"))));
        s.op("v20210604.offlineBaseDiseaseTypeList", true, r -> Reply.ok(Store.array(r.st.t("diseaseTypes"))));
        s.op("v20210601.baseDiseaseList", true, r -> Reply.ok(Store.array(r.st.where("diseases", d ->
                (r.s("typeId").isEmpty() || r.s("typeId").equals(Store.str(d, "typeId")))
                        && Store.contains(Store.str(d, "name"), r.s("name"))))));
        s.op("v20210604.offlineBaseDiseaseList", true, r -> Reply.ok(Store.array(r.st.t("diseases"))));
        s.op("v20210601.saveBaseDisease", true, r -> {
            String name = r.s("name").trim();
            if (name.isEmpty()) {
                return Reply.fail("3201", "请输入病症名称");
            }
            if (r.st.find("diseaseTypes", "id", r.s("typeId")) == null) {
                return Reply.fail("3202", "病症类型不存在");
            }
            for (JsonObject d : r.st.t("diseases")) {
                if (r.s("typeId").equals(Store.str(d, "typeId")) && name.equals(Store.str(d, "name"))) {
                    return Reply.ok(d);
                }
            }
            String now = Store.now();
            return Reply.ok(r.st.add("diseases", obj("id", r.st.nextId(), "typeId", r.l("typeId", 0), "name", name,
                    "createTime", now, "modifyTime", now)));
        });

        // ---------------------------------------------------------------- training
        s.op("5.0.9.di.training.saveRecipeTrainingLog", true, r -> Reply.ok(saveLog(r.st, r.p, r.uid())));
        s.op("V5_OFFLINE2ONLINE_BATCH_SAVE_RECIPE_TRAINING_LOG", true, r -> {
            JsonArray logs = r.arr("trainingLogJsonArray");
            if (logs != null) {
                for (JsonElement e : logs) {
                    JsonObject in = e.isJsonObject() ? e.getAsJsonObject() : null;
                    if (in == null) {
                        continue;
                    }
                    String uuid = Store.str(in, "offlineTrainingUuid");
                    if (!uuid.isEmpty() && r.st.find("trainingLogs", "offlineTrainingUuid", uuid) != null) {
                        continue; // already received
                    }
                    saveLog(r.st, in, r.uid());
                }
            }
            // no data: a replay from the tmp table (doOfflineInsert) reads data as one log
            return Reply.ok();
        });
        s.op("v4.1.3.di.recipe.updateItemstatus", true, r -> {
            JsonObject item = groupDetail(r.st, r.s("groupdetailid"));
            if (item == null) {
                return Reply.fail("3105", "治疗项目不存在");
            }
            finish(r.st, item, Store.now());
            return Reply.ok();
        });
        s.op("v20210420.calcBleDailyTreatmentTask", true, r -> {
            String day = Store.today();
            JsonObject c = null;
            for (JsonObject d : r.st.t("dailyTasks")) {
                if (r.uid().equals(Store.str(d, "userId")) && day.equals(Store.str(d, "date"))) {
                    c = d;
                }
            }
            if (c == null) {
                c = r.st.add("dailyTasks", obj("userId", r.uid(), "date", day, "count", 0));
            }
            c.addProperty("count", Store.num(c, "count", 0) + 1);
            return Reply.ok(String.valueOf(Store.num(c, "count", 0)));
        });
        s.op("API_V24_1_2_UPLUS_TRAININGLOG_LIST_URL", true, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : r.st.where("trainingLogs", l -> r.uid().equals(Store.str(l, "userid")))) {
                rows.add(0, logOut(r.st, l));
            }
            rows.sort((a, b) -> (Store.str(b, "trainingdate") + Store.str(b, "starttime"))
                    .compareTo(Store.str(a, "trainingdate") + Store.str(a, "starttime")));
            return Reply.ok().with("datas", Store.page(rows, r.i("page", 0), r.i("size", 15)));
        });
        s.op("v20220421.checkMaleSendNotice", true, r -> {
            JsonObject x = recipe(r.st, r.any("recipeId", "recipeid"));
            if (x == null || !"out".equals(Store.str(x, "courttype"))) {
                return Reply.fail("3301", "无需提醒");
            }
            JsonObject patient = r.st.user(Store.str(x, "userid"));
            String sex = Store.str(patient, "sex");
            if (patient == null || !("0".equals(sex) || "M".equalsIgnoreCase(sex))) {
                return Reply.fail("3301", "无需提醒");
            }
            String rid = Store.str(x, "recipeid");
            if (r.st.find("maleNotices", "recipeid", rid) != null) {
                return Reply.fail("3302", "已提醒");
            }
            r.st.add("maleNotices", obj("recipeid", rid, "createtime", Store.now()));
            String phone = Store.str(patient, "mobile");
            int n = r.st.where("questionnaires", q -> !phone.isEmpty() && phone.equals(Store.str(q, "userPhone"))).size();
            boolean account = !phone.isEmpty() && phone.equals(Store.str(patient, "username"));
            return Reply.ok(obj("isWyjkAccount", account ? "Y" : "N", "maleQuestionnairesNumber", n == 0 ? "first" : String.valueOf(n), // the app reads "first" as the first visit
                    "qrcodeUrl", "{HOST}/static/questionnaire_qrcode.png"));
        });

        // ---------------------------------------------------------------- consumable codes
        s.op("v20220216.checkRecipeGroupConsumableCodeIsValid", true, r -> {
            String gid = r.s("recipeGroupId");
            for (JsonObject u : r.st.where("consumableUses", u -> gid.equals(Store.str(u, "recipeGroupId")))) {
                JsonObject c = r.st.find("consumableCodes", "md5Code", Store.str(u, "consumableCodeMd5"));
                if (c != null && codeProblem(c) == null) {
                    return Reply.ok("1");
                }
            }
            return Reply.ok("0");
        });
        s.op("v20220216.increaseUseTimesIfCodeIsValid", true, r -> {
            String gid = r.s("recipeGroupId");
            JsonObject owner = groupRecipe(r.st, gid);
            if (owner == null) {
                return Reply.fail("3401", "治疗计划分组不存在");
            }
            JsonObject c = r.st.find("consumableCodes", "md5Code", Store.md5Code(r.s("code").trim()));
            if (c == null) {
                return Reply.fail("3402", "安全码不存在或已被使用");
            }
            String problem = codeProblem(c);
            if (problem == null && Store.num(c, "totalTimes", 0) > 0
                    && Store.num(c, "usedTimes", 0) >= Store.num(c, "totalTimes", 0)) {
                problem = "该安全码使用次数已用完";
            }
            if (problem == null) {
                problem = bindCode(r.st, c, Store.str(owner, "userid"));
            }
            if (problem != null) {
                return Reply.fail("3403", problem);
            }
            useCode(r.st, c, gid, Store.now());
            return Reply.ok("1");
        });
        s.op("v20220218.offline2OnlineUploadRecipeGroupConsumableCode", true, r -> {
            JsonArray uses = r.arr("recipeGroupConsumableCodeArray");
            if (uses != null) {
                for (JsonElement e : uses) {
                    JsonObject u = e.getAsJsonObject();
                    JsonObject c = r.st.find("consumableCodes", "md5Code", Store.str(u, "consumableCodeMd5"));
                    if (c == null) {
                        continue;
                    }
                    JsonObject owner = groupRecipe(r.st, Store.str(u, "recipeGroupId"));
                    if (owner != null) {
                        bindCode(r.st, c, Store.str(owner, "userid"));
                    }
                    useCode(r.st, c, Store.str(u, "recipeGroupId"),
                            Store.str(u, "useTime").isEmpty() ? Store.now() : Store.str(u, "useTime"));
                }
            }
            return Reply.ok();
        });
        s.op("v20220815.syncIncreaseDownloadValidConsumableCodesZip", true, r -> Reply.zipped(codePage(r, r.s("lastUpdateDate"))));
        s.op("v20220303.syncDownloadAllValidConsumableCodesZip", true, r -> Reply.zipped(codePage(r, "")));
    }

    // ------------------------------------------------------------------ catalogue

    private static List<JsonObject> workouts(Req r) {
        String cat = r.s("category");
        String sid = r.any("studioId", "studioid");
        String dt = r.s("devicetypeid");
        String ct = r.any("courtType", "courttype");
        return r.st.where("workouts", w -> !"D".equals(Store.str(w, "recordstatus"))
                && (cat.isEmpty() || cat.equals(Store.str(w, "category")))
                && (!"recipe_scheme".equals(Store.str(w, "category")) || sid.isEmpty() || sid.equals(Store.str(w, "studioId")))
                && (dt.isEmpty() || dt.equals(Store.str(w, "devicetypeid")))
                && (ct.isEmpty() || Store.str(w, "courttype").isEmpty() || ct.equals(Store.str(w, "courttype")))
                && Store.contains(Store.str(w, "name"), r.s("name")));
    }

    private static Reply workoutDetail(Req r) {
        JsonObject w = r.st.find("workouts", "workoutid", r.s("workoutid"));
        return w == null ? Reply.fail("3001", "治疗程序不存在") : Reply.ok(w);
    }

    // ------------------------------------------------------------------ recipes

    interface Test {
        boolean ok(JsonObject recipe);
    }

    static List<JsonObject> live(Store st, Test t) {
        List<JsonObject> list = st.where("recipes", x -> !"true".equals(Store.str(x, "deleted")) && t.ok(x));
        list.sort((a, b) -> Store.str(b, "modifydate").compareTo(Store.str(a, "modifydate")));
        return list;
    }

    static JsonObject recipe(Store st, String id) {
        JsonObject x = st.find("recipes", "recipeid", id);
        return x == null || "true".equals(Store.str(x, "deleted")) ? null : x;
    }

    /** Every run item of a recipe. */
    static List<JsonObject> items(JsonObject recipe) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray groups = recipe.getAsJsonArray("groups");
        if (groups != null) {
            for (JsonElement g : groups) {
                for (JsonElement it : g.getAsJsonArray()) {
                    out.add(it.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static JsonObject groupDetail(Store st, String groupdetailid) {
        for (JsonObject x : st.t("recipes")) {
            for (JsonObject it : items(x)) {
                if (groupdetailid.equals(Store.str(it, "groupdetailid"))) {
                    return it;
                }
            }
        }
        return null;
    }

    static JsonObject groupRecipe(Store st, String groupid) {
        for (JsonObject x : st.t("recipes")) {
            for (JsonObject it : items(x)) {
                if (groupid.equals(Store.str(it, "groupid"))) {
                    return x;
                }
            }
        }
        return null;
    }

    static JsonObject recipeOfItem(Store st, JsonObject item) {
        for (JsonObject x : st.t("recipes")) {
            if (items(x).contains(item)) {
                return x;
            }
        }
        return null;
    }

    static int startedCount(Store st, JsonObject x) {
        int n = 0;
        for (JsonObject it : items(x)) {
            if ("Y".equalsIgnoreCase(Store.str(it, "finished")) || Store.num(it, "groupdetail_training_sum", 0) > 0) {
                n++;
            }
        }
        String rid = Store.str(x, "recipeid");
        n += st.where("trainingLogs", l -> rid.equals(Store.str(l, "recipeid"))).size();
        return n;
    }

    static void finish(Store st, JsonObject item, String time) {
        item.addProperty("finished", "Y");
        item.addProperty("finishtime", time);
        JsonObject x = recipeOfItem(st, item);
        if (x != null) {
            x.addProperty("isHistory", "Y");
            x.addProperty("modifydate", Store.now());
        }
    }

    /** Null when every run names a program of the catalogue, else the reason. */
    static String checkPlan(Store st, JsonObject in) {
        JsonElement g = in.get("groups");
        if (g == null || !g.isJsonArray() || g.getAsJsonArray().size() == 0) {
            return "请添加治疗程序";
        }
        for (JsonElement col : g.getAsJsonArray()) {
            if (!col.isJsonArray()) {
                return "治疗计划格式错误";
            }
            for (JsonElement it : col.getAsJsonArray()) {
                if (st.find("workouts", "workoutid", Store.str(it.getAsJsonObject(), "workoutid")) == null) {
                    return "治疗程序不存在: " + Store.str(it.getAsJsonObject(), "workoutid");
                }
            }
        }
        return null;
    }

    /**
     * Builds (or rebuilds, keeping its id) a recipe from a posted plan: programs = the catalogue
     * programs overlaid with what the doctor posted for each (electrode pictures, duration);
     * groups = one array per column, each run a copy of its program with new groupid/groupdetailid.
     */
    static JsonObject build(Store st, JsonObject in, JsonObject existing, String uid) {
        String now = Store.now();
        JsonObject x = existing != null ? existing : st.add("recipes", obj("recipeid", st.nextId(), "createdate", now));
        for (String k : RECIPE_FIELDS) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                AccountOps.putField(x, k, in.get(k));
            }
        }
        if (Store.str(x, "usein").isEmpty()) {
            x.addProperty("usein", "recipe");
        }
        String producer = Store.str(x, "produceridNew").isEmpty() ? uid : Store.str(x, "produceridNew");
        x.addProperty("producerid", producer);
        x.addProperty("produceridNew", producer);
        String sid = Store.str(x, "studioid");
        JsonObject studio = st.find("studios", "id", sid);
        x.addProperty("studioname", Store.str(studio, "name"));
        x.addProperty("isUseConsumableCode", studio == null ? "N" : Store.str(studio, "isUseConsumableCode"));
        JsonObject patient = st.user(Store.str(x, "userid"));
        x.addProperty("userrealname", Store.str(patient, "realname"));
        JsonObject doctor = st.user(producer);
        x.addProperty("prodrealname", Store.str(doctor, "realname"));
        if (Store.str(x, "courttype").isEmpty() && patient != null) {
            List<JsonObject> ms = StudioOps.members(st, sid, Store.str(patient, "id"), "patient", null);
            x.addProperty("courttype", ms.isEmpty() ? "in" : Store.str(ms.get(0), "courttype"));
        }
        x.addProperty("intervalnum", Store.str(x, "intervalNum"));

        // programs: one per distinct workout, with its recipe item id
        Map<String, JsonObject> programs = new LinkedHashMap<>();
        JsonElement posted = in.get("programs");
        if (posted != null && posted.isJsonArray()) {
            for (JsonElement p : posted.getAsJsonArray()) {
                if (p.isJsonObject()) {
                    String wid = Store.str(p.getAsJsonObject(), "workoutid");
                    programs.put(wid, program(st, wid, p.getAsJsonObject()));
                }
            }
        }
        JsonArray groups = new JsonArray();
        JsonArray postedGroups = in.getAsJsonArray("groups");
        for (int i = 0; postedGroups != null && i < postedGroups.size(); i++) {
            long groupid = st.nextId();
            JsonArray col = new JsonArray();
            JsonArray postedCol = postedGroups.get(i).getAsJsonArray();
            for (int j = 0; j < postedCol.size(); j++) {
                JsonObject run = postedCol.get(j).getAsJsonObject();
                String wid = Store.str(run, "workoutid");
                JsonObject prog = programs.computeIfAbsent(wid, k -> program(st, k, run));
                JsonObject item = prog.deepCopy();
                item.addProperty("groupid", groupid);
                item.addProperty("groupno", i + 1);
                item.addProperty("groupdetailid", st.nextId());
                item.addProperty("finished", "Y".equalsIgnoreCase(Store.str(run, "finished")) ? "Y" : "N");
                item.addProperty("finishtime", Store.str(run, "finishtime"));
                item.addProperty("groupdetail_training_sum", "0");
                item.addProperty("runseqno", j + 1);
                col.add(item);
            }
            groups.add(col);
        }
        JsonArray progArray = new JsonArray();
        programs.values().forEach(progArray::add);
        x.add("programs", progArray);
        x.add("groups", groups);
        x.addProperty("groupcount", groups.size());
        if (startedCount(st, x) > 0) {
            x.addProperty("isHistory", "Y");
        }
        x.addProperty("recordstatus", "A");
        x.addProperty("deleted", false);
        x.addProperty("modifydate", now);
        return x;
    }

    private static JsonObject program(Store st, String wid, JsonObject posted) {
        JsonObject w = st.find("workouts", "workoutid", wid);
        JsonObject p = w == null ? new JsonObject() : w.deepCopy();
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            if (!VIEW_STATE.contains(e.getKey()) && !e.getValue().isJsonNull() && !e.getKey().endsWith("command")
                    && !e.getKey().equals("workoutphaselist") && !e.getKey().equals("workoutitemlist")) {
                p.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        p.addProperty("workoutid", wid);
        p.addProperty("recipeitemid", st.nextId());
        return p;
    }

    /** Builds the seed's plans (posted form in seed.json) into full recipes at start. */
    static void buildSeedRecipes(Store st) {
        List<JsonObject> seeds = new ArrayList<>(st.t("recipes"));
        st.t("recipes").clear();
        for (JsonObject in : seeds) {
            JsonObject x = build(st, in, null, Store.str(in, "produceridNew"));
            if (in.has("recipeid")) {
                x.add("recipeid", in.get("recipeid"));
            }
        }
    }

    // ------------------------------------------------------------------ training logs

    private static final String[] LOG_FIELDS = {"deviceid", "sn", "recipeid", "recipeitemid", "workoutid",
            "workoutitemid", "trainingdate", "starttime", "endtime", "groupdetailid", "groupid",
            "offlineRecipeUuid", "offlineRecipeitemUuid", "offlineTrainingUuid", "treatmentProgramsCourttype"};

    /** Saves a start record, closes the open record on an end record, or saves a whole offline log. */
    static JsonObject saveLog(Store st, JsonObject in, String uid) {
        String user = Store.str(in, "userId").isEmpty() ? uid : Store.str(in, "userId");
        String start = Store.str(in, "starttime");
        String end = Store.str(in, "endtime");
        JsonObject log = null;
        if (start.isEmpty() && !end.isEmpty()) {
            for (JsonObject l : st.t("trainingLogs")) {
                if (user.equals(Store.str(l, "userid")) && Store.str(l, "endtime").isEmpty()
                        && Store.str(in, "sn").equals(Store.str(l, "sn"))
                        && Store.str(in, "workoutid").equals(Store.str(l, "workoutid"))
                        && Store.str(in, "groupdetailid").equals(Store.str(l, "groupdetailid"))
                        && Store.str(in, "trainingdate").equals(Store.str(l, "trainingdate"))) {
                    log = l;
                }
            }
            if (log != null) {
                log.addProperty("endtime", end);
                if (!Store.str(in, "treatmentProgramsCourttype").isEmpty()) {
                    log.addProperty("treatmentProgramsCourttype", Store.str(in, "treatmentProgramsCourttype"));
                }
            }
        }
        if (log == null) {
            log = obj("trainingid", st.nextId(), "userid", user, "createdate", Store.now(), "recordstatus", "A");
            for (String k : LOG_FIELDS) {
                log.addProperty(k, Store.str(in, k));
            }
            if ("-1".equals(Store.str(log, "recipeid"))) {
                log.addProperty("recipeid", "0");
            }
            String offRecipe = Store.str(in, "offlineRecipeUuid");
            if (!offRecipe.isEmpty() && Store.num(log, "recipeid", 0) <= 0) {
                JsonObject x = st.find("recipes", "appOfflineUuid", offRecipe);
                if (x != null) {
                    log.addProperty("recipeid", Store.str(x, "recipeid"));
                }
            }
            if (Store.num(log, "recipeid", 0) <= 0 && Store.num(log, "groupdetailid", 0) > 0) {
                // plan runs are logged with their run id only
                JsonObject item = groupDetail(st, Store.str(log, "groupdetailid"));
                JsonObject x = item == null ? null : recipeOfItem(st, item);
                if (x != null) {
                    log.addProperty("recipeid", Store.str(x, "recipeid"));
                }
            }
            st.add("trainingLogs", log);
        }
        log.addProperty("modifydate", Store.now());
        JsonObject used = recipe(st, Store.str(log, "recipeid"));
        if (used != null) {
            used.addProperty("isHistory", "Y");
            used.addProperty("modifydate", Store.now());
        }
        long secs = seconds(Store.str(log, "starttime"), Store.str(log, "endtime"));
        log.addProperty("duration", secs);
        if (!Store.str(log, "endtime").isEmpty() && secs > 0 && Store.num(log, "groupdetailid", 0) > 0) {
            JsonObject item = groupDetail(st, Store.str(log, "groupdetailid"));
            if (item != null) {
                item.addProperty("groupdetail_training_sum",
                        String.valueOf(Store.num(item, "groupdetail_training_sum", 0) + secs));
            }
        }
        return log;
    }

    static long seconds(String start, String end) {
        if (start.length() < 8 || end.length() < 8) {
            return 0;
        }
        try {
            long s = java.time.LocalTime.parse(start.substring(start.length() - 8)).toSecondOfDay();
            long e = java.time.LocalTime.parse(end.substring(end.length() - 8)).toSecondOfDay();
            return e >= s ? e - s : e + 86400 - s;
        } catch (Exception ex) {
            return 0;
        }
    }

    /** A training log joined with its device, program and body part, as the log list reads it. */
    private static JsonObject logOut(Store st, JsonObject l) {
        JsonObject o = l.deepCopy();
        JsonObject dev = st.find("userDevices", "deviceid", Store.str(l, "deviceid"));
        if (dev == null) {
            dev = st.find("userDevices", "sn", Store.str(l, "sn"));
        }
        o.addProperty("deviceid", Store.num(dev, "deviceid", Store.num(l, "deviceid", 0)));
        o.addProperty("devicealiasname", Store.str(dev, "aliasname"));
        o.addProperty("deviceserialno", dev == null ? Store.str(l, "sn") : Store.str(dev, "serialno"));
        o.addProperty("deviceportrait", Store.str(dev, "portrait"));
        JsonObject w = st.find("workouts", "workoutid", Store.str(l, "workoutid"));
        o.addProperty("workoutid", Store.num(l, "workoutid", 0));
        o.addProperty("workoutname", Store.str(w, "name"));
        o.addProperty("workoutdescription", Store.str(w, "description"));
        o.addProperty("workoutitemid", Store.num(l, "workoutitemid", 0));
        JsonArray parts = w == null ? null : w.getAsJsonArray("workoutitemlist");
        if (parts != null) {
            for (JsonElement p : parts) {
                if (Store.str(p.getAsJsonObject(), "workoutitemid").equals(Store.str(l, "workoutitemid")) || parts.size() == 1) {
                    o.addProperty("partname", Store.str(p.getAsJsonObject(), "partname"));
                    o.addProperty("partdesc", Store.str(p.getAsJsonObject(), "partdesc"));
                }
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ consumable codes

    /** Null when the code may be used, else why not. */
    static String codeProblem(JsonObject c) {
        if (Store.num(c, "delFlag", 0) == 1) {
            return "该安全码已失效";
        }
        String valid = Store.str(c, "validityDate");
        if (!valid.isEmpty() && !"null".equalsIgnoreCase(valid) && valid.compareTo(Store.now()) < 0) {
            return "该安全码已过期";
        }
        return null;
    }

    /** A code belongs to the first patient who uses it. */
    static String bindCode(Store st, JsonObject c, String patientId) {
        String md5 = Store.str(c, "md5Code");
        JsonObject patient = st.user(patientId);
        for (JsonObject u : st.where("users", u -> md5.equals(Store.str(u, "consumableCodeMd5")))) {
            if (u != patient) {
                return "该安全码已被其他用户使用";
            }
        }
        if (patient != null) {
            patient.addProperty("consumableCodeMd5", md5);
            patient.addProperty("modifydate", Store.now());
        }
        return null;
    }

    static void useCode(Store st, JsonObject c, String groupId, String time) {
        st.add("consumableUses", obj("consumableCodeMd5", Store.str(c, "md5Code"), "recipeGroupId", groupId, "useTime", time));
        c.addProperty("usedTimes", String.valueOf(Store.num(c, "usedTimes", 0) + 1));
        c.addProperty("isUsed", "Y");
        c.addProperty("modifyDate", Store.now());
    }

    /** 1-based page of codes: all valid ones, or every code changed after lastUpdateDate. */
    private static JsonObject codePage(Req r, String since) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.st.t("consumableCodes")) {
            boolean changed = since.isEmpty() ? codeProblem(c) == null : Store.str(c, "modifyDate").compareTo(since) > 0;
            if (changed) {
                rows.add(obj("md5Code", Store.str(c, "md5Code"), "totalTimes", Store.str(c, "totalTimes"),
                        "usedTimes", Store.str(c, "usedTimes"), "validityDate", Store.str(c, "validityDate"),
                        "isUsed", Store.str(c, "isUsed"), "delFlag", Store.num(c, "delFlag", 0),
                        "createDate", Store.str(c, "createDate"), "modifyDate", Store.str(c, "modifyDate")));
            }
        }
        return Store.records(rows, r.i("page", 1), r.i("size", 100000));
    }
}
