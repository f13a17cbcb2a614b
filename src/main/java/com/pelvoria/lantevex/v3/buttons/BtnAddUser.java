/*
 * Registration button that checks the form fields handed over by FillDataContact and, only if
 * every check passes, sends them with AddUserPTA. FillDataContact must be called before any click,
 * and the delegate supplies the advertiser type and whether the legal conditions were accepted.
 * Validation stops at the first failing rule and shows one dialog for it. The service callbacks
 * show and hide a Spinner. On success a dialog appears whose OK reaches DialogOk and then
 * delegate.AddUserOk; on error a dialog shows the HTML-formatted message.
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
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddUserPTA;

public class BtnAddUser extends BtnCustomBase implements AddUserPTA.AddUserPTACallDelegate, Dialog.DialogDelegate{

	/**
	 * Delegate para las llamadas al interfaz
	 * 
	 * El delegate debe implementar el metodo GetAdvertiserTypeValue() que devuelve el valor del select
	 * desplegable.
	 */
	public BtnAddUserDelegate delegate;
	
	/**
	 * GetAdvertiserTypeValue returning 0 is treated as no type chosen; IsLegalCondictionAccepted
	 * must be true to register.
	 */
	public interface BtnAddUserDelegate{
		public void AddUserOk();
		
		public int GetAdvertiserTypeValue();
		
		public boolean IsLegalCondictionAccepted();
	}
	
	private EditText _name;
	private EditText _mail;
	private EditText _password;
	
	private EditText _repeat;
	private EditText _phone;
	
	
	
	private Spinner _spinner; 
	
	
	public BtnAddUser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnAddUser(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	@Override
	public void destroy() {
		_name = null;
		_password = null;
		_spinner = null;
		_repeat = null;
		_phone = null;
		super.destroy();
	}
	
	//-------------------------------------------------------------------------
	//Metodos de uso interno
	//-------------------------------------------------------------------------
	
	/**
	 * Cargamos los datos del contacto desde la activity que usa el boton.
	 * 
	 * Este invocacion es obligatoria antes del OnClick
	 * @param _name
	 * @param _mail
	 * @param _password
	 * @param _repeat
	 * @param _phone
	 */
	public void FillDataContact(EditText _name, EditText _mail,EditText _password,EditText _repeat,EditText _phone){
		this._name = _name;
		this._password = _password;
		this._repeat = _repeat;
		this._mail = _mail;
		this._phone = _phone;		
	}

	/**
	 * Validacion de los datos de contacto
	 * @return
	 */
	private boolean ValidateData(){
		// Rules in order: name, mail present, mail well formed, repeat present, repeat equal to
		// mail, password present, password at least 7 characters, advertiser type, phone, legal
		// conditions. For example, password "abc123" (6 chars) fails, while "abc1234" passes.
		boolean validate = true;		
		
		// One dialog is built up front; the branches are exclusive, so it is shown at most once.
		Dialog dialog = new Dialog(this.getContext());		
		
		if (_name.getText().toString().equals("")) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidateName));
			dialog.show();
		} else if (_mail.getText().toString().equals("")) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidateMail));
			dialog.show();
		} else if (!_mail.getText().toString().equals("")
				&& !_mail.getText().toString().matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidateMail1));
			dialog.show();
		} else if (_repeat.getText().toString().equals("")) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidateRepeat));
			dialog.show();
		} else if (!_repeat.getText().toString().equals(_mail.getText().toString())) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidateRepeat1));
			dialog.show();
		} else if (_password.getText().toString().equals("")) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidatePassword));
			dialog.show();
		} else if (!_password.getText().toString().equals("")
				&& _password.getText().toString().length() < 7) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidatePassword1));
			dialog.show();
		//Debemos tener seleccionado un tipo de usuario en el combo	
		} else if (delegate == null || delegate.GetAdvertiserTypeValue() == 0){
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidateAdvertiserType));
			dialog.show();			
		} else if (_phone.getText().toString().equals("")) {
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.AddUserValidatePhone));
			dialog.show();
		} else if (delegate == null || !delegate.IsLegalCondictionAccepted()){
			validate = false;
			dialog.EstablecerTetxoDialog(this.getContext().getString(R.string.LegalConditionAccepted));
			dialog.show();	
		}
		return validate;
	}
	
	private void SendContact(){
		String name = _name.getText().toString();
		String email = _mail.getText().toString();
		String password = _password.getText().toString();
		String phone = _phone.getText().toString();
		Integer advertiserTypeId =  delegate.GetAdvertiserTypeValue();
		
		// Arguments go in the order name, password, email, phone, type, which differs from the
		// order of the local variables above.
		AddUserPTA add = new AddUserPTA(this.getContext(),name,password,email,phone,advertiserTypeId);
		add.delegate=this;
		add.Start();
	}
	
	//-------------------------------------------------------------------------
	//Eventos
	//-------------------------------------------------------------------------
	@Override
	public void executeAction(View v) {
		//Comprobacion de datos
		if (ValidateData()) {			
			//Enviar los datos del contacto al servicio
			SendContact();
		}
	}
	
	/**
	 * Only the success dialog registers this as its delegate, so this runs after a completed
	 * registration.
	 */
	@Override
	public void DialogOk() {
		if (delegate != null)
			delegate.AddUserOk();
	}
	
	//-------------------------------------------------------------------------
	//Implementacion de interfaz  
	//-------------------------------------------------------------------------
	@Override
	public void AddUserPTABefore() {
		_spinner = new Spinner(this.getContext(),this.getContext().getString(R.string.ContactSendContact));		
        _spinner.ActivarSpinner();
	}
	@Override
	public void AddingUserPTA() {}
	@Override
	public void AddUserPTAOk() {
		// UI is updated only while the hosting Activity is neither finishing nor destroyed.
		if (!((Activity)this.getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(this.getContext())){
			_spinner.DesactivarSpinner();
			Dialog dialog = new Dialog(this.getContext());
			dialog.delegate = this;
			// The success title is a format string filled with the name typed in the form.
			dialog.setTitle(String.format(this.getContext().getString(R.string.AddUserTitleOK), _name.getText().toString()));
			
			String message = this.getContext().getString(R.string.AddUserMessageOK);
			// Kindle market builds get their own success text in place of the default one.
			if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle){
				message = this.getContext().getString(R.string.AddUserMessageOKKindle);
			}
			dialog.setMessage(message);
			dialog.show();
		}
	}

	@Override
	public void AddUserPTAError(String msgError) {
		if (!((Activity)this.getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(this.getContext())){
			_spinner.DesactivarSpinner();
			Dialog dialog = new Dialog(this.getContext());
			dialog.setTitle(this.getContext().getString(R.string.AddUserSendTitle));
			// The service error text is rendered as HTML.
			dialog.setMessage(Html.fromHtml(msgError));
			dialog.show();
		}
	}
}
