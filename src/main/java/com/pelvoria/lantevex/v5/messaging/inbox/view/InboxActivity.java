/*
 * Shows the messaging inbox, either as a single list or, on layouts with a detail container, as a
 * list next to a conversation pane. onCreate subscribes to the bus, binds the presenter and asks
 * it for user data. The presenter answers through reportUserData, which builds the inbox fragment,
 * or through userIsNotlogged, which opens login. Taps from the inbox fragment arrive in
 * goToConversation, which uses the twoPanels flag to open the conversation in the pane or in
 * ConversationActivity. Bus events and activity results can close the activity or pass spoken text
 * to the open conversation fragment.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.messaging.conversation.view.ConversationActivity;
import com.pelvoria.lantevex.v5.messaging.conversation.view.ConversationFragment;
import com.pelvoria.lantevex.v5.messaging.inbox.presenter.InboxActivityPresenter;
import com.pelvoria.lantevex.v5.messaging.inbox.view.base.InboxView;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.oblera.domain.messaging.DisplayConversation;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;

import rx.Subscription;

public class InboxActivity extends Menu_Activity implements InboxView, InboxFragment.InboxDelegate {

    /**
     * Tag used to look up an existing inbox fragment, so a recreated activity does not add a
     * second one.
     */
    public static final String MESSAGE_INBOX_FRAGMENT = "MessageInboxFragment";
    /**
     * Creation, removal and the voice-result lookup all use this tag, so only a fragment added
     * under it receives spoken text.
     */
    public static final String CONVERSATION_FRAGMENT = "conversation";

    private FragmentManager fragmentManager = null;
    /**
     * Set only by detectTwoPanels and never reset; every navigation and visibility method reads
     * it.
     */
    private boolean twoPanels = false;

    private Subscription rxBussubscription;

    private InboxActivityPresenter inboxActivityPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before any fragment work; createFragmentInbox and getConversationFragment both
        // use this field.
        fragmentManager = getFragmentManager();
        // The layout must be set before detectTwoPanels looks for the detail container, or the
        // lookup would find nothing.
        setContentView(R.layout.list_contact_management_activity);
        createToolBarDrawerToggle();
        // Subscribing before the presenter asks for user data means a User event posted later, for
        // example after login, still reaches reportUserData.
        subscribeRxBus();
        createPresenter();
        // Binding comes before getUserData because the presenter calls straight back into this
        // view.
        bindViewToPresenter();
        getUserData();
    }

    private void createPresenter() {
        inboxActivityPresenter = MessagingServiceLocator.getInstance(this).provideInboxActivityPresenter();
    }

    private void bindViewToPresenter() {
        inboxActivityPresenter.bindView(this);
    }

    private void getUserData() {
        inboxActivityPresenter.getUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only on first creation.
        Track.sendTracker(this, "my_messages");
    }

    @Override
    public void onDestroy() {
        // The subscription belongs to this instance. Unsubscribing here stops bus events from
        // calling finish or reportUserData on this activity once it is destroyed.
        if (rxBussubscription != null) {
            rxBussubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Both arguments are ignored; the call only signals that a user is known. Both the presenter
     * and the bus call it, so it may run more than once.
     */
    public void reportUserData(long user_id, String users_username) {
        createFragments();
    }

    private void createFragments() {
        detectTwoPanels();
        createFragmentInbox();
    }

    private void detectTwoPanels() {
        // The detail container is present only in layouts that define it, and its presence is the
        // only test for two-panel mode.
        if (findViewById(R.id.listContactManagementTabletDetail) != null) {
            twoPanels = true;
        }
    }

    private void createFragmentInbox() {
        InboxFragment inboxFragment = (InboxFragment) fragmentManager.findFragmentByTag(MESSAGE_INBOX_FRAGMENT);
        // If the fragment already exists, for example after recreation or a repeated
        // reportUserData, nothing is added, so no duplicates appear.
        if (inboxFragment == null) {
            InboxFragment ifra = new InboxFragment();
            fragmentManager.beginTransaction().replace(R.id.listContactManagementTabletList, ifra, MESSAGE_INBOX_FRAGMENT).commit();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (userCancelLogin(requestCode, resultCode)) {

            finish();

        } else if (userWriteVoiceMessage(requestCode, resultCode)) {

            String palabras = getVoiceWords(data);
            sendMessageByVoice(palabras);
        }
    }

    private boolean userCancelLogin(final int requestCode, final int resultCode) {
        // Request code 1890 with RESULT_OK closes the activity. Any other result code leaves it
        // open.
        return requestCode == 1890 && resultCode == RESULT_OK;
    }

    private boolean userWriteVoiceMessage(final int requestCode, final int resultCode) {
        // Only request code 12345 with RESULT_OK is treated as speech input; cancelled recognition
        // is ignored.
        return requestCode == 12345 && resultCode == RESULT_OK;
    }

    private String getVoiceWords(Intent data) {
        // Stays empty when the recognizer returns no list or an empty one. Otherwise the first
        // entry is used.
        String palabras = "";
        ArrayList<String> resultado = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultado != null && resultado.size() > 0) {
            palabras = resultado.get(0);
        }
        return palabras;
    }

    private void sendMessageByVoice(String palabras) {
        ConversationFragment messageDetailFragment = getConversationFragment();
        // In single-panel mode no conversation fragment is attached here, so the spoken text is
        // dropped.
        if (messageDetailFragment != null) {
            messageDetailFragment.sendMessageByVoice(palabras);
        }
    }

    private ConversationFragment getConversationFragment() {
        return (ConversationFragment) fragmentManager.findFragmentByTag(InboxActivity.CONVERSATION_FRAGMENT);
    }

    private void subscribeRxBus() {

        // Runs for every bus event. closeLogin, userDisconnect and remmemberPasswordOk all close
        // the activity, and any other event is ignored.
        rxBussubscription = RxBus.getInstance().toObserverable().subscribe(event -> {
            if (event instanceof User) {

                // A User event rebuilds the fragments, the same way a logged-in result from the
                // presenter does.
                reportUserData(((User) event).getUserId(), ((User) event).getName());

            } else if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.closeLogin)) {

                finish();

            } else if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.userDisconnect)) {

                finish();

            } else if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.remmemberPasswordOk)) {
                finish();
            }
        });
    }

    @Override
    public void userIsNotlogged() {
        showLogin();
    }

    @Override
    public void showGenericError() {

    }

    @Override
    public void goToConversation(DisplayConversation conversation, String userToSend, String userName) {

        // The bundle is built once, so the pane and the separate activity receive the same keys.
        final Bundle extras = getBundle(conversation);

        if (twoPanels) {
            //En modo tablet, se abre el mismo conversation-area pero en el otro panel
            removeConversationFragmentIfExist();
            // Both transactions are committed to the same manager in order, so the old
            // conversation is removed before the new one is added to the detail container.
            createConversationFragment(extras);
        } else {
            //Se va a otra actividad
            final Intent clsConversationActivity = new Intent(this, ConversationActivity.class);
            clsConversationActivity.putExtras(extras);
            startActivity(clsConversationActivity);
        }
    }

    private void removeConversationFragmentIfExist() {
        ConversationFragment messageDetailFragment = getConversationFragment();
        if (messageDetailFragment != null) {
            getFragmentManager().beginTransaction().remove(messageDetailFragment).commit();
        }
    }

    private void createConversationFragment(Bundle extras) {

        ConversationFragment fconversacion = new ConversationFragment();
        fconversacion.setArguments(extras);
        getFragmentManager().beginTransaction().add(R.id.listContactManagementTabletDetail, fconversacion, InboxActivity.CONVERSATION_FRAGMENT).commit();
    }

    @NonNull
    private Bundle getBundle(DisplayConversation conversation) {
        // Every field passes through getStringValue, so each key holds a string even when the
        // conversation lacks that value.
        Bundle extras = new Bundle();
        extras.putString(Enums.Conversation.toSendUserName.toString(), getStringValue(conversation.getPartnerName()));
        extras.putString(Enums.Conversation.lastMessageUri.toString(), getStringValue(conversation.getLastMessageId()));
        extras.putString(Enums.Conversation.conversationTitle.toString(), getStringValue(conversation.getAdTitle()));
        extras.putString(Enums.Conversation.conversationImage.toString(), getStringValue(conversation.getAdImage()));
        extras.putString(Enums.Conversation.conversationPrice.toString(), getStringValue(conversation.getPrice()));
        extras.putString(Enums.Conversation.conversationAdId.toString(), getStringValue(conversation.getAdId()));
        extras.putString(Enums.Conversation.conversationUserId.toString(), getStringValue(conversation.getPartnerId()));
        extras.putString(Enums.Conversation.conversationId.toString(), getStringValue(conversation.getConversationId()));
        return extras;
    }

    public String getStringValue(String value) {
        // Whatever StringUtils.isEmpty treats as empty becomes "", and any other value, such as
        // "abc", is returned unchanged.
        if (StringUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    @Override
    public void deleteConversation() {
        // In single-panel mode the conversation lives in its own activity, so there is nothing to
        // remove here.
        if (twoPanels) {
            removeConversationFragmentIfExist();
        }
    }

    @Override
    public void zeroConversations() {
        if (twoPanels) {
            View flexMessageDetail = findViewById(R.id.listContactManagementTabletDetail);
            // Hides the whole detail container when the inbox is empty. Nothing in this class
            // shows it again.
            flexMessageDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void error() {
        if (twoPanels) {
            View flexMessageDetail = findViewById(R.id.listContactManagementTabletDetail);
            // On error the detail container is hidden the same way, and it stays hidden for the
            // rest of this activity's life.
            flexMessageDetail.setVisibility(View.GONE);
        }
    }
}
