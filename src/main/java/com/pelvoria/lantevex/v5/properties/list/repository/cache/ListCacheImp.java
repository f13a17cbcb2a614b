/*
 * Process-wide cache for the paged property list, created lazily as a single instance. It appends
 * each fetched page into a PropertiesModel and reads the list position from a Navegation. Both
 * helpers keep their data in static fields, so this cache shares its state with any other instance
 * of them. Callers pass page 1 to start a fresh list, and later pages append to it.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.cache;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v5.properties.list.model.ws.PropertiesWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.List;

import rx.Observable;

public class ListCacheImp {

    public static ListCacheImp instance;

    private final PropertiesModel propertiesModel;
    private final Navegation navegation;



    private ListCacheImp(Context context) {
        propertiesModel = new PropertiesModel();
        navegation = new Navegation();
    }

    public static ListCacheImp getInstance(Context context){
        if (instance == null) {
            instance = new ListCacheImp(context);
        }
        return instance;
    }

    public List<PropertyItemListWS> getAllPropertiesFromCache() {
        return propertiesModel.getProperties();
    }

    public PropertyItemListWS getPropertyByIndex(int index){
        return propertiesModel.getProperties().get(index);
    }

    /**
     * Page 1 clears the cached items, polygonals and counters before appending, while any other
     * page appends to what is already there. Info is replaced on each call, and the real-media
     * string goes to a global in ConstantsPublicity. All work is done synchronously, and the
     * Observable simply emits true.
     */
    public Observable<Boolean> addElementsInList(int element, PropertiesWS properties) {
        ConstantsPublicity.ParametersRealMediaList = properties.getParametersRealMedia();

        if (element == 1 ){
            propertiesModel.initializeProperties();
        }
        propertiesModel.setProperties(properties.getProperties());
        propertiesModel.setInfo(properties.getInfo());
        return Observable.just(true);
    }

    /**
     * Parses the count of the latest Info and throws NumberFormatException if that count is not an
     * integer.
     */
    public int getTotalProperties(){
        return Integer.parseInt(propertiesModel.getInfo().getCount());
    }

    public int getCurrentIndex(){
        return navegation.getCurrentIndex();
    }

    public void clearProperties() {
        propertiesModel.initializeProperties();
    }
}
