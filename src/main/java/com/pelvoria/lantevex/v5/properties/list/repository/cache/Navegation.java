/*
 * Keeps the list position in a static field, so every Navegation instance reads and writes one
 * shared index, which starts at 0.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.cache;

public class Navegation {

    private static int currentIndex = 0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        Navegation.currentIndex = currentIndex;
    }
}
