/*
 * Holds one property search's results in static fields shared by every holder of the instance: a
 * summary Info, the loaded properties and polygonals, and page counters. setInfo derives the page
 * total from the count, setProperties and setPolygonals append page by page, and
 * initializeProperties empties everything before a new search.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.pelvoria.lantevex.v3.ws.objects.Polygonal;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PropertiesShared implements Serializable {

	private static final long serialVersionUID = 1L;
	private static PropertiesShared _instance = null;
    private static Info _info;
    private static List<Property> _properties;
    private static List<Polygonal> _polygonals;
    private static int _totalPages;
    private static int _currentPage;

    /**
     * Método estatico para obtener la instancia de la clase.
     * @return _instance
     */
    public static PropertiesShared getInstance() {
        if(_instance == null){
            _instance = new PropertiesShared();
            _info = new Info();
            _properties = Collections.synchronizedList(new ArrayList<Property>());
            _polygonals = Collections.synchronizedList(new ArrayList<Polygonal>());
            _totalPages = 0;
            _currentPage = 0;
        }

        return _instance;
    }

    public void initializeProperties() {
        // Writes into the Info that setInfo last stored, so a caller's object passed there is
        // altered as well.
        _info.setCount("0");
        _info.setQuery("");
        _properties.clear();
        _polygonals.clear();
        _totalPages = 0;
        _currentPage = 0;
    }

    public void setInfo(Info info) {
        _info = info;
        // The count is parsed as an int, with non-numeric text throwing NumberFormatException, and
        // divided by 36 rounding up: 100 gives 2 with remainder 28, so 3; 36 gives 1.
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
        // Appends; without initializeProperties first, items from an earlier search remain.
        _properties.addAll(prop);
    }

    public List<Polygonal> getPolygonals() {
        return _polygonals;
    }

    public void setPolygonals(List<Polygonal> polygonals) {
        _polygonals.addAll(polygonals);
    }

    public void set_totalPages(int _totalPages) {
        PropertiesShared._totalPages = _totalPages;
    }

    public int get_totalPages() {
        return _totalPages;
    }

    public void set_currentPage(int _currentPage) {
        PropertiesShared._currentPage = _currentPage;
    }

    public int get_currentPage() {
        return _currentPage;
    }
}
