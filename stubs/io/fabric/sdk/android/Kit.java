package io.fabric.sdk.android;

/** Stand-in for a Fabric kit: a part that Fabric.with sets up. */
public abstract class Kit {
}
