// Stand-in for Crashlytics/Answers on Fabric (legacy), which no registry serves: reports nothing, keeps the keys, errors and events it was given.
package io.fabric.sdk.android;

public abstract class Kit {
}
