/*
 * The main screens' part of the backend's replacement (backend.BackendServer): getPersonInfo answers the unit
 * member's own profile, which the unit member's Me screen asks for, and hands the rest to the part that serves it.
 * The workbench's counts (extPhoneAllocationInfo, getAuditBlacklist) are the manager's tools' (ManagerCommands).
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendState.Session;

public class HomeCommands {

    private final BackendState state;

    HomeCommands(BackendState state) {
        this.state = state;
    }

    void register(BackendServer server) {
        BackendServer.Command personInfo = server.commands.get("getPersonInfo");
        server.command("getPersonInfo", (request, session) -> ownProfile(request, session, personInfo));
    }

    // ---- the commands

    /**
     * A unit member's (userType 4) own profile, which the unit member's Me screen asks for: the user's record; any
     * other profile is left to the part of the replacement that serves getPersonInfo.
     */
    private JsonObject ownProfile(JsonObject request, Session session, BackendServer.Command others)
            throws BackendServer.Refusal {
        JsonObject me = state.user(session.phone, session.entId);
        if (me != null && me.get("userType").getAsInt() == 4
                && BackendState.text(me, "userId").equals(BackendState.text(request, "userId"))) {
            JsonObject reply = new JsonObject();
            reply.add("user", state.corphbInfo(me));
            return reply;
        }
        if (others == null) {
            throw new BackendServer.Refusal(BackendServer.UNKNOWN_COMMAND, "不支持的命令：getPersonInfo");
        }
        return others.run(request, session);
    }
}
