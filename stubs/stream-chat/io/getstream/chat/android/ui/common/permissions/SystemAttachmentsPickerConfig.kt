// Stand-in for Stream Chat's ui-common module (io.getstream:stream-chat-android-ui-common), which no registry serves: the states and
// settings the inbox screens read.
package io.getstream.chat.android.ui.common.permissions

data class SystemAttachmentsPickerConfig(
    val visualMediaAllowMultiple: Boolean = false,
    val visualMediaType: VisualMediaType = VisualMediaType.IMAGE_AND_VIDEO,
    val captureImageAllowed: Boolean = true,
    val captureVideoAllowed: Boolean = true,
)
