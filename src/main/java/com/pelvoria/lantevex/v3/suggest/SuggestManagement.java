/*
 * Builds the list of location suggestions shown to the user and turns a chosen or typed suggestion
 * into search parameters. initializeSuggest puts fixed picker rows (GPS, then province) ahead of a
 * history list deserialized from "Suggest.sug" in the app cache directory. Each selectLocation
 * overload first resolves the item. It then moves that item to the front of the history, saves the
 * list under the same file name through CacheHandler, and calls updateParametersSelectRow, which
 * stores a new SuggestValuesSelected in the ParametersSearch singleton. Selected places and GPS
 * data come from static fields of LocationValuesSelected and ConstantsGPS, so results depend on
 * what other code stored there beforehand.
 */
package com.pelvoria.lantevex.v3.suggest;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.DialogActiveGPS;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Item;
import com.pelvoria.lantevex.v3.ws.objects.Suggest;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class SuggestManagement {
	/**
	 * Level id for typed text that matched no suggestion; updateParametersSelectRow sends it only
	 * as SuggestText, with zero coordinates and zoom.
	 */
	public static final String LEVEL_ID_FREE_TEXT = "FreeText";
	
	/**
	 * serverResult is set to false, so when typed text matches nothing in this local list,
	 * selectLocation makes it free text instead of picking the first row.
	 */
	public Suggest initializeSuggest(Context context){
		Suggest suggestResult = new Suggest();		
		suggestResult.setSuggest(new ArrayList<Item>());		
		suggestResult.getSuggest().addAll(fillValuesLocations(context, 2));
		
		// Read failures already give an empty list, so this null check only covers a cached
		// Suggest whose own list is null.
		ArrayList<Item> suggestNewValues = readCacheSuggest("Suggest.sug", context);
		
		if (suggestNewValues != null)
			suggestResult.getSuggest().addAll(suggestNewValues);
			
		suggestResult.setServerResult(false);
		
		return suggestResult;
	}
	
	/**
	 * levelToShow is a threshold: the GPS row is always added, then province at 2 or more, town at
	 * 5 or more, district at 7 or more, neighborhood at 8 or more. For example, 2 gives GPS and
	 * province, and 6 gives GPS, province and town.
	 */
	public ArrayList<Item> fillValuesLocations(Context context, int levelToShow){
		
		ArrayList<Item> listSuggestResult = new ArrayList<Item>();
		
		//Añadimos la opción de utilizar GPS
		Item itemSelectedGPS = new Item();
		itemSelectedGPS.setSuggest(context.getString(R.string.SuggestGPS));
		// The levelId is the localized GPS label itself, which is how updateParametersSelectRow
		// later tells this row apart from other items.
		itemSelectedGPS.setLevelId(context.getString(R.string.SuggestGPS));
		itemSelectedGPS.setCategory("0");
		// Coordinates are kept as strings, X as longitude and Y as latitude;
		// calculateSuggestCoordinate parses them back into doubles.
		itemSelectedGPS.setX(ConstantsGPS.getLongitude().toString());
		itemSelectedGPS.setY(ConstantsGPS.getLatitude().toString());
		listSuggestResult.add(itemSelectedGPS);
				
		// Añadimos la provincia seleccionada
		if (levelToShow >= 2){
			Item itemSelectedProvince = new Item();
		
			// With no province selected, the row shows a prompt made of "Seleccionar " and the
			// lowercased label instead of a name; the rows below follow the same rule.
			if (LocationValuesSelected.province.equals("")){
				itemSelectedProvince.setSuggest("Seleccionar " + Utilities.toLowerCase(context.getString(R.string.SuggestProvincia)));
			}else{
				itemSelectedProvince.setSuggest(LocationValuesSelected.province);
			}
		
			itemSelectedProvince.setLevelId(context.getString(R.string.SuggestProvincia));
			itemSelectedProvince.setCategory("0");
			listSuggestResult.add(itemSelectedProvince);
		}
		
		// Añadimos el municipio seleccionado
		if (levelToShow >= 5){
			Item itemSelectedTown = new Item();
		
			if (LocationValuesSelected.town.equals("")){
				itemSelectedTown.setSuggest("Seleccionar " + Utilities.toLowerCase(context.getString(R.string.SuggestMunicipio)));			
			}else{
				itemSelectedTown.setSuggest(LocationValuesSelected.town);
			}
			itemSelectedTown.setLevelId(context.getString(R.string.SuggestMunicipio));
			itemSelectedTown.setCategory("0");
			listSuggestResult.add(itemSelectedTown);
		}
		
		// Añadimos el distrito seleccionado
		if (levelToShow >= 7){
			Item itemSelectedDistrict = new Item();
		
			if (LocationValuesSelected.district.equals("")){
				itemSelectedDistrict.setSuggest("Seleccionar " + Utilities.toLowerCase(context.getString(R.string.SuggestDistrito)));
			}else{
				itemSelectedDistrict.setSuggest(LocationValuesSelected.district);
			}
		
			itemSelectedDistrict.setLevelId(context.getString(R.string.SuggestDistrito));
			itemSelectedDistrict.setCategory("0");
			listSuggestResult.add(itemSelectedDistrict);
		}
		
		// Añadimos el barrio seleccionado
		if (levelToShow >= 8){
			Item itemSelectedNeighborhood = new Item();
		
			if (LocationValuesSelected.neighborhood.equals("")){
				itemSelectedNeighborhood.setSuggest("Seleccionar " + Utilities.toLowerCase(context.getString(R.string.SuggestBarrio)));
			}else{
				itemSelectedNeighborhood.setSuggest(LocationValuesSelected.neighborhood);
			}
		
			itemSelectedNeighborhood.setLevelId(context.getString(R.string.SuggestBarrio));
			itemSelectedNeighborhood.setCategory("0");
			listSuggestResult.add(itemSelectedNeighborhood);
		}
						
		return listSuggestResult;
	}
	
	@SuppressWarnings("unchecked")
	private ArrayList<Item> readCacheSuggest(String filename, Context context){
		ArrayList<Item> result;
		InputStream inputStream = null;
		
		try{
			File handlerCacheSuggest = new File (context.getCacheDir().getPath(), filename);
			inputStream = new FileInputStream (handlerCacheSuggest);
			ObjectInputStream ois = new ObjectInputStream(inputStream);
			Suggest suggestResultSearch = (Suggest) ois.readObject();
			ois.close();
		
			// The cast assumes the stored list is an ArrayList; the unchecked warning is
			// suppressed on the method.
			result =(ArrayList<Item>) suggestResultSearch.getSuggest();
			
		} catch(ClassNotFoundException e) {
			result = new ArrayList<Item>(); // Return empty list item
		} catch (IOException e) {
			result = new ArrayList<Item>(); // Return empty list item
		} finally {
			// Closes the underlying stream even when ObjectInputStream construction or readObject
			// throws before ois.close runs; errors on close are ignored.
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
			}
		}
		
		return result;
	}
	
	/**
	 * Picks the zoom from the deepest location level that is set, treating "" and "0" as unset.
	 * All of levels 2 to 5 unset gives 6, level 2 deepest gives 9, level 3 deepest gives 12, and
	 * level 4 deepest gives 15. When level 5 is set, every branch fails and the default 15 stays.
	 * Example: level 3 "79", level 4 "0" and level 5 "" give 12.
	 */
	private int setZoom(Item itemSelected) {
		int zoomResult = 15;
		
		if ((itemSelected.getLocationLevel5().equals("") || itemSelected.getLocationLevel5().equals("0"))
		&& (itemSelected.getLocationLevel4().equals("") || itemSelected.getLocationLevel4().equals("0"))
		&& (itemSelected.getLocationLevel3().equals("") || itemSelected.getLocationLevel3().equals("0"))
		&& (itemSelected.getLocationLevel2().equals("") || itemSelected.getLocationLevel2().equals("0")))
			zoomResult = 6;
		else if ((itemSelected.getLocationLevel5().equals("") || itemSelected.getLocationLevel5().equals("0"))
		  && (itemSelected.getLocationLevel4().equals("") || itemSelected.getLocationLevel4().equals("0"))
		  && (itemSelected.getLocationLevel3().equals("") || itemSelected.getLocationLevel3().equals("0")))
			zoomResult = 9;
		else if ((itemSelected.getLocationLevel5().equals("") || itemSelected.getLocationLevel5().equals("0"))
		   && (itemSelected.getLocationLevel4().equals("") || itemSelected.getLocationLevel4().equals("0")))
			zoomResult = 12;
		else if ((itemSelected.getLocationLevel5().equals("") || itemSelected.getLocationLevel5().equals("0")))
			zoomResult = 15;
		return zoomResult;
		
	}
	
	/**
	 * Exactly one branch runs for each levelId: "-1" (POI), then any id that is not one of the
	 * three special ids, then step-by-step, free text and the GPS label. The second branch must
	 * exclude those three ids, or they would never reach their own branches. Fields a branch
	 * leaves out keep the constructor defaults; the GPS branch, for example, keeps an empty
	 * bounding box and clustering left enabled.
	 */
	private void updateParametersSelectRow(Context context, Item itemSelected) {
		
		SuggestValuesSelected result = new SuggestValuesSelected();
		
		if (itemSelected.getLevelId().equals("-1")){ //POI
			result.SuggestX = calculateSuggestCoordinate(itemSelected.getX());
			result.SuggestY = calculateSuggestCoordinate(itemSelected.getY());
			result.SuggestZoom = 16;
			result.SuggestRadius = 2;
			result.SuggestLocationsCode = "";
			result.SuggestText = "";
			result.SuggestTextVisualize = itemSelected.getSuggest();
			result.SuggestIsPoi = true;
			result.SuggestMapBoundingBox = "";
			result.SuggestDisableClustering = true;
			result.isMyPosition = false;
		}else if (! itemSelected.getLevelId().equals("-1") 
				  && ! itemSelected.getLevelId().equals("LocationStepByStep")
				  && ! itemSelected.getLevelId().equals(LEVEL_ID_FREE_TEXT) 
				  && ! itemSelected.getLevelId().equals(context.getString(R.string.SuggestGPS))){
			result.SuggestX = calculateSuggestCoordinate(itemSelected.getX());
			result.SuggestY = calculateSuggestCoordinate(itemSelected.getY());
			result.SuggestZoom = setZoom(itemSelected);
			result.SuggestRadius = 0;
			// Joins location levels 1 to 5 with commas; for example, levels "1","2","3","0",""
			// give "1,2,3,0,".
			result.SuggestLocationsCode = itemSelected.getLocationLevel1()+ "," + itemSelected.getLocationLevel2() + "," + itemSelected.getLocationLevel3() + "," + itemSelected.getLocationLevel4() + "," + itemSelected.getLocationLevel5();
			result.SuggestText = "";
			result.SuggestTextVisualize = itemSelected.getSuggest();
			result.SuggestIsPoi = false;	
			result.SuggestMapBoundingBox = "";
			result.SuggestDisableClustering = false;
			result.isMyPosition = false;
		}else if (itemSelected.getLevelId().equals("LocationStepByStep")){
			result.SuggestX = calculateSuggestCoordinate(itemSelected.getX());
			result.SuggestY = calculateSuggestCoordinate(itemSelected.getY());
			result.SuggestZoom = setZoom(itemSelected);
			result.SuggestRadius = 0;
			result.SuggestLocationsCode = itemSelected.getLocationLevel1()+ "," + itemSelected.getLocationLevel2() + "," + itemSelected.getLocationLevel3() + "," + itemSelected.getLocationLevel4() + "," + itemSelected.getLocationLevel5();
			result.SuggestText = "";
			result.SuggestTextVisualize = itemSelected.getSuggest();
			result.SuggestIsPoi = false;
			result.SuggestMapBoundingBox = "";
			// Same as the generic location branch except that clustering is disabled.
			result.SuggestDisableClustering = true;
			result.SuggestTextVisualize = itemSelected.getSuggest();
			result.isMyPosition = false;
		}else if (itemSelected.getLevelId().equals(LEVEL_ID_FREE_TEXT)){
			result.SuggestX = 0;
			result.SuggestY = 0;
			result.SuggestZoom = 0;
			result.SuggestRadius = 0;
			result.SuggestLocationsCode = "";
			result.SuggestText = itemSelected.getSuggest();
			result.SuggestTextVisualize = itemSelected.getSuggest();
			result.SuggestIsPoi = false;
			result.SuggestMapBoundingBox = "";
			result.SuggestDisableClustering = true;
			result.isMyPosition = false;
		}else if (itemSelected.getLevelId().equals(context.getString(R.string.SuggestGPS))){
			result.SuggestX = calculateSuggestCoordinate(itemSelected.getX());
			result.SuggestY = calculateSuggestCoordinate(itemSelected.getY());
			result.SuggestZoom = 16;
			result.SuggestRadius = 2;
			result.SuggestLocationsCode = "";
			result.SuggestText = "";
			result.SuggestIsPoi = true;
			// The displayed text comes from the current GPS description, not from the row's label.
			result.SuggestTextVisualize =  ConstantsGPS.getLocationDescription();
			result.isMyPosition = true;
		}
		// Replaces the singleton's previous selection with this new object.
		ParametersSearch.getInstance().setSuggestValuesSelect(result);
	}
	
	/**
	 * An empty string maps to 0; non-numeric text makes Double.parseDouble throw
	 * NumberFormatException.
	 */
	private double calculateSuggestCoordinate(String coordinate){
	     return StringUtils.isEmpty(coordinate) ? 0D : Double.parseDouble(coordinate);
	}
	
	/**
	 * Matches history entries case-insensitively on display text only. It moves the first match to
	 * index 0, or inserts the item there if there is no match, then saves the list and applies the
	 * item as the current selection.
	 */
	public void selectLocation(Context context, Item itemNewSuggest){
		Suggest newSuggestResult;
		newSuggestResult = new Suggest();
		boolean insertSuggestResultIntoCache = false; // Add the new result into the top of the list
	
		// Move the item to the top of the cached list, or add it if not present
		ArrayList<Item> newsuggest = readCacheSuggest("Suggest.sug", context);
    	
		// The flag stops the loop right after the first match, so the remove-then-insert never
		// shifts entries that have not been visited.
		for (int i = 0; !insertSuggestResultIntoCache && i < newsuggest.size(); i++)
			if (Utilities.toLowerCase(newsuggest.get(i).getSuggest()).equals(Utilities.toLowerCase(itemNewSuggest.getSuggest()))){
				newsuggest.remove(i);
				newsuggest.add(0,itemNewSuggest);
				insertSuggestResultIntoCache = true;
			}
		
		if (!insertSuggestResultIntoCache)
			newsuggest.add(0,itemNewSuggest);
		
		newSuggestResult.setSuggest(newsuggest);
		CacheHandler.getInstance().saveInCache(newSuggestResult, "Suggest.sug", context);		
		
		updateParametersSelectRow(context, itemNewSuggest);
	}

	/**
	 * Empty text with provinceId 0 only resets the selected values and returns an item with empty
	 * text, without touching the cache. Empty text with a province selected builds a step-by-step
	 * item. Otherwise the method tries three things in order: the first result whose suggest or
	 * suggestClear matches the text case-insensitively, then the first server result, then a
	 * free-text item.
	 */
	public Item selectLocation(Context context, Suggest suggestResultsSearch, String suggestSearch){
		Suggest newSuggestResult;
		newSuggestResult = new Suggest();
		boolean insertSuggestResultIntoCache = false; // Add the new result into the top of the list
		Item itemSuggest = new Item();
		
		if (suggestSearch.equals("") && LocationValuesSelected.provinceId == 0){ // Empty text
			itemSuggest = noSelectedItem(itemSuggest);
		}else{		
			if (suggestSearch.equals(""))
				suggestSearch = selectedLocationStepByStep(itemSuggest);
			else{
			
				for (int i = 0; !insertSuggestResultIntoCache && i < suggestResultsSearch.getSuggest().size(); i++)
					if (Utilities.toLowerCase(suggestResultsSearch.getSuggest().get(i).getSuggest()).equals(Utilities.toLowerCase(suggestSearch)) 
					|| Utilities.toLowerCase(suggestResultsSearch.getSuggest().get(i).getSuggestClear()).equals(Utilities.toLowerCase(suggestSearch))){
						itemSuggest = suggestResultsSearch.getSuggest().get(i);
						insertSuggestResultIntoCache = true;
					}
					
				// This runs only for server results. Typing a prefix that matches no entry exactly
				// therefore picks the top server entry, and suggestSearch becomes its text so the
				// history match uses the full name.
				if (!insertSuggestResultIntoCache && suggestResultsSearch.getSuggest().size() > 0  && suggestResultsSearch.isServerResult()) {
					itemSuggest = suggestResultsSearch.getSuggest().get(0);
					suggestSearch = itemSuggest.getSuggest();					
					insertSuggestResultIntoCache = true;
				}
				
				if (!insertSuggestResultIntoCache){
					itemSuggest.setCategory("0");
					itemSuggest.setLevelId(LEVEL_ID_FREE_TEXT);
					itemSuggest.setSuggest(suggestSearch);
					itemSuggest.setSuggestClear(suggestSearch);					
				}						
			}
			
			// suggestSearch is by now the step-by-step label, the typed text or the chosen server
			// item's text, and it is the key used to find the existing history entry.
			ArrayList<Item> newsuggest = updateSelectedLocationsHistory(context, suggestSearch, itemSuggest);	
			newSuggestResult.setSuggest(newsuggest);				
			CacheHandler.getInstance().saveInCache(newSuggestResult, "Suggest.sug", context);
			updateParametersSelectRow(context, itemSuggest);
		}
		
		return itemSuggest;
	}
	
	/**
	 * Works like the loop in the first selectLocation but matches on suggest or suggestClear. It
	 * returns the reordered list without saving it.
	 */
	private ArrayList<Item> updateSelectedLocationsHistory (Context context, String suggestSearch, Item itemSuggest){	
		
		boolean insertSuggestResultIntoCache = false; // Add the new result into the top of the list
		
		ArrayList<Item> newsuggest = readCacheSuggest("Suggest.sug", context);
   	
		for (int i = 0; !insertSuggestResultIntoCache && i < newsuggest.size(); i++)
			if (Utilities.toLowerCase(newsuggest.get(i).getSuggest()).equals(Utilities.toLowerCase(suggestSearch)) || Utilities.toLowerCase(newsuggest.get(i).getSuggestClear()).equals(Utilities.toLowerCase(suggestSearch))){
				newsuggest.remove(i);
				newsuggest.add(0, itemSuggest);
				insertSuggestResultIntoCache = true;
		}
		
		if (!insertSuggestResultIntoCache)
			newsuggest.add(0, itemSuggest);	
		
		return newsuggest;
	}
	
	/**
	 * Builds the label from most to least specific, skipping empty names: an empty neighborhood,
	 * district "B", town "C" and province "D" give "B, C, D". It mutates the passed item,
	 * including levels 2 to 5 from the selected ids; an id of 0 counts as unset in setZoom.
	 */
	private String selectedLocationStepByStep(Item itemSuggest){
		String suggestSearch="";
		itemSuggest.setCategory("0");
		itemSuggest.setLevelId("LocationStepByStep");
		
		if (!LocationValuesSelected.neighborhood.equals(""))
			suggestSearch=suggestSearch+LocationValuesSelected.neighborhood;
		
		if (!LocationValuesSelected.district.equals("")){
			if (!suggestSearch.equals(""))
				suggestSearch+=", ";
			
			suggestSearch=suggestSearch+LocationValuesSelected.district;
		}
		
		if (!LocationValuesSelected.town.equals("")){
			if (!suggestSearch.equals(""))
				suggestSearch+=", ";
			
			suggestSearch=suggestSearch+LocationValuesSelected.town;
		}
		
		if (!LocationValuesSelected.province.equals("")){
			if (!suggestSearch.equals(""))
				suggestSearch+=", ";
			
			suggestSearch=suggestSearch+LocationValuesSelected.province;
		}
		
		itemSuggest.setSuggest(suggestSearch);
		itemSuggest.setSuggestClear(suggestSearch);
		itemSuggest.setLocationLevel1("724");
		itemSuggest.setLocationLevel2(String.valueOf(LocationValuesSelected.provinceId));
		itemSuggest.setLocationLevel3(String.valueOf(LocationValuesSelected.townId));
		itemSuggest.setLocationLevel4(String.valueOf(LocationValuesSelected.districtId));
		itemSuggest.setLocationLevel5(String.valueOf(LocationValuesSelected.neighborhoodId));
		itemSuggest.setX(LocationValuesSelected.longitude);
		itemSuggest.setY(LocationValuesSelected.latitude);
				
		return suggestSearch;
	}
	
	/**
	 * Resets the existing SuggestValuesSelected in the singleton in place instead of replacing it,
	 * then blanks the item's text.
	 */
	private Item noSelectedItem(Item itemSuggest) {
		
		ParametersSearch.getInstance().getSuggestValuesSelect().initializeValuesSelected();
		itemSuggest.setSuggest("");	
		
		return itemSuggest;	  
		
	}
	 
	/**
	 * Applies the GPS item only when the dialog flag is off and at least one coordinate is
	 * nonzero. At latitude 0 and longitude 0 it shows DialogActiveGPS and returns false, so the
	 * caller knows nothing was selected.
	 */
	public boolean setLocationCurrentLocation(Context context, Item itemSuggest){		
		if (!ConstantsGPS.ShowGPSDialog && (ConstantsGPS.getLatitude() != 0 || ConstantsGPS.getLongitude() != 0)){
			updateParametersSelectRow(context, itemSuggest);
			return true;
		}else{
			new DialogActiveGPS(context).show();
			return false;
		}
	}

}
