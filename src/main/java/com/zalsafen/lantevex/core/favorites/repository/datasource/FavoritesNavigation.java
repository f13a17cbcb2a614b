package com.zalsafen.lantevex.core.favorites.repository.datasource;

/** The position of the favourite being shown in the old favourites detail, 0 at first. */
public class FavoritesNavigation {

    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
