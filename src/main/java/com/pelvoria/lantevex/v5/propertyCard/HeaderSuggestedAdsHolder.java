/*
 * Fills the header of the suggested-ads list from a SuggestedAdsParameterSearch model. fillHolder
 * stores the model's navigation listener, writes the last-search text as HTML, and then shows or
 * collapses the send-confirmation message. The confirmation plays only once per model, because it
 * clears the model's header-visible flag as it runs. Later binds of the same model therefore
 * collapse the message to zero height instead.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.suggestedAds.SuggestedAdsParameterSearch;
import com.pelvoria.lantevex.v5.contact.view.MessageContactSendOk;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

public class HeaderSuggestedAdsHolder extends RecyclerView.ViewHolder implements PropertyEntryViewHolder {

   @Bind(R.id.suggestedAdsContactSendOk)
   MessageContactSendOk messageContactSendOk;

   @Bind(R.id.suggestedAdsTextLastSearch)
   TextView textLastSearch;

   /**
    * Set on each fillHolder, and read when the go-to-list button is clicked.
    */
   private GoListSearchListener goListSearchListener;

   public HeaderSuggestedAdsHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
   }

   public static int getViewResource() {
      return R.layout.row_suggestedads_header;
   }

   /**
    * The model must be a SuggestedAdsParameterSearch. Any other type throws ClassCastException on
    * the first cast.
    */
   @Override public void fillHolder(PropertyEntryViewModel propertyViewModel) {
      initializeListenerGoPreviousList((SuggestedAdsParameterSearch) propertyViewModel);
      initializeButtonLastSearchText((SuggestedAdsParameterSearch) propertyViewModel);
      initializeMessageContactOK((SuggestedAdsParameterSearch) propertyViewModel);
   }

   private void initializeListenerGoPreviousList(SuggestedAdsParameterSearch suggestedAdsParameterSearch) {
      goListSearchListener = suggestedAdsParameterSearch.getGoListSearchListener();
   }

   private void initializeButtonLastSearchText(SuggestedAdsParameterSearch suggestedAdsParameterSearch) {
      textLastSearch.setText(Html.fromHtml(suggestedAdsParameterSearch.getParamsSearchText()));
   }

   private void initializeMessageContactOK(SuggestedAdsParameterSearch suggestedAdsParameterSearch) {
      // Stops any collapse animation left over from a previous bind before the message state is
      // set again.
      messageContactSendOk.clearAnimation();
      if (suggestedAdsParameterSearch.isHeaderVisible()) {
         activateMessageConfirmation(suggestedAdsParameterSearch);
      } else {
         hideMessageConfirmation();
      }
   }

   private void activateMessageConfirmation(SuggestedAdsParameterSearch suggestedAdsParameterSearch) {
      // The flag is cleared before the animation starts, so rebinding the same model after
      // scrolling collapses the message instead of replaying it.
      suggestedAdsParameterSearch.setHeaderVisible(false);
      messageContactSendOk.activateCollapseView();
   }

   private void hideMessageConfirmation() {
      // Only the height in the layout params is set to 0. No animation runs, and the message takes
      // no space in the row.
      messageContactSendOk.getLayoutParams().height = 0;
   }

   @OnClick(R.id.suggestedAdsBtnGoList)
   public void goToList() {
      // Clicks before any fillHolder, or with a model that has no listener, do nothing.
      if (goListSearchListener != null) {
         goListSearchListener.onClickToNavigateToSearchList();
      }
   }

   public interface GoListSearchListener {
      void onClickToNavigateToSearchList();
   }
}
