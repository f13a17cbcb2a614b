/*
 * Forwards contact requests about a property to the API client and returns its observable
 * unchanged, with no caching or extra logic.
 */
package com.zalsafen.lantevex.core.contact.repository;

import com.zalsafen.lantevex.core.base.repository.api.model.ObjLongWS;
import com.zalsafen.lantevex.core.contact.repository.datasource.api.ContactApiClient;

import rx.Observable;

public class ContactRepository {

    private final ContactApiClient contactApiClient;

    public ContactRepository(ContactApiClient contactApiClient) {
        this.contactApiClient = contactApiClient;
    }

    /**
     * The boxed propertyId is unboxed to long on the call below, so a null id throws
     * NullPointerException here.
     */
    public Observable<ObjLongWS> sendContact(Long propertyId, int offerTypeId, String msg, String subject) {
        return contactApiClient.sendContact(propertyId, offerTypeId, msg, subject);
    }
}
