/*
 * Callback the delete button implements to report that a demand was removed.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.view.base;

public interface IconDemandDeleteView {
    void removeDemand();
}
