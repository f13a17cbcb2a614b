/*
 * Keeps the current favorites list and its page counters in static fields shared by every holder
 * of the instance; setFavorites replaces the contents and resets both counters.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.Favorite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoritesShared implements Serializable {

	private static final long serialVersionUID = 1L;

	private static FavoritesShared _instance = null;
    private static List<Favorite> _favorites;
    private static int _totalPages;
    private static int _currentPage;


    /**
     * Método estatico para obtener la instancia de la clase.
     * @return _instance
     */
    public static FavoritesShared getInstance() {
        if(_instance == null){
            _instance = new FavoritesShared();

            _favorites = new ArrayList<Favorite>();
            _totalPages = 0;
            _currentPage = 0;
        }

        return _instance;
    }

    public void initializeFavorites() {
        _favorites.clear();
        set_totalPages(0);
        set_currentPage(0);
    }

    public void setFavorites(List<Favorite> favorites) {
        // Clearing first makes this a replace, not an append, and sets both page counters to 0, so
        // a caller that knows the page total must set it after this call.
        initializeFavorites();
        _favorites.addAll(favorites);
    }

    public List<Favorite> getFavorites() {
        return _favorites;
    }

    public int get_currentPage() {
        return _currentPage;
    }

    public void set_currentPage(int _currentPage) {
        FavoritesShared._currentPage = _currentPage;
    }

    public int get_totalPages() {
        return _totalPages;
    }

    public void set_totalPages(int _totalPages) {
        FavoritesShared._totalPages = _totalPages;
    }


}
