/*
 * A login dialog that cannot be cancelled by touching outside it. It collects a user name and a
 * password, and a connect button does the actual login. The button reports success back through
 * the BtnConnectUserDelegate callback, LoginOk. The optional "isClickFavorite" argument is read
 * once when the dialog is built, and it decides whether a successful login also adds a favorite in
 * the host activity. On success the host activity is told to refresh, its favorites are reloaded
 * and the dialog closes. On cancel, by the negative button or the back key, the dialog closes, and
 * a ListUserProperties, ListMessageActivity or PTA host is finished as well.
 */
package com.pelvoria.lantevex.v3.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnConnectUser;
import com.pelvoria.lantevex.v3.buttons.BtnGoAddUser;
import com.pelvoria.lantevex.v3.buttons.LinkRememberPassord;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.demands.ListDemands;
import com.pelvoria.lantevex.v3.detail.DetailBase;
import com.pelvoria.lantevex.v3.favorites.ListFavorites;
import com.pelvoria.lantevex.v3.list.List;
import com.pelvoria.lantevex.v3.management_area.ListUserProperties;
import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Menu_Appirate;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.ws.calls.Favorites;

public class Login extends DialogFragment implements BtnConnectUser.BtnConnectUserDelegate {

	private boolean _isClickFavorite;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The tracking event is sent every time the dialog is built, so it is sent again when the
		// fragment is recreated.
		Track.SendTracker(this.getActivity(), "25-Login");

        // With no arguments, _isClickFavorite keeps its default of false, so a successful login
        // adds no favorite.
        if (getArguments() != null)
            _isClickFavorite = getArguments().getBoolean("isClickFavorite",
                    false);

		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.login, null);
		builder.setView(view);
		builder.setTitle(R.string.LoginTitle);
		// The negative button goes through LoginCancel, so it closes and finishes hosts exactly as
		// the back key does.
		builder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int which) {
	        	   LoginCancel();
	           }
	    });

		CreateElements(view);

		// Without this, back or an outside touch would close the dialog without running
		// LoginCancel. Back is handled instead by the key listener set in onResume.
		this.setCancelable(false);
	
		return builder.create();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is set in onResume because getDialog() only exists once onCreateDialog has run.
		// Returning true for BACK consumes the key, so the default cancel never happens.
		this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override 
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
				boolean keyProcessed = false;
				
			    if(keyCode == KeyEvent.KEYCODE_BACK){
			    	LoginCancel();
			    	keyProcessed = true;
			    }
			    return keyProcessed;
			}
		});
	}

	private void CreateElements(View view) {
		EditText editUser = (EditText)view.findViewById(R.id.LoginEditUser);
		editUser.setTag("User");

        EditText _editPassword = (EditText)view.findViewById(R.id.LoginEditPassword);
        _editPassword.setTag("Password");

        BtnConnectUser btnConnect = (BtnConnectUser)view.findViewById(R.id.LoginBtnConnect);
        // The button reads the credentials from these two fields. Setting its delegate to this is
        // how LoginOk gets called after a successful login.
        btnConnect.FillDataUser(editUser, _editPassword);
        btnConnect.delegate = this;
		
		BtnGoAddUser btnAddUser = (BtnGoAddUser)view.findViewById(R.id.LoginBtnGoAddUser);
		LinkRememberPassord linkRemember = (LinkRememberPassord)view.findViewById(R.id.LoginTxtRememberPassword);
		
		// Both buttons get a reference to this dialog through their public dialogParent fields.
		btnAddUser.dialogParent = this;
		linkRemember.dialogParent = this;

		//En caso de ser Kindle se muestra un texto diferente.
		if(ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle){
			TextViewCustom txtDescription = (TextViewCustom) view.findViewById(R.id.LoginTxtDescription);
			txtDescription.setText(getString(R.string.LoginDescriptionKindle));
		}
	}

	/**
	 * The menu refresh uses an else-if chain, so only the first matching host type is refreshed.
	 * The favorite, PTA, ListDemands and ListFavorites checks that follow are independent of each
	 * other. For example, a DetailBase host with isClickFavorite true gets AddFavorite, then a
	 * Favorites web call, and then the dialog is dismissed.
	 */
	public void LoginOk() {
		if (this.getActivity() instanceof Menu_Activity) {
			((Menu_Activity)this.getActivity()).RefreshMenu();
		} else if (this.getActivity() instanceof Menu_ListActivity) {
			((Menu_ListActivity) this.getActivity()).RefreshMenu();
		} else if (this.getActivity() instanceof Menu_Appirate) {
			((Menu_Appirate) this.getActivity()).RefreshMenu();
		}
		if (_isClickFavorite) {
			if (this.getActivity() instanceof List) {
				((List)this.getActivity()).AddFavorite();
			} if (this.getActivity() instanceof com.pelvoria.lantevex.v3.microsite.List) {
				((com.pelvoria.lantevex.v3.microsite.List)this.getActivity()).AddFavorite();
			} if (this.getActivity() instanceof DetailBase) {
				((DetailBase)this.getActivity()).AddFavorite();
			}
		}
		if(this.getActivity() instanceof PTA){
			((PTA) this.getActivity()).UserLogged();
		}
		if(this.getActivity() instanceof ListDemands){
			((ListDemands) this.getActivity()).ReloadData();
		}

		// A ListFavorites host reloads its own data. Any other host starts a Favorites call with a
		// null delegate, so its result is never reported back here.
		if(this.getActivity() instanceof ListFavorites){
			((ListFavorites) this.getActivity()).ReloadData();
		}else{
			Favorites favoritesCall = new Favorites(this.getActivity(), false);
			favoritesCall.delegate = null;
			favoritesCall.Start();
		}

		this.dismiss();
	}

	/**
	 * The dialog is dismissed first. The host is then finished only if it is one of these three
	 * types, and any other host stays open behind the closed dialog.
	 */
	private void LoginCancel(){
		this.dismiss();
		if	(this.getActivity() instanceof ListUserProperties ||
			this.getActivity() instanceof ListMessageActivity ||
			this.getActivity() instanceof PTA
			)
			this.getActivity().finish();
	}
}
