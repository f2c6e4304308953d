package jni.http;

/**
 * Result of a REST call of HttpManager: status (0 = success, else a code of the server or one of
 * HttpManager's ERROR_*), the reason, and the body (a String, or a JSONObject once parsed).
 */
public class HttpResult {
	private int status = HttpManager.HTTP_SUCCESS;
	private String errorMsg = "";
	private Object object = null;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
