/*
 * Opens an email message from a Context, using the given EmailMessageViewModel.
 */
package com.zalsafen.lantevex.navigation.contact

import android.content.Context
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel

interface EmailMessageNavigation {
    fun startFrom(context: Context, emailMessageViewModel: EmailMessageViewModel)
}
