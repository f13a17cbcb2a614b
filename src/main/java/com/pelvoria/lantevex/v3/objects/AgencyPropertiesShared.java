/*
 * Holds one agency's listing results in static fields shared by every holder of the instance: a
 * summary Info, the loaded properties and polygonals, agency data and page counters. setInfo
 * derives the page total from the count, setProperties and setPolygonals append, and
 * initializeProperties empties everything before a new search.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.AgencyData;
import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.pelvoria.lantevex.v3.ws.objects.Polygonal;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgencyPropertiesShared implements Serializable  {
	private static final long serialVersionUID = 1L;
	private static AgencyPropertiesShared _instance = null;
    private static Info _info;
    private static AgencyData _agencyData;
    private static List<Property> _properties;
    private static List<Polygonal> _polygonals;
    private static int _totalPages;
    private static int _currentPage;

    /**
     * Método estatico para obtener la instancia de la clase.
     * @return _instance
     */
    public static AgencyPropertiesShared getInstance() {
        if(_instance == null){
            _instance = new AgencyPropertiesShared();
            _info = new Info();
            _properties = Collections.synchronizedList(new ArrayList<Property>());
            _polygonals = Collections.synchronizedList(new ArrayList<Polygonal>());
            _totalPages = 0;
            _currentPage = 0;
        }

        return _instance;
    }

    public void initializeProperties() {
        // These writes go to whichever Info setInfo last stored, so an object a caller passed
        // there is changed too.
        _info.setCount("0");
        _info.setQuery("");
        _properties.clear();
        _polygonals.clear();
        _totalPages = 0;
        _currentPage = 0;
    }

    public void setInfo(Info info) {
        _info = info;
        // The count must parse as an int or NumberFormatException is thrown; the total is count
        // over 36 rounded up: 73 gives 2 with remainder 1, so 3; 72 gives exactly 2; 0 gives 0.
        _totalPages = (Integer.parseInt(_info.getCount())) / 36;
        _totalPages = Integer.parseInt(_info.getCount()) % 36 == 0? _totalPages : _totalPages + 1;
    }

    public Info getInfo() {
        return _info;
    }

    public List<Property> getProperties() {
        return _properties;
    }

    public void setProperties(List<Property> prop) {
        // Appends rather than replaces; call initializeProperties first to start from an empty
        // list.
        _properties.addAll(prop);
    }

    public List<Polygonal> getPolygonals() {
        return _polygonals;
    }

    public void setPolygonals(List<Polygonal> polygonals) {
        _polygonals.addAll(polygonals);
    }

    public void set_totalPages(int _totalPages) {
        AgencyPropertiesShared._totalPages = _totalPages;
    }

    public int get_totalPages() {
        return _totalPages;
    }

    public void set_currentPage(int _currentPage) {
        AgencyPropertiesShared._currentPage = _currentPage;
    }

    public int get_currentPage() {
        return _currentPage;
    }




    public AgencyData get_agencyData() {
        return _agencyData;
    }

    /**
     * get_agencyData returns null until this is called, since getInstance never creates it; the
     * passed object itself receives the client id, so a null argument throws NullPointerException.
     */
    public void set_agencyData(AgencyData _agencyData, String idAgency) {
        AgencyPropertiesShared._agencyData = _agencyData;
        AgencyPropertiesShared._agencyData.setClientId(idAgency);
    }
    
    
}
