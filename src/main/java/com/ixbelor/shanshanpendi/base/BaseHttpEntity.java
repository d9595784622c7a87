/*
 * Holds a server reply's status code, message and payload, and derives isOk from the code.
 * setStatuscode sets isOk to true only for a code made entirely of zeros, such as "0" or "000";
 * null, empty or "01" give false.
 */
package com.ixbelor.shanshanpendi.base;

public class BaseHttpEntity {

    private boolean isOk;

    private Object objectData;
    private String statusmsg;
    private String statuscode;

    public boolean isOk() {
        return isOk;
    }

    public void setIsOk(final boolean isOk) {
        this.isOk = isOk;
    }

    public Object getObjectData() {
        return objectData;
    }

    public void setObjectData(final Object objectData) {
        this.objectData = objectData;
    }

    public String getStatusmsg() {
        return statusmsg;
    }

    public void setStatusmsg(final String statusmsg) {
        this.statusmsg = statusmsg;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(final String statuscode) {

        // matches needs the whole string to fit 0+, so "10" fails. A later setIsOk call overrides
        // the value set here.
        if ((statuscode != null) && (!statuscode.isEmpty()) && (statuscode.matches("0+"))) {
            setIsOk(true); // 返回码由一个或多个0组成
        } else {
            setIsOk(false);
        }

        this.statuscode = statuscode;
    }
}
