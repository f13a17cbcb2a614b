package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * A product of GetProducts: its ids on this platform and the back end's, name, description and price.
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private String IdPlatform;
    private String IdLantevex;
    private String ProductName;
    private String ProductDescription;
    private double Price;

    public String getIdPlatform() {
        return IdPlatform;
    }

    public String getIdLantevex() {
        return IdLantevex;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public double getPrice() {
        return Price;
    }
}
