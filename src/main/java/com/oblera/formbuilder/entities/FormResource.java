/*
 * Serializable holder of a form with its id and a currentPage string. currentPage starts empty,
 * and it is the only field a setter can change.
 */
package com.oblera.formbuilder.entities;

import java.io.Serializable;

public class FormResource implements Serializable {

    private String id;
    private Form form;
    private String currentPage = "";

    public FormResource(final String id, final Form form) {
        this.id = id;
        this.form = form;
    }

    public String getId() {
        return id;
    }

    public Form getForm() {
        return form;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }
}
