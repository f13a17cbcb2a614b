/*
 * Four user-action callbacks; only publishing an ad passes data, the tracking click source.
 */
package com.zalsafen.lantevex.myproperties.view

import com.zalsafen.lantevex.tracking.model.EventPta

interface MyPropertiesActionsListener {
    fun onNavigateUpPressed()
    fun onPublishAdPressed(clickSource: EventPta.OpenClickSource)
    fun onOnlineValuationPressed()
    fun onNeedUserSupportPressed()
}
