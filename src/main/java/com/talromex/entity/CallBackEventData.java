/*
 * Holds one server callback event as seven strings: action id, account, extension, caller
 * extension, event key, response and hang-up reason. With only the default constructor, each value
 * arrives through its setter. BaseResponse carries one of these in its data field.
 */
package com.talromex.entity;

/**
 * 事件请求服务端回调事件实体类
 */
public class CallBackEventData {

	// 动作事件标志。
	private String actionId;
	// 用户账号。
	private String account;
	// 分机号。
	private String exten;
	// 主叫号码。
	private String callerExten;
	// 事件类型。
	private String key;
	// 上一个Key值对应的结果。
	private String response;
	// 挂断原因。
	private String reason;

	/**
	 * Each accessor passes its string through unchanged. Nothing checks or converts the values, so
	 * an unset field reads back as null.
	 */
	public String getAccount() {
		return account;
	}

	public String getActionId() {
		return actionId;
	}

	public String getCallerExten() {
		return callerExten;
	}

	public String getExten() {
		return exten;
	}

	public String getKey() {
		return key;
	}

	public String getReason() {
		return reason;
	}

	public String getResponse() {
		return response;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setCallerExten(String callerExten) {
		this.callerExten = callerExten;
	}

	public void setExten(String exten) {
		this.exten = exten;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setResponse(String response) {
		this.response = response;
	}

}
