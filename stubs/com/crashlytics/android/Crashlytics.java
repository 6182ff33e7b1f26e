/*
 * Stand-in for com.crashlytics.android.Crashlytics (Fabric's crash reporting kit), which no
 * registry here serves. A small replacement: a Kit that reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
