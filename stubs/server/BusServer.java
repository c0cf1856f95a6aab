// Stand-in for the bus-information server the app talks to (no registry serves it): a small HTTP server over
// JDK com.sun.net.httpserver that answers every endpoint the app calls, computing each answer from its data
// file (busdata.json beside this file) and the request's parameters (query string or form body). The endpoint
// is the last path segment, so any base path works. Codes an SMS would carry are printed on stdout.
// Start: java ... server.BusServer PORT [DATA_FILE]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class BusServer {
    public static final String DATA_FILE = "stubs/server/busdata.json";

    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> pushLog = new ArrayList<>();
    private final Random random = new Random();
    private static final Gson GSON = new Gson();

    public BusServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BusServer server = new BusServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA_FILE);
        server.start();
        System.out.println("bus server on http://127.0.0.1:" + server.getPort() + "/bus");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last code "sent" to the phone, as its SMS would show it. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** The push receipts (push_log_of_receive1) stored so far, oldest first. */
    public synchronized List<Map<String, String>> pushLog() {
        return new ArrayList<>(pushLog);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            p.putAll(params(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if (endpoint.equals("roadview")) {
            send(exchange, 200, "text/html", roadView(p));
            return;
        }
        JsonObject pages = data.getAsJsonObject("pages");
        if (pages.has(endpoint)) {
            send(exchange, 200, "text/html", pages.get(endpoint).getAsString());
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(endpoint, p);
        }
        send(exchange, answer == null ? 404 : 200, "application/json", answer == null ? "{}" : answer.toString());
    }

    /** Static pages (help, FAQ) come from the data file's "pages", by endpoint. */
    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private JsonObject answer(String endpoint, Map<String, String> p) {
        JsonObject user = find("users", "userno", p.get("userno"));
        switch (endpoint) {
            case "login": return login(p);
            case "lists_route": return user == null ? fail() : routes(user, p.get("bus_stop_no"));
            case "lists_bus_stop": return user == null ? fail() : list(stops(ownRoute(user, p.get("routeno"))));
            case "bus_stop_lists": return user == null ? fail() : list(allStops(user));
            case "geo_near_bus_stop": return user == null || !certOk(user, p) ? fail() : list(nearStops(user, p));
            case "rotate_route_location": return user == null ? fail() : list(path(ownRoute(user, p.get("routeno"))));
            case "car_location": return user == null ? fail() : list(carLocations(ownRoute(user, p.get("routeno"))));
            case "run_status_detail": return user == null ? fail() : runStatus(user, p);
            case "route_modify_info": return user == null ? fail() : ok("modify_info", company().get("modify_info"));
            case "more_list": return moreList(find("users", "certkey", p.get("certkey")));
            case "lists_board": return user == null ? fail() : board(p.get("board"), p.get("page"));
            case "check_auth": return user == null ? fail() : checkAuth(user, p);
            case "check_auth_compare": return user == null ? fail() : checkAuthCompare(user, p);
            case "sevendays_taglist": return user == null || !certOk(user, p) ? fail() : tagList(user, p.get("tagid"));
            case "get_position_app_authnumber": return positionAuthNumber(user, p);
            case "agree_geo_position": return agreeGeoPosition(user, p);
            case "push_log_of_receive1": pushLog.add(p); return ok();
            case "inquiry_list": return user == null ? error(121) : inquiries(user, p.get("page"));
            case "inquiry_write": return inquiryWrite(user, p);
            case "finepoints": return finepoints(p);
            case "qr_request_authcode": return qrRequestAuthCode(p.get("phone"));
            case "qr_check_authcode": return qrCheckAuthCode(p.get("phone"), p.get("authcode"));
            case "qr_request": return qrRequest(user);
            case "qr_user_scan_static": return qrScanStatic(user, p.get("scan_ym"));
            case "qr_user_scan_record": return qrScanRecord(user, p);
            default: return null;
        }
    }

    // ---- the bus endpoints

    private JsonObject login(Map<String, String> p) {
        JsonObject user = find("users", "id", p.get("id"));
        if (user == null || !user.get("certkey").getAsString().equalsIgnoreCase(String.valueOf(p.get("certkey")))) {
            return fail();
        }
        JsonObject c = company();
        JsonArray cards = cards(tagUsers(user));
        int qrUserNo = user.get("qr_user_no").getAsInt();
        return ok("servicetype", c.get("servicetype"), "option1", c.get("option1"),
                "option3", c.get("option3"), "option7", c.get("option7"),
                "bus_route_week_option", c.get("bus_route_week_option"), "userno", user.get("userno"),
                "companyname", c.get("name"), "logo", c.get("logo"), "count", cards.size(),
                "text_geo", c.get("text_geo"), "userinfo", cards, "modify_info", c.get("modify_info"),
                "qr_type", user.get("qr_type"), "qr_map_timestamp", c.get("qr_map_timestamp"),
                "is_qr_authorized", qrUserNo != 0 && String.valueOf(qrUserNo).equals(p.get("qr_user_no")),
                "use_location_info", user.has("use_location_info") ? user.get("use_location_info") : c.get("use_location_info"),
                "force_route_update", c.get("force_route_update"));
    }

    private JsonObject routes(JsonObject user, String busStopNo) {
        JsonArray list = new JsonArray();
        for (JsonObject route : userRoutes(user)) {
            JsonObject stop = busStopNo == null ? null : find(route.getAsJsonArray("stops"), "BUS_STOP_NO", busStopNo);
            if (busStopNo != null && stop == null) continue;
            JsonArray stops = route.getAsJsonArray("stops");
            JsonObject first = stops.get(0).getAsJsonObject(), last = stops.get(stops.size() - 1).getAsJsonObject();
            JsonObject car = find("cars", "CAR_NO", route.getAsJsonArray("cars").get(0).getAsString());
            JsonArray carNos = new JsonArray();
            for (JsonElement carNo : route.getAsJsonArray("cars")) carNos.add(obj("BUS_CARNO", carNo));
            list.add(obj("ROUTE_NO", route.get("ROUTE_NO"), "COMPANY_NO", company().get("COMPANY_NO"),
                    "CAR_NO", car.get("CAR_NO"), "COMPANY_NAME", company().get("name"),
                    "CAR_LICENSE_ID", car.get("CAR_LICENSE_ID"), "CAR_QUOTA", car.get("CAR_QUOTA"),
                    "CAR_DRIVER_HPNUMBER", car.get("CAR_DRIVER_HPNUMBER"), "ROUTE_NAME", route.get("ROUTE_NAME"),
                    "ROUTE_TYPE_NAME", route.get("ROUTE_TYPE_NAME"), "ROUTE_GROUP_NAME", route.get("ROUTE_GROUP_NAME"),
                    "ROUTE_MEMO", route.get("ROUTE_MEMO"), "BUS_STOP_NAME_START", first.get("BUS_STOP_NAME"),
                    "BUS_STOP_NAME_END", last.get("BUS_STOP_NAME"), "BUS_STOP_TIME_START", first.get("BUS_STOP_TIME"),
                    "BUS_STOP_TIME_END", last.get("BUS_STOP_TIME"), "UBI_CARNO", car.get("UBI_CARNO"),
                    "ROUTE_WEEK_INFO", route.get("ROUTE_WEEK_INFO"),
                    "BUS_STOP_TIME", (stop == null ? first : stop).get("BUS_STOP_TIME"),
                    "CAR_NO_LIST", carNos, "DETAIL_IMG_URL", route.get("DETAIL_IMG_URL")));
        }
        return list(list);
    }

    private JsonArray stops(JsonObject route) {
        JsonArray list = new JsonArray();
        if (route == null) return list;
        JsonArray stops = route.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            list.add(copy(stops.get(i).getAsJsonObject(), "BUS_STOP_ORDER", i));
        }
        return list;
    }

    /** The road view page of a stop: its name (from bus_stop_no) and the place asked for (lat, lng). */
    private String roadView(Map<String, String> p) {
        String name = "";
        for (JsonElement route : data.getAsJsonArray("routes")) {
            JsonObject stop = find(route.getAsJsonObject().getAsJsonArray("stops"), "BUS_STOP_NO", p.get("bus_stop_no"));
            if (stop != null) name = stop.get("BUS_STOP_NAME").getAsString();
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><h1>" + name + "</h1><p>" + p.get("lat") + ", "
                + p.get("lng") + "</p></body></html>";
    }

    private JsonArray allStops(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject route : userRoutes(user)) {
            for (JsonElement stop : stops(route)) {
                if (find(list, "BUS_STOP_NO", stop.getAsJsonObject().get("BUS_STOP_NO").getAsString()) == null) list.add(stop);
            }
        }
        return list;
    }

    /** The user's stops within 1 km of lat/lon, nearest first. */
    private JsonArray nearStops(JsonObject user, Map<String, String> p) {
        double lat = Double.parseDouble(p.get("lat")), lon = Double.parseDouble(p.get("lon"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : allStops(user)) {
            JsonObject stop = e.getAsJsonObject();
            if (meters(lat, lon, stop) <= 1000) near.add(stop);
        }
        near.sort((a, b) -> Double.compare(meters(lat, lon, a), meters(lat, lon, b)));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        return list;
    }

    private static double meters(double lat, double lon, JsonObject stop) {
        double dLat = Math.toRadians(stop.get("BUS_STOP_LATITUDE").getAsDouble() - lat);
        double dLon = Math.toRadians(stop.get("BUS_STOP_LONGITUDE").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    private JsonArray path(JsonObject route) {
        JsonArray list = new JsonArray();
        if (route == null) return list;
        JsonArray path = route.getAsJsonArray("path");
        for (int i = 0; i < path.size(); i++) {
            JsonArray point = path.get(i).getAsJsonArray();
            list.add(obj("id", i + 1, "lat", point.get(0), "lng", point.get(1)));
        }
        return list;
    }

    private JsonArray carLocations(JsonObject route) {
        JsonArray list = new JsonArray();
        if (route == null) return list;
        for (JsonElement carNo : route.getAsJsonArray("cars")) {
            JsonObject car = find("cars", "CAR_NO", carNo.getAsString());
            list.add(obj("CAR_LICENSE_ID", car.get("CAR_LICENSE_ID"), "LAT", car.get("LAT"),
                    "LNG", car.get("LNG"), "DIRECTION", car.get("DIRECTION"),
                    "REPOTIME", today("yyyy-MM-dd", 0) + " " + car.get("REPOTIME").getAsString()));
        }
        return list;
    }

    /** Asked as api.RunStatusDetailRequest does (routeno, carno) or as the push receiver does (route_no, car_no). */
    private JsonObject runStatus(JsonObject user, Map<String, String> p) {
        String routeNo = p.getOrDefault("routeno", p.get("route_no")), carNo = p.getOrDefault("carno", p.get("car_no"));
        JsonObject route = ownRoute(user, routeNo);
        JsonObject state = null;
        for (JsonElement e : data.getAsJsonArray("run_states")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("carno").getAsString().equals(carNo) && s.get("routeno").getAsString().equals(routeNo)) state = s;
        }
        if (route == null || state == null) return fail();
        String day = today("yyyy/MM/dd", 0) + " ";
        JsonArray events = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            events.add(obj("bus_stop_no", event.get("bus_stop_no").getAsString(),
                    "event_type", event.get("event_type"), "event_time", day + event.get("event_time").getAsString()));
        }
        JsonObject car = find("cars", "CAR_NO", carNo);
        JsonObject stop = find(route.getAsJsonArray("stops"), "BUS_STOP_NO", state.get("bus_stop_no").getAsString());
        int quota = car.get("CAR_QUOTA").getAsInt(), passengers = state.get("passenger_cnt").getAsInt();
        String stopName = stop == null ? "" : stop.get("BUS_STOP_NAME").getAsString();
        return ok("bus_latitude", car.get("LAT").getAsString(), "bus_longitude", car.get("LNG").getAsString(),
                "event_time", day + state.get("event_time").getAsString(),
                "bus_stop_no", state.get("bus_stop_no").getAsString(), "event_type", state.get("event_type"),
                "bus_stop_name", stopName, "event_type_name", state.get("event_type"), "event_bus_stop_name", stopName,
                "bus_event_state", state.get("event_state"), "bus_quota", quota,
                "passenger_cnt", passengers, "rest_seat", quota - passengers, "list", events);
    }

    private JsonObject moreList(JsonObject user) {
        if (user == null) return fail();
        JsonArray notices = new JsonArray(), manuals = new JsonArray();
        for (JsonObject notice : notices(null)) {
            boolean manual = notice.get("board").getAsString().equals("2");
            (manual ? manuals : notices).add(obj(manual ? "MANUAL_NO" : "NOTICE_NO", notice.get("ID")));
        }
        return ok("count_notice", notices.size(), "count_manual", manuals.size(),
                "list_notice", notices, "list_manual", manuals);
    }

    /** Ten a page, pinned first, then newest first. */
    private JsonObject board(String board, String page) {
        List<JsonObject> all = notices(board);
        all.sort((a, b) -> b.get("IS_TOP").getAsInt() - a.get("IS_TOP").getAsInt());
        return page(all, page, 10);
    }

    private List<JsonObject> notices(String board) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (board == null || board.equals(notice.get("board").getAsString())) list.add(0, notice);
        }
        return list;
    }

    private JsonObject inquiries(JsonObject user, String page) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("userno").equals(user.get("userno"))) mine.add(0, e.getAsJsonObject());
        }
        return page(mine, page, 10);
    }

    private JsonObject inquiryWrite(JsonObject user, Map<String, String> p) {
        if (user == null) return error(121);
        if (isEmpty(p.get("title")) || isEmpty(p.get("content"))) return error(100);
        JsonArray questions = data.getAsJsonArray("questions");
        questions.add(obj("INQUIRY_NO", String.valueOf(questions.size() + 1), "userno", user.get("userno"),
                "TITLE", p.get("title"), "CONTENT", p.get("content"),
                "REGDATE", today("yyyy-MM-dd HH:mm:ss", 0)));
        return ok();
    }

    private JsonObject finepoints(Map<String, String> p) {
        JsonObject car = find("cars", "UBI_CARNO", p.get("carno"));
        if (car == null) return fail();
        String start = String.valueOf(p.get("start")), end = String.valueOf(p.get("end"));
        JsonArray list = new JsonArray();
        for (JsonElement e : car.getAsJsonArray("finepoints")) {
            JsonArray point = e.getAsJsonArray();
            String time = point.get(0).getAsString();
            if (time.compareTo(start) < 0 || time.compareTo(end) > 0) continue;
            list.add(obj("id", list.size() + 1, "lat", point.get(1), "lng", point.get(2),
                    "coordi_time", p.get("date") + " " + time));
        }
        return list(list, "termid", car.get("UBI_CARNO").getAsString());
    }

    // ---- tag cards (ANSIM) and location consent

    private JsonObject checkAuth(JsonObject user, Map<String, String> p) {
        JsonObject card = card(user, p.get("taguser"), p.get("phone"));
        if (card == null || !card.get("parent").getAsString().equals(p.get("parent"))) return fail("count", 0);
        sms(p.get("phone"), 6);
        return ok("count", 1);
    }

    private JsonObject checkAuthCompare(JsonObject user, Map<String, String> p) {
        String code = codes.get(p.get("phone"));
        if (code == null || !code.equals(p.get("authcode")) || card(user, p.get("taguser"), p.get("phone")) == null) return fail();
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject t : tagUsers(user)) {
            if (t.get("phone").getAsString().equals(p.get("phone"))) own.add(t);
        }
        return ok("count", own.size(), "userinfo", cards(own));
    }

    private JsonObject tagList(JsonObject user, String tagId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject t : tagUsers(user)) {
            if (tagId != null && !tagId.equals(t.get("TAGID").getAsString())) continue;
            for (JsonElement e : t.getAsJsonArray("records")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("days_ago").getAsInt() >= 7) continue;
                JsonObject route = find("routes", "ROUTE_NO", r.get("BUS_ROUTE_NO").getAsString());
                JsonObject stop = find(route.getAsJsonArray("stops"), "BUS_STOP_NO", r.get("BUS_STOP_NO").getAsString());
                JsonArray at = r.has("tag_at") ? r.getAsJsonArray("tag_at") : null;
                records.add(obj("TAG_TIME", today("yyyy-MM-dd", r.get("days_ago").getAsInt()) + " " + r.get("time").getAsString(),
                        "BUS_ROUTE_NAME", route.get("ROUTE_NAME"), "BUS_STOP_NAME", stop.get("BUS_STOP_NAME"),
                        "BUS_STOP_LATITUDE", stop.get("BUS_STOP_LATITUDE"), "BUS_STOP_LONGITUDE", stop.get("BUS_STOP_LONGITUDE"),
                        "TAG_LATITUDE", at != null ? at.get(0) : stop.get("BUS_STOP_LATITUDE"),
                        "TAG_LONGITUDE", at != null ? at.get(1) : stop.get("BUS_STOP_LONGITUDE"),
                        "BUS_ROUTE_NO", r.get("BUS_ROUTE_NO"), "BUS_STOP_NO", r.get("BUS_STOP_NO")));
            }
        }
        records.sort((a, b) -> b.get("TAG_TIME").getAsString().compareTo(a.get("TAG_TIME").getAsString()));
        JsonArray list = new JsonArray();
        records.forEach(list::add);
        return ok("count", list.size(), "list_tag", list);
    }

    private JsonObject positionAuthNumber(JsonObject user, Map<String, String> p) {
        boolean exist = user != null && card(user, p.get("tag_user_name"), p.get("phone")) != null;
        if (exist) sms(p.get("phone"), 6);
        return obj("result", exist, "exist", exist);
    }

    private JsonObject agreeGeoPosition(JsonObject user, Map<String, String> p) {
        if (user == null || card(user, p.get("tag_user_name"), p.get("phone")) == null) {
            return ok("result_code", "FAIL-TAG_USER_NAME", "message", "등록된 탑승자가 아닙니다.");
        }
        if (user.has("geo_agreed")) return ok("result_code", "ALREADY-CERTIFIED", "message", "이미 인증되었습니다.");
        if (!String.valueOf(p.get("authkey")).equals(codes.get(p.get("phone")))) {
            return ok("result_code", "FAIL-AUTH_KEY", "message", "인증번호가 맞지 않습니다.");
        }
        user.addProperty("geo_agreed", true);
        return ok("result_code", "OK", "message", "");
    }

    // ---- QR boarding

    private JsonObject qrRequestAuthCode(String phone) {
        if (find("qr_users", "phone", phone) == null) return qrNotFound();
        return ok("authcode", sms(phone));
    }

    private JsonObject qrCheckAuthCode(String phone, String code) {
        JsonObject qrUser = find("qr_users", "phone", phone);
        if (qrUser == null) return qrNotFound();
        if (code == null || !code.equals(codes.get(phone))) return qrFail("FAIL-AUTH_KEY", "인증번호가 맞지 않습니다.");
        return ok("qr_user", qrUserInfo(qrUser));
    }

    private JsonObject qrRequest(JsonObject user) {
        JsonObject qrUser = qrUser(user);
        if (qrUser == null) return qrNotFound();
        return ok("qr_code", "ELDAVO-QR-" + qrUser.get("qr_user_no").getAsString() + "-" + System.currentTimeMillis() / 1000,
                "qr_user", qrUserInfo(qrUser));
    }

    /** Boardings per day of the month scan_ym ("yyyyMM"). */
    private JsonObject qrScanStatic(JsonObject user, String month) {
        JsonObject qrUser = qrUser(user);
        if (qrUser == null) return qrNotFound();
        Map<String, Integer> perDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonElement e : qrUser.getAsJsonArray("scans")) {
            int daysAgo = e.getAsJsonObject().get("days_ago").getAsInt();
            if (today("yyyyMM", daysAgo).equals(month)) perDay.merge(today("yyyy-MM-dd", daysAgo), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        perDay.forEach((day, count) -> list.add(obj("ymd", day, "cnt", count)));
        return list(list);
    }

    private JsonObject qrScanRecord(JsonObject user, Map<String, String> p) {
        JsonObject qrUser = qrUser(user);
        if (qrUser == null) return qrNotFound();
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : qrUser.getAsJsonArray("scans")) {
            JsonObject scan = e.getAsJsonObject();
            String day = today("yyyy-MM-dd", scan.get("days_ago").getAsInt());
            if (!day.equals(p.get("scan_ymd"))) continue;
            records.add(0, obj("no", records.size() + 1, "passenger_type", scan.get("passenger_type"),
                    "qr_scan_time", day + " " + scan.get("time").getAsString(),
                    "licenseid", find("cars", "CAR_NO", scan.get("CAR_NO").getAsString()).get("CAR_LICENSE_ID")));
        }
        return page(records, p.get("page"), p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 10);
    }

    private JsonObject qrUser(JsonObject user) {
        return user == null ? null : find("qr_users", "qr_user_no", user.get("qr_user_no").getAsString());
    }

    private static JsonObject qrUserInfo(JsonObject qrUser) {
        return obj("qr_user_name", qrUser.get("qr_user_name"), "qr_user_group", qrUser.get("qr_user_group"),
                "qr_manage_no", qrUser.get("qr_manage_no"), "qr_user_no", qrUser.get("qr_user_no"));
    }

    private static JsonObject qrFail(String code, String message) {
        return fail("result_code", code, "message", message);
    }

    private static JsonObject qrNotFound() {
        return qrFail("Passenger Not Found", "등록된 QR 사용자가 아닙니다.");
    }

    // ---- data helpers

    private JsonObject company() {
        return data.getAsJsonObject("company");
    }

    private JsonObject find(String table, String key, String value) {
        return find(data.getAsJsonArray(table), key, value);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && row.has(key) && row.get(key).getAsString().equals(value)) return row;
        }
        return null;
    }

    private List<JsonObject> userRoutes(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement routeNo : user.getAsJsonArray("routes")) list.add(find("routes", "ROUTE_NO", routeNo.getAsString()));
        return list;
    }

    /** The route if it is one of the user's, else null. */
    private JsonObject ownRoute(JsonObject user, String routeNo) {
        for (JsonObject route : userRoutes(user)) {
            if (route.get("ROUTE_NO").getAsString().equals(routeNo)) return route;
        }
        return null;
    }

    private static boolean certOk(JsonObject user, Map<String, String> p) {
        return !p.containsKey("certkey") || user.get("certkey").getAsString().equalsIgnoreCase(p.get("certkey"));
    }

    private List<JsonObject> tagUsers(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement tag : user.getAsJsonArray("tags")) list.add(find("tag_users", "TAGID", tag.getAsString()));
        return list;
    }

    private JsonArray cards(List<JsonObject> tagUsers) {
        JsonArray cards = new JsonArray();
        for (JsonObject t : tagUsers) {
            cards.add(obj("BUS_USER_COMPANY", company().get("name"), "TAGNO", t.get("TAGNO"),
                    "TAGID", t.get("TAGID"), "TAG_USER_NAME", t.get("TAG_USER_NAME")));
        }
        return cards;
    }

    /** The user's tag user of this name whose guardian has this phone. */
    private JsonObject card(JsonObject user, String name, String phone) {
        for (JsonObject t : tagUsers(user)) {
            if (t.get("TAG_USER_NAME").getAsString().equals(name) && t.get("phone").getAsString().equals(phone)) return t;
        }
        return null;
    }

    /** Issues a new code for the phone (4 digits, the guardian and consent codes 6) and "sends" it. */
    private String sms(String phone) {
        return sms(phone, 4);
    }

    private String sms(String phone, int digits) {
        String code = String.format(Locale.ROOT, "%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        codes.put(phone, code);
        System.out.println("[bus server] SMS to " + phone + ": " + code);
        return code;
    }

    private static JsonObject page(List<JsonObject> all, String page, int size) {
        int n = isEmpty(page) ? 1 : Integer.parseInt(page);
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * size; i < Math.min(all.size(), n * size); i++) list.add(all.get(i));
        return list(list, "count", all.size(), "page", n, "totalpage", (all.size() + size - 1) / size);
    }

    private static String today(String pattern, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat(pattern, Locale.KOREA).format(day.getTime());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject copy(JsonObject o, Object... more) {
        return put(o.deepCopy(), more);
    }

    private static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    private static JsonObject put(JsonObject o, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    private static JsonObject ok(Object... more) {
        return put(obj("result", true), more);
    }

    private static JsonObject fail(Object... more) {
        return put(obj("result", false), more);
    }

    private static JsonObject error(int code) {
        return fail("error", obj("errorCode", String.valueOf(code), "errorMessage", ""));
    }

    private static JsonObject list(JsonArray list, Object... more) {
        return put(ok("count", list.size(), "list", list), more);
    }
}
