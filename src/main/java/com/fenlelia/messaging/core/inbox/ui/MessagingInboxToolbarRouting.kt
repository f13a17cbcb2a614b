/*
 * Supplies the inbox screen's toolbar setup and the resource ids for its bulk-selection toolbar.
 * inflateToolbar finds the main toolbar in the given view and passes it to configureToolbar, which
 * makes it visible and then calls configureToolbarMenu to inflate the inbox menu and forward item
 * clicks to a ToolbarListener. The bulk-selection methods only return a plural title, an icon, a
 * menu and item ids for a caller to apply. Both configure steps are open, so a subclass can
 * replace either one.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.fenlelia.messaging.core.R

open class MessagingInboxToolbarRouting : InboxToolbarRouting {

    /**
     * This is a plurals resource, so the title can change with the number of selected items.
     */
    override fun provideBulkSelectionToolbarTitle(): Int = R.plurals.mc_inbox_selected_action_bar

    override fun inflateToolbar(activity: Activity, view: View, toolbarListener: ToolbarListener): Toolbar {
        val toolbar = view.findViewById<Toolbar>(R.id.mc_inbox_toolbar)
        return configureToolbar(toolbar, toolbarListener, activity)
    }

    /**
     * Unlike inflateToolbar, this returns the second toolbar without changing its visibility or
     * menu.
     */
    override fun provideBulkSelectionToolbar(activity: Activity, view: View): Toolbar = view.findViewById(R.id.mc_inbox_extra_toolbar)

    override fun provideDeactivateBulkSelectionIcon(): Int = R.drawable.ic_close_white_24dp

    override fun provideBulkSelectionMenu(): Int = R.menu.mc_inbox_bulk_mode_menu

    override fun provideDeleteItemId(): Int = R.id.mc_inbox_execute_bulk_delete

    override fun provideMarkAsReadItemId(): Int = R.id.mc_inbox_execute_bulk_mark_as_read

    override fun provideOptionsItemId(): Int = R.id.mc_inbox_bulk_delete_options

    override fun provideCancelSelectionItemId(): Int = R.id.mc_inbox_bulk_delete_cancel_selection

    override fun provideSelectAllItemId(): Int = R.id.mc_inbox_bulk_select_all

    open fun configureToolbar(toolbar: Toolbar, toolbarListener: ToolbarListener, activity: Activity): Toolbar {
        toolbar.visibility = View.VISIBLE
        return configureToolbarMenu(toolbar, toolbarListener, activity)
    }

    open fun configureToolbarMenu(toolbar: Toolbar, toolbarListener: ToolbarListener, activity: Activity): Toolbar {
        // Set click listeners according to item IDs
        toolbar.inflateMenu(R.menu.mc_inbox_menu)
        // Each of the three known ids calls one listener method and reports the click as handled,
        // and any other id returns false, meaning not handled.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.mc_inbox_activate_bulk_delete -> {
                    toolbarListener.onActivateBulkSelectionClicked()
                    return@setOnMenuItemClickListener true
                }

                R.id.mc_inbox_mark_all_conversations_as_read -> {
                    toolbarListener.onMarkAllConversationsAsReadClicked()
                    return@setOnMenuItemClickListener true
                }

                R.id.mc_inbox_auto_replies_settings -> {
                    toolbarListener.onAutoReplyConfigurationClicked()
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
        return toolbar
    }

    companion object {
        /**
         * Each call builds a new instance, and nothing is cached.
         */
        fun create(): MessagingInboxToolbarRouting = MessagingInboxToolbarRouting()
    }
}
