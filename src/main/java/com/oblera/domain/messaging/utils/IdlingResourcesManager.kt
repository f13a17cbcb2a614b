/*
 * Holds shared Espresso idling resources for the message bus, the real-time conversation, the
 * message status presenter and the keyboard, and registers them with the global IdlingRegistry on
 * demand. Each register call adds one resource, while unregister removes all four in one pass.
 */
package com.oblera.domain.messaging.utils

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.idling.CountingIdlingResource
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus

object IdlingResourcesManager {

    private val BUS_RESOURCE_NAME =
        RtmMessageBus::class.java.simpleName

    private const val REAL_TIME_CONVERSATION_RESOURCE_NAME = "Real Time Conversation"
    private const val PRESENTER_RESOURCE_NAME = "Message Presenter"
    const val KEYBOARD_RESOURCE_NAME = "Keyboard Shown"

    val bus = CountingIdlingResource(BUS_RESOURCE_NAME, true)
    val realTimeConversation =
        FunctionIdlingResource<ConversationModel>(
            REAL_TIME_CONVERSATION_RESOURCE_NAME
        )
    val messageStatusPrinter = CountingIdlingResource(PRESENTER_RESOURCE_NAME, true)
    val keyboardShown = KeyboardIdlingResource()

    fun registerRtmMessageBus() {
        IdlingRegistry.getInstance().register(bus)
    }

    /**
     * The evaluator is installed before registration, so the resource goes idle once evaluate
     * receives a conversation this evaluator accepts.
     */
    fun registerRealTimeConversation(evaluator: ((ConversationModel) -> Boolean)) {
        IdlingRegistry.getInstance().register(realTimeConversation.updateEvaluator(evaluator))
    }

    fun registerMessagePresenter(): Boolean {

        return IdlingRegistry.getInstance().register(messageStatusPrinter)
    }

    /**
     * The mode flag is set on the shared instance before it is registered, and it decides whether
     * keyboardShown or keyboardHide marks it idle.
     */
    fun registerKeyboard(idlingWhenKeyboardShown: Boolean): Boolean {
        return IdlingRegistry.getInstance().register(keyboardShown.also {
            it.idlingWhenKeyboardShown = idlingWhenKeyboardShown
        })
    }

    fun unregister() {
        listOf(bus, realTimeConversation, messageStatusPrinter, keyboardShown).forEach {
            IdlingRegistry.getInstance().unregister(it)
        }
    }
}
