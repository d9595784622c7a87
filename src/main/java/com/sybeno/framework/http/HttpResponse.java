package com.sybeno.framework.http;

/**
 * Base of the parsed replies of the task classes: whether the call succeeded, the server's
 * status code and message, and a result message for the user.
 */
public class HttpResponse {

    private boolean isOk;

    private String resultMsg;

    private String statusCode;

    private String statusMsg;

    public HttpResponse() {
    }

    public boolean isOk() {
        return isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
