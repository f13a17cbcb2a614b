// Stand-in for Stream Chat's Firebase push module (io.getstream:stream-android-push-firebase), which no registry serves:
// keeps the device token for the client and claims the pushes Stream sends.
package io.getstream.android.push.firebase

import android.content.Context
import io.getstream.android.push.PushDeviceGenerator

class FirebasePushDeviceGenerator(
    override val providerName: String,
    private val context: Context,
) : PushDeviceGenerator
