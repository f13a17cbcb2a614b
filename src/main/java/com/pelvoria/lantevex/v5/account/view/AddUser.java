/*
 * Presents a registration form as a dialog fragment and relays its input to an account presenter.
 * onCreateDialog inflates the form, binds its views, wires a CreateUser interactor over cached and
 * remote account sources into AddUserPresenterImp and starts that presenter with this fragment as
 * its view. The register button shows a progress spinner and passes the field values to the
 * presenter, which answers through one of the AddUserView callbacks below; each stops the spinner,
 * sends a tracking event and shows a message dialog. Two flags are shared across callbacks:
 * auxAvisoLegal, written by the legal-conditions delegate, and selectedAdvertiserType, flipped by
 * the spinner adapter.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.AcceptLegalConditions;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;
import com.pelvoria.lantevex.v5.account.presenter.AddUserPresenter;
import com.pelvoria.lantevex.v5.account.presenter.AddUserPresenterImp;
import com.pelvoria.lantevex.v5.account.view.base.AddUserView;
import com.pelvoria.lantevex.v5.messaging.inbox.view.InboxActivity;
import com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesView;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.zalsafen.lantevex.core.account.domain.interactor.CreateUser;
import com.zalsafen.lantevex.core.account.repository.AccountRepository;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountApi;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCache;
import com.zalsafen.lantevex.core.account.repository.datasource.AccountCacheImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.system.repository.datasource.SystemCacheImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import java.util.ArrayList;

public class AddUser extends DialogFragment implements AcceptLegalConditions.AcceptLegalConditionsDelegate, AddUserView {

    /**
     * Legal-conditions flag sent to the presenter on submit; it starts true, createButtons resets
     * it to false, and clickCheckLegalConditions then mirrors the checkbox state.
     */
    public boolean auxAvisoLegal =true;

    private AddUserPresenter addUserPresenter;

    @Bind(R.id.AddUserName)
    EditText textEditName;

    @Bind(R.id.AddUserMail)
    EditText textEditMail;

    @Bind(R.id.AddUserPassword)
    EditText textEditPassword;

    @Bind(R.id.AddUserRepeatMail)
    EditText textEditRepeat;

    @Bind(R.id.AddUserPhone)
    EditText textEditPhone;

    @Bind(R.id.AddUserAcceptUseConditions)
    AcceptLegalConditions chkAcceptLegalConditions;

    /**
     * Advertiser type picker, looked up by id rather than bound, and the options it lists; list
     * order is the spinner's position order.
     */
    private android.widget.Spinner spinnerAdvertiserType;
    private ArrayList<Value> valuesAdvertiserType;

    /**
     * Stays false until the drop-down is first opened; while false the closed spinner shows a
     * placeholder and getAdvertiserTypeValue returns 0.
     */
    private Boolean selectedAdvertiserType = false;

    /**
     * Project progress indicator, distinct from the android.widget.Spinner above; shown on submit
     * and stopped by each result callback below.
     */
    private Spinner spinner;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Sent each time the dialog is created, alongside the register_confirmation and
        // register_error events sent by the callbacks.
        Track.sendTracker(getActivity(), "register");


        AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.add_user, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(R.string.AddUserTitle);
        // The cancel button only runs addUserCancel; the AlertDialog closes itself after a button
        // click.
        alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2), (dialog, which) -> addUserCancel());

        // Views are bound before the presenter is built, so the fields are already set by the time
        // start receives this view.
        createElements(view);


        createPresenter();

        addUserPresenter.start(this);

        return alertDialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is installed on each resume; a back key closes the dialog and may finish
        // the host activity, and returning true stops the event from being handled further.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {

            boolean returnValue = false;
            if (keyCode==KeyEvent.KEYCODE_BACK){
                dismiss();
                addUserCancel();
                returnValue = true;

            }
            return returnValue;
        });



    }

    @Override
    public void onDestroy() {
        // The presenter is stopped while the bound fields are still set; unbind then clears them
        // to null.
        addUserPresenter.stop();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Must run first in setup: ButterKnife.bind fills the annotated fields and attaches the focus
     * and click listeners that every later step relies on. The tags set here are the keys
     * closeKeyboard matches on, so renaming one means changing both places.
     */
    private void createElements(View view) {

        ButterKnife.bind(this, view);

        // The progress spinner is created per dialog and tied to the hosting activity.
        spinner = new Spinner(getActivity());

        createButtons();

        textEditName.setTag("Nombre");
        textEditMail.setTag("Mail");
        textEditPassword.setTag("Password");
        textEditRepeat.setTag("Repeat");
        textEditPhone.setTag("Phone");

        spinnerAdvertiserType = (android.widget.Spinner) view.findViewById(R.id.AddUserAdvertiserType);
        spinnerAdvertiserType.setTag("AdvertiserTab");

        // Each Value holds a string id and a label; getAdvertiserTypeValue parses the id as an
        // int, so ids must stay numeric.
        valuesAdvertiserType = new ArrayList<>();

        valuesAdvertiserType.add (new Value().FillParameers("1","Particular"));

        valuesAdvertiserType.add (new Value().FillParameers("3","Profesional"));

        spinnerAdvertiserType.setAdapter(typeSpinnerAdapter);

        // Hides the keyboard for the freshly built form; this needs the fields bound above.
        closeKeyboard(null);

        textEditName.setText("");
        textEditMail.setText("");
        textEditPassword.setText("");
        textEditPassword.setText("");

    }

    /**
     * Shows the checkbox row inside the legal-conditions component and registers this fragment as
     * its delegate so clickCheckLegalConditions receives changes; auxAvisoLegal is reset to false,
     * so a submit counts as unaccepted until the user ticks the box.
     */
    private void createButtons() {

        chkAcceptLegalConditions.findViewById(R.id.ContactLayerCheckConditions).setVisibility(View.VISIBLE);
        chkAcceptLegalConditions.delegate = this;
        auxAvisoLegal = false;
    }

    private void createPresenter(){

        // Builds the dependency chain by hand on each dialog creation: account, user and system
        // caches plus a Retrofit client feed AccountApi, which with the account cache forms the
        // repository behind the CreateUser interactor.
        AccountCache accountCache = new AccountCacheImp(getActivity());
        UserCacheImp userCache = new UserCacheImp(getActivity());
        SystemCacheImp systemCache = new SystemCacheImp(getActivity());

        RetrofitBase retrofitBase = new RetrofitBase("109", "4");

        AccountApi accountApi = new AccountApi(getActivity(),retrofitBase,
                systemCache,
                userCache);

        AccountRepository accountRepository = new AccountRepository(accountCache, accountApi);

        CreateUser createUser = new CreateUser(accountRepository);

        addUserPresenter = new AddUserPresenterImp(createUser);

    }

    /**
     * Finishes the host only when it is one of the three activities listed; from any other host
     * the dialog just closes and the activity stays.
     */
    private void addUserCancel() {

        if((getActivity() instanceof MyPropertiesView )||(getActivity() instanceof InboxActivity)||(getActivity() instanceof PTA)) {
            getActivity().finish();
        }

    }


    /**
     * A null argument hides the keyboard for the name, mail, password and repeat fields and sets
     * the activity window's soft input mode to always hidden. Otherwise the field is chosen by its
     * tag, so the argument must carry one of the tags set in createElements; a tag that matches
     * none hides nothing.
     */
    public void closeKeyboard (EditText textEdit) {
        InputMethodManager IMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (textEdit==null) {
            IMM.hideSoftInputFromWindow(textEditMail.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(textEditPassword.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(textEditName.getWindowToken(), 0);
            IMM.hideSoftInputFromWindow(textEditRepeat.getWindowToken(), 0);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }  else if (textEdit.getTag().equals("Nombre")) {
            IMM.hideSoftInputFromWindow(textEditName.getWindowToken(), 0);
        } else if (textEdit.getTag().equals("Mail")) {
            IMM.hideSoftInputFromWindow(textEditMail.getWindowToken(), 0);
        } else if (textEdit.getTag().equals("Password")) {
            IMM.hideSoftInputFromWindow(textEditPassword.getWindowToken(), 0);
        } else if (textEdit.getTag().equals("Repeat")) {
            IMM.hideSoftInputFromWindow(textEditRepeat.getWindowToken(), 0);
        } else if (textEdit.getTag().equals("Phone")) {
            IMM.hideSoftInputFromWindow(textEditPhone.getWindowToken(), 0);
        }
    }

    /**
     * Each focus handler takes no hasFocus flag, so it runs both when its field gains and when it
     * loses focus, hiding the keyboard for that field.
     */
    @OnFocusChange(R.id.AddUserName)
    void textEditNameChangeFocus(){
        closeKeyboard(textEditName);
    }

    @OnFocusChange(R.id.AddUserMail)
    void textEditMailChangeFocus(){
        closeKeyboard(textEditMail);
    }

    @OnFocusChange(R.id.AddUserPassword)
    void textEditPasswordChangeFocus(){
        closeKeyboard(textEditPassword);
    }

    @OnFocusChange(R.id.AddUserRepeatMail)
    void textEditRepeatChangeFocus(){
        closeKeyboard(textEditRepeat);
    }

    @OnFocusChange(R.id.AddUserPhone)
    void textEditPhoneChangeFocus(){
        closeKeyboard(textEditPhone);
    }

    /**
     * Repeat is passed before password in this call, so keep the argument order when editing. Only
     * mail and repeat are trimmed; name, password and phone go as typed.
     */
    @OnClick (R.id.AddUserBtnAddUser)
    void addUser(){

        spinner.showSpinner();

        addUserPresenter.addUser(textEditName.getText().toString(),
                                 textEditMail.getText().toString().trim(),
                                 textEditRepeat.getText().toString().trim(),
                                 textEditPassword.getText().toString(),
                                 textEditPhone.getText().toString(),
                                 getAdvertiserTypeValue(),
                                 auxAvisoLegal);
    }

    /**
     * Returns 0 until the drop-down has been opened; after that it parses the id of the selected
     * Value, so picking position 1 sends id 3.
     */
    private int getAdvertiserTypeValue(){
        if (selectedAdvertiserType)
            return Integer.parseInt(valuesAdvertiserType.get(spinnerAdvertiserType.getSelectedItemPosition()).getId());
        else
            return 0;
    }


    @Override
    public void clickCheckLegalConditions(boolean accepted) {
        auxAvisoLegal = accepted;
    }


    @Override
    public void addUserOK() {
        spinner.stopSpinner();


        Track.sendTracker(getActivity(), "register_confirmation");

        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.setTitle(String.format(getActivity().getString(R.string.AddUserTitleOK), textEditName.getText().toString()));
        String message=getActivity().getString(R.string.AddUserMessageOK);
        dialog.setMessage(message);
        dialog.show();
        dismiss();

    }

    @Override
    public void addUserError(String messageError) {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.setTitle(getActivity().getString(R.string.AddUserSendTitle));
        dialog.setMessage(Html.fromHtml(messageError));
        dialog.show();


    }

    @Override
    public void addUserGenericError() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.setTitle(getActivity().getString(R.string.AddUserSendTitle));
        dialog.setMessage(Html.fromHtml(getActivity().getString(R.string.ListErrorBtnSearch)));
        dialog.show();

    }

    /**
     * The validation callbacks from here down share one pattern: stop the spinner, send
     * register_error and show a single-text dialog with the resource string for that check,
     * leaving the form open with its values.
     */
    @Override
    public void showErrorValidateName() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidateName));
        dialog.show();
    }

    @Override
    public void showErrorValidateMail() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidateMail));
        dialog.show();
    }

    @Override
    public void showErrorFormattedMail() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidateMail1));
        dialog.show();
    }

    @Override
    public void showErrorValidateRepeatMail() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidateRepeat));
        dialog.show();
    }

    @Override
    public void showErrorMailAndRepeatMailNotEquals() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidateRepeat1));
        dialog.show();
    }

    @Override
    public void showErrorValidatePassword() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidatePassword));
        dialog.show();
    }

    @Override
    public void showErrorValidateShortPassword() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidatePassword1));
        dialog.show();
    }

    @Override
    public void showErrorValidateClientTypeId() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidateAdvertiserType));
        dialog.show();
    }

    @Override
    public void showErrorValidatePhone() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserValidatePhone));
        dialog.show();
    }

    @Override
    public void showErrorValidateLegalConditions() {
        spinner.stopSpinner();
        Track.sendTracker(getActivity(), "register_error");
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(getActivity());
        dialog.establecerTetxoDialog(getActivity().getString(R.string.AddUserLegalConditionAccepted));
        dialog.show();
    }





    // Shows a placeholder text until the drop-down is opened for the first time.
    private BaseAdapter typeSpinnerAdapter = new BaseAdapter() {
        // Shared by getView and getDropDownView: getView sets mInflator on its first inflation and
        // getDropDownView reuses it, so the closed view must be drawn before the list opens.
        private LayoutInflater mInflator;
        private TextViewCustom text;

        @Override
        public int getCount() {
            // The count comes from the shared list, so even in the placeholder state the adapter
            // reports both options.
            return valuesAdvertiserType.size();
        }

        @Override
        public Object getItem(int position) {
            return valuesAdvertiserType.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, not the Value ids sent to the presenter.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                mInflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
            }
            text = (TextViewCustom) convertView
                    .findViewById(R.id.TextRowSpinnerPTA);
            
            // Before the first opening every position renders the placeholder text in gray;
            // afterwards the row shows the selected Value's label.
            if (!selectedAdvertiserType) {
                text.setTextColor(Color.parseColor("#808080"));
                text.setText(getString(R.string.AddUserAdvertiserType));
            } else {
                text.setText(valuesAdvertiserType.get(position).getName());
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Opening the list requests row 0, which marks a type as chosen; notifyDataSetChanged
            // then redraws the closed view with a real label instead of the placeholder. If the
            // user then picks row 1, getAdvertiserTypeValue returns 3.
            if ((!selectedAdvertiserType)&&(position==0)) {
                selectedAdvertiserType = true;
                typeSpinnerAdapter.notifyDataSetChanged();
            }
            
            if (convertView == null) {
                
                convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
            }
            
             
            text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);

            text.setText(valuesAdvertiserType.get(position).getName());
            
            return convertView;
        }
    };
}
