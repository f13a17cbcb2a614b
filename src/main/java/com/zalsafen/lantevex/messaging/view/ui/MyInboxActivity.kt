/*
 * Shows the inbox inside the bottom bar screen, using the my_inbox_activity layout and the Inbox
 * tab. On creation it sets up the toolbar and loads the inbox component. On each resume it reports
 * that the component is shown.
 */
package com.zalsafen.lantevex.messaging.view.ui

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.lantevex.messaging.presentation.ui.MyInboxComponent
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.messaging.R
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

class MyInboxActivity : BottomBarActivity() {

    override val viewProvider: BottomBarActivity.ViewProvider.ByLayout =
        BottomBarActivity.ViewProvider.ByLayout(R.layout.my_inbox_activity)

    override val tab = Tab.Inbox

    /**
     * The toolbar is bound as optional, so setUpToolbar is given a nullable value.
     */
    private val toolbar: Toolbar? by bindOptionalView(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)
    private val myInboxComponent : MyInboxComponent by bindView(R.id.my_inbox_component)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        // This runs once for each activity creation. onShown in onResume runs after it, on the
        // first resume and on every later one.
        myInboxComponent.onLoad()
    }

    override fun onResume() {
        super.onResume()
        myInboxComponent.onShown()
    }
}
