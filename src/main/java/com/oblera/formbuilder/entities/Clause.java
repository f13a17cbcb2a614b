/*
 * Holds a list of operations, a FieldData payload and a remote flag. The clause holds when every
 * operation returns true for a field id. Rule checks clauses in order and returns the payload of
 * the first one that holds.
 */
package com.oblera.formbuilder.entities;

import com.oblera.formbuilder.entities.operation.Operation;

import java.io.Serializable;
import java.util.List;

public class Clause implements Serializable {

    private final List<Operation> operations;
    private final FieldData data;
    private final boolean remote;

    public Clause(List<Operation> operations, FieldData data) {
        this(operations, data, false);
    }

    public Clause(List<Operation> operations, FieldData data, boolean remote) {
        this.operations = operations;
        this.data = data;
        this.remote = remote;
    }

    public boolean execute(Field field) {
        return execute(field.getId());
    }

    public boolean execute() {
        return execute("");
    }

    /**
     * Stops at the first operation that returns false, so later operations never run. An empty
     * operations list makes the clause true. The no-argument execute passes an empty id.
     */
    private boolean execute(String fieldId) {
        for (Operation operation : operations) {
            if (!operation.execute(fieldId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any operation's id equals the field's id, and false for an empty list.
     */
    public boolean isFieldChangedInvolved(Field field) {
        for (Operation operation : operations) {
            if (operation.getId().equals(field.getId())) {
                return true;
            }
        }
        return false;
    }

    public List<Operation> getWhen() {
        return operations;
    }

    public FieldData getData() {
        return data;
    }

    public boolean isRemote() {
        return remote;
    }
}
