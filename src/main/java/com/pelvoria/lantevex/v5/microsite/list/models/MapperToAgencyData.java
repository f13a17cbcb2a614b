/*
 * Builds a microsite property list in two steps: the shared MapperToProperties maps the raw items
 * first, and its result is then wrapped with a field-by-field copy of the web-service agency
 * record. Only the mapped items are taken from the intermediate list.
 */
package com.pelvoria.lantevex.v5.microsite.list.models;

import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyDataWS;
import com.zalsafen.lantevex.core.base.domain.propertiesList.MapperToProperties;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.List;

import rx.Observable;

public class MapperToAgencyData {

    private final MapperToProperties mapperToProperties;

    public MapperToAgencyData(MapperToProperties mapperToProperties) {
        this.mapperToProperties = mapperToProperties;
    }

    /**
     * Each list emitted by setPropertiesList becomes one PropertiesListMicrosite. The total,
     * position and media parameters are passed straight from the arguments rather than read back
     * from the intermediate list. castToAgencyData runs inside the lambda, so angencyDataWS must
     * be non-null by the time the list is emitted.
     */
    public Observable<PropertiesListMicrosite> setPropertiesListMicrosite(List<PropertyItemListWS> listProperty, AgencyDataWS angencyDataWS, int totalProperties, int positionIndex, String realMediaParameters) {
        return mapperToProperties.setPropertiesList(listProperty, totalProperties, positionIndex, realMediaParameters)
                .flatMap(propertiesList -> Observable.just(new PropertiesListMicrosite(propertiesList.getProperties(),
                        totalProperties,
                        positionIndex,
                        realMediaParameters,
                        castToAgencyData(angencyDataWS)
                )));
    }

    /**
     * Copies twelve fields one to one into a new AgencyData and transforms none of them.
     */
    private AgencyData castToAgencyData(AgencyDataWS angencyDataWS) {
        AgencyData agencyData = new AgencyData();
        agencyData.setName(angencyDataWS.getName());
        agencyData.setAlias(angencyDataWS.getAlias());
        agencyData.setAddress(angencyDataWS.getAddress());
        agencyData.setPhone(angencyDataWS.getPhone());
        agencyData.setUrl_promoter(angencyDataWS.getUrl_Promoter());
        agencyData.setContactPerson(angencyDataWS.getContactPerson());
        agencyData.setUrlLogo(angencyDataWS.getUrlLogo());
        agencyData.setX(angencyDataWS.getX());
        agencyData.setY(angencyDataWS.getY());
        agencyData.setText(angencyDataWS.getText());
        agencyData.setClientId(angencyDataWS.getClientId());
        agencyData.setEmail(angencyDataWS.getEmail());
        return agencyData;
    }
}
