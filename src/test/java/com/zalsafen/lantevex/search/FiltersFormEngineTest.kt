/*
 * Drives the form engine without any screen: each test loads a fresh Form from one JSON text
 * through DoLoad, applying stored values on load. The test then changes that form through
 * DoSetFieldValue, submits it through DoSubmit, maps it with FilterFormViewMapper or serializes
 * it. A single DoSetFieldValue instance is shared by DoLoad, the presenter and the tests' direct
 * calls. JUnit builds a new test instance per method, so the data source's counter and the shared
 * objects start over in each test.
 */
package com.zalsafen.lantevex.search

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.google.gson.Gson
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormResource
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.entities.constraint.MinLengthConstraint
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.repository.SubmitRepository
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formbuilder.views.FormViewInterface
import com.oblera.formrepository.entities.ConstraintDto
import com.oblera.formrepository.entities.FormResourceDto
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.FormHandlerRepository
import com.oblera.formrepository.form.mapper.ConstraintMapper
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Locale

/**
 * Set filters: the form engine the filters screen runs on. A form's JSON becomes fields and
 * rules, stored values are applied on load, a rule shows the distance picker once "near me" is on,
 * the presenter shows a field that a rule changes once, a submit checks the required fields, and
 * the filter mapper reads the screen's values.
 */
class FiltersFormEngineTest {

    /**
     * Five fields in a fixed order and one rules key, distance, holding two branches: my_position
     * "true" shows the picker, and my_position "false" hides it and puts its value back to "0".
     * transactionTypeId is the only field marked required, and its notnull message is the text the
     * submit test expects.
     */
    private val formJson = """
        {"id": "lantevex-filter", "form": {
          "id": "lantevex-filter", "type": "", "label": "Filters", "actionlabel": "Apply",
          "fields": [
            {"id": "transactionTypeId", "type": "picker", "display": "button", "label": "Operation",
             "value": "1", "required": true,
             "constraints": [{"type": "notnull", "message": "Choose one"}],
             "datalist": [{"value": "1", "text": "Buy"}, {"value": "3", "text": "Rent"}]},
            {"id": "price", "type": "range", "display": "dropdown", "label": "Price", "value": "",
             "datalist": [{"value": "min", "text": "Min"}, {"value": "100000", "text": "100.000"},
                          {"value": "200000", "text": "200.000"}, {"value": "max", "text": "Max"}]},
            {"id": "location", "type": "text", "display": "location", "label": "Where", "value": ""},
            {"id": "my_position", "type": "switch", "display": "switch", "label": "Near me", "value": "false"},
            {"id": "distance", "type": "picker", "display": "button", "label": "Distance", "value": "0",
             "hidden": true,
             "datalist": [{"value": "0", "text": "Any"}, {"value": "500", "text": "500 m"}]}
          ],
          "rules": {
            "distance": [
              {"when": [{"operator": "EQUALS", "id": "my_position", "value": ["true"]}],
               "then": {"data": {"hidden": false}, "remote": false}},
              {"when": [{"operator": "EQUALS", "id": "my_position", "value": ["false"]}],
               "then": {"data": {"hidden": true, "value": "0"}, "remote": false}}
            ]
          }
        }}
    """.trimIndent()

    /**
     * Parses the JSON again on every getForm call, so a form changed by one load cannot leak into
     * the next. populate only counts calls.
     */
    private val source = object : FormDataSource {
        // Read by the first test, which expects 0 after a load.
        var populated = 0
        override fun getForm(formIdentifier: FormIdentifier): Single<FormResourceDto> =
            Single.just(Gson().fromJson(formJson, FormResourceDto::class.java))

        override fun populate(formResourceDto: FormResourceDto) {
            populated++
        }
    }

    /**
     * Shared with DoLoad and the presenter, so a value a test sets goes through the same object
     * that applied the stored values on load.
     */
    private val doSetFieldValue = DoSetFieldValue()
    private val doLoad = DoLoad(FormHandlerRepository(source), doSetFieldValue)
    /**
     * Turns a form's fieldsMap into the filter view model whose price bounds, suggest text, radius
     * and radial flag the tests check.
     */
    private val mapper = FilterFormViewMapper(OfferTypeDtoDomainMapper(PeriodicityTypeDataDomainMapper()))

    /**
     * Blocks on DoLoad's Single so every test works on a finished Form. Values are keyed by field
     * id and override the JSON's defaults.
     */
    private fun load(values: Map<String, String>): Form =
        doLoad.execute(StringFormIdentifier("lantevex-filter"), values).blockingGet()

    @Test
    fun `the form's json becomes typed fields and rules`() {
        val form = load(emptyMap())
        assertEquals("lantevex-filter", form.resourceId)
        assertEquals(listOf("transactionTypeId", "price", "location", "my_position", "distance"), form.fields.map { it.id })
        assertEquals("RANGE", form.fieldsMap.getValue("price").type.name)
        // One entry, although the distance key holds two branches: rules are counted per field id.
        assertEquals(1, form.rules.size)
        assertTrue(form.fieldsMap.getValue("distance").isHidden)
        // The source that gave the form is not written back into.
        assertEquals(0, source.populated)
    }

    @Test
    fun `stored values are applied on load and the rule shows the distance near me`() {
        // my_position "true" matches the rule's first branch, so distance is shown straight after
        // load. The price value "100000,200000" is the pair the mapper later splits into priceFrom
        // 100000 and priceTo 200000.
        val form = load(mapOf("price" to "100000,200000", "my_position" to "true", "location" to "Madrid"))
        assertEquals("100000,200000", form.fieldsMap.getValue("price").value)
        assertFalse(form.fieldsMap.getValue("distance").isHidden)

        doSetFieldValue.setFieldValue(form, form.fieldsMap.getValue("distance"), "500")
        var viewModel = mapper.map(form.fieldsMap)
        assertEquals("100000", viewModel.priceFrom)
        assertEquals("200000", viewModel.priceTo)
        assertEquals("Madrid", viewModel.suggestText)
        assertEquals("500", viewModel.radius)
        assertTrue(viewModel.isRadial)

        // Turning "near me" off hides the distance again and resets it.
        doSetFieldValue.setFieldValue(form, form.fieldsMap.getValue("my_position"), "false")
        assertTrue(form.fieldsMap.getValue("distance").isHidden)
        assertEquals("0", form.fieldsMap.getValue("distance").value)
        // Mapped again from the same form, so the view model reflects the values the rule has just
        // reset.
        viewModel = mapper.map(form.fieldsMap)
        assertFalse(viewModel.isRadial)
    }

    @Test
    fun `a field that a rule changes is shown once after the screen starts`() {
        val updated = mutableListOf<String>()
        // Both schedulers are trampoline, so loading and view callbacks run on the test thread and
        // updated is filled before the assertion.
        val presenter = FormBuilderPresenter<String>(Schedulers.trampoline(), Schedulers.trampoline(), doLoad,
            DoSubmit(SubmitRepository<String> { Single.just("OK") }), doSetFieldValue, DoGetFormPage(), null, null)
        // Overrides only the identifier the presenter loads and the field-updated callback the
        // test records.
        presenter.setView(object : FormViewInterface.NullView() {
            override fun getFormIdentifier(): FormIdentifier = StringFormIdentifier("lantevex-filter")
            override fun onFieldUpdated(fieldUid: String) {
                updated += fieldUid
            }
        })
        presenter.start()
        presenter.startForm()

        // presenter.form is read only after start and startForm. The assertion expects exactly one
        // update, for distance, and none for my_position itself.
        doSetFieldValue.setFieldValue(presenter.form, presenter.form.fieldsMap.getValue("my_position"), "true")
        assertEquals(listOf("distance"), updated)
    }

    @Test
    fun `a submit checks the required fields before it sends the form`() {
        // Stays null unless the repository lambda runs, which shows whether a submit got past
        // validation.
        var sent: Map<String, String>? = null
        val doSubmit = DoSubmit(SubmitRepository<String> { form ->
            sent = form.formValues
            Single.just("OK")
        })

        // The empty stored value replaces the JSON default "1", leaving the required picker empty
        // so its notnull constraint fails.
        val form = load(mapOf("transactionTypeId" to ""))
        doSubmit.execute(form).test().assertError(FieldsBadFilledException::class.java)
        assertEquals(listOf("Choose one"), form.fieldsMap.getValue("transactionTypeId").errorMessages)
        assertEquals(null, sent)

        // "3" is the datalist's Rent value. With it the same form passes validation and its
        // formValues reach the repository.
        doSetFieldValue.setFieldValue(form, form.fieldsMap.getValue("transactionTypeId"), "3")
        assertEquals("OK", doSubmit.execute(form).blockingGet())
        assertEquals("3", sent?.get("transactionTypeId"))
    }

    @Test
    fun `a form resource holding a loaded form goes through java serialization`() {
        val bytes = ByteArrayOutputStream()
        // ObjectOutputStream throws NotSerializableException if anything reachable from the
        // FormResource, rules included, is not Serializable. Reading it back checks that fields
        // and rules survive.
        ObjectOutputStream(bytes).use { it.writeObject(FormResource("lantevex-filter", load(emptyMap()))) }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as FormResource
        assertEquals(listOf("transactionTypeId", "price", "location", "my_position", "distance"), read.form.fields.map { it.id })
        assertEquals(1, read.form.rules.size)
    }

    @Test
    fun `a lowercase constraint type is read under a turkish locale`() {
        // Put back in finally so the changed default locale does not reach later tests on the same
        // JVM.
        val default = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            // Under tr-TR, a locale-dependent case change of "minlength" gives a dotted or dotless
            // i that no English constant matches. The mapper must still yield MinLengthConstraint.
            assertTrue(ConstraintMapper.map(ConstraintDto("minlength", "3", "Too short")) is MinLengthConstraint)
        } finally {
            Locale.setDefault(default)
        }
    }
}
