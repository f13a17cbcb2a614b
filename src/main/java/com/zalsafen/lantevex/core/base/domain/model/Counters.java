/*
 * Serializable pair of a total row count and a current index, fixed at construction since there
 * are no setters.
 */
package com.zalsafen.lantevex.core.base.domain.model;

import java.io.Serializable;

public class Counters implements Serializable {

    private int totalRows;
    private int currentIndex;

    public Counters(int totalRows, int currentIndex) {
        this.totalRows = totalRows;
        this.currentIndex = currentIndex;
    }

    /**
     * No-argument form starts both counts at zero, an empty result positioned at the first index.
     */
    public Counters() {
        this.totalRows = 0;
        this.currentIndex = 0;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

}
