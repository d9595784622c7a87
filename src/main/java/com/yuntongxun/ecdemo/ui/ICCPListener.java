package com.yuntongxun.ecdemo.ui;

/**
 * Told about the state of the connection to the IM (instant messaging) server.
 */
public interface ICCPListener {

    void connectionFaild(int error);

    void connectionSuccess();
}
