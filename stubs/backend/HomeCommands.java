/*
 * The main screens' commands of the backend's replacement (backend.BackendServer): what the manager's workbench asks
 * when it opens, the extension numbers given and free (extPhoneAllocationInfo) and the blacklist requests waiting
 * for an audit (getAuditBlacklist). Its state, by enterprise: the free extension numbers and the waiting requests,
 * seeded from home-data.json beside it; the used numbers are the users' extNo in BackendState.
 * A command that another part of the replacement already serves is left to that part.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendState.Session;

public class HomeCommands {

    public static final Path DATA_FILE = BackendServer.DATA_FILE.resolveSibling("home-data.json");

    private final BackendState state;
    private final Map<String, List<String>> freeExtensions = new HashMap<>();
    private final Map<String, List<JsonObject>> blacklistRequests = new HashMap<>();

    HomeCommands(BackendState state) {
        this.state = state;
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed " + DATA_FILE, e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("freeExtensions").entrySet()) {
            List<String> numbers = new ArrayList<>();
            for (JsonElement number : e.getValue().getAsJsonArray()) {
                numbers.add(number.getAsString());
            }
            freeExtensions.put(e.getKey(), numbers);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("blacklistRequests").entrySet()) {
            List<JsonObject> requests = new ArrayList<>();
            for (JsonElement request : e.getValue().getAsJsonArray()) {
                requests.add(request.getAsJsonObject());
            }
            blacklistRequests.put(e.getKey(), requests);
        }
    }

    void register(BackendServer server) {
        serve(server, "extPhoneAllocationInfo", this::extPhoneAllocationInfo);
        serve(server, "getAuditBlacklist", this::getAuditBlacklist);
    }

    private static void serve(BackendServer server, String name, BackendServer.Command command) {
        if (!server.commands.containsKey(name)) {
            server.command(name, command);
        }
    }

    // ---- the commands

    /** The session's enterprise: how many extension numbers its users have (usedCount) and how many are free. */
    private JsonObject extPhoneAllocationInfo(JsonObject request, Session session) {
        int used = 0;
        for (JsonObject user : state.usersIn(session.entId)) {
            if (!BackendState.text(user, "extNo").isEmpty()) {
                used++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("usedCount", used);
        synchronized (this) {
            List<String> free = freeExtensions.get(session.entId);
            reply.addProperty("unUsedCount", free == null ? 0 : free.size());
        }
        return reply;
    }

    /** The blacklist requests of the session's enterprise waiting for an audit (BlacklistInfo, status 1). */
    private synchronized JsonObject getAuditBlacklist(JsonObject request, Session session) {
        JsonArray list = new JsonArray();
        List<JsonObject> waiting = blacklistRequests.get(session.entId);
        if (waiting != null) {
            for (JsonObject seeded : waiting) {
                JsonObject info = seeded.deepCopy();
                info.addProperty("status", 1);
                for (JsonObject user : state.usersIn(session.entId)) {
                    if (BackendState.text(user, "userId").equals(BackendState.text(seeded, "submitterUserId"))) {
                        info.addProperty("submitterUserName", BackendState.text(user, "userName"));
                    }
                }
                list.add(info);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("blacklist", list);
        return reply;
    }
}
