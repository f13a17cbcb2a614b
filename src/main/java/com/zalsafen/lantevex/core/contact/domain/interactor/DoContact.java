/*
 * Use case that sends a contact request for a property with an offer type and comments. Every
 * request is tagged with the Standard contact type, and the use case emits the long value
 * unwrapped from the repository's response object.
 */
package com.zalsafen.lantevex.core.contact.domain.interactor;

import com.zalsafen.lantevex.core.contact.repository.ContactRepository;

import rx.Observable;

public class DoContact {

    private final ContactRepository contactRepository;
    public static final String CONTACT_TYPE_STANDARD = "Standard";

    public DoContact(ContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }

    public Observable<Long> sendContact(long propertyId, int offerTypeId, String comments) {
        return contactRepository.sendContact(propertyId, offerTypeId, comments, CONTACT_TYPE_STANDARD)
                .map(objLongWS -> objLongWS.getValue());
    }
}
