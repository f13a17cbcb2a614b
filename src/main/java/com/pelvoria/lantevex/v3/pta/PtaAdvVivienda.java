/*
 * A form section, built as a LinearLayout, for the details of a home listing: surface, land,
 * rooms, bathrooms, extras and energy certificate. Each control is inflated from
 * R.layout.pta_adv_vivienda and set up from the "2_1" parameter set in ParametersPTAShared. The
 * host passes saveState/recoveryState, saveDraft/loadDraft and onDestroy through to the controls.
 * onDestroy nulls every control, so no other method may run after it. setInfoPropertyInsert checks
 * the values and writes them to the PTAShared singleton, and fillDataPreview writes them into a
 * Property; both return false when surface, rooms or a shown land field is empty. The view is also
 * the delegate of the surface and land text fields, switching them between raw digits and a
 * grouped " m2" form as focus changes.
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
import com.pelvoria.lantevex.v3.buttons.LinkLegalEnergyCertificate;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.text.DecimalFormat;
import java.util.List;

public class PtaAdvVivienda extends LinearLayout implements ControlEditText.ControlEditTextDelegate {

    /**
     * surface and land are text fields whose delegate is this view; the other four are spinners
     * and a multi-select, and none of them reports text changes here.
     */
    private ControlEditText    surface;
    private ControlEditText    land;
    private ControlSpinner bathrooms;
    private ControlSpinner rooms;
    private ControlMuntiselect extras;
    private ControlSpinner            energy;

    public PtaAdvVivienda(Context context) {
        super(context);
        createLayout(context);
    }

    public PtaAdvVivienda(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout(context);
    }

    /**
     * The null checks let a second call pass harmlessly, since every reference is already null
     * after the first.
     */
    public void onDestroy() {
        if (surface != null) surface.onDestroy();
        surface = null;

        if (land != null) land.onDestroy();

        land = null;

        if (bathrooms != null) bathrooms.onDestroy();

        bathrooms = null;

        if (rooms != null) rooms.onDestroy();

        rooms = null;

        if (extras != null) extras.onDestroy();

        extras = null;

        if (energy != null) energy.onDestroy();

        energy = null;
    }

    /**
     * Every control writes its own entries into the one Bundle; recoveryState reads them back from
     * a bundle saved this way, in the same control order.
     */
    public void saveState(Bundle outState) {
        surface.saveState(outState);
        land.saveState(outState);
        bathrooms.saveState(outState);
        rooms.saveState(outState);
        extras.saveState(outState);
        energy.saveState(outState);
    }

    public void recoveryState(Bundle savedInstanceState) {
        surface.recoveryState(savedInstanceState);
        land.recoveryState(savedInstanceState);
        bathrooms.recoveryState(savedInstanceState);
        rooms.recoveryState(savedInstanceState);
        extras.recoveryState(savedInstanceState);
        energy.recoveryState(savedInstanceState);
    }

    /**
     * isShown is true only when the control and all its ancestors are visible, so hidden optional
     * fields and a hidden land field are not written to the draft file.
     */
    public void saveDraft() {
        SharedPreferences pta_shared_preferences = getContext().getSharedPreferences(
                "pta_shared_preferences", Context.MODE_PRIVATE);

        if (surface.isShown()) surface.saveDraft(pta_shared_preferences);

        if (extras.isShown()) extras.saveDraft(pta_shared_preferences);

        if (land.isShown()) land.saveDraft(pta_shared_preferences);

        if (bathrooms.isShown()) bathrooms.saveDraft(pta_shared_preferences);

        if (rooms.isShown()) rooms.saveDraft(pta_shared_preferences);

        if (energy.isShown()) energy.saveDraft(pta_shared_preferences);
    }

    /**
     * All six controls load from the file saveDraft writes, whether they are visible or not.
     */
    public void loadDraft() {
        SharedPreferences pta_shared_preferences = getContext().getSharedPreferences(
                "pta_shared_preferences", Context.MODE_PRIVATE);

        if (pta_shared_preferences != null) {
            surface.loadDraft(pta_shared_preferences);
            extras.loadDraft(pta_shared_preferences);
            land.loadDraft(pta_shared_preferences);
            bathrooms.loadDraft(pta_shared_preferences);
            rooms.loadDraft(pta_shared_preferences);
            energy.loadDraft(pta_shared_preferences);
        }
    }

    /**
     * Each property value is turned into a String for its control; the energy spinner gets the
     * certificate id, not a label.
     */
    public void loadDataEdit(ObjProperty property) {
        surface.loadDataEdit(String.valueOf(property.getSurface()));
        extras.loadDataEdit(String.valueOf(property.getFeatures()));
        land.loadDataEdit(String.valueOf(property.getGroundSurface()));
        bathrooms.loadDataEdit(String.valueOf(property.getBathrooms()));
        rooms.loadDataEdit(String.valueOf(property.getRooms()));
        energy.loadDataEdit(String.valueOf(property.getEnergyCertificateId()));
    }

    /**
     * Builds the extras list from the "Extras" values plus the "ExtrasLuxury" values, hands it to
     * the extras control and then shows the optional fields in edit mode or hides them otherwise.
     */
    public void fillLuxuryExtras(boolean ediMode) {
        ParametersBuildingTypePTA parametersBuildingTypePTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2_1");
        ParameterPTA parExtras = ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersBuildingTypePTA);
        ParameterPTA parLuxury = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasLuxury", parametersBuildingTypePTA);

        List<Value> arr = parExtras.getValues();

        // Removing before adding keeps each luxury value once, at the end: with Extras [A, B, L1]
        // and luxury [L1, L2], the result is [A, B, L1, L2].
        arr.removeAll(parLuxury.getValues());
        arr.addAll(parLuxury.getValues());

        parExtras.setValues(arr);

        extras.initializeValues(parExtras);

        if (ediMode) {
            showOptionalFields();
        } else {
            hideOptionalFieldws();
        }
    }

    /**
     * Same steps as fillLuxuryExtras, with the "ExtrasShared" values appended instead of the
     * luxury ones.
     */
    public void fillSharedExtras(boolean ediMode) {
        ParametersBuildingTypePTA parametersBuildingTypePTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2_1");
        ParameterPTA parExtras = ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersBuildingTypePTA);
        ParameterPTA parShared = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasShared", parametersBuildingTypePTA);

        List<Value> arr = parExtras.getValues();

        arr.removeAll(parShared.getValues());
        arr.addAll(parShared.getValues());

        parExtras.setValues(arr);

        extras.initializeValues(parExtras);

        if (ediMode) {
            showOptionalFields();
        } else {
            hideOptionalFieldws();
        }
    }

    /**
     * Takes both the luxury and the shared values out of "Extras", leaving the plain list: [A, L1,
     * S1] with luxury [L1] and shared [S1] becomes [A].
     */
    public void fillExtras(boolean ediMode) {
        ParametersBuildingTypePTA parametersBuildingTypePTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("2_1");
        ParameterPTA parExtras = ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersBuildingTypePTA);
        ParameterPTA parLuxury = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasLuxury", parametersBuildingTypePTA);
        ParameterPTA parShared = ParametersPTAShared.getInstance().GetParameterPTA("ExtrasShared", parametersBuildingTypePTA);

        List<Value> arr = parExtras.getValues();

        arr.removeAll(parLuxury.getValues());
        arr.removeAll(parShared.getValues());

        parExtras.setValues(arr);

        extras.initializeValues(parExtras);

        if (ediMode) {
            showOptionalFields();
        } else {
            hideOptionalFieldws();
        }
    }

    /**
     * Land is hidden first and shown only for type "3", "52", "9" or "5"; any other value leaves
     * it gone. Its visibility decides whether saveDraft, setInfoPropertyInsert and fillDataPreview
     * treat it at all.
     */
    public void showHideLand(String valueViviendaType) {
        land.setVisibility(View.GONE);
        if (valueViviendaType.equals("3") || valueViviendaType.equals("52") || valueViviendaType.equals("9") ||
                valueViviendaType.equals("5")) {
            land.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changingText(String name, CharSequence s) {
        // Entries are capped at 8 digits, grouping marks and the unit not counted. A ninth digit
        // shows the error dialog and cuts the text back to s.length() - 1, so "123456789" becomes
        // "12345678". Eight digits reach at most 99,999,999, well inside the int range that
        // Integer.parseInt accepts later.
        if (s.toString().replaceAll("[.,]", "").replace(" m2", "").length() > 8) {
            Dialog dialog = new Dialog(getContext());
            dialog.establecerTetxoDialog(getContext().getString(R.string.PtaErrorNumeric));
            dialog.show();
            if (name.equals("Surface")) {
                surface.setText(surface.getText().subSequence(0, s.length() - 1));
            } else if (name.equals("Land")) {
                land.setText(land.getText().subSequence(0, s.length() - 1));
            }
        }
    }

    /**
     * Every field is checked even after one fails, so all errors are marked in one pass. Surface
     * and rooms are required, land only while shown, and bathrooms, extras and energy are optional
     * and written only when set.
     */
    public boolean setInfoPropertyInsert() {
        boolean checkAll = true;

        if (surface.itContainsValue()) {
            surface.statusOk();
            PTAShared.getInstance().setSurface(Integer.parseInt(surface.getSelectedValue()));
        } else {
            checkAll = false;
            surface.statusError();
        }
        if (land.isShown()) {
            // The flag is reset before the check and set true only after a valid land value is
            // stored, so an empty land leaves it false.
            PTAShared.getInstance().setShowGroundSurface(false);
            if (land.getSelectedValue() == null || land.getSelectedValue().equals("")) {
                checkAll = false;
                land.statusError();
            } else {
                land.statusOk();
                PTAShared.getInstance().setGroundSurface(Integer.parseInt(land.getSelectedValue()));
                PTAShared.getInstance().setShowGroundSurface(true);
            }
        }
        if (rooms.itContainsValue()) {
            rooms.statusOk();
            PTAShared.getInstance().setRooms(Integer.parseInt(rooms.getSelectedValue()));
        } else {
            checkAll = false;
            rooms.statusError();
        }
        if (bathrooms.itContainsValue()) {
            bathrooms.statusOk();
            PTAShared.getInstance().setBathrooms(Integer.parseInt(bathrooms.getSelectedValue()));
        }
        if (extras.itContainsValue()) {
            PTAShared.getInstance().setFeatures(extras.getSelectedValue());
        }

        if (energy.itContainsValue()) {
            energy.statusOk();
            PTAShared.getInstance().setEnergyCertificateId(Integer.parseInt(energy.getSelectedValue()));
        }

        return checkAll;
    }

    public void setExtrasSelected(String description, String Value) {
        extras.setSelectedValue(description, Value);
    }

    public boolean fillDataPreview(Property adv) {
        boolean checkAll = true;
        DecimalFormat df = new DecimalFormat("#,##0");

        if (surface.itContainsValue()) {
            surface.statusOk();
            adv.setSurface(surface.getSelectedValue());
            // The subtitle starts with the grouped surface: "1250" gives "1,250 m&sup2;", with the
            // separator set by the default locale. "&sup2;" is the HTML entity for a superscript
            // 2.
            adv.setSubTitleDescription(
                    df.format(Double.parseDouble(surface.getSelectedValue())) +
                    " m&sup2;");
        } else {
            checkAll = false;
            surface.statusError();
        }
        if (land.isShown()) {
            if (land.getSelectedValue() == null || land.getSelectedValue().equals("")) {
                checkAll = false;
                land.statusError();
            } else {
                land.statusOk();
                adv.setTerrain(land.getSelectedValue());
            }
        }
        // The plural string is used only when the count is above 1, so 0 and 1 take the singular;
        // the separator is added only when the subtitle already has text.
        if (rooms.itContainsValue()) {
            rooms.statusOk();
            adv.setnRooms(rooms.getSelectedValue());
            adv.setSubTitleDescription(adv.getSubTitleDescription() +
                    (adv.getSubTitleDescription().equals("") ? "" : " \u00b7 ") +
                    rooms.getSelectedValue() +
                    (Integer.parseInt(rooms.getSelectedValue()) > 1 ?
                            " " + getContext().getString(R.string.habs) :
                            " " + getContext().getString(R.string.hab)));
        } else {
            checkAll = false;
            rooms.statusError();
        }
        // Bathrooms are optional here, so a missing value neither fails the check nor adds to the
        // subtitle.
        if (bathrooms.itContainsValue()) {
            bathrooms.statusOk();
            adv.setnBathrooms(bathrooms.getSelectedValue());
            adv.setSubTitleDescription(adv.getSubTitleDescription() +
                    (adv.getSubTitleDescription().equals("") ? "" : " \u00b7 ") +
                    bathrooms.getSelectedValue() +
                    (Integer.parseInt(bathrooms.getSelectedValue()) > 1 ?
                            " " + getContext().getString(R.string.banos) :
                            " " + getContext().getString(R.string.bano)));
        }
        if (extras.itContainsValue()) {
            // The selected ids are separated by ';' and become space-separated, and the shown text
            // "Pool, Garden" becomes "Pool&Garden".
            adv.setExtraList(extras.getSelectedValue().replace(";", " "));
            adv.setExtraListDescription(extras.getText().toString().replace(", ", "&").trim());
        }

        if (energy.itContainsValue()) {
            energy.statusOk();
            adv.setEnergyCertificateId(Integer.parseInt(energy.getSelectedValue()));
        }

        return checkAll;
    }

    /**
     * categoryType 2 and paymentType 1 make the key "2_1", the same key the fill*Extras methods
     * use. The layout is attached to this view before the controls are looked up by id. The
     * optional fields and land start hidden.
     */
    private void createLayout(Context context) {
        int categoryType = 2;
        int paymentType = 1;
        ParametersBuildingTypePTA parametersBuildingTypePTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA("" + categoryType + "_" + paymentType);

        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.pta_adv_vivienda, this, true);

        surface = (ControlEditText) findViewById(R.id.pta_adv_surface);
        surface.delegate = this;
        surface.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Surface", parametersBuildingTypePTA), false);

        land = (ControlEditText) findViewById(R.id.pta_adv_lands);
        land.delegate = this;
        land.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Land", parametersBuildingTypePTA), false);
        land.setVisibility(View.GONE);

        bathrooms = (ControlSpinner) findViewById(R.id.pta_adv_bathrooms);
        bathrooms.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Bathrooms", parametersBuildingTypePTA), true);

        energy = (ControlSpinner) findViewById(R.id.pta_adv_energy);
        energy.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("EnergyCertificateId", parametersBuildingTypePTA), false);

        rooms = (ControlSpinner) findViewById(R.id.pta_adv_rooms);
        rooms.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Rooms", parametersBuildingTypePTA), false);

        extras = (ControlMuntiselect) findViewById(R.id.pta_adv_extras);
        extras.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Extras", parametersBuildingTypePTA));

        hideOptionalFieldws();
    }

    /**
     * Bathrooms, energy and extras form the optional group that the fill*Extras methods show or
     * hide together.
     */
    private void setVisibilityToOptionalFields(int visibility) {
        bathrooms.setVisibility(visibility);
        energy.setVisibility(visibility);
        extras.setVisibility(visibility);
    }

    private void hideOptionalFieldws() {
        setVisibilityToOptionalFields(View.GONE);
    }

    /**
     * The energy-certificate link is shown here, and hideOptionalFieldws does not touch it, so
     * once shown it stays visible.
     */
    private void showOptionalFields() {
        setVisibilityToOptionalFields(View.VISIBLE);
        LinkLegalEnergyCertificate linkCertificate = (LinkLegalEnergyCertificate) this.findViewById(R.id.pta_conditions_energy);
        linkCertificate.setVisibility(View.VISIBLE);
    }

    /*
        delegados
     */
    @Override
    public void lostFocus(String name) {
        // Strips grouping marks and the suffix, parses the digits and rewrites them grouped with "
        // m2". "1250" becomes "1,250 m2", with the separator taken from the default locale. Since
        // both '.' and ',' are stripped, no decimal part is kept: "12.5" is read as 125.
        if (name.equals("Surface") && !surface.getText().toString().equals("")) {
            String sufix = " m2";

            int number = Integer.parseInt(surface.getText().toString().replaceAll("[.,]", "").replace(sufix, "").trim());
            DecimalFormat fmt = new DecimalFormat("#,##0");
            surface.setText(fmt.format(number) + sufix);
        } else if (name.equals("Land") && !land.getText().toString().equals("")) {
            String sufix = " m2";

            int number = Integer.parseInt(land.getText().toString().replaceAll("[.,]", "").replace(sufix, "").trim());
            DecimalFormat fmt = new DecimalFormat("#,##0");
            land.setText(fmt.format(number) + sufix);
        }
    }

    @Override
    public void getFocus(String name) {
        // Undoes lostFocus so the user edits bare digits: "1,250 m2" becomes "1250".
        if (name.equals("Surface")) {
            surface.setText(surface.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
        } else if (name.equals("Land")) {
            land.setText(land.getText().toString().replaceAll("[.,]", "").replace(" m2", ""));
        }

    }
}
