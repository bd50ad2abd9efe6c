/*
 * Replacement for the app's web service, which can't be had. A small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver, Gson for JSON) that answers the paths the app calls (data/routes.tsv maps each path to a
 * kind of answer, a table, the request fields that select its rows and the response shape). Every answer is built
 * from the rows that Store holds and the request: sessions (UID/OTP), access, rows selected by the fields sent,
 * prices and changes derived from the stored points, chart points within the Duration asked.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import static stubs.server.Store.array;
import static stubs.server.Store.s;

public final class Server {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String PROFILE = "usr=Email,email=Email,fname=FirstName,lname=LastName,company=CompanyName,"
            + "address=CompanyAddress,phoneno=Phone,mobileno=Mobile,city=City,state=State,countrycode=CountryCode,"
            + "CountryId=CountryID,CountryStateConfigurationId=CountryStateConfigurationID,JobFuncID=JobFunctionID,"
            + "ProductID=ProductIDs,ImportExportID=ImportExportIds,areacode=CountryCode";
    private static final String NAMES = "salutation=Salutations:SalutationID,jobfunc=JobFunctions:JobFunctionID,"
            + "country=Countries:CountryID,compcate=CompanyCategories:CompanyCategoryID,"
            + "CompanyCategory=CompanyCategories:CompanyCategoryID,yturnover=YearlyTurnovers:YearlyTurnoverID,"
            + "DepartmentName=Departments:DepartmentID,BillingState=States:BillingStateID,Product=KycProducts:ProductIDs,"
            + "ImportExport=KycImportExport:ImportExportIds,PolymerConsumption=KycPolymer:PolymerConsumptionID";
    private static final String UPDATE = "CompanyPAN=PANNo,GSTIN=GSTINNo,CustomerPreferredProduct=ProductIDs,"
            + "CustomerPreferredImportExport=ImportExportIds,CustomerPreferredPolymerConsumption=PolymerConsumptionID";
    private static final List<String> INTERNAL = List.of("pts", "cols", "labels");
    private static HttpServer http;

    private Server() {
    }

    /** Starts the replacement on 127.0.0.1 (port 0: a free one) and returns its base URL, "http://127.0.0.1:PORT/". */
    public static synchronized String start(int port) throws IOException {
        Store.load();
        if (http != null && (port == 0 || port == http.getAddress().getPort())) return baseUrl();
        stop();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", Server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-web-service");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return baseUrl();
    }

    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String baseUrl() {
        return http == null ? null : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Replacement web service at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            form(ex.getRequestURI().getRawQuery(), q);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
            String raw = ex.getRequestURI().toString();
            String path = (raw.matches("(?i)https?:.*") ? ex.getRequestURI().getPath() : URLDecoder.decode(raw.split("\\?")[0], StandardCharsets.UTF_8))
                    .toLowerCase().replaceAll("/+", "/").replaceAll("^/(api/)?|[/?]+$", "");
            String[] route = Store.ROUTES.stream().filter(r -> r[0].equals(path)).findFirst().orElse(null);
            if (route != null) {
                answer = answer(route, q);
            } else {
                code = 404;
                answer.addProperty("message", "No such path: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer.addProperty("message", e.toString());
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static JsonObject answer(String[] r, Map<String, String> q) {
        String kind = r[1], auth = r[2], table = r[3], filters = r[4], shape = r[5], tpl = template(r[6]);
        JsonObject user = Store.session(f(q, "UID"), f(q, "OTP"));
        boolean valid = auth.equals("-") || user != null, access = Store.paid(user);
        boolean give = valid && (!auth.equals("p") || access);
        JsonObject out = new JsonObject(), st = status(valid, access);
        JsonArray data = new JsonArray();
        switch (kind) {
            case "rows": {
                List<JsonObject> rows = give ? select(table, filters, q) : List.of();
                JsonArray list = render(rows, tpl, shape.contains("only"));
                if (shape.contains("uniq")) list = array(new LinkedHashSet<>(list.asList()));
                for (String key : shape.split(",")) {
                    if (key.equals("obj")) out.add("data", list.isEmpty() ? new JsonObject() : list.get(0));
                    else if (key.equals("notes")) out.add("notes", render(give ? select(table + ".notes", filters, q) : List.of(), "", true));
                    else if (!key.equals("only") && !key.equals("uniq")) out.add(key, list);
                }
                break;
            }
            case "table": {
                JsonObject d = new JsonObject(), notes = new JsonObject();
                d.add("price", render(give ? select(table, filters, q) : List.of(), tpl, false));
                JsonArray texts = new JsonArray();
                String alarm = "", url = "";
                for (JsonObject n : give ? select(table + ".notes", filters, q) : List.<JsonObject>of()) {
                    texts.add(s(n, "notes"));
                    alarm = alarm.isEmpty() ? s(n, "Alarm") : alarm;
                    url = url.isEmpty() ? s(n, "MethodologyUrl") : url;
                }
                notes.add("Notes", texts);
                notes.addProperty("Alarm", alarm);
                d.add("notes", notes);
                d.addProperty("MethodologyUrl", url);
                out.add("data", d);
                break;
            }
            case "catalog":
                for (JsonObject row : give ? select(table, filters, q) : List.<JsonObject>of()) {
                    String family = s(row, "family");
                    JsonObject o = row.deepCopy();
                    o.remove("family");
                    o.addProperty(family, family);
                    o.addProperty("Type", s(row, "type"));
                    if (!out.has(family)) out.add(family, new JsonArray());
                    out.getAsJsonArray(family).add(o);
                }
                break;
            case "series": {
                JsonObject row = null;
                String col = null;
                for (JsonObject o : give ? select(table, filters, q) : List.<JsonObject>of()) row = row == null ? o : row;
                if (row != null && row.has("cols")) {
                    for (String c : row.getAsJsonObject("cols").keySet()) {
                        String country = f(q, "country");
                        if (c.equalsIgnoreCase(country) || label(row, c).equalsIgnoreCase(country)) col = c;
                    }
                }
                JsonArray pts = row == null ? new JsonArray() : window(points(row, col), f(q, "Duration"));
                List<JsonObject> steps = new ArrayList<>();
                for (int i = 0; i < pts.size(); i++) {
                    JsonObject o = row.deepCopy();
                    o.remove("cols");
                    o.add("pts", array(pts.asList().subList(0, i + 1)));
                    steps.add(o);
                }
                out.add("data", render(steps, tpl, true));
                break;
            }
            case "news": {
                List<JsonObject> base = give ? select("news", table, q) : List.of(), list = new ArrayList<>();
                String word = f(q, "Keyword").toLowerCase();
                for (JsonObject n : base) {
                    if (matches(n, filters, q) && (s(n, "headline") + " " + s(n, "detail")).toLowerCase().contains(word)) list.add(n);
                }
                Comparator<JsonObject> newest = Comparator.comparing((JsonObject n) -> s(n, "date") + s(n, "time")).reversed();
                list.sort(newest);
                base = new ArrayList<>(base);
                base.sort(newest);
                out.add(shape, render(list, template("@news"), true));
                out.add("BreakingNews", render(base.stream().filter(n -> s(n, "breaking").equals("true")).limit(1).toList(), template("@breaking"), true));
                break;
            }
            case "login":
                user = Store.login(f(q, "Email"), f(q, "Password"));
                valid = user != null;
                access = Store.paid(user);
                st = status(valid, access);
                data.add(result(valid ? profile(user) : new JsonObject(), valid,
                        valid ? "Login successful" : "Invalid e-mail or password", access, valid));
                out.add("data", data);
                break;
            case "checklogin":
            case "profile":
                if (valid) data.add(result(profile(user), true,
                        access ? "" : "Your subscription is not active: please request access.", access, true));
                out.add("data", data);
                break;
            case "userprofile":
                if (valid) data.add(copy(user));
                out.add("data", data);
                break;
            case "updateprofile":
                if (valid) {
                    Map<String, String> names = pairs(UPDATE);
                    JsonObject u = user;
                    q.forEach((k, v) -> {
                        if (!k.equalsIgnoreCase("UID") && !k.equalsIgnoreCase("OTP")) u.addProperty(names.getOrDefault(k, k), v);
                    });
                    for (JsonObject state : select("States", "!CountryStateConfigurationID", q)) {
                        for (String k : List.of("StateID", "CountryID", "CountryCode")) user.addProperty(k, s(state, k));
                        user.addProperty("State", s(state, "Name"));
                    }
                    // an update that carries the KYC choices completes the KYC, as customerkyc/insertkyc does
                    if (!f(q, "CustomerPreferredProduct").isEmpty() && !f(q, "CustomerPreferredImportExport").isEmpty()
                            && !f(q, "CustomerPreferredPolymerConsumption").isEmpty()) user.addProperty("iskycdone", "1");
                    JsonObject o = new JsonObject();
                    o.addProperty("Result", true);
                    o.addProperty("Message", "Profile updated");
                    data.add(o);
                }
                out.add("data", data);
                break;
            case "changepass": {
                boolean ok = valid && s(user, "Password").equals(f(q, "Password")) && !f(q, "NewPassword").isEmpty();
                if (ok) user.addProperty("Password", f(q, "NewPassword"));
                JsonObject o = result(new JsonObject(), ok,
                        ok ? "Password changed" : valid ? "The current password is wrong" : "Session expired", access, valid);
                o.addProperty("OTP", ok ? Store.newOtp(user) : "");
                st = o;
                if (valid) data.add(o);
                out.add("data", data);
                break;
            }
            case "access":
                if (valid) Store.add(table, q, user);
                st = result(new JsonObject(), valid, valid ? (access ? "You already have access"
                        : "Your request for access has been received; we will contact you.") : "Session expired", access, valid);
                if (valid) data.add(st);
                out.add("data", data);
                break;
            case "kyc":
                if (valid) {
                    Store.add(table, q, user);
                    for (String k : List.of("ProductIDs", "ImportExportIds", "PolymerConsumptionID", "CompanyCategoryID")) {
                        user.addProperty(k, f(q, k));
                    }
                    user.addProperty("iskycdone", "1");
                    JsonObject o = new JsonObject();
                    o.addProperty("flag", "1");
                    o.addProperty("message", "Thank you, your details are saved");
                    data.add(o);
                }
                out.add("data", data);
                break;
            case "kycteam": {
                JsonObject u = Store.user(f(q, "customerID")), d = new JsonObject();
                for (Map.Entry<String, String> e : pairs(table).entrySet()) {
                    String[] src = e.getValue().split(":");
                    List<String> chosen = List.of(s(u, src[1]).split("\\s*,\\s*"));
                    JsonArray list = new JsonArray();
                    for (JsonObject m : Store.rows(src[0])) {
                        JsonObject o = m.deepCopy();
                        o.addProperty("IsSelected", String.valueOf(chosen.contains(s(m, "ID"))));
                        list.add(o);
                    }
                    d.add(e.getKey(), list);
                }
                out.add("data", d);
                break;
            }
            case "masters": {
                JsonObject d = shape.equals("data") ? new JsonObject() : out;
                for (Map.Entry<String, String> e : pairs(table).entrySet()) {
                    d.add(e.getKey(), give ? array(Store.rows(e.getValue())) : new JsonArray());
                }
                if (d != out) out.add("data", d);
                break;
            }
            case "submit": {
                if (valid) Store.add(table, q, user);
                JsonObject o = new JsonObject();
                if (table.equals("contactus")) {
                    o.addProperty("IsSuccess", valid);
                    o.addProperty("HasAccess", access ? 1 : 0);
                    o.addProperty("isValidOTP", valid ? 1 : 0);
                    o.addProperty("Message", valid ? "Thank you, we will get back to you" : "Session expired");
                    st = o;
                } else {
                    result(o, valid, valid ? "Thank you, your " + table + " is saved" : "Session expired", access, valid);
                }
                if (valid) data.add(o);
                out.add("data", data);
                break;
            }
            case "register": {
                JsonObject u = Store.register(f(q, "UserName", "Email", "usr"), f(q, "Password"), f(q, "FirstName", "fname"),
                        f(q, "LastName", "lname"));
                if (u != null) Store.add(table, q, u);
                out.addProperty("result", String.valueOf(u != null));
                out.addProperty("message", u != null ? "Registration successful, please log in"
                        : "This e-mail is already registered or a field is empty");
                return out;
            }
            case "force":
                for (JsonObject v : select(table, filters, q)) {
                    String version = f(q, "Version");
                    JsonObject o = new JsonObject();
                    o.addProperty("Update", String.valueOf(older(version, s(v, "Latest"))));
                    o.addProperty("ForceUpdate", String.valueOf(older(version, s(v, "Min"))));
                    o.addProperty("ImgURL", s(v, "ImgURL"));
                    data.add(o);
                }
                out.add("data", data);
                break;
            default:
                throw new IllegalStateException("route kind " + kind);
        }
        out.add("status", array(List.of(st)));
        return out;
    }

    private static JsonObject status(boolean valid, boolean access) {
        JsonObject st = new JsonObject();
        st.addProperty("HasAccess", access);
        st.addProperty("hasAccess", access);
        st.addProperty("IsValidOTP", valid);
        st.addProperty("isValidOTP", valid);
        st.addProperty("notes", "");
        return st;
    }

    private static JsonObject result(JsonObject o, boolean ok, String message, boolean access, boolean valid) {
        o.addProperty("result", ok);
        o.addProperty("message", message);
        o.addProperty("HasAccess", access);
        o.addProperty("IsValidOTP", valid);
        o.addProperty("isValidOTP", valid);
        return o;
    }

    private static JsonObject copy(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("Password");
        return o;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject o = copy(user);
        pairs(PROFILE).forEach((k, v) -> o.addProperty(k, s(user, v)));
        pairs(NAMES).forEach((k, v) -> {
            String[] src = v.split(":");
            List<String> ids = List.of(s(user, src[1]).split("\\s*,\\s*"));
            List<String> names = new ArrayList<>();
            for (JsonObject m : Store.rows(src[0])) if (ids.contains(s(m, "ID"))) names.add(s(m, "Name"));
            o.addProperty(k, String.join(", ", names));
        });
        return o;
    }

    /** Each pair of "a=b,c=d" in order. */
    private static Map<String, String> pairs(String spec) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String p : spec.split(",")) if (p.contains("=")) m.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        return m;
    }

    private static String f(Map<String, String> q, String... names) {
        for (String n : names) if (q.get(n) != null && !q.get(n).isEmpty()) return q.get(n).trim();
        return "";
    }

    /**
     * The rows of a table (of every table when none is named) that the request selects. Each filter is "Field",
     * "Field=RowField" or "RowField:value"; an empty value or a row without the field passes, unless the filter
     * starts with "!" (then the row must hold the value sent).
     */
    static List<JsonObject> select(String table, String filters, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> t : table.isEmpty() ? Store.tables() : List.of(Store.rows(table))) {
            for (JsonObject o : t) if (matches(o, filters, q)) rows.add(o);
        }
        return rows;
    }

    private static boolean matches(JsonObject o, String filters, Map<String, String> q) {
        for (String flt : filters.split(",")) {
            if (flt.isEmpty()) continue;
            boolean constant = flt.contains(":"), required = flt.startsWith("!");
            String[] p = flt.replace("!", "").split(constant ? ":" : "=");
            String value = constant ? p[1] : f(q, p[0]), field = constant ? p[0] : p[p.length - 1];
            if (required ? !has(o, field, value) : !value.isEmpty() && o.has(field) && !has(o, field, value)) return false;
        }
        return true;
    }

    private static boolean has(JsonObject o, String field, String value) {
        return !value.isEmpty() && s(o, field).trim().equalsIgnoreCase(value.trim());
    }

    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A route's template with each "@name" replaced by the named template of routes.tsv. */
    private static String template(String tpl) {
        StringBuilder b = new StringBuilder();
        for (String item : tpl.split(",")) {
            if (item.startsWith("@")) {
                for (String[] r : Store.ROUTES) if (r[0].equals(item)) b.append(template(r[1])).append(',');
            } else if (!item.isEmpty()) {
                b.append(item).append(',');
            }
        }
        return b.toString();
    }

    /**
     * Each row as the app reads it: its stored fields (unless only) and the template's fields. A template item is
     * key=expr[@col][# for a number, % for an int]; expr is $field (the row's field) or one derived from the points:
     * p price, a previous price, d change, c change %, t date, pt previous date, p2/t2 the one before, mn/mx min/max,
     * dmn/dmx their changes, k colour, tr trend word, ti trend number, n the column's label. A key starting with *
     * is repeated for each column of the row, with {c} replaced by the column's name.
     */
    static JsonArray render(List<JsonObject> rows, String tpl, boolean only) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            if (!only) row.entrySet().forEach(e -> { if (!INTERNAL.contains(e.getKey())) o.add(e.getKey(), e.getValue()); });
            if (only && tpl.isEmpty()) row.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            for (String item : tpl.split(",")) {
                if (item.isEmpty()) continue;
                String key = item.substring(0, item.indexOf('=')), expr = item.substring(item.indexOf('=') + 1);
                if (key.startsWith("*")) {
                    if (row.has("cols")) for (String c : row.getAsJsonObject("cols").keySet()) put(o, key.substring(1).replace("{c}", c), row, expr + "@" + c);
                } else {
                    put(o, key, row, expr);
                }
            }
            out.add(o);
        }
        return out;
    }

    private static void put(JsonObject o, String key, JsonObject row, String expr) {
        char type = expr.endsWith("#") || expr.endsWith("%") ? expr.charAt(expr.length() - 1) : 's';
        if (type != 's') expr = expr.substring(0, expr.length() - 1);
        if (expr.startsWith("$")) {
            o.add(key, row.get(expr.substring(1)));
            return;
        }
        String col = expr.contains("@") ? expr.substring(expr.indexOf('@') + 1) : null;
        String value = derive(row, col, col == null ? expr : expr.substring(0, expr.indexOf('@')));
        if (value == null) return;
        if (type == 's') o.addProperty(key, value);
        else if (type == '#') o.add(key, new JsonPrimitive(Double.parseDouble(value.replace("+", ""))));
        else o.add(key, new JsonPrimitive(Math.round(Double.parseDouble(value.replace("+", "")))));
    }

    private static String derive(JsonObject row, String col, String expr) {
        if (expr.equals("n")) return label(row, col);
        JsonArray pts = points(row, col);
        if (pts.isEmpty()) return null;
        JsonArray last = pts.get(pts.size() - 1).getAsJsonArray(), prev = pts.get(Math.max(0, pts.size() - 2)).getAsJsonArray();
        JsonArray before = pts.get(Math.max(0, pts.size() - 3)).getAsJsonArray();
        double p = max(last), a = max(prev), d = p - a;
        switch (expr) {
            case "p": return num(p);
            case "a": return num(a);
            case "d": return signed(d);
            case "c": return signed(a == 0 ? 0 : Math.round(d / a * 10000) / 100.0);
            case "t": return last.get(0).getAsString();
            case "pt": return prev.get(0).getAsString();
            case "p2": return num(max(before));
            case "t2": return before.get(0).getAsString();
            case "mn": return num(last.get(1).getAsDouble());
            case "mx": return num(p);
            case "dmn": return signed(last.get(1).getAsDouble() - prev.get(1).getAsDouble());
            case "dmx": return signed(d);
            case "k": return d > 0 ? "green" : d < 0 ? "red" : "black";
            case "tr": return d > 0 ? "UP" : d < 0 ? "DOWN" : "NOCHANGE";
            case "ti": return d > 0 ? "1" : d < 0 ? "-1" : "0";
            default: throw new IllegalStateException("template expression " + expr);
        }
    }

    private static String label(JsonObject row, String col) {
        JsonObject labels = row.getAsJsonObject("labels");
        return labels != null && labels.has(col) ? labels.get(col).getAsString() : col;
    }

    /** The row's points ([date, price] or [date, min, max], oldest first): its own, or those of a column. */
    private static JsonArray points(JsonObject row, String col) {
        if (col == null && row.has("pts")) return row.getAsJsonArray("pts");
        JsonObject cols = row.getAsJsonObject("cols");
        if (cols == null || cols.size() == 0) return new JsonArray();
        JsonElement e = cols.get(col == null ? cols.keySet().iterator().next() : col);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The points within the last Duration days (365 when none is sent) before the newest point. */
    private static JsonArray window(JsonArray pts, String duration) {
        if (pts.isEmpty()) return pts;
        int days = duration.matches("\\d+") ? Integer.parseInt(duration) : 365;
        LocalDate newest = pts.asList().stream().map(Server::date).max(Comparator.naturalOrder()).get();
        JsonArray out = new JsonArray();
        for (JsonElement p : pts) if (!date(p).isBefore(newest.minusDays(days))) out.add(p);
        return out;
    }

    private static LocalDate date(JsonElement p) {
        String d = p.getAsJsonArray().get(0).getAsString();
        return LocalDate.parse(d.length() == 7 ? d + "-01" : d);
    }

    private static double max(JsonArray pt) {
        return pt.get(pt.size() - 1).getAsDouble();
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    private static String signed(double v) {
        return (v > 0 ? "+" : "") + num(v);
    }
}
