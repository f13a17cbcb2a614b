/*
 * The contract a property list screen gives to whatever drives it. It covers three things: adding
 * results for paging, adding results for a new search, and starting with a selected position. It
 * also covers error, empty and loading states, the sort menu, and toolbar and filter button
 * visibility.
 */
package com.pelvoria.lantevex.v5.properties.list.view.base;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public interface ListView {
   void addProperties(List<ListItemProperty> listProperties, int totalProperties, String mediaID, String distanceID);

   void addNewSearchProperties(List<ListItemProperty> listProperties, int totalProperties, String mediaID,
         String distanceID);

   void initializeListWithAllProperties(List<ListItemProperty> listProperties, int totalProperties,
         int positionSelected, String mediaID, String distanceID);

   void showError();

   void showNetworkConnectionError();

   void zeroResults();

   void showSpinner();

   void onCurrentSortObtained(int currentSortID);

   void reInitSortMenu();

   void hideToolbar();

   void showToolbar();

   void showBtnFilter();

   void hideBtnFilter();
}
