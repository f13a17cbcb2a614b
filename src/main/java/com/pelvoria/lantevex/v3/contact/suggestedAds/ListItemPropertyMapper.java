/*
 * Converts a web-service response of contacted ads into a list of domain ListItemProperty objects,
 * one item per ad and in the same order. map walks the response's contacted-ad list by index and
 * hands each position to mapperToListItemProperty. That method copies field values one to one,
 * sets the four per-user flags to false and builds the media list through fillMediaList.
 */
package com.pelvoria.lantevex.v3.contact.suggestedAds;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v3.ws.objects.PropertiesContactAds;
import com.pelvoria.lantevex.v3.ws.objects.PropertyContactAd;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.ArrayList;
import java.util.List;

public class ListItemPropertyMapper {

    public List<ListItemProperty> map(PropertiesContactAds propertiesContactAds) {
        List<ListItemProperty> listItemsProperties = new ArrayList<>();

        // getContactedAd is called on each pass and its size bounds the loop. An empty list yields
        // an empty result, and a null propertiesContactAds throws NullPointerException before
        // anything is added.
        for (int i = 0; i < propertiesContactAds.getContactedAd().size(); i++) {
            ListItemProperty listItemProperty = mapperToListItemProperty (propertiesContactAds, i);

            listItemsProperties.add(listItemProperty);
        }

        return listItemsProperties;
    }

    @NonNull
    private ListItemProperty mapperToListItemProperty (PropertiesContactAds propertiesContactAds, int i) {
        ListItemProperty listItemProperty = new ListItemProperty();
        PropertyContactAd propertyContactAd = propertiesContactAds.getContactedAd().get(i);

        listItemProperty.setId(propertyContactAd.getId());
        listItemProperty.setOfferTypeId(propertyContactAd.getOfferTypeId());
        listItemProperty.setProductList(propertyContactAd.getProductList());
        listItemProperty.setX(propertyContactAd.getX());
        listItemProperty.setY(propertyContactAd.getY());
        listItemProperty.setIsDevelopment(propertyContactAd.getIsDevelopment());
        listItemProperty.setPhoto(propertyContactAd.getPhoto());
        listItemProperty.setPhotoSmall(propertyContactAd.getPhotoSmall());
        listItemProperty.setPhotoMedium(propertyContactAd.getPhotoMedium());
        listItemProperty.setPhotoLarge(propertyContactAd.getPhotoLarge());
        listItemProperty.setShowPoi(propertyContactAd.getShowPoi());
        listItemProperty.setDistance(propertyContactAd.getDistance());
        listItemProperty.setTitleDescription(propertyContactAd.getTitleDescription());
        listItemProperty.setSubTitleDescription(propertyContactAd.getSubTitleDescription());
        listItemProperty.setPriceDescription(propertyContactAd.getPriceDescription());
        listItemProperty.setPromotionId(propertyContactAd.getPromotionId());
        listItemProperty.setPeriodicityId(propertyContactAd.getPeriodicityId());
        listItemProperty.setLocationDescription(propertyContactAd.getLocationDescription());
        listItemProperty.setSurface(propertyContactAd.getSurface());
        listItemProperty.setnRooms(propertyContactAd.getnRooms());
        listItemProperty.setListDate(propertyContactAd.getListDate());
        listItemProperty.setPhone(propertyContactAd.getPhone());
        listItemProperty.setComments(propertyContactAd.getComments());
        // These four flags are not taken from the ad. Every mapped item starts as not favourite,
        // not viewed, not an opportunity and not low-priced, so any real values must be applied
        // after mapping.
        listItemProperty.setIsFavorite(false);
        listItemProperty.setIsViewed(false);
        listItemProperty.setAnOpportunity(false);
        listItemProperty.setLowPrice(false);
        listItemProperty.setMediaList(fillMediaList(propertyContactAd));
        return listItemProperty;
    }

    @NonNull
    private List<String> fillMediaList (PropertyContactAd propertyContactAd) {
        List<String> mediaListAux = new ArrayList<>();
        // Only the large photo feeds the media list, so the list has one entry when
        // StringUtils.isEmpty reports that URL as non-empty, and none otherwise. The small and
        // medium photos are copied to their own fields above but never added here.
        if (!StringUtils.isEmpty(propertyContactAd.getPhotoLarge())) {
            mediaListAux.add(propertyContactAd.getPhotoLarge());
        }

        return mediaListAux;
    }
}
