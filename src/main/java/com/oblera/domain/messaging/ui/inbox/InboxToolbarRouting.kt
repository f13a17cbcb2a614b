/*
 * Contract that supplies the inbox toolbars and the resource ids used by bulk selection mode:
 * title plurals, close icon, menu and menu item ids. inflateToolbar receives the InboxFragment so
 * the toolbar's menu clicks can be routed back to it.
 */
package com.oblera.domain.messaging.ui.inbox

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.PluralsRes
import androidx.appcompat.widget.Toolbar

interface InboxToolbarRouting {

    fun <T : Activity> inflateToolbar(activity: T, view: View, inboxFragment: InboxFragment): Toolbar

    @PluralsRes
    fun provideBulkSelectionToolbarTitle(): Int

    @DrawableRes
    fun provideDeactivateBulkSelectionIcon(): Int

    /**
     * Unlike inflateToolbar, it receives no fragment, so the caller wires up this toolbar's
     * actions itself.
     */
    fun <T : Activity> provideBulkSelectionToolbar(activity: T, view: View): Toolbar
    @MenuRes
    fun provideBulkSelectionMenu(): Int

    @IdRes
    fun provideDeleteItemId(): Int

    @IdRes
    fun provideMarkAsReadItemId(): Int

    @IdRes
    fun provideOptionsItemId(): Int

    @IdRes
    fun provideCancelSelectionItemId(): Int

    @IdRes
    fun provideSelectAllItemId(): Int
}
