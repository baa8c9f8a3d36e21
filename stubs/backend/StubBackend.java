/*
 * Stand-in for the pharmacist app's backend (application-docapp, the ".tz" endpoints ApiService
 * declares) and for the OSS bucket the app uploads pictures to. A small HTTP server on the JDK's
 * com.sun.net.httpserver: it loads its state from a data file (backend/data.json) at start and
 * changes it on each call. Answers are {"success":..,"result":..,"errMsg":..} as BaseResponse reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StubBackend {

    public static final String BASE_PATH = "/application-docapp/";
    /** Items per page of every paged list (the app asks for page 1, 2, ... by "current"). */
    public static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String data;
    private JsonObject db;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** data: the data file's text; "${oss}" in it stands for this server's OSS endpoint. */
    private StubBackend(int port, String data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.data = data;
        reset();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0 = any free port) with the state of backend/data.json. */
    public static StubBackend start(int port) throws IOException {
        InputStream in = StubBackend.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get(System.getProperty("pharmacist.backendData", "stubs/backend/data.json")));
        }
        try (InputStream data = in) {
            return new StubBackend(port, new String(readAll(data), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend at " + backend.baseUrl() + " oss at " + backend.ossEndpoint());
    }

    public String baseUrl() {
        return ossEndpoint() + BASE_PATH;
    }

    public String ossEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Goes back to the state of the data file. */
    public void reset() {
        db = JsonParser.parseString(data.replace("${oss}", ossEndpoint())).getAsJsonObject();
        smsCodes.clear();
        files.clear();
        failing.clear();
    }

    /**
     * As a server or network fault would: while failing, the calls whose path (a ".tz" call such as
     * "pharmacist/login.tz", or a bucket path such as "/pharmacy-files/") starts with the prefix answer HTTP 500.
     */
    public void setFailing(String pathPrefix, boolean fails) {
        if (fails) failing.add(pathPrefix);
        else failing.remove(pathPrefix);
    }

    /** The last SMS code sent to this number (what the user would read on the phone), or null. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Publishes a new release (as the operator would): later version checks offer it, and its package is served. */
    public void publishVersion(String latest, String description, boolean mandatory, byte[] apk) {
        synchronized (db) {
            JsonObject v = db.getAsJsonObject("version");
            v.addProperty("latest", latest);
            v.addProperty("versionDescription", description);
            v.addProperty("isMandatoryUpdate", mandatory);
            files.put(str(v, "download"), apk);
        }
    }

    /** The bytes of a file put to the OSS bucket under this path, or null. */
    public byte[] storedFile(String path) {
        return files.get(path);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String call = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path;
            if (failing.stream().anyMatch(call::startsWith)) {
                send(ex, 500, new byte[0], null);
            } else if ("PUT".equals(ex.getRequestMethod())) {
                // OSS PutObject
                files.put(path, body);
                ex.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(random.nextLong()));
                send(ex, 200, new byte[0], null);
            } else if (!path.startsWith(BASE_PATH)) {
                byte[] file = files.get(path);
                // A stored object always comes back as application/octet-stream, because the
                // Content-Type of its PUT is not kept, and a missing one gets a bare 404; OSS
                // itself answers with the type given at upload and, for a missing object, an XML
                // error body with code NoSuchKey.
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            } else {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
                JsonObject answer;
                synchronized (db) {
                    answer = call(call, params, ex.getRequestHeaders().getFirst("version"));
                }
                send(ex, answer == null ? 404 : 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8),
                        "application/json;charset=UTF-8");
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- answers ----

    private JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        o.add("errMsg", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("result", JsonNull.INSTANCE);
        o.addProperty("errMsg", msg);
        return o;
    }

    private JsonObject call(String endpoint, Map<String, String> p, String clientVersion) {
        switch (endpoint) {
            case "getPharmacistAPPVersionInfo.tz": return version(clientVersion);
            case "pharmacist/checkMobile.tz":
                return byMobile(p.get("mobileNum")) == null ? ok(null) : fail("该手机号已注册");
            case "pharmacist/sendsms.tz": return newSmsCode(p.get("mobilenum")) != null ? ok(true) : fail("手机号格式错误");
            case "pharmacist/validateCode.tz":
                return codeMatches(p.get("mobilenum"), p.get("mobilecode")) ? ok(true) : fail("验证码错误");
            case "pharmacist/pharSendLoginCode.tz":
                if (byMobile(p.get("phone")) == null) return ok(0);
                newSmsCode(p.get("phone"));
                return ok(1);
            case "pharmacist/login.tz": return login(p.get("uname"), p.get("password"), null);
            case "pharmacist/pharCodeLogin.tz": return login(p.get("mobilenum"), null, p.get("mobilecode"));
            case "pharmacist/backPwd.tz": return resetPassword(p);
            case "pharmacist/regist_step0.tz": return registerAccount(p);
            case "pharmacist/regist_step1.tz": return saveInfo(p);
            case "pharmacist/regist_step2.tz": return submitApprove(p);
            case "pharmacist/listEnterprise.tz": return ok(db.getAsJsonArray("enterprises"));
            case "docBaseCity/docGetProvince.tz": return regions("0");
            case "docBaseCity/docGetCity.tz": return regions(p.get("provinceId"));
            case "docBaseCity/docGetTown.tz": return regions(p.get("cityId"));
            case "hospital/find.tz": {
                JsonObject r = new JsonObject();
                r.add("result", filter("hospitals", h -> str(h, "cityIdThr").equals(p.get("cityIdThr"))));
                return ok(r);
            }
            case "pharmacist/faceRegister.tz": return setOnPharmacist(p.get("pharmacistId"), "faceImage", p.get("imgFaceOriginal"));
            case "pharmacist/signatureRegister.tz": return setOnPharmacist(p.get("pharmacistId"), "signtureImage", p.get("imgInkOriginal"));
            case "pharmacist/faceVertifyWithBytes.tz": {
                JsonObject ph = byKey("pharmacists", "id", p.get("pharmacistId"));
                if (ph == null) return fail("药师不存在");
                if (str(ph, "faceImage").isEmpty() || p.getOrDefault("imgFaceBytes", "").isEmpty()) return fail("人脸验证未通过");
                return ok(null);
            }
            case "pharmacist/faceMarkLeft.tz": {
                JsonObject recipe = byKey("recipes", "id", p.get("recipeId"));
                if (recipe == null) return fail("处方不存在");
                recipe.addProperty("faceMark", p.get("imgFaceOriginal"));
                return ok(true);
            }
            case "pharmacist/listRecipe.tz":
                return ok(page(filter("recipes", r -> r.get("auditState").getAsInt() == -1
                        && str(r, "recipeSource").equals(p.get("recipeSource"))), "createTime", p.get("current")));
            case "pharmacist/listMyRecipe.tz":
                return ok(page(filter("recipes", r -> str(r, "auditPharmacistId").equals(p.get("pharmacistId"))),
                        "auditTime", p.get("current")));
            case "pharmacist/electronicRecipeDetail.tz": return found("recipes", "id", p.get("recipeId"), "处方不存在");
            case "pharmacist/auditImageRecipe.tz": return audit(p, false);
            case "pharmacist/auditElectronicRecipe.tz": return audit(p, true);
            case "bjca/applyPharmacistCDKEY.tz": {
                JsonObject ph = byKey("pharmacists", "id", p.get("pharmacistId"));
                if (ph == null) return fail("药师不存在");
                // The CA's activation code names the user it is issued to: "<name>:<code>".
                ph.addProperty("caAuthCode", str(ph, "name") + ":" + Long.toString(Math.abs(random.nextLong()), 36));
                JsonObject r = new JsonObject();
                r.addProperty("authCode", str(ph, "caAuthCode"));
                return ok(r);
            }
            case "bjca/resultPharmacistSign.tz": return signResult(p);
            case "pharmacist/listPatientRecipe.tz": {
                JsonArray list = filter("patientRecipes", r -> str(r, "usrPersonalId").equals(p.get("usrPersonalId"))
                        && (p.get("state") == null || str(r, "state").equals(p.get("state"))));
                return ok(page(list, "treatDate", p.get("current")));
            }
            case "pharmacist/recipeSuggestDetail.tz": return found("patientRecipes", "recipeId", p.get("recipeId"), "处方不存在");
            case "pharmacist/listConsultRecord.tz": {
                JsonObject r = new JsonObject();
                r.add("list", filter("consultRecords", c -> str(c, "personalId").equals(p.get("personalId"))
                        && (p.getOrDefault("orderId", "").isEmpty() || str(c, "orderId").equals(p.get("orderId")))));
                return ok(r);
            }
            case "pharmacist/listTestReport.tz": return reports("testReports", p.get("personalId"));
            case "pharmacist/listImageReport.tz": return reports("imageReports", p.get("personalId"));
            case "pharmacist/testReportDetail.tz": return found("testReports", "id", p.get("reportId"), "报告不存在");
            case "pharmacist/imageReportDetail.tz": return found("imageReports", "id", p.get("reportId"), "报告不存在");
            case "pharmacist/listVitalSigns.tz": {
                String type = p.getOrDefault("type", "0");
                return ok(page(filter("vitalSigns", v -> str(v, "personalId").equals(p.get("personalId"))
                        && ("0".equals(type) || str(v, "type").equals(type))), "measureTime", p.get("current")));
            }
            case "pharmacist/medicareScanSuccess.tz": return medicarePay(p.get("recipeId"), p.get("userId"), p.get("amount"));
            case "pharmacist/medicareScanFailure.tz": return medicarePay(p.get("recipeId"), p.get("userId"), null);
            case "pharmacist/logout.tz": {
                JsonObject ph = byKey("pharmacists", "usrUserId", p.get("userId"));
                if (ph == null) return fail("账号不存在");
                db.getAsJsonArray("pharmacists").remove(ph);
                return ok(null);
            }
            default: return null;
        }
    }

    // ---- accounts ----

    private JsonObject version(String clientVersion) {
        JsonObject v = db.getAsJsonObject("version");
        String client = clientVersion == null ? "" : clientVersion.replace("Android_AppPharmacist", "");
        JsonObject r = new JsonObject();
        r.addProperty("versionDescription", str(v, "versionDescription"));
        r.addProperty("download", ossEndpoint() + str(v, "download"));
        r.addProperty("isnew", compareVersions(client, str(v, "latest")) >= 0);
        r.addProperty("isMandatoryUpdate", v.get("isMandatoryUpdate").getAsBoolean());
        return ok(r);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(i < x.length ? x[i] : "0"), num(i < y.length ? y[i] : "0"));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private String newSmsCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return null;
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    private boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    private JsonObject byMobile(String mobile) {
        return byKey("pharmacists", "mobile", mobile);
    }

    private JsonObject login(String mobile, String password, String code) {
        JsonObject ph = byMobile(mobile);
        if (ph == null) return fail("账号未注册");
        if (code != null ? !codeMatches(mobile, code) : !str(ph, "password").equals(password)) {
            return fail(code != null ? "验证码错误" : "密码错误");
        }
        if (code != null) smsCodes.remove(mobile);
        JsonObject bean = ph.deepCopy();
        bean.remove("password");
        return ok(bean);
    }

    private JsonObject resetPassword(Map<String, String> p) {
        JsonObject ph = byMobile(p.get("mobile"));
        if (ph == null) return fail("账号未注册");
        if (!codeMatches(p.get("mobile"), p.get("validateCode"))) return fail("验证码错误");
        ph.addProperty("password", p.get("password"));
        smsCodes.remove(p.get("mobile"));
        return ok(null);
    }

    private JsonObject registerAccount(Map<String, String> p) {
        if (byMobile(p.get("mobile")) != null) return fail("该手机号已注册");
        JsonObject ph = new JsonObject();
        ph.addProperty("mobile", p.get("mobile"));
        ph.addProperty("password", p.get("pwd"));
        ph.addProperty("originate", p.get("originate"));
        ph.addProperty("usrUserId", nextId("pharmacists", "usrUserId"));
        ph.addProperty("id", 0);
        ph.addProperty("auditStatus", 0);
        ph.addProperty("isSupportCaSign", "0");
        db.getAsJsonArray("pharmacists").add(ph);
        JsonObject r = new JsonObject();
        r.addProperty("usrUserId", ph.get("usrUserId").getAsInt());
        return ok(r);
    }

    private JsonObject saveInfo(Map<String, String> p) {
        JsonObject ph = p.containsKey("id") ? byKey("pharmacists", "id", p.get("id")) : null;
        if (ph == null) ph = byKey("pharmacists", "usrUserId", p.get("usrUserId"));
        if (ph == null) return fail("账号不存在");
        for (String key : new String[]{"name", "identity", "phone", "otherhospital"}) ph.addProperty(key, p.get(key));
        String[][] levels = {{"baseCityId", "baseCityName"}, {"baseCityIdSub", "baseCityNameSub"}, {"baseCityIdCounty", "baseCityNameCounty"}};
        for (String[] level : levels) {
            ph.addProperty(level[0], num(p.getOrDefault(level[0], "0")));
            JsonObject region = byKey("regions", "id", p.get(level[0]));
            ph.addProperty(level[1], region == null ? "" : str(region, "backName"));
        }
        JsonObject enterprise = byKey("enterprises", "id", p.get("enterpriseId"));
        if (enterprise == null) return fail("连锁企业不存在");
        ph.addProperty("enterpriseId", enterprise.get("id").getAsInt());
        ph.addProperty("enterpriseName", str(enterprise, "name"));
        JsonObject hospital = byKey("hospitals", "id", p.get("hspHospitalId"));
        ph.addProperty("hspHospitalId", hospital == null ? 0 : hospital.get("id").getAsInt());
        ph.addProperty("hspHospitalName", hospital == null ? "" : str(hospital, "name"));
        if (ph.get("id").getAsInt() == 0) ph.addProperty("id", nextId("pharmacists", "id"));
        if ("1".equals(p.get("isDataChange"))) ph.addProperty("auditStatus", 1);
        JsonObject r = new JsonObject();
        r.addProperty("id", ph.get("id").getAsInt());
        return ok(r);
    }

    private JsonObject submitApprove(Map<String, String> p) {
        JsonObject ph = byKey("pharmacists", "id", p.get("id"));
        if (ph == null) return fail("账号不存在");
        for (String key : new String[]{"faceImage", "identityImage", "licenseImage", "signtureImage"}) {
            if (p.getOrDefault(key, "").isEmpty()) return fail("资料不完整");
            ph.addProperty(key, p.get(key));
        }
        ph.addProperty("auditStatus", 1);
        return ok(true);
    }

    private JsonObject setOnPharmacist(String id, String key, String value) {
        JsonObject ph = byKey("pharmacists", "id", id);
        if (ph == null) return fail("药师不存在");
        if (value == null || value.isEmpty()) return fail("图片为空");
        ph.addProperty(key, value);
        return ok(true);
    }

    // ---- recipes ----

    private JsonObject audit(Map<String, String> p, boolean electronic) {
        JsonObject ph = byKey("pharmacists", "id", p.get("pharmacistId"));
        JsonObject recipe = byKey("recipes", "id", p.get("recipeId"));
        if (ph == null || recipe == null) return fail("处方不存在");
        if (recipe.get("auditState").getAsInt() != -1) return fail("处方已被审核");
        int state = num(p.getOrDefault("state", "0"));
        if (state == 0 && p.getOrDefault("remark", "").isEmpty()) return fail("请填写不通过原因");
        if (!electronic) {
            applyAudit(recipe, ph, state, p.get("remark"));
            return ok(null);
        }
        String updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(recipe.get("updateTime").getAsLong());
        if (!updateTime.equals(p.get("updateTime"))) return fail("处方已变更");
        JsonObject r = new JsonObject();
        if ("1".equals(str(ph, "isSupportCaSign"))) {
            String jobId = Long.toString(Math.abs(random.nextLong()), 36);
            JsonObject job = new JsonObject();
            job.addProperty("recipeId", recipe.get("id").getAsInt());
            job.addProperty("state", state);
            job.addProperty("remark", p.get("remark"));
            job.addProperty("jobId", jobId);
            ph.add("caSignJob", job);
            r.addProperty("caSignJobId", jobId);
        } else {
            applyAudit(recipe, ph, state, p.get("remark"));
        }
        return ok(r);
    }

    private JsonObject signResult(Map<String, String> p) {
        JsonObject ph = byKey("pharmacists", "id", p.get("pharmacistId"));
        if (ph == null || !ph.has("caSignJob")) return fail("没有待签名的处方");
        JsonObject job = ph.remove("caSignJob").getAsJsonObject();
        if (!"1".equals(p.get("state"))) return ok(true);
        if (p.getOrDefault("signResult", "").isEmpty()) return fail("签名为空");
        JsonObject recipe = byKey("recipes", "id", str(job, "recipeId"));
        recipe.addProperty("signCert", p.get("signCert"));
        recipe.addProperty("signResult", p.get("signResult"));
        applyAudit(recipe, ph, job.get("state").getAsInt(), job.get("remark").isJsonNull() ? null : str(job, "remark"));
        return ok(true);
    }

    /** The recipe leaves the pending lists and joins the pharmacist's audited list. */
    private static void applyAudit(JsonObject recipe, JsonObject ph, int state, String remark) {
        long now = System.currentTimeMillis();
        recipe.addProperty("auditState", state);
        recipe.addProperty("auditRemark", remark);
        recipe.addProperty("auditName", str(ph, "name"));
        recipe.addProperty("auditPharmacistId", ph.get("id").getAsInt());
        recipe.addProperty("auditTime", now);
        recipe.addProperty("updateTime", now);
    }

    private JsonObject medicarePay(String recipeId, String userId, String amount) {
        JsonObject recipe = byKey("recipes", "id", recipeId);
        if (recipe == null) return fail("处方不存在");
        if (recipe.has("payState")) return fail("该处方已处理");
        recipe.addProperty("payState", amount == null ? "failure" : "paid");
        recipe.addProperty("payAmount", amount);
        recipe.addProperty("payUserId", userId);
        return ok(true);
    }

    private JsonObject reports(String table, String personalId) {
        JsonArray list = filter(table, r -> str(r, "personalId").equals(personalId));
        JsonObject r = new JsonObject();
        r.addProperty("number", list.size());
        r.add("list", list);
        return ok(r);
    }

    private JsonObject regions(String parentId) {
        JsonObject r = new JsonObject();
        r.add("list", filter("regions", c -> str(c, "parentId").equals(parentId)));
        return ok(r);
    }

    // ---- tables ----

    /** Page "current" (from 1) of the list, newest first: {"list":[...]}; past the end it is empty. */
    private static JsonObject page(JsonArray all, String newestBy, String current) {
        List<JsonElement> items = new ArrayList<>();
        all.forEach(items::add);
        items.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get(newestBy).getAsLong()).reversed());
        int from = (Math.max(num(current == null ? "1" : current), 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, items.size()); i++) list.add(items.get(i));
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private JsonArray filter(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private JsonObject byKey(String table, String key, String value) {
        if (value == null) return null;
        JsonArray found = filter(table, o -> str(o, key).equals(value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The row of the table whose key has the value, or the failure naming what is missing. */
    private JsonObject found(String table, String key, String value, String missing) {
        JsonObject row = byKey(table, key, value);
        return row == null ? fail(missing) : ok(row);
    }

    private int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
