/*
 * Fetches dynamic data for one form field from a REST endpoint and converts the response into
 * FieldData. getFieldData sends the current locale, the field resource, the other fields' values
 * as query parameters and the form id through FieldDataApiRest. It then maps each FieldDataDto,
 * including its data items, into domain objects.
 */
package com.oblera.formrepository.fielddata;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.repository.FieldDataRepository;
import com.oblera.formrepository.entities.DataItemDto;
import com.oblera.formrepository.entities.FieldDataDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit.RestAdapter;

import rx.Observable;
import rx.functions.Func1;

public class FieldDataApiClient implements FieldDataRepository {

    private final RestAdapter restAdapter;
    private final String formId;

    public FieldDataApiClient(String endPoint, String formId) {
        restAdapter = getRestAdapter(endPoint);
        this.formId = formId;
    }

    private RestAdapter getRestAdapter(String endPoint) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .build();
    }

    @Override
    public Observable<FieldData> getFieldData(String resource, Map<String, String> fieldsKeyValue) {
        // A new Retrofit proxy is built on every call from the shared RestAdapter.
        final FieldDataApiRest fieldDataApiRest = restAdapter.create(FieldDataApiRest.class);

        return fieldDataApiRest.getFieldData(getAcceptLanguageHeader(), resource, fieldsKeyValue, formId)
                .map(new Func1<FieldDataDto, FieldData>() {
            @Override
            public FieldData call(FieldDataDto fieldDataDto) {
                return map(fieldDataDto);
            }
        });

    }

    /**
     * Copies the value, label, hint, hidden and disabled flags unchanged; only the data list is
     * converted.
     */
    public FieldData map(FieldDataDto data) {
        return new FieldData(
                data.getValue(),
                data.getLabel(),
                data.getHint(),
                mapDataItems(data.getDataList()),
                data.isHidden(),
                data.isDisabled()
        );
    }

    /**
     * Returns null, not an empty list, when the response has no data list; an empty input gives an
     * empty list.
     */
    private List<DataItem> mapDataItems(List<DataItemDto> dataItemDtos) {
        List<DataItem> dataItems = null;

        if (dataItemDtos != null) {
            dataItems = new ArrayList<>();
            for (DataItemDto dataItemDto : dataItemDtos) {
                dataItems.add(new DataItem(
                        dataItemDto.getValue(),
                        dataItemDto.getText()
                ));
            }
        }
        return dataItems;
    }

    /**
     * Turns the default locale into a header value, for example en_US into en-US.
     */
    private String getAcceptLanguageHeader() {
        return Locale.getDefault().toString().replaceAll("_", "-");
    }
}
