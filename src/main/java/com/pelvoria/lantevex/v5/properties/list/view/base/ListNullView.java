/*
 * Implements ListView with every method doing nothing. A caller can hold this in place of a real
 * list screen and keep making view calls, which are ignored, instead of testing for null.
 */
package com.pelvoria.lantevex.v5.properties.list.view.base;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public class ListNullView implements ListView {

   @Override
   public void addProperties(List<ListItemProperty> listProperties, int offset, String mediaId, String distanceId) {
      //nothing
   }

   @Override
   public void addNewSearchProperties(List<ListItemProperty> listProperties, int offset, String mediaId,
         String distanceId) {
      //nothing
   }

   @Override
   public void initializeListWithAllProperties(List<ListItemProperty> listProperties, int totalProperties,
         int positionSelected, String mediaID, String distanceID) {
      //nothing
   }

   @Override public void showError() {
      //nothing
   }

   @Override public void showNetworkConnectionError() {
      //nothing
   }

   @Override
   public void zeroResults() {
      //nothing
   }

   @Override public void showSpinner() {
      //nothing
   }

   @Override public void onCurrentSortObtained(int currentSortID) {
      //nothing
   }

   @Override public void reInitSortMenu() {
      //nothing
   }

   @Override public void hideToolbar() {
      //nothing
   }

   @Override public void showToolbar() {
      //nothing
   }

   @Override public void showBtnFilter() {
      //nothing
   }

   @Override public void hideBtnFilter() {
      //nothing
   }

}
