/*
 * Holds the advertiser sign-up and update form: inflates the pta_user_register layout, binds each
 * form control to its settings from ParametersPTAShared, and shows or hides groups of controls
 * from the user id and phone held in UserGuestConstant. Control values move through three
 * channels: a Bundle (saveState and recoveryState), a SharedPreferences draft (saveDraft and
 * loadDraft), and the web calls started by userInsert and userUpdate. Callers should run
 * setInfoUserInsert or setInfoUserUpdate first, since the send methods parse the spinner value
 * without checks. The hosting context must be a PTA, which receives each call's result, and
 * onDestroy must come last because it nulls every control.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.calls.AddUserPTA;
import com.pelvoria.lantevex.v3.ws.calls.UserUpdate;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class PtaUserRegister extends LinearLayout {

	private ControlEditText name;
	private ControlEditText email;
	private ControlEditText repeatEmail;
	private ControlEditText password;
	
	private ControlEditText advertiserPhone;
	private ControlSpinner advertiserType;
	
	/**
	 * Summary line shown in place of the three advertiser controls once a phone is stored.
	 */
	private TextViewCustom info;
	
	private ControlEditText advertiserName;

	
	//Constructores de la classe
		public PtaUserRegister(Context context) {
			super(context);
			createLayout(context);
		}
		public PtaUserRegister(Context context, AttributeSet attributes) {
			super(context, attributes);
			createLayout(context);
		}
		
		/**
		 * Destruir 
		 */
		public void onDestroy(){
			// Each control gets its own onDestroy before its field is nulled, so any later call on
			// this view would meet null fields.
			if(this.name != null)
				this.name.onDestroy();
			this.name = null;
			
			if(this.email != null)
				this.email.onDestroy();
			this.email = null;
			
			if(this.repeatEmail != null)
				this.repeatEmail.onDestroy();
			this.repeatEmail = null;
			
			if(this.password != null)
				this.password.onDestroy();
			this.password = null;
			
			if(this.advertiserPhone != null)
				this.advertiserPhone.onDestroy();
			this.advertiserPhone = null;
			
			if(this.advertiserType != null)
				this.advertiserType.onDestroy();
			this.advertiserType = null;
			
			if(this.advertiserName != null)
				this.advertiserName.onDestroy();
			this.advertiserName = null;
			
			info = null;
		}
		
		/**
		 * The four account controls are stored under explicit keys, and the advertiser controls
		 * use their own key overload. recoveryState must use the same keys.
		 */
		public void saveState(Bundle savedInstanceState){
			this.name.saveState(savedInstanceState, "userName");
			this.email.saveState(savedInstanceState, "userMail");
			this.repeatEmail.saveState(savedInstanceState, "userRepeatMail");
			this.password.saveState(savedInstanceState, "userPassword");
			this.advertiserPhone.saveState(savedInstanceState);
			this.advertiserType.saveState(savedInstanceState);		
			this.advertiserName.saveState(savedInstanceState);
	
		}
		public void recoveryState(Bundle savedInstanceState){	
			this.name.recoveryState(savedInstanceState, "userName");
			this.email.recoveryState(savedInstanceState, "userMail");
			this.repeatEmail.recoveryState(savedInstanceState, "userRepeatMail");
			this.password.recoveryState(savedInstanceState, "userPassword");
			this.advertiserPhone.recoveryState(savedInstanceState);		
			this.advertiserType.recoveryState(savedInstanceState);	
			this.advertiserName.recoveryState(savedInstanceState);	
		}
		
		
		/**
		 * Only controls whose isShown() is true write to the draft. isShown() is false if the
		 * control or any ancestor is hidden, so fields hidden for a signed-in user are not saved.
		 */
		public void saveDraft(){
	        // Mode 0 is Context.MODE_PRIVATE. loadDraft must use the same file name to read these
	        // values back.
	        SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
	        if(this.name.isShown())
	        	this.name.saveDraft(settings);
	        if(this.email.isShown())
	        	this.email.saveDraft(settings);
	        if(this.repeatEmail.isShown())
	        	this.repeatEmail.saveDraft(settings);
	        if(this.password.isShown())
		        this.password.saveDraft(settings);	
	        if(this.advertiserPhone.isShown())
	        	this.advertiserPhone.saveDraft(settings);
	        if(this.advertiserType.isShown())
	        	this.advertiserType.saveDraft(settings);
	        if(this.advertiserName.isShown())
	        	this.advertiserName.saveDraft(settings);
		}
		/**
		 * Unlike saveDraft, every control is asked to load, whatever its visibility.
		 */
		public void loadDraft(){
			SharedPreferences settings = getContext().getSharedPreferences("pta_shared_preferences", 0);
			if(settings != null){
		        this.name.loadDraft(settings);
		        this.email.loadDraft(settings);
		        this.repeatEmail.loadDraft(settings);
		        this.password.loadDraft(settings);	
		        this.advertiserPhone.loadDraft(settings);
		        this.advertiserType.loadDraft(settings);
		        this.advertiserName.loadDraft(settings);
			}
		}

		/**
		 * Mostrar campos de registro de usuario segun si se tiene o no el id de la clave del usuario
		 */
		public void showUserRegisterFields(){
			// An empty user id means no signed-in user, so the login button and the four account
			// controls are shown. getUserId() must not return null here.
			if (UserGuestConstant.getUserId().equals(""))	{
				findViewById(R.id.pta_btn_login).setVisibility(android.view.View.VISIBLE);
				this.name.setVisibility(android.view.View.VISIBLE);
				this.email.setVisibility(android.view.View.VISIBLE);
				this.repeatEmail.setVisibility(android.view.View.VISIBLE);
				this.password.setVisibility(android.view.View.VISIBLE);
				
			} else {	
				findViewById(R.id.pta_btn_login).setVisibility(android.view.View.GONE);
				this.name.setVisibility(android.view.View.GONE);
				this.email.setVisibility(android.view.View.GONE);
				this.repeatEmail.setVisibility(android.view.View.GONE);
				this.password.setVisibility(android.view.View.GONE);
			
			}
			// A stored phone means the advertiser data is already known, so one summary text
			// replaces the phone, type and name controls.
			if(!UserGuestConstant.getPhone().equals("")) {
				this.info.setVisibility(android.view.View.VISIBLE);
				advertiserPhone.setVisibility(android.view.View.GONE);
				this.advertiserType.setVisibility(android.view.View.GONE);
				this.advertiserName.setVisibility(android.view.View.GONE);
								
				String info = UserGuestConstant.getName();
				// Client type id "3" appends ", anunciante profesional" to the stored name, and
				// any other id appends ", anunciante particular".
				if(UserGuestConstant.getClientTypeId().equals("3"))
					info += ", anunciante profesional";
				else
					info += ", anunciante particular";
						
				this.info.setText(info);
			} else {
				this.info.setVisibility(android.view.View.GONE);
				advertiserPhone.setVisibility(android.view.View.VISIBLE);
				this.advertiserType.setVisibility(android.view.View.VISIBLE);
				this.advertiserName.setVisibility(android.view.View.VISIBLE);
			}
		}
		
		/**
		 * Runs the checks in a fixed order and stops at the first failure, so the user sees only
		 * one dialog. The order is email format, then the repeated email matching, then password
		 * length.
		 */
		private boolean validateData() {
			boolean validate = true;
			Dialog dialog = new Dialog(getContext());
			
			// An empty email skips the format check but still has to equal the repeated email in
			// the next branch.
			if (!this.email.getSelectedValue().equals("")
					&& !this.email.getSelectedValue().matches("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
				validate = false;
				dialog.establecerTetxoDialog(getContext().getString(R.string.AddUserValidateMail1));
				dialog.show();
			} else if (!this.repeatEmail.getSelectedValue().equals(this.email.getSelectedValue())) {
				validate = false;
				dialog.establecerTetxoDialog(getContext().getString(R.string.AddUserValidateRepeat2));
				dialog.show();
			} else if (!this.password.getSelectedValue().equals("")
					&& this.password.getSelectedValue().length() < 7) {
				validate = false;
				dialog.establecerTetxoDialog(getContext().getString(R.string.AddUserValidatePassword1));
				dialog.show();
			}

			return validate;
		}
		
		/**
		 * Recoger y compobar los datos introducidos por el usuario
		 */
		public boolean setInfoUserInsert(){
			// Every required control is checked without stopping early, so all missing fields are
			// marked at once. advertiserName is not among them.
			boolean setUserOk = true;
			
			if (this.name.itContainsValue())
				this.name.statusOk();
			else {
				setUserOk = false;
				this.name.statusError();
			}
			
			if (this.email.itContainsValue())
				this.email.statusOk();
			else {
				setUserOk = false;
				this.email.statusError();
			}
			
			if (this.repeatEmail.itContainsValue())
				this.repeatEmail.statusOk();
			else {
				setUserOk = false;
				this.repeatEmail.statusError();
			}
			
			if (this.password.itContainsValue())
				this.password.statusOk();
			else {
				setUserOk = false;
				this.password.statusError();
			}
		
			if (this.advertiserPhone.itContainsValue())
				this.advertiserPhone.statusOk();
			else {
				setUserOk = false;
				this.advertiserPhone.statusError();
			}
			
			if (this.advertiserType.itContainsValue())
				this.advertiserType.statusOk();
			else {
				setUserOk = false;
				this.advertiserType.statusError();
			}
			
			
			// The format checks run only when every required field has a value, so their dialog
			// never stacks on top of field errors.
			if (setUserOk) {
				setUserOk = validateData();
			}

			return setUserOk;
		}
		
		/**
		 * Recoger y compobar los datos anteriormetne introducidos por el usuario
		 */
		public boolean setInfoUserUpdate(){
			// Only the advertiser controls are required here, because the account fields are
			// hidden for a known user.
			boolean setUserOk = true;
			
			if (this.advertiserPhone.itContainsValue())
				this.advertiserPhone.statusOk();
			else {
				setUserOk = false;
				this.advertiserPhone.statusError();
			}
			
			if (this.advertiserType.itContainsValue())
				this.advertiserType.statusOk();
			else {
				setUserOk = false;
				this.advertiserType.statusError();
			}
			
			if (this.advertiserName.itContainsValue())
				this.advertiserName.statusOk();
			else {
				setUserOk = false;
				this.advertiserName.statusError();
			}
			
			return setUserOk;
		}

		/**
		 * Insertar usuario
		 */
		public void userInsert(){
			Track.sendTrackerClick(getContext(), "1-PTA_ConnectFc");
			AddUserPTA call = new AddUserPTA(getContext(), this.name.getSelectedValue(), this.password.getSelectedValue(), 
					this.email.getSelectedValue(), this.advertiserPhone.getSelectedValue(), Integer.parseInt(this.advertiserType.getSelectedValue()));
			// The cast throws ClassCastException unless this view lives in a PTA context, and that
			// PTA receives the call's response.
			call.delegate = (PTA)getContext();
			call.Start();
		}
		/**
		 * Actualizar datos usuario
		 */
		public void userUpdate(){
			// The same numeric spinner and PTA context rules as userInsert apply.
			UserUpdate call = new UserUpdate(getContext(), this.advertiserPhone.getSelectedValue(), Integer.parseInt(this.advertiserType.getSelectedValue()), 
					this.advertiserName.getSelectedValue());
			call.delegate = (PTA)getContext();
			call.Start();
		}
		/**
		 * Generar layout
		 * @param context context de la instancia de applicacion
		 */
		private void createLayout(Context context) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// attachToRoot true adds the layout's children to this view, which lets the
			// findViewById calls below resolve.
			inflater.inflate(R.layout.pta_user_register, this, true);
			
			this.name = (ControlEditText)findViewById(R.id.pta_user_name);
			this.name.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserName"), false);
			
			this.email = (ControlEditText)findViewById(R.id.pta_user_email);
			this.email.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserMail"), false);
			
			this.repeatEmail = (ControlEditText)findViewById(R.id.pta_user_repeate_mail);
			this.repeatEmail.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserRepeatMail"), false);
			
			this.password = (ControlEditText)findViewById(R.id.pta_user_pasword);
			this.password.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserPassword"), false);
			
			this.advertiserPhone = (ControlEditText)findViewById(R.id.pta_advertiser_phone);
			this.advertiserPhone.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("Phone"), false);
			
			this.advertiserType = (ControlSpinner)findViewById(R.id.pta_advertiser_type);
			this.advertiserType.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("AdvertiserType"), false);
			info = (TextViewCustom)findViewById(R.id.pta_advertiser_info);
			
			advertiserName = (ControlEditText)findViewById(R.id.pta_advertiser_name);
			// advertiserName uses the "UserName" settings and is then prefilled with the stored
			// name.
			advertiserName.initializeValues(ParametersPTAShared.getInstance().GetDataContactPTA("UserName"), false);
			advertiserName.loadDataEdit(UserGuestConstant.getName());
			
			// Sets the initial visibility at construction. Call it again after the stored user or
			// phone changes.
			showUserRegisterFields();

		}
		
}
