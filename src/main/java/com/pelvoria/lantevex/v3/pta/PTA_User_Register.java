/*
 * Builds and runs the advertiser registration form of the PTA screen. It inflates the layout,
 * binds seven input controls and an info label, and shows or hides them based on the guest user's
 * stored id and phone. The host calls Save_State/Recovery_State around recreation, and
 * SaveDraft/LoadDraft to keep values in the private pta_shared_preferences file. Before sending,
 * SetInfoUserInsert or SetInfoUserUpdate marks each required field as ok or in error. UserInsert
 * or UserUpdate then passes the field values to a web-service call whose delegate is the hosting
 * PTA context.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.ws.calls.AddUserPTA;
import com.pelvoria.lantevex.v3.ws.calls.UserUpdate;

public class PTA_User_Register extends LinearLayout
{
	// ControlEdit
	private ControlEditText _name;
	private ControlEditText _email;
	private ControlEditText _repeatEmail;
	private ControlEditText _password;
	private ControlEditText _advertiserPhone;
	/**
	 * Spinner whose selected value is parsed as an integer advertiser type when a call is built,
	 * so it must hold a decimal number string.
	 */
	private ControlSpinner _advertiserType;
	
	//Text View Custom
	private TextViewCustom _info;
	
	/**
	 * Advertiser display name, built from the same "UserName" parameters as _name but prefilled
	 * with the guest's stored name; only SetInfoUserUpdate requires it.
	 */
	private ControlEditText _advertiserName;
	
	
	/* *
     * Constructor
     * */ 	
	public PTA_User_Register(Context context,  AttributeSet attrs) 
	{
		super(context, attrs);
	   
		// Crear layout
		CreateLayout(context);
	}
	
	/* *
     * Constructor generico
     * */ 	
	public PTA_User_Register(Context context) 
	{
		super(context);
		
		// Crear layout
		CreateLayout(context);
	}
	
	/**
	 * Each control is checked for null before release, so calling this twice does nothing the
	 * second time; every other method dereferences these fields and must run before this one.
	 */
	public void onDestroy()
	{
		if (_name != null)
			_name.onDestroy();
		_name = null;
		if (_email != null)
			_email.onDestroy();
		_email = null;
		if (_repeatEmail != null)
			_repeatEmail.onDestroy();
		_repeatEmail = null;
		if (_password != null)
			_password.onDestroy();
		_password = null;
		if (_advertiserPhone != null)
			_advertiserPhone.onDestroy();
		_advertiserPhone = null;
		if (_advertiserType != null)
			_advertiserType.onDestroy();
		_advertiserType = null;
		if (_advertiserName != null)
			_advertiserName.onDestroy();
		_advertiserName = null;
		_info = null;
	}
	
	/* *
     * Salvar estado del layout
     * */    	
	public void Save_State(Bundle outState)
	{
		// The first four controls use explicit bundle keys that Recovery_State must repeat
		// exactly; the other three use their own default keys.
		_name.Save_State(outState, "userName");
		_email.Save_State(outState, "userMail");
		_repeatEmail.Save_State(outState, "userRepeatMail");
		_password.Save_State(outState, "userPassword");
		_advertiserPhone.Save_State(outState);
		_advertiserType.Save_State(outState);
		_advertiserName.Save_State(outState);
	}
	
	/* *
     * Recovery estado del layout
     * */  	
	public void Recovery_State(Bundle savedInstanceState)
	{
		_name.Recovery_State(savedInstanceState, "userName");
		_email.Recovery_State(savedInstanceState, "userMail");
		_repeatEmail.Recovery_State(savedInstanceState, "userRepeatMail");
		_password.Recovery_State(savedInstanceState, "userPassword");
		_advertiserPhone.Recovery_State(savedInstanceState);
		_advertiserType.Recovery_State(savedInstanceState);
		_advertiserName.Recovery_State(savedInstanceState);
	}

	/* *
     * Salvar Borrador
     * */  	
	public void SaveDraft()
	{	
		// Mode 0 is the private mode, so the draft file is readable only by this app; LoadDraft
		// opens the same file name.
		SharedPreferences settings = this.getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		// isShown is true only when the view and all its ancestors are visible, so fields hidden
		// by ShowUserRegisterFields keep whatever draft they had before.
		if (_name.isShown())
			_name.Save_Draft(settings);
		if (_email.isShown())
			_email.Save_Draft(settings);
		if (_repeatEmail.isShown())
			_repeatEmail.Save_Draft(settings);
		if (_password.isShown())
			_password.Save_Draft(settings);
		if (_advertiserPhone.isShown())
			_advertiserPhone.Save_Draft(settings);
		if (_advertiserType.isShown())
			_advertiserType.Save_Draft(settings);
		if (_advertiserName.isShown())
			_advertiserName.Save_Draft(settings);
	}
	
	public void LoadDraft()
	{
		SharedPreferences settings = this.getContext().getSharedPreferences("pta_shared_preferences", 0);
		
		if (settings != null)
		{
			// Loading is not filtered by visibility, so hidden fields are also refilled from any
			// earlier draft.
			_name.Load_Draft(settings);
			_email.Load_Draft(settings);
			_repeatEmail.Load_Draft(settings);
			_password.Load_Draft(settings);
			_advertiserPhone.Load_Draft(settings);
			_advertiserType.Load_Draft(settings);
			_advertiserName.Load_Draft(settings);
		}
	}
	
	public void ShowUserRegisterFields()
	{
		// An empty guest id means no account exists yet, so the login button and the credential
		// fields are shown; otherwise they are removed with GONE and take no space.
		if (UserGuestConstant.getUserId().equals(""))
		{
			findViewById(R.id.pta_btn_login).setVisibility(View.VISIBLE);
			_name.setVisibility(View.VISIBLE);
			_email.setVisibility(View.VISIBLE);
			_repeatEmail.setVisibility(View.VISIBLE);
			_password.setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.pta_btn_login).setVisibility(View.GONE);
			_name.setVisibility(View.GONE);
			_email.setVisibility(View.GONE);
			_repeatEmail.setVisibility(View.GONE);
			_password.setVisibility(View.GONE);	
		}
		
		// A stored phone means the advertiser data is already known, so the three advertiser
		// inputs are replaced by a one-line summary.
		if (!UserGuestConstant.get_phone().equals(""))
		{
			_info.setVisibility(View.VISIBLE);
			_advertiserPhone.setVisibility(View.GONE);
			_advertiserType.setVisibility(View.GONE);
			_advertiserName.setVisibility(View.GONE);
			
			String TipoAnunciante = UserGuestConstant.getName();
			// Client type "3" produces "<name>, anunciante profesional"; any other value,
			// including empty, produces "<name>, anunciante particular".
			if (UserGuestConstant.get_clientTypeId().equals("3"))
				TipoAnunciante += ", anunciante profesional";
			else
				TipoAnunciante += ", anunciante particular";
			_info.setText(TipoAnunciante);
		}
		else
		{
			_info.setVisibility(View.GONE);
			_advertiserPhone.setVisibility(View.VISIBLE);
			_advertiserType.setVisibility(View.VISIBLE);
			_advertiserName.setVisibility(View.VISIBLE);
		}		
	}
	
	private boolean ValidateData()
	{
		boolean ok = true;
		
		// Runs the checks in order and stops at the first failure, so only one dialog is shown per
		// call.
		Dialog _Dialogo = new Dialog(getContext());
		
		// An empty email skips the format check, but it still has to equal the repeat field below.
		if (!_email.GetSelectedValue().equals("") && !_email.GetSelectedValue().matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?"))
		{
			ok = false;
			_Dialogo.EstablecerTetxoDialog(getContext().getString(R.string.AddUserValidateMail1));
			_Dialogo.show();
		}
		else if (!_repeatEmail.GetSelectedValue().equals(_email.GetSelectedValue()))
		{
			ok = false;
			_Dialogo.EstablecerTetxoDialog(getContext().getString(R.string.AddUserValidateRepeat2));
			_Dialogo.show();
		}
		else if (!_password.GetSelectedValue().equals("") && _password.GetSelectedValue().length() < 7)
		{
			ok = false;
			_Dialogo.EstablecerTetxoDialog(getContext().getString(R.string.AddUserValidatePassword1));
			_Dialogo.show();
		}
		
		return ok;
	}
	
	public boolean SetInfoUserInsert()
	{
    	// Every field is checked even after one fails, so all empty fields are marked in error in
    	// a single pass; null and "" are treated the same.
    	boolean estado = true;
    	
    	if (_name.GetSelectedValue() != null)
    		if (!_name.GetSelectedValue().equals(""))
        		_name.StatusOk();
        	else
        	{
        		estado = false;
        		_name.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_name.StatusError();
    	}
    	if (_email.GetSelectedValue() != null)
    		if (!_email.GetSelectedValue().equals(""))
        		_email.StatusOk();
        	else
        	{
        		estado = false;
        		_email.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_email.StatusError();
    	}
    	if (_repeatEmail.GetSelectedValue() != null)
    		if (!_repeatEmail.GetSelectedValue().equals(""))
        		_repeatEmail.StatusOk();
        	else
        	{
        		estado = false;
        		_repeatEmail.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_repeatEmail.StatusError();
    	}
    	if (_password.GetSelectedValue() != null)
    		if (!_password.GetSelectedValue().equals(""))
        		_password.StatusOk();
        	else
        	{
        		estado = false;
        		_password.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_password.StatusError();
    	}
    	if (_advertiserPhone.GetSelectedValue() != null)
    		if (!_advertiserPhone.GetSelectedValue().equals(""))
        		_advertiserPhone.StatusOk();
        	else
        	{
        		estado = false;
        		_advertiserPhone.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_advertiserPhone.StatusError();
    	}    	
    	if (_advertiserType.GetSelectedValue() != null)
    		if (!_advertiserType.GetSelectedValue().equals(""))
        		_advertiserType.StatusOk();
        	else
        	{
        		estado = false;
        		_advertiserType.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_advertiserType.StatusError();
    	}
    	
    	// The format and match checks in ValidateData run only when every required field is
    	// non-empty, which avoids a dialog on top of the field error marks.
    	if (estado)
    		estado = ValidateData();
    	
    	return estado;
	}
	
	/**
	 * Only the three advertiser fields are required here; the credential fields are ignored
	 * because they are hidden for users who already have an id.
	 */
	public boolean SetInfoUserUpdate()
	{
    	boolean estado = true;
    	
    	if (_advertiserPhone.GetSelectedValue() != null)
    		if (!_advertiserPhone.GetSelectedValue().equals(""))
        		_advertiserPhone.StatusOk();
        	else
        	{
        		estado = false;
        		_advertiserPhone.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_advertiserPhone.StatusError();
    	}    	
    	if (_advertiserType.GetSelectedValue() != null)
    		if (!_advertiserType.GetSelectedValue().equals(""))
        		_advertiserType.StatusOk();
        	else
        	{
        		estado = false;
        		_advertiserType.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_advertiserType.StatusError();
    	}
    	if (_advertiserName.GetSelectedValue() != null)
    		if (!_advertiserName.GetSelectedValue().equals(""))
        		_advertiserName.StatusOk();
        	else
        	{
        		estado = false;
        		_advertiserName.StatusError();
        	}
    	else
    	{
    		estado = false;
    		_advertiserName.StatusError();
    	}
    	
    	return estado;
	}
		
	public void UserInsert()
	{
		Track.SendTrackerClick(getContext(), "1-PTA_ConnectFc");
		// Values are read without checking here; parseInt throws NumberFormatException if the type
		// value is empty or not numeric.
		AddUserPTA call = new AddUserPTA(this.getContext(), _name.GetSelectedValue(), _password.GetSelectedValue(), _email.GetSelectedValue(), _advertiserPhone.GetSelectedValue(), Integer.parseInt(_advertiserType.GetSelectedValue()));
		// The cast requires this view to be hosted directly by a PTA context, otherwise it throws
		// ClassCastException; the delegate must be set before Start.
		call.delegate = (PTA) getContext();
		call.Start();
	}
	
	public void UserUpdate()
	{
		// The update sends phone, type and display name only; the same integer rule for the type
		// value and the PTA cast apply as in UserInsert.
		UserUpdate call = new UserUpdate(this.getContext(), _advertiserPhone.GetSelectedValue(), Integer.parseInt(_advertiserType.GetSelectedValue()), _advertiserName.GetSelectedValue());
		call.delegate = (PTA) getContext();
		call.Start();
	}
	
	/** 
     *  Crear layout
     * */ 
	private void CreateLayout(Context context)
	{
		//Layout
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Attaching to this LinearLayout must come first, because every findViewById below
		// searches the inflated children.
		mInflater.inflate(R.layout.pta_user_register, this, true);
		
		// ControlEdit
		_name = (ControlEditText) findViewById(R.id.pta_user_name);
		_name.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserName"), false);   
		
		_email = (ControlEditText) findViewById(R.id.pta_user_email);
		_email.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserMail"), false);   
		
		_repeatEmail = (ControlEditText) findViewById(R.id.pta_user_repeate_mail);
		_repeatEmail.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserRepeatMail"), false);   
		
		_password = (ControlEditText) findViewById(R.id.pta_user_pasword);
		_password.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserPassword"), false);   
		
		_advertiserPhone = (ControlEditText) findViewById(R.id.pta_advertiser_phone);
		_advertiserPhone.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("Phone"), false);   
		
		_advertiserType = (ControlSpinner) findViewById(R.id.pta_advertiser_type);
		_advertiserType.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("AdvertiserType"), false);   

		_info = (TextViewCustom)findViewById(R.id.pta_advertiser_info);
		
		_advertiserName = (ControlEditText) findViewById(R.id.pta_advertiser_name);
		// The guest's stored name is loaded after initialization so it overrides any initial value
		// set by InitializeValues.
		_advertiserName.InitializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserName"), false);
		_advertiserName.Load_DataEdit(UserGuestConstant.getName());
		
		// Runs last because it dereferences every control bound above.
		ShowUserRegisterFields();
	}
}
