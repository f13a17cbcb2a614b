// Stand-in for Stream Chat's ui-common module (io.getstream:stream-chat-android-ui-common), which no registry serves: the states and
// settings the inbox screens read.
package io.getstream.chat.android.ui.common.images.resizing

data class StreamCdnImageResizing(val imageResizingEnabled: Boolean = false)
