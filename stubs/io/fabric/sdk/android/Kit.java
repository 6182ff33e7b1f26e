/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit, which no registry here serves. A small
 * replacement: the type of what Fabric.with takes.
 */
package io.fabric.sdk.android;

/**
 * Declares no abstract methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
