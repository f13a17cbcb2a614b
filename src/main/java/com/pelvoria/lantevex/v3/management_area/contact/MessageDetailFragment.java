/*
 * Shows one contact message in detail: it fetches the message with an AccountMessageGet call and
 * fills the text views, photo, phone and mail buttons and the share icon. onCreate reads the
 * message id from the arguments and starts the call at once, before onCreateView has bound the
 * views. The result callbacks then fill the views, so they expect onCreateView to have run by the
 * time the call answers. On success the message is stored, the OK layout is shown and LoadData
 * fills it; on error an error panel is filled and shown. The host activity must be a
 * Menu_Activity, whose shared spinner shows progress. ReloadMessageData fetches another message
 * into the same views.
 */
package com.pelvoria.lantevex.v3.management_area.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnOpenSystemMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.icons.IconSocialNetworkShared;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v3.ws.calls.AccountMessageGet;
import com.pelvoria.lantevex.v3.ws.objects.AccountMessageInfo;

public class MessageDetailFragment extends Fragment implements AccountMessageGet.AccountMessageGetDelegate {
    //region Popery
    private long _messageId = 0;
    /**
     * Set only by AccountMessageGetOk and read by LoadData; it stays null until a fetch succeeds.
     */
    private AccountMessageInfo _messageInfo;
    /**
     * Read from the "isTablet" argument; when true, the phone button shows the number but is
     * disabled.
     */
    private boolean _isTablet = false;
    //endregionPopery

    //region Layout
    private RelativeLayout _layoutOk;
    private RelativeLayout _layoutError;
    /**
     * Filled with an icon and text only when a fetch fails, inside _layoutError.
     */
    private com.pelvoria.lantevex.v3.error.Error _layoutDataError;

    //endregionLayout

    //region TextViews
    private TextViewCustom _propertyDescription;
    private TextViewCustom _propertyLocation;
    private TextViewCustom _propertyName;
    private TextViewCustom _propertyDate;
    private TextViewCustom _propertyComments;
    private RelativeLayout _propertyImage;
    private TextViewCustom _propertyCounterOffer;
    //endregionTextViews

    //region Botons
    private BtnPhone _btnPhone;
    private BtnOpenSystemMail _btnOpenSystemMail;
    private IconSocialNetworkShared _iconSocialNetworksShared;
    //endregionBotons

    //region WS Calls
    private AccountMessageGet _messatgeGetCall;
    //endregionWS Calls

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle args = getArguments();
        if (args != null) {
            // When the arguments carry a message id, the fetch starts here. Without one, nothing
            // loads until ReloadMessageData is called.
            if (getArguments().containsKey("messageId")) {
                _messageId = getArguments().getLong("messageId");
                MessageCall();
            }
            // Read after the call has started; that is enough, since the flag is used only in
            // LoadData once the result arrives.
            if (getArguments().containsKey("isTablet")) {
                _isTablet = getArguments().getBoolean("isTablet");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching it, because the fragment framework adds the returned view to
        // the container.
        View rootView = inflater.inflate(R.layout.contact_management_message_fragment, container, false);
        // Binds every view field that the callbacks and LoadData write to.
        CreateElements(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        _layoutOk = null;
        _layoutError = null;
        _layoutDataError = null;
        // Clears the call's delegate so that a reply arriving after destruction does not reach
        // this fragment.
        if (_messatgeGetCall != null)
            _messatgeGetCall.delegate = null;
        _messatgeGetCall = null;
        _messageInfo = null;

        _propertyDescription = null;
        _propertyLocation = null;
        _propertyName = null;
        _propertyDate = null;
        _propertyComments = null;
        _propertyImage = null;
        _propertyCounterOffer = null;

        _btnPhone = null;
        _btnOpenSystemMail = null;
        _iconSocialNetworksShared = null;

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    //endregionOverride Methods

    //region Public Methods
    public void ReloadMessageData(long messageId) {
        // Starts a fresh call for the new id. LoadData resets the visibility of the optional
        // views, so data from the previous message does not stay on screen.
        this._messageId = messageId;
        MessageCall();
    }
    //endregionPublic Methods

    //region Private Methods

    private void CreateElements(View v) {
        // Looks up each view by id and casts it to its custom type; the layout must declare
        // matching types, or the cast throws.
        _layoutOk = (RelativeLayout) v.findViewById(R.id.ContactManagementDetailOK);
        _layoutError = (RelativeLayout) v.findViewById(R.id.ContactManagementDetailError);
        _layoutDataError = (com.pelvoria.lantevex.v3.error.Error) v.findViewById(R.id.ContactManagementDetailDataError);
        _propertyDescription = (TextViewCustom) v.findViewById(R.id.ContactManagementDetailPropertyDescription);
        _propertyLocation = (TextViewCustom) v.findViewById(R.id.ContactManagementDetailPropertyLocation);
        _propertyName = (TextViewCustom) v.findViewById(R.id.ContactManagementDetailName);
        _propertyDate = (TextViewCustom) v.findViewById(R.id.ContactManagementDetailDate);
        _propertyComments = (TextViewCustom) v.findViewById(R.id.ContactManagementDetailComments);
        _propertyImage = (RelativeLayout) v.findViewById(R.id.ContactManagementDetailImage);
        _propertyCounterOffer = (TextViewCustom) v.findViewById(R.id.ContactManagementDetailCounterOffer);
        _btnPhone = (BtnPhone) v.findViewById(R.id.ToolbarContactMessage_Phone);
        _btnOpenSystemMail = (BtnOpenSystemMail) v.findViewById(R.id.ToolbarContactMessage_Mail);
        _iconSocialNetworksShared = (IconSocialNetworkShared) v.findViewById(R.id.ContactManagementDetailIconSocialNetworkShared);

    }

    private void LoadData() {
        // The price is trimmed, bolded and followed by a comma, e.g. price " 900 " and description
        // "Flat" render as a bold "900, " then "Flat".
        _propertyDescription.setText(Html.fromHtml("<b>" + _messageInfo.getPrice().trim() + ", </b>" + _messageInfo.getPropertyDescription()));
        _propertyLocation.setText(Html.fromHtml(_messageInfo.getLocationDescription()));
        _propertyName.setText(Html.fromHtml(_messageInfo.getUserName()));
        _propertyDate.setText(Html.fromHtml(Utilities.GetFormatDateList(getActivity(), _messageInfo.getEventDate())));
        _propertyComments.setText(Html.fromHtml(_messageInfo.getComments()));
        // The share text starts as the comments after HTML rendering, so it holds plain text
        // without tags.
        String sharedMessage = _propertyComments.getText().toString();

        // Sizes are stored in dp as integer resources and converted to pixels. They are applied to
        // the image view's layout params and also passed to the loader for resizing.
        int widthPhoto = Utilities.TransformDpiToPixels(getResources().getInteger(R.integer.ListContactMessageImageListWidth));
        int heightPhoto = Utilities.TransformDpiToPixels(getResources().getInteger(R.integer.ListContactMessageImageListHeight));

        _propertyImage.findViewById(R.id.HttpImage).getLayoutParams().height = heightPhoto;
        _propertyImage.findViewById(R.id.HttpImage).getLayoutParams().width = widthPhoto;

        // An empty photo string loads only the placeholder drawable; otherwise the URL loads, with
        // the same drawable as placeholder.
        if(_messageInfo.getPhoto().equals("")){
            ImagePicassoLoader.loadPicassoNoPhoto(getActivity(),(ImageView) _propertyImage.findViewById(R.id.HttpImage),R.drawable.sinfoto_claim);
        }else {
            ImagePicassoLoader.loadPicasso(getActivity(),_messageInfo.getPhoto(), widthPhoto, heightPhoto, (ImageView) _propertyImage.findViewById(R.id.HttpImage),R.drawable.sinfoto_claim);

        }
        // Hidden first so that a reload for a message of another type does not keep the
        // counter-offer from before.
        _propertyCounterOffer.setVisibility(View.GONE);
        // The type id is compared as the string "27". Only that type shows the description plus a
        // bold "Precio sugerido" line with the suggested price, and appends that text to the share
        // message after a newline.
        if (_messageInfo.getTypeId().equals("27")) {
            _propertyCounterOffer.setVisibility(View.VISIBLE);
            _propertyCounterOffer.setText(Html.fromHtml(_messageInfo.getMessageDescription() + "<br><b>Precio sugerido: " + _messageInfo.getSuggestedPrice() + "</b>"));
            sharedMessage = sharedMessage + "\n" + _propertyCounterOffer.getText().toString();
        }

        // Made visible before the empty check, so after a reload the button comes back when the
        // new message has a phone.
        _btnPhone.setVisibility(View.VISIBLE);
        if (_messageInfo.getPhone().equals("")) {
            _btnPhone.setVisibility(View.GONE);
        } else {
            // On tablets the number is shown in a disabled button; elsewhere the button is
            // enabled.
            if (_isTablet) {
                _btnPhone.setEnabled(false);
                _btnPhone.setText(_messageInfo.getPhone());
            } else if (!_isTablet) {
                _btnPhone.setEnabled(true);
                _btnPhone.setText(_messageInfo.getPhone());
            }
        }

        // The same reset-then-hide order as the phone button; a non-empty email is passed to the
        // button with setMail.
        _btnOpenSystemMail.setVisibility(View.VISIBLE);
        if (_messageInfo.getEmail().equals("")) {
            _btnOpenSystemMail.setVisibility(View.GONE);
        } else {
            _btnOpenSystemMail.setMail(_messageInfo.getEmail());
        }

        // The share text is the comments, followed by the counter-offer text when type 27 added
        // it.
        _iconSocialNetworksShared.set_textToShared(sharedMessage);
    }
    //endregionPrivate Methods

    //region WS Methods
    private void MessageCall() {
        // A new call is made on every load and uses the activity as its context.
        _messatgeGetCall = new AccountMessageGet(getActivity(), _messageId);
        _messatgeGetCall.delegate = this;
        _messatgeGetCall.Start();

    }
    //endregionWS Methods

    //region AccountMessageGetCallback Methods

    @Override
    public void BeforeAccountMessageGet() {
        ((Menu_Activity) getActivity()).getSpinner().setMessage(getString(R.string.ListContactManagementLoading));
        ((Menu_Activity) getActivity()).getSpinner().showSpinner();
    }

    /**
     * Progress hook with no work to do; the spinner shown before the call covers this stage.
     */
    @Override
    public void GettingAccountMessage() {

    }

    /**
     * Swaps the error layout for the OK layout before filling it, then stops the spinner that
     * BeforeAccountMessageGet started.
     */
    @Override
    public void AccountMessageGetOk(AccountMessageInfo message) {
        this._messageInfo = message;

        this._layoutError.setVisibility(View.GONE);
        this._layoutOk.setVisibility(View.VISIBLE);
        LoadData();

        ((Menu_Activity) getActivity()).getSpinner().stopSpinner();
    }

    /**
     * Stops the shared spinner first, then fills and shows the error panel in place of the
     * content.
     */
    @Override
    public void AccountMessageGetError(Boolean internetError) {
        ((Menu_Activity) getActivity()).getSpinner().stopSpinner();
        // A connection failure gets the no-connection icon and message; any other failure gets the
        // generic error icon and text.
        if (internetError) {
            _layoutDataError.FillDataError(getString(R.string.icon_sinConexion), getString(R.string.ListError1), getString(R.string.connectioInternetFailed), -1);
        } else
            _layoutDataError.FillDataError(getString(R.string.icon_Error), getString(R.string.ListError1), getString(R.string.ListError2), -1);


        // Hides the OK layout so that data from an earlier successful load is no longer shown.
        this._layoutError.setVisibility(View.VISIBLE);
        this._layoutOk.setVisibility(View.GONE);

    }
    //endregionAccountMessageGetCallback Methods
}
