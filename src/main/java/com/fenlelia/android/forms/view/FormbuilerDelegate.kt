/*
 * Wires form use cases into one Formbuilder object that a UI drives. init stores the caller's
 * coroutine scope and starts loading the form; field updates and validations then run as
 * coroutines in that scope. Every use case shares one FormStateRepository, built lazily on first
 * use. The current form comes out through state, and one-off notices (changed field, fields with
 * errors) come out through events. init must run before any other member reads scope, state
 * included.
 */
package com.fenlelia.android.forms.view

import com.fenlelia.android.forms.data.repository.FormRepository
import com.fenlelia.android.forms.data.repository.FormStateRepository
import com.fenlelia.android.forms.data.repository.InitialStateRepository
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.domain.usecase.LoadForm
import com.fenlelia.android.forms.domain.usecase.ObserveFormState
import com.fenlelia.android.forms.domain.usecase.UpdateField
import com.fenlelia.android.forms.domain.usecase.ValidateForm
import com.fenlelia.android.forms.domain.usecase.ValidateStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FormbuilerDelegate(
    private val formRepository: FormRepository,
    private val initialStateRepository: InitialStateRepository
) : Formbuilder {

    /**
     * Null until init sets it; the getter below throws IllegalStateException if read before that.
     */
    private var _scope: CoroutineScope? = null
    private val scope: CoroutineScope
        get() = _scope ?: error("Call init first")

    private val loadForm by lazy { LoadForm(formRepository, initialStateRepository) }
    /**
     * Built lazily so scope is read on first use, after init, rather than at construction while
     * _scope is still null.
     */
    private val repo by lazy { FormStateRepository(loadForm, scope) }
    private val updateField by lazy { UpdateField(repo) }
    private val observeForm by lazy { ObserveFormState(repo) }
    private val validateForm by lazy { ValidateForm(repo) }
    private val validateStep by lazy { ValidateStep(repo) }

    /**
     * Reading this first builds repo, so it also throws before init.
     */
    override val state: StateFlow<FormState> by lazy { observeForm.execute() }

    /**
     * With default capacity, each trySend below delivers only if a collector is already waiting,
     * and otherwise drops the event.
     */
    private val _events = Channel<FormEvent>()
    override val events: Flow<FormEvent>
        get() = _events.receiveAsFlow()

    override fun init(scope: CoroutineScope) {
        this._scope = scope

        // init returns before loading finishes.
        scope.launch {
            loadForm.execute()
        }
    }

    override fun <T> updateField(field: Field<T>, value: T) {
        scope.launch {
            updateField.execute(field, value)
            // Sent only after the update completes; the value 42 becomes "42", and null becomes
            // "null".
            _events.trySend(FormEvent.FieldChanged(value.toString(), field.id))
        }
    }

    override fun <T> updateField(fieldId: String, value: T) {
        scope.launch {
            updateField.execute(fieldId, value)
            _events.trySend(FormEvent.FieldChanged(value.toString(), fieldId))
        }
    }

    override fun validateForm() {
        scope.launch {
            // Requires state to be FormState.Updated; any other state makes the cast throw inside
            // the coroutine.
            val form = (state.value as FormState.Updated).form
            val updated = validateForm.execute(form)
            // Fields a and b, with only b holding error messages, give ErrorsOnForm(["b"]); a
            // fully valid form gives an empty list.
            val errorFields = updated.allFields()
                .filter { it.errorMessages.isNotEmpty() }
                .map { it.id }
            _events.trySend(FormEvent.ErrorsOnForm(errorFields))
        }
    }

    override fun validateStep(stepId: String) {
        scope.launch {
            // Also requires the form to be Form.Steps.
            val form = (state.value as FormState.Updated).form as Form.Steps
            val updated = validateStep.execute(form, stepId)
            val errorFields = updated.allFields()
                .filter { it.errorMessages.isNotEmpty() }
                .map { it.id }
            _events.trySend(FormEvent.ErrorsOnForm(errorFields))
        }
    }
}
