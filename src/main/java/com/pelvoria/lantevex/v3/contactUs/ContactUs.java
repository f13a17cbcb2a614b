/*
 * Runs the contact form screen. onCreate inflates the layout and CreateElements finds the name,
 * phone, mail and comment fields and hands them to the send button. The legal-conditions checkbox
 * reports back through clickCheckLegalConditions. Each field hides the keyboard when it loses
 * focus, and a text watcher caps the comment at 150 characters while updating a counter. onDestroy
 * releases the views, destroys the send button and detaches the checkbox delegate before the
 * superclass teardown.
 */
package com.pelvoria.lantevex.v3.contactUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendContactUs;
import com.pelvoria.lantevex.v3.commoncomponents.AcceptLegalConditions;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

public class ContactUs extends Menu_Activity implements AcceptLegalConditions.AcceptLegalConditionsDelegate 
{

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.contact_us);
		// Must follow setContentView, since CreateElements looks views up by id. The three clears
		// below then run on the fields it found and leave the comment as the layout sets it.
		CreateElements();

		//Inicialización
		_txtName.setText("");
		_txtMail.setText("");
		_txtPhone.setText("");

		//Send tracker
		Track.SendTracker(this,"28-ContactUs");
	}
	@Override
	public void onDestroy()
	{
		_txtName = null;
		_txtPhone = null;
		_txtMail = null;
		_txtComment = null;

		// destroy() runs while the reference is still set; nulling first would leave no way to
		// call it.
		_sendContactUs.destroy();
		_sendContactUs = null;

		// Cleared before dropping the checkbox so it no longer references this activity.
		_chkAcceptLegalConditions.delegate = null;
		_chkAcceptLegalConditions = null;

		_txtContadorPalabras = null;

		super.onDestroy();	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//Se crea la actionbar
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(R.string.ContactUsTitle);

		return true;
	}

	/************************************************
	 * Name: onOptionsItemSelected
	 * Parameters: MenuItem item 
	 * Return: boolean
	 * Description: Evento click de las acciones del actionbar
	 ************************************************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{  
		case android.R.id.home:
			//Se cierra la pantalla y se vuelve a la anterior
			this.finish();
			break;
		}
		// Returns true for every item, even those the switch does not handle.
		return true;
	}

	//Crea todos los elementos de la pantalla
	private void CreateElements()
	{
		//Se crean los botones de la pantalla
		CrearBotonesPantalla();

		//Boton contactar
		_sendContactUs = (BtnSendContactUs)findViewById(R.id.ContactUsBtnSendContact);
		
		//Nombre
		_txtName = (EditText)findViewById(R.id.ContactUsName);
		// CloseKeyboard compares these tags to decide which field's window token to use.
		_txtName.setTag("Nombre");
		//Telefono
		_txtPhone = (EditText)findViewById(R.id.ContactUsPhone);
		_txtPhone.setTag("Telefono");
		//Mail
		_txtMail = (EditText)findViewById(R.id.ContactUsMail);
		_txtMail.setTag("Mail");
		//Comentario
		_txtComment = (EditText)findViewById(R.id.ContactUsComment);
		_txtComment.setTag("Comentario");
		_txtContadorPalabras = (TextView)findViewById(R.id.ContactUsCountLetters);
		
		// Each listener passes its own field, whose tag always matches one CloseKeyboard branch.
		_txtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					CloseKeyboard(_txtName);
				}
			}
		});
		
		_txtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					CloseKeyboard(_txtPhone);
				}
			}
		});
		
		_txtMail.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					CloseKeyboard(_txtMail);
				}
			}
		});
		
		_txtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					CloseKeyboard(_txtComment);
				}
			}
		});
		
		_txtComment.addTextChangedListener(new TextWatcher() {
			
			// Last comment text of at most 150 characters, saved before each change and restored
			// when a change goes over the limit. It is null until the first change.
			String _texto;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				// Typing a 151st character: beforeTextChanged saw 150 and saved them, so this
				// branch restores those 150 and puts the cursor at start. start is an offset in
				// the old text, so it stays within it. That setText re-enters the watcher:
				// beforeTextChanged now sees 151 and shows the dialog, and this method sees 150
				// and updates the counter.
				if(s.length() > 150)
				{
					_txtComment.setText(_texto);
					_txtComment.setSelection(start);
				}
				else
				{
					_txtContadorPalabras.setText("Total carácteres: " + s.length() + "/150carácteres");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
				// Over 150 characters the dialog is shown and _texto is not overwritten, so it
				// keeps the last text within the limit.
				if(s.length() > 150)
				{
					dialog.EstablecerTetxoDialog((getString(R.string.ConstactMaxLenComment)));				
					dialog.show();
				}
				else
				{
					_texto = s.toString();
				}
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			}
		});

		// Passes the four fields to the send button only after they are found and tagged above.
		_sendContactUs.FillDataContact(_txtName,_txtPhone,_txtMail,_txtComment);

		// With null, CloseKeyboard hides the keyboard from all four fields and sets the window to
		// keep it hidden when it gains focus.
		CloseKeyboard(null);
	}

	//Se crean los botones de la primera vista
	private void CrearBotonesPantalla()
	{
		// Registers this activity as delegate so clickCheckLegalConditions receives each checkbox
		// change.
		_chkAcceptLegalConditions = (AcceptLegalConditions)findViewById(R.id.ContactUsAcceptLegalConditions);
		_chkAcceptLegalConditions.delegate = this;
	}

	// Oculta el teclado
	public void CloseKeyboard(EditText editText){
		// Given a field, only the branch whose tag matches runs; a tag matching none of the four
		// strings hides nothing.
		InputMethodManager IMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (editText == null){
			IMM.hideSoftInputFromWindow(_txtMail.getWindowToken(), 0);
			IMM.hideSoftInputFromWindow(_txtPhone.getWindowToken(), 0);
			IMM.hideSoftInputFromWindow(_txtName.getWindowToken(), 0);
			IMM.hideSoftInputFromWindow(_txtComment.getWindowToken(), 0);
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}else{
			if (editText.getTag().equals("Nombre")){
				IMM.hideSoftInputFromWindow(_txtName.getWindowToken(), 0);
			}else{
				if (editText.getTag().equals("Telefono")){
					IMM.hideSoftInputFromWindow(_txtPhone.getWindowToken(), 0);
				}else{
					if (editText.getTag().equals("Mail")){
						IMM.hideSoftInputFromWindow(_txtMail.getWindowToken(), 0);
					}else{
						if (editText.getTag().equals("Comentario")){
							IMM.hideSoftInputFromWindow(_txtComment.getWindowToken(), 0);
						}
					}
				}
			}
		}
	}

	//********************************************************************************
	//DELEGADOS
	
	@Override
	public void clickCheckLegalConditions(boolean value) {
		
		// Keeps only the latest checkbox state; the field starts false until the first click.
		_auxAvisoLegal = value;
	}
	
	//********************************************************************************

	//Contacto salvado
	public boolean _auxSaveContact = false;

	//Comentario salvado
	public boolean _auxSaveComment = false;

	//Aviso legal aceptado
	public boolean _auxAvisoLegal = false;

	//Nombre
	private EditText _txtName;

	//Telefono
	private EditText _txtPhone;

	//Mail
	private EditText _txtMail;

	//Comentario
	private EditText _txtComment;

	//Boton enviar datos
	private BtnSendContactUs _sendContactUs;

	//Boton para aceptar el aviso legal
	private AcceptLegalConditions _chkAcceptLegalConditions;

	//Texto que indicara las letras que se pueden escribir en el comentario
	private TextView _txtContadorPalabras;
}
