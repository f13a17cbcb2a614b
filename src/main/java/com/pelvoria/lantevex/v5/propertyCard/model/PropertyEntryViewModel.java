/*
 * Marker type with no methods for the entries the list adapters hold; the factory tells entries
 * apart by their runtime class.
 */
package com.pelvoria.lantevex.v5.propertyCard.model;

public interface PropertyEntryViewModel {
}
