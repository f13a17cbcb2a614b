package com.fenlelia.messaging.core.report.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

public class ReportUserActivity : AppCompatActivity() {

    public companion object {
        /**
         * Utility method to create an [Intent] to start the [ReportUserActivity].
         *
         * @param context the Context within which this activity should be started.
         * @param partnerId the partner id of the user to report.
         * @param itemType the type of the item associated to the context.
         * @param itemId the item id associated to the context.
         * @return an instance of an [Intent] that starts the activity.
         */
        public fun newIntent(
            context: Context,
            partnerId: String,
            itemType: String,
            itemId: String
        ): Intent {
            // These keys must match the ones the fragment reads with !!. If an extra is missing,
            // building the view model throws.
            return Intent(context, ReportUserActivity::class.java)
                .putExtra("PARTNER_ID", partnerId)
                .putExtra("ITEM_TYPE", itemType)
                .putExtra("ITEM_ID", itemId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment. Replacing it again
        // would lose that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // The intent extras become the fragment's arguments unchanged.
                replace(android.R.id.content, ReportUserFragment.newInstance(intent.extras))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
