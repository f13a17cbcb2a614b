/*
 * Shows the account's messages either in two panes, with the list and the detail side by side, or
 * in one pane that opens MessageDetailActivity for each message. The list fragment reports back
 * through UserHasMessages, which stores the new-message count and redraws the action bar title.
 * Row clicks arrive through ClickItemMessageList. In two-pane mode the MessageDetailActivityMenu
 * built in onCreateOptionsMenu is then reused by the click and delete callbacks, so they rely on
 * that menu already existing. onResume reloads the list only when a user id is set; otherwise it
 * opens the login dialog.
 */
package com.pelvoria.lantevex.v3.management_area.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.login.Login;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;

import java.text.DecimalFormat;

public class ListMessageActivity extends Menu_Activity implements ListMessagesAdapter.ListMessageDelegate, ListMessageFragment.ListFragmentDelegate, MessageDetailActivityMenu.MessageDetailActivityMenuDelegate{

    //region Variables
    private FragmentManager _fm = null;
    /**
     * Set once in onCreate and read by every callback to choose between updating the side pane and
     * starting a separate activity.
     */
    private boolean _mTwoPane = false;
    private long _propertyId = 0;
    /**
     * New-message count behind the title: replaced by each list load and lowered by one when an
     * unread message is opened in two-pane mode.
     */
    private int _newMessagesAux = 0;
    //endregion

    private MessageDetailActivityMenu _messageDetailActivityMenu;

    //region Activity Core Event Management
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        _fm = getSupportFragmentManager();
        setContentView(R.layout.list_contact_management_activity);
        AddSlidingMenu();
        createToolBarDrawerToggle();

        _propertyId = getIntent().getLongExtra("propertyId", 0);
        // Only the two-pane layout contains the detail container, so finding it is what selects
        // two-pane mode.
        if (findViewById(R.id.listContactManagementTabletDetail) != null) {
            _mTwoPane = true;
        }

        // Looking the fragment up by tag first means a fragment the manager restored after
        // recreation is kept, not added a second time.
        ListMessageFragment cf = (ListMessageFragment) _fm.findFragmentByTag("List");
        if (cf == null){
            ListMessageFragment listFragment = new ListMessageFragment();
            _fm.beginTransaction().replace(R.id.listContactManagementTabletList, listFragment, "List").commit();
        }
    }

    @Override
    public void onResume(){

        // Clears the message notification flag every time the screen comes back to the front.
        UserGuestConstant.setUserHasNotification(this, Enums.NotificationType.Message.getNotificationType(), false);


        super.onResume();

        // An empty user id means nobody is logged in, so the login dialog is shown and no list is
        // requested.
        if (UserGuestConstant.getUserId().equals("")){
            FragmentManager fragmentManager = getSupportFragmentManager();
            Login df_newtrans = new Login();
            df_newtrans.show(fragmentManager, "dialog");
        }else{
            Track.SendTracker(this, "25-Account_Messages");
            // Relies on the "List" fragment added in onCreate, so it is refreshed for the same
            // property on every resume.
            ListMessageFragment f = (ListMessageFragment) _fm.findFragmentByTag("List");
            f.UpdateList(_propertyId);
        }

    }

    @Override
    public void onDestroy(){
        _fm = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = true;
        if (_mTwoPane){
            _messageDetailActivityMenu = new MessageDetailActivityMenu();
            _messageDetailActivityMenu.delegate = this;
            // In two-pane mode the detail menu is merged into the options menu, with delete
            // disabled until a message is selected.
            result = super.onCreateOptionsMenu(_messageDetailActivityMenu.CreateMenu(menu, this));
            _messageDetailActivityMenu.DisabledIconMenuDelete();
        }else{
            // Show the Up button in the action bar.
            ActionBar actionBar = getSupportActionBar();
            // In one pane there is no detail menu, only the Up button.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first, and a consumed item stops here.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1890 returning RESULT_OK with KeyBackClick true closes this screen as well; 1234
        // and other codes do nothing.
        switch (requestCode) {
            case 1234:
                break;

            case 1890:
            	if (resultCode == RESULT_OK){
            		if (data.getBooleanExtra("KeyBackClick", false)){
            			finish();
            		}
            	}
            	
        }
    }
    //endregion

    //region ListMessageDelegate
    @Override
    public void ClickItemMessageList(long messageId, boolean isViewStatus) {
        if (_mTwoPane){
            Track.SendTracker(this, "25-Account_MessagesInfo");

            // An existing detail fragment is reloaded with the new id; otherwise one is added with
            // the id and isTablet true.
            MessageDetailFragment df = (MessageDetailFragment) _fm.findFragmentByTag("MessageDetail");
            if (df == null) {
                Bundle arguments = new Bundle();
                arguments.putLong("messageId", messageId);
                arguments.putBoolean("isTablet", true);
                df = new MessageDetailFragment();
                df.setArguments(arguments);
                this.getSupportFragmentManager().beginTransaction().add(R.id.listContactManagementTabletDetail, df, "MessageDetail").commit();
            } else {
                df.ReloadMessageData(messageId);
            }

            // Lets the menu's delete action target the message now shown and turns the delete icon
            // on.
            _messageDetailActivityMenu.set_messageId(messageId);
            _messageDetailActivityMenu.EnabledIconMenuDelete();

            // isViewStatus is the read state before the click, so only a first open of an unread
            // message lowers the count. For example, 3 new becomes "2" plus the plural title.
            if (!isViewStatus) {
                ListMessageFragment listMessagementFragment = (ListMessageFragment) _fm.findFragmentByTag("List");
                listMessagementFragment.RefreshList();
                _newMessagesAux--;
                LoadDataHeader();
            }

        }else{
            Intent intent = new Intent(this, MessageDetailActivity.class);
            intent.putExtra("messageId", messageId);
            intent.putExtra("isTablet", false);
            startActivity(intent);
        }
    }

    /**
     * Formats the count with grouping and a trailing digit and appends the singular title only
     * when the count is exactly 1. For example, 1234 gives "1,234" in an English locale with the
     * plural text, and 0 gives "0" with the plural text.
     */
    public void LoadDataHeader() {
        DecimalFormat formatInteger= new DecimalFormat("#,###,##0");
        String s;
        if (this._newMessagesAux == 1) {
            s = getString(R.string.ListContactManagementTitleSingular);
        } else {
            s = getString(R.string.ListContactManagementTitlePlural);
        }
        getSupportActionBar().setTitle(formatInteger.format(this._newMessagesAux) + " " + s);
    }
    //endregion

    //region MessageDetailActivityMenuDelegate
    @Override
    public void DeleteMessageOk() {
        // After a delete in two-pane mode, the list is reloaded (or recreated if missing), delete
        // is disabled, and the detail pane is cleared.
        if (_mTwoPane){

                ListMessageFragment cf = (ListMessageFragment) _fm.findFragmentByTag("List");
                if (cf == null){
                    ListMessageFragment listFragment = new ListMessageFragment();
                    _fm.beginTransaction().replace(R.id.listContactManagementTabletList, listFragment, "List").commit();
                }else {
                    cf.UpdateList(_propertyId);
                }

            _messageDetailActivityMenu.DisabledIconMenuDelete();

            MessageDetailFragment df = (MessageDetailFragment) _fm.findFragmentByTag("MessageDetail");

            getSupportFragmentManager().beginTransaction().remove(df).commit();
        }
    }
    //endregion

    //region ListFragmentDelegate

    @Override
    public void UserHasMessages(boolean hasMessages, int newMessages) {
        _newMessagesAux = newMessages;
        // With no messages the detail pane is hidden so the list or empty-state layout fills the
        // screen.
        if (_mTwoPane){
            if (hasMessages){
                findViewById(R.id.listContactManagementTabletDetail).setVisibility(View.VISIBLE);
            }
            else{
                findViewById(R.id.listContactManagementTabletDetail).setVisibility(View.GONE);
            }
        }
        LoadDataHeader();
    }

    //endregion
}
