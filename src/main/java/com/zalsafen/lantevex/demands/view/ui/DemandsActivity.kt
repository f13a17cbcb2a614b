/*
 * Runs the Alerts tab of the bottom-bar shell by placing a DemandsFragment in the authContent
 * container. It acts as that fragment's MatchedPropertiesListener, turning match counts into the
 * Alerts badge number. Its companion builds launch intents, including one that carries a demands
 * push notification's data.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.demands.view.adapter.MatchedPropertiesListener
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.notifications.domain.model.NotificationType

class DemandsActivity : BottomBarActivity(), MatchedPropertiesListener {

    lateinit var binding: ActivityComposeBottombarBinding

    override val viewProvider: ViewProvider =
        ViewProvider.ByViewBinding({ binding })

    override val tab: Tab = Tab.Alerts

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewProvider reads the lateinit binding lazily through a lambda, so binding is assigned
        // before super.onCreate.
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        binding.authContent.visibility = View.VISIBLE
        loadDemandsFragment()
    }

    /**
     * One fragment instance is created per activity instance, and every onCreate, including one
     * after recreation, replaces the container's content with it.
     */
    private val demandsFragment: DemandsFragment = DemandsFragment()

    private fun loadDemandsFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.authContent, demandsFragment)
            .commit()
    }

    override fun onMatchedPropertiesChange(counter: Int) {
        bottomBarComponent.setAlertsBadge(counter)
    }

    companion object {

        fun buildIntentFromPush(
            context: Context,
            demandsPush: DemandsPush,
            addToFavorites: Boolean,
            addToDiscard: Boolean
        ): Intent {
            return buildIntent(context).apply {
                // NEW_TASK lets the intent be started from a non-activity context, such as
                // notification handling.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("NotificationType", NotificationType.DEMANDS.requestCode)
                putExtra("notification_favorite", addToFavorites)
                putExtra("notification_discard_guest", addToDiscard)
                // The push writes its own extras into the same intent after the flags above.
                demandsPush.saveIntoIntent(this)
            }
        }

        fun buildIntent(context: Context): Intent {
            return Intent(context, DemandsActivity::class.java)
        }
    }
}
