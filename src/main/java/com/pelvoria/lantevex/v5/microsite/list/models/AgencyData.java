/*
 * Plain mutable holder filled one setter at a time; it has no constructor arguments, so any field
 * left unset stays null. Implementing PropertyEntryViewModel lets it be handed wherever that
 * interface is expected. Every field is a String, including the position values x and y, so any
 * parsing of them happens outside this class.
 */
package com.pelvoria.lantevex.v5.microsite.list.models;

import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

/**
 * The agency header of a microsite list: the agency's data as MapperToAgencyData copies it from
 * the web service.
 */
public class AgencyData implements PropertyEntryViewModel {

    private String name;
    private String alias;
    private String address;
    private String phone;
    /**
     * Unlike the other fields, this one keeps a snake_case name, which its accessors
     * getUrl_promoter and setUrl_promoter repeat.
     */
    private String url_promoter;
    private String contactPerson;
    private String urlLogo;
    /**
     * The position is kept as text, as AgencyDataWS also holds it as a String; nothing here turns
     * x or y into a number.
     */
    private String x;
    private String y;
    private String text;
    private String clientId;
    private String email;

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl_promoter() {
        return url_promoter;
    }

    public void setUrl_promoter(String url_promoter) {
        this.url_promoter = url_promoter;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getUrlLogo() {
        return urlLogo;
    }

    public void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
