/*
 * Holds one member of a chat group: id, display name, account, user type and whether this member
 * is the host. The fields are private and reached only through getters and setters.
 */
package com.talromex.entity;

public class ChatGroupUserInfo {
    private String userId;
    private String userName;
    private String account;
    private String userType;
    /**
     * Stays false unless the five-argument constructor or setHost sets it.
     */
    private boolean isHost = false;

    /**
     * Leaves isHost at its default of false.
     */
    public ChatGroupUserInfo(String userId, String userName, String account, String userType) {
        this.userId = userId;
        this.userName = userName;
        this.account = account;
        this.userType = userType;
    }

    public ChatGroupUserInfo(String userId, String userName, String account, String userType, boolean isHost) {
        this.userId = userId;
        this.userName = userName;
        this.account = account;
        this.userType = userType;
        this.isHost = isHost;
    }

    public String getAccount() {
        return account;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The isHost field is set through the parameter named host.
     */
    public void setHost(boolean host) {
        isHost = host;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
