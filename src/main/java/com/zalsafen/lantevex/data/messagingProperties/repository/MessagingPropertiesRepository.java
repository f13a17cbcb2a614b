/*
 * Adapts the by-id search response into the list type the messaging layer expects, mapping each
 * emitted response to its ads as ItemDataUi items.
 */
package com.zalsafen.lantevex.data.messagingProperties.repository;

import com.oblera.domain.messaging.ItemDataUi;
import com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.SearchPropertiesByIdApiClient;
import com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.model.PropertyForIdApiModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MessagingPropertiesRepository {

    private final SearchPropertiesByIdApiClient searchPropertiesByIdApiClient;

    public MessagingPropertiesRepository(SearchPropertiesByIdApiClient searchPropertiesByIdApiClient) {
        this.searchPropertiesByIdApiClient = searchPropertiesByIdApiClient;
    }

    public Observable<List<ItemDataUi>> search(String ids) {

        // The mapping runs once for each emission of the client's Observable, and errors from the
        // call pass through it untouched.
        return searchPropertiesByIdApiClient.search(ids).map(propertiesForIdApiModel -> {
            List<PropertyForIdApiModel> properties = propertiesForIdApiModel.getProperties();

            // Copying into a new list widens the element type, since a List<PropertyForIdApiModel>
            // can't be returned as a List<ItemDataUi>. The order of the ads is kept.
            List<ItemDataUi> ads = new ArrayList<>();
            ads.addAll(properties);

            return ads;
        });
    }
}
