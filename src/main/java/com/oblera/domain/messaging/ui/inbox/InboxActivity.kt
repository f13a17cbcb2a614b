/*
 * Hosts the inbox screen by putting an InboxFragment into the activity's content area when it is
 * created. newIntent builds the intent that launches it. showInboxFragment reuses a fragment
 * already registered under InboxFragment.TAG before it creates a new one.
 */
package com.oblera.domain.messaging.ui.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oblera.domain.messaging.utils.Mockable

@Mockable
open class InboxActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, InboxActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInboxFragment()
    }

    private fun showInboxFragment() {
        val tag = InboxFragment.TAG
        //Avoid showing new Inbox Fragment after resuming the activity
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = InboxFragment.newInstance()
        }
        // If a fragment of another type holds this tag, nothing is committed and the content area
        // stays as it is.
        if (fragment is InboxFragment) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commit()
        }
    }
}
