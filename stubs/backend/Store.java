/*
 * In-memory data of the backend stand-in (see BackendServer): named tables of JSON objects whose
 * keys are the JSON names the app reads and writes, filled from seed.json at start.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** access_token -> user id */
    final Map<String, String> sessions = new HashMap<>();
    /** uploaded files: stored name -> bytes */
    final Map<String, byte[]> files = new HashMap<>();
    /** singletons of the seed: appConfig, pages */
    JsonObject config = new JsonObject();
    JsonObject pages = new JsonObject();
    private long seq = 100000;

    static Store load(Path seed) throws IOException {
        Store s = new Store();
        if (!Files.exists(seed)) {
            System.out.println("Backend: seed file " + seed.toAbsolutePath() + " not found; starting empty");
            return s;
        }
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray() && !e.getKey().startsWith("_")) {
                List<JsonObject> rows = s.t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                    for (String idKey : new String[]{"id", "recipeid", "workoutid", "deviceid", "trainingid"}) {
                        long v = num(row.getAsJsonObject(), idKey, 0);
                        if (v >= s.seq) {
                            s.seq = v + 1;
                        }
                    }
                }
            }
        }
        if (root.has("appConfig")) {
            s.config = root.getAsJsonObject("appConfig");
        }
        if (root.has("pages")) {
            s.pages = root.getAsJsonObject("pages");
        }
        // consumable codes may be seeded in plain text; the app keys them by their md5 form
        for (JsonObject c : s.t("consumableCodes")) {
            if (!c.has("md5Code") && c.has("code")) {
                c.addProperty("md5Code", md5Code(str(c, "code")));
            }
        }
        return s;
    }

    // ------------------------------------------------------------------ tables

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : t(table)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject add(String table, JsonObject o) {
        t(table).add(o);
        return o;
    }

    long nextId() {
        return seq++;
    }

    // ------------------------------------------------------------------ users and sessions

    JsonObject user(String id) {
        return find("users", "id", id);
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }

    JsonObject userByLogin(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonObject u : t("users")) {
            if (name.equalsIgnoreCase(str(u, "username")) || name.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A value as text: "" for missing/null, numbers without a trailing ".0". */
    static String str(JsonObject o, String k) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d)) {
                    return Long.toString((long) d);
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }

    /** A value as a number, from a number or numeric text; def otherwise. */
    static long num(JsonObject o, String k, long def) {
        String s = str(o, k).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** A 0-based page of a list, Spring style: {content, totalElements, totalPages, number, size}. */
    static JsonObject page(List<JsonObject> list, int page, int size) {
        if (size <= 0) {
            size = 10;
        }
        page = Math.max(page, 0);
        JsonObject o = new JsonObject();
        o.add("content", array(slice(list, page, size)));
        o.addProperty("totalElements", list.size());
        // A Spring Data page serialized to JSON also carries fields such as first, last,
        // numberOfElements and empty; this stub sends only these five.
        o.addProperty("totalPages", (list.size() + size - 1) / size);
        o.addProperty("number", page);
        o.addProperty("size", size);
        return o;
    }

    /** A 1-based page, MyBatis style: {records, total, pages, current, size}. */
    static JsonObject records(List<JsonObject> list, int page, int size) {
        if (size <= 0) {
            size = 10;
        }
        page = Math.max(page, 1);
        JsonObject o = new JsonObject();
        o.add("records", array(slice(list, page - 1, size)));
        o.addProperty("total", list.size());
        // An empty list gives 1 here, unlike MyBatis-Plus, whose page count for a total of 0 is 0.
        o.addProperty("pages", Math.max(1, (list.size() + size - 1) / size));
        o.addProperty("current", page);
        o.addProperty("size", size);
        return o;
    }

    static List<JsonObject> slice(List<JsonObject> list, int page, int size) {
        long from = (long) Math.max(0, page) * size; // a page below 0 (the app's list can ask for -1) is the first
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The app's consumable-code key: MD5(code) upper-case, characters 8..24. */
    static String md5Code(String code) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.substring(8, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean contains(String hay, String needle) {
        return needle == null || needle.isEmpty() || (hay != null && hay.toLowerCase().contains(needle.toLowerCase()));
    }
}
