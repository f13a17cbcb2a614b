/*
 * Holds one shared list of Property items with a current index, a list-type tag and a separate
 * selected count, all in static fields, so every holder of the instance sees the same state.
 * set_list appends while the type tag stays the same and starts over when it changes, and
 * get_nextPage works out the next page from how many items are loaded.
 */
package com.pelvoria.lantevex.v3.microsite;

import com.pelvoria.lantevex.v3.ws.objects.Favorite;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.util.ArrayList;
import java.util.List;

public class Navegation {

    private static Navegation instance = null;
    private static List<Property> _list;

    private static int _currentIndex;
    private static int _totalRegistersSelect;

    private static String _listType;




    /**
     * Método estatico para obtener la instancia de la clase de tipo singleton.
     * @return instance
     */
    public static Navegation getInstance() {

        if(instance == null){
            instance = new Navegation();
            _list = new ArrayList<Property>();
            Initialize();
        }
        return instance;
    }

    /**
     * Needs the list created in getInstance first, or clear() throws NullPointerException;
     * _totalRegistersSelect is not reset here.
     */
    public static void Initialize(){
        _list.clear();
        _currentIndex = 0;
        _listType = "";
    }

    public int get_currentIndex() {
        return _currentIndex;
    }

    public void set_currentIndex(int _currentIndex) {
        Navegation._currentIndex = _currentIndex;
    }




    public int get_totalRegisters() {
        return _list.size();
    }


    public List<Property> get_list() {
        return _list;
    }

    public void set_listFavorite(String listType, List<Favorite> list) {
        List<Property> listAux= new ArrayList<Property>();

        for (int i=0;i< list.size();i++){
            listAux.add(list.get(i));
        }
        set_list(listType,listAux);
    }

    public void set_list(String listType, List<Property> list) {

        // A new tag clears earlier items and resets the index to 0, while the same tag appends, so
        // two loads of 36 items under one tag leave 72.
        if (!_listType.equals(listType)){
            Initialize();

            _listType=listType;
        }

        _list.addAll(list);
    }

    public int get_nextPage() {
        // Integer division plus one: 72 items give 3, 40 give 2, and an empty list gives 1.
        return (get_totalRegisters() / 36) + 1;
    }

    public String get_listType() {
        return _listType;
    }

    public void set_listType(String _listType) {
        Navegation._listType = _listType;
    }

    public int get_totalRegistersSelect() {
        return _totalRegistersSelect;
    }

    public void set_totalRegistersSelect(int _totalRegistersSelect) {
        Navegation._totalRegistersSelect = _totalRegistersSelect;
    }
}
