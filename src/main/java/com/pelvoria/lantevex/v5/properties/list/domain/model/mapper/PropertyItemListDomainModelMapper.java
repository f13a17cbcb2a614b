/*
 * Converts domain list items into ListItemProperty objects, one per input in the same order, in a
 * new list. Latitude goes to Y and longitude to X, each written as text with String.valueOf, and
 * the id and development flag are also turned into strings. The other fields, including the
 * opportunity and low-price flags worked out by PropertiesListDomainModelMapper, are copied
 * unchanged.
 */
package com.pelvoria.lantevex.v5.properties.list.domain.model.mapper;

import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.ArrayList;
import java.util.List;

public class PropertyItemListDomainModelMapper {

    /**
     * A null list throws NullPointerException; an empty list returns an empty list.
     */
    public List<ListItemProperty> mapToListItemProperty(List<PropertyItemListDomainModel> properties) {
        List<ListItemProperty> listItemProperties = new ArrayList<>();

        for (PropertyItemListDomainModel property : properties) {
            ListItemProperty listItemProperty = new ListItemProperty();

            // Y holds latitude and X holds longitude, so the pair is (y, x) = (latitude,
            // longitude); for a latitude of 40.5, Y becomes "40.5".
            listItemProperty.setY(String.valueOf(property.getLatitude()));
            listItemProperty.setTitleDescription(property.getTitleDescription());
            listItemProperty.setX(String.valueOf(property.getLongitude()));
            listItemProperty.setSurface(property.getSurface());
            listItemProperty.setAnOpportunity(property.isAnOpportunity());
            listItemProperty.setComments(property.getComments());
            listItemProperty.setDistance(property.getDistance());
            listItemProperty.setId(String.valueOf(property.getId()));
            // The development flag becomes text, "true" or "false", the same form
            // Boolean.parseBoolean reads in the other mapper.
            listItemProperty.setIsDevelopment(String.valueOf(property.isDevelopment()));
            // Items mapped by PropertiesListDomainModelMapper always reach here with favourite set
            // to false.
            listItemProperty.setIsFavorite(property.isFavorite());
            listItemProperty.setIsViewed(property.isViewed());
            listItemProperty.setListDate(property.getListDate());
            listItemProperty.setLocationDescription(property.getLocationDescription());
            listItemProperty.setLowPrice(property.isLowPrice());
            listItemProperty.setMediaList(property.getMediaList());
            listItemProperty.setnRooms(property.getnRooms());
            listItemProperty.setOfferTypeId(property.getOfferTypeId());
            listItemProperty.setPeriodicityId(property.getPeriodicityId());
            listItemProperty.setPhone(property.getPhone());
            listItemProperty.setPhoto(property.getPhoto());
            listItemProperty.setPhotoLarge(property.getPhotoLarge());
            listItemProperty.setPhotoMedium(property.getPhotoMedium());
            listItemProperty.setPhotoSmall(property.getPhotoSmall());
            listItemProperty.setPriceDescription(property.getPriceDescription());
            listItemProperty.setProductList(property.getProductList());
            listItemProperty.setPromotionId(property.getPromotionId());
            listItemProperty.setShowPoi(property.getShowPoi());
            listItemProperty.setSubTitleDescription(property.getSubTitleDescription());

            listItemProperties.add(listItemProperty);
        }

        return listItemProperties;
    }
}
