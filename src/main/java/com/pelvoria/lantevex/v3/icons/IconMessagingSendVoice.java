/*
 * Microphone icon on a blue circle that starts speech recognition when tapped. Each click checks
 * whether any installed activity handles the recognize-speech intent. If none does, a dialog
 * offers to open the store listing of a recognizer; otherwise recognition is started for a result
 * on the hosting activity.
 */
package com.pelvoria.lantevex.v3.icons;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;

import java.util.List;

public class IconMessagingSendVoice extends IconBase {

    /**
     * Store page opened by the dialog's positive button.
     */
    public static final String VOICESEARCH_URL = "market://details?id=com.google.android.voicesearch";

    public IconMessagingSendVoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IconMessagingSendVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconMessagingSendVoice(Context context) {
        super(context);
    }

    @Override
    public void createButton(Context context) {
        super.createButton(context);
        setImage(getResources().getString(R.string.icon_microphone));
        unselect();
        setBackgroundResource(R.drawable.button_circle_blue);
    }

    @Override
    public void executeAction() {
        super.executeAction();
        List<ResolveInfo> voicesearchPackage = getPackageVoicesearch();
        // An empty list means no activity can handle the intent, and starting it would throw, so
        // the download dialog is shown instead.
        if (voicesearchPackage.size() == 0) {
            showDialogDownloadVoicesearch();
        } else {
            executeRecognizeSpeech();
        }
    }

    @Override
    protected void unselect() {
        // The idle color is white rather than the base active color; the base timer restores it
        // after each tap.
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    private List<ResolveInfo> getPackageVoicesearch() {
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        return activities;
    }

    private void showDialogDownloadVoicesearch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.VoiceDialog))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.yes), (dialog, which) -> {
                    goToMarketToDownloadVOicesearch();
                })
                .setNegativeButton(getContext().getString(R.string.no), (dialog, which) -> {
                    return;
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void goToMarketToDownloadVOicesearch() {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(VOICESEARCH_URL));
        getContext().startActivity(it);
    }

    private void executeRecognizeSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getContext().getString(R.string.voicesearch_title));
        ((AppCompatActivity) getContext()).startActivityForResult(intent, 12345);
    }
}
