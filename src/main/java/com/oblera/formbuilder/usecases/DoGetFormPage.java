/*
 * Builds the FormPage to show for a form: either one page holding every top-level field, or, for a
 * step form, one page per FieldSet in the top-level field list. The form's current page id is the
 * shared state. getCurrentPosition turns it into an index, getFirstErrorFormPage writes it, and
 * the FieldSet helpers fetch the page at that index and its neighbours, whose labels become the
 * back and forward captions. Next and previous navigation fail with LastFormPageException or
 * FirstFormPageException at the ends. getNextFormPage sends a form with validation errors to the
 * first page holding an error instead.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormPage;
import com.oblera.formbuilder.exception.FirstFormPageException;
import com.oblera.formbuilder.exception.LastFormPageException;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

public class DoGetFormPage {

    private static final String STEP = "step";

    public Single<FormPage> getFormPage(final Form form) {
        return Single.fromCallable(() -> provideFormPage(form));
    }

    public Single<FormPage> getNextFormPage(final Form form) {
        // Errors are checked before moving on, so a form with invalid fields never advances past
        // its current page.
        final Map<String, List<String>> errors = form.getErrors();

        if (errors.isEmpty()) {
            if (form.getType().equals(STEP)) {
                // An empty or unknown page id (position -1) shows the first page, as
                // provideFormPage does, so it counts as position 0.
                final int currentPosition = Math.max(0, getCurrentPosition(form, form.getCurrentPage()));
                final int nextPosition = currentPosition + 1;

                if (nextPosition >= 0) {
                    // Example: with three FieldSets and the current page at index 1, nextPosition
                    // is 2 and the size 3 equals 1 + 2. Index 2 is therefore the last page and
                    // gets the previous label plus the form's action label instead of a next
                    // label.
                    if (form.getFields().size() == currentPosition + 2) {
                        return Single.fromCallable(() -> provideLastFormPage(
                          getFieldSet(form, nextPosition),
                          getPreviousFieldSet(form, nextPosition),
                          form.getActionLabel()));
                    }

                    // Here a later element exists after nextPosition, so the page gets both
                    // neighbours' labels. The FieldSet helpers throw IndexOutOfBoundsException
                    // inside the callable, surfacing as a Single error, when a needed element is
                    // not a FieldSet.
                    if (form.getFields().size() > nextPosition) {
                        return Single.fromCallable(() -> provideMiddleFormPage(
                          getFieldSet(form, nextPosition),
                          getPreviousFieldSet(form, nextPosition),
                          getNextFieldSet(form, nextPosition)));
                    }
                }
            }

            // Reached when the current page is already the last one, or when the form type is not
            // step, so there is no next page.
            return Single.error(new LastFormPageException());
        }

        // Copies the error map onto the fields so they carry messages, which getFirstErrorFormPage
        // then searches to choose the page and the focused field.
        form.setErrorMessagesToFields(errors);

        return getFirstErrorFormPage(form);
    }

    public Single<FormPage> getPreviousFormPage(final Form form) {
        return Single.fromCallable(() -> {
            if (form.getType().equals(STEP)) {
                // An unknown page id gives -1 here, so nextPosition is -2 and falls through to
                // FirstFormPageException, just as being on index 0 does.
                final int nextPosition = getCurrentPosition(form, form.getCurrentPage()) - 1;

                // Example: current index 2 gives nextPosition 1, a middle page whose back and
                // forward labels come from indexes 0 and 2.
                if (nextPosition > 0) {
                    return provideMiddleFormPage(
                      getFieldSet(form, nextPosition),
                      getPreviousFieldSet(form, nextPosition),
                      getNextFieldSet(form, nextPosition));
                } else if (nextPosition == 0) {
                    return provideFirstFormPage(
                            getFieldSet(form, nextPosition),
                            getNextFieldSet(form, nextPosition));
                }
            }

            throw new FirstFormPageException();
        });
    }

    public Single<FormPage> getFirstErrorFormPage(final Form form) {
        return Single.fromCallable(() -> {
            // Only step forms switch pages; a simple form already shows every field on its single
            // page.
            if (isStepForm(form)) {
                // When no FieldSet holds an error, the page id becomes an empty string, which
                // provideFormPage shows as the first page.
                form.setCurrentPage(getFirstErrorFormPagePosition(form));
            }

            final FormPage formPage = provideFormPage(form);

            // Searches getAllFields rather than the top-level list, so the focused field may sit
            // inside a FieldSet; the result is an empty string when no field has errors.
            formPage.setCurrentField(getFirstErrorFieldId(form));

            return formPage;
        });
    }

    private FormPage provideFormPage(final Form form) {
        // isStepForm guarantees indexes 0 and 1 are FieldSets, so the first page and its next
        // neighbour can always be built.
        if (isStepForm(form)) {
            final int position = getCurrentPosition(form, form.getCurrentPage());

            // An empty id, position 0 or an unknown id (position -1) all show the first page.
            if (form.getCurrentPage().isEmpty() || !hasPreviousStep(form, position)) {
                return provideFirstFormPage(getFieldSet(form, 0), getNextFieldSet(form, 0));
            } else {
                // A position before the final index has a following element and becomes a middle
                // page; the final index becomes the last page with the action label.
                if (hasNextStep(form, position)) {
                    return provideMiddleFormPage(getFieldSet(form, position),
                      getPreviousFieldSet(form, position),
                      getNextFieldSet(form, position));
                } else {
                    return provideLastFormPage(getFieldSet(form, position),
                      getPreviousFieldSet(form, position),
                      form.getActionLabel());
                }
            }
        } else {
            return provideSimpleFormPage(form);
        }
    }

    private FormPage provideSimpleFormPage(final Form form) {
        // A simple page focuses the first top-level field with errors, or an empty string when
        // there is none.
        return new FormPage(
                form.getId(),
                form.getLabel(),
                getFirstFieldWithErrors(form),
                form.getFields(),
                form.getActionLabel()
        );
    }

    /**
     * A step-typed form with fewer than two leading FieldSets is not treated as a step form by
     * provideFormPage or getFirstErrorFormPage, and is shown as a simple page.
     */
    private boolean isStepForm(final Form form) {
        return form.getType().equals(STEP) &&
          form.getFields().size() >= 2 &&
          form.getFields().get(0) instanceof FieldSet &&
          form.getFields().get(1) instanceof FieldSet;
    }

    /**
     * Returns the index of the first top-level field whose id matches, or -1 when none does; ids
     * of fields nested inside FieldSets are never compared.
     */
    private int getCurrentPosition(final Form form, final String currentPage) {
        for (Field field : form.getFields()) {
            if (field.getId().equals(currentPage)) {
                return form.getFields().indexOf(field);
            }
        }

        return -1;
    }

    private boolean hasNextStep(final Form form, final int position) {
        return position + 1 < form.getFields().size();
    }

    private boolean hasPreviousStep(final Form form, final int position) {
        return position > 0;
    }

    private boolean hasPreviousStep(final Form form, final String currentPage) {
        for (Field field : form.getFields()) {
            if (field.getId().equals(currentPage)) {
                final int position = form.getFields().indexOf(field);
                final int nextPosition = position + 1;

                return nextPosition < form.getFields().size();
            }
        }

        return false;
    }

    /**
     * Throws when the position is past the end of the list or the element there is not a FieldSet.
     */
    private FieldSet getFieldSet(final Form form, final int position) {
        if (!containsFieldSet(form, position)) {
            throw new IndexOutOfBoundsException();
        }

        return (FieldSet) form.getFields().get(position);
    }

    private FieldSet getNextFieldSet(final Form form, final int position) {
        if (!containsNextFieldSet(form, position)) {
            throw new IndexOutOfBoundsException();
        }

        return (FieldSet) form.getFields().get(position + 1);
    }

    private FieldSet getPreviousFieldSet(final Form form, final int position) {
        if (!containsPreviousFieldSet(form, position)) {
            throw new IndexOutOfBoundsException();
        }

        return (FieldSet) form.getFields().get(position - 1);
    }

    private boolean containsFieldSet(final Form form, final int position) {
        return form.getFields().size() > position && form.getFields().get(position) instanceof FieldSet;
    }

    private boolean containsNextFieldSet(final Form form, final int position) {
        return containsFieldSet(form, position + 1);
    }

    private boolean containsPreviousFieldSet(final Form form, final int position) {
        final int previousPosition = position - 1;

        // The previousPosition check keeps position 0 from reading index -1.
        return (previousPosition >= 0) && form.getFields().get(previousPosition) instanceof FieldSet;
    }

    /**
     * Only top-level fields are inspected; errors nested inside a FieldSet are not found here.
     */
    private String getFirstFieldWithErrors(final Form form) {
        for (Field field : form.getFields()) {
            if (field.hasErrorMessages()) {
                return field.getId();
            }
        }

        return "";
    }

    /**
     * The three page builders differ only in their captions: the first page gets the next label,
     * the last gets the previous label and the action label, and a middle page gets both
     * neighbours' labels.
     */
    private FormPage provideFirstFormPage(final FieldSet fieldSet, final FieldSet nextFieldSet) {
        return new FormPage(
                fieldSet.getId(),
                fieldSet.getLabel(),
                fieldSet.getFields(),
                nextFieldSet.getLabel());
    }

    private FormPage provideLastFormPage(final FieldSet fieldSet, final FieldSet previousFieldSet, final String actionLabel) {
        return new FormPage(
                fieldSet.getId(),
                fieldSet.getLabel(),
                fieldSet.getFields(),
                previousFieldSet.getLabel(),
                actionLabel);
    }

    private FormPage provideMiddleFormPage(final FieldSet fieldSet, final FieldSet previousFieldSet, final FieldSet nextFieldSet) {
        return new FormPage(
                fieldSet.getId(),
                fieldSet.getLabel(),
                fieldSet.getFields(),
                previousFieldSet.getLabel(),
                nextFieldSet.getLabel());
    }

    /**
     * Returns the id of the enclosing FieldSet, looking only one level deep; top-level fields that
     * are not FieldSets are ignored even if they have errors.
     */
    private String getFirstErrorFormPagePosition(final Form form) {
        for (Field field : form.getFields()) {

            if (field instanceof FieldSet) {
                final FieldSet fieldSet = (FieldSet) field;

                for (Field item: fieldSet.getFields()) {
                    if (item.hasErrorMessages()) {
                        return field.getId();
                    }
                }
            }
        }

        return "";
    }

    private String getFirstErrorFieldId(final Form form) {
        for (Field field : form.getAllFields()) {
            if (field.hasErrorMessages()) {
                return field.getId();
            }
        }

        return "";
    }
}
