/*
 * Shows the news feed screen under the More tab of the bottom bar. It uses the activity_news_feed
 * layout and sets up an optional toolbar with a title. Each time the activity starts, it records a
 * MyShowcaseViewed event through the injected presenter.
 */
package com.pelvoria.lantevex.v5.newsfeed.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.newsfeed.presenter.NewsFeedPresenter
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import com.zalsafen.lantevex.base.presenter.BasePresenter

class NewsFeedActivity : BottomBarActivity(), BasePresenter.View {

    private val newsFeedPresenter by inject<NewsFeedPresenter>()
    /**
     * The layout may have no toolbar, so this property is nullable.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar)

    override val viewProvider = ViewProvider.ByLayout(R.layout.activity_news_feed)

    override val tab = Tab.More
    override val tabSection = TabSection.MoreSection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar = toolbar)
        // The safe call leaves the title unset when the layout has no toolbar.
        toolbar?.title = getString(R.string.menu_new_feed)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, the view event fires again each time the activity returns
        // to the foreground, not only when it is first created.
        newsFeedPresenter.trackMyShowcaseViewed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts like the back button, and returning true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun showInternetError() {
        toast(R.string.error_no_internet)
    }

    override fun showGenericError() {
    }

    companion object
}
