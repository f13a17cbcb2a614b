package com.zalsafen.lantevex.data.filter.repository.datasource.api.model;

/**
 * Request body of a list search: the shared filter fields plus the client and the sort order. Gson
 * writes these fields by name.
 */
public class FilterRequestModel extends BaseFilterRequestModel {

    private String clientId;
    private String sort;

    public FilterRequestModel(BaseFilterRequestModel baseFilterApiModel) {
        super(baseFilterApiModel);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
