/*
 * Backend stand-in (see BackendServer): the offline sync service's uploads (patients, plans, finish
 * times) and downloads (plans and history since a date, deleted plans, sold units, their bindings,
 * device-type compositions, doctors per studio). Downloads answer plain JSON, which the app accepts
 * without the gzipData header; the two that need it are in StudioOps and RecipeOps.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.obj;

final class SyncOps {

    private SyncOps() {
    }

    static void register(BackendServer s) {
        s.op("5.0.10.studio.offline2OnlineBatchCreateStudioCourtInUserV2", true, r -> {
            JsonArray done = new JsonArray();
            JsonArray users = r.arr("courtInUserList");
            if (users != null) {
                for (JsonElement e : users) {
                    JsonObject in = e.getAsJsonObject();
                    String sid = Store.str(in, "studioId");
                    if (r.st.find("studios", "id", sid) == null) {
                        continue;
                    }
                    String uuid = Store.str(in, "appOfflineUuid");
                    JsonObject m = uuid.isEmpty() ? null : r.st.find("members", "appOfflineUuid", uuid);
                    JsonObject u = m == null ? null : r.st.user(Store.str(m, "userId"));
                    if (u == null && !Store.str(in, "mobile").isEmpty()) {
                        u = r.st.userByLogin(Store.str(in, "mobile"));
                    }
                    if (u == null) {
                        String mobile = Store.str(in, "mobile");
                        u = AccountOps.newUser(r.st, mobile, mobile.isEmpty() ? "p" + r.st.nextId() : mobile);
                    }
                    copyUser(u, in);
                    if (m == null) {
                        List<JsonObject> ms = StudioOps.members(r.st, sid, Store.str(u, "id"), "patient", "in");
                        m = ms.isEmpty() ? StudioOps.addMember(r.st, sid, Store.str(u, "id"), "patient", "in") : ms.get(0);
                        m.addProperty("appOfflineUuid", uuid);
                    }
                    done.add(StudioOps.memberUser(r.st, m));
                }
            }
            JsonArray migrations = Store.array(r.st.where("studioMigrations", x -> r.uid().equals(Store.str(x, "doctorId"))));
            return Reply.ok(done).with("mapdata", obj("tmpStudioDoctorMigrateList", migrations));
        });
        s.op("5.0.10.studio.offline2OnlineBatchUpdateStudioCourtInUserV2", true, r -> {
            JsonArray done = new JsonArray();
            JsonArray users = r.arr("courtInUserList");
            if (users != null) {
                for (JsonElement e : users) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject u = r.st.user(Store.str(in, "id"));
                    if (u == null) {
                        continue;
                    }
                    copyUser(u, in);
                    done.add(obj("id", Store.str(u, "id"), "appOfflineUuid", Store.str(in, "appOfflineUuid")));
                }
            }
            return Reply.ok(done);
        });
        s.op("5.0.10.di.recipe.offline2OnlineBatchInsertRecipe", true, r -> {
            JsonArray list = new JsonArray();
            JsonArray recipes = r.arr("recipeJsonArray");
            for (int i = 0; recipes != null && i < recipes.size(); i++) {
                // the app deletes every plan it sent once the batch is accepted: refuse the batch whole
                String err = RecipeOps.checkPlan(r.st, recipes.get(i).getAsJsonObject());
                if (err != null) {
                    return Reply.fail("3103", err);
                }
            }
            if (recipes != null) {
                for (JsonElement e : recipes) {
                    JsonObject in = e.getAsJsonObject().deepCopy();
                    String uuid = Store.str(in, "appOfflineUuid");
                    JsonObject x = uuid.isEmpty() ? null : r.st.find("recipes", "appOfflineUuid", uuid);
                    if (x == null) {
                        // a plan made for an offline patient names the patient by its offline uuid
                        JsonObject m = r.st.find("members", "appOfflineUuid", Store.str(in, "userid"));
                        if (m != null) {
                            in.addProperty("userid", Store.str(m, "userId"));
                        }
                        x = RecipeOps.build(r.st, in, null, r.uid());
                    }
                    JsonArray groups = new JsonArray();
                    JsonArray cols = x.getAsJsonArray("groups");
                    for (int i = 0; i < cols.size(); i++) {
                        JsonArray col = cols.get(i).getAsJsonArray();
                        if (col.size() > 0) {
                            groups.add(obj("groupno", i + 1, "groupid", Store.str(col.get(0).getAsJsonObject(), "groupid")));
                        }
                    }
                    list.add(obj("recipe", obj("recipeid", Store.str(x, "recipeid"), "appOfflineUuid", uuid),
                            "recipeItemGroupGroupDetail", obj("recipeGroup", groups)));
                }
            }
            return Reply.ok().with("datalist", list);
        });
        s.op("5.0.10.di.recipe.offline2OnlineBatchUpdateRecipeGroupDetailFinish", true, r -> {
            JsonArray list = r.arr("groupdetailUuidList");
            if (list != null) {
                for (JsonElement e : list) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject item = RecipeOps.groupDetail(r.st, Store.str(in, "groupdetailid"));
                    if (item != null) {
                        RecipeOps.finish(r.st, item, Store.str(in, "finishTime").isEmpty() ? Store.now() : Store.str(in, "finishTime"));
                    }
                }
            }
            return Reply.ok();
        });
        s.op("5.0.109.sync.treatment.incrementUpDateZip", true, SyncOps::planDownload);
        s.op("5.0.109.sync.treatment.incrementUpDate", true, SyncOps::planDownload);
        s.op("5.0.109.sync.treatment.incrementDelete", true, r -> {
            String since = r.s("lastUpdateDate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : r.st.t("recipes")) {
                if ("true".equals(Store.str(x, "deleted")) && r.s("studioId").equals(Store.str(x, "studioid"))
                        && Store.str(x, "deletedAt").compareTo(since) > 0) {
                    rows.add(obj("recipeid", Store.num(x, "recipeid", 0)));
                }
            }
            return Reply.ok(Store.page(rows, r.i("page", 0), r.i("size", 100)));
        });
        s.op("5.0.109.sync.sncode.incrementUpdateZip", true, SyncOps::soldDownload);
        s.op("5.0.109.sync.sncode.incrementUpdate", true, SyncOps::soldDownload);
        s.op("v20220304.syncDownloadDeviceSoldAndCoreUserZip", true, r ->
                Reply.ok(Store.records(r.st.t("deviceSoldCoreUser"), r.i("page", 1), r.i("size", 1000))));
        s.op("v20220304.syncDownloadDeviceSoldAndCoreUser", true, r ->
                Reply.ok(Store.records(r.st.t("deviceSoldCoreUser"), r.i("page", 1), r.i("size", 1000))));
        s.op("v20220124.downloadDevicetypeComposeAndDeviceSoldZip", true, r ->
                Reply.ok(Store.records(r.st.t("devicetypeCompose"), r.i("page", 1), r.i("size", 100000))));
        s.op("v20220124.downloadDevicetypeComposeAndDeviceSold", true, r ->
                Reply.ok(Store.records(r.st.t("devicetypeCompose"), r.i("page", 1), r.i("size", 100000))));
        s.op("v20211014.online2OfflineDownloadDoctorAllStudioDoctorsZip", true, r ->
                Reply.ok(StudioOps.doctorsByStudio(r.st, r.uid())));
        s.op("v20211014.online2OfflineDownloadDoctorAllStudioDoctors", true, r ->
                Reply.ok(StudioOps.doctorsByStudio(r.st, r.uid())));
    }

    /** Plans (or, with isDownLoadHistory=Y, plans already used) of a studio changed since lastUpdateDate. */
    private static Reply planDownload(Req r) {
        String since = r.s("lastUpdateDate");
        boolean history = "Y".equalsIgnoreCase(r.s("isDownLoadHistory"));
        String usein = r.s("usein").isEmpty() ? "recipe" : r.s("usein");
        List<JsonObject> list = RecipeOps.live(r.st, x -> r.any("studioId", "studioid").equals(Store.str(x, "studioid"))
                && usein.equals(Store.str(x, "usein")) && Store.str(x, "modifydate").compareTo(since) > 0
                && (!history || "Y".equals(Store.str(x, "isHistory"))));
        list.sort((a, b) -> Store.str(a, "modifydate").compareTo(Store.str(b, "modifydate")));
        return Reply.ok(Store.page(list, r.i("page", 0), r.i("size", 2000)));
    }

    private static Reply soldDownload(Req r) {
        String since = r.s("lastUpdateDate");
        String serial = r.s("serialno");
        List<JsonObject> list = r.st.where("deviceSold", d -> (serial.isEmpty() || serial.equals(Store.str(d, "serialno")))
                && (Store.str(d, "modifydate").isEmpty() ? Store.str(d, "createdate") : Store.str(d, "modifydate")).compareTo(since) > 0);
        return Reply.ok(Store.page(list, r.i("page", 0), r.i("size", 100000)));
    }

    /** Takes an uploaded offline patient's fields (never its local ids or sync flags). */
    private static void copyUser(JsonObject u, JsonObject in) {
        for (java.util.Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = e.getKey();
            if (!AccountOps.CONTROL.contains(k) && !k.equals("dbid") && !k.equals("sync") && !k.equals("checked")
                    && !k.equals("appOfflineUuid") && !k.equals("loginToken") && !k.equals("username")) {
                AccountOps.putField(u, k, e.getValue());
            }
        }
        u.addProperty("modifydate", Store.now());
    }
}
