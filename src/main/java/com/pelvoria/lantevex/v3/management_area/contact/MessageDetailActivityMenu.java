/*
 * Adds a delete action to the message-detail screen's options menu, asks the user to confirm, then
 * deletes the message through an AccountMessageDelete call and reports the result in a dialog.
 * CreateMenu inflates the menu and stores the menu and context, which every later method reads, so
 * it must run first. Confirming the dialog starts the call, and the call's callbacks show a
 * progress spinner and then a success or error dialog. Only the success dialog reports back here,
 * and its OK reaches DeleteMessageOk on the delegate. The id comes from set_messageId; if it is
 * never set, the call gets 0.
 */
package com.pelvoria.lantevex.v3.management_area.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AccountMessageDelete;

public class MessageDetailActivityMenu implements AccountMessageDelete.AccountMessageDeleteDelegate, Dialog.DialogDelegate {
    //region Popery
    private long _messageId = 0;
    /**
     * Told once a deletion succeeds and the user accepts the result dialog; it may be null, and
     * then nothing is notified.
     */
    public MessageDetailActivityMenuDelegate delegate;
    //endregionPopery
    //region Spinner
    private Spinner _spinner;
    //endregionSpinner
    //region Menu
    private Menu _menu;
    /**
     * Cast to ActionBarActivity and to Activity further down, so the context must be an
     * ActionBarActivity.
     */
    private Context _context;
    //endregionMenu
    //region Calls
    private AccountMessageDelete _deleteMessageCall;
    //endregionCalls
    //region Menu methods

    public Menu CreateMenu(Menu menu, Context context) {
        this._menu = menu;
        this._context = context;

        // Throws ClassCastException if the context is not an ActionBarActivity.
        MenuInflater inflater = ((ActionBarActivity) context).getMenuInflater();

        inflater.inflate(R.menu.menu_message_detail_activity, menu);

        ActionBar actionBar = ((ActionBarActivity) context).getSupportActionBar();
        // Shows the up arrow in the action bar and makes the home button clickable.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Returning true consumes the click, so the delete item gets no further handling.
        menu.findItem(R.id.action_delete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ShowDialog();
                return true;
            }
        });

        return menu;

    }
    //endregionMenu methods

    //region MessageDelete methods
    private void ShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        builder.setTitle(_context.getString(R.string.DialogDeleteMessageTitle));
        builder.setMessage(Html.fromHtml(_context.getString(R.string.DialogDeleteMessageMessage)))
                .setCancelable(false)
                .setPositiveButton(_context.getString(R.string.DialogDeleteMessageBtn1),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A new call is built on each confirmation with the current
                                // _messageId, and its delegate is set before Start so that every
                                // callback reaches this object.
                                _deleteMessageCall = new AccountMessageDelete(_context, _messageId);
                                _deleteMessageCall.delegate = MessageDetailActivityMenu.this;
                                _deleteMessageCall.Start();
                            }
                        })
                .setNegativeButton(_context.getString(R.string.DialogDeleteMessageBtn2),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancelling only closes the dialog; no call is made.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    //endregionMessageDelete methods

    //region Getters i Setters
    public long get_messageId() {
        return _messageId;
    }

    public void set_messageId(long _messageId) {
        this._messageId = _messageId;
    }
    //endregion Getters i Setters

    //region Methods Toolbar
    public void EnabledIconMenuDelete() {
        // Needs CreateMenu to have run first, because _menu is null until then.
        _menu.findItem(R.id.action_delete).setVisible(true);
    }

    public void DisabledIconMenuDelete() {
        _menu.findItem(R.id.action_delete).setVisible(false);
    }

    //endregionMethods Toolbar

    //region AccountMessageDeleteCallback methods
    @Override
    public void BeforeAccountMessageDelete() {
        // Built here and cancelled in the Ok and Error callbacks, so the spinner covers the whole
        // request.
        _spinner = new Spinner(_context, _context.getString(R.string.MessageDelete));
        _spinner.show();
    }

    @Override
    public void DeletingAccountMessage() {

    }

    @Override
    public void AccountMessageDeleteOk() {
        // UI work is skipped when the activity is finishing or destroyed, which avoids showing a
        // dialog on a dead window.
        if (!((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context)) {
            _spinner.cancel();

            Dialog dialog = new Dialog(_context);
            dialog.setTitle(_context.getString(R.string.DeleteMessageTitleOK));
            dialog.setMessage(_context.getString(R.string.DeleteMessageOK));
            // Only this dialog has a delegate, so DialogOk fires only after a successful deletion.
            dialog.delegate = this;
            dialog.show();
        }
    }

    @Override
    public void AccountMessageDeleteError(Boolean internetError) {
        if (!((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context)) {
            _spinner.cancel();

            Dialog dialog = new Dialog(_context);
            dialog.setTitle(_context.getString(R.string.DeleteMessageTitleKO));
            // No delegate is set, so closing the error dialog leaves the screen as it was.
            dialog.setMessage(R.string.DeleteMessageKO);
            dialog.show();
        }
    }
    //endregionAccountMessageDeleteCallback methods

    //region DialogCallback methods
    @Override
    public void DialogOk() {
        // Checks the activity state again because the user may close the dialog after the activity
        // has started to finish.
        if (delegate != null && !((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context)) {
            delegate.DeleteMessageOk();
        }
    }
    //endregionDialogCallback methods

    //region Delegates
    public interface MessageDetailActivityMenuDelegate {
        /**
         * Called at most once for each successful delete, after the user accepts the success
         * dialog.
         */
        void DeleteMessageOk();
    }
    //endregionDelegates
}
