/*
 * Stand-in for Umeng's analytics set-up, com.umeng.commonsdk.UMConfigure. The registry serves
 * com.umeng.umsdk:common 9.3.8, but its classes cannot load here: they are Java 7 class files
 * without the stack map frames that the JVM's verifier requires, so any call throws VerifyError.
 * This plain stand-in keeps the app's one call; it sends nothing anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
