/*
 * Keeps one shared list of properties across screens, together with the list's type, a current
 * index and a separate selected-total count. Every field is static, so all callers of getInstance
 * see the same state. set_list appends while the type stays the same and starts over when it
 * changes, and get_nextPage derives the page to request from how many rows are already loaded.
 */
package com.pelvoria.lantevex.v3.detail;

import com.pelvoria.lantevex.v3.ws.objects.Favorite;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.util.ArrayList;
import java.util.List;

public class Navegation {

    /**
     * Stored independently of the list, so it can differ from get_totalRegisters(), which is
     * always the loaded list size.
     */
    private static int _totalRegistersSelect;
    private static int _currentIndex;
    private static List<Property> _list;
    private static String _listType;


    private static Navegation instance;

    public static Navegation getInstance() {
        if (instance == null) {
            instance = new Navegation();
            // The list must exist before Initialize runs, because Initialize calls clear on it;
            // calling Initialize directly before the first getInstance would throw a
            // NullPointerException.
            _list = new ArrayList<Property>();

            Initialize();
        }
        return instance;
    }

    //region Public Methods

    public static void Initialize() {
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

    public void set_listFavorite(String type, List<Favorite> list) {
        List<Property> l = new  ArrayList<>();
        // Each Favorite is added as a Property, so the copy is the same objects in a new list that
        // set_list then appends.
        for (int i=0; i < list.size(); i++)
            l.add(list.get(i));

        set_list(type,l);
    }

    public void set_list(String type, List<Property> list) {

        // Si entramos en una lista de tipo diferente cargamos siempre de nuevo los registros de la lista.
        if (!_listType.equals(type)){
            Initialize();
            _listType = type;
        }

        _list.addAll(list);
    }

    public int get_nextPage(){
        // Assumes pages of 36 rows: 72 loaded gives page 3, 40 loaded gives page 2, and an empty
        // list gives page 1.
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
    //endregion

}
