/*
 * Handles navigation out of email validation. It opens an email app if one can handle the request,
 * or else calls an optional fallback. It also opens a help contact form in a web view using a
 * title and URL from string resources. Finally, it can go home carrying the current intent's data
 * and extras.
 */
package com.fenlelia.lantevex.account.router

import android.app.Activity
import android.content.Intent

import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class EmailValidationRouter(
    private val activity: Activity,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val homeLauncher: HomeLauncher,
) {

    fun openEmail(onNoEmailAppAvailable: (() -> Unit)? = null) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity returns null when no installed app handles the email category. If no
        // callback was given, nothing happens in that case.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            onNoEmailAppAvailable?.invoke()
        }
    }

    fun openContactForm() {
        val title = activity.getString(R.string.help_validate_email_title)
        val path = activity.getString(R.string.help_validate_email_url)
        preferencesWebViewLauncher.startFrom(
            context = activity,
            title = title,
            url = path,
        )
    }

    fun openHome() {
        // The flag is written into the activity's own intent before its extras are read below, so
        // home receives it together with any existing extras.
        activity.intent.putExtra("EXTRA_VALIDATE_EMAIL_SUCCESS", true)
        homeLauncher.startFrom(
            context = activity,
            data = activity.intent?.data,
            extras = activity.intent?.extras)
    }
}
