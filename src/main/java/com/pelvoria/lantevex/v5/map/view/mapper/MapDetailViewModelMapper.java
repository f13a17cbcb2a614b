/*
 * Turns a list-item property domain model into the view model for the map's detail card, copying
 * fields through MapDetailViewModel's builder. Offer type and periodicity arrive as numeric
 * strings; they are parsed to ints and then converted into enum values by OfferTypeMapper and
 * PeriodTypeMapper.
 */
package com.pelvoria.lantevex.v5.map.view.mapper;

import com.pelvoria.lantevex.v5.map.view.model.MapDetailViewModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.zalsafen.lantevex.core.base.domain.enums.OfferType;
import com.zalsafen.lantevex.core.base.domain.enums.PeriodType;
import com.zalsafen.lantevex.core.base.domain.enums.mapper.OfferTypeMapper;
import com.zalsafen.lantevex.core.base.domain.enums.mapper.PeriodTypeMapper;

public class MapDetailViewModelMapper {

    public  MapDetailViewModel map(PropertyItemListDomainModel propertyItemListDomainModel) {

        // Both ids are parsed before the builder runs, so a bad id makes map throw without
        // creating a view model.
        OfferType offerType = getOfferType(propertyItemListDomainModel.getOfferTypeId());
        PeriodType periodicity = getPeriodicityType(propertyItemListDomainModel.getPeriodicityId());

        return new MapDetailViewModel.Builder()
                .setFavorite(propertyItemListDomainModel.isFavorite())
                .setLocationDescription(propertyItemListDomainModel.getLocationDescription())
                .setMainImageUrl(propertyItemListDomainModel.getPhotoLarge())
                .setMediaList(propertyItemListDomainModel.getMediaList())
                .setOfferType(offerType)
                .setPeriodicity(periodicity)
                .setPhone(propertyItemListDomainModel.getPhone())
                .setPrice(propertyItemListDomainModel.getPriceDescription())
                .setPropertyId(propertyItemListDomainModel.getId())
                .setRooms(propertyItemListDomainModel.getnRooms())
                .setBathrooms(propertyItemListDomainModel.getBathrooms())
                .setSurface(propertyItemListDomainModel.getSurface())
                .build();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such as "1
     * "; a value like "2" is parsed to 2 and handed to OfferTypeMapper.
     */
    private static OfferType getOfferType(String offerType) {
        int offerTypeId = Integer.parseInt(offerType);
        return OfferTypeMapper.map(offerTypeId);
    }

    /**
     * Same parsing rules as getOfferType; the parsed int is passed to PeriodTypeMapper.
     */
    private static PeriodType getPeriodicityType(String periodicityType) {
        int periodicityTypeId = Integer.parseInt(periodicityType);
        return PeriodTypeMapper.map(periodicityTypeId);
    }

}
