/*
 * Login button: on click it checks the e-mail from the field passed to FillDataUser and, if it
 * passes, sends the e-mail and password to an asynchronous Login call with itself as delegate.
 * LoginBefore shows a progress spinner, and LoginOk or LoginError hide it and show a dialog, but
 * only while the hosting Activity is neither finishing nor destroyed. Closing that dialog reaches
 * DialogOk, which reports a successful login to the owner's BtnConnectUserDelegate. FillDataUser
 * must run before the first click, and the context must be an Activity.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.Login;

public class BtnConnectUser extends BtnCustomBase implements Login.LoginCallDelegate,Dialog.DialogDelegate{
	//Atributos públicos
	public BtnConnectUserDelegate delegate;
	
	//Atributos privados
	private EditText _user;
	private EditText _password;
	private Login _loginCall;
	private Spinner _spinner;
	/**
	 * Set when the error dialog is shown so DialogOk can tell it apart from the success dialog;
	 * cleared again when that dialog is closed.
	 */
	private boolean _errorLogin = false;
	public BtnConnectUser(Context ctx,AttributeSet attAttributeSet){
		
		super(ctx,attAttributeSet);
		
	}
	public BtnConnectUser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void destroy(){
		_user = null;
		_password = null;
		_spinner = null;
		// The pending call's delegate is cleared, since the fields its callbacks use on this
		// button are nulled above.
		if(_loginCall != null){
			_loginCall.delegate = null;
		}
		_loginCall = null;
		super.destroy();
	}
	@Override
	public void executeAction(View v){
		if(ValidateData()){
			//Trackeamos botón
			Track.SendTrackerClick(getContext(), "28-Login_Send");
			_loginCall = new Login(getContext(),_user.getText().toString(), _password.getText().toString());
			_loginCall.delegate = this;
			_loginCall.Start();
		}
	}
	public void FillDataUser(EditText user,EditText password){
		_user = user;
		_password = password;
	}
	private boolean ValidateData(){
		boolean result = true;
		
		//Validamos campo correo
		Dialog dialog = new Dialog(getContext());
		// Only the e-mail is checked. Empty text, or text not matching the local@domain pattern,
		// shows the validation message and stops the login.
		if(_user.getText().toString().equals("")
				|| !_user.getText().toString().matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")){
			result = false;
			
			dialog.EstablecerTetxoDialog(getContext().getString(R.string.ContactValidateMail));
			dialog.show();
		}
		
		return result;
	}
	//Métodos implementación Login
	@Override
	public void LoginBefore(){
		_spinner = new Spinner(getContext(),getContext().getString(R.string.LoginMessage));
		_spinner.ActivarSpinner();
	}

	@Override
	public void Loging(){}

	@Override
	public void LoginOk(){
		//Trackeamos login ok
		Track.SendTrackerClick(getContext(), "28-Login_Send_OK");
		
		UserGuestConstant.RemoveAllMenuNotifications(getContext());

		// Both checks stop a dialog from opening on an Activity that is closing or destroyed; the
		// cast requires the context to be an Activity.
		if (!((Activity) getContext()).isFinishing()) {
			if (Utilities.ActivityIsNotDestroyed(getContext())) {
				Dialog dialog = new Dialog(getContext());
				dialog.delegate = this;
				String title = String.format(getContext().getString(R.string.LoginTitleOK),
						UserGuestConstant.getName());
				String msg = getResources().getString(R.string.LoginMessageOK);
				// Kindle builds show a success message of their own.
				if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle) {
					msg = getResources().getString(R.string.LoginMessageOKKindle);
				}
				_spinner.DesactivarSpinner();
				dialog.setTitle(title);
				dialog.setMessage(msg);
				dialog.show();
			}
		}
	}

	@Override
	public void LoginError(String errorMessage){
		//Trackeamos login ko
		Track.SendTrackerClick(getContext(), "28-Login_Send_KO");

		if (!((Activity) getContext()).isFinishing()) {
			
			if (Utilities.ActivityIsNotDestroyed(getContext())) {
				_errorLogin = true;
				Dialog dialog = new Dialog(getContext());
				dialog.delegate = this;
				_spinner.DesactivarSpinner();
				dialog.setMessage(Html.fromHtml(errorMessage));
				dialog.show();
			}
		}
	}
	@Override
	public void DialogOk() {
		// After a success, closing the dialog notifies delegate, which must be set by then; after
		// an error, closing it only clears the flag.
		if(_errorLogin == false){
			delegate.LoginOk();
		}else{
			_errorLogin = false;
		}
	}
	public interface BtnConnectUserDelegate{
		public void LoginOk();
	}
}
