/*
 * Shows one messaging conversation: a header with the partner's name, the ad's title, price and
 * image, a list of messages, and a reply box that sends text, voice text or one picked photo.
 * onCreate builds the ConversationPresenter from ids in the fragment arguments, onCreateView binds
 * the views, and onViewCreated wires up the list, listeners and header, so the presenter exists
 * before any view uses it. The presenter calls back through the Ui methods to add, replace, update
 * or remove messages and to switch between the list and an empty-state panel. A global layout
 * listener, debounced through a static Handler, fades the header out when the content becomes much
 * shorter than the root view and fades it back in otherwise.
 */
package com.pelvoria.lantevex.v5.messaging.conversation.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.icons.IconMessagingSendVoice;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.messaging.LoadMoreDetector;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.messaging.conversation.view.adapter.MessagesAdapter;
import com.pelvoria.lantevex.v5.messaging.detail.view.Detail;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.fenlelia.messaging.core.common.ui.utils.UiElapsedTimeDisplay;
import com.oblera.baseui.BaseFragment;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.domain.messaging.ConversationPresenter;
import com.oblera.domain.messaging.DisplayMessage;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.RemovePendingMessageException;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class ConversationFragment extends BaseFragment implements ConversationPresenter.Ui {

    /**
     * In dp; loadPropertyImage converts it to pixels for both the width and the height of the ad
     * image.
     */
    public static final int SIZE_PROPERTY_IMAGE = 100;
    private static Handler handler = new Handler();  //used for sliding the header
    public static final int DELAY_SHOWHIDE_HEADER = 100; //delay before showing or hiding the header (used for sliding the header)
    /**
     * onActivityResult matches this code to tell the photo picker's result apart from any other
     * result the fragment receives.
     */
    private static final int REQUEST_CODE = 1123;
    @Bind(R.id.sendButton)
    ImageButton btnSendMessage;
    @Bind(R.id.sendImage)
    ImageView btnSendImage;
    @Bind(R.id.btn_voice)
    IconMessagingSendVoice btnSendMessageVoice;
    @Bind(R.id.message)
    EditText messageEditText;
    @Bind(R.id.list)
    RecyclerView recyclerView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.ad_image)
    ImageView image;
    @Bind(R.id.DetailError)
    RelativeLayout detailError;
    @Bind(R.id.DetailDataError)
    com.pelvoria.lantevex.v5.error.Error detailDataError;
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    @Bind(R.id.conversation_header)
    LinearLayout header;
    /**
     * Stays "0" until fillHeader replaces it with the ad id from the arguments; goToPropertyDetail
     * sends it as the "idAdv" extra.
     */
    private String propertyId = "0";
    private Spinner spinner;
    private MessagesAdapter messagesAdapter;
    private LoadMoreDetector loadMoreDetector;
    private ConversationPresenter conversationPresenter;
    private Runnable showHideHeader; //used for sliding the header
    /**
     * True while the header is shown. hideHeader and showHeader each act only in the opposite
     * state and flip the flag, so repeated layout passes start each animation only once.
     */
    public boolean keyboardIsVisible = true; //used for sliding the header

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the conversation first opens.
        hideKeyboardWhenShowsConversation();
        MessagingServiceLocator messagingServiceLocator = MessagingServiceLocator.getInstance(getActivity());
        // getArguments() must be non-null here; these three ids are handed to the presenter, and
        // fillHeader reads more keys from the same bundle.
        String conversationId = getArguments().getString(Enums.Conversation.conversationId.toString());
        String lastMessageId = getArguments().getString(Enums.Conversation.lastMessageUri.toString());
        String partnerId = getArguments().getString(Enums.Conversation.conversationUserId.toString());
        conversationPresenter = messagingServiceLocator.provideConversationPresenter(conversationId, lastMessageId, this, partnerId);
        // The presenter is passed to the base fragment, which keeps it alongside the fragment.
        addPresenter(conversationPresenter);
    }

    /**
     * Hide keyboard when shows the conversation
     */
    private void hideKeyboardWhenShowsConversation() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_conversation, container, false);
        // Fills the @Bind fields from the inflated view; initUiComponents in onViewCreated relies
        // on them being set.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUiComponents();
    }

    /**
     * Whitespace-only text is ignored; for example, "   " trims to "", so nothing is sent.
     */
    @OnClick(R.id.sendButton)
    void sendMessage(View button) {
        if (!StringUtils.isEmpty(messageEditText.getText().toString().trim())) {
            sendMessage();
        }
    }

    private void sendMessage() {
        // The trimmed text is sent: for example, " hi " goes out as "hi". Clearing the field
        // afterwards fires afterTextChanged, which swaps the send button back to the voice button.
        conversationPresenter.replyToMessage(messageEditText.getText().toString().trim());
        messageEditText.setText("");
    }

    @OnClick(R.id.sendImage)
    void sendImageInConversation(View button) {
        // Opens a picker limited to one photo, with the camera and GIFs allowed; the result comes
        // back to onActivityResult under REQUEST_CODE.
        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                // Only the first path in the list of picked photos is used.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (!photos.isEmpty()) {
                    File outputDir = getActivity().getCacheDir();
                    try {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels; calculateInSampleSize then uses them to pick the downscale
                        // factor.
                        bmOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photos.get(0), bmOptions);
                        // For a 4000x3000 photo the factor is 4, so the decode below produces a
                        // 1000x750 bitmap.
                        bmOptions.inSampleSize = calculateInSampleSize(bmOptions, 1000, 1000);
                        bmOptions.inJustDecodeBounds = false;

                        // decodeFile returns null if the file cannot be decoded, and in that case
                        // nothing is sent.
                        Bitmap bitmap = BitmapFactory.decodeFile(photos.get(0), bmOptions);
                        if (bitmap != null) {
                            // The temp file goes in the app's cache directory, with the prefix
                            // "MC_" and the suffix ".jpg".
                            File outputFile = File.createTempFile("MC_", ".jpg", outputDir);
                            OutputStream fOut = new BufferedOutputStream(new FileOutputStream(outputFile));
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                                fOut.flush();
                            } finally {
                                // Closing the stream in finally releases the file even if compress
                                // or flush throws.
                                fOut.close();
                            }
                            // The pixel memory is freed once the JPEG is on disk; only the file is
                            // sent on.
                            bitmap.recycle();

                            // Sends the re-encoded file with the text "image" attached.
                            conversationPresenter.replyToMessage("image", outputFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns a power of two that is 1 when neither dimension exceeds the request. Otherwise it
     * doubles while both halved dimensions divided by the factor still exceed the request, then
     * doubles once more. For example, 1200x800 against 1000x1000 skips the loop and returns 2,
     * giving 600x400, which falls below the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * The spinner stays visible until didLoadConversationMessages, showConnectionError or
     * showGenericError stops it.
     */
    private void initUiComponents() {
        spinner = new Spinner(getActivity());
        spinner.showSpinner();
        initRecyclerView();
        initComponentsEvents();
        fillHeader();
    }


    private void initRecyclerView() {
        // With reverse layout, adapter position 0 is drawn at the bottom; addProvisionalMessage
        // prepends there and scrolls to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        messagesAdapter = new MessagesAdapter(new ArrayList<DisplayMessage>(), conversationPresenter, new UiElapsedTimeDisplay(getActivity()));
        recyclerView.setAdapter(messagesAdapter);
        // Scrolling drives the detector, which asks the presenter for older messages;
        // appendMessages clears its loading flag when a page arrives.
        loadMoreDetector = new LoadMoreDetector(layoutManager);
        recyclerView.addOnScrollListener(loadMoreDetector);
        loadMoreDetector.setListener(() -> conversationPresenter.loadMoreConversationMessages());
    }

    private void initComponentsEvents() {
        // The layout listener reads the showHideHeader field only when it fires, so assigning the
        // runnable in the next call, during the same pass, is early enough.
        onChangeKeyboardVisibility();
        showHideHeader();
        onMessageEditTextChange();
        onHeaderClick();
    }

    /**
     * Defines the listener that is called when the keyboard visibility is changed
     */
    private void onChangeKeyboardVisibility() {
        layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Each layout pass cancels the pending toggle and posts it again, so the header
            // decision runs only after layout has stayed still for DELAY_SHOWHIDE_HEADER ms.
            handler.removeCallbacks(showHideHeader);
            handler.postDelayed(showHideHeader, DELAY_SHOWHIDE_HEADER);
        });
    }

    private void showHideHeader() {
        showHideHeader = () -> {
            // Skips the toggle when layoutContent is null, for example when the runnable fires
            // after the fields have been cleared.
            if (layoutContent != null && layoutContent.getRootView() != null) {
                if (headerIsVisible()) {
                    hideHeader();
                } else {
                    showHeader();
                }
            }
        };
    }

    /**
     * @return true if the content is shorter than the root view by more than 400px (the header should be hidden), false if not
     */
    private boolean headerIsVisible() {
        // For example, a 1920 px root over 1100 px of content gives 820, which is more than 400,
        // so the runnable calls hideHeader; with equal heights the difference is 0 and it calls
        // showHeader.
        return (layoutContent.getRootView().getHeight() - layoutContent.getHeight()) > 400;
    }

    private void hideHeader() {
        if (keyboardIsVisible) {
            keyboardIsVisible = false;

            // Show animation
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeoutheadermessagin);
            // Fill-after keeps the header at its faded-out state once the animation ends.
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    // Dropping the BELOW rule at the start lets the list move into the header's
                    // space while the header fades.
                    layoutParams.addRule(RelativeLayout.BELOW, 0); //Remove the rule placing the list below the header
                    recyclerView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animationRepeat) {
                }

                @Override
                public void onAnimationEnd(Animation animationEnd) {
                    // GONE, set once the fade ends, takes the header out of layout.
                    header.setVisibility(View.GONE);
                }
            });
            header.startAnimation(fadeOut);
        }
    }

    private void showHeader() {
        if (!keyboardIsVisible) {
            keyboardIsVisible = true;

            // Show animation
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeinheadermessagin);
            fadeIn.setFillAfter(true);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The header is made visible first so the fade-in can be seen.
                    header.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    // Placing the list below the header again only at the end keeps the list from
                    // jumping while the header fades in.
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.conversation_header);
                    recyclerView.setLayoutParams(layoutParams);
                }
            });
            header.startAnimation(fadeIn);
        }
    }

    private void onMessageEditTextChange() {
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one button is shown: send for any text, voice for an empty box. The
                // check uses the raw length, so whitespace-only text shows the send button even
                // though sendMessage ignores it.
                btnSendMessage.setVisibility(View.GONE);
                btnSendMessageVoice.setVisibility(View.GONE);

                if (s.length() > 0) {
                    btnSendMessage.setVisibility(View.VISIBLE);
                } else {
                    btnSendMessageVoice.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Redirect to the property detail on press the conversation header
     */
    private void onHeaderClick() {
        header.setOnClickListener((View view) -> {
            goToPropertyDetail();
        });
    }

    /**
     * Redirect to the corresponding property detail
     */
    private void goToPropertyDetail() {
        // Passes propertyId together with zeros for the x, y, offerTypeId and periodicityId
        // extras, all as strings.
        Intent intentDetail = new Intent(getActivity(), Detail.class);
        intentDetail.putExtra("idAdv", String.valueOf(this.propertyId));
        intentDetail.putExtra("x", String.valueOf(0));
        intentDetail.putExtra("y", String.valueOf(0));
        intentDetail.putExtra("offerTypeId", String.valueOf(0));
        intentDetail.putExtra("periodicityId", String.valueOf(0));
        startActivity(intentDetail);
    }

    /**
     * Unlike the click path, this does not check for empty text, so the trimmed words are sent
     * even when they are blank.
     */
    public void sendMessageByVoice(String words) {
        messageEditText.setText(words);
        sendMessage();
    }

    /**
     * fill the header with the information received in the conversation information.
     */
    private void fillHeader() {
        // Each key missing from the arguments yields null, which goes on into the text views and
        // the image loader.
        String adId = getArguments().getString(Enums.Conversation.conversationAdId.toString());
        String userName = getArguments().getString(Enums.Conversation.toSendUserName.toString());
        String adTitle = getArguments().getString(Enums.Conversation.conversationTitle.toString());
        String adPrice = getArguments().getString(Enums.Conversation.conversationPrice.toString());
        String adImage = getArguments().getString(Enums.Conversation.conversationImage.toString());
        fillHeader(adId, userName, adTitle, adPrice, adImage);
    }

    private void fillHeader(String adId, String userName, String adTitle, String adPrice, String adImage) {
        propertyId = adId;
        name.setText(userName);
        title.setText(adTitle);
        price.setText(adPrice);
        loadPropertyImage(adImage);
    }

    private void loadPropertyImage(String imageURL) {
        // Converts 100 dp to pixels for the current screen density; at a density of 3.0 this gives
        // 300 px square.
        int ht_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIZE_PROPERTY_IMAGE, getActivity().getResources().getDisplayMetrics());
        // A null or empty URL, or a missing image view, loads the placeholder drawable instead of
        // a remote image.
        if (imageURL != null && !imageURL.equals("") && image != null) {
            ImagePicassoLoader.loadPicasso(getActivity(), imageURL, ht_px, ht_px, image, R.drawable.sinfoto2_claim);
        } else {
            ImagePicassoLoader.loadPicassoNoPhoto(getActivity(), image, ht_px, ht_px, R.drawable.sinfoto2_claim);
        }
    }

    public void showMessageIsBlocked() {

    }

    public void showMessageIsUnblocked() {

    }

    /**
     * Each view is checked for null, so this can be called before the views are bound and after
     * they are cleared.
     */
    public void setReplyBoxEnabled(boolean enabled) {
        if (messageEditText != null) {
            messageEditText.setEnabled(enabled);
        }
        if (btnSendMessage != null) {
            btnSendMessage.setEnabled(enabled);
        }
        if (btnSendMessageVoice != null) {
            btnSendMessageVoice.setEnabled(enabled);
        }
        if (btnSendImage != null) {
            btnSendImage.setEnabled(enabled);
        }
    }

    public void initializingReplyBox() {

    }

    public void showErrorBlockingUser() {

    }

    public void showErrorUnblockingUser() {

    }

    public void showErrorCheckingUser() {

    }

    public void willLoadConversationMessages() {

    }

    public void appendMessages(List<DisplayMessage> messages) {
        // Clearing the loading flag allows the scroll detector to request the next page of older
        // messages.
        if (loadMoreDetector != null) {
            loadMoreDetector.setLoading(false);
        }
        messagesAdapter.appendOrUpdate(messages);
    }

    @Override
    public void appendMessage(DisplayMessage displayMessage) {
        messagesAdapter.appendOrUpdate(displayMessage);
    }

    public void prependMessages(List<DisplayMessage> messages) {
        messagesAdapter.prependOrUpdate(messages);
    }

    public void didLoadConversationMessages() {
        // An empty adapter gets the "no conversation" empty state rather than the list. Both
        // branches stop the spinner.
        if (messagesAdapter.getItemCount() > 0) {
            showViewAsList();
        } else {
            detailDataError.fillDataError(getString(R.string.any_conversation_created), getString(R.string.conversation_appear_here));
            showViewAsError();
        }
    }

    /**
     * Shows the loaded conversations
     */
    private void showViewAsList() {
        detailError.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
        spinner.stopSpinner();
    }

    /**
     * Shows the error if there are no conversations to be loaded
     */
    private void showViewAsError() {
        detailError.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    public void willReplyToMessage() {

    }

    @Override
    public void addProvisionalMessage(DisplayMessage displayMessage) {
        // The new message is put at position 0, which is the bottom in reverse layout, and the
        // list is scrolled there so it is visible.
        messagesAdapter.prependOrUpdate(displayMessage);
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

    public void updateMessage(DisplayMessage displayMessage, DisplayMessage provisionaMessage) {
        // Swaps the provisional entry for the message the presenter confirmed.
        messagesAdapter.replaceProvisionalMessage(displayMessage, provisionaMessage);
    }

    @Override
    public void updateMessage(DisplayMessage displayMessage) {
        messagesAdapter.update(displayMessage);
    }

    @Override
    public void messageReplyFailed(DisplayMessage displayMessage) {
        // A failed reply updates its existing entry in place rather than removing it.
        messagesAdapter.update(displayMessage);
    }

    public void willDeleteConversation() {

    }

    public void didReplyToMessage() {
        // Once a reply succeeds, the presenter is asked to reload the newest messages.
        conversationPresenter.loadNewestConversationMessages(true);
    }

    public void didDeleteConversation() {

    }

    public void copyToClipboard(String message) {
        // Empty messages are skipped, and so is the case where the fragment is detached and has no
        // activity to get the clipboard service from.
        if (!StringUtils.isEmpty(message) && getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.message_copy_clipboard), message);
            clipboard.setPrimaryClip(clip);
        }
    }

    public void showToastCopiedToClipboard() {

    }

    public void showConnectionError(Throwable error) {
        // Acts only while the fragment is attached and has a view; otherwise the error is dropped
        // without a toast.
        if (getActivity() != null && getView() != null) {
            String messageError;
            // The exception type picks the text: delete-conversation, remove-pending-message, or a
            // general connection failure for anything else.
            if (error instanceof DeleteConversationException) {
                messageError = getString(R.string.error_deleting_conversation);
            } else if (error instanceof RemovePendingMessageException) {
                messageError = getString(R.string.error_deleting_pending_message);
            } else {
                messageError = getString(R.string.connectioInternetFailed);
            }
            Toast.makeText(getActivity(), messageError, Toast.LENGTH_SHORT).show();
            spinner.stopSpinner();
        }
    }

    public void loginRequired() {

    }

    public int getScrollPosition() {
        // Returns 0 when the list or its layout manager is missing; the cast holds because
        // initRecyclerView installs a LinearLayoutManager.
        return recyclerView != null && recyclerView.getLayoutManager() != null ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
    }

    public void showLoadingContainer() {

    }

    public void hideLoadingContainer() {

    }

    public void showErrorPanel() {

    }

    public void setScrollPosition(int firstViewIndex) {
        // Ignored when the list is not bound.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(firstViewIndex);
        }
    }

    public void didCreateConversation() {

    }

    public void showErrorCreatingConversation() {

    }

    @Override
    public void removeMessage(DisplayMessage displayMessage) {
        messagesAdapter.delete(displayMessage);
    }

    /**
     * Shows the generic error text whatever errorId is passed, then stops the spinner.
     */
    public void showGenericError(int errorId) {
        String messageError;
        messageError = getString(R.string.generic_error);
        Toast.makeText(getActivity(), messageError, Toast.LENGTH_SHORT).show();
        spinner.stopSpinner();
    }}
