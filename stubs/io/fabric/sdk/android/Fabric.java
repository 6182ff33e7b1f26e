/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric, which no registry here serves. A small
 * replacement written from this app's call: with(Context, Kit...) keeps the kits and starts
 * nothing; no crash report leaves the machine.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        // Starts no kits, unlike Fabric, which initializes them.
        return new Fabric(kits == null ? new Kit[0] : kits.clone());
    }
}
