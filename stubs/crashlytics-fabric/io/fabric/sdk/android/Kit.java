// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
