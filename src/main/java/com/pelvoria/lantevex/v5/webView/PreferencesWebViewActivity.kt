/*
 * Opens a preferences web-view screen for a given title and URL through a static helper on a
 * BaseWebViewActivity subclass.
 */
package com.pelvoria.lantevex.v5.webView

import android.content.Context
import android.content.Intent

class PreferencesWebViewActivity : BaseWebViewActivity() {

    companion object {
        fun openActivity(context: Context, title: String?, url: String?) {
            val intent = Intent(context, PreferencesWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // NEW_TASK lets startActivity work from a Context that is not an Activity, such as an
            // application context, which Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
