/*
 * Item type with no fields and only a no-argument constructor, so instances carry no data.
 */
package com.pelvoria.lantevex.v5.suggest.domain.model;

public class SuggestedItemDomainModel {
    public SuggestedItemDomainModel() {
    }
}
