/*
 * Describes one page of a form: its id, title, fields, the previous and next page ids, and the id
 * of the focused field. The shorter constructors fill omitted page ids and the current field with
 * empty strings before delegating.
 */
package com.oblera.formbuilder.entities;

import java.util.List;

public class FormPage {
    private String currentPageId;
    private String title;
    private List<Field> fields;
    private String previousPage;
    private String nextPage;
    private String currentField;

    public FormPage(String currentPageId, String title, String currentField, List<Field> fields, String previousPage, String nextPage) {
        this.currentPageId = currentPageId;
        this.title = title;
        this.fields = fields;
        this.previousPage = previousPage;
        this.nextPage = nextPage;
        // An empty currentField defaults to the first field's id. With no fields it stays empty. A
        // null currentField throws here.
        if (currentField.isEmpty() && fields.size() > 0) {
            this.currentField = fields.get(0).getId();
        } else {
            this.currentField = currentField;
        }
    }

    public FormPage(String currentPageId, String title, List<Field> fields, String previousPage, String nextPage) {
        this(currentPageId, title, "", fields, previousPage, nextPage);
    }

    /**
     * Pages built this way have an empty previous page and no preset current field.
     */
    public FormPage(String currentPageId, String title, List<Field> fields, String nextPage) {
        this(currentPageId, title, "", fields, "", nextPage);
    }

    public FormPage(String currentPageId, String title, String currentField, List<Field> fields, String nextPage) {
        this(currentPageId, title, currentField, fields, "", nextPage);
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public String getCurrentField() {
        return currentField;
    }

    public void setCurrentField(String currentField) {
        this.currentField = currentField;
    }
}
