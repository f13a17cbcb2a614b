package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

/**
 * GetProducts' answer: the products an ad can be published with.
 */
public class Products implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Product> Products;

    public List<Product> getProducts() {
        return Products;
    }
}
