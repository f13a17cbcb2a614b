/*
 * Tests the forms engine end to end from JSON. Gson parses a FormContainerDto, the mapper chain
 * turns its form into a Form.Single, and the tests check constraint validation and rule evaluation
 * through setFieldValue. setFieldValue returns a flow, and each test takes its last emission as
 * the settled form. Each test loads a fresh form, so no field state passes from one test to the
 * next.
 */
package com.fenlelia.android.forms

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.android.forms.data.model.mapper.FieldTypeMapper
import com.fenlelia.android.forms.data.model.mapper.FieldsDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.FormDtoDomainMapperImpl
import com.fenlelia.android.forms.data.model.mapper.RulesDtoDomainMapper
import com.fenlelia.android.forms.data.model.mapper.ValidationsMapper
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.usecase.setFieldValue
import com.google.gson.Gson
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The form engine: a JSON form, its constraints and a rule that shows a field, as the forms screens use them. */
class FormEngineTest {

    /**
     * In this form, title is required and may hold at most 10 characters. Garage starts hidden,
     * and the rule keyed by garage shows it once title has a value.
     */
    private val json = """
        {"form": {"id": "ad", "type": "group", "label": "Anuncio", "actionLabel": "Publicar",
          "fields": [
            {"id": "title", "label": "Título", "type": "text", "display": "TEXT",
             "constraints": [
               {"property": {"maxlength": "10"}, "message": "Demasiado largo"},
               {"property": {"notnull": "true"}, "message": "Obligatorio"}]},
            {"id": "garage", "label": "Garaje", "type": "switch", "display": "SWITCH", "hidden": true}
          ],
          "rules": {"garage": [
            {"when": [{"operator": "EXIST", "id": "title", "value": []}],
             "then": {"data": {"hidden": false}, "remote": false}}]}
        }}
    """.trimIndent()

    /**
     * One ValidationsMapper is shared by the field mapper and the rules mapper.
     */
    private val mapper = ValidationsMapper().let { validations ->
        FormDtoDomainMapperImpl(FieldsDtoDomainMapper(FieldTypeMapper(), validations), RulesDtoDomainMapper(validations))
    }

    /**
     * The cast requires the root group to map to Form.Single; any other result throws
     * ClassCastException.
     */
    private fun loadForm(json: String = this.json): Form.Single =
        mapper.map(Gson().fromJson(json, FormContainerDto::class.java).form) as Form.Single

    @Test
    fun anEmptyRequiredFieldFailsWithItsMessage() {
        val form = loadForm()
        // With title empty, only notnull fails. maxlength accepts the empty value, so exactly one
        // message is expected.
        assertFalse(form.validate())
        assertEquals(listOf("Obligatorio"), form.getFieldById("title").checkConstraints())
    }

    @Test
    fun aValueSetOnAFieldIsCheckedAndFiresTheRulesItDrives() = runBlocking {
        val form = loadForm()
        // Hidden comes straight from the JSON before any rule has run.
        assertTrue(form.getFieldById("garage").hidden)

        // "Piso con terraza" has 16 characters, which is over the maxlength of 10.
        val tooLong = form.setFieldValue(form.getFieldById("title"), "Piso con terraza").last()
        assertEquals(listOf("Demasiado largo"), tooLong.getFieldById("title").errorMessages)

        // This call starts again from the original form, not from tooLong. "Piso" has 4
        // characters, so both constraints pass, and the EXIST rule on title shows garage.
        val updated = form.setFieldValue(form.getFieldById("title"), "Piso").last()
        assertTrue(updated.validate())
        assertFalse(updated.getFieldById("garage").hidden)
    }

    @Test
    fun aLaterRuleOfTheSameFieldKeepsWhatAnEarlierRuleSetOffInTurn() = runBlocking {
        // Title fills the zone, and a zone shows the notes; the rule on extra, which title drives
        // too, runs after that chain.
        val form = loadForm(
            """
            {"form": {"id": "ad", "type": "group", "label": "Anuncio", "actionLabel": "Publicar",
              "fields": [
                {"id": "title", "label": "Título", "type": "text", "display": "TEXT"},
                {"id": "zone", "label": "Zona", "type": "text", "display": "TEXT", "hidden": true},
                {"id": "notes", "label": "Notas", "type": "text", "display": "TEXT", "hidden": true},
                {"id": "extra", "label": "Extras", "type": "text", "display": "TEXT", "hidden": true}
              ],
              "rules": {
                "zone": [{"when": [{"operator": "EXIST", "id": "title", "value": []}],
                          "then": {"data": {"value": "Centro", "hidden": false}, "remote": false}}],
                "notes": [{"when": [{"operator": "EXIST", "id": "zone", "value": []}],
                           "then": {"data": {"hidden": false}, "remote": false}}],
                "extra": [{"when": [{"operator": "EXIST", "id": "title", "value": []}],
                           "then": {"data": {"hidden": false}, "remote": false}}]}
            }}
            """.trimIndent()
        )

        // A single call must settle the whole chain: title fills zone, zone shows notes, and title
        // also shows extra.
        val updated = form.setFieldValue(form.getFieldById("title"), "Piso").last()

        // The value comes from the zone rule's data, not from the caller.
        assertEquals("Centro", updated.getFieldById("zone").value)
        assertFalse(updated.getFieldById("notes").hidden)
        assertFalse(updated.getFieldById("extra").hidden)
    }
}
