/*
 * Stand-in for the Saitama advertising SDK's PositionStatusLogger (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.notification.log

import android.util.Log
import com.fenlelia.android.saitama.domain.position.Position

class PositionStatusLogger : Position.StatusListener {
    override suspend fun onNotification(notification: Position.StatusNotification) {
        Log.d("Saitama", "position status $notification")
    }
}
