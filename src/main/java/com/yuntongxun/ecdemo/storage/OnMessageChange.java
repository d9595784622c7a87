package com.yuntongxun.ecdemo.storage;

/**
 * Told when a stored message entry changes.
 */
public interface OnMessageChange {

    void onChanged(String key);
}
