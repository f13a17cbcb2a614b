/*
 * Shows a series of messages in one text view, one after another. Every constructor starts a
 * MessagesFotocasito web call. A successful response stores the list and, while the view is
 * attached, starts a Timer that shows the next message every 5000 ms. Detaching cancels the timer,
 * and attaching again restarts it if a list has already arrived.
 */
package com.pelvoria.lantevex.v3.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.ws.calls.MessagesFotocasito;

import java.util.Timer;
import java.util.TimerTask;

public class Messages extends TextViewCustom implements MessagesFotocasito.MessagesFotocasitoDelegate {
    com.pelvoria.lantevex.v3.ws.objects.MessagesFotocasito _messagesList;
    MessagesFotocasito _messageCall;
    /**
     * Points at the next message to show. ShowMessages moves it forward and wraps it back to 0.
     */
    int _messageIndex = 0;
    Context _context;
    Timer _timer;

    //CONSTRUCTORS
    public Messages(Context context) {
        super(context);

        LoadMessages(context);
    }

    public Messages(Context context, AttributeSet attrs) {
        super(context, attrs);

        LoadMessages(context);
    }

    public Messages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LoadMessages(context);
    }

    private void LoadMessages(Context context) {
        _context = context;
        //CARGAMOS LOS MENSAJES DE LA WS
        _messageCall = new MessagesFotocasito(context);
        _messageCall.delegate = this;
        _messageCall.Start();
    }

    /**
     * Runs on the Timer thread. An empty list returns without moving the index. With 3 messages
     * the view shows indexes 0, 1, 2, 0 and so on.
     */
    private void ShowMessages() {
        if (_messagesList.getMessages().size() == 0) {
            return;
        }
        if (_messageIndex >= _messagesList.getMessages().size()) {
            _messageIndex = 0;
        }
        // This cast requires the view to have been created with an Activity context.
        Activity activity = ((Activity) _context);

        // the index is captured here because the runnable runs later on the UI thread
        final int index = _messageIndex;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                setText(_messagesList.getMessages().get(index));
            }
        });
        _messageIndex++;
    }

    //INTERFACE MESSAGES FOTOCASITO
    @Override
    public void BeforeMessagesFotocasitoDelegate() {
    }

    @Override
    public void GetMessagesFotocasito() {
    }

    @Override
    public void MessagesFotocasitoDelegateOk(com.pelvoria.lantevex.v3.ws.objects.MessagesFotocasito info) {
        _messagesList = info;

        // The Timer runs on its own thread, fires at once and then every 5000 ms. Each successful
        // response replaces the running Timer, which only runs while the view is attached.
        if (getWindowToken() != null) {
            startTimer();
        }
    }

    private void startTimer() {
        if (_timer != null) {
            _timer.cancel();
        }
        _timer = new Timer();
        _timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ShowMessages();
            }
        }, 0, 5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when a list has already arrived and no timer is running, so attaching
        // twice does not create a second timer.
        if (_messagesList != null && _timer == null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (_timer != null) {
            _timer.cancel();
            // Cleared so that onAttachedToWindow can start a fresh timer, since a cancelled Timer
            // cannot be scheduled again.
            _timer = null;
        }
    }

    @Override
    public void MessagesFotocasitoDelegateError() {
    }

}
