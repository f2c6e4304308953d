/*
 * The address book's commands of the replacement of the product's backend (see BackendServer): the enterprise's
 * departments and members (browse, search, add, edit, delete), the external units' address books (list, count,
 * download as a zip file, search), a member's details, the calls with a contact (from the calls' state, CallsCommands),
 * the blacklist and the card box (appStatistic is the calls' CallsCommands').
 * The enterprise, its departments and users are BackendState's; the units, the name initials, the card boxes and
 * the blacklists come from contacts-data.json beside it and live in memory.
 *
 * A unit's address book is served at <base>static/addrbook/<entId>.zip: one text entry, a "#" line, its
 * departments "entId,deptCode,deptName,parentCode,order", a second "#" line, its contacts "userId,userName,mobile,
 * mobile2,officePhone,extNo,email,position,entId,nameJianpin,deptCode,order,mobileClass,mobile2Class,
 * officePhoneClass,extClass,sex".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer.Refusal;
import backend.BackendState.Session;

public class ContactsCommands {

    public static final Path DATA_FILE = Paths.get("stubs", "backend", "contacts-data.json");

    /** A member's blacklist mark (waits for an admin) and a blacklisted number. */
    public static final int MARKED = 1;
    public static final int BLACKLISTED = 2;

    static final String NO_RIGHT = "104";
    static final String EXISTS = "105";
    /** The reply of deleteDepartment for a department that still holds members or departments. */
    static final String NOT_EMPTY = "999";

    private final BackendState state;
    private final List<JsonObject> units = new ArrayList<>();
    private final Map<String, String> jianpin = new HashMap<>();
    /** Card boxes: collector userId to its cards (fromUserId, addTime), in the order collected. */
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    /** Blacklists: entId to phone to MARKED or BLACKLISTED. */
    private final Map<String, Map<String, Integer>> blacklist = new HashMap<>();
    private final Random random = new SecureRandom();
    private int lastId = 5000;

    /** The commands serving each state, for tests and runs to look at. */
    private static final Map<BackendState, ContactsCommands> SERVING = new java.util.WeakHashMap<>();

    /** The address book's commands of a server's state. */
    public static synchronized ContactsCommands of(BackendState state) {
        return SERVING.get(state);
    }

    public ContactsCommands(BackendState state) {
        this.state = state;
        synchronized (ContactsCommands.class) {
            SERVING.put(state, this);
        }
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement unit : seed.getAsJsonArray("units")) {
            units.add(unit.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("jianpin").entrySet()) {
            jianpin.put(e.getKey(), e.getValue().getAsString());
        }
        String now = now();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cards").entrySet()) {
            List<JsonObject> box = new ArrayList<>();
            for (JsonElement from : e.getValue().getAsJsonArray()) {
                box.add(card(from.getAsString(), now));
            }
            cards.put(e.getKey(), box);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("blacklist").entrySet()) {
            Map<String, Integer> list = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> phone : e.getValue().getAsJsonObject().entrySet()) {
                list.put(phone.getKey(), phone.getValue().getAsInt());
            }
            blacklist.put(e.getKey(), list);
        }
    }

    /** Adds the commands to the server, and the unit address book files under static/addrbook/. */
    public void register(BackendServer server) {
        server.command("extAddrBookList", this::extAddrBookList);
        server.command("extAddrBookUserCount", this::extAddrBookUserCount);
        server.command("downloadExtAddrBook", this::downloadExtAddrBook);
        server.command("searchExtAddrBook", this::searchExtAddrBook);
        server.command("searchAddrBook", this::searchAddrBook);
        server.command("searchAllAddrBook", this::searchAllAddrBook);
        server.command("searchCorphbList", this::searchCorphbList);
        server.command("getManagerDept", this::getManagerDept);
        server.command("addDepartment", this::addDepartment);
        server.command("deleteDepartment", this::deleteDepartment);
        server.command("randomPassword", this::randomPassword);
        server.command("addUser", this::addUser);
        server.command("editUser", this::editUser);
        server.command("batchDeleteUser", this::batchDeleteUser);
        server.command("getPersonInfo", this::getPersonInfo);
        server.command("userCallList", this::userCallList);
        server.command("blacklistPhone", this::blacklistPhone);
        server.command("addBlacklist", this::addBlacklist);
        server.command("deleteBlacklist", this::deleteBlacklist);
        server.command("getCardHolderList", this::getCardHolderList);
        server.command("shareCard", this::shareCard);
        server.command("removeCardHolderItem", this::removeCardHolderItem);
        server.http.createContext("/static/addrbook/", this::addressBookFile);
    }

    // ---- what tests and runs look at

    /** A unit's seed record (its entry name "bookFile" may be changed to build another zip). */
    public synchronized JsonObject unit(String entId) {
        for (JsonObject unit : units) {
            if (entId.equals(BackendState.text(unit, "entId"))) {
                return unit;
            }
        }
        return null;
    }

    /** The blacklist status of a phone in an enterprise: MARKED, BLACKLISTED, or 0. */
    public synchronized int blacklistStatus(String entId, String phone) {
        Integer status = blacklist(entId).get(phone);
        return status == null ? 0 : status;
    }

    /** The blacklist of an enterprise, phone to MARKED or BLACKLISTED (the live map: use it under this object's lock). */
    public synchronized Map<String, Integer> blacklist(String entId) {
        return blacklist.computeIfAbsent(entId, k -> new LinkedHashMap<>());
    }

    /** The userIds whose cards a user has collected. */
    public synchronized List<String> cardBox(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject card : cards.getOrDefault(userId, new ArrayList<>())) {
            ids.add(BackendState.text(card, "fromUserId"));
        }
        return ids;
    }

    // ---- units (external address books)

    /** The units of deptCode "0", or a unit's departments and contacts under deptCode. */
    private synchronized JsonObject extAddrBookList(JsonObject request, Session session) throws Refusal {
        String deptCode = required(request, "deptCode");
        JsonArray depts = new JsonArray();
        JsonArray users = new JsonArray();
        if ("0".equals(deptCode)) {
            for (JsonObject unit : units) {
                if (level(unit, session) > 0) {
                    depts.add(unitDept(unit, BackendState.text(unit, "deptCode"), BackendState.text(unit, "deptName"), "0"));
                }
            }
        } else {
            JsonObject unit = visibleUnit(request, session);
            for (JsonElement e : unit.getAsJsonArray("departments")) {
                JsonObject d = e.getAsJsonObject();
                if (deptCode.equals(BackendState.text(d, "parentCode"))) {
                    depts.add(unitDept(unit, BackendState.text(d, "deptCode"), BackendState.text(d, "deptName"), deptCode));
                }
            }
            for (JsonElement e : unit.getAsJsonArray("users")) {
                if (deptCode.equals(BackendState.text(e.getAsJsonObject(), "deptCode"))) {
                    users.add(unitUser(unit, e.getAsJsonObject(), level(unit, session)));
                }
            }
        }
        List<JsonElement> rows = new ArrayList<>();
        depts.forEach(rows::add);
        users.forEach(rows::add);
        JsonArray pageDepts = new JsonArray();
        JsonArray pageUsers = new JsonArray();
        for (JsonElement row : page(rows, request)) {
            (row.getAsJsonObject().has("corpFrameWorkType") ? pageDepts : pageUsers).add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("addrFrameworkList", pageDepts);
        reply.add("userList", pageUsers);
        return reply;
    }

    private synchronized JsonObject extAddrBookUserCount(JsonObject request, Session session) throws Refusal {
        JsonObject reply = new JsonObject();
        reply.addProperty("userTotalCount", visibleUnit(request, session).getAsJsonArray("users").size());
        return reply;
    }

    /** Where the unit's address book file is, and the userLevel its contacts' numbers are shown at. */
    private synchronized JsonObject downloadExtAddrBook(JsonObject request, Session session) throws Refusal {
        JsonObject unit = visibleUnit(request, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("fileUrl", "addrbook/" + BackendState.text(unit, "entId") + ".zip");
        reply.addProperty("entId", BackendState.text(unit, "entId"));
        reply.addProperty("userLevel", level(unit, session));
        return reply;
    }

    /** GET static/addrbook/<entId>.zip: the unit's address book as the app imports it. */
    private void addressBookFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/static/addrbook/".length());
        byte[] zip;
        synchronized (this) {
            JsonObject unit = name.endsWith(".zip") ? unit(name.substring(0, name.length() - 4)) : null;
            if (unit == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            zip = zip(unit);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(zip);
        }
    }

    private byte[] zip(JsonObject unit) throws IOException {
        String entId = BackendState.text(unit, "entId");
        StringBuilder text = new StringBuilder("#dept\n");
        text.append(entId).append(',').append(BackendState.text(unit, "deptCode")).append(',')
                .append(BackendState.text(unit, "deptName")).append(",0,0\n");
        for (JsonElement e : unit.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            text.append(String.join(",", entId, BackendState.text(d, "deptCode"), BackendState.text(d, "deptName"),
                    BackendState.text(d, "parentCode"), BackendState.text(d, "order"))).append('\n');
        }
        text.append("#user\n");
        for (JsonElement e : unit.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            List<String> fields = new ArrayList<>();
            for (String field : new String[]{"userId", "userName", "mobilePhone", "mobilePhone2", "officePhone", "extNo",
                    "email", "position"}) {
                fields.add(BackendState.text(u, field));
            }
            fields.add(entId);
            for (String field : new String[]{"nameJianpin", "deptCode", "order", "mobileClass", "mobile2Class",
                    "officePhoneClass", "extClass", "sex"}) {
                fields.add(BackendState.text(u, field));
            }
            text.append(String.join(",", fields)).append('\n');
        }
        String entry = BackendState.text(unit, "bookFile");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(entry.isEmpty() ? entId + ".txt" : entry));
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A unit's contacts whose name, initials or numbers hold fuzzyQuery. */
    private synchronized JsonObject searchExtAddrBook(JsonObject request, Session session) throws Refusal {
        JsonObject unit = visibleUnit(request, session);
        String query = BackendState.text(request, "fuzzyQuery");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : unit.getAsJsonArray("users")) {
            JsonObject user = unitUser(unit, e.getAsJsonObject(), level(unit, session));
            if (matches(user, query)) {
                found.add(user);
            }
        }
        return userList(page(found, request));
    }

    // ---- the enterprise's own address book

    /** The members of the session's enterprise that match fuzzyQuery. */
    private synchronized JsonObject searchAddrBook(JsonObject request, Session session) {
        return userList(page(members(session, BackendState.text(request, "fuzzyQuery")), request));
    }

    /**
     * The members, the visible units' contacts and the customers (the enterprise's and one's own, ManagerCommands')
     * that match fuzzyQuery.
     */
    private synchronized JsonObject searchAllAddrBook(JsonObject request, Session session) {
        String query = BackendState.text(request, "fuzzyQuery");
        List<JsonElement> found = members(session, query);
        for (JsonObject unit : units) {
            int level = level(unit, session);
            if (level > 0) {
                for (JsonElement e : unit.getAsJsonArray("users")) {
                    JsonObject user = unitUser(unit, e.getAsJsonObject(), level);
                    if (matches(user, query)) {
                        found.add(user);
                    }
                }
            }
        }
        for (JsonObject c : ManagerCommands.of(state).customersOf(session.entId)) {
            if ("0".equals(BackendState.text(c, "customerType"))
                    || BackendState.text(me(session), "userId").equals(BackendState.text(c, "ownerUserId"))) {
                JsonObject customer = customer(c);
                if (matches(customer, query)) {
                    found.add(customer);
                }
            }
        }
        return userList(page(found, request));
    }

    /**
     * The departments under deptCode ("0": the top ones) with their member counts, and the members of deptCode,
     * paged together (departments first); with fuzzyQuery (URL-encoded), the matching members of the enterprise.
     */
    private synchronized JsonObject searchCorphbList(JsonObject request, Session session) throws Refusal {
        String deptCode = required(request, "deptCode");
        String query = decode(BackendState.text(request, "fuzzyQuery"));
        List<JsonElement> rows = new ArrayList<>();
        // searchType 3: the whole enterprise's members (the directory the calls tab keeps to name the calls)
        if (!query.isEmpty() || "3".equals(BackendState.text(request, "searchType"))) {
            rows.addAll(members(session, query));
        } else {
            for (JsonObject dept : state.departments()) {
                if (session.entId.equals(BackendState.text(dept, "entId")) && deptCode.equals(parent(dept))) {
                    JsonObject row = dept.deepCopy();
                    row.addProperty("parentCode", deptCode);
                    row.addProperty("corpFrameWorkType", 0);
                    row.addProperty("totalCorpFrame", memberCount(session.entId, BackendState.text(dept, "deptCode")));
                    row.addProperty("hasSubDepartment", hasChildren(session.entId, BackendState.text(dept, "deptCode")));
                    rows.add(row);
                }
            }
            for (JsonObject user : state.users()) {
                if (session.entId.equals(BackendState.text(user, "entId")) && deptCode.equals(BackendState.text(user, "deptCode"))) {
                    rows.add(member(user));
                }
            }
        }
        JsonArray depts = new JsonArray();
        JsonArray members = new JsonArray();
        for (JsonElement row : page(rows, request)) {
            (row.getAsJsonObject().has("corpFrameWorkType") ? depts : members).add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("corpFrameWorkList", depts);
        reply.add("corphbList", members);
        return reply;
    }

    private synchronized JsonObject getManagerDept(JsonObject request, Session session) {
        JsonObject reply = new JsonObject();
        reply.add("managerDepartmentList", state.managedDepartments(me(session)));
        return reply;
    }

    /** An admin adds a department under parentCode ("0": at the top); its name must be new among its siblings. */
    private synchronized JsonObject addDepartment(JsonObject request, Session session) throws Refusal {
        admin(session);
        String parentCode = required(request, "parentCode");
        String name = required(request, "departmentName").trim();
        if (!"0".equals(parentCode) && state.department(session.entId, parentCode) == null) {
            throw new Refusal(BackendServer.NOT_FOUND, "上级部门不存在");
        }
        int code = 0;
        for (JsonObject dept : state.departments()) {
            if (session.entId.equals(BackendState.text(dept, "entId"))) {
                if (parentCode.equals(parent(dept)) && name.equals(BackendState.text(dept, "deptName"))) {
                    throw new Refusal(EXISTS, "部门已经存在");
                }
                code = Math.max(code, number(BackendState.text(dept, "deptCode")));
            }
        }
        JsonObject dept = new JsonObject();
        dept.addProperty("entId", session.entId);
        dept.addProperty("deptCode", String.valueOf(code + 1));
        dept.addProperty("deptName", name);
        dept.addProperty("parentCode", "0".equals(parentCode) ? "" : parentCode);
        state.departments().add(dept);
        JsonObject reply = new JsonObject();
        reply.addProperty("deptCode", String.valueOf(code + 1));
        return reply;
    }

    /** An admin deletes an empty department (no members, no departments under it). */
    private synchronized JsonObject deleteDepartment(JsonObject request, Session session) throws Refusal {
        admin(session);
        String code = required(request, "departmentCode");
        JsonObject dept = null;
        for (JsonObject d : state.departments()) {
            if (session.entId.equals(BackendState.text(d, "entId")) && code.equals(BackendState.text(d, "deptCode"))) {
                dept = d;
            }
        }
        if (dept == null) {
            throw new Refusal(BackendServer.NOT_FOUND, "部门不存在");
        }
        if (memberCount(session.entId, code) > 0 || hasChildren(session.entId, code)) {
            throw new Refusal(NOT_EMPTY, "该部门下有成员,不能删除");
        }
        state.departments().remove(dept);
        return new JsonObject();
    }

    /** A new password for a member: eight letters and digits. */
    private JsonObject randomPassword(JsonObject request, Session session) {
        String chars = "ABCDEFGHJKMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder password = new StringBuilder();
        synchronized (random) {
            for (int i = 0; i < 8; i++) {
                password.append(chars.charAt(random.nextInt(chars.length())));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("password", password.toString());
        return reply;
    }

    /** An admin adds a member: name, department, password and a phone needed; the first phone is its account. */
    private synchronized JsonObject addUser(JsonObject request, Session session) throws Refusal {
        admin(session);
        String name = required(request, "userName").trim();
        String deptCode = required(request, "departmentCode");
        String password = required(request, "password");
        if (state.department(session.entId, deptCode) == null) {
            throw new Refusal(BackendServer.NOT_FOUND, "部门不存在");
        }
        List<String> phones = new ArrayList<>();
        for (String field : new String[]{"mobilePhone", "mobilePhone2", "mobilePhone3"}) {
            String phone = BackendState.text(request, field);
            if (!phone.isEmpty()) {
                mobile(phone);
                phones.add(phone);
            }
        }
        if (phones.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "号码不能为空");
        }
        if (state.user(phones.get(0), session.entId) != null) {
            throw new Refusal(EXISTS, "该号码已是本企业成员");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + (++lastId));
        user.addProperty("entId", session.entId);
        user.addProperty("deptCode", deptCode);
        user.addProperty("userType", 1);
        user.addProperty("userName", name);
        user.addProperty("bindingPhone", phones.get(0));
        user.addProperty("mobilePhone", phones.get(0));
        user.addProperty("mobilePhone2", phones.size() > 1 ? phones.get(1) : "");
        user.addProperty("mobilePhone3", phones.size() > 2 ? phones.get(2) : "");
        user.addProperty("extNo", "");
        user.addProperty("position", BackendState.text(request, "position"));
        user.addProperty("email", "");
        user.addProperty("sex", 1);
        user.addProperty("hasCallList", false);
        state.users().add(user);
        if (state.usersOf(phones.get(0)).size() == 1) {
            state.setPassword(phones.get(0), password);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", BackendState.text(user, "userId"));
        return reply;
    }

    /** A member's details changed by an admin (anything) or by the member (not its department). */
    private synchronized JsonObject editUser(JsonObject request, Session session) throws Refusal {
        JsonObject me = me(session);
        JsonObject user = user(session, required(request, "userId"));
        boolean admin = me.get("userType").getAsInt() == 0;
        if (!admin && user != me) {
            throw new Refusal(NO_RIGHT, "无权限");
        }
        if (request.has("userName") && BackendState.text(request, "userName").trim().isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "姓名不能为空");
        }
        String deptCode = BackendState.text(request, "departmentCode");
        if (!deptCode.isEmpty() && !deptCode.equals(BackendState.text(user, "deptCode"))) {
            if (!admin) {
                throw new Refusal(NO_RIGHT, "无权限");
            }
            if (state.department(session.entId, deptCode) == null) {
                throw new Refusal(BackendServer.NOT_FOUND, "部门不存在");
            }
        }
        for (String field : new String[]{"mobilePhone", "mobilePhone2", "mobilePhone3"}) {
            if (!BackendState.text(request, field).isEmpty()) {
                mobile(BackendState.text(request, field));
            }
        }
        for (String field : new String[]{"userName", "position", "mobilePhone", "mobilePhone2", "mobilePhone3", "sex",
                "birthday", "fax", "email", "postcode", "webSite", "address"}) {
            if (request.has(field)) {
                // the reply's CorphbInfo names postcode and address postCode and addr
                user.addProperty(field.equals("postcode") ? "postCode" : field.equals("address") ? "addr" : field,
                        BackendState.text(request, field));
            }
        }
        if (!deptCode.isEmpty()) {
            user.addProperty("deptCode", deptCode);
        }
        if (!BackendState.text(request, "password").isEmpty()) {
            state.setPassword(BackendState.text(user, "bindingPhone"), BackendState.text(request, "password"));
        }
        return new JsonObject();
    }

    /** An admin deletes members of its enterprise (not itself). */
    private synchronized JsonObject batchDeleteUser(JsonObject request, Session session) throws Refusal {
        JsonObject me = admin(session);
        JsonArray ids = request.has("userIdList") && request.get("userIdList").isJsonArray()
                ? request.getAsJsonArray("userIdList") : new JsonArray();
        if (ids.size() == 0) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 userIdList");
        }
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject user = user(session, id.getAsString());
            if (user == me) {
                throw new Refusal(NO_RIGHT, "不能删除自己");
            }
            gone.add(user);
        }
        state.users().removeAll(gone);
        return new JsonObject();
    }

    /** A member's (userType 0/1) or a unit contact's (4) details; cardStatus 1: the member has made its business card. */
    private synchronized JsonObject getPersonInfo(JsonObject request, Session session) throws Refusal {
        String userId = required(request, "userId");
        JsonObject info = null;
        if ("4".equals(BackendState.text(request, "userType"))) {
            for (JsonObject unit : units) {
                for (JsonElement e : unit.getAsJsonArray("users")) {
                    if (level(unit, session) > 0 && userId.equals(BackendState.text(e.getAsJsonObject(), "userId"))) {
                        info = unitUser(unit, e.getAsJsonObject(), level(unit, session));
                    }
                }
            }
        } else {
            for (JsonObject user : state.users()) {
                if (userId.equals(BackendState.text(user, "userId")) && session.entId.equals(BackendState.text(user, "entId"))) {
                    info = state.corphbInfo(user);
                    info.addProperty("nameJianpin", jianpin.getOrDefault(userId, ""));
                }
            }
        }
        if (info == null) {
            throw new Refusal(BackendServer.NOT_FOUND, "无此用户");
        }
        info.addProperty("cardStatus", number(BackendState.text(info, "cardStatus")));
        JsonObject reply = new JsonObject();
        reply.add("user", info);
        return reply;
    }

    /**
     * A page of the session user's calls with a contact (userId; userType "1" a member, "2" a unit's contact, "3" a
     * customer), newest first: the calls the calls' list names it in, or with one of its numbers.
     */
    private synchronized JsonObject userCallList(JsonObject request, Session session) throws Refusal {
        String userId = required(request, "userId");
        List<String> numbers = new ArrayList<>();
        List<JsonObject> contacts = new ArrayList<>();
        if ("2".equals(BackendState.text(request, "userType"))) {
            for (JsonObject unit : units) {
                for (JsonElement e : unit.getAsJsonArray("users")) {
                    if (level(unit, session) > 0 && userId.equals(BackendState.text(e.getAsJsonObject(), "userId"))) {
                        contacts.add(unitUser(unit, e.getAsJsonObject(), level(unit, session)));
                    }
                }
            }
        } else if (!"3".equals(BackendState.text(request, "userType"))) {
            for (JsonObject user : state.users()) {
                if (userId.equals(BackendState.text(user, "userId")) && session.entId.equals(BackendState.text(user, "entId"))) {
                    contacts.add(user);
                }
            }
        }
        for (JsonObject contact : contacts) {
            for (String field : new String[]{"bindingPhone", "mobilePhone", "mobilePhone2", "mobilePhone3", "officePhone", "extNo"}) {
                if (!BackendState.text(contact, field).isEmpty()) {
                    numbers.add(BackendState.text(contact, field));
                }
            }
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject call : CallsCommands.of(state).callList(BackendState.text(me(session), "userId"))) {
            String other = BackendState.text(call, call.get("callFlag").getAsInt() == 2 ? "caller" : "called");
            if (userId.equals(BackendState.text(call, "userId")) || numbers.contains(other)) {
                call.remove("owner");
                found.add(call);
            }
        }
        JsonArray list = new JsonArray();
        page(found, request).forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("callList", list);
        return reply;
    }

    // ---- blacklist

    /** A phone's state in the enterprise's blacklist: "1" marked, "2" blacklisted, "3" neither. */
    private synchronized JsonObject blacklistPhone(JsonObject request, Session session) throws Refusal {
        int status = blacklistStatus(session.entId, required(request, "phone"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", String.valueOf(status == 0 ? 3 : status));
        return reply;
    }

    /** An admin blacklists the phones; a member marks them for an admin to confirm. */
    private synchronized JsonObject addBlacklist(JsonObject request, Session session) throws Refusal {
        int status = me(session).get("userType").getAsInt() == 0 ? BLACKLISTED : MARKED;
        for (String phone : phones(request)) {
            if (blacklistStatus(session.entId, phone) < status) {
                blacklist.get(session.entId).put(phone, status);
            }
        }
        return new JsonObject();
    }

    /** An admin takes the phones off the blacklist; a member only its marks. */
    private synchronized JsonObject deleteBlacklist(JsonObject request, Session session) throws Refusal {
        boolean admin = me(session).get("userType").getAsInt() == 0;
        List<String> phones = phones(request);
        for (String phone : phones) {
            if (!admin && blacklistStatus(session.entId, phone) == BLACKLISTED) {
                throw new Refusal(NO_RIGHT, "无权限");
            }
        }
        for (String phone : phones) {
            blacklist.get(session.entId).remove(phone);
        }
        return new JsonObject();
    }

    // ---- card box

    /** The cards the session's user has collected, newest first. */
    private synchronized JsonObject getCardHolderList(JsonObject request, Session session) {
        JsonArray list = new JsonArray();
        String myId = BackendState.text(me(session), "userId");
        List<JsonObject> box = cards.getOrDefault(myId, new ArrayList<>());
        for (int i = box.size() - 1; i >= 0; i--) {
            JsonObject owner = anyUser(BackendState.text(box.get(i), "fromUserId"));
            if (owner != null) {
                list.add(cardBoxInfo(owner, box.get(i), myId));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("cards", list);
        return reply;
    }

    /** The session's user (toUserId) collects the card of fromUserId, a member of its enterprise that has made one. */
    private synchronized JsonObject shareCard(JsonObject request, Session session) throws Refusal {
        String myId = BackendState.text(me(session), "userId");
        if (!myId.equals(required(request, "toUserId"))) {
            throw new Refusal(NO_RIGHT, "无权限");
        }
        JsonObject owner = user(session, required(request, "fromUserId"));
        String from = BackendState.text(owner, "userId");
        if (number(BackendState.text(owner, "cardStatus")) != 1) {
            throw new Refusal(BackendServer.NOT_FOUND, "该成员还没有名片");
        }
        if (cardBox(myId).contains(from)) {
            throw new Refusal(EXISTS, "名片已收藏");
        }
        cards.computeIfAbsent(myId, k -> new ArrayList<>()).add(card(from, now()));
        return new JsonObject();
    }

    /** Takes cards (by their owners' userIds) out of the session's user's card box. */
    private synchronized JsonObject removeCardHolderItem(JsonObject request, Session session) throws Refusal {
        List<String> from = new ArrayList<>();
        if (request.has("fromUserIdList") && request.get("fromUserIdList").isJsonArray()) {
            for (JsonElement id : request.getAsJsonArray("fromUserIdList")) {
                from.add(id.getAsString());
            }
        }
        List<JsonObject> box = cards.getOrDefault(BackendState.text(me(session), "userId"), new ArrayList<>());
        boolean removed = false;
        for (Iterator<JsonObject> it = box.iterator(); it.hasNext(); ) {
            if (from.contains(BackendState.text(it.next(), "fromUserId"))) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new Refusal(BackendServer.NOT_FOUND, "名片不在名片夹中");
        }
        return new JsonObject();
    }

    // ---- helpers

    private JsonObject me(Session session) {
        return state.user(session.phone, session.entId);
    }

    private JsonObject admin(Session session) throws Refusal {
        JsonObject me = me(session);
        if (me.get("userType").getAsInt() != 0) {
            throw new Refusal(NO_RIGHT, "无权限");
        }
        return me;
    }

    /** A member of the session's enterprise. */
    private JsonObject user(Session session, String userId) throws Refusal {
        for (JsonObject user : state.users()) {
            if (userId.equals(BackendState.text(user, "userId")) && session.entId.equals(BackendState.text(user, "entId"))) {
                return user;
            }
        }
        throw new Refusal(BackendServer.NOT_FOUND, "无此用户");
    }

    private JsonObject anyUser(String userId) {
        for (JsonObject user : state.users()) {
            if (userId.equals(BackendState.text(user, "userId"))) {
                return user;
            }
        }
        return null;
    }

    /** The userLevel the session's enterprise has in a unit's book, 0 if it may not see it. */
    private int level(JsonObject unit, Session session) {
        JsonObject visible = unit.getAsJsonObject("visibleTo");
        return visible.has(session.entId) ? visible.get(session.entId).getAsInt() : 0;
    }

    private JsonObject visibleUnit(JsonObject request, Session session) throws Refusal {
        JsonObject unit = unit(required(request, "entId"));
        if (unit == null || level(unit, session) == 0) {
            throw new Refusal(BackendServer.NOT_FOUND, "单位不存在");
        }
        return unit;
    }

    private JsonObject unitDept(JsonObject unit, String deptCode, String deptName, String parentCode) {
        JsonObject row = new JsonObject();
        String entId = BackendState.text(unit, "entId");
        row.addProperty("deptCode", deptCode);
        row.addProperty("deptName", deptName);
        row.addProperty("parentCode", parentCode);
        row.addProperty("entId", entId);
        row.addProperty("corpFrameWorkType", 1);
        int count = 0;
        boolean children = false;
        for (JsonElement e : unit.getAsJsonArray("departments")) {
            children |= deptCode.equals(BackendState.text(e.getAsJsonObject(), "parentCode"));
        }
        for (JsonElement e : unit.getAsJsonArray("users")) {
            count += deptCode.equals(BackendState.text(unit, "deptCode"))
                    || deptCode.equals(BackendState.text(e.getAsJsonObject(), "deptCode")) ? 1 : 0;
        }
        row.addProperty("userCount", count);
        row.addProperty("totalCorpFrame", count);
        row.addProperty("hasSubDepartment", children);
        return row;
    }

    /** A unit's contact as the app reads it, the numbers its class hides from this level left out. */
    private JsonObject unitUser(JsonObject unit, JsonObject contact, int level) {
        JsonObject user = contact.deepCopy();
        user.addProperty("entId", BackendState.text(unit, "entId"));
        user.addProperty("entName", BackendState.text(unit, "deptName"));
        user.addProperty("userType", 4);
        user.addProperty("userLevel", level);
        String[][] classes = {{"mobilePhone", "mobileClass"}, {"mobilePhone2", "mobile2Class"},
                {"officePhone", "officePhoneClass"}, {"extNo", "extClass"}};
        for (String[] c : classes) {
            if (level > number(BackendState.text(contact, c[1]))) {
                user.addProperty(c[0], "");
            }
        }
        String deptCode = BackendState.text(contact, "deptCode");
        user.addProperty("deptName", BackendState.text(unit, "deptName"));
        for (JsonElement e : unit.getAsJsonArray("departments")) {
            if (deptCode.equals(BackendState.text(e.getAsJsonObject(), "deptCode"))) {
                user.addProperty("deptName", BackendState.text(e.getAsJsonObject(), "deptName"));
            }
        }
        return user;
    }

    /** A member as the search lists carry it (CorphInfoBean / CorphbInfo). */
    /** A customer as the customers' search reads it: a contact of userType 5. */
    private static JsonObject customer(JsonObject c) {
        JsonObject customer = new JsonObject();
        customer.addProperty("userId", BackendState.text(c, "custId"));
        customer.addProperty("userType", 5);
        customer.addProperty("userName", BackendState.text(c, "userName"));
        customer.addProperty("mobilePhone", BackendState.text(c, "mobilePhone1"));
        customer.addProperty("position", BackendState.text(c, "duty"));
        customer.addProperty("deptName", BackendState.text(c, "dept"));
        customer.addProperty("entName", BackendState.text(c, "companyName"));
        return customer;
    }

    private JsonObject member(JsonObject user) {
        JsonObject info = state.corphbInfo(user);
        info.remove("corpglInfo");
        info.remove("corpFrameWork");
        info.addProperty("nameJianpin", jianpin.getOrDefault(BackendState.text(user, "userId"), ""));
        return info;
    }

    private List<JsonElement> members(Session session, String query) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject user : state.users()) {
            if (session.entId.equals(BackendState.text(user, "entId"))) {
                JsonObject info = member(user);
                if (matches(info, query)) {
                    found.add(info);
                }
            }
        }
        return found;
    }

    private static boolean matches(JsonObject user, String query) {
        if (query.isEmpty()) {
            return true;
        }
        String q = query.toLowerCase();
        for (String field : new String[]{"userName", "nameJianpin", "mobilePhone", "mobilePhone2", "mobilePhone3",
                "officePhone", "extNo"}) {
            if (BackendState.text(user, field).toLowerCase().contains(q)) {
                return true;
            }
        }
        return false;
    }

    private int memberCount(String entId, String deptCode) {
        int count = 0;
        for (JsonObject user : state.users()) {
            count += entId.equals(BackendState.text(user, "entId")) && deptCode.equals(BackendState.text(user, "deptCode")) ? 1 : 0;
        }
        return count;
    }

    private boolean hasChildren(String entId, String deptCode) {
        for (JsonObject dept : state.departments()) {
            if (entId.equals(BackendState.text(dept, "entId")) && deptCode.equals(parent(dept))) {
                return true;
            }
        }
        return false;
    }

    /** A department's parent, "0" for a top one. */
    private static String parent(JsonObject dept) {
        String parent = BackendState.text(dept, "parentCode");
        return parent.isEmpty() ? "0" : parent;
    }

    private JsonObject cardBoxInfo(JsonObject owner, JsonObject card, String myId) {
        JsonObject info = state.corphbInfo(owner);
        JsonObject cardInfo = new JsonObject();
        cardInfo.addProperty("id", BackendState.text(owner, "userId"));
        cardInfo.addProperty("addTime", BackendState.text(card, "addTime"));
        cardInfo.addProperty("name", BackendState.text(owner, "userName"));
        cardInfo.addProperty("fromUserId", BackendState.text(owner, "userId"));
        cardInfo.addProperty("userId", myId);
        cardInfo.addProperty("mobile", BackendState.text(owner, "mobilePhone"));
        cardInfo.addProperty("companyId", BackendState.text(owner, "entId"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("name", BackendState.text(owner, "userName"));
        JsonArray fields = new JsonArray();
        String[][] shown = {{"deptName", "部门"}, {"position", "职位"}, {"entName", "公司"}, {"mobilePhone", "手机"},
                {"email", "邮箱"}};
        for (String[] f : shown) {
            JsonObject field = new JsonObject();
            field.addProperty("name", f[1]);
            field.addProperty("value", BackendState.text(info, f[0]));
            fields.add(field);
        }
        userInfo.add("fields", fields);
        JsonObject row = new JsonObject();
        row.add("userInfo", userInfo);
        row.add("cardInfo", cardInfo);
        return row;
    }

    private static JsonObject card(String fromUserId, String addTime) {
        JsonObject card = new JsonObject();
        card.addProperty("fromUserId", fromUserId);
        card.addProperty("addTime", addTime);
        return card;
    }

    private static List<String> phones(JsonObject request) throws Refusal {
        List<String> phones = new ArrayList<>();
        if (request.has("phoneList") && request.get("phoneList").isJsonArray()) {
            for (JsonElement phone : request.getAsJsonArray("phoneList")) {
                phones.add(phone.getAsString());
            }
        }
        if (phones.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 phoneList");
        }
        return phones;
    }

    private static void mobile(String phone) throws Refusal {
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(BackendServer.BAD_REQUEST, "手机号码格式不正确");
        }
    }

    /** The page pageNum (from 1) of pageSize rows. */
    private static List<JsonElement> page(List<JsonElement> rows, JsonObject request) {
        int pageNum = Math.max(1, number(BackendState.text(request, "pageNum")));
        int pageSize = number(BackendState.text(request, "pageSize"));
        if (pageSize <= 0) {
            pageSize = Integer.MAX_VALUE;
        }
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return rows.subList((int) from, (int) Math.min(rows.size(), from + pageSize));
    }

    private static JsonObject userList(List<JsonElement> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("userList", list);
        return reply;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String required(JsonObject request, String name) throws Refusal {
        String value = BackendState.text(request, name);
        if (value.isEmpty()) {
            throw new Refusal(BackendServer.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }
}
