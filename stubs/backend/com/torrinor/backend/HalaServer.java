/*
 * Replacement of the Hala app's PHP backend, which cannot be had: written from the app's callers
 * (HalaApi's paths, fields and response classes). It serves each "<script>.php" on a loopback
 * port, keeps users, jobs, requests, shops, products, estimates, measurements and saved rates in
 * memory, and reads its catalogue and sample records from stubs/backend/catalogue.json.
 */
package com.torrinor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HalaServer {

    private static final Gson GSON = new Gson();
    private static String url;
    /** Every table by name: the catalogue's and the records made at run time. */
    private static JsonObject db;
    private static int nextId = 100;

    /** Starts the server once per JVM on a free loopback port; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (url == null) {
            url = serve(0);
        }
        return url;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static String serve(int port) throws IOException {
        try (FileReader in = new FileReader("stubs/backend/catalogue.json", UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", HalaServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Runs on the server's one dispatcher thread, so requests are handled one at a time. */
    private static void handle(HttpExchange x) throws IOException {
        Map<String, List<String>> p = new HashMap<>();
        parse(x.getRequestURI().getRawQuery(), p);
        parse(new String(x.getRequestBody().readAllBytes(), UTF_8), p);
        // Paths such as "get_eneo.php/{kazi_id}": the script name up to ".php" picks the route.
        String path = x.getRequestURI().getPath();
        int end = path.indexOf(".php");
        Object answer;
        int code = 200;
        try {
            answer = end < 0 ? null : answer(path.substring(path.lastIndexOf('/', end) + 1, end), p);
            if (answer == null) {
                code = 404;
                answer = put(new JsonObject(), "message", "No such script: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = put(new JsonObject(), "message", e.toString());
        }
        byte[] body = GSON.toJson(answer).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(code, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /** Adds the fields of a query string or form body, keeping repeated names in their order. */
    private static void parse(String s, Map<String, List<String>> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            p.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    @SuppressWarnings("fallthrough")
    private static Object answer(String script, Map<String, List<String>> p) {
        Function<String, String> f = k -> p.containsKey(k) ? p.get(k).get(0) : "";
        String uid = f.apply("user_id");
        JsonObject r = null;
        switch (script) {
            // users
            case "sign_up":
                if (find("users", "username", f.apply("username")) != null) {
                    return put(new JsonObject(), "msg", false);
                }
                r = add("users", "username", f.apply("username"), "password", f.apply("password"));
                r.add("user_id", r.remove("id"));
                return put(new JsonObject(), "msg", true, "user", user(r));
            case "login":
                r = find("users", "username", f.apply("username"));
                if (r == null || !f.apply("password").equals(str(r, "password"))) {
                    return put(new JsonObject(), "msg", false, "message", "Wrong username or password");
                }
                return put(new JsonObject(), "msg", true, "user", user(r));
            case "get_user_info":
                r = user(or(find("users", "user_id", uid)));
                return put(r, "region_name", join("mikoa", "region_id", r, "region_id", "region_name"),
                        "country_name", join("countries", "country_id", r, "country_id", "country_name"));
            case "rekebisha_usajili":
                put(find("users", "user_id", uid), "fname", f.apply("fname"), "mname", f.apply("manme"),
                        "lname", f.apply("lname"), "country_id", num(f.apply("nchi")), "region_id", num(f.apply("mkoa")),
                        "jinsia", f.apply("jinsia"), "phone", f.apply("phone"));
                return put(new JsonObject(), "message", "Taarifa zimehifadhiwa");
            // jobs: a new job is "no"; the other statuses are set on the server's side
            case "tuma_kazi1":
                r = add("jobs", "user_id", num(uid), "action", "no");
                // fall through: sets the type, area, measure and price ids, and that price's amount
                // (an edited job keeps it in SecondFormActivity)
            case "update_kazi":
                r = script.equals("update_kazi") ? find("jobs", "id", f.apply("kazi_id"), "user_id", uid) : r;
                put(r, "kazi_id", num(f.apply("_aina_ya_kazi_id")), "sehemu_id", num(f.apply("_eneo_la_kazi")),
                        "vipimio_id", num(f.apply("_vipimio_eneo")), "malipo_id", num(f.apply("_bei_vipimio")),
                        "bei", or(find("malipos", "id", f.apply("_bei_vipimio"))).get("malipo"));
                return put(new JsonObject(), "message", r == null ? "Kazi haipo" : "Kazi imehifadhiwa", "kazi_id", r == null ? 0 : r.get("id"));
            case "tuma_kazi2":
                r = find("jobs", "id", f.apply("kazi_id"));
                put(r, "idadi", num(f.apply("idadi")), "mahali", f.apply("mahali"), "region_id", num(f.apply("region_id")),
                        "bei", num(f.apply("bei")), "jumla_bei", num(f.apply("idadi")) * num(f.apply("bei")));
                return put(new JsonObject(), "message", "Taarifa zimehifadhiwa", "kazi_id", num(f.apply("kazi_id")));
            case "tuma_kazi3":
                put(find("jobs", "id", f.apply("kazi_id")), "malipo_awamu", f.apply("malipo_awamu"), "description", f.apply("description"));
                return put(new JsonObject(), "message", "Kazi imetumwa", "kazi_id", num(f.apply("kazi_id")));
            case "get_all_kazi_sent":
            case "get_kazi_zilizokubalika":
            case "get_kazi_zilizoshugulikiwa":
            case "get_kazi_zilizokamilika":
            case "get_kazi_zilizozuiliwa":
                return put(new JsonObject(), "jobs", each(where("jobs", "user_id", uid, "action", f.apply("status")), HalaServer::job));
            case "get_single_kazi":
                return job(or(find("jobs", "id", f.apply("id"), "user_id", uid, "action", p.containsKey("status") ? f.apply("status") : null)));
            case "get_single_kazi_data":
                return job(or(find("jobs", "id", f.apply("kazi_id"))));
            case "delete_kazi":
                return put(new JsonObject(), "status", delete("jobs", "id", f.apply("id"), "user_id", uid));
            // building requests
            case "tuma_maombi":
                r = add("requests", "user_id", num(uid));
                // fall through: sets the request's fields
            case "rekebisha_maombi":
                r = script.equals("rekebisha_maombi") ? find("requests", "id", f.apply("kazi_id"), "user_id", uid) : r;
                put(r, "nyumba", f.apply("aina"), "maelezo", f.apply("maelezo"), "region_id", num(f.apply("mkoa")),
                        "vyumba", num(f.apply("idadi")), "mahali", f.apply("mahali_ulipo"));
                return put(new JsonObject(), "message", r == null ? "Ombi halipo" : "Ombi limehifadhiwa");
            case "get_all_kujenga":
                return put(new JsonObject(), "requests", each(where("requests", "user_id", uid), HalaServer::request));
            case "get_single_ombi":
                return request(or(find("requests", "id", f.apply("kazi_id"))));
            case "delete_maombi_ya_ujenzi":
                return put(new JsonObject(), "status", delete("requests", "id", f.apply("id"), "user_id", uid));
            // shops and products (the app shows the phone after a "0" of its own)
            case "saveShop":
                add("shops", "user_id", num(uid), "region_id", num(f.apply("region_id")), "shop_name", f.apply("shop_name"),
                        "location", f.apply("street"), "phone", f.apply("phone_number").replaceFirst("^0+", ""),
                        "district", f.apply("district"));
                return put(new JsonObject(), "msg", "Duka limehifadhiwa");
            case "get_shops":
                return put(new JsonObject(), "shops", where("shops", "region_id", f.apply("id")));
            case "saveProduct":
                r = add("products", "user_id", num(uid), "shop_id", num(f.apply("shop_id")));
                // fall through: sets the product's fields
            case "updateProduct":
                r = script.equals("updateProduct") ? find("products", "id", f.apply("product_id")) : r;
                put(r, "prod_name", f.apply("product_name"), "price", Float.valueOf(f.apply("price")), "qnty", f.apply("unit"));
                return put(new JsonObject(), "msg", r == null ? "Bidhaa haipo" : "Bidhaa imehifadhiwa");
            case "get_shop_products":
                return put(new JsonObject(), "products", where("products", "shop_id", f.apply("shop_id")));
            case "getSingleProduct":
                return or(find("products", "id", f.apply("product_id")));
            case "deleteProduct":
                r = or(find("products", "id", f.apply("product_id")));
                delete("products", "id", f.apply("product_id"));
                return r;
            // estimates of materials: one saving per save, its materials in the order sent
            case "saving": {
                List<String> vifaa = p.getOrDefault("vifaa[]", List.of());
                List<String> hitaji = p.getOrDefault("vifaa_hitajika[]", List.of());
                List<String> pimo = p.getOrDefault("kipimio[]", List.of());
                JsonArray items = new JsonArray();
                for (int i = 0; i < vifaa.size(); i++) {
                    items.add(put(new JsonObject(), "id", nextId++, "maelezo", f.apply("maelezo"), "vifaa", vifaa.get(i),
                            "vifaa_hitajika", i < hitaji.size() ? Float.valueOf(hitaji.get(i)) : null,
                            "kipimio", i < pimo.size() ? pimo.get(i) : null, "created_at", now()));
                }
                add("savings", "user_id", num(uid), "maelezo", num(f.apply("maelezo")), "items", items);
                return put(new JsonObject(), "msg", "Makadirio yamehifadhiwa");
            }
            case "getSaving":
                return each(where("savings", "user_id", uid, "maelezo", f.apply("maelezo")), s ->
                        put(s, "maelezo_ya_kazi", join("vifaa", "id", s, "maelezo", "maelezo_ya_kazi")));
            // quantities: a measurement of one work description
            case "saveMeasuments":
                add("measurements", "user_id", num(uid), "qnty_id", num(f.apply("maelezoId")), "value", Float.valueOf(f.apply("value")));
                return put(new JsonObject(), "msg", "Kipimo kimehifadhiwa");
            case "getQuantityMesumentReport":
                return each(where("measurements", "user_id", uid), m -> {
                    JsonObject d = or(find("maelezo_ya_kazi", "id", str(m, "qnty_id")));
                    return put(m, "total", (int) Math.ceil(m.get("value").getAsDouble()), "maelezo_ya_kazi", d.get("maelezo_ya_kazi"),
                            "maelezo_ya_kazi_en", d.get("maelezo_ya_kazi_en"), "vipimio", d.get("vipimio"), "reference", d.get("reference"));
                });
            case "deleteBoqItem":
                return put(new JsonObject(), "msg", delete("measurements", "id", f.apply("id")) ? "Imefutwa" : "Haipo");
            // build-up rates: a BOQ item's rate as saved by a user
            case "saveBuildUpRate":
                add("rates", "user_id", num(uid), "item_id", num(f.apply("item_id")), "bei", Float.valueOf(f.apply("bei")));
                return put(new JsonObject(), "msg", "Saved sucessfully");
            case "getSavedBuildUpRate":
                return each(where("rates", "user_id", f.apply("emp_id")), s -> {
                    JsonObject b = or(find("boq", "id", str(s, "item_id")));
                    return put(s, "maelezo", b.get("maelezo"), "maelezo_en", b.get("maelezo_en"), "kipimio", b.get("kipimio"));
                });
            case "deleteRateItem":
                return put(new JsonObject(), "msg", delete("rates", "id", f.apply("id")) ? "Imefutwa" : "Haipo");
            // catalogue
            case "get_mkoa":
                return put(new JsonObject(), "mikoa", table("mikoa"));
            case "get_country":
                return put(new JsonObject(), "countries", table("countries"));
            case "get_elimu":
                return put(new JsonObject(), "elimus", table("elimus"));
            case "get_jobs":
                return put(new JsonObject(), "kazi", table("kazi"));
            case "get_eneo":
                return put(new JsonObject(), "eneos", where("eneos", "kazi_id", f.apply("kazi_id")), "kazi_id", num(f.apply("kazi_id")));
            case "get_vipimo":
                return put(new JsonObject(), "vipimios", where("vipimios", "eneo_id", f.apply("sehemu_id")));
            case "get_kipimio_bei":
                return put(new JsonObject(), "malipos", where("malipos", "vipimio_id", f.apply("kipimio_id")));
            case "makundi_ya_kazi":
                return put(new JsonObject(), "makundi_ya_kazi", table("makundi_ya_kazi"));
            case "get_makundi_desc":
                return put(new JsonObject(), "maelezo_ya_kazi", where("maelezo_ya_kazi", "el_id", f.apply("el_id")));
            case "get_vifaa":
                return put(new JsonObject(), "vifaa", where("vifaa", "el_id", f.apply("el_id")));
            case "get_makundi_vifaa":
                return put(new JsonObject(), "maelezo_vifaa", where("maelezo_vifaa", "sub_id", f.apply("sub_id")));
            case "getBoqItems":
                return table("boq");
            case "getBoqSubItems":
                return where("boq_sub", "item_id", f.apply("id"));
            case "searchBuildupRate": {
                // Items whose description in the language asked ("en", else Swahili) holds every word.
                String field = f.apply("lang").equals("en") ? "maelezo_en" : "maelezo";
                JsonArray found = new JsonArray();
                for (JsonElement e : table("boq")) {
                    String text = str(e.getAsJsonObject(), field).toLowerCase();
                    boolean all = true;
                    for (String word : f.apply("search").toLowerCase().split("\\s+")) {
                        all &= text.contains(word);
                    }
                    if (all) {
                        found.add(e);
                    }
                }
                return found;
            }
            default:
                return null;
        }
    }

    /** A job as the lists and details show it: its ids with the catalogue's (Swahili) names. */
    private static JsonObject job(JsonObject j) {
        JsonElement type = join("kazi", "id", j, "kazi_id", "aina_kazi");
        return put(j, "kazi_name", type, "aina_ya_kazi", type, "sehemu_name", join("eneos", "id", j, "sehemu_id", "eneo"),
                "vipimio_name", join("vipimios", "id", j, "vipimio_id", "vipimio"),
                "malipo_name", join("malipos", "id", j, "malipo_id", "malipo"),
                "region_name", join("mikoa", "region_id", j, "region_id", "region_name"));
    }

    private static JsonObject request(JsonObject r) {
        return put(r, "region_name", join("mikoa", "region_id", r, "region_id", "region_name"));
    }

    /** A copy of a user record without its password. */
    private static JsonObject user(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    private static JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The live records of a table whose fields equal the given values (a null value matches all). */
    private static JsonArray where(String name, String... keyValues) {
        JsonArray found = new JsonArray();
        for (JsonElement e : table(name)) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= keyValues[i + 1] == null || keyValues[i + 1].equals(str(e.getAsJsonObject(), keyValues[i]));
            }
            if (all) {
                found.add(e);
            }
        }
        return found;
    }

    private static JsonObject find(String name, String... keyValues) {
        JsonArray found = where(name, keyValues);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Stores a new record with a fresh "id" and a "created_at". */
    private static JsonObject add(String name, Object... keyValues) {
        JsonObject r = put(new JsonObject(), "id", nextId++, "created_at", now());
        table(name).add(put(r, keyValues));
        return r;
    }

    private static boolean delete(String name, String... keyValues) {
        JsonArray found = where(name, keyValues);
        for (JsonElement e : found) {
            table(name).remove(e);
        }
        return found.size() > 0;
    }

    /** Copies of the records, each changed by fn. */
    private static JsonArray each(JsonArray records, Function<JsonObject, JsonObject> fn) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            out.add(fn.apply(e.getAsJsonObject().deepCopy()));
        }
        return out;
    }

    /** The field `field` of the record of `name` whose `key` equals the record r's `ref`. */
    private static JsonElement join(String name, String key, JsonObject r, String ref, String field) {
        JsonObject found = str(r, ref) == null ? null : find(name, key, str(r, ref));
        return found == null ? null : found.get(field);
    }

    /** Sets fields (JSON null ones are left out of the answer); does nothing to a missing record. */
    private static JsonObject put(JsonObject o, Object... keyValues) {
        for (int i = 0; o != null && i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A record, or an empty object for one that is not there. */
    private static JsonObject or(JsonObject r) {
        return r == null ? new JsonObject() : r.deepCopy();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A whole number sent as text; anything else (an empty field) counts as 0. */
    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }
}
