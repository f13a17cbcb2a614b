/*
 * Sends a contact request for a property. sendContact builds a Retrofit adapter for
 * ContactService, fills a ContactParams body from its arguments plus the cached current user and
 * language, and returns the call wrapped by RetrofitBase.callApi. Most body fields are fixed
 * values; only the property, offer type, message, subject, user details, language and the two
 * RetrofitBase ids vary.
 */
package com.zalsafen.lantevex.core.contact.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.enums.OfferType;
import com.zalsafen.lantevex.core.base.domain.enums.PeriodType;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjLongWS;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.contact.repository.datasource.api.request.ContactParams;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Observable;

public class ContactApiClient {

    private final Context context;
    private final RetrofitBase retrofitBase;
    private final UserCacheImp userCache;

    public ContactApiClient(Context context, RetrofitBase retrofitBase, UserCacheImp userCache) {
        this.context = context;
        this.retrofitBase = retrofitBase;
        this.userCache = userCache;
    }

    /**
     * A new adapter and a new parameter set are built on every call; nothing is reused between
     * requests.
     */
    public Observable<ObjLongWS> sendContact(long propertyId, int offerTypeId, String msg, String subject) {
        ContactService contactService = retrofitBase.createAdapter(ContactService.class, ObjLongWS.class,this.context);
        ContactParams params = getContactParams(propertyId,offerTypeId,msg, subject);
        return retrofitBase.callApi(contactService.sendContact(params));
    }

    private ContactParams getContactParams(long propertyId, int offerTypeId, String msg, String subject) {
        // The signature is computed afresh for each request and passed to the ContactParams
        // constructor.
        String signature = RetrofitBase.calculateSignature();
        ContactParams params = new ContactParams(signature);
        // Name, the email field (taken from getNameUser), phone and user id all come from this one
        // cached user.
        User user = userCache.getCurrentUserData();
        params.setPropertyId(propertyId);
        params.setPropertyWasId(0L);
        params.setPromotionId(0L);
        params.setOffertTypeId(offerTypeId);
        params.setName(user.getName());
        params.setSurname("");
        params.setEmail(user.getNameUser());
        params.setPhone(user.getPhone());
        params.setComments(msg);
        params.setPriceRequired((double)0);
        params.setType(subject);
        params.setLanguageId(userCache.getCurrentLanguageId());
        params.setOriginId(1);
        params.setOlapOriginId(retrofitBase.getOlapOriginId());
        params.setPortalId("49");
        params.setSessionId("");
        params.setDeviceId("");
        params.setPlatformId(retrofitBase.getPlatformId());
        params.setZipcode("");
        // Monthly periodicity is sent only for rent-with-option-to-buy offers; every other offer
        // type sends UNDEFINED.
        params.setPaymentPeriodicityId(offerTypeId == OfferType.RENT_WITH_OPTION_TO_BUY.intValue() ? PeriodType.MONTH.intValue() : PeriodType.UNDEFINED.intValue());
        params.setUserId(user.getUserId());
        params.setLastSearch("");
        params.setRecommendationId("0");
        return params;
    }
}
