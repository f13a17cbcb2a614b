/*
 * Converts form repository DTOs into form builder entities: rule maps become Rule objects, field
 * data DTOs become FieldData trees, and operation DTOs become typed Operation subclasses chosen by
 * operator string. Every field id that a rule or operation names is resolved against the supplied
 * Field list, searching into FieldSet children, and an unresolved id aborts the whole mapping with
 * IllegalArgumentException. Field data maps recursively: map calls mapFieldsData for child
 * entries, which calls map again for each child. Null data item and child lists stay null rather
 * than becoming empty.
 */
package com.oblera.formrepository.form.mapper;

import com.oblera.formbuilder.entities.Clause;
import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldData;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.entities.Rule;
import com.oblera.formbuilder.entities.operation.ChangedOperation;
import com.oblera.formbuilder.entities.operation.EqualsOperation;
import com.oblera.formbuilder.entities.operation.ExistsOperation;
import com.oblera.formbuilder.entities.operation.GreatherThanOperation;
import com.oblera.formbuilder.entities.operation.InOperation;
import com.oblera.formbuilder.entities.operation.LessThanOperation;
import com.oblera.formbuilder.entities.operation.NotEqualsOperation;
import com.oblera.formbuilder.entities.operation.NotExistsOperation;
import com.oblera.formbuilder.entities.operation.NotInOperation;
import com.oblera.formbuilder.entities.operation.NotRegexOperation;
import com.oblera.formbuilder.entities.operation.NotSupersetOperation;
import com.oblera.formbuilder.entities.operation.Operation;
import com.oblera.formbuilder.entities.operation.RegexOperation;
import com.oblera.formbuilder.entities.operation.SupersetOperation;
import com.oblera.formrepository.entities.ClauseDto;
import com.oblera.formrepository.entities.DataItemDto;
import com.oblera.formrepository.entities.FieldDataDto;
import com.oblera.formrepository.entities.OperationDto;
import com.oblera.formrepository.entities.ThenDto;
import com.oblera.formrepository.utils.StringUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulesMapper {

    /**
     * Builds one Rule per key of the map, pairing the field whose id is the key with its mapped
     * clauses, so the result's order follows the key set's iteration order. Operations inside the
     * clauses may name other fields, which are resolved against the same list.
     */
    public static List<Rule> map(final Map<String, List<ClauseDto>> rulesForComponents, final List<Field> fields) {
        final List<Rule> rules = new ArrayList<>();
        for (final String fieldId : rulesForComponents.keySet()) {
            final Field field = getFieldOfTheRule(fieldId, fields);
            final List<ClauseDto> clausesDto = rulesForComponents.get(fieldId);
            final List<Clause> clauses = mapClauses(clausesDto, fields);
            rules.add(new Rule(field, clauses));
        }

        return rules;
    }

    public static FieldData map(final FieldDataDto sourceFieldData) {
        return map(sourceFieldData, false);
    }

    /**
     * The disguised flag is stored only on this top-level FieldData; nested child entries are
     * mapped through the one-argument overload and so always get false.
     */
    public static FieldData map(final FieldDataDto sourceFieldData,
                                final boolean disguised) {

        return new FieldData(
            sourceFieldData.getValue(),
            sourceFieldData.getLabel(),
            sourceFieldData.getHint(),
            mapDataItems(sourceFieldData.getDataList()),
            sourceFieldData.isHidden(),
            sourceFieldData.isDisabled(),
            sourceFieldData.isRequired(),
            mapFieldsData(sourceFieldData.getFields()),
            ConstraintMapper.map(sourceFieldData.getConstraints()),
            disguised
        );
    }

    /**
     * Picks the Operation subclass by exact, case-sensitive operator string. Single-value
     * operators read only the first element of the value list, and LESSTHAN and GREATERTHAN parse
     * it with Integer.valueOf, so a value such as "abc" throws NumberFormatException. SUPERSET,
     * NSUPERSET, IN and NIN keep the whole list.
     */
    private static Operation map(final OperationDto operation,
                                 final Field field) {
        switch (operation.getOperator()) {
            case "CHANGED":
                return new ChangedOperation(field);
            case "NEQUALS":
                return new NotEqualsOperation(field, operation.getValue().get(0));
            case "NEXISTS":
                return new NotExistsOperation(field);
            case "EQUALS":
                return new EqualsOperation(field, operation.getValue().get(0));
            case "LESSTHAN":
                return new LessThanOperation(field, Integer.valueOf(operation.getValue().get(0)));
            case "GREATERTHAN":
                return new GreatherThanOperation(field, Integer.valueOf(operation.getValue().get(0)));
            case "EXISTS":
                return new ExistsOperation(field);
            case "SUPERSET":
                return new SupersetOperation(field, operation.getValue());
            case "INPATTERN":
                return new RegexOperation(field, operation.getValue().get(0));
            case "NSUPERSET":
                return new NotSupersetOperation(field, operation.getValue());
            case "NINPATTERN":
                return new NotRegexOperation(field, operation.getValue().get(0));
            case "NIN":
                return new NotInOperation(field, operation.getValue());
            case "IN":
                return new InOperation(field, operation.getValue());
            // Any other operator, including a lowercase spelling such as "equals", is rejected
            // here.
            default:
                throw new IllegalArgumentException("The operation: " + operation.getOperator() + " does not exists");
        }
    }

    /**
     * Same lookup as getFieldForOperation; the two differ only in the message, which tells whether
     * the rule's own field or an operation's field was missing.
     */
    private static Field getFieldOfTheRule(final String fieldId, final List<Field> fields) {
        final Field field = getField(fieldId, fields);
        if (field == null) {
            throw new IllegalArgumentException("Invalid rule, field " + fieldId + " does not exists");
        }
        return field;
    }

    private static Field getFieldForOperation(final String fieldId, final List<Field> fields) {
        final Field field = getField(fieldId, fields);
        if (field == null) {
            throw new IllegalArgumentException("Invalid Operation, field " + fieldId + " does not exists");
        }
        return field;
    }

    /**
     * Depth-first search: each field's own id is compared before its FieldSet children are
     * searched, so the first match in list order wins and a nested field is found at any depth.
     * Returns null when nothing matches; fieldId must not be null, since equals is called on it.
     */
    private static Field getField(final String fieldId, final List<Field> fields) {
        for (final Field field : fields) {
            if (fieldId.equals(field.getId())) {
                return field;
            }
            if (field instanceof FieldSet) {
                final Field inner = getField(fieldId, ((FieldSet) field).getFields());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Each clause's remote flag does double duty: it is passed as the disguised argument when
     * mapping the then data and is also stored on the Clause itself.
     */
    private static List<Clause> mapClauses(final List<ClauseDto> clausesDto,
                                           final List<Field> fields) {

        final List<Clause> clauses = new ArrayList<>();
        for (final ClauseDto clauseDto : clausesDto) {
            final ThenDto thenDto = clauseDto.getThen();
            clauses.add(new Clause(
                mapOperations(clauseDto.getWhen(), fields),
                map(thenDto.getData(), thenDto.getRemote()),
                thenDto.getRemote()
            ));
        }

        return clauses;
    }

    /**
     * Null input yields null, not an empty list. Values are copied as given, while text, image and
     * description pass through StringUtilsKt.emptyIfNull.
     */
    public static List<DataItem> mapDataItems(final List<DataItemDto> sourceDataItems) {
        if (sourceDataItems == null) {
            return null;
        }

        final List<DataItem> dataItems = new ArrayList<>();
        for (final DataItemDto sourceDataItem : sourceDataItems) {
            dataItems.add(new DataItem(
                sourceDataItem.getValue(),
                StringUtilsKt.emptyIfNull(sourceDataItem.getText()),
                StringUtilsKt.emptyIfNull(sourceDataItem.getImage()),
                StringUtilsKt.emptyIfNull(sourceDataItem.getDescription())
            ));
        }
        return dataItems;
    }

    /**
     * Keyed by each entry's field id, so when two entries share an id the later one replaces the
     * earlier in the HashMap. Null input yields null.
     */
    public static Map<String, FieldData> mapFieldsData(final List<FieldDataDto> sourceFieldsData) {
        if (sourceFieldsData == null) {
            return null;
        }

        final Map<String, FieldData> mappedFieldsData = new HashMap<>();

        for (final FieldDataDto remoteChildData : sourceFieldsData) {
            mappedFieldsData.put(remoteChildData.getFieldId(), map(remoteChildData));
        }

        return mappedFieldsData;
    }

    /**
     * Keeps the order of the when list. Each operation's id is resolved to a field before its
     * operator is mapped, so a missing field is reported before an unknown operator.
     */
    private static List<Operation> mapOperations(final List<OperationDto> operations,
                                                 final List<Field> fields) {

        final List<Operation> domainOperations = new ArrayList<>();
        for (final OperationDto operationDto : operations) {
            domainOperations.add(map(operationDto, getFieldForOperation(operationDto.getId(), fields)));
        }

        return domainOperations;
    }
}
