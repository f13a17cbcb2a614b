/*
 * Binds the message row's views onto a MessageViewHolder. Each field is looked up by id with
 * findRequiredView, which fails with the quoted description when the view is absent, and is then
 * cast to the field's type. Clicks on the message text and on the error remove button reach the
 * holder's onContenctClick and onTrashClick through debouncing listeners, which ignore repeated
 * taps that arrive too quickly. unbind clears only the view fields; the listeners stay on the
 * views.
 */
package com.pelvoria.lantevex.v5.messaging.conversation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class MessageViewHolder$$ViewBinder<T extends com.pelvoria.lantevex.v5.messaging.conversation.view.adapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameFirstChar, "field 'nameFirstCharTextView'");
    target.nameFirstCharTextView = finder.castView(view, R.id.nameFirstChar, "field 'nameFirstCharTextView'");
    view = finder.findRequiredView(source, R.id.messageContent, "field 'messageContent' and method 'onContenctClick'");
    target.messageContent = finder.castView(view, R.id.messageContent, "field 'messageContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContenctClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.messagePublished, "field 'messagePublished'");
    target.messagePublished = finder.castView(view, R.id.messagePublished, "field 'messagePublished'");
    // The error view is held as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.replyError, "field 'errorMessage'");
    target.errorMessage = view;
    view = finder.findRequiredView(source, R.id.message_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.message_image, "field 'imageView'");
    // The remove button has no field on the holder; only its click listener is set.
    view = finder.findRequiredView(source, R.id.message_error_remove_button, "method 'onTrashClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTrashClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.nameFirstCharTextView = null;
    target.messageContent = null;
    target.messagePublished = null;
    target.errorMessage = null;
    target.imageView = null;
  }
}
