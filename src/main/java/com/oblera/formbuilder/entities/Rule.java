/*
 * Ties a target field to an ordered list of clauses. execute returns the FieldData of the first
 * clause whose operations all hold, or null. The fields the clauses depend on are collected once
 * at construction. This lets execute(Field) skip evaluation for changes to fields that no clause
 * reads.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.operation.Operation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Rule implements Serializable {

    /**
     * Filled only in the constructor. A field used by several operations appears several times.
     */
    private final List<Field> dependentFields = new ArrayList<>();
    private final Field field;
    private final List<Clause> clauses;

    public Rule(Field field, List<Clause> clauses) {
        this.field = field;
        this.clauses = clauses;
        addDependentFieldsFromClauses();
    }

    public Field getField() {
        return field;
    }

    public List<Clause> getClauses() {
        return clauses;
    }

    public List<Field> getDependentFields() {
        return dependentFields;
    }

    /**
     * Runs only when the changed field, matched by id, is one the clauses depend on. The first
     * clause that holds wins; otherwise the result is null.
     */
    public FieldData execute(Field field) {
        if (dependentFields.contains(field)) {
            for (Clause clause : clauses) {
                if (clause.execute(field)) {
                    return clause.getData();
                }
            }
        }
        return null;
    }

    /**
     * Evaluates every clause with an empty field id, with no dependency check.
     */
    public FieldData execute() {
        for (Clause clause : clauses) {
            if (clause.execute()) {
                return clause.getData();
            }
        }
        return null;
    }

    private void addDependentFieldsFromClauses() {
        for (Clause clause : clauses) {
            for (Operation operation : clause.getWhen()) {
                dependentFields.add(operation.getField());
            }
        }
    }

}
