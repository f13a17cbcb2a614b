/*
 * Shows a registration dialog with name, mail, password, repeat and phone fields, a
 * legal-conditions check and an advertiser-type spinner. The dialog acts as delegate for both the
 * legal-conditions checkbox and the BtnAddUser button. The button receives the text fields, asks
 * the dialog whether the conditions are accepted and which advertiser type is chosen, and reports
 * success through AddUserOk. The spinner's adapter shares _selectedAdvertiserType with
 * GetAdvertiserTypeValue, so no type counts as chosen until the drop-down list has been opened.
 * Cancelling through the negative button or the back key also closes some host activities.
 */
package com.pelvoria.lantevex.v3.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnAddUser;
import com.pelvoria.lantevex.v3.commoncomponents.AcceptLegalConditions;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.management_area.ListUserProperties;
import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Menu_Appirate;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.ws.objects.Value;

import java.util.ArrayList;

public class AddUser extends DialogFragment implements AcceptLegalConditions.AcceptLegalConditionsDelegate, BtnAddUser.BtnAddUserDelegate
{
	private EditText _txtName;
	private EditText _txtMail;
	private EditText _txtPassword;
	private EditText _txtPhone;
	private EditText _txtRepeat;
	private Spinner _spinnerAdvertiserType;
	private ArrayList<Value> _valuesAdvertiserType;
	/**
	 * Becomes true the first time the drop-down list builds its first row, and is never set back
	 * to false; both the adapter and GetAdvertiserTypeValue branch on it.
	 */
	private Boolean _selectedAdvertiserType = false;

	/**
	 * Starts as accepted until the checkbox reports otherwise through clickCheckLegalConditions.
	 */
	public boolean _auxAvisoLegal = true;

	public AddUser()
	{
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Track.SendTracker(getActivity(), "25-AddUser");
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.add_user, null);
		alertDialogBuilder.setView(view);
		alertDialogBuilder.setTitle(R.string.AddUserTitle);
		alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				AddUserCancel();
			}
		});

		CreateElements(view);

		return alertDialogBuilder.create();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// catch back key
		this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					dismiss();
					AddUserCancel();
					return true;
				}
				return false;
			}
		});
	}

	private void CreateElements(View view)
	{
		CrearBotonesPantalla(view);
		BtnAddUser _sendAddUser = (BtnAddUser) view.findViewById(R.id.AddUserBtnAddUser);
		_sendAddUser.delegate = this;

		_txtName = (EditText) view.findViewById(R.id.AddUserName);
		// Each tag is the key CloseKeyboard matches on to choose which field's window token to
		// use, so a tag changed here must be changed there too, including the spelling Phome.
		_txtName.setTag("Nombre");
		_txtMail = (EditText) view.findViewById(R.id.AddUserMail);
		_txtMail.setTag("Mail");
		_txtPassword = (EditText) view.findViewById(R.id.AddUserPassword);
		_txtPassword.setTag("Password");
		_txtRepeat = (EditText) view.findViewById(R.id.AddUserRepeatMail);
		_txtRepeat.setTag("Repeat");
		_txtPhone = (EditText) view.findViewById(R.id.AddUserPhone);
		_txtPhone.setTag("Phome");
		_spinnerAdvertiserType = (Spinner) view.findViewById(R.id.AddUserAdvertiserType);
		_spinnerAdvertiserType.setTag("AdvertiserTab");

		// Each spinner entry pairs an id string with a label. GetAdvertiserTypeValue parses the
		// id, so position 0 yields 1 and position 1 yields 3.
		_valuesAdvertiserType = new ArrayList<Value>();
		_valuesAdvertiserType.add(new Value().FillParameers("1", "Particular"));
		_valuesAdvertiserType.add(new Value().FillParameers("3", "Profesional"));

		_spinnerAdvertiserType.setAdapter(typeSpinnerAdapter);
		// Only builds for the AmazonKindle market replace the subtitle text.
		if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle)
		{
			TextViewCustom message = (TextViewCustom) view.findViewById(R.id.AddUserSubTitle);
			message.setText(getString(R.string.AddUserSubTitleKindle));
		}

		_txtName.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
					CloseKeyboard(_txtName);
			}
		});

		_txtMail.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
					CloseKeyboard(_txtMail);
			}
		});

		_txtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
					CloseKeyboard(_txtPassword);
			}
		});

		_txtRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
					CloseKeyboard(_txtRepeat);
			}
		});

		_txtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
					CloseKeyboard(_txtPhone);
			}
		});

		// The button receives the fields here so it can read their text when pressed. The keyboard
		// is then hidden and four fields are cleared, leaving the phone field as inflated.
		_sendAddUser.FillDataContact(_txtName, _txtMail, _txtPassword, _txtRepeat, _txtPhone);
		CloseKeyboard(null);
		_txtName.setText("");
		_txtMail.setText("");
		_txtPassword.setText("");
		_txtRepeat.setText("");
	}

	private void AddUserCancel()
	{
		// Finishes the host only when it is one of these three activities; any other host stays
		// open after the dialog closes.
		if (getActivity() instanceof ListUserProperties ||
				getActivity() instanceof ListMessageActivity ||
				getActivity() instanceof PTA)
			getActivity().finish();
	}

	private void CrearBotonesPantalla(View view)
	{
		// Get Check Aviso Legal
		AcceptLegalConditions _chkAcceptLegalConditions = (AcceptLegalConditions) view.findViewById(R.id.AddUserAcceptUseConditions);
		_chkAcceptLegalConditions.delegate = this;
	}

	public void CloseKeyboard(EditText text)
	{
		InputMethodManager IMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (text == null)
		{
			// With null, the keyboard is hidden for four fields (not phone) and the activity
			// window is set to keep the soft input hidden.
			IMM.hideSoftInputFromWindow(_txtMail.getWindowToken(), 0);
			IMM.hideSoftInputFromWindow(_txtPassword.getWindowToken(), 0);
			IMM.hideSoftInputFromWindow(_txtName.getWindowToken(), 0);
			IMM.hideSoftInputFromWindow(_txtRepeat.getWindowToken(), 0);
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		else
		{
			// Every field passed here must carry a tag set in CreateElements; a tag that matches
			// none of these strings hides nothing.
			if (text.getTag().equals("Nombre"))
				IMM.hideSoftInputFromWindow(_txtName.getWindowToken(), 0);
			else if (text.getTag().equals("Mail"))
				IMM.hideSoftInputFromWindow(_txtMail.getWindowToken(), 0);
			else if (text.getTag().equals("Password"))
				IMM.hideSoftInputFromWindow(_txtPassword.getWindowToken(), 0);
			else if (text.getTag().equals("Repeat"))
				IMM.hideSoftInputFromWindow(_txtRepeat.getWindowToken(), 0);
			else if (text.getTag().equals("Phome"))
				IMM.hideSoftInputFromWindow(_txtPhone.getWindowToken(), 0);
		}
	}

	@Override
	public void clickCheckLegalConditions(boolean value)
	{
		_auxAvisoLegal = value;
	}

	@Override
	public boolean IsLegalCondictionAccepted()
	{
		return _auxAvisoLegal;
	}

	@Override
	public int GetAdvertiserTypeValue()
	{
		// Returns 0 until a type has been chosen. After that the selected row's id is parsed; for
		// example, position 1 gives Integer.parseInt("3") = 3.
		return _selectedAdvertiserType ? Integer.parseInt(_valuesAdvertiserType.get(_spinnerAdvertiserType.getSelectedItemPosition()).getId()) : 0;
	}

	// //ADAPTERS

	private SpinnerAdapter typeSpinnerAdapter = new BaseAdapter()
	{
		private TextViewCustom text;
		private LayoutInflater mInflator;

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			return _valuesAdvertiserType.get(position);
		}

		@Override
		public int getCount()
		{
			return _valuesAdvertiserType.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			if (null == convertView)
			{
				// mInflator is stored here and reused by getDropDownView, which therefore depends
				// on getView having run first.
				mInflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
				text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);
			}

			// Until the user opens the list, show the hint instead of a value
			if (!_selectedAdvertiserType)
			{
				text.setTextColor(Color.parseColor("#808080"));
				text.setText(getString(R.string.AddUserAdvertiserType));
			}
			else
			{
				text.setText(_valuesAdvertiserType.get(position).getName());
			}
			return convertView;

		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			// Building the first drop-down row marks a type as chosen and refreshes the adapter,
			// so the closed spinner switches from the hint to the selected label.
			if (!_selectedAdvertiserType && position == 0)
			{
				_selectedAdvertiserType = true;
				((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();
			}
			if (null == convertView)
			{
				convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
			}

			text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);
			text.setText(_valuesAdvertiserType.get(position).getName());
			return convertView;
		}
	};

	@Override
	public void AddUserOk()
	{
		// Refreshes the menu of whichever menu-bearing activity hosts the dialog. A PTA host is
		// also told that the user has logged in, and the dialog closes in every case.
		if (getActivity() instanceof Menu_Activity)
			((Menu_Activity) getActivity()).RefreshMenu();
		else if (getActivity() instanceof Menu_ListActivity)
			((Menu_ListActivity) getActivity()).RefreshMenu();
		else if (getActivity() instanceof Menu_Appirate)
			((Menu_Appirate) getActivity()).RefreshMenu();

		if (getActivity() instanceof PTA)
			((PTA) getActivity()).UserLogged();

		dismiss();
	}

}
