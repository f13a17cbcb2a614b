// Stand-in for Stream Chat's Firebase push module (io.getstream:stream-android-push-firebase), which no registry serves:
// keeps the device token for the client and claims the pushes Stream sends.
package io.getstream.android.push

interface PushDeviceGenerator {
    val providerName: String
}
