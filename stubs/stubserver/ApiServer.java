package stubserver;

import app.network.request.HttpApi;

import c.h.a.util.AesCipher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's API server (HttpApi's https://api.service.example/app), which can't be had.
 * It speaks the same protocol through AesCipher: a POST of AES-encrypted JSON to /app + path, answered
 * by AES-encrypted JSON with success and message. It checks tokens, writes sign-in codes to its log in
 * place of the SMS, keeps users, registrations, coupons and share rewards in memory, and answers shops,
 * car ads, videos, config and the latest version from data.json beside it. Pictures and videos are
 * served from stubs/stubserver/files as GET /files/NAME; "/files/..." values in replies become
 * absolute URLs on this server.
 */
public class ApiServer {
    private static final Logger log = LoggerFactory.getLogger(ApiServer.class);
    private static final File FILES = new File("stubs/stubserver/files");
    private static final SecureRandom random = new SecureRandom();

    private static HttpServer server;
    private static String root; // http://127.0.0.1:PORT
    private static JSONObject data;
    private static long nextId;
    /** Last code sent per mobile (the "SMS"), accounts per mobile and per token. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Account> tokens = new HashMap<>();

    /** A user and what its requests made. */
    private static class Account {
        JSONObject user;
        List<JSONObject> coupons = new ArrayList<>();
        List<JSONObject> registrations = new ArrayList<>();
        boolean drewCoupons;
        String sharedOn; // day of the last rewarded share
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    /** Starts on 127.0.0.1:port (0: a free port) with fresh state from data.json. */
    public static synchronized void start(int port) throws IOException {
        stop();
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        codes.clear();
        accounts.clear();
        tokens.clear();
        nextId = 1;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        log.info("API stand-in listening at {}", url());
    }

    /** The API address for HttpApi's setting hldxj.api. */
    public static String url() {
        return root + "/app";
    }

    /** Not synchronized: stopping waits for a request being answered, which needs the lock. */
    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last sign-in code sent to mobile and not used yet: what the user reads in the SMS. */
    public static synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=UTF-8";
        int status = 200;
        byte[] body;
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                File file = new File(FILES, name);
                if (!name.matches("[\\w.-]+") || !file.isFile()) {
                    status = 404;
                    body = new byte[0];
                } else {
                    body = Files.readAllBytes(file.toPath());
                    type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                            : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                }
            } else {
                JSONObject reply;
                try {
                    String plain = AesCipher.decrypt(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    JSONObject params = JSON.parseObject(plain);
                    reply = !path.startsWith("/app/") ? fail("unknown path " + path)
                            : params == null ? fail("bad request") : answer(path.substring(4), params);
                } catch (Exception e) {
                    reply = fail("bad request: " + e.getMessage());
                }
                body = AesCipher.encrypt(JSON.toJSONString(absolute(reply))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            log.error("{} failed", path, e);
            status = 500;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JSONObject answer(String path, JSONObject p) {
        Account acc = null;
        if (!HttpApi.NO_TOKEN_PATHS.contains(path)) {
            acc = tokens.get(p.getString("token"));
            if (acc == null) {
                return fail("请先登录");
            }
        }
        switch (path) {
            case "/user/sendSignInAuthCode":
                return sendCode(p.getString("mobile"));
            case "/user/signIn":
                return signIn(p.getString("mobile"), p.getString("authCode"));
            case "/user/getUserInfo":
                return ok().fluentPut("data", acc.user);
            case "/checkUpdate":
                return checkUpdate(p);
            case "/getKvConfig": {
                Object value = data.getJSONObject("kvConfig").get(p.getString("key"));
                return value == null ? fail("no config " + p.getString("key")) : ok().fluentPut("data", value);
            }
            case "/ad/listCarShop":
                return ok().fluentPut("data", page("shops", "type", p.getString("type"), p));
            case "/ad/listCarAd":
                return ok().fluentPut("data", page("carAds", "shopId", p.getString("shopId"), p));
            case "/ad/listCreative":
                return ok().fluentPut("data", page("creatives", "key", p.getString("key"), p));
            case "/user/studentRegister":
                return register(acc, p);
            case "/user/getCoupons":
                return coupons(acc);
            case "/user/useCoupon":
                return useCoupon(acc, p.getLongValue("id"));
            case "/user/getDrawCoupons":
                return ok().fluentPut("data", acc.drewCoupons ? new JSONArray() : drawable());
            case "/user/drawCoupon":
                return drawCoupons(acc);
            case "/user/shareReward":
                return shareReward(acc);
            default:
                return fail("unknown path " + path);
        }
    }

    private static JSONObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号码格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        log.info("SMS to {}: your sign-in code is {}", mobile, code);
        return ok();
    }

    /** A right code signs in (creating the user on first sign-in) and is used up. */
    private static JSONObject signIn(String mobile, String authCode) {
        String code = mobile == null ? null : codes.get(mobile);
        if (code == null || !code.equals(authCode)) {
            return fail("验证码错误");
        }
        codes.remove(mobile);
        Account acc = accounts.get(mobile);
        boolean isNew = acc == null;
        if (isNew) {
            acc = new Account();
            String now = now(0);
            acc.user = new JSONObject().fluentPut("id", nextId++).fluentPut("mobile", mobile)
                    .fluentPut("username", "学员" + mobile.substring(7)).fluentPut("money", data.getIntValue("newUserMoney"))
                    .fluentPut("recommendCode", UUID.randomUUID().toString().substring(0, 6).toUpperCase())
                    .fluentPut("createTime", now).fluentPut("updateTime", now);
            accounts.put(mobile, acc);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, acc);
        return ok().fluentPut("token", token).fluentPut("user", acc.user).fluentPut("appCfg", data.get("appCfg"))
                .fluentPut("new", isNew);
    }

    /** Compares the caller's versionCode with the latest and the minimum of the data. */
    private static JSONObject checkUpdate(JSONObject p) {
        Integer code = p.getInteger("versionCode");
        if (code == null) {
            return fail("versionCode missing");
        }
        JSONObject v = data.getJSONObject("version");
        log.info("update check from {} ({}), latest {}", p.getString("version"), code, v.getString("latestName"));
        boolean need = code < v.getIntValue("latestCode");
        JSONObject reply = ok().fluentPut("needUpdate", need).fluentPut("forceUpdate", code < v.getIntValue("minCode"));
        return need ? reply.fluentPut("message", v.getString("message")).fluentPut("downloadUrl", v.getString("downloadUrl")) : reply;
    }

    /** Newest first: items whose field equals value, ids below toId when it is above 0, at most pageSize. */
    private static List<Object> page(String list, String field, String value, JSONObject p) {
        long toId = p.getLongValue("toId");
        int size = p.getIntValue("pageSize");
        return data.getJSONArray(list).stream().map(o -> (JSONObject) o)
                .filter(o -> value != null && value.equals(o.getString(field)) && (toId <= 0 || o.getLongValue("id") < toId))
                .sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed())
                .limit(size > 0 ? size : 10).collect(Collectors.toList());
    }

    private static JSONObject register(Account acc, JSONObject p) {
        JSONArray students = p.getJSONArray("students");
        if (students == null || students.isEmpty()) {
            return fail("请填写报名人信息");
        }
        for (int i = 0; i < students.size(); i++) {
            JSONObject s = students.getJSONObject(i);
            if (blank(s.getString("studentName")) || blank(s.getString("studentMobile"))) {
                return fail("报名人名字和手机号不能为空");
            }
        }
        JSONObject reg = new JSONObject().fluentPut("id", nextId++).fluentPut("registerType", p.getString("registerType"))
                .fluentPut("students", students).fluentPut("gmtCreate", now(0));
        acc.registrations.add(reg);
        log.info("registration by {}: {}", acc.user.getString("mobile"), reg);
        return ok().fluentPut("id", reg.get("id"));
    }

    /** The user's coupons, newest first, and the app-free coupons the app config shows. */
    private static JSONObject coupons(Account acc) {
        List<JSONObject> list = new ArrayList<>(acc.coupons);
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        JSONObject reply = ok().fluentPut("coupons", list);
        JSONObject cfg = data.getJSONObject("appCfg");
        JSONObject kinds = data.getJSONObject("coupons");
        if (cfg.getBooleanValue("showAccDriveCoupon")) {
            reply.put("appFreeAccDriveCoupon", coupon(kinds.getJSONObject("appFreeAccDriveCoupon")));
        }
        if (cfg.getBooleanValue("showAccExamCoupon")) {
            reply.put("appFreeAccExamCoupon", coupon(kinds.getJSONObject("appFreeAccExamCoupon")));
        }
        return reply;
    }

    private static JSONObject useCoupon(Account acc, long id) {
        for (JSONObject c : acc.coupons) {
            if (c.getLongValue("id") == id) {
                if (c.getBooleanValue("used")) {
                    return fail("该现金券已使用");
                }
                c.fluentPut("used", true).fluentPut("gmtUpdate", now(0));
                return ok();
            }
        }
        return fail("没有这张现金券");
    }

    /** The coupons of the data's draw kinds, as they would be given now. */
    private static List<JSONObject> drawable() {
        return data.getJSONObject("coupons").getJSONArray("draw").stream().map(k -> coupon((JSONObject) k))
                .collect(Collectors.toList());
    }

    private static JSONObject drawCoupons(Account acc) {
        if (acc.drewCoupons) {
            return fail("已领取过");
        }
        List<JSONObject> drawn = drawable();
        for (JSONObject c : drawn) {
            String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            acc.coupons.add(c.fluentPut("id", nextId++).fluentPut("code", code).fluentPut("used", false)
                    .fluentPut("gmtCreate", now(0)).fluentPut("gmtUpdate", now(0)));
        }
        acc.drewCoupons = true;
        return ok().fluentPut("data", drawn);
    }

    /** The first share of a day adds the data's reward to the user's money. */
    private static JSONObject shareReward(Account acc) {
        String today = LocalDate.now().toString();
        boolean sharedToday = today.equals(acc.sharedOn);
        int money = sharedToday ? 0 : data.getIntValue("shareReward");
        if (!sharedToday) {
            acc.sharedOn = today;
            acc.user.fluentPut("money", acc.user.getIntValue("money") + money).fluentPut("updateTime", now(0));
        }
        return ok().fluentPut("sharedToday", sharedToday).fluentPut("money", money);
    }

    /** A coupon of a kind: its fields, with the expiry its "days" give from now. */
    private static JSONObject coupon(JSONObject kind) {
        JSONObject c = new JSONObject(new HashMap<>(kind));
        Integer days = (Integer) c.remove("days");
        return days == null ? c : c.fluentPut("gmtExpire", now(days));
    }

    /** Now plus days, in the models' yyyy-MM-dd HH:mm:ss. */
    private static String now(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A copy of v with every "/files/..." value made an absolute URL on this server. */
    private static Object absolute(Object v) {
        if (v instanceof String) {
            return ((String) v).startsWith("/files/") ? root + v : v;
        }
        if (v instanceof Map) {
            JSONObject o = new JSONObject();
            ((Map<?, ?>) v).forEach((k, x) -> o.put((String) k, absolute(x)));
            return o;
        }
        if (v instanceof List) {
            JSONArray a = new JSONArray();
            ((List<?>) v).forEach(x -> a.add(absolute(x)));
            return a;
        }
        return v;
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("success", true).fluentPut("message", "ok");
    }

    private static JSONObject fail(String message) {
        return new JSONObject().fluentPut("success", false).fluentPut("message", message);
    }
}
