package com.talromex.jaltatia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientConfiguration;
import com.jaltatia.clientservices.client.ClientListener;
import com.jaltatia.clientservices.client.CreateUserCompletionHandler;
import com.jaltatia.clientservices.client.UserCreatedException;
import com.jaltatia.clientservices.common.ConnectionPolicy;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.credentials.Challenge;
import com.jaltatia.clientservices.credentials.CredentialCompletionHandler;
import com.jaltatia.clientservices.credentials.CredentialProvider;
import com.jaltatia.clientservices.credentials.UserCredential;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;
import com.jaltatia.clientservices.user.UserRegistrationListener;

/**
 * 服务于Avaya的电话：持有Client与SIP用户，登录、注销，并按callId保存通话
 */
public class SDKManager implements ClientListener, CreateUserCompletionHandler, UserRegistrationListener,
        CallServiceListener, CredentialProvider {

    /** 登录状态的本地广播，附带 LOGIN_TAG (boolean) */
    public static final String LOGIN_RECEIVER = "loginReceiver";
    public static final String LOGIN_TAG = "loginStatus";
    /** 来电的本地广播，附带 callId、callNumber、callName */
    public static final String INCOMING_CALL_RECEIVER = "incomingCallReceiver";
    /** 来电结束的本地广播（来电界面与来电悬浮窗收到后关闭） */
    public static final String INCOMING_CALL_END = "ipcall_comming_end";
    public static final String CALL_FINISH_SERVICE = "call_finish_service";

    private static volatile SDKManager instance;

    private Context context;
    private Client client;
    private User user;
    private UserConfiguration userConfiguration;
    private boolean userLoggedIn = false;
    private OnLoginListener loginListener;
    private final SparseArray<CallWrapper> callsMap = new SparseArray<CallWrapper>();

    private String address;
    private String port;
    private String domain;
    private boolean useTls;
    private String extension;
    private String password;

    private SDKManager() {
    }

    public static SDKManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager();
                }
            }
        }
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public boolean isUserLoggedIn() {
        return userLoggedIn;
    }

    User getUser() {
        return user;
    }

    /** 记下登录用的SIP账号 */
    void setAccount(String address, String port, String domain, boolean useTls, String extension, String password) {
        this.address = address;
        this.port = port;
        this.domain = domain;
        this.useTls = useTls;
        this.extension = extension;
        this.password = password;
    }

    private void setupClientConfiguration() {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        client = new Client(clientConfiguration, (Application) context.getApplicationContext(), this);
    }

    /**
     * 由记下的SIP账号生成用户配置：信令服务器（TLS或TCP）、域、分机号，认证时给出分机号与密码
     */
    public void setupUserConfiguration() {
        int serverPort;
        try {
            serverPort = Integer.parseInt(port == null ? "" : port.trim());
        } catch (NumberFormatException e) {
            userConfiguration = null;
            return;
        }
        UserConfiguration configuration = new UserConfiguration();
        SIPUserConfiguration sipConfiguration = configuration.getSIPUserConfiguration();
        sipConfiguration.setEnabled(true);
        sipConfiguration.setUserId(extension);
        sipConfiguration.setDomain(domain);
        SignalingServer signalingServer = new SignalingServer(
                useTls ? SignalingServer.TransportType.TLS : SignalingServer.TransportType.TCP, address, serverPort,
                domain, SignalingServer.FailbackPolicy.AUTOMATIC);
        sipConfiguration.setConnectionPolicy(new ConnectionPolicy(signalingServer));
        sipConfiguration.setCredentialProvider(this);
        userConfiguration = configuration;
    }

    /** 用当前的用户配置登录；已有的用户先注销移除 */
    void login(OnLoginListener listener) {
        loginListener = listener;
        if (userConfiguration == null) {
            onLoginFailed(null, null);
            return;
        }
        if (client == null) {
            setupClientConfiguration();
        }
        if (user != null) {
            client.removeUser(user, true);
            user = null;
            userLoggedIn = false;
        }
        client.createUser(userConfiguration, this);
    }

    /** 关闭Client，注销用户 */
    public void shutdownClient() {
        if (client != null) {
            client.shutdown(true);
        }
    }

    public CallWrapper getCallWrapperByCallId(int callId) {
        return callsMap.get(callId);
    }

    void addCallWrapper(CallWrapper callWrapper) {
        callsMap.put(callWrapper.getCall().getCallId(), callWrapper);
    }

    void removeCallWrapper(int callId) {
        callsMap.remove(callId);
    }

    private SignalingServer signalingServer() {
        if (userConfiguration == null || userConfiguration.getSIPUserConfiguration().getConnectionPolicy() == null) {
            return null;
        }
        return userConfiguration.getSIPUserConfiguration().getConnectionPolicy().getSignalingServer();
    }

    private void onLoginFailed(User failedUser, SignalingServer server) {
        userLoggedIn = false;
        if (loginListener != null) {
            loginListener.loginFailed(failedUser, server);
        }
        sendLoginStatus(false);
    }

    private void sendLoginStatus(boolean loggedIn) {
        Intent intent = new Intent(LOGIN_RECEIVER);
        intent.putExtra(LOGIN_TAG, loggedIn);
        sendBroadcast(intent);
    }

    private void sendBroadcast(Intent intent) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    // CreateUserCompletionHandler

    @Override
    public void onSuccess(User createdUser) {
        user = createdUser;
        user.addRegistrationListener(this);
        CallService callService = user.getCallService();
        if (callService != null) {
            callService.addListener(this);
        }
        user.start();
    }

    @Override
    public void onError(UserCreatedException exception) {
        onLoginFailed(null, signalingServer());
    }

    // ClientListener

    @Override
    public void onClientShutdown(Client shutdownClient) {
        client = null;
        user = null;
        userLoggedIn = false;
        callsMap.clear();
        sendLoginStatus(false);
    }

    @Override
    public void onClientUserCreated(Client client, User createdUser) {
    }

    @Override
    public void onClientUserRemoved(Client client, User removedUser) {
    }

    // UserRegistrationListener

    @Override
    public void onUserRegistrationInProgress(User user, SignalingServer server) {
    }

    @Override
    public void onUserRegistrationSuccessful(User registeredUser, SignalingServer server) {
        if (loginListener != null) {
            loginListener.loginSuccess(registeredUser, server);
        }
    }

    @Override
    public void onUserRegistrationFailed(User failedUser, SignalingServer server, Exception exception) {
        if (loginListener != null) {
            loginListener.loginFailed(failedUser, server);
        }
    }

    @Override
    public void onUserAllRegistrationsSuccessful(User registeredUser) {
        userLoggedIn = true;
        sendLoginStatus(true);
    }

    @Override
    public void onUserAllRegistrationsFailed(User failedUser, boolean willRetry) {
        userLoggedIn = false;
        sendLoginStatus(false);
    }

    @Override
    public void onUserUnregistrationInProgress(User user, SignalingServer server) {
    }

    @Override
    public void onUserUnregistrationSuccessful(User user, SignalingServer server) {
    }

    @Override
    public void onUserUnregistrationFailed(User user, SignalingServer server, Exception exception) {
    }

    @Override
    public void onUserUnregistrationComplete(User unregisteredUser) {
        if (unregisteredUser == user) {
            userLoggedIn = false;
            sendLoginStatus(false);
        }
    }

    // CallServiceListener

    @Override
    public void onCallCreated(CallService callService, Call call) {
    }

    @Override
    public void onCallRemoved(CallService callService, Call call) {
        callsMap.remove(call.getCallId());
        if (call.isIncoming()) {
            sendBroadcast(new Intent(INCOMING_CALL_END));
            sendBroadcast(new Intent(CALL_FINISH_SERVICE));
        }
    }

    @Override
    public void onCallServiceCapabilityChanged(CallService callService) {
    }

    /** 来电：按callId保存，并广播来电号码与名称 */
    @Override
    public void onIncomingCall(CallService callService, Call call) {
        addCallWrapper(new CallWrapper(call));
        Intent intent = new Intent(INCOMING_CALL_RECEIVER);
        intent.putExtra("type", "coming");
        intent.putExtra("callId", call.getCallId());
        intent.putExtra("callNumber", call.getRemoteNumber());
        intent.putExtra("callName", call.getRemoteDisplayName());
        sendBroadcast(intent);
    }

    @Override
    public void onUndeliveredCall(CallService callService, Call call) {
    }

    // CredentialProvider

    /** 认证质询：给出分机号与密码；同一质询已失败过则不再重试 */
    @Override
    public void onAuthenticationChallenge(Challenge challenge, CredentialCompletionHandler completionHandler) {
        if (challenge.getFailureCount() > 0) {
            completionHandler.onCredentialProvided(null);
            return;
        }
        completionHandler.onCredentialProvided(new UserCredential(extension, password, domain));
    }

    @Override
    public void onCredentialAccepted(Challenge challenge) {
    }

    @Override
    public void onAuthenticationChallengeCancelled(Challenge challenge) {
    }
}
