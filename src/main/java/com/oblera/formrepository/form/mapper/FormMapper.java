/*
 * Builds a Form from its DTO in one static call; the resource id comes from the caller, not the
 * JSON, and absent rules and type are replaced so the Form gets no null for them.
 */
package com.oblera.formrepository.form.mapper;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.Rule;
import com.oblera.formrepository.entities.ClauseDto;
import com.oblera.formrepository.entities.FormDto;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Turns a form's JSON into a Form: its fields through FieldMapper, then the rules, which name
 * those fields by id, through RulesMapper.
 */
public class FormMapper {

    public static Form map(FormDto formDto, String resourceId) {
        final List<Field> fields = FieldMapper.map(formDto.getFields());
        // A form JSON without "rules" gets an empty map, so RulesMapper is never handed null.
        final Map<String, List<ClauseDto>> rulesDto =
                formDto.getRules() != null ? formDto.getRules()
                        : Collections.<String, List<ClauseDto>>emptyMap();
        final List<Rule> rules = RulesMapper.map(rulesDto, fields);
        // A null type becomes ""; label and action label pass through as they are and may be null.
        return new Form(
                formDto.getId(),
                resourceId,
                formDto.getType() != null ? formDto.getType() : "",
                formDto.getLabel(),
                fields,
                rules,
                formDto.getActionLabel());
    }
}
