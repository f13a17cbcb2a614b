/*
 * Toggles an advertisement's favorite state through a heart icon. On a click it checks the
 * favorite list held by UserGuestConstant, then takes one of three paths: it opens the login
 * dialog when the user id is empty, starts an add call, or starts a delete call with the stored
 * favorite id. The add and delete call objects report back through the delegate methods
 * implemented here. Those methods show and hide a spinner, repaint the heart, notify the optional
 * IconFavoriteDelegate and show a dialog on failure. SetAdvertisementsData has to supply the ids
 * before a click, and destroy detaches this view from the call objects it holds.
 */
package com.pelvoria.lantevex.v3.icons;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Spinner;
import com.pelvoria.lantevex.v3.login.Login;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddFavorite;
import com.pelvoria.lantevex.v3.ws.calls.DeleteFavorite;

public class IconFavorite extends IconBase
    implements AddFavorite.AddFavoriteCallDelegate, DeleteFavorite.DeleteFavoriteCallDelegate
{

    /**
     * With _offerTypeId and _paymentPeriodicityId this key drives both the favorite-status lookup
     * and the favorite-id lookup; _promotionId is only sent with the add call.
     */
    private String _advertisementId;
    private String _offerTypeId;
    private String _paymentPeriodicityId;
    private String _promotionId;
    /**
     * Kept so destroy can clear their delegate fields; each click replaces the stored object with
     * a new one.
     */
    private AddFavorite _addFavoriteCall;
    private DeleteFavorite _deleteFavoriteCall;
    /**
     * Optional listener; every use checks it for null first.
     */
    public IconFavoriteDelegate delegate;

    public interface IconFavoriteDelegate {
        void FavoriteAddOk();
        void FavoriteDeleteOk();
        /**
         * Called only on the login path, just before the heart is reset to unselected.
         */
        void IconFavoriteSelect(IconFavorite iconFavorite);
    }

    private Spinner _spinner;
    /**
     * A value of -1, or anything else at or below 0, makes unselect use color_disabled; a positive
     * value is used as a color resource id.
     */
    private int _colorIconUnselect = -1;

    public IconFavorite(Context context)
    {
        super(context);
    }

    public IconFavorite(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IconFavorite(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void destroy()
    {
        // Clears the back-references so that a call finishing later no longer holds this view as
        // its delegate.
        if (_addFavoriteCall != null)
            _addFavoriteCall.delegate = null;
        if (_deleteFavoriteCall != null)
            _deleteFavoriteCall.delegate = null;
        _addFavoriteCall = null;
        _deleteFavoriteCall = null;
        _spinner = null;
        _advertisementId = null;
        _offerTypeId = null;
        _paymentPeriodicityId = null;
        _promotionId = null;
        super.destroy();
    }

    @Override
    public void unselect()
    {
        setImage(getResources().getString(R.string.icon_hearth1));
        // Example: the default -1 and 0 both fall to color_disabled, while a positive id such as
        // one passed to SetColorIconUnselect is resolved through getColor.
        if (_colorIconUnselect <= 0)
        {
            setTextColor(getContext().getResources().getColor(R.color.color_disabled));
        }
        else
        {
            setTextColor(getContext().getResources().getColor(_colorIconUnselect));
        }
    }

    @Override
    public void select()
    {
        setImage(getResources().getString(R.string.icon_hearth0));
        setTextColor(getContext().getResources().getColor(R.color.color_orange));
    }

    public void createButton(Context context)
    {
        super.createButton(context);

        isPermenentSelectable = true;
        // Starts in the same look as the default branch of unselect, whatever _colorIconUnselect
        // holds at this point.
        setImage(getResources().getString(R.string.icon_hearth1));
        setTextColor(getContext().getResources().getColor(R.color.color_disabled));
        setBackgroundResource(R.drawable.icon_base);
        int padding = Utilities.TransformDpiToPixels(8);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void executeAction()
    {
        super.executeAction();

        // Status is read at click time and keyed by three of the four ids; _promotionId plays no
        // part in choosing the branch.
        boolean advertisementIsFavorite = UserGuestConstant.IsFavorite(_advertisementId,
                _offerTypeId, _paymentPeriodicityId);

        // The empty-id check applies only when the item is not yet a favorite, so an item already
        // marked as a favorite still reaches the delete branch whatever the user id is.
        if(!advertisementIsFavorite && UserGuestConstant.getUserId().equals(""))
        {
            //Clear selection
            if(delegate != null){
                delegate.IconFavoriteSelect(this);
            }
            unselect();

            // Needs an ActionBarActivity context; with any other context the cast throws
            // ClassCastException.
            FragmentManager fm = ((ActionBarActivity) getContext()).getSupportFragmentManager();
            Login loginDialog = new Login();
            Bundle b = new Bundle();
            b.putSerializable("isClickFavorite", true);
            loginDialog.setArguments(b);
            loginDialog.show(fm, "dialog");
        }
        else if(!advertisementIsFavorite)
        {
            // The heart is not repainted here; it turns selected only in AddFavoriteOk, after the
            // call succeeds.
            _addFavoriteCall = new AddFavorite(getContext(), _advertisementId, _offerTypeId,
                    _promotionId, _paymentPeriodicityId);
            _addFavoriteCall.delegate = this;
            _addFavoriteCall.Start();
        }
        else
        {
            // Delete is keyed by the stored favorite id, looked up from the same three ids used
            // for the status check.
            _deleteFavoriteCall = new DeleteFavorite(getContext(),
                    UserGuestConstant.GetFavoriteIdFromAdv(_advertisementId, _offerTypeId,
                            _paymentPeriodicityId));
            _deleteFavoriteCall.delegate = this;
            _deleteFavoriteCall.Start();
        }
    }

    /**
     * Must run before the first click; until it does, all four ids are null when passed to the
     * lookups and calls.
     */
    public void SetAdvertisementsData(String advertisementId, String offerTypeId,
            String paymentPeriodicityId, String promotionId)
    {
        _advertisementId = advertisementId;
        _offerTypeId = offerTypeId;
        _paymentPeriodicityId = paymentPeriodicityId;
        _promotionId = promotionId;
    }

    public void SetColorIconUnselect(int color)
    {
        _colorIconUnselect = color;
    }

    /***************************************************************************************
     ********************************* ADD FAVORITE ****************************************
     ***************************************************************************************/

    @Override
    public void BeforeAddFavorite()
    {
        // A new spinner is built for each add call, and the Ok and Error callbacks hide this same
        // instance, so they rely on this method having run first.
        _spinner = new Spinner(getContext(), getContext().getString(R.string.FavoriteAdd));
        _spinner.ActivarSpinner();
    }

    @Override
    public void AddingFavorite()
    {

    }

    @Override
    public void AddFavoriteOk()
    {
        // Tracking and the delegate notification run even when the activity is finishing; only the
        // view updates below are guarded.
        Track.SendTrackerClick(getContext(), "21-Detail_Favorite");
        if (delegate != null)
            delegate.FavoriteAddOk();

        // The cast needs an Activity context; once it is finishing or destroyed the heart and
        // spinner are left alone.
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
        {
            select();

            _spinner.DesactivarSpinner();
        }
    }

    @Override
    public void AddFavoriteError(String msg)
    {
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
        {
            // On failure the heart goes back to its unselected look.
            unselect();

            _spinner.DesactivarSpinner();

            Dialog dialog = new Dialog(getContext());
            dialog.setTitle(Html.fromHtml(getContext().getString(R.string.FavoriteAddTitle)));

            // A null message is turned into empty text before it reaches Html.fromHtml.
            if (msg == null)
                msg = "";
            dialog.setMessage(Html.fromHtml(msg));
            dialog.show();
        }
    }

    /***************************************************************************************
     ********************************* DELETE FAVORITE *************************************
     ***************************************************************************************/

    @Override
    public void BeforeDeleteFavorite()
    {
        // This path calls show rather than ActivarSpinner, while both delete callbacks below still
        // hide it with DesactivarSpinner.
        _spinner = new Spinner(getContext(), getContext().getString(R.string.FavoriteDelete));
        _spinner.show();
    }

    @Override
    public void DeleteFavorite()
    {

    }

    @Override
    public void DeleteFavoriteOk()
    {
        // Unlike AddFavoriteOk, no tracking click is sent here.
        if (delegate != null)
            delegate.FavoriteDeleteOk();

        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
        {
            unselect();

            _spinner.DesactivarSpinner();
        }
    }

    @Override
    public void DeleteFavoriteError()
    {
        if (!((Activity) getContext()).isFinishing() && Utilities.ActivityIsNotDestroyed(getContext()))
        {
            // On delete failure the heart keeps its current look; only the spinner is hidden, and
            // a dialog with a fixed title and message is shown.
            _spinner.DesactivarSpinner();

            Dialog dialog = new Dialog(getContext());
            dialog.setTitle(Html.fromHtml(getContext().getString(R.string.FavoriteDeleteTitleKO)));
            dialog.setMessage(Html.fromHtml(getContext().getString(R.string.FavoriteDeleteMessageKO)));
            dialog.show();
        }
    }
}
