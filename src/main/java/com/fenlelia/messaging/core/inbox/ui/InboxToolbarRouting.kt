/*
 * Lets the app supply the inbox toolbar and the menu, item and icon ids for its normal and
 * bulk-selection toolbars.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar

interface InboxToolbarRouting {
    /**
     * Nullable result: an implementation may return no toolbar.
     */
    fun inflateToolbar(
        activity: Activity,
        toolbarContainer: View,
        toolbarListener: ToolbarListener,
    ): Toolbar?

    fun provideSelectAllItemId(): Int

    fun provideDeleteItemId(): Int

    fun provideMarkAsReadItemId(): Int

    fun provideCancelSelectionItemId(): Int

    fun provideOptionsItemId(): Int

    fun provideBulkSelectionMenu(): Int

    fun provideDeactivateBulkSelectionIcon(): Int

    fun provideBulkSelectionToolbar(activity: Activity, toolbarContainer: View): Toolbar

    fun provideBulkSelectionToolbarTitle(): Int
}
