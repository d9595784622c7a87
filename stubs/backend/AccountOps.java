/*
 * Backend stand-in (see BackendServer): account, session, SMS/image codes, profile, and the app's
 * configuration and content operations (version gate, update, system params, links, dictionary,
 * advert, web pages, feedback, favourites, areas, uploads; payment answers "not available").
 * Passwords arrive RSA-encrypted with a key pair the project lacks: a registered username/mobile
 * signs in with any password.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.obj;

final class AccountOps {

    private AccountOps() {
    }

    /** Request keys that are never user/studio data. */
    static final Set<String> CONTROL = new HashSet<>(Arrays.asList("ptype", "version", "access_token",
            "accessToken", "mobiletoken", "devicetoken", "app_group", "app_channel", "requestWyjkMicroServer",
            "interfacename", "permission", "noPicTag", "studioId", "studioid", "studiotype", "courttype", "userid",
            "id", "uid", "password", "key", "field", "value", "1", "vericode", "verifycode"));

    /** User fields the app binds to numbers. */
    static final Set<String> NUMERIC = new HashSet<>(Arrays.asList("cityid", "provinceid", "countryid",
            "stature", "integral", "period", "targetweight", "hospitalid", "userSex"));

    static void register(BackendServer s) {
        // ---------------------------------------------------------------- session
        s.op("LOGIN_URL", false, AccountOps::login);
        s.op("REGIST", false, AccountOps::regist);
        s.op("vericode", false, AccountOps::sendSms);
        s.op("GET_VERIFICATION_CODE", false, AccountOps::sendSms);
        s.op("imagecode", false, r -> {
            String code = BackendServer.issueImageCode(r.s("mobile"));
            return Reply.raw(Media.codePng(code), "image/png");
        });
        s.op("FORGET_PASSWORD", false, r -> {
            JsonObject u = r.st.userByLogin(r.s("mobile"));
            if (u == null) {
                return Reply.fail("1001", "该手机号未注册");
            }
            if (!BackendServer.takeSms(r.s("mobile"), r.s("vericode"))) {
                return Reply.fail("1003", "验证码错误");
            }
            u.addProperty("password", r.s("password"));
            u.addProperty("modifydate", Store.now());
            return Reply.ok().msg("密码已重置");
        });
        s.op("CHANGE_PWD", true, r -> {
            // a password the stand-in could read (set here before) must match; RSA-encrypted ones cannot be compared
            if (r.user.has("plainPassword") && !Store.str(r.user, "plainPassword").equals(r.s("opassword"))) {
                return Reply.fail("1005", "原密码错误");
            }
            r.user.addProperty("plainPassword", r.s("npassword"));
            return Reply.ok().msg("密码修改成功");
        });
        s.op("GET_USER_INFO", true, r -> {
            JsonObject u = r.s("uid").isEmpty() ? r.user : r.st.user(r.s("uid"));
            if (u == null) {
                return Reply.fail("1001", "用户不存在");
            }
            if (!r.s("devicetoken").isEmpty() && u == r.user) {
                u.addProperty("devicetoken", r.s("devicetoken"));
            }
            return Reply.ok(userOut(u));
        });
        s.op("MODIFY_PROFILE", true, r -> {
            putFields(r.user, r);
            if (r.has("field")) {
                putField(r.user, r.s("field"), r.p.get("value"));
            }
            JsonObject province = r.st.find("areas", "id", r.s("provinceid"));
            JsonObject city = r.st.find("areas", "id", r.s("cityid"));
            if (!r.has("workplace") && province != null && city != null) {
                // a region saved alone: the region text the app shows (workplace) follows it
                r.user.addProperty("workplace", Store.str(province, "name") + "  " + Store.str(city, "name"));
            }
            r.user.addProperty("modifydate", Store.now());
            return Reply.ok(userOut(r.user));
        });
        s.op("general.user.bandingmobile", true, r -> {
            String mobile = r.s("mobile");
            JsonObject other = r.st.userByLogin(mobile);
            if (other != null && other != r.user) {
                return Reply.fail("1002", "该手机号已被其他帐号使用");
            }
            if (!BackendServer.takeSms(mobile, r.s("verifycode"))) {
                return Reply.fail("1003", "验证码错误");
            }
            r.user.addProperty("mobile", mobile);
            return Reply.ok(mobile);
        });
        s.op("user/thirdbind", false, r -> {
            String mobile = r.any("moblie", "mobile");
            JsonObject u = r.st.userByLogin(mobile);
            if ("1".equals(r.s("regtype"))) {
                // regtype 1 binds an account that exists, proven by its password instead of an SMS code
                if (u == null) {
                    return Reply.fail("1001", "该帐号不存在");
                }
                if (u.has("plainPassword") && !Store.str(u, "plainPassword").equals(r.s("password"))) {
                    return Reply.fail("1005", "密码错误");
                }
            } else if (!BackendServer.takeSms(mobile, r.s("verifycode"))) {
                return Reply.fail("1003", "验证码错误");
            }
            if (u == null) {
                u = newUser(r.st, mobile, r.s("username").isEmpty() ? mobile : r.s("username"));
            }
            for (String k : new String[]{"realname", "headportrait", "sex", "regtype", "thirdparty", "unionid"}) {
                if (!r.s(k).isEmpty()) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (!r.s("userid").isEmpty()) {
                u.addProperty("unionid", r.s("userid"));
            }
            if (!r.s("password").isEmpty()) {
                u.addProperty("plainPassword", r.s("password"));
            }
            return Reply.ok(userOut(u)).with("access_token",
                    new com.google.gson.JsonPrimitive(r.st.newSession(Store.str(u, "id"))));
        });
        s.op("5.0.108.user.accountCancel", true, r -> {
            if (!BackendServer.takeSms(Store.str(r.user, "mobile"), r.s("verifycode"))) {
                return Reply.fail("1003", "验证码错误");
            }
            String id = r.uid();
            r.st.t("users").remove(r.user);
            r.st.sessions.values().removeIf(id::equals);
            for (JsonObject m : r.st.where("members", m -> id.equals(Store.str(m, "userId")))) {
                m.addProperty("deleted", true);
            }
            return Reply.ok().msg("帐号已注销");
        });
        s.op("base.sms.checkverifycode", false, r -> {
            String mobile = r.s("mobile").isEmpty() ? Store.str(r.user, "mobile") : r.s("mobile");
            return BackendServer.checkSms(mobile, r.s("verifycode")) ? Reply.ok("true") : Reply.fail("1003", "验证码错误");
        });
        s.op("v20210902.getDoctorStudioMigrateList", true, r -> {
            JsonArray list = Store.array(r.st.where("studioMigrations", m -> r.uid().equals(Store.str(m, "doctorId"))));
            return Reply.ok().with("mapdata", obj("tmpStudioDoctorMigrateList", list));
        });

        // ---------------------------------------------------------------- configuration and content
        s.op("4.2.3.checkversion.config", false, r -> Reply.ok(r.st.config.get("checkversion")));
        s.op("APP_UPDATE", false, r -> {
            JsonObject u = r.st.config.has("update") ? r.st.config.getAsJsonObject("update").deepCopy() : new JsonObject();
            long latest = Store.num(u, "vno", 0);
            long mine = r.l("version", 0);
            u.addProperty("isup", latest > mine);
            if (latest <= mine) {
                u.addProperty("forceUpdate", false);
            }
            Reply rep = Reply.ok();
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                rep.body.add(e.getKey(), e.getValue());
            }
            return rep;
        });
        s.op("API_V4_0_PARAM_GETPARAMBYCODE", false, r -> {
            JsonArray codes = r.arr("code");
            JsonArray out = new JsonArray();
            if (codes != null) {
                for (JsonElement c : codes) {
                    JsonObject p = r.st.find("params", "parametercode", c.getAsString());
                    if (p != null) {
                        out.add(p);
                    }
                }
            }
            return Reply.ok().with("datalist", out);
        });
        s.op("HTTP_API_APP_LINKS", false, r -> Reply.ok(r.st.config.get("links")));
        s.op("STUDIO_GET_TYPE_ELEMENT", false, r -> Reply.ok(Store.array(typeElements(r))));
        s.op("API_V4_0_BASE_GET_TYPE_ELEMENT_LIST_BY_CODE", false, r ->
                Reply.ok(Store.array(Store.slice(typeElements(r), r.i("page", 0), r.i("size", 1000)))));
        s.op("general.advert.start", false, r -> {
            String today = Store.now(); // the dates carry a time of day
            for (JsonObject a : r.st.t("adverts")) {
                if (r.s("advtype").equals(Store.str(a, "aderttype"))
                        && Store.str(a, "effectdate").compareTo(today) <= 0
                        && (Store.str(a, "invaliddate").isEmpty() || Store.str(a, "invaliddate").compareTo(today) >= 0)) {
                    return Reply.ok(a);
                }
            }
            return Reply.ok(JsonNull.INSTANCE);
        });
        s.op("API_GET_PROTOCOL_CONTENT", false, r -> page(r, r.s("code")));
        s.op("V4_1_3_SHARE_URL_WX_ARTICLE_VIEWBYID", false, r -> page(r, r.s("id")));
        s.op("API_V4_1_2_SHARE_DETAIL", false, r -> {
            JsonObject pg = r.st.pages.has(r.s("id")) ? r.st.pages.getAsJsonObject(r.s("id")) : null;
            String title = pg == null ? r.s("id") : Store.str(pg, "title");
            String desc = pg == null ? "" : Store.str(pg, "desc");
            String data = BackendServer.GSON.toJson(obj("msg_title", title, "msg_desc", desc));
            return Reply.html("<html><head><script>var page={mapdata: " + data + "};</script><title>"
                    + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><p>" + esc(desc) + "</p></body></html>", r.base);
        });
        s.op("V4_1_5_SHARELOGSERVICE_DOSHAREMARK", true, r -> {
            r.st.add("shareMarks", obj("id", r.st.nextId(), "userId", r.uid(), "sharetype", r.s("sharetype"),
                    "shareurl", r.s("shareurl"), "createtime", Store.now()));
            return Reply.ok();
        });
        s.op("API_hotchpotch_doSubmitFeedback", true, r -> {
            if (r.s("content").trim().isEmpty()) {
                return Reply.fail("1010", "请输入反馈内容");
            }
            r.st.add("feedback", obj("id", r.st.nextId(), "userId", r.uid(), "content", r.s("content"),
                    "remark", r.s("remark"), "createtime", Store.now()));
            return Reply.ok().msg("感谢您的反馈");
        });
        s.op("API_base_doFavorite", true, r -> {
            String ref = r.s("refrecordid");
            String type = r.s("refrecordType");
            List<JsonObject> had = r.st.where("favorites", f -> r.uid().equals(Store.str(f, "uid"))
                    && ref.equals(Store.str(f, "refrecordid")) && type.equals(Store.str(f, "refrecordType")));
            if (had.isEmpty()) {
                r.st.add("favorites", obj("uid", r.uid(), "refrecordid", ref, "refrecordType", type, "createtime", Store.now()));
                return Reply.ok("Y").msg("已收藏");
            }
            r.st.t("favorites").removeAll(had);
            return Reply.ok("N").msg("已取消收藏");
        });
        s.op("general.pedometer.award", true, r -> {
            r.st.add("pedometer", obj("userId", r.uid(), "rundate", r.s("rundate"), "createtime", Store.now()));
            return Reply.ok();
        });
        s.op("GET_AREA_LIST", false, r -> {
            String type = r.s("type").isEmpty() ? "country" : r.s("type");
            String parent = "province".equals(type) ? r.s("countryid") : "city".equals(type) ? r.s("provinceid") : "";
            JsonArray out = new JsonArray();
            for (JsonObject a : r.st.t("areas")) {
                if (type.equals(Store.str(a, "type")) && (parent.isEmpty() || parent.equals(Store.str(a, "parentid")))
                        && Store.contains(Store.str(a, "name"), r.s("keyword"))) {
                    out.add(obj("id", Store.str(a, "id"), "name", Store.str(a, "name")));
                }
            }
            return Reply.ok(out);
        });
        s.op("API_MICROSERVICE_BLEAPPUPLOADFILE", true, r -> Media.upload(r, false));
        s.op("SHOP_IMAGE_UPLOAD", true, r -> Media.upload(r, true));
        // payment is a service that is not rebuilt: it is never available
        for (String pay : new String[]{"PAY_AL_ACCOUNT_GET_ACCOUNT", "PAY_AL_ACCOUNT_GET_ACCOUNTINFO",
                "PAY_ALIPAY_GET_PRIVATE_SIGN", "PAY_ALIPAY_DO_PUBLIC_SIGN_VERIFY"}) {
            s.op(pay, true, r -> Reply.fail("6001", "支付服务未开通"));
        }
    }

    // ------------------------------------------------------------------ handlers

    private static Reply login(Req r) {
        String name = r.s("username").replace('。', '.');
        JsonObject u = r.st.userByLogin(name);
        if (u == null) {
            return Reply.fail("1001", "用户不存在");
        }
        if (!r.s("devicetoken").isEmpty()) {
            u.addProperty("devicetoken", r.s("devicetoken"));
        }
        String token = r.st.newSession(Store.str(u, "id"));
        u.addProperty("loginToken", token);
        return Reply.ok(userOut(u)).with("access_token", new com.google.gson.JsonPrimitive(token)).msg("登录成功");
    }

    private static Reply regist(Req r) {
        String mobile = r.s("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail("1004", "请输入手机号");
        }
        if (r.st.userByLogin(mobile) != null) {
            return Reply.fail("1002", "该手机号已注册");
        }
        if (!BackendServer.takeSms(mobile, r.s("vericode"))) {
            return Reply.fail("1003", "验证码错误");
        }
        JsonObject u = newUser(r.st, mobile, r.s("username").isEmpty() ? mobile : r.s("username"));
        u.addProperty("password", r.s("password"));
        if (!r.s("invitcode").isEmpty()) {
            u.addProperty("invitcode", r.s("invitcode"));
        }
        return Reply.ok(userOut(u)).msg("注册成功");
    }

    /** SMS code: with an image code it must match the one shown; without, only a signed-in user may ask. */
    private static Reply sendSms(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("1004", "手机号格式不正确");
        }
        if (r.has("imagecode")) {
            if (!BackendServer.takeImageCode(mobile, r.s("imagecode"))) {
                return Reply.fail("1006", "图形验证码错误");
            }
        } else if (r.user == null) {
            return Reply.fail("1006", "请输入图形验证码");
        }
        BackendServer.issueSms(mobile);
        return Reply.ok().msg("验证码已发送");
    }

    private static Reply page(Req r, String code) {
        JsonObject pg = r.st.pages.has(code) ? r.st.pages.getAsJsonObject(code) : null;
        if (pg == null) {
            return Reply.html("<html><head><title>" + esc(code) + "</title></head><body><p>内容不存在</p></body></html>", r.base);
        }
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + esc(Store.str(pg, "title"))
                + "</title></head><body>" + Store.str(pg, "html") + "</body></html>", r.base);
    }

    private static List<JsonObject> typeElements(Req r) {
        String root = r.s("root");
        List<JsonObject> list = r.st.where("typeElements", e -> root.equals(Store.str(e, "typecode")));
        list.sort((a, b) -> Long.compare(Store.num(a, "seqno", 0), Store.num(b, "seqno", 0)));
        return list;
    }

    // ------------------------------------------------------------------ users

    static JsonObject newUser(Store st, String mobile, String username) {
        String now = Store.now();
        return st.add("users", obj("id", String.valueOf(st.nextId()), "username", username, "mobile", mobile,
                "realname", "", "nickname", "", "sex", "", "headportrait", "", "accountType", "common",
                "appCanOffline", "N", "recordstatus", "A", "createdate", now, "createtime", now, "modifydate", now,
                "cityid", 0, "provinceid", 0, "countryid", 0, "stature", 0));
    }

    /** The user as the app reads it: no password, the portrait as an absolute URL. */
    static JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("plainPassword");
        o.addProperty("userid", Store.str(u, "id"));
        if (Store.str(o, "isverified").isEmpty()) {
            o.addProperty("isverified", "N"); // real-name verification: not verified until a reviewer says so
        }
        String head = Store.str(o, "headportrait");
        if (!head.isEmpty() && !head.startsWith("http") && !head.startsWith("{HOST}")) {
            o.addProperty("headportrait", "{HOST}/" + (head.startsWith("/") ? head.substring(1) : head));
        }
        return o;
    }

    /** Copies every non-control parameter of r onto o (numbers where the app binds numbers). */
    static void putFields(JsonObject o, Req r) {
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!CONTROL.contains(e.getKey())) {
                putField(o, e.getKey(), e.getValue());
            }
        }
    }

    static void putField(JsonObject o, String k, JsonElement v) {
        if (k == null || k.isEmpty() || v == null || v.isJsonNull()) {
            return;
        }
        if (NUMERIC.contains(k)) {
            JsonObject tmp = new JsonObject();
            tmp.add("v", v);
            String t = Store.str(tmp, "v").trim();
            if (!t.isEmpty()) {
                o.addProperty(k, Store.num(tmp, "v", 0));
            }
            return;
        }
        if (v.isJsonPrimitive()) {
            JsonObject tmp = new JsonObject();
            tmp.add("v", v);
            o.addProperty(k, Store.str(tmp, "v"));
        } else {
            o.add(k, v.deepCopy());
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
