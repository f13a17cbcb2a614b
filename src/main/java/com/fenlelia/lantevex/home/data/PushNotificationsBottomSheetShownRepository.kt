/*
 * Forwards reads and updates of the bottom sheet's last-shown timestamp to the disk data source,
 * adding no logic of its own.
 */
package com.fenlelia.lantevex.home.data

class PushNotificationsBottomSheetShownRepository(
    private val dataSource: PushNotificationsBottomSheetShownDiskDataSource
) {

     fun getNotificationPermissionBottomSheetLastTimeShown(): Long? =
        dataSource.getPushNotificationsPermissionsLastShown()

     fun updateNotificationPermissionBottomSheetLastTimeShown() {
        dataSource.updateNotificationPermissionModalLastShown()
    }


}
