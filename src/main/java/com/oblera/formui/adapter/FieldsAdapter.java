/*
 * RecyclerView adapter that shows a form's fields as a flat list: inline fieldsets are expanded so
 * their children appear as rows right after them, while STEP fieldsets stay single rows. Each
 * row's view type is the layout id itself, so onCreateViewHolder inflates it directly, and bound
 * views are tagged with their field id.
 */
package com.oblera.formui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.adapter.FieldViewSelector;
import com.oblera.formui.base.view.FieldView;

import java.util.ArrayList;
import java.util.List;

public class FieldsAdapter extends RecyclerView.Adapter<FieldsAdapter.ViewHolder> {

    private static final String FIELDSET_DISPLAY_STEP = "STEP";

    /**
     * The row view may itself be the FieldView or contain one with id field_container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FieldView fieldView;
        ViewHolder(final View view) {
            super(view);
            if (view instanceof FieldView) {
                fieldView = (FieldView) view;
            } else {
                fieldView = view.findViewById(R.id.field_container);
            }
        }

        public void bindField(final Field field) {
            fieldView.bindField(field, fieldActions);

            if (fieldView instanceof android.view.View) {
                ((View) fieldView).setTag(field.getId());
            }
        }
    }

    private List<Field> fields = new ArrayList<>();

    private final FieldActions fieldActions;
    private FieldViewSelector fieldViewSelector;

    public FieldsAdapter(final FieldActions fieldActions, final FieldViewSelector fieldViewSelector) {
        this.fieldActions = fieldActions;
        this.fieldViewSelector = fieldViewSelector;
    }

    /**
     * Replaces the rows with the flattened list but notifies no observer; positions used by
     * updateField and getFieldVisiblePosition refer to this flattened list.
     */
    public void changeFields(final List<Field> newFields) {
        fields = expandFields(newFields);
    }

    /**
     * Parent first, then its children recursively: fields [A, S(B, C), D] with S inline become [A,
     * S, B, C, D].
     */
    private List<Field> expandFields(final List<Field> fields) {
        List<Field> result = new ArrayList<>();
        for (final Field field : fields) {
            result.add(field);
            if (isFieldsetInline(field)) {
                result.addAll(expandFields(((FieldSet) field).getFields()));
            }
        }
        return result;
    }

    /**
     * STEP is matched case-insensitively; a FieldSet's display must be non-null because
     * toUpperCase is called on it.
     */
    private boolean isFieldsetInline(final Field field) {
        return field instanceof FieldSet && !FIELDSET_DISPLAY_STEP.equals(field.getDisplay().toUpperCase());
    }

    /**
     * Hidden fields bypass the selector and always get the hidden layout, so the selector's choice
     * applies only to visible fields.
     */
    @Override public int getItemViewType(final int position) {
        final Field field = fields.get(position);
        if (field.isHidden()) {
            return R.layout.formbuilder_field_hidden_view_holder;
        } else {
            return fieldViewSelector.get(field);
        }
    }

    @Override public long getItemId(final int position) {
        return fields.get(position).hashCode();
    }

    @Override public FieldsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override public void onBindViewHolder(final FieldsAdapter.ViewHolder holder, final int position) {
        holder.bindField(fields.get(position));
    }

    @Override public int getItemCount() {
        return fields.size();
    }

    /**
     * Notifies every position whose field has this id, not just the first; an unknown id notifies
     * nothing.
     */
    public void updateField(final String fieldId) {
        int i = 0;
        for (final Field field : fields) {
            if (fieldId.equals(field.getId())) {
                notifyItemChanged(i);
            }
            i++;
        }
    }

    /**
     * Only the first field with the id is considered: if it is hidden, or no field matches,
     * IllegalArgumentException is thrown.
     */
    public int getFieldVisiblePosition(final String fieldId) throws IllegalArgumentException {
        int position = 0;
        for (final Field field : fields) {
            if (fieldId.equals(field.getId())) {
                if (field.isHidden()) {
                    break;
                } else {
                    return position;
                }
            }
            position++;
        }

        throw new IllegalArgumentException();
    }

}
