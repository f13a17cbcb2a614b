/*
 * Default InboxToolbarRouting, built on this module's resources. inflateToolbar finds the main
 * inbox toolbar in the given view, makes it visible and installs the inbox menu, whose item clicks
 * call back into the InboxFragment. The bulk selection toolbar is returned as found, with no
 * setup. configureToolbar and configureToolbarMenu are open, so a subclass can replace either step
 * while keeping the other.
 */
package com.oblera.domain.messaging.ui.inbox

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.oblera.domain.messaging.ui.R

open class MessagingInboxToolbarRouting(): InboxToolbarRouting {

    companion object{
        fun create(): MessagingInboxToolbarRouting {
            return MessagingInboxToolbarRouting()
        }
    }

    override fun provideBulkSelectionToolbarTitle(): Int {
        return R.plurals.mc_inbox_selected_action_bar
    }

    override fun <T : Activity> inflateToolbar(activity: T, view: View, inboxFragment: InboxFragment): Toolbar {
        // The view must contain R.id.mc_inbox_toolbar. A null result passed into
        // configureToolbar's non-null parameter throws a NullPointerException.
        return view.findViewById<Toolbar>(R.id.mc_inbox_toolbar)
            .let {
               configureToolbar(it, inboxFragment, activity)
            }
    }

    override fun <T : Activity> provideBulkSelectionToolbar(activity: T, view: View): Toolbar {
        return view.findViewById(R.id.mc_inbox_extra_toolbar)
    }

    override fun provideDeactivateBulkSelectionIcon(): Int {
        return R.drawable.ic_close_white_24dp
    }

    override fun provideBulkSelectionMenu(): Int {
        return R.menu.mc_inbox_bulk_mode_menu
    }

    override fun provideDeleteItemId(): Int {
        return R.id.mc_inbox_execute_bulk_delete
    }

    override fun provideMarkAsReadItemId(): Int {
        return R.id.mc_inbox_execute_bulk_mark_as_read
    }

    override fun provideOptionsItemId(): Int {
        return R.id.mc_inbox_bulk_delete_options
    }

    override fun provideCancelSelectionItemId(): Int {
        return R.id.mc_inbox_bulk_delete_cancel_selection
    }

    override fun provideSelectAllItemId(): Int {
        return R.id.mc_inbox_bulk_select_all
    }

    /**
     * The toolbar is made visible first. The menu is then added by configureToolbarMenu, and its
     * return value is what inflateToolbar hands back.
     */
    open fun <T : Activity> configureToolbar(toolbar: Toolbar, inboxFragment: InboxFragment, activity: T): Toolbar {
        return toolbar.apply {
            this.visibility = View.VISIBLE
        }.let {
            configureToolbarMenu(it, inboxFragment, activity)
        }
    }

    open fun <T : Activity> configureToolbarMenu(toolbar: Toolbar, inboxFragment: InboxFragment, activity: T): Toolbar {
        toolbar.inflateMenu(R.menu.mc_inbox_menu)
        // Returning true marks the click as consumed. Any other item id returns false, so that
        // click is left to the toolbar's default handling.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.mc_inbox_activate_bulk_delete -> {
                    inboxFragment.onActivateBulkSelectionClicked()
                    true
                }
                R.id.mc_inbox_mark_all_conversations_as_read -> {
                    inboxFragment.onMarkAllConversationsAsReadClicked()
                    true
                }
                R.id.mc_inbox_auto_replies_settings -> {
                    inboxFragment.onAutoReplyConfigurationClicked()
                    true
                }
                else -> false
            }
        }
        return toolbar
    }
}
