package com.yuntongxun.ecdemo;

import android.content.Context;

/**
 * Stand-in for the IM (instant messaging) SDK server set-up. The IM SDK is not part of this
 * build, so there is no server to initialise: initServer does nothing.
 */
public class SDKServerInitHelper {

    public static void initServer(Context context) {
    }
}
