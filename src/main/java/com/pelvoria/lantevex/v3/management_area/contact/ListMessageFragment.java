/*
 * Loads a property's messages through AccountMessagesGet and shows either the list or an error or
 * empty-state layout. The host activity must implement ListFragmentDelegate, which is cast in
 * onCreate, and is told whether there are messages and how many are new. Views are found in
 * onCreateView, so UpdateList must only run once the view exists. Each new request detaches the
 * previous call's delegate, so only the latest response reaches this fragment. The host
 * Menu_Activity's spinner starts before the request and stops in both the success and error
 * callbacks.
 */
package com.pelvoria.lantevex.v3.management_area.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendError;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AccountMessagesGet;
import com.pelvoria.lantevex.v3.ws.objects.AccountMessagesCollection;

public class ListMessageFragment extends Fragment implements AccountMessagesGet.AccountMessagesGetDelegate {

    //region Variables

    //Layouts
    private RelativeLayout _layoutError;
    private RelativeLayout _layoutOk;
    private com.pelvoria.lantevex.v3.error.Error _layoutDataError;

    private AccountMessagesGet _accountMessagesGetCall;

    private ListFragmentDelegate _delegate;
    private ListMessagesAdapter _listManagement;

    //endregion

    //region Fragment Core
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host does not implement ListFragmentDelegate.
        _delegate = (ListFragmentDelegate) getActivity();
    }

    @Override
    public void onDestroy(){
        // Detaching the delegate keeps a late response from reaching a destroyed fragment whose
        // views were cleared.
        if (_accountMessagesGetCall != null)
            _accountMessagesGetCall.delegate = null;
        _accountMessagesGetCall = null;

        _layoutOk = null;
        _layoutError = null;
        _layoutDataError = null;
        if (_listManagement != null)
            _listManagement.onDestroy();
        _listManagement = null;
        _delegate = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.list_contact_management_fragment, container, false);
        CreateElements(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    //endregion

    //region Private Methods

    private void CreateElements(View v){
        // The adapter attaches itself to the android.R.id.list view and casts the activity to
        // ListMessageDelegate for row clicks.
        _listManagement =
                new ListMessagesAdapter(getActivity(), (ListView)v.findViewById(android.R.id.list));

        _layoutOk= (RelativeLayout)v.findViewById(R.id.ListContactManagementOK);
        _layoutError= (RelativeLayout)v.findViewById(R.id.ListContactManagementError);
        _layoutDataError= (com.pelvoria.lantevex.v3.error.Error)v.findViewById(R.id.ListContactManagementDataError);


    }
    //endregion

    //region Private Calls
    private void MessagesCall(long propertyId){

        // The old call may still finish, but without a delegate its result is dropped.
        if (_accountMessagesGetCall != null)
            _accountMessagesGetCall.delegate = null;
        _accountMessagesGetCall =new AccountMessagesGet(getActivity(), propertyId);
        _accountMessagesGetCall.delegate = this;
        _accountMessagesGetCall.Start();
    }
    //endregion

    //region Public Methods
    public void UpdateList(long propertyId){
        MessagesCall(propertyId);
    }

    /**
     * Redraws the rows already held, for example to recolor a row just marked read, without a new
     * request.
     */
    public void RefreshList(){
        _listManagement.RefreshList();
    }
    //endregion

    //region AccountMessagesGetDelegate
    @Override
    public void BeforeAccountMessagesGet() {
        ((Menu_Activity)getActivity()).getSpinner().setMessage(getString(R.string.LoadingData));
        ((Menu_Activity)getActivity()).getSpinner().showSpinner();
    }

    @Override
    public void GettingAccountMessages() {

    }

    @Override
    public void AccountMessagesGetOk(AccountMessagesCollection contacts) {
        // An empty result is shown like the no-data error, with the send-error button hidden.
        if (contacts.getMessages().size() == 0){
            // The host is told only while it is still alive, so a response after the activity
            // closes does not update its title or panes.
            if (_delegate != null && !getActivity().isFinishing() && Utilities.ActivityIsNotDestroyed(getActivity())) {
                _delegate.UserHasMessages(false, 0);
            }

        	_layoutDataError.FillDataError(getString(R.string.icon_envelop), getString(R.string.ListContactManagementNoData), "", -1);
        	((BtnSendError)_layoutDataError.findViewById(R.id.LayoutErrorSendError)).setVisibility(View.GONE);
        	_layoutError.setVisibility(View.VISIBLE);
            _layoutOk.setVisibility(View.GONE);
        }
        else{
            if (_delegate != null && !getActivity().isFinishing() && Utilities.ActivityIsNotDestroyed(getActivity())) {
                // Passes the server's new-message count, which becomes the activity title.
                _delegate.UserHasMessages(true, contacts.getNewMessagesCount());
            }
        	_layoutError.setVisibility(View.GONE);
            _layoutOk.setVisibility(View.VISIBLE);
            _listManagement.UpdateList(contacts);
        }
        ((Menu_Activity)getActivity()).getSpinner().stopSpinner();
    }

    @Override
    public void AccountMessagesGetError(Boolean internetError) {
        // A failed load is reported as zero messages, so in two-pane mode the detail pane hides
        // and the title shows the plural text for 0.
        if (_delegate != null && !getActivity().isFinishing() && Utilities.ActivityIsNotDestroyed(getActivity())) {
            _delegate.UserHasMessages(false, 0);
        }

    	// A connection failure gets its own icon and texts; any other error reuses the empty-list
    	// message.
    	if (internetError){
    		_layoutDataError.FillDataError(getString(R.string.icon_sinConexion), getString(R.string.ListError1), getString(R.string.connectioInternetFailed), -1);
    	} else {
    		_layoutDataError.FillDataError(getString(R.string.icon_envelop), getString(R.string.ListContactManagementNoData), "", -1);
    	}
        
        _layoutError.setVisibility(View.VISIBLE);
        _layoutOk.setVisibility(View.GONE);
        ((Menu_Activity)getActivity()).getSpinner().stopSpinner();
    }
    //endregion


    //region ListFragmentDelegate
    public interface ListFragmentDelegate{
        void UserHasMessages(boolean hasMessages, int newMessages);
    }
    //endregion
}
