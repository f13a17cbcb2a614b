/*
 * A report-ad-error button. fillDataContact hands it the reason Spinner, the contact EditTexts and
 * a table keyed by the reason items. executeAction validates them and then sends a ReportAdError
 * call with this button as its delegate. The callbacks show a progress spinner, then either save
 * the form and show a dialog whose OK finishes the activity, or show the error. destroy drops the
 * widget references, so it must come after their last use.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.ReportAdError;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.Hashtable;

public class BtnSendContactModeration extends BtnCustomBase implements
		Dialog.DialogDelegate, ReportAdError.ReportAdErrorDelegate {
	private Spinner reason;
	private EditText name;
	private EditText phone;
	private EditText mail;
	private EditText comment;
	private com.pelvoria.lantevex.v5.progressBar.Spinner spinner;
	private String advId;
	private String transactionTypeId;
	private String periodicityId;
	public BtnSendContactModerationDelegate delegate;
	private Hashtable<String, String> reasonValues;

	public BtnSendContactModeration(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public BtnSendContactModeration(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * @TODO: Hay que separar la parte visual y de comunicación, lo que conlleva
	 * el pasar todos los windgets al interior del control
	 */
	public void fillDataContact(String advId, String transactionTypeId,
			String periodicityId, Spinner reason, EditText name, EditText phone,
			EditText mail, EditText comment,
			Hashtable<String, String> reasonValues) {
		this.advId = advId;
		this.reason = reason;
		this.name = name;
		this.phone = phone;
		this.mail = mail;
		this.comment = comment;
		this.transactionTypeId = transactionTypeId;
		this.periodicityId = periodicityId;
		this.reasonValues = reasonValues;
	}
	
	@Override
	public void destroy(){
		reason = null;
		name = null;
		phone = null;
		mail = null;
		comment = null;
		super.destroy();
	}

	/**
	 * Asks the delegate's saveDataContact up to three times, once per write. With no delegate
	 * nothing reaches the contact-data file and GuardarContacto is false. commit() writes
	 * synchronously.
	 */
	public void saveDataContact() {
		String name = this.name.getText().toString();
		String mail = this.mail.getText().toString();
		String phone = this.phone.getText().toString();
		String comment = this.comment.getText().toString();

		// Moderation reports use their own file, separate from the files the contact button
		// chooses by type.
		String KeySharedPreferences = "CONTACT_SHAREDPREFERENCES_MODERATION";
		SharedPreferences settings = getContext().getSharedPreferences(
				"CONTACT_SHAREDPREFERENCES_CONTACTDATA", 0);

		SharedPreferences.Editor editor = settings.edit();
		if (this.delegate != null && this.delegate.saveDataContact()) {
			editor.putString("Nombre", name);
			editor.putString("Telefono", phone);
			editor.putString("Mail", mail);
			editor.commit();
		}

		settings = this.getContext().getSharedPreferences(
				KeySharedPreferences, 0);

		editor = settings.edit();

		if (this.delegate != null && this.delegate.saveDataContact())
			editor.putString("Comentario", comment);

		editor.putBoolean("GuardarContacto", (delegate != null
				&& this.delegate.saveDataContact() ? true : false));
		editor.commit();
	}

	/**
	 * Checks stop at the first failure, and no tracking event is sent here. The name is required,
	 * and either a phone or a mail is enough; each is format-checked only when present.
	 */
	private boolean validateData() {
		Dialog d = new Dialog(getContext());
		boolean valid = true;

		if (name.getText().toString().equals("")) {
			valid = false;
			d.establecerTetxoDialog(getContext().getString(R.string.ContactValidateContact));
			d.show();
		} else if (phone.getText().toString().equals("")
				&& mail.getText().toString().equals("")) {
			valid = false;
			d.establecerTetxoDialog(getContext().getString(R.string.ContactValidateContact));
			d.show();
		} else if (!phone.getText().toString().equals("")
				&& !phone
						.getText()
						.toString()
						.matches(
								"^([9678][0-9]{8})$|^[+]([1-9]{1}[0-9]{8,15})$|^([0]{1}[0-9]{8,15})$")) {
			valid = false;
			d.establecerTetxoDialog(getContext().getString(R.string.ContactValidatePhone));
			d.show();
		} else if (!mail.getText().toString().equals("")
				&& !mail.getText()
						.toString()
						.matches(
								"[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?")) {
			valid = false;
			d.establecerTetxoDialog(getContext().getString(R.string.ContactValidateMail));
			d.show();
		} else if (this.reason.getSelectedItemPosition() == 0) {
			valid = false;
			d.establecerTetxoDialog(getContext().getString(R.string.ContactModerationSelectErrorType));
			d.show();
		} else if (this.delegate != null
				&& !this.delegate.isLegalCondictionAccepted()) {
			valid = false;
			d.establecerTetxoDialog(getContext().getString(R.string.LegalConditionAccepted));
			d.show();
		}

		return valid;

	}

	private void sendContactUs() {
		// The selected spinner item is the key into reasonValues, so the items must match the
		// table's keys; the mapped value is what gets sent.
		ReportAdError sendContactModerationCall = new ReportAdError(
				this.getContext(), this.advId, this.reasonValues.get(this.reason.getSelectedItem()), this.transactionTypeId,
				this.periodicityId, name.getText().toString(), mail.getText()
						.toString(), phone.getText().toString(), comment
						.getText().toString(), "0");
		sendContactModerationCall.delegate = this;
		sendContactModerationCall.Start();
	}

	@Override
	public void executeAction(View v) {
		if (validateData())
			sendContactUs();
	}

	/**
	 * Only the success dialog sets this button as its delegate, so the activity finishes once the
	 * user acknowledges a sent report.
	 */
	@Override
	public void DialogOk() {
		((Activity) getContext()).finish();
	}

	@Override
	public void BeforeReportAdError() {
		// Created here and stopped by both result callbacks, which rely on it existing.
		this.spinner = new com.pelvoria.lantevex.v5.progressBar.Spinner(
				this.getContext());
		this.spinner.showSpinner();
	}

	@Override
	public void SendingReportAdError() {
	}

	@Override
	public void ReportAdErrorOK() {

		Track.sendTracker(getContext(),
				"report_an_announcer_confirmation");

		// Tracking runs first; saving and the dialog are skipped when the activity is finishing or
		// destroyed.
		if (((Activity) getContext()).isFinishing() || !Utilities.ActivityIsNotDestroyed(getContext())) {
			return;
		}

		saveDataContact();
		spinner.stopSpinner();
		Dialog d = new Dialog(getContext());
		d.delegate = this;
		d.setMessage(getContext().getString(R.string.ContactModerationSendMessageOK));
		d.show();
	}

	@Override
	public void ReportAdErrorError(String error) {
		Track.sendTracker(getContext(),
				"report_an_announcer_error");

		if (((Activity) getContext()).isFinishing() || !Utilities.ActivityIsNotDestroyed(getContext())) {
			return;
		}

		this.spinner.stopSpinner();
		Dialog d = new Dialog(getContext());
		d.setTitle(getContext().getString(R.string.ContactModerationSendTitle));
		d.setMessage(error);
		d.show();
	}

	/**
	 * saveDataContact is queried at each save step; isLegalCondictionAccepted is checked last in
	 * validation, and only when a delegate exists.
	 */
	public interface BtnSendContactModerationDelegate {
		boolean saveDataContact();

		boolean isLegalCondictionAccepted();
	}
}
