/*
 * Hosts the inbox screen by placing an inbox fragment straight into the window's content view on
 * every creation, and builds an explicit intent for launching it.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
open class InboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInboxFragment()
    }

    /**
     * Reuses the fragment already registered under the tag, as after recreation, rather than
     * creating a duplicate; if that tag belongs to another fragment type, nothing is shown.
     */
    private fun showInboxFragment() {
        with(supportFragmentManager) {
            (findFragmentByTag(InboxFragment.TAG) ?: InboxFragment.newInstance()).let { fragment ->
                if (fragment is InboxFragment) {
                    beginTransaction()
                        .replace(android.R.id.content, fragment, InboxFragment.TAG)
                        .commit()
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, InboxActivity::class.java)
    }
}
