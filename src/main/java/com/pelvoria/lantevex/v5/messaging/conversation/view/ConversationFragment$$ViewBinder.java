/*
 * Looks up each required view by resource id in the given source and stores it, cast to the
 * field's type, in the matching field of the target fragment. The send and image views also get
 * debounced click listeners that call the fragment's sendMessage and sendImageInConversation.
 * unbind sets the same thirteen fields back to null, so the fragment stops holding the views once
 * they are released.
 */
package com.pelvoria.lantevex.v5.messaging.conversation.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class ConversationFragment$$ViewBinder<T extends com.pelvoria.lantevex.v5.messaging.conversation.view.ConversationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, and findRequiredView uses it in
    // the exception it throws if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.sendButton, "field 'btnSendMessage' and method 'sendMessage'");
    target.btnSendMessage = finder.castView(view, R.id.sendButton, "field 'btnSendMessage'");
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls sendMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    // The voice button, text box, list and header views are bound without listeners; the fragment
    // attaches its own handlers later in initComponentsEvents.
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnSendMessageVoice'");
    target.btnSendMessageVoice = finder.castView(view, R.id.btn_voice, "field 'btnSendMessageVoice'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageEditText'");
    target.messageEditText = finder.castView(view, R.id.message, "field 'messageEditText'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ad_image, "field 'image'");
    target.image = finder.castView(view, R.id.ad_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.DetailError, "field 'detailError'");
    target.detailError = finder.castView(view, R.id.DetailError, "field 'detailError'");
    view = finder.findRequiredView(source, R.id.DetailDataError, "field 'detailDataError'");
    target.detailDataError = finder.castView(view, R.id.DetailDataError, "field 'detailDataError'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.conversation_header, "field 'header'");
    target.header = finder.castView(view, R.id.conversation_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.sendImage, "field 'btnSendImage' and method 'sendImageInConversation'");
    target.btnSendImage = finder.castView(view, R.id.sendImage, "field 'btnSendImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendImageInConversation(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so after unbinding the fragment holds none of the views.
   */
  @Override public void unbind(T target) {
    target.btnSendMessage = null;
    target.btnSendMessageVoice = null;
    target.messageEditText = null;
    target.recyclerView = null;
    target.name = null;
    target.title = null;
    target.price = null;
    target.image = null;
    target.detailError = null;
    target.detailDataError = null;
    target.layoutContent = null;
    target.header = null;
    target.btnSendImage = null;
  }
}
