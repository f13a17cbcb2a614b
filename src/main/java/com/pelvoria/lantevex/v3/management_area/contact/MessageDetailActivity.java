/*
 * Shows a single message on its own screen: it hosts MessageDetailFragment with the messageId and
 * isTablet extras from the launching intent, and builds a menu whose delete action targets that
 * id. Both a successful delete and the Up item close the screen.
 */
package com.pelvoria.lantevex.v3.management_area.contact;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class MessageDetailActivity extends Menu_Activity implements MessageDetailActivityMenu.MessageDetailActivityMenuDelegate{

    //region Override
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        setContentView(R.layout.contact_management_message_activity);

        /*Method that add the sliding menu*/
        AddSlidingMenu();

        Track.SendTracker(this, "25-Account_MessagesInfo");

        //Add fragment
        MessageDetailFragment df = (MessageDetailFragment) fm.findFragmentByTag("MessageDetail");
        // The tag check keeps a fragment the manager restored after recreation instead of adding
        // another.
        if (df == null) {
            Bundle arguments = new Bundle();
            // A missing extra gives id 0.
            arguments.putLong("messageId", getIntent().getLongExtra("messageId", 0));
            arguments.putBoolean("isTablet", getIntent().getBooleanExtra("isTablet", false));
            df = new MessageDetailFragment();
            df.setArguments(arguments);
            fm.beginTransaction().replace(R.id.listContactManagementTabletDetail, df, "MessageDetail").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MessageDetailActivityMenu _messageDetailActivityMenu = new MessageDetailActivityMenu();
        _messageDetailActivityMenu.delegate = this;
        boolean result = super.onCreateOptionsMenu(_messageDetailActivityMenu.CreateMenu(menu, this));
        // Delete is enabled at once because this screen always shows one message, unlike the
        // two-pane list, which waits for a selection.
        _messageDetailActivityMenu.EnabledIconMenuDelete();
        _messageDetailActivityMenu.set_messageId(getIntent().getLongExtra("messageId", 0));
        return result;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item does anything, but every item is reported as handled.
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        default:
            break;
        }
        return true;
    }
    //endregion

    //region MessageDetailActivityMenuDelegate
    @Override
    public void DeleteMessageOk() {
        finish();
    }
    //endregion

}
