/*
 * Applies a new field value and lets the form's rules update the fields that depend on it,
 * sometimes loading their data remotely. Each value change runs every rule. Any FieldData a rule
 * returns is applied to that rule's own target field, including nested FieldSet entries. A value
 * carried in that data goes back through setFieldValue, so changes cascade until values stop
 * differing. Each field whose state changes is pushed to getFieldToUpdateStream, and remote loads
 * are held in a CompositeDisposable that stop clears.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.entities.MapField;
import com.oblera.formbuilder.entities.Rule;
import com.oblera.formbuilder.repository.FieldDataRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

public class DoSetFieldValue {
    /**
     * Hot stream: observers see only fields emitted after they subscribe, delivered on the
     * emitting thread, which for remote results is whatever thread the repository's result arrives
     * on.
     */
    private final PublishSubject<Field> fieldToUpdateStream = PublishSubject.create();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Stays null with the no-argument constructor; remote loads then end at once with loading
     * cleared.
     */
    private FieldDataRepository fieldDataRepository;

    public DoSetFieldValue() {
    }

    public DoSetFieldValue(FieldDataRepository fieldDataRepository) {
        this.fieldDataRepository = fieldDataRepository;
    }

    public void stop() {
        // clear disposes pending remote loads but keeps the container usable, so later loads can
        // still be added.
        compositeDisposable.clear();
    }

    public Observable<Field> getFieldToUpdateStream() {
        return fieldToUpdateStream;
    }

    public void setFieldValue(Form form, Field field, String value) {
        // This equality check is what ends the rule cascade; value must not be null because equals
        // is called on it.
        if (!value.equals(field.getValue())) {
            field.setValue(value);
            makeChangesWithRules(form, field);
        }
    }

    public Single<Field> setFieldValue(Form form, MapField field, LocationMap location) {
        // Unlike the string overload, this runs the rules on every call even when the location is
        // unchanged, and only once the Single is subscribed.
        return Single.fromCallable(
                () -> {
                    field.setLocation(location);
                    makeChangesWithRules(form, field);
                    return field;
                }
        );
    }

    /**
     * Get FieldData for any Field that depends on changes to field.
     */
    private void makeChangesWithRules(Form form, Field field) {
        for(Rule rule: form.getRules()) {
            // field has a change:
            FieldData fieldData = rule.execute(field);
            if (fieldData != null) {
                // The data goes to the rule's target field, not to the field that changed.
                applyFieldData(form, rule.getField(), fieldData, rule.getDependentFields());
            }
        }
    }

    /**
     * Force a field rule to reload, ignoring the model and simply refreshing a dynamic field.
     */
    public void reloadField(Form form, Field field) {
        Rule rule = form.getFieldRule(field);
        if (rule != null) {
            // Runs the rule with no changed field, so it recomputes from the form as it stands.
            FieldData fieldData = rule.execute();
            if (fieldData != null) {
                applyFieldData(form, rule.getField(), fieldData, rule.getDependentFields());
            }
        }
    }

    private void applyFieldData(Form form, Field targetField, FieldData fieldData, List<Field> dependentFields) {
        // Local changes are applied before the remote request, so the field shows them while it
        // loads.
        applyChangesToField(form, fieldData, targetField);

        if (fieldData.isRemote()) {
            getRemoteFieldData(form, dependentFields, targetField);
        }
    }

    private void getRemoteFieldData(Form form, List<Field> dependentFields, Field field) {
        // Flagging and emitting before the request lets observers show the loading state at once.
        field.setLoading(true);
        fieldToUpdateStream.onNext(field);

        if (fieldDataRepository != null) {
            compositeDisposable.add(
                    fieldDataRepository.getFieldData(form, field, dependentFields)
                            .subscribe(
                                    fieldData -> {
                                        field.setLoaded(true);
                                        // The success path emits only through applyChangesToField,
                                        // that is, when apply reports a change or the value
                                        // differs.
                                        applyChangesToField(form, fieldData, field);
                                    },
                                    throwable -> {
                                        // On failure the loading flag is cleared and the field is
                                        // emitted so observers drop the loading state.
                                        field.setLoading(false);
                                        fieldToUpdateStream.onNext(field);
                                    }
                            )
            );
        } else {
            field.setLoading(false);
            fieldToUpdateStream.onNext(field);
        }
    }

    private void applyChangesToField(Form form, FieldData fieldData, Field field) {
        boolean updateField = field.apply(fieldData);

        applyFieldDataToFieldSet(form, fieldData, field);

        // Example: data value "B" on a field holding "A" sets "B", reruns the rules for this field
        // and forces an emit; data value "A" or null changes nothing here.
        if (hasFieldDataValidValue(fieldData, field)) {
            setFieldValue(form, field, fieldData.getValue());
            updateField = true;
        }

        if (updateField) {
            fieldToUpdateStream.onNext(field);
        }
    }

    private void applyFieldDataToFieldSet(Form form, FieldData fieldData, Field field) {
        // Keys that match no child of the FieldSet are skipped.
        if (fieldData.getFields() == null || !(field instanceof FieldSet)) {
            return;
        }

        for (Map.Entry<String, FieldData> item : fieldData.getFields().entrySet()) {
            Field nextField = ((FieldSet) field).getField(item.getKey());

            if (nextField != null) {
                applyChangesToField(form, item.getValue(), nextField);
            }
        }
    }

    private boolean hasFieldDataValidValue(FieldData fieldData, Field field) {
        return fieldData.getValue() != null && !fieldData.getValue().equals(field.getValue());
    }
}
