/*
 * Chooses which page of a form to show next, previous or on error. A "step" form is treated as a
 * sequence of top-level FieldSets, and any other form as one page. The current step is the field
 * whose id equals form.currentPage, and hidden FieldSets are skipped when looking for neighbouring
 * steps. Each page carries the labels of its neighbouring visible steps as button texts, and the
 * last step carries the form's action label. Moving past either end, or forward on a single-page
 * form, emits FirstFormPageException or LastFormPageException instead of a page.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.exception.FirstFormPageException
import com.oblera.formbuilder.exception.LastFormPageException
import com.oblera.formbuilder.usecases.DoGetFormPage

import io.reactivex.rxjava3.core.Single

class GetPtaFormPageStep : DoGetFormPage() {

    /**
     * With steps [A, B hidden, C, D] and A current, the next visible step is C and the one after
     * is D, so C is returned as a middle page labelled A and D. With C current, nothing follows D,
     * so D becomes the last page.
     */
    override fun getNextFormPage(form: Form): Single<FormPage> {
        // On step forms only the errors of visible fields of the current step count
        val errors = if (form.isStepForm()) {
            // The current step's nested FieldSets are flattened to leaf ids. If currentPage
            // matches no FieldSet, no key passes and all errors are dropped.
            form.errors.filterKeys { key ->
                (form.fields.firstOrNull { it.id == form.currentPage } as? FieldSet)
                    ?.flattenFields()
                    ?.filter { !it.isHidden }
                    ?.map { it.id }
                    ?.contains(key) ?: false
            }
        } else {
            form.errors
        }

        return if (errors.isEmpty()) {
            if (form.isStepForm()) {
                val position = form.getCurrentPosition()
                val nextPosition = form.nextVisiblePosition(position)
                val nextPosNextPos = form.nextVisiblePosition(nextPosition)

                if (nextPosition >= 0) {
                    if (nextPosNextPos == -1) {
                        // fromCallable defers building until subscription, and any exception
                        // thrown by getFieldSet reaches the subscriber as an error.
                        Single.fromCallable {
                            provideLastFormPage(
                                form.getFieldSet(nextPosition),
                                form.getFieldSet(position),
                                form.actionLabel
                            )
                        }
                    } else if (form.fields.size > nextPosition) {
                        Single.fromCallable {
                            // The previous label is the step being left. The next label is the
                            // visible step after the one being opened.
                            provideMiddleFormPage(
                                form.getFieldSet(nextPosition),
                                form.getFieldSet(position),
                                form.getFieldSet(nextPosNextPos)
                            )
                        }
                    } else {
                        Single.error(LastFormPageException())
                    }
                } else {
                    Single.error(LastFormPageException())
                }
            } else {
                Single.error(LastFormPageException())
            }
        } else {
            // Only the filtered errors are written to the fields.
            form.setErrorMessagesToFields(errors)
            getFirstErrorFormPage(form)
        }
    }

    override fun getFirstErrorFormPage(form: Form): Single<FormPage> {
        return Single.fromCallable {
            // The page is rebuilt from currentPage. currentField becomes the first field in
            // allFields with error messages, or an empty string.
            form.provideFormPage().apply { currentField = form.getFirstErrorFieldId() }
        }
    }

    override fun getPreviousFormPage(form: Form): Single<FormPage> {
        return Single.fromCallable {
            if (form.isStepForm()) {
                val position = form.getCurrentPosition()
                val prevPosition = form.previousVisiblePosition(position)
                val prevPrevPosition = form.previousVisiblePosition(prevPosition)

                // Only the step at index 0 gets the first-page layout. A step above 0 needs an
                // earlier visible step, because a prevPrevPosition of -1 makes getFieldSet's list
                // lookup throw inside the callable.
                if (prevPosition > 0) {
                    provideMiddleFormPage(
                        form.getFieldSet(prevPosition),
                        form.getFieldSet(prevPrevPosition),
                        form.getFieldSet(position)
                    )
                } else if (prevPosition == 0) {
                    provideFirstFormPage(
                        form.getFieldSet(prevPosition),
                        form.getNextVisibleFieldSet(prevPosition)
                    )
                } else {
                    throw FirstFormPageException()
                }
            } else {
                throw FirstFormPageException()
            }
        }
    }

    private fun Form.provideFormPage(): FormPage =
        if (isStepForm()) {
            // When currentPage is empty or unmatched (-1), or the current step is index 0, the
            // first-page layout is built from index 0.
            getCurrentPosition().let { position ->
                if (currentPage.isNotEmpty() && position.hasPreviousStep()) {
                    // Also requires a visible later step, so a hidden later step selects the last
                    // layout.
                    if (position.hasNextStep(this) && nextVisiblePosition(position) >= 0) {
                        provideMiddleFormPage(
                            getFieldSet(position),
                            getPreviousVisibleFieldSet(position),
                            getNextVisibleFieldSet(position)
                        )
                    } else {
                        provideLastFormPage(
                            getFieldSet(position),
                            getPreviousVisibleFieldSet(position),
                            this.actionLabel
                        )
                    }
                } else {
                    provideFirstFormPage(getFieldSet(0), getNextVisibleFieldSet(0))
                }
            }
        } else {
            provideSimpleFormPage()
        }

    /**
     * firstFieldForError is the first top-level field whose hasErrorMessages() is true, or "" if
     * there is none.
     */
    private fun Form.provideSimpleFormPage(): FormPage = FormPage(
        id = id,
        title = label,
        firstFieldForError = getFirstFieldWithErrors(),
        fields = fields,
        actionButtonText = this.actionLabel
    )

    /**
     * Only the first two fields are checked. Positions holding anything other than a visible
     * FieldSet are rejected later by getFieldSet.
     */
    private fun Form.isStepForm(): Boolean {
        return type == "step" &&
                fields.size >= 2 &&
                fields[0] is FieldSet &&
                fields[1] is FieldSet
    }

    private fun Form.getCurrentPosition(): Int = fields.firstOrNull { it.id == this.currentPage }
        ?.let { this.fields.indexOf(it) } ?: -1

    private fun Int.hasNextStep(form: Form): Boolean = this + 1 < form.fields.size

    /**
     * Throws when the position is past the end or holds a non-FieldSet or hidden FieldSet, so
     * hidden steps are never rendered as pages.
     */
    private fun Form.getFieldSet(position: Int): FieldSet =
        if (containsFieldSet(position)) this.fields[position] as FieldSet else throw IndexOutOfBoundsException()

    /**
     * Returns the first visible FieldSet after position. Casting a null result throws, so callers
     * need a later visible step.
     */
    private fun Form.getNextVisibleFieldSet(position: Int): FieldSet = fields.filterIndexed { index, field ->
        index.hasNextVisiblePosition(
            position,
            this,
            field
        )
    }.firstOrNull() as FieldSet


    /**
     * Returns the index of the first visible FieldSet after skipSteps, or -1. Passing -1 finds
     * index 0 when it is visible.
     */
    private fun Form.nextVisiblePosition(skipSteps: Int): Int = fields.let { fields ->
        fields.filterIndexed { index, field -> index.hasNextVisiblePosition(skipSteps, this, field) }
            .firstOrNull()?.let {
                fields.indexOf(it)
            } ?: -1
    }

    /**
     * Casting a null result throws when no visible FieldSet precedes pagePosition.
     */
    private fun Form.getPreviousVisibleFieldSet(pagePosition: Int): FieldSet =
        fields.filterIndexed { index, field ->
            index < pagePosition &&
                    field is FieldSet &&
                    !field.isHidden
        }.lastOrNull() as FieldSet

    /**
     * Passing 0 or -1 always gives -1.
     */
    private fun Form.previousVisiblePosition(pagePosition: Int): Int = fields.let { fields ->
        fields.filterIndexed { index, field ->
            index < pagePosition &&
                    field is FieldSet &&
                    !field.isHidden
        }.lastOrNull()?.let {
            fields.indexOf(it)
        } ?: -1
    }

    private fun Int.hasNextVisiblePosition(position: Int, form: Form, field: Field) =
        this > position &&
                form.fields.size > position &&
                field is FieldSet &&
                !field.isHidden

    private fun Form.containsFieldSet(position: Int): Boolean =
        this.fields.size > position &&
                this.fields[position] is FieldSet &&
                !this.fields[position].isHidden

    private fun Form.getFirstFieldWithErrors(): String {
        fields.forEach { field -> if (field.hasErrorMessages()) return field.id }
        return ""
    }

    private fun provideFirstFormPage(fieldSet: FieldSet, nextFieldSet: FieldSet): FormPage =
        FormPage(
            id = fieldSet.id,
            title = fieldSet.label,
            fields = fieldSet.fields,
            nextButtonText = nextFieldSet.label
        )

    private fun provideLastFormPage(
        fieldSet: FieldSet,
        previousFieldSet: FieldSet,
        submitLabelText: String
    ): FormPage = FormPage(
        id = fieldSet.id,
        title = fieldSet.label,
        fields = fieldSet.fields,
        previousButtonText = previousFieldSet.label,
        actionButtonText = submitLabelText
    )

    private fun provideMiddleFormPage(
        fieldSet: FieldSet,
        previousFieldSet: FieldSet,
        nextFieldSet: FieldSet
    ): FormPage = FormPage(
        id = fieldSet.id,
        title = fieldSet.label,
        fields = fieldSet.fields,
        previousButtonText = previousFieldSet.label,
        nextButtonText = nextFieldSet.label
    )

    private fun Form.getFirstErrorFieldId(): String {
        allFields.forEach { field -> if (field.hasErrorMessages()) return field.id }
        return ""
    }

    /**
     * Replaces each nested FieldSet with its leaf fields, so FieldSets themselves never appear in
     * the result.
     */
    private fun FieldSet.flattenFields(): List<Field> = this.fields.flatMap { field ->
        if (field is FieldSet) {
            field.flattenFields()
        } else {
            listOf(field)
        }
    }

    private fun Int.hasPreviousStep(): Boolean = this > 0

    /**
     * An unmatched currentPage gives -1, so the form is not reported as the first step. Non-step
     * forms count as both first and last step.
     */
    fun isFirstStep(form: Form): Boolean {
        return if (form.isStepForm()) {
            val currentStep = form.getCurrentPosition()
            currentStep == 0
        } else {
            true
        }
    }

    fun isLastStep(form: Form): Boolean {
        return if (form.isStepForm()) {
            val currentStep = form.getCurrentPosition()
            // With an unmatched currentPage (-1), this finds the first visible step, so the result
            // is true only when no step is visible.
            val nextVisibleStep = form.nextVisiblePosition(currentStep)
            nextVisibleStep == -1
        } else {
            true
        }
    }

    /**
     * The index counts hidden steps too, and is -1 when currentPage matches no field.
     */
    fun getCurrentStepIndex(form: Form): Int =
        if (form.isStepForm()) form.getCurrentPosition() else 0
}
