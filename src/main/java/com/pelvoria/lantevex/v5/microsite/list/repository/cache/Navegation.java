/*
 * Stores the current list position in a static field shared by every Navegation instance.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository.cache;

public class Navegation {

    private static int currentIndex = 0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        Navegation.currentIndex = currentIndex;
    }
}
