/*
 * Converts a data-source property search result into the list DTO, as an RxJava Func1 so it can be
 * passed straight to Observable.map. call builds the top-level object from the result's count,
 * media and data-layer strings and point-of-interest type. It hands the property list to a loop
 * that copies each entry field by field.
 */
package com.zalsafen.lantevex.data.properties.agent.model.mapper;

import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertyItemListDto;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertiesDataModel;
import com.zalsafen.lantevex.data.properties.repository.datasource.model.PropertyDataModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class PropertiesListDtoMapper implements Func1<PropertiesDataModel, PropertiesListDto> {

    @Override
    public PropertiesListDto call(PropertiesDataModel propertiesDataModel) {
        // The count arrives as text and is parsed with Integer.valueOf, so "25" becomes 25 while a
        // null or non-numeric count throws NumberFormatException. The selected index always starts
        // at -1.
        return new PropertiesListDto(mapPropertiesListDto(propertiesDataModel.getProperties()),
                Integer.valueOf(propertiesDataModel.getInfo().getCount()),
                -1,
                propertiesDataModel.getParametersRealMedia(),
                propertiesDataModel.getDataLayer(),
                propertiesDataModel.getPoiType());
    }

    /**
     * Keeps the source order and makes exactly one item per model, so an empty list gives an empty
     * list. A null list throws NullPointerException when the loop starts.
     */
    private List<PropertyItemListDto> mapPropertiesListDto(List<PropertyDataModel> propertyDataModels) {
        List<PropertyItemListDto> propertyItemListDtos = new ArrayList<>();

        for (PropertyDataModel propertyDataModel : propertyDataModels) {
            propertyItemListDtos.add(mapPropertyItemListDto(propertyDataModel));
        }

        return propertyItemListDtos;
    }

    /**
     * Copies each field one to one, with no conversion or defaults, so null source values stay
     * null. A field added to both classes must also be copied here, or it is silently dropped.
     */
    private PropertyItemListDto mapPropertyItemListDto(PropertyDataModel propertyDataModel) {
        PropertyItemListDto propertyItem = new PropertyItemListDto();
        propertyItem.setId(propertyDataModel.getId());
        propertyItem.setOfferTypeId(propertyDataModel.getOfferTypeId());
        propertyItem.setProductList(propertyDataModel.getProductList());
        propertyItem.setLongitude(propertyDataModel.getLongitude());
        propertyItem.setLatitude(propertyDataModel.getLatitude());
        propertyItem.setIsDevelopment(propertyDataModel.getIsDevelopment());
        propertyItem.setPhoto(propertyDataModel.getPhoto());
        propertyItem.setPhotoSmall(propertyDataModel.getPhotoSmall());
        propertyItem.setPhotoMedium(propertyDataModel.getPhotoMedium());
        propertyItem.setPhotoLarge(propertyDataModel.getPhotoLarge());
        propertyItem.setShowPoi(propertyDataModel.getShowPoi());
        propertyItem.setDistance(propertyDataModel.getDistance());
        propertyItem.setTitleDescription(propertyDataModel.getTitleDescription());
        propertyItem.setSubTitleDescription(propertyDataModel.getSubTitleDescription());
        propertyItem.setPriceDescription(propertyDataModel.getPriceDescription());
        propertyItem.setPromotionId(propertyDataModel.getPromotionId());
        propertyItem.setPeriodicityId(propertyDataModel.getPeriodicityId());
        propertyItem.setLocationDescription(propertyDataModel.getLocationDescription());
        propertyItem.setSurface(propertyDataModel.getSurface());
        propertyItem.setnRooms(propertyDataModel.getnRooms());
        propertyItem.setBathrooms(propertyDataModel.getBathrooms());
        propertyItem.setListDate(propertyDataModel.getListDate());
        propertyItem.setPhone(propertyDataModel.getPhone());
        propertyItem.setComments(propertyDataModel.getComments());
        // Passes the list reference through, so the item and the data model share one media list.
        // A null source list replaces the item's empty default with null.
        propertyItem.setMediaList(propertyDataModel.getMediaList());
        return propertyItem;
    }
}
