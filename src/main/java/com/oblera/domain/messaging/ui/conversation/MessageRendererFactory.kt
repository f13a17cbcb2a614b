/*
 * Picks a renderer factory for each message, first by message and then by render type, and falls
 * back to a default when nothing matches. Location renderers registered through bindToLifeCycle
 * collect in a list, and each lifecycle method forwards the host's event to all of them.
 */
package com.oblera.domain.messaging.ui.conversation

import android.os.Bundle

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer

import java.util.HashSet

open class MessageRendererFactory(val renderers: Set<RendererFactory<*>>,
                                  private val defaultRenderer: RendererFactory<*>,
                                  private val locationMessageRenderers: MutableList<LocationMessageRenderer>) :
  RendererFactory.RendererLifeCycleBinder {

  /**
   * A null set becomes empty, so every lookup then resolves to the default renderer.
   */
  constructor(renderers: Set<RendererFactory<*>>?, defaultRenderer: RendererFactory<*>) : this(
      renderers ?: HashSet(),
      defaultRenderer,
      mutableListOf<LocationMessageRenderer>()
  )

  /**
   * The first factory in the set's iteration order whose isValid accepts the message supplies the
   * type. If several match, that order decides which one.
   */
  fun getRendererType(messageType: MessageModel): Int =
    renderers.asSequence()
      .firstOrNull { it.isValid(messageType) }
      ?.getRenderType(messageType)
      ?: defaultRenderer.getRenderType(messageType)

  /**
   * A render type that no factory claims maps to the default renderer.
   */
  fun getRenderer(renderType: Int): RendererFactory<*> =
    renderers.firstOrNull { it.isFactoryType(renderType) } ?: defaultRenderer

  override fun bindToLifeCycle(locationMessageRenderer: LocationMessageRenderer) {
    // Renderers are only ever added, never removed here; one registered twice receives each event
    // twice.
    locationMessageRenderers.add(locationMessageRenderer)
  }

  fun onResume() = locationMessageRenderers.forEach(LocationMessageRenderer::onResume)

  fun onPause() = locationMessageRenderers.forEach(LocationMessageRenderer::onPause)

  fun onStop() = locationMessageRenderers.forEach(LocationMessageRenderer::onStop)

  fun onDestroy() = locationMessageRenderers.forEach(LocationMessageRenderer::onDestroy)

  fun onLowMemory() = locationMessageRenderers.forEach(LocationMessageRenderer::onLowMemory)

  /**
   * Every location renderer writes into the same bundle.
   */
  fun onSaveInstanceState(bundle: Bundle) =
    locationMessageRenderers.forEach { it.onSaveInstanceState(bundle) }
}
