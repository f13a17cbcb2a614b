/*
 * Hosts the report-user screen by placing a ReportUserFragment in the window's content area and
 * passing it the launching intent's extras as arguments. The three-argument newIntent writes the
 * PARTNER_ID, ITEM_TYPE and ITEM_ID extras that the fragment reads to build its presenter. The
 * toolbar's home button closes the screen.
 */
package com.oblera.domain.messaging.ui.reportuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.oblera.domain.messaging.utils.Mockable

@Mockable
open class ReportUserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showReportUserFragment()
    }

    private fun showReportUserFragment() {
        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager may already hold the fragment under TAG, so that
        // instance is reused instead of creating a second one with fresh state.
        var fragment =
            fragmentManager.findFragmentByTag(ReportUserFragment.TAG)

        if (fragment == null) {
            fragment = ReportUserFragment.newInstance(intent.extras)
        }

        if (fragment is ReportUserFragment) {
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment, ReportUserFragment.TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Callers that need the fragment to build its presenter use this variant, since the
         * one-argument form adds no extras.
         */
        fun newIntent(context: Context, partnerId: String, itemType: String, itemId: String): Intent {
            val intent = newIntent(context)
            intent.putExtra("PARTNER_ID", partnerId)
            intent.putExtra("ITEM_TYPE", itemType)
            intent.putExtra("ITEM_ID", itemId)
            return intent
        }
        fun newIntent(context: Context) = Intent(context, ReportUserActivity::class.java)
    }
}
