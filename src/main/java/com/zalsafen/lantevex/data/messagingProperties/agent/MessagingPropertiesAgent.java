/*
 * Turns a list of property ids into one comma-joined string and hands it to the repository,
 * returning the repository's Observable of messaging items unchanged.
 */
package com.zalsafen.lantevex.data.messagingProperties.agent;

import android.text.TextUtils;

import com.oblera.domain.messaging.ItemDataUi;
import com.zalsafen.lantevex.data.messagingProperties.repository.MessagingPropertiesRepository;

import java.util.List;

import rx.Observable;

public class MessagingPropertiesAgent {

    private final MessagingPropertiesRepository messagingPropertiesRepository;

    public MessagingPropertiesAgent(MessagingPropertiesRepository messagingPropertiesRepository) {
        this.messagingPropertiesRepository = messagingPropertiesRepository;
    }

    public Observable<List<ItemDataUi>> getPropertiesByIds(List<String> listIds) {
        // For ["12","34"] this gives "12,34", and an empty list gives an empty string.
        String ids = TextUtils.join(",", listIds);
        return messagingPropertiesRepository.search(ids);
    }
}
