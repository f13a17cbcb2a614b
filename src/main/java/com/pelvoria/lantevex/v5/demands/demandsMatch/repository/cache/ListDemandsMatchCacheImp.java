/*
 * Holds the demand-match results for the whole process through a single instance that wraps one
 * ListDemandMatchModel and one Navegation. Each loaded batch arrives through addElementsInList,
 * and the index, count and lookup queries are answered from the accumulated list.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.repository.cache;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.pelvoria.lantevex.v5.properties.list.repository.cache.Navegation;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.List;

import rx.Observable;

public class ListDemandsMatchCacheImp {
	private static ListDemandsMatchCacheImp instance = new ListDemandsMatchCacheImp();

	private final ListDemandMatchModel listDemandMatchModel = new ListDemandMatchModel();
    private final Navegation listDemandMatchNavegation = new Navegation();

	public static ListDemandsMatchCacheImp getInstance() {
		return instance;
	}
	
	public List<PropertyItemListWS> getDemandsMatchFromCache() {
		return listDemandMatchModel.getProperties();
	}
	
	public PropertyItemListWS getPropertyByIndex(int posInList) {
		return listDemandMatchModel.getProperties().get(posInList);
	}

	/**
	 * A pageSize of 1 clears the list and resets the Info first, and any other value appends the
	 * batch to what is already cached. The real-media parameters are written to the global
	 * ConstantsPublicity field on every call.
	 */
	public Boolean addElementsInList(int pageSize, PropertiesWS propertiesWS) {
		ConstantsPublicity.ParametersRealMediaList = propertiesWS.getParametersRealMedia();
	    
		if(pageSize == 1) {
        	listDemandMatchModel.initializeProperties();
	    }
        listDemandMatchModel.setProperties(propertiesWS.getProperties());
    	listDemandMatchModel.setInfo(propertiesWS.getInfo());
	    
		return true;
	}
	
	/**
	 * Parses the count string from the held Info, so it returns 0 right after a reset and throws
	 * NumberFormatException if the count is not numeric.
	 */
	public Integer getTotalProperties() {
		return Integer.parseInt(listDemandMatchModel.getInfo().getCount());
	}

	public Integer getCurrentIndex() {
		return listDemandMatchNavegation.getCurrentIndex();
	}

	/**
	 * Plain arithmetic on the current index with no bounds check, so at index 0 this yields -1.
	 */
	public Integer getPreviousIndex() {
		return listDemandMatchNavegation.getCurrentIndex() - 1;
	}

	public Integer getNextIndex() {
		return listDemandMatchNavegation.getCurrentIndex() + 1;
	}

	public void updateCurrentIndex(int currentIndex) {
		listDemandMatchNavegation.setCurrentIndex(currentIndex);
	}

	public Observable<Integer> getNumOfPropertiesLoaded() {
		return Observable.just(listDemandMatchModel.getProperties().size());
	}

}
