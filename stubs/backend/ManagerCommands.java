/*
 * The manager's tools' commands of the replacement of the product's backend (see BackendServer): the extension
 * phones and their assignment (one member, or whole departments at once), the voice menus, the pending blacklist
 * marks, the company's contact person, the call cards (SMS templates), the bills computed from the call records,
 * and the customers.
 * The enterprises, departments and users are BackendState's (manager-data.json adds members without an extension),
 * the blacklist is ContactsCommands'; the rest comes from manager-data.json beside it and lives in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import backend.BackendServer.Refusal;
import backend.BackendState.Session;

public class ManagerCommands {

    public static final Path DATA_FILE = Paths.get("stubs", "backend", "manager-data.json");

    static final String NO_RIGHT = "104";
    static final String TAKEN = "105";
    static final String TOO_FEW = "106";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final BackendState state;
    /** Extension phones: extId, entId, phone, and once assigned userId, extNo, recordStatus, videoStatus, dailoutType. */
    private final List<JsonObject> extPhones = new ArrayList<>();
    private final List<JsonObject> menus = new ArrayList<>();
    private final List<JsonObject> templates = new ArrayList<>();
    /** Call records: entId, date (yyyy-MM-dd; seeded as daysAgo, or as a fixed date), direction, seconds. */
    private final List<JsonObject> calls = new ArrayList<>();
    private final JsonObject packageMinutes;
    private final List<JsonObject> customers = new ArrayList<>();
    /** The marks seeded or confirmed: phone to its submitterUserId and addTime. */
    private final Map<String, JsonObject> marks = new HashMap<>();
    private final JsonObject blacklistSeed;
    private int lastId = 7000;

    /** The commands serving each state, for tests and runs to look at. */
    private static final Map<BackendState, ManagerCommands> SERVING = new WeakHashMap<>();

    public static synchronized ManagerCommands of(BackendState state) {
        return SERVING.get(state);
    }

    public ManagerCommands(BackendState state) {
        this.state = state;
        synchronized (ManagerCommands.class) {
            SERVING.put(state, this);
        }
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (state) {
            for (JsonElement user : seed.getAsJsonArray("users")) {
                state.users().add(user.getAsJsonObject());
            }
            for (JsonElement e : seed.getAsJsonArray("extPhones")) {
                String entId = text(e.getAsJsonObject(), "entId");
                BigInteger phone = new BigInteger(text(e.getAsJsonObject(), "firstPhone"));
                int count = e.getAsJsonObject().get("count").getAsInt();
                List<JsonObject> withExt = new ArrayList<>();
                for (JsonObject user : state.usersIn(entId)) {
                    if (!text(user, "extNo").isEmpty()) {
                        withExt.add(user);
                    }
                }
                for (int i = 0; i < count; i++) {
                    JsonObject ext = new JsonObject();
                    ext.addProperty("extId", "e" + phone);
                    ext.addProperty("entId", entId);
                    ext.addProperty("phone", "0" + phone);
                    if (i < withExt.size()) {
                        ext.addProperty("userId", text(withExt.get(i), "userId"));
                        ext.addProperty("extNo", text(withExt.get(i), "extNo"));
                    }
                    extPhones.add(ext);
                    phone = phone.add(BigInteger.ONE);
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("menus")) {
            menus.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("smsTemplates")) {
            templates.add(e.getAsJsonObject());
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("calls")) {
            JsonObject call = e.getAsJsonObject().deepCopy();
            if (!call.has("date")) {
                call.addProperty("date", today.minusDays(call.get("daysAgo").getAsInt()).toString());
            }
            calls.add(call);
        }
        packageMinutes = seed.getAsJsonObject("packageMinutes");
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            customers.add(e.getAsJsonObject());
        }
        blacklistSeed = seed.getAsJsonObject("blacklistRequests");
    }

    /** Adds the commands to the server (after ContactsCommands: it shares its blacklist and its searchCorphbList). */
    public void register(BackendServer server) {
        ContactsCommands contacts = ContactsCommands.of(state);
        if (contacts != null) {
            synchronized (contacts) {
                for (Map.Entry<String, JsonElement> ent : blacklistSeed.entrySet()) {
                    for (JsonElement mark : ent.getValue().getAsJsonArray()) {
                        String phone = text(mark.getAsJsonObject(), "phone");
                        contacts.blacklist(ent.getKey()).putIfAbsent(phone, ContactsCommands.MARKED);
                        marks.put(ent.getKey() + "/" + phone, mark.getAsJsonObject());
                    }
                }
            }
        }
        BackendServer.Command addressBook = server.commands.get("searchCorphbList");
        server.command("searchCorphbList", (request, session) -> "4".equals(text(request, "searchType")) || addressBook == null
                ? distributeRange(request, session) : addressBook.run(request, session));
        server.command("extPhoneAllocationInfo", this::extPhoneAllocationInfo);
        server.command("getExtPhoneList", this::getExtPhoneList);
        server.command("unBindUser", this::unBindUser);
        server.command("checkExtNo", this::checkExtNo);
        server.command("bindPhone", this::bindPhone);
        server.command("oneKeyBindPhone", this::oneKeyBindPhone);
        server.command("menuList", this::menuList);
        server.command("exchangeMenuOrder", this::exchangeMenuOrder);
        server.command("changeMenuStatus", this::changeMenuStatus);
        server.command("getAuditBlacklist", (request, session) -> blacklist(session, ContactsCommands.MARKED, ""));
        server.command("getBlacklist", (request, session) -> blacklist(session, ContactsCommands.BLACKLISTED, text(request, "phone")));
        server.command("confirmAduitBlacklist", this::confirmAuditBlacklist);
        server.command("modifyEnterpriseInfo", this::modifyEnterpriseInfo);
        server.command("smsTemplateList", this::smsTemplateList);
        server.command("addSmsTemplate", this::addSmsTemplate);
        server.command("currentMonthBillList", this::currentMonthBillList);
        server.command("last30DayBillList", this::last30DayBillList);
        server.command("monthBillList", this::monthBillList);
        server.command("currentMonthDurationInfo", this::currentMonthDurationInfo);
        server.command("customerList", this::customerList);
        server.command("searchCorpinhbList", this::searchCorpinhbList);
        server.command("getCustomer", this::getCustomer);
        server.command("addCustomer", this::addCustomer);
        server.command("editCustomer", this::editCustomer);
        server.command("deleteCustomer", this::deleteCustomer);
    }

    /** The extension phone given to a user (extId, phone, extNo, recordStatus, videoStatus, dailoutType), or null. */
    public JsonObject extPhoneOf(String userId) {
        synchronized (state) {
            for (JsonObject ext : extPhones) {
                if (userId.equals(text(ext, "userId"))) {
                    return ext.deepCopy();
                }
            }
            return null;
        }
    }

    /** The customers of an enterprise (custId, customerType, ownerUserId, userName, mobilePhone1 …), copies. */
    public synchronized List<JsonObject> customersOf(String entId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : customers) {
            if (entId.equals(text(c, "entId"))) {
                found.add(c.deepCopy());
            }
        }
        return found;
    }

    // ---- extensions

    /** How many of the enterprise's extension phones are assigned and how many are free. */
    private JsonObject extPhoneAllocationInfo(JsonObject request, Session session) {
        synchronized (state) {
            int used = 0;
            int free = 0;
            for (JsonObject ext : extPhonesOf(session.entId)) {
                if (text(ext, "userId").isEmpty()) {
                    free++;
                } else {
                    used++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("usedCount", used);
            reply.addProperty("unUsedCount", free);
            return reply;
        }
    }

    /** A page of the free extension phones ("unused") or of all, those whose number holds phone. */
    private JsonObject getExtPhoneList(JsonObject request, Session session) {
        synchronized (state) {
            String key = text(request, "phone");
            boolean unused = "unused".equals(text(request, "status"));
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject ext : extPhonesOf(session.entId)) {
                if ((!unused || text(ext, "userId").isEmpty()) && text(ext, "phone").contains(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("extId", text(ext, "extId"));
                    row.addProperty("phone", text(ext, "phone"));
                    found.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("extPhoneList", page(found, number(text(request, "pageNum")), number(text(request, "pageSize"))));
            return reply;
        }
    }

    /** A page of the members without an extension. */
    private JsonObject unBindUser(JsonObject request, Session session) {
        synchronized (state) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject user : unbound(session.entId, null)) {
                found.add(state.corphbInfo(user));
            }
            JsonObject reply = new JsonObject();
            reply.add("corphbList", page(found, number(text(request, "page")), number(text(request, "pageSize"))));
            return reply;
        }
    }

    /** The departments with members still without an extension (searchType 4), with their count. */
    private JsonObject distributeRange(JsonObject request, Session session) {
        synchronized (state) {
            JsonArray list = new JsonArray();
            for (JsonObject dept : state.departments()) {
                if (session.entId.equals(text(dept, "entId"))) {
                    int count = unbound(session.entId, text(dept, "deptCode")).size();
                    if (count > 0) {
                        JsonObject row = dept.deepCopy();
                        row.addProperty("unBindUserCount", count);
                        list.add(row);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("corpFrameWorkList", list);
            return reply;
        }
    }

    /** Whether a short number is free in the enterprise (status "success") or not ("fail", with why). */
    private JsonObject checkExtNo(JsonObject request, Session session) throws Refusal {
        String extNo = required(request, "extNo");
        synchronized (state) {
            JsonObject reply = new JsonObject();
            String why = !extNo.matches("[0-9]{3,6}") ? "短号须为3到6位数字" : extNoTaken(session.entId, extNo) ? "该短号已被使用" : "";
            reply.addProperty("status", why.isEmpty() ? "success" : "fail");
            reply.addProperty("message", why.isEmpty() ? "该短号可以使用" : why);
            return reply;
        }
    }

    /** An admin gives a free extension phone with a free short number to a member without one. */
    private JsonObject bindPhone(JsonObject request, Session session) throws Refusal {
        admin(session);
        String extId = required(request, "extId");
        String extNo = required(request, "extNo");
        String userId = required(request, "userId");
        synchronized (state) {
            JsonObject ext = null;
            for (JsonObject e : extPhonesOf(session.entId)) {
                if (extId.equals(text(e, "extId"))) {
                    ext = e;
                }
            }
            JsonObject user = userById(session.entId, userId);
            if (ext == null || user == null) {
                throw new Refusal(BackendServer.NOT_FOUND, ext == null ? "分机电话不存在" : "成员不存在");
            }
            if (!text(ext, "userId").isEmpty() || !text(user, "extNo").isEmpty()) {
                throw new Refusal(TAKEN, !text(ext, "userId").isEmpty() ? "该分机电话已分配" : "该成员已有分机");
            }
            if (extNoTaken(session.entId, extNo)) {
                throw new Refusal(TAKEN, "该短号已被使用");
            }
            assign(ext, user, extNo, request);
            return new JsonObject();
        }
    }

    /**
     * An admin gives every member without an extension in the departments a free extension phone and the next free
     * short numbers of extNoLength digits that start with firstNumber; refused if the free phones are too few.
     */
    private JsonObject oneKeyBindPhone(JsonObject request, Session session) throws Refusal {
        admin(session);
        int length = number(text(request, "extNoLength"));
        String first = required(request, "firstNumber");
        if (length < 3 || length > 6 || !first.matches("[0-9]")) {
            throw new Refusal(BackendServer.BAD_REQUEST, "短号位数或首位数字不正确");
        }
        JsonArray depts = request.has("departmentList") ? request.getAsJsonArray("departmentList") : new JsonArray();
        synchronized (state) {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement dept : depts) {
                users.addAll(unbound(session.entId, dept.getAsString()));
            }
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject ext : extPhonesOf(session.entId)) {
                if (text(ext, "userId").isEmpty()) {
                    free.add(ext);
                }
            }
            if (users.isEmpty()) {
                throw new Refusal(BackendServer.NOT_FOUND, "分配范围内没有待分配的成员");
            }
            if (users.size() > free.size()) {
                throw new Refusal(TOO_FEW, "空闲分机数量不足");
            }
            int next = Integer.parseInt(first) * (int) Math.pow(10, length - 1);
            int last = next + (int) Math.pow(10, length - 1) - 1;
            for (int i = 0; i < users.size(); i++) {
                while (next <= last && extNoTaken(session.entId, String.valueOf(next))) {
                    next++;
                }
                if (next > last) {
                    throw new Refusal(TOO_FEW, "可用短号数量不足");
                }
                assign(free.get(i), users.get(i), String.valueOf(next), request);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", users.size());
            return reply;
        }
    }

    private void assign(JsonObject ext, JsonObject user, String extNo, JsonObject request) {
        ext.addProperty("userId", text(user, "userId"));
        ext.addProperty("extNo", extNo);
        for (String flag : new String[] {"recordStatus", "videoStatus", "dailoutType"}) {
            ext.addProperty(flag, text(request, flag));
        }
        user.addProperty("extNo", extNo);
    }

    private List<JsonObject> extPhonesOf(String entId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ext : extPhones) {
            if (entId.equals(text(ext, "entId"))) {
                found.add(ext);
            }
        }
        return found;
    }

    /** The members (not unit members) of the enterprise, or of one department, without an extension. */
    private List<JsonObject> unbound(String entId, String deptCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : state.usersIn(entId)) {
            if (text(user, "extNo").isEmpty() && user.get("userType").getAsInt() != 4
                    && (deptCode == null || deptCode.equals(text(user, "deptCode")))) {
                found.add(user);
            }
        }
        return found;
    }

    private boolean extNoTaken(String entId, String extNo) {
        for (JsonObject user : state.usersIn(entId)) {
            if (extNo.equals(text(user, "extNo"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject userById(String entId, String userId) {
        for (JsonObject user : state.usersIn(entId)) {
            if (userId.equals(text(user, "userId"))) {
                return user;
            }
        }
        return null;
    }

    // ---- voice menus

    /** The enterprise's voice menus in their order. */
    private synchronized JsonObject menuList(JsonObject request, Session session) {
        List<JsonObject> list = menusOf(session.entId);
        JsonArray array = new JsonArray();
        for (JsonObject menu : list) {
            array.add(menu.deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.add("menuList", array);
        return reply;
    }

    /** An admin swaps the places of two menus. */
    private synchronized JsonObject exchangeMenuOrder(JsonObject request, Session session) throws Refusal {
        admin(session);
        JsonObject one = menu(session.entId, required(request, "menuId1"));
        JsonObject two = menu(session.entId, required(request, "menuId2"));
        String order = text(one, "order");
        one.addProperty("order", text(two, "order"));
        two.addProperty("order", order);
        return new JsonObject();
    }

    /** An admin turns a menu on ("0") or off ("1"). */
    private synchronized JsonObject changeMenuStatus(JsonObject request, Session session) throws Refusal {
        admin(session);
        String status = required(request, "status");
        if (!status.equals("0") && !status.equals("1")) {
            throw new Refusal(BackendServer.BAD_REQUEST, "状态不正确");
        }
        menu(session.entId, required(request, "menuId")).addProperty("menuStatus", status);
        return new JsonObject();
    }

    private List<JsonObject> menusOf(String entId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject menu : menus) {
            if (entId.equals(text(menu, "entId"))) {
                list.add(menu);
            }
        }
        list.sort(Comparator.comparingInt(m -> number(text(m, "order"))));
        return list;
    }

    private JsonObject menu(String entId, String menuId) throws Refusal {
        for (JsonObject menu : menusOf(entId)) {
            if (menuId.equals(text(menu, "menuId"))) {
                return menu;
            }
        }
        throw new Refusal(BackendServer.NOT_FOUND, "语音菜单不存在");
    }

    // ---- blacklist (ContactsCommands' state)

    /** The enterprise's phones of one blacklist status (MARKED: waiting for an admin), those holding phone. */
    private JsonObject blacklist(Session session, int status, String phone) {
        JsonArray list = new JsonArray();
        ContactsCommands contacts = ContactsCommands.of(state);
        if (contacts != null) {
            synchronized (contacts) {
                for (Map.Entry<String, Integer> e : contacts.blacklist(session.entId).entrySet()) {
                    if (e.getValue() == status && e.getKey().contains(phone)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("phone", e.getKey());
                        row.addProperty("status", e.getValue());
                        JsonObject mark = marks.get(session.entId + "/" + e.getKey());
                        if (mark != null) {
                            JsonObject submitter = userById(session.entId, text(mark, "submitterUserId"));
                            row.addProperty("addTime", text(mark, "addTime"));
                            row.addProperty("submitterUserId", text(mark, "submitterUserId"));
                            row.addProperty("submitterUserName", text(submitter, "userName"));
                        }
                        list.add(row);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("blacklist", list);
        return reply;
    }

    /** An admin confirms a member's mark: the phone goes on the blacklist. */
    private JsonObject confirmAuditBlacklist(JsonObject request, Session session) throws Refusal {
        admin(session);
        String phone = required(request, "phone");
        ContactsCommands contacts = ContactsCommands.of(state);
        synchronized (contacts) {
            Map<String, Integer> list = contacts.blacklist(session.entId);
            if (!Integer.valueOf(ContactsCommands.MARKED).equals(list.get(phone))) {
                throw new Refusal(BackendServer.NOT_FOUND, "该号码没有待审核的申请");
            }
            list.put(phone, ContactsCommands.BLACKLISTED);
        }
        return new JsonObject();
    }

    // ---- company info

    /** An admin sets the company's contact person and phone. */
    private JsonObject modifyEnterpriseInfo(JsonObject request, Session session) throws Refusal {
        admin(session);
        String name = required(request, "linkName");
        String phone = required(request, "linkPhone");
        if (name.contains(" ") || !phone.matches("1[0-9]{10}")) {
            throw new Refusal(BackendServer.BAD_REQUEST, name.contains(" ") ? "联系人不能有空格" : "手机号码格式不正确");
        }
        synchronized (state) {
            JsonObject ent = state.enterpriseRecord(session.entId);
            ent.addProperty("linkman", name);
            ent.addProperty("linkPhone", phone);
        }
        return new JsonObject();
    }

    // ---- call cards

    /** The enterprise's call cards, newest first. */
    private synchronized JsonObject smsTemplateList(JsonObject request, Session session) {
        JsonArray list = new JsonArray();
        for (int i = templates.size() - 1; i >= 0; i--) {
            if (session.entId.equals(text(templates.get(i), "entId"))) {
                JsonObject row = templates.get(i).deepCopy();
                row.remove("entId");
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("smsTempleteList", list);
        return reply;
    }

    /** A new call card (content and scene), waiting for approval. */
    private synchronized JsonObject addSmsTemplate(JsonObject request, Session session) throws Refusal {
        String content = text(request, "content").trim();
        String scene = text(request, "scenedesc").trim();
        if (content.isEmpty() || scene.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "名片内容和使用场景不能为空");
        }
        JsonObject card = new JsonObject();
        card.addProperty("entId", session.entId);
        card.addProperty("content", content);
        card.addProperty("scenedesc", scene);
        card.addProperty("validation", 0);
        card.addProperty("status", 0);
        card.addProperty("addTime", LocalDateTime.now().format(TIME));
        templates.add(card);
        return new JsonObject();
    }

    // ---- bills, from the call records

    /** The days of this month with calls, latest first (billList). */
    private synchronized JsonObject currentMonthBillList(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        reply.add("billList", days(session.entId, LocalDate.now().withDayOfMonth(1), LocalDate.now(), true));
        return reply;
    }

    /** The days of the last 30 with calls, in date order (dailyBillList). */
    private synchronized JsonObject last30DayBillList(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        reply.add("dailyBillList", days(session.entId, LocalDate.now().minusDays(29), LocalDate.now(), false));
        return reply;
    }

    /** The days of a month (date yyyy-MM) with calls, in date order (dailyBillList). */
    private synchronized JsonObject monthBillList(JsonObject request, Session session) throws Refusal {
        YearMonth month = month(request);
        JsonObject reply = new JsonObject();
        reply.add("dailyBillList", days(session.entId, month.atDay(1), month.atEndOfMonth(), false));
        return reply;
    }

    /** The package's minutes and the minutes called in and out in a month (date yyyy-MM). */
    private synchronized JsonObject currentMonthDurationInfo(JsonObject request, Session session) throws Refusal {
        YearMonth month = month(request);
        int in = 0;
        int out = 0;
        for (JsonObject day : rows(days(session.entId, month.atDay(1), month.atEndOfMonth(), false))) {
            in += day.get("callInDuration").getAsInt();
            out += day.get("callOutDuration").getAsInt();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("packageDurtaion", packageMinutes.has(session.entId) ? packageMinutes.get(session.entId).getAsInt() : 0);
        reply.addProperty("callInDuration", in);
        reply.addProperty("callOutDuration", out);
        return reply;
    }

    /** Per day from..to with calls: counts, and minutes (each call's begun minute counts). */
    private JsonArray days(String entId, LocalDate from, LocalDate to, boolean latestFirst) {
        TreeMap<String, JsonObject> days = new TreeMap<>();
        for (JsonObject call : calls) {
            LocalDate date = LocalDate.parse(text(call, "date"));
            if (entId.equals(text(call, "entId")) && !date.isBefore(from) && !date.isAfter(to)) {
                JsonObject day = days.computeIfAbsent(date.toString(), d -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("date", d);
                    for (String f : new String[] {"callOutDuration", "callOutCount", "callInDuration", "callInCount"}) {
                        row.addProperty(f, 0);
                    }
                    return row;
                });
                String way = "out".equals(text(call, "direction")) ? "callOut" : "callIn";
                day.addProperty(way + "Count", day.get(way + "Count").getAsInt() + 1);
                day.addProperty(way + "Duration", day.get(way + "Duration").getAsInt() + (call.get("seconds").getAsInt() + 59) / 60);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject day : latestFirst ? days.descendingMap().values() : days.values()) {
            list.add(day);
        }
        return list;
    }

    /** The month of the request's date (yyyy-MM, or a longer date or time that starts so). */
    private static YearMonth month(JsonObject request) throws Refusal {
        String date = required(request, "date");
        try {
            return YearMonth.parse(date.length() > 7 ? date.substring(0, 7) : date);
        } catch (RuntimeException e) {
            throw new Refusal(BackendServer.BAD_REQUEST, "日期格式不正确");
        }
    }

    // ---- customers

    /** A page of the user's own customers, those matching searchData. */
    private synchronized JsonObject customerList(JsonObject request, Session session) {
        List<JsonElement> found = customers(session, 1, text(request, "searchData"));
        JsonObject reply = new JsonObject();
        reply.add("customerList", page(found, number(text(request, "pageNum")), number(text(request, "pageSize"))));
        return reply;
    }

    /** A page of the enterprise's customers (customerType 0) or the user's own (1), matching fuzzyQuery (URL-encoded). */
    private synchronized JsonObject searchCorpinhbList(JsonObject request, Session session) throws Refusal {
        String query;
        try {
            query = URLDecoder.decode(text(request, "fuzzyQuery"), "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Refusal(BackendServer.BAD_REQUEST, "查询条件不正确");
        }
        List<JsonElement> found = customers(session, number(text(request, "customerType")), query);
        JsonObject reply = new JsonObject();
        reply.add("corpinhbList", page(found, number(text(request, "pageNum")), number(text(request, "pageSize"))));
        return reply;
    }

    private synchronized JsonObject getCustomer(JsonObject request, Session session) throws Refusal {
        JsonObject reply = new JsonObject();
        reply.add("customer", view(customer(session, required(request, "customerId"))));
        return reply;
    }

    /** A new customer of the user's own: a name and a first mobile phone. */
    private synchronized JsonObject addCustomer(JsonObject request, Session session) throws Refusal {
        JsonObject customer = new JsonObject();
        customer.addProperty("custId", "c" + (++lastId));
        customer.addProperty("entId", session.entId);
        customer.addProperty("customerType", 1);
        customer.addProperty("ownerUserId", myId(session));
        customer.addProperty("userName", required(request, "userName").trim());
        customer.addProperty("mobilePhone1", required(request, "mobilePhone1"));
        for (String field : new String[] {"companyName", "dept", "duty", "mobilePhone2", "mobilePhone3", "pbxPhone", "extPhone", "email"}) {
            customer.addProperty(field, text(request, field));
        }
        customers.add(customer);
        JsonObject reply = new JsonObject();
        reply.addProperty("customerId", text(customer, "custId"));
        return reply;
    }

    /** Changes a customer's name, company, mobile phone, office and extension phone and duty. */
    private synchronized JsonObject editCustomer(JsonObject request, Session session) throws Refusal {
        JsonObject customer = customer(session, required(request, "customerId"));
        String name = required(request, "userName").trim();
        String mobile = required(request, "mobilePhone");
        customer.addProperty("userName", name);
        customer.addProperty("mobilePhone1", mobile);
        customer.addProperty("companyName", text(request, "companyName"));
        customer.addProperty("pbxPhone", text(request, "pbxPhone"));
        customer.addProperty("extPhone", text(request, "phone"));
        customer.addProperty("duty", text(request, "duty"));
        return new JsonObject();
    }

    /** Deletes customers (customerId: one id, or several joined by commas). */
    private synchronized JsonObject deleteCustomer(JsonObject request, Session session) throws Refusal {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : required(request, "customerId").split(",")) {
            gone.add(customer(session, id.trim()));
        }
        customers.removeAll(gone);
        return new JsonObject();
    }

    private List<JsonElement> customers(Session session, int type, String query) {
        List<JsonElement> found = new ArrayList<>();
        String me = myId(session);
        for (JsonObject c : customers) {
            if (session.entId.equals(text(c, "entId")) && number(text(c, "customerType")) == type
                    && (type == 0 || me.equals(text(c, "ownerUserId")))
                    && (text(c, "userName").contains(query) || text(c, "mobilePhone1").contains(query)
                    || text(c, "companyName").contains(query))) {
                found.add(view(c));
            }
        }
        return found;
    }

    /** A customer the user may see: the enterprise's, or one's own. */
    private JsonObject customer(Session session, String id) throws Refusal {
        for (JsonObject c : customers) {
            if (id.equals(text(c, "custId")) && session.entId.equals(text(c, "entId"))
                    && (number(text(c, "customerType")) == 0 || myId(session).equals(text(c, "ownerUserId")))) {
                return c;
            }
        }
        throw new Refusal(BackendServer.NOT_FOUND, "客户不存在");
    }

    /** A customer as the app reads it (Corpinhb). */
    private static JsonObject view(JsonObject customer) {
        JsonObject row = customer.deepCopy();
        row.remove("ownerUserId");
        row.addProperty("phone1", text(customer, "mobilePhone1"));
        return row;
    }

    // ---- helpers

    private String myId(Session session) {
        return text(state.user(session.phone, session.entId), "userId");
    }

    private JsonObject admin(Session session) throws Refusal {
        JsonObject me = state.user(session.phone, session.entId);
        if (me.get("userType").getAsInt() != 0) {
            throw new Refusal(NO_RIGHT, "无权限");
        }
        return me;
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Page pageNum (from 1) of pageSize rows (0: all). */
    private static JsonArray page(List<JsonElement> rows, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? Integer.MAX_VALUE : pageSize;
        long from = (long) (Math.max(1, pageNum) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < rows.size() && i < from + size; i++) {
            page.add(rows.get((int) i));
        }
        return page;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject json, String name) {
        return BackendState.text(json, name);
    }

    private static String required(JsonObject request, String name) throws Refusal {
        String value = text(request, name);
        if (value.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }
}
