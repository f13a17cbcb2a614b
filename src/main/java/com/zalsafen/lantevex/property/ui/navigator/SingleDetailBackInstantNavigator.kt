package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.property.SingleDetailBackNavigator

class SingleDetailBackInstantNavigator(private val activity: Activity) : SingleDetailBackNavigator {
    /**
     * Goes back by finishing the given activity outright, so the system shows whatever lies
     * beneath it.
     */
    override fun goBack() {
        activity.finish()
    }
}
