/*
 * Shows the inbox as the bottom bar's Inbox tab, with the layout and root id given to the base
 * class. It drives the bound inbox component: it loads once on creation and is told it is shown on
 * each resume.
 */
package com.fenlelia.lantevex.messaging.presentation.ui

import android.os.Bundle
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.messaging.presentation.R
import com.zalsafen.lantevex.navigation.bottombar.Tab

class MyInboxActivity : BottomBarActivity() {

    override val viewProvider: ViewProvider.ByLayout =
        ViewProvider.ByLayout(R.layout.my_inbox_activity, R.id.my_inbox_root)

    override val tab: Tab = Tab.Inbox

    private val myInboxComponent: MyInboxComponent by bindView(R.id.my_inbox_component)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myInboxComponent.onLoad()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, not only the first.
        myInboxComponent.onShown()
    }
}
