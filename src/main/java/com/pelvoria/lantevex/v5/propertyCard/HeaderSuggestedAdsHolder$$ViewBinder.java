/*
 * Binds the suggested-ads header views by id. It sets the confirmation message and the last-search
 * text fields, and gives the go-to-list button a click listener that calls goToList on the holder.
 * unbind clears only the two fields, so the button listener stays attached to the view.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.contact.view.MessageContactSendOk;

public class HeaderSuggestedAdsHolder$$ViewBinder<T extends HeaderSuggestedAdsHolder> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // A missing view makes findRequiredView fail with an error naming the field or method it was
      // bound for.
      view = finder.findRequiredView(source, R.id.suggestedAdsContactSendOk, "field 'messageContactSendOk'");
      target.messageContactSendOk = finder.castView(view, R.id.suggestedAdsContactSendOk, "field 'messageContactSendOk'");
      view = finder.findRequiredView(source, R.id.suggestedAdsTextLastSearch, "field 'textLastSearch'");
      target.textLastSearch = finder.castView(view, R.id.suggestedAdsTextLastSearch, "field 'textLastSearch'");
      view = finder.findRequiredView(source, R.id.suggestedAdsBtnGoList, "method 'goToList'");
      // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
      // runs goToList only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.goToList();
         }
      });
   }

   @Override public void unbind(T target) {
      target.messageContactSendOk = null;
      target.textLastSearch = null;
   }
}
