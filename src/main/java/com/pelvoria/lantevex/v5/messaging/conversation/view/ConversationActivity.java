/*
 * Hosts the conversation screen. It sets the layout and toolbar, records a tracking event and adds
 * a ConversationFragment that carries the launching intent's extras, unless a fragment with the
 * same tag already exists. It also receives voice recognition results and forwards the first
 * recognised phrase to that fragment to be sent as a message.
 */
package com.pelvoria.lantevex.v5.messaging.conversation.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;

public class ConversationActivity extends Menu_Activity{

    /**
     * Tag under which the fragment is added and later looked up, both on creation and when voice
     * results arrive.
     */
    public static final String CONVERSATION_FRAGMENT = "conversation";

    FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_management_message_activity);

        ButterKnife.bind(this);

        fragmentManager = getFragmentManager();

        createToolBar();

        Track.sendTracker(this, "my_messages_info");

        ConversationFragment conversationFragment = getConversationFragment();
        // After a configuration change the fragment manager restores the earlier fragment under
        // this tag. A new one is added only when none is found, which avoids stacking a second
        // fragment.
        if(conversationFragment == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setArguments(getIntent().getExtras());

            fragmentManager.beginTransaction()
                    .replace(R.id.listContactManagementTabletDetail, fragment, CONVERSATION_FRAGMENT)
                    .commit();
        }
    }

    private ConversationFragment getConversationFragment() {
        return (ConversationFragment) fragmentManager.findFragmentByTag(CONVERSATION_FRAGMENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the activity. The method returns true for every item, handled or not, so
            // each is reported as consumed.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        fragmentManager = null;
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The superclass sees every result first; only a successful result of the voice request is
        // turned into a message.
        if (userWriteVoiceMessage(requestCode, resultCode)) {
            String words = getVoiceWords(data);
            sendMessageByVoice(words);
        }
    }

    // 12345 is the request code of the voice recognition intent
    private boolean userWriteVoiceMessage(int requestCode, int resultCode) {
        return requestCode == 12345 && resultCode == Activity.RESULT_OK;
    }

    /**
     * Returns the top recognition result, or an empty string when the results extra is missing or
     * empty. For example, results ["hello there", "hello their"] give "hello there". data must not
     * be null here.
     */
    private String getVoiceWords(Intent data) {
        String words = "";
        ArrayList<String> voiceWords = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (voiceWords != null){
            if (voiceWords.size() > 0){
                words = voiceWords.get(0);
            }
        }
        return words;
    }

    /**
     * If no fragment is found under the tag, the words are dropped.
     */
    private void sendMessageByVoice(String words) {
        ConversationFragment conversationFragment = getConversationFragment();

        if (conversationFragment != null) {
            conversationFragment.sendMessageByVoice(words);
        }
    }

}
