package com.pelvoria.lantevex.v3.ws.objects;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

/**
 * An ad the user contacted (PropertiesContactAds' items): the same item as the lists' PropertyItemListWS.
 */
public class PropertyContactAd extends PropertyItemListWS {

    private static final long serialVersionUID = 1L;
}
