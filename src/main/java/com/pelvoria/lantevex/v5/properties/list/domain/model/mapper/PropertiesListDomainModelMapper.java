/*
 * Turns a PropertiesListDto into a PropertiesListDomainModel and, as an RxJava Func1, can be
 * passed to an Observable's map. call converts each item DTO in list order through
 * mapPropertyItemListDto and wraps the result with the list-level totals, media, data layer and
 * POI type. Each item has its id, coordinates and development flag parsed from strings, and most
 * other fields copied unchanged. Two extra flags are derived by searching the item's
 * space-separated product list for fixed codes with propertyHasProduct. The only shared state is
 * the constants.
 */
package com.pelvoria.lantevex.v5.properties.list.domain.model.mapper;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.zalsafen.lantevex.data.properties.agent.model.PropertiesListDto;
import com.zalsafen.lantevex.data.properties.agent.model.PropertyItemListDto;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class PropertiesListDomainModelMapper implements Func1<PropertiesListDto, PropertiesListDomainModel> {

    /**
     * String.split treats this as a regular expression; a single space matches one literal space,
     * so a run of two spaces yields an empty token, which never equals a product code.
     */
    public static final String PRODUCTS_SEPARATOR = " ";
    /**
     * Matched against whole tokens of the product list, so "1160" does not count as this code.
     */
    public static final String PRODUCT_OPPORTUNITY = "116";
    public static final String PRODUCT_LOW_PRICE = "152";

    public PropertiesListDomainModelMapper() {
    }

    @Override
    public PropertiesListDomainModel call(PropertiesListDto propertiesListDto) {

        // A null properties list throws a NullPointerException in the loop below; an empty one
        // gives an empty item list.
        List<PropertyItemListDomainModel> propertiesListDomainModel = mapPropertiesListDto(
                propertiesListDto.getProperties());
        // The third constructor argument is always passed as 0 here, whatever the DTO holds.
        return new PropertiesListDomainModel(propertiesListDomainModel,
                propertiesListDto.getTotalProperties(),
                0,
                propertiesListDto.getRealMedia(),
                propertiesListDto.getDataLayer(),
                PoiType.getPoiType(propertiesListDto.getPoiType()));
    }

    private List<PropertyItemListDomainModel> mapPropertiesListDto(
            List<PropertyItemListDto> properties) {
        List<PropertyItemListDomainModel> propertyItemListDomainModels = new ArrayList<>();

        for (PropertyItemListDto propertyItemListWS : properties) {
            propertyItemListDomainModels.add(mapPropertyItemListDto(propertyItemListWS));
        }

        return propertyItemListDomainModels;
    }

    private PropertyItemListDomainModel mapPropertyItemListDto(
            PropertyItemListDto propertyItemListWS) {
        PropertyItemListDomainModel propertyItem = new PropertyItemListDomainModel();

        // A null or non-numeric id throws NumberFormatException, which aborts mapping of the whole
        // list, not just this item.
        propertyItem.setId(Long.parseLong(propertyItemListWS.getId()));
        propertyItem.setOfferTypeId(propertyItemListWS.getOfferTypeId());
        propertyItem.setProductList(propertyItemListWS.getProductList());
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on text
        // that is not a number, with the same effect on the whole list.
        propertyItem.setLongitude(Double.parseDouble(propertyItemListWS.getLongitude()));
        propertyItem.setLatitude(Double.parseDouble(propertyItemListWS.getLatitude()));
        // Boolean.parseBoolean gives true only for "true" in any letter case, so null or any other
        // text becomes false without an error.
        propertyItem.setDevelopment(Boolean.parseBoolean(propertyItemListWS.getIsDevelopment()));
        propertyItem.setPhoto(propertyItemListWS.getPhoto());
        propertyItem.setPhotoSmall(propertyItemListWS.getPhotoSmall());
        propertyItem.setPhotoMedium(propertyItemListWS.getPhotoMedium());
        propertyItem.setPhotoLarge(propertyItemListWS.getPhotoLarge());
        propertyItem.setShowPoi(propertyItemListWS.getShowPoi());
        propertyItem.setDistance(propertyItemListWS.getDistance());
        propertyItem.setTitleDescription(propertyItemListWS.getTitleDescription());
        propertyItem.setSubTitleDescription(propertyItemListWS.getSubTitleDescription());
        propertyItem.setPriceDescription(propertyItemListWS.getPriceDescription());
        propertyItem.setPromotionId(propertyItemListWS.getPromotionId());
        propertyItem.setPeriodicityId(propertyItemListWS.getPeriodicityId());
        propertyItem.setLocationDescription(propertyItemListWS.getLocationDescription());
        propertyItem.setSurface(propertyItemListWS.getSurface());
        propertyItem.setnRooms(propertyItemListWS.getnRooms());
        propertyItem.setBathrooms(propertyItemListWS.getBathrooms());
        propertyItem.setListDate(propertyItemListWS.getListDate());
        propertyItem.setPhone(propertyItemListWS.getPhone());
        propertyItem.setComments(propertyItemListWS.getComments());
        // Every mapped item starts as not favourite, whatever the DTO carries.
        propertyItem.setIsFavorite(false);
        // Both flags read the same raw product string stored by setProductList above, so they stay
        // consistent with it.
        propertyItem.setAnOpportunity(isPropertyAnOpportunity(propertyItemListWS.getProductList()));
        propertyItem.setLowPrice(isPropertyLowPrice(propertyItemListWS.getProductList()));
        propertyItem.setMediaList(propertyItemListWS.getMediaList());

        return propertyItem;
    }

    public boolean isPropertyAnOpportunity(String propertyProducts) {
        return propertyHasProduct(propertyProducts, PRODUCT_OPPORTUNITY);
    }

    public boolean isPropertyLowPrice(String propertyProducts) {
        return propertyHasProduct(propertyProducts, PRODUCT_LOW_PRICE);
    }

    /**
     * Returns true only if some space-separated token equals product exactly; for example, "116
     * 152" gives true for both codes, "116" alone gives false for "152", and null gives false.
     */
    public boolean propertyHasProduct(String propertyProducts, String product) {
        boolean hasProduct = false;

        if (propertyProducts != null) {
            int i = 0;
            String[] productsAux = propertyProducts.split(PRODUCTS_SEPARATOR);

            // The loop stops at the first matching token, because hasProduct turns true.
            while (i < productsAux.length && !hasProduct) {
                if (productsAux[i].equals(product)) {
                    hasProduct = true;
                }
                i++;
            }
        }

        return hasProduct;
    }
}
