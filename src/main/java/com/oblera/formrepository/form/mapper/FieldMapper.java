/*
 * Builds domain Field objects from field DTOs, choosing the Field subtype from the DTO's type
 * string. The list overload rejects a repeated id among siblings, and fieldsets recurse through
 * it, so nested fields are checked within their own level. Each subtype parses its value string in
 * its own way: numeric fields keep a leading run of digits, image fields split comma-separated
 * paths, and map fields read "latitude,longitude[,text]". Constraints go through ConstraintMapper,
 * except that the image limit is read from the raw "maxsize" constraint.
 */
package com.oblera.formrepository.form.mapper;

import com.oblera.formbuilder.entities.DataItem;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldSet;
import com.oblera.formbuilder.entities.FieldType;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.entities.MapField;
import com.oblera.formbuilder.entities.MultiPickerField;
import com.oblera.formbuilder.entities.NumericField;
import com.oblera.formbuilder.entities.PickerField;
import com.oblera.formbuilder.entities.RangeField;
import com.oblera.formbuilder.entities.SwitchField;
import com.oblera.formbuilder.entities.TextField;
import com.oblera.formrepository.entities.ConstraintDto;
import com.oblera.formrepository.entities.DataItemDto;
import com.oblera.formrepository.entities.FieldDto;
import com.oblera.formrepository.utils.StringUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FieldMapper {

    /**
     * Used when no "maxsize" constraint exists or its value is not an integer.
     */
    private static final int NO_IMAGES_LIMIT = 0;
    /**
     * Compared case-sensitively against the raw constraint type, without upper-casing.
     */
    private static final String MAX_IMAGES_PROPERTY = "maxsize";

    /**
     * FieldType.valueOf throws IllegalArgumentException for a name it does not know. The default
     * branch is reached only by a FieldType constant with no case here. Locale.ENGLISH makes
     * "picker" become "PICKER" on any device locale.
     */
    public static Field map(FieldDto fieldDto) throws IllegalArgumentException {
        FieldType fieldType = FieldType.valueOf(fieldDto.getType().toUpperCase(Locale.ENGLISH));
        switch (fieldType) {
            case TEXT:
                return provideTextField(fieldDto);
            case NUMERIC:
                return provideNumericField(fieldDto);
            case SWITCH:
                return provideSwitchField(fieldDto);
            case PICKER:
                return providePickerField(fieldDto);
            case MULTIPICKER:
                return provideMultiPickerField(fieldDto);
            case RANGE:
                return provideRangeField(fieldDto);
            case MAP:
                return provideMapField(fieldDto);
            case FIELDSET:
                return provideFieldSet(fieldDto);
            case IMAGES:
                return provideImageField(fieldDto);
            default:
                throw new IllegalStateException("Error mapping fieldDto with id " + fieldDto.getId());
        }

    }

    /**
     * Duplicates are detected only within this list; a fieldset's children are checked in their
     * own recursive call, not against the parent level. Each check scans the fields already
     * mapped, so the cost grows with the square of the list size.
     */
    public static List<Field> map(List<FieldDto> fieldDtoList) {
        List<Field> fieldList = new ArrayList<>();
        for (FieldDto fieldDto: fieldDtoList) {
            if (containsField(fieldList, fieldDto.getId())) {
                throw new IllegalArgumentException(
                        "the fieldId " + fieldDto.getId() + " is duplicated");
            }
            fieldList.add(map(fieldDto));
        }
        return fieldList;
    }

    private static boolean containsField(List<Field> fieldList, String id) {
        for (Field field:fieldList) {
            if (id.equals(field.getId())) {
                return true;
            }
        }
        return false;
    }

    private static TextField provideTextField(FieldDto fieldDto) {
        return new TextField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), fieldDto.getValueString(),
                ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    private static NumericField provideNumericField(FieldDto fieldDto) {
        return new NumericField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), parseNumericValue(fieldDto.getValueString()),
                ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired()
        );
    }

    /**
     * The regex removes everything from the first non-digit onward: "123abc" gives "123", "12.5"
     * gives "12", and "-5" gives "".
     */
    private static String parseNumericValue(String valueString) {
        return valueString.replaceAll("\\D.*", "");
    }

    private static PickerField providePickerField(FieldDto fieldDto) {
        return new PickerField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), fieldDto.getValueString(),
                mapDataItems(fieldDto.getDataList()),
                ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    private static ImageField provideImageField(FieldDto fieldDto) {
        return new ImageField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), parseImageValue(fieldDto.getValueString()),
                getMaxImages(fieldDto), fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    /**
     * Splits on commas and skips empty pieces, so "a.jpg,,b.jpg" yields two containers in input
     * order. Each path is passed as both the first and the third constructor argument.
     */
    private static Set<ImageContainer> parseImageValue(String valueString) {
        Set<ImageContainer> imageContainers = new LinkedHashSet<>();

        if (!valueString.isEmpty()) {
            List<String> images = Arrays.asList(valueString.split(","));
            for (String s : images) {
                if (!s.isEmpty()) {
                    imageContainers.add(new ImageContainer(s, "", s));
                }
            }
        }

        return imageContainers;
    }

    /**
     * The first constraint of type "maxsize" decides the result: a value of "5" gives 5, and "abc"
     * gives NO_IMAGES_LIMIT.
     */
    private static int getMaxImages(FieldDto fieldDto) {
        for (ConstraintDto constraint : fieldDto.getConstraints()) {
            if (MAX_IMAGES_PROPERTY.equals(constraint.getType())) {
                try {
                    return Integer.parseInt(constraint.getValue());
                } catch (NumberFormatException e) {
                    return NO_IMAGES_LIMIT;
                }
            }
        }
        return NO_IMAGES_LIMIT;
    }

    private static Field provideSwitchField(FieldDto fieldDto) {
        return new SwitchField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), fieldDto.getValueString(),
                provideSwitchDatalist(), ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    /**
     * Switches always offer "false" then "true", whatever dataList the DTO carries.
     */
    private static List<DataItem> provideSwitchDatalist() {
        List<DataItem> dataItemList = new ArrayList<>();
        dataItemList.add(new DataItem("false", "false"));
        dataItemList.add(new DataItem("true", "true"));
        return dataItemList;
    }

    private static MultiPickerField provideMultiPickerField(FieldDto fieldDto) {
        return new MultiPickerField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), fieldDto.getValueString(),
                mapDataItems(fieldDto.getDataList()),
                ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    private static RangeField provideRangeField(FieldDto fieldDto) {
        return new RangeField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), fieldDto.getValueString(),
                mapDataItems(fieldDto.getDataList()),
                ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    /**
     * Child fields go back through map(List), so a fieldset can nest further fieldsets, and
     * duplicate ids are checked among each level's siblings.
     */
    private static FieldSet provideFieldSet(FieldDto fieldDto) {
        return new FieldSet(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                fieldDto.getHint(), fieldDto.getValueString(),
                map(fieldDto.getFields()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    private static MapField provideMapField(FieldDto fieldDto) {
        // Unlike the other field types, MapField takes the parsed value before the hint.
        return new MapField(fieldDto.getId(), fieldDto.getDisplay(), fieldDto.getLabel(),
                parseLocationValue(fieldDto.getValueString()),
                fieldDto.getHint(), ConstraintMapper.map(fieldDto.getConstraints()),
                fieldDto.getTooltip(),
                fieldDto.isHidden(),
                fieldDto.isDisabled(),
                fieldDto.isRequired());
    }

    /**
     * "40.4,-3.7" gives a location with empty text, and "40.4,-3.7,Home" gives one with "Home".
     * Pieces after the third are ignored, an empty string or a single value gives the no-argument
     * LocationMap, and a non-numeric coordinate throws NumberFormatException.
     */
    private static LocationMap parseLocationValue(String valueString) {
        if (!valueString.isEmpty()) {
            List<String> locationValues = Arrays.asList(valueString.split(","));
            if (locationValues.size() > 1) {
                double latitude = Double.valueOf(locationValues.get(0));
                double longitude = Double.valueOf(locationValues.get(1));
                if (locationValues.size() > 2) {
                    return new LocationMap(latitude, longitude, locationValues.get(2));
                }
                return new LocationMap(latitude, longitude, "");
            }
        }
        return new LocationMap();
    }

    /**
     * The value is passed unchanged, while text, image and description each go through
     * StringUtilsKt.emptyIfNull.
     */
    private static List<DataItem> mapDataItems(List<DataItemDto> dataList) {
        List<DataItem> dataItems = new ArrayList<>();
        for (DataItemDto dataItemDto : dataList) {
            dataItems.add(new DataItem(dataItemDto.getValue(), StringUtilsKt.emptyIfNull(dataItemDto.getText()),
                            StringUtilsKt.emptyIfNull(dataItemDto.getImage()),
                            StringUtilsKt.emptyIfNull(dataItemDto.getDescription())));
        }
        return dataItems;
    }
}
