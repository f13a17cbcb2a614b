package com.zalsafen.lantevex.home.view.navigator

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetActivity
import com.zalsafen.lantevex.suggest.view.SuggestUikitActivity

class FastSearchNavigator {

    fun goToSuggestUikit(view: NavigationAwareView?) {
        // Returns silently when the view is null or no activity is available.
        val activity = view?.safeGetActivity() ?: return
        // 1891 is the request code used for the suggest screen result
        activity.startActivityForResult(SuggestUikitActivity.getIntent(activity), 1891)
    }
}
