/*
 * Maps each message to a renderer view type and back to the renderer factory that builds it, and
 * passes host lifecycle events on to location renderers. getRendererType asks the first factory
 * whose isValid accepts the message, and getRenderer resolves a type through isFactoryType. Both
 * fall back to defaultRenderer. Location renderers join locationMessageRenderers through
 * bindToLifeCycle and then get every on* call in the order they were added.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.os.Bundle
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer

open class MessageRendererFactory(
    val renderers: Set<RendererFactory<*>>,
    private val defaultRenderer: RendererFactory<*>,
    private val locationMessageRenderers: MutableList<LocationMessageRenderer>,
) : RendererFactory.RendererLifeCycleBinder {

    /**
     * A null renderers set becomes an empty HashSet, so every message then falls through to
     * defaultRenderer. The location list always starts empty.
     */
    constructor(renderers: Set<RendererFactory<*>>?, defaultRenderer: RendererFactory<*>) :
        this(renderers ?: HashSet(), defaultRenderer, ArrayList())

    fun getRendererType(messageType: MessageModel): Int {
        // The loop follows the set's own iteration order, so when two factories accept the same
        // message, that order decides which one wins.
        for (rendererFactory in renderers) {
            if (rendererFactory.isValid(messageType)) {
                return rendererFactory.getRenderType(messageType)
            }
        }
        return defaultRenderer.getRenderType(messageType)
    }

    fun getRenderer(renderType: Int): RendererFactory<*> {
        for (rendererFactory in renderers) {
            if (rendererFactory.isFactoryType(renderType)) {
                return rendererFactory
            }
        }
        return defaultRenderer
    }

    override fun bindToLifeCycle(locationMessageRenderer: LocationMessageRenderer) {
        // Duplicates are not checked, so a renderer bound twice gets each lifecycle call twice.
        locationMessageRenderers.add(locationMessageRenderer)
    }

    fun onResume() {
        locationMessageRenderers.forEach(LocationMessageRenderer::onResume)
    }

    fun onPause() {
        locationMessageRenderers.forEach(LocationMessageRenderer::onPause)
    }

    fun onStop() {
        locationMessageRenderers.forEach(LocationMessageRenderer::onStop)
    }

    fun onDestroy() {
        locationMessageRenderers.forEach(LocationMessageRenderer::onDestroy)
    }

    fun onLowMemory() {
        locationMessageRenderers.forEach(LocationMessageRenderer::onLowMemory)
    }

    fun onSaveInstanceState(bundle: Bundle) {
        locationMessageRenderers.forEach { it.onSaveInstanceState(bundle) }
    }
}
