/*
 * Replacement for the app's web service: its store. Loads the tables under stubs/server/data (one JSON file maps
 * table names to rows) and the route table, keeps the sessions (UID/OTP) and everything the account calls change,
 * in memory. Access (the subscription) is read from no data file: every user is unpaid until test code calls setPaid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds all tables in one case-insensitive map, filled by load unless tables already exist, plus
 * routes.tsv lines padded with tabs so each split gains empty trailing fields. Users match by
 * exact UID or case-insensitive Email; login checks the stored password and sets a fresh six-digit
 * OTP, which session then requires. Register copies the first user's keys, zeroing ID fields, and
 * takes the next UID from 1000 up. Added rows drop OTP and Password fields and gain the caller's
 * UID and a creation time.
 */
public final class Store {
    static final String[] FILES = {"users", "masters", "content", "news", "lists", "menus", "prices"};
    private static final Map<String, List<JsonObject>> TABLES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();
    static final List<String[]> ROUTES = new ArrayList<>();

    private Store() {
    }

    static synchronized void load() {
        if (!TABLES.isEmpty()) return;
        for (String f : FILES) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(read(f + ".json")).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> rows = rows(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            }
        }
        for (String line : read("routes.tsv").split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) ROUTES.add((line + "\t\t\t\t\t\t").split("\t", -1));
        }
    }

    private static String read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/server/data/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("replacement web service: cannot read data/" + name, e);
        }
    }

    /** The rows of a table (mutable; submissions are added here). */
    public static synchronized List<JsonObject> rows(String table) {
        return TABLES.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static synchronized List<List<JsonObject>> tables() {
        return new ArrayList<>(TABLES.values());
    }

    /** Test code alone calls this, to begin behind the purchase check. */
    public static void setPaid(String emailOrUid, boolean paid) {
        load();
        JsonObject u = user(emailOrUid);
        if (u == null) throw new IllegalArgumentException("no such user: " + emailOrUid);
        if (paid) PAID.add(s(u, "UID")); else PAID.remove(s(u, "UID"));
    }

    static boolean paid(JsonObject user) {
        return user != null && PAID.contains(s(user, "UID"));
    }

    static synchronized JsonObject user(String emailOrUid) {
        for (JsonObject u : rows("users")) {
            if (s(u, "UID").equals(emailOrUid) || s(u, "Email").equalsIgnoreCase(emailOrUid)) return u;
        }
        return null;
    }

    static synchronized JsonObject session(String uid, String otp) {
        JsonObject u = user(uid);
        return u != null && !otp.isEmpty() && otp.equals(s(u, "OTP")) ? u : null;
    }

    static synchronized JsonObject login(String email, String password) {
        JsonObject u = user(email);
        if (u == null || email.isEmpty() || !s(u, "Password").equals(password)) return null;
        newOtp(u);
        return u;
    }

    static synchronized String newOtp(JsonObject u) {
        String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
        u.addProperty("OTP", otp);
        return otp;
    }

    static synchronized JsonObject register(String email, String password, String first, String last) {
        if (email.isEmpty() || password.isEmpty() || user(email) != null) return null;
        int uid = 1000;
        for (JsonObject u : rows("users")) uid = Math.max(uid, Integer.parseInt(s(u, "UID")) + 1);
        JsonObject u = new JsonObject();
        // an unset choice is id 0, the first ("select") entry of each master list the profile shows
        rows("users").get(0).keySet().forEach(k -> u.addProperty(k, k.endsWith("ID") ? "0" : ""));
        u.addProperty("UID", String.valueOf(uid));
        u.addProperty("Email", email);
        u.addProperty("Password", password);
        u.addProperty("FirstName", first);
        u.addProperty("LastName", last);
        u.addProperty("PAid", 0);
        u.addProperty("iskycdone", "0");
        u.addProperty("rtype", "Trial");
        u.addProperty("regdate", LocalDate.now().toString());
        rows("users").add(u);
        return u;
    }

    static synchronized void add(String table, Map<String, String> fields, JsonObject user) {
        JsonObject r = new JsonObject();
        fields.forEach((k, v) -> { if (!k.equalsIgnoreCase("OTP") && !k.equalsIgnoreCase("Password")) r.addProperty(k, v); });
        if (user != null) r.addProperty("UID", s(user, "UID"));
        r.addProperty("created", java.time.LocalDateTime.now().toString());
        rows(table).add(r);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
