/*
 * Holds three MessageItem setups that share one sample text. They differ only in whether the
 * message is the user's own and whether it is the last one. Each setup has a themed wrapper that
 * calls it inside RETheme.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme
import io.getstream.chat.android.models.Message
import java.util.Date

/**
 * Shared composable lambda instances for the MessageItem samples.
 */
internal object `ComposableSingletons$MessageItemKt` {

    internal val `lambda$205285585` = @Composable {
        // createdAt is Date(), the time this lambda runs, so the timestamp shown differs between
        // runs. The Message is also rebuilt each time the lambda recomposes.
        val message = Message(text = "Hola, este es un mensaje de prueba.", createdAt = Date())
        MessageItem(
            message = message,
            showAvatar = true,
            isLastMessage = true,
            isMine = true,
            onAttachmentClick = { _, _ -> },
        )
    }

    internal val `lambda$1498553595` = @Composable {
        RETheme {
            `lambda$205285585`()
        }
    }

    internal val `lambda$1561004312` = @Composable {
        // isMine is false here, so the same text is drawn as a message from someone else.
        val message = Message(text = "Hola, este es un mensaje de prueba.", createdAt = Date())
        MessageItem(
            message = message,
            showAvatar = true,
            isLastMessage = true,
            isMine = false,
            onAttachmentClick = { _, _ -> },
        )
    }

    internal val `lambda$_1148953918` = @Composable {
        RETheme {
            `lambda$1561004312`()
        }
    }

    internal val `lambda$_523646672` = @Composable {
        // This is the only one of the three setups with isLastMessage set to false.
        val message = Message(text = "Hola, este es un mensaje de prueba.", createdAt = Date())
        MessageItem(
            message = message,
            showAvatar = true,
            isLastMessage = false,
            isMine = false,
            onAttachmentClick = { _, _ -> },
        )
    }

    internal val `lambda$769621338` = @Composable {
        RETheme {
            `lambda$_523646672`()
        }
    }
}
