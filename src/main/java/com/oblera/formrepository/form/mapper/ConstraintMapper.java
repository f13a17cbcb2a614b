/*
 * Converts constraint DTOs into domain constraint objects, choosing the class from the DTO's type
 * string and parsing the value where the constraint needs a number. Types it does not know are
 * dropped from the list rather than rejected.
 */
package com.oblera.formrepository.form.mapper;

import com.oblera.formbuilder.entities.constraint.Constraint;
import com.oblera.formbuilder.entities.constraint.MaxConstraint;
import com.oblera.formbuilder.entities.constraint.MaxLengthConstraint;
import com.oblera.formbuilder.entities.constraint.MinConstraint;
import com.oblera.formbuilder.entities.constraint.MinLengthConstraint;
import com.oblera.formbuilder.entities.constraint.NotNullConstraint;
import com.oblera.formbuilder.entities.constraint.RegexConstraint;
import com.oblera.formrepository.entities.ConstraintDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConstraintMapper {
    /**
     * The constants are upper case because map compares against the upper-cased type.
     */
    static final String NOTNULL = "NOTNULL";
    static final String MAXLENGTH = "MAXLENGTH";
    static final String MINLENGTH = "MINLENGTH";
    static final String PATTERN = "PATTERN";
    static final String MAX = "MAX";
    static final String MIN = "MIN";

    /**
     * A null list gives null rather than an empty list. Entries of unknown type are skipped, and
     * the rest keep their order.
     */
    public static List<Constraint> map(List<ConstraintDto> constraintsDto) {
        if (constraintsDto == null) return null;

        List<Constraint> constraints = new ArrayList<>();

        for (ConstraintDto constraintDto : constraintsDto) {
            Constraint constraint = map(constraintDto);
            if (constraint != null) {
                constraints.add(constraint);
            }
        }

        return constraints;
    }

    /**
     * Returns null for an unmatched type; "maxsize", for instance, becomes "MAXSIZE", which no
     * case matches. Length constraints need an integer value, so "20" works but "20.5" throws
     * NumberFormatException, while MAX and MIN accept decimals such as "20.5".
     */
    public static Constraint map(ConstraintDto constraintDto) {
        // The type is matched without regard to case, whatever the device's locale.
        switch (constraintDto.getType().toUpperCase(Locale.ROOT)) {
            case NOTNULL:
                return new NotNullConstraint(constraintDto.getMessage());
            case MAXLENGTH:
                return new MaxLengthConstraint(Integer.valueOf(constraintDto.getValue()),
                        constraintDto.getMessage());
            case MINLENGTH:
                return new MinLengthConstraint(Integer.valueOf(constraintDto.getValue()),
                        constraintDto.getMessage());
            case PATTERN:
                return new RegexConstraint(constraintDto.getValue(), constraintDto.getMessage());
            case MAX:
                return new MaxConstraint(Double.valueOf(constraintDto.getValue()),
                        constraintDto.getMessage());
            case MIN:
                return new MinConstraint(Double.valueOf(constraintDto.getValue()),
                        constraintDto.getMessage());
        }
        // Reached only when no case matched; the list overload drops this null.
        return null;
    }
}
