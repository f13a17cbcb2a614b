/*
 * Connects an inbox row's views to an InboxViewHolder through ButterKnife. bind finds each view by
 * id in the row, casts it to the field's widget type and stores it on the holder, then wires the
 * more-options view to the holder's displayMoreOptions method. unbind clears the stored view
 * fields so the holder no longer references those views. bind must run before the holder reads any
 * of these fields.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

@SuppressWarnings("ALL")
public class InboxViewHolder$$ViewBinder<T extends InboxViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so binding fails if the row layout lacks any of these ids; the
        // string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.ConversationImage, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.ConversationImage, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.ConversationSubject, "field 'subject'");
        target.subject = (TextView) finder.castView(view, R.id.ConversationSubject, "field 'subject'");
        view = (View) finder.findRequiredView(source, R.id.ConversationAuthor, "field 'author'");
        target.author = (TextView) finder.castView(view, R.id.ConversationAuthor, "field 'author'");
        view = (View) finder.findRequiredView(source, R.id.ConversationUpdated, "field 'updated'");
        target.updated = (TextView) finder.castView(view, R.id.ConversationUpdated, "field 'updated'");
        view = (View) finder.findRequiredView(source, R.id.ConversationCounter, "field 'counter'");
        target.counter = (TextView) finder.castView(view, R.id.ConversationCounter, "field 'counter'");
        view = (View) finder.findRequiredView(source, R.id.ConversationPrice, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.ConversationPrice, "field 'price'");
        view = (View) finder.findRequiredView(source, R.id.ConversationCounterLayout, "field 'counterLayout'");
        target.counterLayout = (RelativeLayout) finder.castView(view, R.id.ConversationCounterLayout, "field 'counterLayout'");
        view = (View) finder.findRequiredView(source, R.id.message_row_inbox, "field 'message_row_inbox'");
        target.message_row_inbox = (RelativeLayout) finder.castView(view, R.id.message_row_inbox, "field 'message_row_inbox'");
        // The more-options view is not kept in a field; it only receives the click listener, and
        // debouncing drops rapid repeat taps.
        view = (View) finder.findRequiredView(source, R.id.ConversationMoreOptions, "method 'displayMoreOptions'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.displayMoreOptions(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared here.
        target.image = null;
        target.subject = null;
        target.author = null;
        target.updated = null;
        target.counter = null;
        target.price = null;
        target.counterLayout = null;
        target.message_row_inbox = null;
    }
}
