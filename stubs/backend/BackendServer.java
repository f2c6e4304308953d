/*
 * A replacement of the product's backend for this machine (the real one can't be had here): an HTTP server on
 * 127.0.0.1 that answers the app as the backend does.
 * - POST /MainServlet: a JSON request {sender, command, timestamp, serialId, verifyData, sessionId, …}. It checks
 *   verifyData (3DES of sender + sender password + command + timestamp + serialId, as the app's PampJsonRequests
 *   signs), then the session, then does the command's work on BackendState and replies with respCode ("000" ok)
 *   and respDesc plus the command's fields, in the names of the app's entities.
 * - GET /epcloudgw/appVersion: the version on offer, "<versionCode>#<apk url>" (the splash's update check).
 * - GET /epcloudgw/private.html: the privacy policy page.
 * Its state comes from backend-data.json beside it (see BackendState). The app finds it through its base-URL
 * setting (system property server.base.url) set to baseUrl().
 *
 * Run alone: java backend.BackendServer [port] (from the project folder, where stubs/backend/ is).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendState.Session;

public class BackendServer {

    /** The seed data, from the project folder. */
    public static final Path DATA_FILE = Paths.get("stubs", "backend", "backend-data.json");

    /** The app's sender name and password, the first part of each signature. */
    private static final String SENDER = "PAMP_APP";
    private static final String SENDER_PASSWORD = "PAMP_APP_PWD";

    public static final String OK = "000";
    public static final String BAD_REQUEST = "001";
    public static final String BAD_SIGNATURE = "002";
    public static final String UNKNOWN_COMMAND = "003";
    public static final String SESSION_EXPIRED = "006";
    public static final String WRONG_PASSWORD = "101";
    public static final String WRONG_CODE = "102";
    public static final String NOT_FOUND = "103";

    /** A refused request: its respCode and respDesc. */
    static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** The work of one command: the reply's fields besides respCode and respDesc. */
    interface Command {
        JsonObject run(JsonObject request, Session session) throws Refusal;
    }

    private final BackendState state;
    final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Command> commands = new HashMap<>();
    private final Set<String> withoutSession = new HashSet<>();

    /** Starts on a free port with the seed data. */
    public static BackendServer start() throws IOException {
        return start(BackendState.load(DATA_FILE), 0);
    }

    /** Starts on the given port (0: a free one). */
    public static BackendServer start(BackendState state, int port) throws IOException {
        return new BackendServer(state, port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(BackendState.load(DATA_FILE), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend at " + server.baseUrl());
    }

    private BackendServer(BackendState state, int port) throws IOException {
        this.state = state;
        open("login", this::login);
        open("sendLoginCode", this::sendLoginCode);
        command("changeEnt", this::changeEnt);
        command("phoneEnterList", this::phoneEnterList);
        command("logout", this::logout);
        command("sendModifyPwdCode", this::sendModifyPwdCode);
        command("modifyPassword", this::modifyPassword);
        new ChatCommands(state).register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/MainServlet", this::mainServlet);
        http.createContext("/epcloudgw/appVersion", this::appVersion);
        http.createContext("/epcloudgw/private.html", this::policyPage);
        new CallsCommands(state).register(this);
        new ContactsCommands(state).register(this);
        new ManagerCommands(state).register(this);
        new MeCommands(state).register(this);
        new HomeCommands(state).register(this);
        new MeetingCommands(state).register(this);
        http.start();
    }

    /** A command that needs a live session. */
    void command(String name, Command command) {
        commands.put(name, command);
    }

    /** A command that works without a session. */
    private void open(String name, Command command) {
        commands.put(name, command);
        withoutSession.add(name);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP

    private void mainServlet(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST only");
            return;
        }
        JsonObject reply;
        try {
            reply = handle(parse(readBody(exchange)));
        } catch (Refusal refusal) {
            reply = new JsonObject();
            reply.addProperty("respCode", refusal.code);
            reply.addProperty("respDesc", refusal.getMessage());
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e));
            return;
        }
        send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(reply));
    }

    private void appVersion(HttpExchange exchange) throws IOException {
        send(exchange, 200, "text/plain;charset=UTF-8", state.versionCode() + "#" + baseUrl() + state.apkPath());
    }

    private void policyPage(HttpExchange exchange) throws IOException {
        send(exchange, 200, "text/html;charset=UTF-8", state.policyPage());
    }

    private JsonObject handle(JsonObject request) throws Refusal {
        String name = required(request, "command");
        String signed = SENDER + SENDER_PASSWORD + name + BackendState.text(request, "timestamp")
                + BackendState.text(request, "serialId");
        if (!SENDER.equals(BackendState.text(request, "sender"))
                || !BackendState.encrypt(signed).equals(BackendState.text(request, "verifyData"))) {
            throw new Refusal(BAD_SIGNATURE, "校验失败");
        }
        Command command = commands.get(name);
        if (command == null) {
            throw new Refusal(UNKNOWN_COMMAND, "不支持的命令：" + name);
        }
        Session session = state.session(BackendState.text(request, "sessionId"));
        if (session == null && !withoutSession.contains(name)) {
            throw new Refusal(SESSION_EXPIRED, "会话过期，请重新登录");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("respCode", OK);
        reply.addProperty("respDesc", "成功");
        for (Map.Entry<String, JsonElement> field : command.run(request, session).entrySet()) {
            reply.add(field.getKey(), field.getValue());
        }
        return reply;
    }

    // ---- the commands

    /**
     * Logs in with the password (MD5(MD5()) of it) or, failing that, with an SMS code (msgCode, msgToken). With
     * entId, or when the account is in one enterprise only, it opens a session there; otherwise it lists the
     * enterprises (enterList) for the app to log in again with the one chosen.
     */
    private JsonObject login(JsonObject request, Session ignored) throws Refusal {
        String phone = required(request, "bindingPhone");
        String code = BackendState.text(request, "msgCode");
        String token = BackendState.text(request, "msgToken");
        boolean byCode = false;
        if (!state.checkPassword(phone, BackendState.text(request, "password"))) {
            if (code.isEmpty()) {
                throw new Refusal(WRONG_PASSWORD, "账号或密码错误");
            }
            if (!state.checkCode(phone, token, code, BackendState.FOR_LOGIN)) {
                throw new Refusal(WRONG_CODE, "验证码错误");
            }
            byCode = true;
        }
        List<JsonObject> users = state.usersOf(phone);
        if (users.isEmpty()) {
            throw new Refusal(WRONG_PASSWORD, "账号或密码错误");
        }
        String entId = BackendState.text(request, "entId");
        if (entId.isEmpty()) {
            if (users.size() > 1) {
                JsonObject reply = new JsonObject();
                reply.add("enterList", state.enterprisesOf(phone));
                return reply;
            }
            entId = BackendState.text(users.get(0), "entId");
        } else if (state.user(phone, entId) == null) {
            throw new Refusal(NOT_FOUND, "该号码不属于此企业");
        }
        if (byCode) {
            state.useCode(token);
        }
        return loginUser(state.openSession(phone, entId, byCode));
    }

    /** Sends an SMS code for logging in to an account's phone; the reply carries its msgToken. */
    private JsonObject sendLoginCode(JsonObject request, Session ignored) throws Refusal {
        String phone = required(request, "mobilePhone");
        if (state.usersOf(phone).isEmpty()) {
            throw new Refusal(NOT_FOUND, "该号码未开户");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msgToken", state.sendCode(phone, phone, BackendState.FOR_LOGIN));
        return reply;
    }

    /** Moves the session's account to another of its enterprises: a new session there. */
    private JsonObject changeEnt(JsonObject request, Session session) throws Refusal {
        String phone = required(request, "bindingPhone");
        String toEntId = required(request, "toEntId");
        // the session proves the account; one opened with a password must also give it
        if (!phone.equals(session.phone)
                || (!session.byCode && !state.checkPassword(phone, BackendState.text(request, "password")))) {
            throw new Refusal(WRONG_PASSWORD, "账号或密码错误");
        }
        if (state.user(phone, toEntId) == null) {
            throw new Refusal(NOT_FOUND, "该号码不属于此企业");
        }
        state.endSession(session.id);
        return loginUser(state.openSession(phone, toEntId, session.byCode));
    }

    /** The enterprises of the session's account (CompanyInfo). */
    private JsonObject phoneEnterList(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        reply.add("enterList", state.enterprisesOf(session.phone));
        return reply;
    }

    private JsonObject logout(JsonObject request, Session session) {
        state.endSession(session.id);
        return new JsonObject();
    }

    /** Sends an SMS code for changing the password to the phone of the session's user. */
    private JsonObject sendModifyPwdCode(JsonObject request, Session session) throws Refusal {
        String phone = required(request, "mobilePhone");
        JsonObject user = state.user(session.phone, session.entId);
        if (!phone.equals(session.phone) && !phone.equals(BackendState.text(user, "mobilePhone"))) {
            throw new Refusal(NOT_FOUND, "该号码不是本账号的手机号");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msgToken", state.sendCode(session.phone, phone, BackendState.FOR_PASSWORD));
        return reply;
    }

    /** Sets the account's password (sent in clear) when the SMS code is right. */
    private JsonObject modifyPassword(JsonObject request, Session session) throws Refusal {
        String password = required(request, "password");
        String token = BackendState.text(request, "msgToken");
        if (!state.checkCode(session.phone, token, BackendState.text(request, "msgCode"), BackendState.FOR_PASSWORD)) {
            throw new Refusal(WRONG_CODE, "验证码错误");
        }
        state.useCode(token);
        state.setPassword(session.phone, password);
        return new JsonObject();
    }

    /** A login's reply (LoginUser): the session and the user in its enterprise. */
    private JsonObject loginUser(Session session) {
        JsonObject user = state.user(session.phone, session.entId);
        JsonObject reply = new JsonObject();
        reply.addProperty("sessionId", session.id);
        reply.add("corphbInfo", state.corphbInfo(user));
        // the account the app signs in to the video signalling server with: the user's extension
        reply.addProperty("rtcAccountID", BackendState.text(user, "sipAccount"));
        reply.add("managerDepartmentList", state.managedDepartments(user));
        JsonObject permission = new JsonObject();
        permission.addProperty("customerAddrBook", user.get("userType").getAsInt() != 4);
        reply.add("permission", permission);
        return reply;
    }

    // ---- helpers

    private static String required(JsonObject request, String name) throws Refusal {
        String value = BackendState.text(request, name);
        if (value.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    private static JsonObject parse(String body) throws Refusal {
        try {
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(BAD_REQUEST, "请求不是 JSON");
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
