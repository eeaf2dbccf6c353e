/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is not served by Maven Central): the
 * base type of what Fabric.Builder.kits takes.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
