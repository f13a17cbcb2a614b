/*
 * A compound Android form view that collects a property address (country, zip code, street type,
 * street and number), can prefill it from a GPS-derived Address, and checks it through a
 * LocationVerify web call. Child buttons, field controls, the verify call and the locations list
 * dialog all report back through the delegate methods implemented here. Any edit or spinner
 * selection clears the verified location and coordinates and shows the verify button again. A
 * successful check fills lat, lng or location plus a description, which setInfoPropertyInsert
 * copies into the PTAShared singleton and fillDataPreview writes into a Property. Field state can
 * also go to a Bundle or to a shared-preferences draft.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGetLocationFromGPS;
import com.pelvoria.lantevex.v3.buttons.BtnVerifyLocation;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.LocationVerify;
import com.pelvoria.lantevex.v3.ws.objects.ObjCheckLocation;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * One instance serves as the delegate for six interfaces, so every callback below mutates the same
 * verification fields.
 */
public class PtaLocation extends LinearLayout implements
		BtnGetLocationFromGPS.BtnGetLocationFromGPSDelegate, BtnVerifyLocation.BtnVerifyLocationDelegate,
		LocationVerify.LocationVerifyCallDelegate, ListVerifyLocations.ListVerifyLocationsDelegate,
		ControlSpinner.ControlSpinnerDelegate, ControlEditText.ControlEditTextDelegate {
	/**
	 * Empty string, not null, means "not verified or cleared"; setInfoPropertyInsert relies on
	 * equals("") to skip these.
	 */
	String location = "";
	String lat = "";
	String lng = "";
	/**
	 * Set only by loadDataEdit, LocationVerifyOk or localtionSelected, and fillDataPreview
	 * dereferences it, so one of those must have run before a preview.
	 */
	String locationSelectedDescriptionVerify;
	Boolean locationIsVerify = false;
	private Spinner spinner;
	private BtnVerifyLocation btnVerifyLocation;
	private TextViewCustom locationSelectedVerify;
	/**
	 * VARIABLES DE LOS CAMPOS
	 */
	private ControlSpinner country, streetType;
	private ControlEditText zipCode, street, number;

	/**
	 * Both constructors inflate and wire the same layout, so XML and code creation behave alike.
	 */
	public PtaLocation(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout(context);
	}

	public PtaLocation(Context context) {
		super(context);
		createLayout(context);
	}

	/**
	 * Each control is released once and then nulled. saveState, saveDraft and the other field
	 * methods dereference these fields directly, so they must not run after this.
	 */
	public void onDestroy() {
		if (country != null)
			country.onDestroy();
		country = null;
		if (zipCode != null)
			zipCode.onDestroy();
		zipCode = null;
		if (streetType != null)
			streetType.onDestroy();
		streetType = null;
		if (street != null)
			street.onDestroy();
		street = null;
		if (number != null)
			number.onDestroy();
		number = null;
		if (spinner != null)
			spinner.stopSpinner();
		spinner = null;
		locationSelectedVerify = null;
	}

	public boolean isLocationVerify() {
		return this.locationIsVerify;
	}

	public void saveState(Bundle savedInstanceState) {
		this.country.saveState(savedInstanceState);
		this.zipCode.saveState(savedInstanceState);
		this.streetType.saveState(savedInstanceState);
		this.street.saveState(savedInstanceState);
		this.number.saveState(savedInstanceState);
	}

	public void recoveryState(Bundle savedInstanceState) {

		this.country.recoveryState(savedInstanceState);
		this.zipCode.recoveryState(savedInstanceState);
		this.streetType.recoveryState(savedInstanceState);
		this.street.recoveryState(savedInstanceState);
		this.number.recoveryState(savedInstanceState);

	}

	/**
	 * GUARDAR BORRADOR
	 */
	public void saveDraft() {
		/**
		 * Creamos la instancia de las preferencias compartidas
		 */
		SharedPreferences settings = getContext().getSharedPreferences(
				"pta_shared_preferences", Context.MODE_PRIVATE);

		/*
		 * Guardamos los valores de los controles que se muestran
		 */
		if (this.country.isShown())
			this.country.saveDraft(settings);

		// Only visible controls are drafted. Country is set GONE in createLayout, so it is skipped
		// unless made visible elsewhere.
		if (this.zipCode.isShown())
			this.zipCode.saveDraft(settings);

		if (this.streetType.isShown())
			this.streetType.saveDraft(settings);

		if (this.street.isShown())
			this.street.saveDraft(settings);

		if (this.number.isShown())
			this.number.saveDraft(settings);
	}

	public void loadDraft() {
		/**
		 * Creamos la instancia de las preferencias compartidas
		 */
		SharedPreferences settings = getContext().getSharedPreferences(
				"pta_shared_preferences", Context.MODE_PRIVATE);
		// Unlike saveDraft, every control is restored whether or not it is shown.
		if (settings != null) {
			this.country.loadDraft(settings);
			this.zipCode.loadDraft(settings);
			this.streetType.loadDraft(settings);
			this.street.loadDraft(settings);
			this.number.loadDraft(settings);
		}
	}

	/**
	 * Numeric ids are turned into strings because the controls hold their selected values as text.
	 * The address is then marked verified without a service call; location keeps whatever value it
	 * held.
	 */
	public void loadDataEdit(ObjProperty property) {
		country.loadDataEdit(String.valueOf(property.getCountryId()));
		zipCode.loadDataEdit(property.getZipcode());
		streetType.loadDataEdit(String.valueOf(property.getStreetTypeId()));
		street.loadDataEdit(property.getStreet());
		number.loadDataEdit(property.getNumber());
		/*
		 * en el caso de edicion la localizacion ya esta verificada pero no
		 * existe la descripcion para mostrar a que localizacion pertenece
		 * estableceremos directamente esta locazalizacion
		 */

		lat = property.getLat();
		lng = property.getLng();

		locationSelectedDescriptionVerify = property.getLocationDescription();
		locationIsVerify = true;
	}

	// datos para insertar
	public boolean setInfoPropertyInsert() {
		// True while every field has a value. Each field is checked independently, so all empty
		// fields get statusError in one pass instead of stopping at the first.
		boolean errors = true;

		if (country.itContainsValue()) {
			country.statusOk();
			// Spinner values are numeric ids such as "724"; Integer.parseInt throws
			// NumberFormatException on anything else.
			PTAShared.getInstance().setCountryId(
					Integer.parseInt(country.getSelectedValue()));

		} else {
			country.statusError();
			errors = false;
		}

		if (zipCode.itContainsValue()) {
			zipCode.statusOk();
			PTAShared.getInstance().setZipcode(zipCode.getSelectedValue());

		} else {
			zipCode.statusError();
			errors = false;
		}

		if (streetType.itContainsValue()) {
			streetType.statusOk();
			PTAShared.getInstance().setStreetTypeId(
					Integer.parseInt(streetType.getSelectedValue()));

		} else {
			streetType.statusError();
			errors = false;
		}

		if (street.itContainsValue()) {
			street.statusOk();
			PTAShared.getInstance().setStreet(street.getSelectedValue());

		} else {
			street.statusError();
			errors = false;
		}

		if (number.itContainsValue()) {
			number.statusOk();
			PTAShared.getInstance().setNumber(number.getSelectedValue());

		} else {
			number.statusError();
			errors = false;
		}
		// Only non-empty verification results are written, so an empty lat, lng or location leaves
		// the previous PTAShared value in place.
		if (!location.equals("")) {
			PTAShared.getInstance().setLocation(location);
		}
		if (!lng.equals("")) {
			PTAShared.getInstance().setLng(lng);
		}
		if (!lat.equals("")) {
			PTAShared.getInstance().setLat(lat);
		}

		return errors;
	}

	/**
	 * Same validation as setInfoPropertyInsert, but values go to the preview Property. Street type
	 * is only validated, and street and number still go to PTAShared.
	 */
	public boolean fillDataPreview(Property adv) {
		boolean errors = true;

		if (country.itContainsValue()) {
			country.statusOk();
			adv.setLocationLevel1("");

		} else {
			country.statusError();
			errors = false;
		}

		if (zipCode.itContainsValue()) {
			zipCode.statusOk();
			adv.setZipCode(zipCode.getSelectedValue());

		} else {
			zipCode.statusError();
			errors = false;
		}

		if (streetType.itContainsValue()) {
			streetType.statusOk();

		} else {
			streetType.statusError();
			errors = false;
		}

		if (street.itContainsValue()) {
			street.statusOk();
			PTAShared.getInstance().setStreet(street.getSelectedValue());

		} else {
			street.statusError();
			errors = false;
		}

		if (number.itContainsValue()) {
			number.statusOk();
			PTAShared.getInstance().setNumber(number.getSelectedValue());

		} else {
			number.statusError();
			errors = false;
		}
		// Example: title "Piso" and description "Calle Mayor, Madrid" gives "Piso en Calle Mayor,
		// Madrid". If the description already contains the title, the title is replaced by the
		// description alone.
		if (!locationSelectedDescriptionVerify.contains(adv
				.getTitleDescription()))
			adv.setTitleDescription(adv.getTitleDescription() + " en "
					+ locationSelectedDescriptionVerify);
		else
			adv.setTitleDescription(locationSelectedDescriptionVerify);
		// X carries longitude and Y latitude.
		adv.setX(lng);
		adv.setY(lat);

		return errors;

	}

	/*
	 * CREAMOS EL LAYOUT Y CREAMOS TODOS LOS DELEGADOS DE LOS BOTONES Y
	 * SPINNERS, TAMBIEN PONEMOS LOS VALORES DE LA API A LOS CONTROLES
	 */
	private void createLayout(Context context) {
		// PTA parameters are loaded on demand here, because every control below is initialised
		// from GetLocationPTA.
		if (ParametersPTAShared.getInstance().getParameters()
				.getLocations() == null)
			Utilities.FillParametersPTA(getContext());

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view lets the following findViewById calls find the inflated children.
		inflater.inflate(R.layout.pta_location, this, true);

		BtnGetLocationFromGPS btn = (BtnGetLocationFromGPS) findViewById(R.id.pta_adv_gpslocation);
		btn.delegate = this;
		btnVerifyLocation = (BtnVerifyLocation) findViewById(R.id.pta_adv_verifylocation);
		btnVerifyLocation.delegate = this;

		country = ((ControlSpinner) findViewById(R.id.pta_adv_country));
		country.initializeValues(ParametersPTAShared.getInstance()
				.GetLocationPTA("Country"), false);
		// Country stays hidden, so address entry relies on its initialised or GPS-set value.
		country.setVisibility(GONE);
		country.delegate = this;

		zipCode = ((ControlEditText) findViewById(R.id.pta_adv_cp));
		zipCode.initializeValues(ParametersPTAShared.getInstance()
				.GetLocationPTA("CP"), false);
		zipCode.delegate = this;

		streetType = ((ControlSpinner) findViewById(R.id.pta_adv_streettye));
		streetType.initializeValues(ParametersPTAShared.getInstance()
				.GetLocationPTA("StreetType"), false);
		streetType.delegate = this;

		street = ((ControlEditText) findViewById(R.id.pta_adv_street));
		street.initializeValues(ParametersPTAShared.getInstance()
				.GetLocationPTA("Street"), false);
		street.delegate = this;
		number = ((ControlEditText) findViewById(R.id.pta_adv_number));
		number.initializeValues(ParametersPTAShared.getInstance()
				.GetLocationPTA("Number"), false);
		number.delegate = this;
		locationSelectedVerify = (TextViewCustom) findViewById(R.id.pta_adv_location_verify);

	}

	@Override
	public void executeActionBtnGetLocationFromGPSDelegate(Address address) {
		String selectedValueCountry = "";
		if (address != null) {
			/*
			 * PONEMOS EL SPINER AL VALOR ENCONTRADO POR GPS
			 */
			if (address.getCountryName() != null
					&& !address.getCountryName().equals("")) {
				// ISO alpha-2 codes map to ISO 3166 numeric ids (ES 724, PT 620, AD 20, FR 250).
				// Any other code leaves selectedValueCountry empty, so the spinner is not changed.
				if (address.getCountryCode().equals("ES"))
					selectedValueCountry = "724";
				else if (address.getCountryCode().equals("PT"))
					selectedValueCountry = "620";
				else if (address.getCountryCode().equals("AD"))
					selectedValueCountry = "20";
				else if (address.getCountryCode().equals("FR"))
					selectedValueCountry = "250";

				if (!selectedValueCountry.equals("")) {
					country.initializeValue(selectedValueCountry);
				}
			}

			// Each address part is applied only when non-empty, so missing geocoder fields keep
			// what the user typed. Both the displayed text and the selected value are set.
			if (address.getPostalCode() != null
					&& !address.getPostalCode().equals("")) {
				zipCode.setText(address.getPostalCode());
				zipCode.setSelectedValue(address.getPostalCode());
			}
			if (address.getThoroughfare() != null
					&& !address.getThoroughfare().equals("")) {
				street.setText(address.getThoroughfare());
				street.setSelectedValue(address.getThoroughfare());
			}
			if (address.getSubThoroughfare() != null
					&& !address.getSubThoroughfare().equals("")) {
				number.setText(address.getSubThoroughfare());
				number.setSelectedValue(address.getSubThoroughfare());
			}

			// activamos el boton de verificar localización
			btnVerifyLocation.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void executeBtnVerifyLocation() {
		// Validation also stores the field values in PTAShared. The web call starts only when
		// every field has a value; otherwise only a tracking event is sent.
		if (setInfoPropertyInsert()) {

			LocationVerify locationVerifyCall = new LocationVerify(getContext());

			locationVerifyCall.delegate = this;
			locationVerifyCall.Start();
		} else {

			Track.sendTrackerClick(this.getContext(), "1-PTA_LocationFieldErr");
		}
	}

	@Override
	public void BeforeLocationVerify() {
		// A new spinner is created for each verification and stopped in LocationVerifyOk or
		// LocationVerifyError.
		spinner = new Spinner(getContext());
		spinner.showSpinner();

	}

	/**
	 * Progress callback intentionally does nothing.
	 */
	@Override
	public void LocationVerifing() {

	}

	@Override
	public void LocationVerifyOk(ObjCheckLocation objVerify) {
		if (spinner != null)
			spinner.stopSpinner();
		// A non-empty error message takes precedence over the locationOk flag and leaves the
		// address unverified.
		if (objVerify.getError() != null && !objVerify.getError().equals("")) {
			Track.sendTrackerClick(this.getContext(), "1-PTA_LocationKO");

			Dialog createDialog = new Dialog(getContext());
			createDialog.establecerTetxoDialog(objVerify.getError());
			createDialog.show();
		} else {

			if (objVerify.isLocationOk()) {
				Track.sendTrackerClick(this.getContext(), "1-PTA_LocationOK");
				// Coordinates are used when lat is present and not "0". Otherwise the returned
				// location id is kept instead; for example, lat "0" takes the else branch.
				if (objVerify.getLat() != null && !objVerify.getLat().equals("")
						&& !objVerify.getLat().equals("0")) {
					lat = objVerify.getLat();
					lng = objVerify.getLng();
					locationSelectedDescriptionVerify = objVerify
							.getLocationDescription();
				} else {
					location = objVerify.getLocations();
					locationSelectedDescriptionVerify = objVerify
							.getLocationDescription();
				}
				btnVerifyLocation.setVisibility(View.GONE);
				locationIsVerify = true;

			} else {
				// An ambiguous address opens a list of candidates; the user's choice returns
				// through localtionSelected.
				ControlDialog.createDialogVerifyLocationsList(getContext(),
						objVerify.getLocations(),
						objVerify.getLocationDescription(), this).show();
			}
		}

	}

	/**
	 * Transport failure: tracked like a rejected location, the spinner is stopped and a generic
	 * message is shown.
	 */
	@Override
	public void LocationVerifyError() {
		Track.sendTrackerClick(this.getContext(), "1-PTA_LocationKO");
		if (spinner != null)
			spinner.stopSpinner();
		Dialog createDialog = new Dialog(getContext());
		createDialog.establecerTetxoDialog(getContext().getString(
				R.string.PtaBtnVerifyLocationERROR));
		createDialog.show();
	}

	@Override
	public void localtionSelected(String location, String description,
			String fullDescription) {
		// A list choice stores a location id, not coordinates; lat and lng keep their current
		// values.
		this.location = location;

		locationSelectedVerify.setVisibility(View.VISIBLE);
		locationSelectedVerify.setText(description);

		locationSelectedDescriptionVerify = fullDescription;
		btnVerifyLocation.setVisibility(View.GONE);
		locationIsVerify = true;
	}

	@Override
	public void changingText(String id, CharSequence s) {

		// Any text change invalidates a previous verification, so the user must verify again.
		location = "";
		lat = "";
		lng = "";

		locationSelectedVerify.setVisibility(View.GONE);
		locationSelectedVerify.setText("");
		btnVerifyLocation.setVisibility(View.VISIBLE);
		locationIsVerify = false;

	}

	/**
	 * Focus callbacks are required by the interface but need no action here.
	 */
	@Override
	public void lostFocus(String id) {

	}

	/**
	 * Focus gain needs no action here.
	 */
	@Override
	public void getFocus(String id) {
	}

	@Override
	public void selectedItem(String id, String value) {


		// A spinner change invalidates verification exactly like a text change.
		location = "";
		lat = "";
		lng = "";
		locationSelectedVerify.setVisibility(View.GONE);
		locationSelectedVerify.setText("");
		btnVerifyLocation.setVisibility(View.VISIBLE);
		locationIsVerify = false;
		// Country value "20" (mapped from AD above) switches the zip code to free text; any other
		// country forces numeric input. Selections on other spinners leave the input type
		// untouched.
		if (id.equals("Country") && value.equals("20")) {
			zipCode.setInputType(InputType.TYPE_CLASS_TEXT);
		} else if (id.equals("Country") && !value.equals("20")) {
			zipCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

	}
}
