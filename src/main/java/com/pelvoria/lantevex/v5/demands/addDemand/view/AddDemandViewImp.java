/*
 * Shows the add-demand action as a floating button that sends each click to its presenter and
 * turns the presenter's callbacks into dialogs and a spinner. setPresenter must be called before
 * the first click, because onClick uses the presenter field directly. After a successful
 * submission, a signed-in user is offered the mail notification dialog, while a guest sees a plain
 * success dialog. The spinner stays up until hideLoading runs from an error, a dialog button, the
 * guest branch or destroy.
 */
package com.pelvoria.lantevex.v5.demands.addDemand.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddMailNotificationToMail;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.pelvoria.lantevex.v5.demands.addDemand.presenter.AddDemandPresenter;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.melnykov.fab.FloatingActionButton;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class AddDemandViewImp extends FloatingActionButton implements View.OnClickListener, AddDemandView {

    private AddDemandPresenter presenter;
    private AddMailNotificationToMail addMailNotificationToMail;
    private Spinner spinner;
    private String demandId;
    public AddDemandViewImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
    }

    public AddDemandViewImp(Context context) {
        super(context);
        this.setOnClickListener(this);
    }

    /**
     * The binding goes both ways, so the presenter can call back into this view as soon as it is
     * set.
     */
    public void setPresenter(AddDemandPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setView(this);
    }

    @Override
    public void onClick(View v) {
        this.presenter.goToAddDemand();
    }

    @Override
    public void showDemandDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.establecerTetxoDialog(getContext().getResources().getString(R.string.SearchCreateDemandError));
        dialog.show();
    }

    @Override
    public void showLoginDialog() {
        // The context is cast to AppCompatActivity to reach its support fragment manager, so the
        // button has to sit inside such an activity; the Login fragment is shown under the tag
        // "dialog".
        FragmentManager mFragmentManager = ((AppCompatActivity) this.getContext()).getSupportFragmentManager();
        DialogFragment newFragment = new Login();
        newFragment.show(mFragmentManager, "dialog");
    }

    /**
     * Drops the mail call and the spinner, then stops and clears the presenter; because onClick
     * uses the presenter directly, the button must not be clicked after this.
     */
    public void destroy(){
        addMailNotificationToMail = null;
        hideLoading();
        spinner = null;

        if (this.presenter != null) {
            this.presenter.stop();
            this.presenter = null;
        }
    }
    
    @Override
    public void showMailDialog(String demandId) {
        // The id is kept in a field because the positive-button lambda reads this.demandId when
        // the button is pressed. Since the dialog cannot be cancelled, it closes only through one
        // of its two buttons.
        this.demandId = demandId;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(this.getContext().getString(R.string.DialogAddDemandTitle));
        builder.setMessage(Html.fromHtml(this.getContext().getString(R.string.DialogAddDemandMessage)))
                .setCancelable(false)
                .setPositiveButton(this.getContext().getString(R.string.DialogAddDemandBtn1),
                        (dialog, id) -> {
                            // Each press builds a new AddMailNotificationToMail and keeps it in a
                            // field so that destroy can release it.
                            addMailNotificationToMail = new AddMailNotificationToMail(getContext());
                            addMailNotificationToMail.set_demandId(this.demandId);
                            addMailNotificationToMail.Start();
                            hideLoading();

                        }
                )
                .setNegativeButton(this.getContext().getString(R.string.DialogAddDemandBtn2), (dialog, id) -> {
                    dialog.cancel();
                    hideLoading();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showLoading() {
        spinner = new Spinner(getContext());
        spinner.show();
    }

    /**
     * The message is not displayed; the only effect is hiding the spinner, and only while the
     * activity is neither finishing nor destroyed.
     */
    @Override
    public void showError(String error) {
        if (this.isActivityNotDestroyed()) {
            this.hideLoading();
        }
    }

    @Override
    public void renderData(String demandId) {

        // The tracking event is sent before the branch, so it is recorded for guests and signed-in
        // users alike.
        Track.sendTrackerClick(this.getContext(),"24-AddAlert");

        // A non-empty user id opens the mail dialog and leaves the spinner for its buttons to
        // hide; an empty one hides the spinner and shows the success dialog, but only while the
        // activity is still alive.
        if(!UserGuestConstant.getUserId().isEmpty()){
            showMailDialog(demandId);
        }else{
            if (this.isActivityNotDestroyed()) {
                this.hideLoading();
                showAddDemandSucessfulDialog();
            }
        }
    }

    private void showAddDemandSucessfulDialog() {
        Dialog dialog = new Dialog(this.getContext());
        dialog.setTitle(getContext().getString(R.string.DialogAddDemandTitle));
        dialog.setMessage(R.string.DialogAddDemandMessage2);
        dialog.show();
    }

    /**
     * The context must be an Activity, since otherwise the cast throws ClassCastException.
     */
    private boolean isActivityNotDestroyed(){
        return !((Activity)getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext());
    }
    
    @Override
    public void hideLoading() {
        if(spinner != null) {
            spinner.cancel();
        }
    }

    /**
     * This and the two callbacks below all route to showError with an empty message, which only
     * hides the spinner.
     */
    @Override
    public void showInternetError() {
        showError("");
    }

    @Override
    public void renderEmptyData() {
        showError("");
    }

    @Override
    public void showGenericError() {
        showError("");
    }
}
