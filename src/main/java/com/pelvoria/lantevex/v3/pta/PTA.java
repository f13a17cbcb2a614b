package com.pelvoria.lantevex.v3.pta;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTADraft;
import com.pelvoria.lantevex.v3.buttons.BtnPTAPublish;
import com.pelvoria.lantevex.v3.constants.ConstantsPTA;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls.AccountPropertyGet;
import com.pelvoria.lantevex.v3.ws.calls.AccountPropertyUpdate;
import com.pelvoria.lantevex.v3.ws.calls.AddUserPTA;
import com.pelvoria.lantevex.v3.ws.calls.PropertyInsert;
import com.pelvoria.lantevex.v3.ws.calls.UserUpdate;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;
import com.pelvoria.lantevex.v5.constants.PropertyType;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

/**
 * The old ad insertion: one form of sections (type, the type's own fields, location, price,
 * media, comment, advertiser) that collects its state into PTAShared and inserts the ad, or, with
 * the "EditMode" and "PropertyId" extras, loads the user's ad and updates it. Unsent input is kept
 * in the sections' draft ("pta_shared_preferences") and in the saved instance state.
 */
public class PTA extends Menu_Activity implements PtaAdvType.PTAAdvTypeDelegate, PtaPrice.PTAPriceDelegate,
        PtaMedia.PTAMediaDelegate, PTAMediaTable.PTAMediaTableDelegate, ListMultiselect.ParameterMultiSelectDelegate,
        BtnPTAPublish.BtnPTAPublishDelegate, BtnPTADraft.BtnPTADraftDelegate,
        AddUserPTA.AddUserPTACallDelegate, UserUpdate.UserUpdateCallDelegate, PropertyInsert.PropertyInsertDelegate,
        AccountPropertyGet.AccountPropertyGetDelegate, AccountPropertyUpdate.AccountPropertyUpdateDelegate {

    // Camera and gallery results of BtnPTAAddImage, BtnPTAAddImageGallery, BtnPTAAddVideo, BtnPTAAddVideoGallery.
    private static final int IMAGE_CAPTURE = 1888;
    private static final int IMAGE_GALLERY = 1237;
    private static final int VIDEO_CAPTURE = 1889;
    private static final int VIDEO_GALLERY = 1235;

    private PtaAdvType advType;
    private PtaAdvVivienda vivienda;
    private PtaAdvLocal local;
    private PtaAdvOficina oficina;
    private PtaAdvGaraje garaje;
    private PtaAdvTerreno terreno;
    private PtaAdvTrastero trastero;
    private PtaLocation location;
    private PtaPrice price;
    private PtaMedia media;
    private PTAMediaTable mediaTable;
    private PtaComment comment;
    private PtaUserRegister userRegister;
    private PtaSgmPublish sgmPublish;
    private PTAUploadMedia uploadMedia;

    private String buildingType = PropertyType.FLAT;
    private boolean editMode = false;
    private String propertyId = "";
    private boolean modified = false;
    private boolean startFromGalleryApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pta);
        createToolBarDrawerToggle();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editMode = extras.getBoolean("EditMode", false);
            propertyId = extras.getString("PropertyId", "");
        }
        // A picture shared from the gallery app opens the form with it.
        startFromGalleryApp = Intent.ACTION_SEND.equals(getIntent().getAction());

        createSections();

        if (savedInstanceState != null) {
            recoveryState(savedInstanceState);
        } else if (editMode) {
            AccountPropertyGet call = new AccountPropertyGet(this, propertyId);
            call.delegate = this;
            call.Start();
        } else {
            loadDraft();
        }
        if (startFromGalleryApp && savedInstanceState == null) {
            Uri image = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            if (image != null)
                media.loadImage(this, image, true);
        }
    }

    private void createSections() {
        advType = (PtaAdvType) findViewById(R.id.pta_section_type);
        vivienda = (PtaAdvVivienda) findViewById(R.id.pta_section_vivienda);
        local = (PtaAdvLocal) findViewById(R.id.pta_section_local);
        oficina = (PtaAdvOficina) findViewById(R.id.pta_section_oficina);
        garaje = (PtaAdvGaraje) findViewById(R.id.pta_section_garaje);
        terreno = (PtaAdvTerreno) findViewById(R.id.pta_section_terreno);
        trastero = (PtaAdvTrastero) findViewById(R.id.pta_section_trastero);
        location = (PtaLocation) findViewById(R.id.pta_section_location);
        price = (PtaPrice) findViewById(R.id.pta_section_price);
        media = (PtaMedia) findViewById(R.id.pta_section_media);
        mediaTable = (PTAMediaTable) findViewById(R.id.pta_section_media_table);
        comment = (PtaComment) findViewById(R.id.pta_section_comment);
        userRegister = (PtaUserRegister) findViewById(R.id.pta_section_user_register);
        sgmPublish = (PtaSgmPublish) findViewById(R.id.pta_section_sgm_publish);
        uploadMedia = (PTAUploadMedia) findViewById(R.id.pta_upload_media);

        advType.delegate = this;
        price.delegate = this;
        media.delegate = this;
        mediaTable.delegate = this;
        ((BtnPTAPublish) findViewById(R.id.pta_btn_publish)).delegate = this;
        ((BtnPTADraft) findViewById(R.id.pta_btn_draft)).delegate = this;

        advType.assignParameters(buildingType);
        userRegister.showUserRegisterFields();
        mediaTable.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode)
            media.loadDataEdit();
        showAdvertisementType(buildingType);
    }

    /** Shows the fields of one building type ("2_x" housing, "3"...) and hides the others. */
    private void showAdvertisementType(String type) {
        buildingType = type;
        vivienda.setVisibility(PropertyType.isHousing(type) ? View.VISIBLE : View.GONE);
        local.setVisibility(type.equals(PropertyType.LOCAL) ? View.VISIBLE : View.GONE);
        oficina.setVisibility(type.equals(PropertyType.OFFICE) ? View.VISIBLE : View.GONE);
        garaje.setVisibility(type.equals(PropertyType.GARAGE) ? View.VISIBLE : View.GONE);
        terreno.setVisibility(type.equals(PropertyType.TERRAIN) ? View.VISIBLE : View.GONE);
        trastero.setVisibility(type.equals(PropertyType.STORAGE_ROOM) ? View.VISIBLE : View.GONE);
        if (PropertyType.isHousing(type))
            vivienda.showHideLand(PropertyType.getSubType(type));
        // Housing subtypes share the parameters of "2_1", as PtaAdvVivienda reads them.
        String categoryId = PropertyType.isHousing(type) ? PropertyType.FLAT : type;
        comment.assignParameters(categoryId);
        price.assignParameters(categoryId);
        price.changeOffer(PropertyType.isHousing(type) ? PropertyType.HOUSING : type, advType.getOfferValue(), advType.getOfferValue());
    }

    //region Members the sections, fields and buttons call
    public void modify() {
        modified = true;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isStartFromGalleryApp() {
        return startFromGalleryApp;
    }

    /** Login or sign-up ended in a session: the advertiser block shows what is still asked. */
    public void UserLogged() {
        userRegister.showUserRegisterFields();
    }
    //endregion

    //region State and draft
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pta_building_type", buildingType);
        advType.saveState(outState);
        visibleAdvSaveState(outState);
        location.saveState(outState);
        price.saveState(outState);
        media.saveState(outState);
        comment.saveState(outState);
        userRegister.saveState(outState);
    }

    private void recoveryState(Bundle state) {
        advType.recoveryState(state);
        showAdvertisementType(state.getString("pta_building_type", buildingType));
        if (vivienda.getVisibility() == View.VISIBLE) vivienda.recoveryState(state);
        if (local.getVisibility() == View.VISIBLE) local.recoveryState(state);
        if (oficina.getVisibility() == View.VISIBLE) oficina.recoveryState(state);
        if (garaje.getVisibility() == View.VISIBLE) garaje.recoveryState(state);
        if (terreno.getVisibility() == View.VISIBLE) terreno.recoveryState(state);
        if (trastero.getVisibility() == View.VISIBLE) trastero.recoveryState(state);
        location.recoveryState(state);
        price.recoveryState(state);
        media.recoveryState(state);
        comment.recoveryState(state);
        userRegister.recoveryState(state);
    }

    private void visibleAdvSaveState(Bundle outState) {
        if (vivienda.getVisibility() == View.VISIBLE) vivienda.saveState(outState);
        if (local.getVisibility() == View.VISIBLE) local.saveState(outState);
        if (oficina.getVisibility() == View.VISIBLE) oficina.saveState(outState);
        if (garaje.getVisibility() == View.VISIBLE) garaje.saveState(outState);
        if (terreno.getVisibility() == View.VISIBLE) terreno.saveState(outState);
        if (trastero.getVisibility() == View.VISIBLE) trastero.saveState(outState);
    }

    private void loadDraft() {
        advType.loadDraft();
        vivienda.loadDraft();
        local.loadDraft();
        oficina.loadDraft();
        garaje.loadDraft();
        terreno.loadDraft();
        trastero.loadDraft();
        location.loadDraft();
        price.loadDraft();
        media.loadDraft();
        comment.loadDraft();
        userRegister.loadDraft();
    }

    @Override
    public void executeBtnPtaDraft() {
        saveDraft();
        dialog.establecerTetxoDialog(getString(R.string.pta_draft_saved_successfully));
        dialog.show();
    }

    /** Leaving a form with changes not kept asks whether to keep them as the draft. */
    @Override
    public void onBackPressed() {
        if (!modified) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.pta_draft_dialog_title)
                .setMessage(R.string.pta_draft_dialog_description)
                .setPositiveButton(R.string.pta_draft_dialog_button_yes, (d, which) -> {
                    saveDraft();
                    finish();
                })
                .setNegativeButton(R.string.pta_draft_dialog_button_no, (d, which) -> finish())
                .show();
    }

    private void saveDraft() {
        advType.saveDraft();
        if (vivienda.getVisibility() == View.VISIBLE) vivienda.saveDraft();
        if (local.getVisibility() == View.VISIBLE) local.saveDraft();
        if (oficina.getVisibility() == View.VISIBLE) oficina.saveDraft();
        if (garaje.getVisibility() == View.VISIBLE) garaje.saveDraft();
        if (terreno.getVisibility() == View.VISIBLE) terreno.saveDraft();
        if (trastero.getVisibility() == View.VISIBLE) trastero.saveDraft();
        location.saveDraft();
        price.saveDraft();
        comment.saveDraft();
        userRegister.saveDraft();
        modified = false;
    }
    //endregion

    //region Section delegates
    @Override
    public void changeAdvertisementType(String advertisementType) {
        showAdvertisementType(advertisementType);
    }

    @Override
    public void changeOfferType(String offerType) {
        price.changeOffer(PropertyType.isHousing(buildingType) ? PropertyType.HOUSING : buildingType, offerType, offerType);
    }

    @Override
    public void changePriceSale(int priceSale) {
        changeExtras();
    }

    @Override
    public void changePriceRent(int priceRent, boolean showOnlyRHythmMonthly) {
        changeExtras();
    }

    /** A luxury price (PtaPrice.isLuxury) offers the luxury extras of housing. */
    private void changeExtras() {
        if (vivienda.getVisibility() != View.VISIBLE)
            return;
        if (price.isLuxury())
            vivienda.fillLuxuryExtras(editMode);
        else
            vivienda.fillExtras(editMode);
    }

    @Override
    public void parameterValueSelected(ParameterPTA param) {
        modify();
        if (vivienda.getVisibility() == View.VISIBLE)
            vivienda.setExtrasSelected(param.getValueDescriptionSelected(), param.getValueSelected());
        else if (local.getVisibility() == View.VISIBLE)
            local.setExtrasSelected(param.getValueDescriptionSelected(), param.getValueSelected());
        else if (garaje.getVisibility() == View.VISIBLE)
            garaje.setExtrasSelected(param.getValueDescriptionSelected(), param.getValueSelected());
        else if (trastero.getVisibility() == View.VISIBLE)
            trastero.setExtrasSelected(param.getValueDescriptionSelected(), param.getValueSelected());
    }

    @Override
    public void startLoadImage() {
        getSpinner().show();
    }

    @Override
    public void finishLoadImage() {
        getSpinner().stopSpinner();
    }

    @Override
    public void deleteVideo(boolean delete) {
        // An ad that keeps its video takes no second one.
        if (delete)
            media.enabledBtnAddVideo();
        else
            media.disabledBtnAddVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        modify();
        if (requestCode == IMAGE_CAPTURE)
            media.loadImage(this, ConstantsPTA.PTA_URI_ADDIMAGE, false);
        else if (requestCode == IMAGE_GALLERY && data != null)
            media.loadImage(this, data.getData(), true);
        else if ((requestCode == VIDEO_CAPTURE || requestCode == VIDEO_GALLERY) && data != null)
            media.loadVideo(this, data.getData());
    }
    //endregion

    //region Publish
    @Override
    public void executeBtnPTAPublish() {
        PTAShared.getInstance().initializeParameters();
        // Every section is asked, so each one marks its missing fields.
        boolean ok = advType.setInfoPropertyInsert();
        if (vivienda.getVisibility() == View.VISIBLE) ok &= vivienda.setInfoPropertyInsert();
        if (local.getVisibility() == View.VISIBLE) ok &= local.setInfoPropertyInsert();
        if (oficina.getVisibility() == View.VISIBLE) ok &= oficina.setInfoPropertyInsert();
        if (garaje.getVisibility() == View.VISIBLE) ok &= garaje.setInfoPropertyInsert();
        if (terreno.getVisibility() == View.VISIBLE) ok &= terreno.setInfoPropertyInsert();
        if (trastero.getVisibility() == View.VISIBLE) ok &= trastero.setInfoPropertyInsert();
        ok &= location.setInfoPropertyInsert();
        ok &= price.setInfoPropertyInsert();
        ok &= comment.setInfoPropertyInsert();
        ok &= sgmPublish.setInfoPropertyInsert();
        if (editMode)
            mediaTable.setInfoPropertyInsert();
        if (!ok) {
            showMessage(getString(R.string.PtaVerifyProperty));
            return;
        }
        if (!location.isLocationVerify()) {
            showMessage(getString(R.string.PtaBtnVerifyLocationMsg));
            return;
        }
        // A guest signs up first, a user with no advertiser data completes it; the ad goes after.
        if (UserGuestConstant.getUserId().equals("")) {
            if (userRegister.setInfoUserInsert())
                userRegister.userInsert();
            else
                showMessage(getString(R.string.PtaVerifyUser));
        } else if (UserGuestConstant.getPhone().equals("")) {
            if (userRegister.setInfoUserUpdate())
                userRegister.userUpdate();
            else
                showMessage(getString(R.string.PtaVerifyUser));
        } else {
            sendProperty();
        }
    }

    private void sendProperty() {
        if (editMode) {
            AccountPropertyUpdate call = new AccountPropertyUpdate(this, propertyId);
            call.delegate = this;
            call.Start();
        } else {
            PropertyInsert call = new PropertyInsert(this);
            call.delegate = this;
            call.Start();
        }
    }

    private void showMessage(String message) {
        getSpinner().stopSpinner();
        dialog.establecerTetxoDialog(message);
        dialog.show();
    }

    /**
     * The ad is in: its id, whether it is to be paid, and which of its pictures and video are
     * pending upload (1, as PtaMedia's *IsSelected answer) are kept, and the form gives way to the
     * upload, which then opens the products.
     */
    private void uploadMedias(long advId, boolean isPayment) {
        getSpinner().stopSpinner();
        modified = false;
        SharedPreferences.Editor editor = getSharedPreferences("pta_shared_preferences", MODE_PRIVATE).edit();
        editor.putLong("advId", advId);
        editor.putBoolean("isPayment", isPayment);
        editor.putInt("upload_diningroom", media.diningRoomIsSelected());
        editor.putInt("upload_lounge", media.loungeIsSelected());
        editor.putInt("upload_kitchen", media.kitchenIsSelected());
        editor.putInt("upload_bedroom", media.bedroomIsSelected());
        editor.putInt("upload_bathroom", media.bathroomIsSelected());
        editor.putInt("upload_other", media.otherIsSelected());
        editor.putInt("upload_video", media.videoIsSelected());
        editor.commit();
        findViewById(R.id.pta_form).setVisibility(View.GONE);
        uploadMedia.setVisibility(View.VISIBLE);
        uploadMedia.setIsUpdateProperty(editMode);
        uploadMedia.sendMedias(advId, isPayment);
    }

    @Override
    public void AddUserPTABefore() {
        getSpinner().show();
    }

    @Override
    public void AddingUserPTA() {
    }

    @Override
    public void AddUserPTAOk() {
        userRegister.showUserRegisterFields();
        sendProperty();
    }

    @Override
    public void AddUserPTAError(String message) {
        showMessage(message != null ? message : getString(R.string.PtaVerifyUserError));
    }

    @Override
    public void UserUpdateBefore() {
        getSpinner().show();
    }

    @Override
    public void AddingUserUpdate() {
    }

    @Override
    public void UserUpdateOk() {
        userRegister.showUserRegisterFields();
        sendProperty();
    }

    @Override
    public void UserUpdateError(String MsgError) {
        showMessage(MsgError != null ? MsgError : getString(R.string.PtaInsertUserError));
    }

    @Override
    public void BeforePropertyInsert() {
        getSpinner().show();
    }

    @Override
    public void AddingPropertyInsert() {
    }

    @Override
    public void AddPropertyInsertOk(Long id, Boolean isPayAd) {
        uploadMedias(id, isPayAd != null && isPayAd);
    }

    @Override
    public void AddPropertyInsertError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void beforePropertyUpdate() {
        getSpinner().show();
    }

    @Override
    public void updatingProperty() {
    }

    @Override
    public void propertyUpdateOk() {
        uploadMedias(Long.parseLong(propertyId), false);
    }

    @Override
    public void propertyUpdateError(String messageError) {
        showMessage(messageError);
    }
    //endregion

    //region Edit mode
    @Override
    public void BeforeAccountPropertyGet() {
        getSpinner().show();
    }

    @Override
    public void SearchingAccountPropertyGet() {
    }

    @Override
    public void AccountPropertyGetOk(ObjProperty property) {
        getSpinner().stopSpinner();
        advType.loadDataEdit(property);
        String type = String.valueOf(property.getPropertyTypeId());
        if (type.equals(PropertyType.HOUSING))
            type = PropertyType.HOUSING + "_" + property.getPropertySubtypeId();
        showAdvertisementType(type);
        if (vivienda.getVisibility() == View.VISIBLE) vivienda.loadDataEdit(property);
        if (local.getVisibility() == View.VISIBLE) local.loadDataEdit(property);
        if (oficina.getVisibility() == View.VISIBLE) oficina.loadDataEdit(property);
        if (garaje.getVisibility() == View.VISIBLE) garaje.loadDataEdit(property);
        if (terreno.getVisibility() == View.VISIBLE) terreno.loadDataEdit(property);
        if (trastero.getVisibility() == View.VISIBLE) trastero.loadDataEdit(property);
        location.loadDataEdit(property);
        price.loadDataEdit(property);
        comment.loadDataEdit(property);
        mediaTable.loadDataEdit(property);
    }

    @Override
    public void AccountPropertyGetError(Boolean internetError) {
        showMessage(getString(R.string.pta_publish_ad_error));
    }
    //endregion

    @Override
    public void onDestroy() {
        advType.onDestroy();
        vivienda.onDestroy();
        local.onDestroy();
        oficina.onDestroy();
        garaje.onDestroy();
        terreno.onDestroy();
        trastero.onDestroy();
        location.onDestroy();
        price.onDestroy();
        media.onDestroy();
        mediaTable.onDestroy();
        comment.onDestroy();
        userRegister.onDestroy();
        sgmPublish.destroy();
        uploadMedia.onDestroy();
        super.onDestroy();
    }
}
