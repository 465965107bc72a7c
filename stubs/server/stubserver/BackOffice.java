// Stand-in for the app's back office (not to be had): a small HTTP server on 127.0.0.1 that answers
// every /xyx endpoint the app calls from an in-memory state (users, orders, catalogs, messages,
// complaints, uploaded files) seeded from a JSON data file. SMS codes are printed to System.out.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackOffice {

    // 每页条数(订单列表、消息列表)
    static final int PAGE_SIZE = 10;

    // bean/Order.OrderDetail 的全部字段
    static final String[] ORDER_FIELDS = {"fcusid", "forder", "fordertype", "fdescribe", "fmachtypeid",
            "fbrandid", "fmachineid", "fsysid", "fmodel", "fcontacts", "ftel", "rnote", "faddress", "flng", "flat",
            "faccessory", "fxycontract", "fcontract", "fcusstate", "fserstate", "frepstate", "fcloseuserid",
            "fclosereason", "fclosetime", "frepairid", "ffailreason", "frepaircost", "fpartscost", "fbill",
            "fskilljudge", "fattrjudge", "frepaircosttotal", "fpartscosttotal", "cname", "ctel", "rname", "rtel",
            "remarks", "createDate", "farea", "sname", "stel", "updateDate"};

    // state 的顶层键: 数组, 以及 files (路径 -> base64)
    static final String[] LISTS = {"users", "brands", "machines", "systems", "services", "questions",
            "orders", "parts", "messages", "complaints"};

    private final HttpServer server;
    private JsonObject state = new JsonObject();
    private final Map<String, String> registerCodes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    private BackOffice(HttpServer server) {
        this.server = server;
    }

    public static BackOffice start(String seedJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final BackOffice office = new BackOffice(server);
        office.load(seedJson);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                office.handle(exchange);
            }
        });
        server.start();
        return office;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void load(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (String key : LISTS) {
            if (!seed.has(key) || !seed.get(key).isJsonArray()) {
                seed.add(key, new JsonArray());
            }
        }
        if (!seed.has("files") || !seed.get("files").isJsonObject()) {
            seed.add("files", new JsonObject());
        }
        state = seed;
        registerCodes.clear();
        resetCodes.clear();
        lastCodes.clear();
        seq = 0;
    }

    public synchronized JsonObject state() {
        return state;
    }

    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        String file = args.length > 0 ? args[0] : "stubs/server/data.json";
        String seed = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        BackOffice office = start(seed);
        System.out.println(office.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    // multipart 里的文件部分
    static class FilePart {
        String filename;
        byte[] data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            FilePart file = null;
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    file = parseMultipart(type, body, p);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
            }
            byte[] stored = null;
            JsonObject reply;
            synchronized (this) {
                JsonObject files = state.getAsJsonObject("files");
                if (path.startsWith("/xyx/") && files.has(path.substring(4))) {
                    stored = Base64.getDecoder().decode(files.get(path.substring(4)).getAsString());
                    reply = null;
                } else {
                    reply = route(path, p, file);
                }
            }
            if (stored != null) {
                send(ex, 200, contentType(path), stored);
            } else if (reply == null) {
                sendJson(ex, 404, fail("接口不存在"));
            } else {
                sendJson(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("服务器错误"));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path, Map<String, String> p, FilePart file) {
        switch (path) {
            case "/xyx/mobile/login":
                return login(p);
            case "/xyx/a/sys/register/getRegisterCode":
                return registerCode(p);
            case "/xyx/a/sys/register/registerUser":
                return registerUser(p);
            case "/xyx/a/sys/user/getResetPwdCode":
                return resetCode(p);
            case "/xyx/a/sys/user/resetPassword":
                return resetPassword(p);
            case "/xyx/mobile/sys/user/mobileModifyPwd":
                return modifyPassword(p);
            case "/xyx/mobile/bra/brand/getBrandList":
                return listOf("brandList", "brands", "ftype", p.get("ftype"));
            case "/xyx/mobile/mac/machine/getMachineList":
                return listOf("machineList", "machines", "fbrandid", p.get("fbrandid"));
            case "/xyx/mobile/sys/systems/sysList":
                return listOf("sysList", "systems", null, null);
            case "/xyx/mobile/ser/customerService/getCustomerServiceList":
                return listOf("customerServiceList", "services", null, null);
            case "/xyx/mobile/que/questions/listQuestion":
                return questions(p);
            case "/xyx/mobile/order/orders/addOrder":
                return addOrder(p);
            case "/xyx/mobile/order/orders/getNumCus":
                return numbers(p);
            case "/xyx/mobile/order/orders/getOrderListCus":
                return orderList(p);
            case "/xyx/mobile/order/orders/getOrderDetail":
                return orderDetail(p);
            case "/xyx/mobile/order/orders/addCusContacts":
                return confirmPact(p);
            case "/xyx/mobile/order/orders/confirmOrderOk":
                return confirmOk(p);
            case "/xyx/mobile/order/orders/confirmOrderFail":
                return confirmFail(p);
            case "/xyx/mobile/order/orders/confirmCostCus":
                return confirmCost(p);
            case "/xyx/mobile/common/upload/uploadImg":
                return upload(p, file);
            case "/xyx/mobile/common/upload/delImg":
                return deleteImage(p);
            case "/xyx/mobile/mes/message/getByFtype":
                return messages(p);
            case "/xyx/mobile/mes/message/updateState":
                return markRead(p);
            case "/xyx/mobile/com/complain/complain":
                return complain(p);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- 账号

    private JsonObject login(Map<String, String> p) {
        JsonObject user = find("users", "username", p.get("ftel"));
        if (user == null) {
            return fail("该账号不存在");
        }
        if (!str(user, "password").equals(val(p, "fpassword"))) {
            return fail("密码错误，请重新输入");
        }
        JsonObject body = new JsonObject();
        body.addProperty("ID", str(user, "id"));
        body.addProperty("id", str(user, "id"));
        for (String key : new String[]{"username", "name", "company", "title", "photo"}) {
            body.addProperty(key, str(user, key));
        }
        return ok("登录成功", body);
    }

    private JsonObject registerCode(Map<String, String> p) {
        String phone = val(p, "mobile");
        if (!phone.matches("^1\\d{10}$")) {
            return fail("手机号格式不正确");
        }
        if (find("users", "username", phone) != null) {
            return fail("该手机号已注册");
        }
        registerCodes.put(phone, newCode(phone));
        return ok("验证码已发送", new JsonObject());
    }

    private JsonObject registerUser(Map<String, String> p) {
        String phone = val(p, "FMobile");
        String code = registerCodes.get(phone);
        if (code == null || !code.equals(val(p, "SMSCode"))) {
            return fail("验证码错误");
        }
        if (find("users", "username", phone) != null) {
            return fail("该手机号已注册");
        }
        if (val(p, "FPassWord").isEmpty()) {
            return fail("密码不能为空");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", newId("c", "users"));
        user.addProperty("username", phone);
        user.addProperty("password", val(p, "FPassWord"));
        user.addProperty("name", val(p, "FName"));
        user.addProperty("company", val(p, "FCompanyName"));
        user.addProperty("title", val(p, "FTitle"));
        user.addProperty("photo", val(p, "FPhoto"));
        user.addProperty("area", val(p, "FArea"));
        user.addProperty("address", val(p, "FAddress"));
        user.addProperty("lat", val(p, "FLat"));
        user.addProperty("lng", val(p, "FLng"));
        user.addProperty("createDate", now());
        list("users").add(user);
        registerCodes.remove(phone);
        return ok("注册成功，请登录", new JsonObject());
    }

    private JsonObject resetCode(Map<String, String> p) {
        String phone = val(p, "mobile");
        if (find("users", "username", phone) == null) {
            return fail("该手机号未注册");
        }
        resetCodes.put(phone, newCode(phone));
        return ok("验证码已发送", new JsonObject());
    }

    private JsonObject resetPassword(Map<String, String> p) {
        String phone = val(p, "mobile");
        String code = resetCodes.get(phone);
        if (code == null || !code.equals(val(p, "SMSCode"))) {
            return fail("验证码错误");
        }
        JsonObject user = find("users", "username", phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (val(p, "pwd").isEmpty()) {
            return fail("密码不能为空");
        }
        user.addProperty("password", val(p, "pwd"));
        resetCodes.remove(phone);
        return ok("密码重置成功，请重新登录", new JsonObject());
    }

    private JsonObject modifyPassword(Map<String, String> p) {
        JsonObject user = find("users", "username", p.get("mobile"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!str(user, "password").equals(val(p, "oldPassword"))) {
            return fail("原密码错误");
        }
        if (val(p, "newPassword").isEmpty()) {
            return fail("新密码不能为空");
        }
        user.addProperty("password", val(p, "newPassword"));
        return ok("密码修改成功", new JsonObject());
    }

    private String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(phone, code);
        // 短信网关的替身
        System.out.println("[sms] " + phone + " code " + code);
        return code;
    }

    // ---------------------------------------------------------------- 目录、客服、问题

    private JsonObject listOf(String name, String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items(key)) {
            if (field == null || value == null || value.equals(str(item, field))) {
                out.add(item.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add(name, out);
        return ok("", body);
    }

    private JsonObject questions(Map<String, String> p) {
        String remarks = p.get("remarks");
        JsonArray out = new JsonArray();
        for (JsonObject q : items("questions")) {
            if (remarks == null || !q.has("remarks") || remarks.equals(str(q, "remarks"))) {
                out.add(q.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("questionList", out);
        return ok("", body);
    }

    private JsonObject complain(Map<String, String> p) {
        if (val(p, "fcusid").isEmpty()) {
            return fail("请先登录");
        }
        if (val(p, "fdetails").trim().isEmpty()) {
            return fail("请填写投诉内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", newId("t", "complaints"));
        c.addProperty("fcusid", val(p, "fcusid"));
        c.addProperty("fdetails", val(p, "fdetails"));
        c.addProperty("createDate", now());
        list("complaints").add(c);
        return ok("投诉已提交，我们会尽快处理", new JsonObject());
    }

    // ---------------------------------------------------------------- 订单

    private JsonObject addOrder(Map<String, String> p) {
        if (val(p, "fcusid").isEmpty()) {
            return fail("请先登录");
        }
        String time = now();
        JsonObject o = new JsonObject();
        String id = newId("o", "orders");
        o.addProperty("id", id);
        for (String f : ORDER_FIELDS) {
            o.addProperty(f, "");
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        o.addProperty("id", id);
        o.addProperty("forder", "XY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq);
        o.addProperty("fcusstate", "0");
        o.addProperty("createDate", time);
        o.addProperty("updateDate", time);
        list("orders").add(o);
        return ok("订单提交成功，请等待客服受理", new JsonObject());
    }

    private JsonObject numbers(Map<String, String> p) {
        int[] counts = new int[9];
        for (JsonObject o : items("orders")) {
            if (str(o, "fcusid").equals(val(p, "fcusid"))) {
                int s = toInt(str(o, "fcusstate"), -1);
                if (s >= 0 && s < counts.length) {
                    counts[s]++;
                }
            }
        }
        JsonArray numList = new JsonArray();
        for (int c : counts) {
            numList.add(String.valueOf(c));
        }
        JsonObject body = new JsonObject();
        body.add("numList", numList);
        return ok("", body);
    }

    private JsonObject orderList(Map<String, String> p) {
        Set<String> states = new HashSet<>();
        for (String s : val(p, "fcusstate").split(",")) {
            if (!s.trim().isEmpty()) {
                states.add(s.trim());
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : items("orders")) {
            if (str(o, "fcusid").equals(val(p, "fcusid"))
                    && (states.isEmpty() || states.contains(str(o, "fcusstate")))) {
                hits.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("orderList", page(hits, p));
        return ok("", body);
    }

    private JsonObject orderDetail(Map<String, String> p) {
        JsonObject o = find("orders", "id", p.get("id"));
        JsonArray orderList = new JsonArray();
        JsonArray partsList = new JsonArray();
        JsonObject body = new JsonObject();
        body.add("orderList", orderList);
        body.add("partsList", partsList);
        if (o == null) {
            JsonObject reply = fail("订单不存在");
            reply.add("body", body);
            return reply;
        }
        orderList.add(o.deepCopy());
        for (JsonObject part : items("parts")) {
            if (str(part, "fmainid").equals(str(o, "id"))) {
                partsList.add(part.deepCopy());
            }
        }
        return ok("", body);
    }

    // 1 -> 8: 客户上传签字合同
    private JsonObject confirmPact(Map<String, String> p) {
        JsonObject o = find("orders", "id", p.get("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"1".equals(str(o, "fcusstate"))) {
            return fail("订单当前状态不能确认合同");
        }
        String contract = clean(val(p, "fcontract"));
        if (contract.isEmpty()) {
            return fail("请先上传合同");
        }
        o.addProperty("fcontract", contract);
        move(o, "8");
        return ok("合同已提交，订单进入处理中", new JsonObject());
    }

    // 2/3 -> 4: 确认服务通过
    private JsonObject confirmOk(Map<String, String> p) {
        JsonObject o = find("orders", "id", p.get("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        String s = str(o, "fcusstate");
        if (!"2".equals(s) && !"3".equals(s)) {
            return fail("订单当前状态不能确认");
        }
        judge(o, p);
        move(o, "4");
        return ok("确认成功，请等待客服提交费用", new JsonObject());
    }

    // 2 -> 3: 确认服务不通过
    private JsonObject confirmFail(Map<String, String> p) {
        JsonObject o = find("orders", "id", p.get("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"2".equals(str(o, "fcusstate"))) {
            return fail("订单当前状态不能确认");
        }
        judge(o, p);
        o.addProperty("ffailreason", val(p, "ffailreason"));
        move(o, "3");
        return ok("已提交，客服会尽快与您联系", new JsonObject());
    }

    // 4 -> 5: 确认费用 (客服已提交费用, fserstate 9)
    private JsonObject confirmCost(Map<String, String> p) {
        JsonObject o = find("orders", "id", p.get("id"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (!"4".equals(str(o, "fcusstate")) || !"9".equals(str(o, "fserstate"))) {
            return fail("客服还未提交费用");
        }
        move(o, "5");
        return ok("费用已确认", new JsonObject());
    }

    // 空的评价不覆盖已有的 (状态3再次提交时发送空串)
    private void judge(JsonObject o, Map<String, String> p) {
        for (String key : new String[]{"fskilljudge", "fattrjudge"}) {
            if (!val(p, key).isEmpty()) {
                o.addProperty(key, val(p, key));
            }
        }
    }

    private void move(JsonObject o, String fcusstate) {
        o.addProperty("fcusstate", fcusstate);
        o.addProperty("updateDate", now());
    }

    // ---------------------------------------------------------------- 文件

    private JsonObject upload(Map<String, String> p, FilePart file) {
        if (file == null || file.data.length == 0) {
            return fail("上传失败，未收到文件");
        }
        String owner = val(p, "loginName").replaceAll("[^A-Za-z0-9_-]", "");
        if (owner.isEmpty()) {
            owner = "anon";
        }
        String ext = "jpg";
        String name = file.filename == null ? "" : file.filename;
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            ext = name.substring(dot + 1).toLowerCase();
        }
        String dir = "1".equals(p.get("fileType")) ? "/upload/contract/" + owner + "/" : "/upload/" + owner + "/";
        JsonObject files = state.getAsJsonObject("files");
        String stem;
        do {
            stem = dir + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + (++seq);
        } while (files.has(stem + "." + ext));
        String original = stem + "." + ext;
        String thumbnail = stem + "_s." + ext;
        String data = Base64.getEncoder().encodeToString(file.data);
        files.addProperty(original, data);
        files.addProperty(thumbnail, data);
        JsonObject body = new JsonObject();
        body.addProperty("path", original + "," + thumbnail);
        return ok("上传成功", body);
    }

    private JsonObject deleteImage(Map<String, String> p) {
        JsonObject files = state.getAsJsonObject("files");
        int removed = 0;
        for (String path : val(p, "path").split(",")) {
            if (!path.trim().isEmpty() && files.remove(path.trim()) != null) {
                removed++;
            }
        }
        return removed > 0 ? ok("删除成功", new JsonObject()) : fail("图片不存在");
    }

    // ---------------------------------------------------------------- 消息

    private JsonObject messages(Map<String, String> p) {
        String ftype = p.get("ftype");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : items("messages")) {
            if (str(m, "freceiveid").equals(val(p, "freceiveid"))
                    && (ftype == null || !m.has("ftype") || ftype.equals(str(m, "ftype")))) {
                hits.add(m);
            }
        }
        JsonObject body = new JsonObject();
        body.add("messageList", page(hits, p));
        return ok("", body);
    }

    private JsonObject markRead(Map<String, String> p) {
        JsonObject m = find("messages", "id", p.get("id"));
        if (m == null) {
            return fail("消息不存在");
        }
        m.addProperty("fstate", "1");
        return ok("", new JsonObject());
    }

    // ---------------------------------------------------------------- 工具

    // 按 createDate 新的在前, 取第 pages 页 (从1开始)
    private static JsonArray page(List<JsonObject> hits, Map<String, String> p) {
        List<JsonObject> sorted = new ArrayList<>(hits);
        Collections.reverse(sorted);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createDate").compareTo(str(a, "createDate"));
            }
        });
        int page = Math.max(1, toInt(val(p, "pages"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < sorted.size() && i < page * PAGE_SIZE; i++) {
            out.add(sorted.get(i).deepCopy());
        }
        return out;
    }

    private JsonArray list(String key) {
        return state.getAsJsonArray(key);
    }

    private List<JsonObject> items(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject item : items(key)) {
            if (value.equals(str(item, field))) {
                return item;
            }
        }
        return null;
    }

    private String newId(String prefix, String key) {
        String id;
        do {
            id = prefix + String.format("%03d", ++seq);
        } while (find(key, "id", id) != null);
        return id;
    }

    // 去掉 "a,,b," 里的空项
    private static String clean(String pairs) {
        StringBuilder sb = new StringBuilder();
        for (String s : pairs.split(",")) {
            if (!s.trim().isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ",").append(s.trim());
            }
        }
        return sb.toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String val(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject ok(String msg, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", "");
        o.addProperty("msg", msg);
        o.add("body", body);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", "1");
        o.addProperty("msg", msg);
        o.add("body", new JsonObject());
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    // 文本部分放进 into, 返回文件部分 (没有则 null)
    private static FilePart parseMultipart(String type, byte[] body, Map<String, String> into) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return null;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        FilePart file = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) {
                break;
            }
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (filename.find()) {
                file = new FilePart();
                file.filename = filename.group(1);
                file.data = data;
            } else if (name.find()) {
                into.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
