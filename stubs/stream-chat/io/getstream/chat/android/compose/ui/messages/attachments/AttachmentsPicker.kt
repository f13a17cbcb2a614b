// Stand-in for Stream Chat's Compose UI (io.getstream:stream-chat-android-compose at the API this app calls: the served 7.11.0 has
// another API and needs the modules no registry serves): plain screens over the in-memory client.
package io.getstream.chat.android.compose.ui.messages.attachments

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.state.messages.attachments.AttachmentsPickerMode
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.ui.common.permissions.VisualMediaType

/** Opens the system picker for the media the theme allows; picked files become image or video attachments. */
@Composable
fun AttachmentsPicker(
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    onAttachmentsSelected: (List<Attachment>) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onTabClick: (Int, AttachmentsPickerMode) -> Unit = { _, _ -> },
) {
    val config = ChatTheme.attachmentsPickerConfig
    val mimeType = when (config.visualMediaType) {
        VisualMediaType.IMAGE -> "image/*"
        VisualMediaType.VIDEO -> "video/*"
        VisualMediaType.IMAGE_AND_VIDEO -> "*/*"
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val picked = (if (config.visualMediaAllowMultiple) uris else uris.take(1)).map { uri ->
            val type = if (mimeType == "video/*") "video" else "image"
            Attachment(type = type, imageUrl = uri.toString(), assetUrl = uri.toString())
        }
        if (picked.isEmpty()) onDismiss() else onAttachmentsSelected(picked)
    }
    LaunchedEffect(attachmentsPickerViewModel) { launcher.launch(mimeType) }
}
