// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.result.call

import io.getstream.result.Result

/** A request to run; here every answer is computed on the spot. */
fun interface Call<T : Any> {
    fun execute(): Result<T>
}
