/*
 * Carries an event code plus an untyped payload for publish-subscribe delivery. The constants give
 * each event a distinct integer from 1 to 16, so a receiver can tell events apart by comparing
 * msgCode against them.
 */
package com.ixbelor.shanshanpendi.entity;

/**
 * 发布订阅消息实体
 */
public class MessageEvent {
    /**
     * SELECT_PATIENT_FRAGMENT_RETURN_PATIENT_INFO 看病人Fragment返回病人信息
     * SELECTOLDTREATMENTPROGRAMSFRAGMENT_RETURN_RECIPEID 在历史处方单Fragment当中返回选中的处方单id
     * SCAN_SUCCESS_OF_GET_PATIENT_INFO r4s 当中扫描二维码成功的事件（获取病人手环数据）
     */
    public static final int SCAN_SUCCESS_OF_GET_PATIENT_INFO = 1;
    public static final int SELECTOLDTREATMENTPROGRAMSFRAGMENT_RETURN_RECIPEID = 2;
    public static final int SELECT_PATIENT_FRAGMENT_RETURN_PATIENT_INFO = 3;
    /**
     * A new event needs an integer that no constant here already uses, because two events sharing
     * a value could not be told apart.
     */
    public static final int FRAGMENT_HOSPITAL_USERS_RELOAD_EXTERNAL_DATA = 4;
    public static final int NETWORK_ISAVAILABLE = 5;
    public static final int INPUT_DISEASE_NAME_SUCCESS = 6;
    public static final int BLE_CONNECTED_SUCCESS = 7;
    public static final int SAVE_NEW_DEVICE_SUCCESS = 8;
    public static final int UPDATE_USER_HEADPORTRAIT_SUCCESS = 9;
public static final int GET_MY_STUDIO_SUCCESS = 10;
    public static final int SELECT_DOCTOR_FRAGMENT_RETURN_DOCTOR_INFO = 11;
    public static final int FRAGMENT_HOSPITAL_USERS_RELOAD_INNER_DATA = 12;
public static final int FRAGMENT_HOSPITAL_USERS_RELOAD_DATA = 13;
    public static final int SAVE_OR_UPDATE_PATIENT_INFO_SUCCESS = 14;
    public static final int SCAN_SUCCESS_OF_GET_CONSUMABLE_CODE = 15;
    public static final int ACTIVITYELECTRODECREATE_SINGLE_WORKOUTMODULE_UPLOADIMAGE_FINISH = 16;

    private int msgCode;
    /**
     * Object-typed, so whoever reads it must know which type goes with each code and cast to it.
     */
    private Object data;

    /**
     * Leaves msgCode at 0, which matches none of the constants, and leaves data null until the
     * setters run.
     */
    public MessageEvent() {
    }

    public MessageEvent(int msgCode, Object data) {
        this.msgCode = msgCode;
        this.data = data;
    }

    /**
     * For events with no payload; data stays null.
     */
    public MessageEvent(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
