/*
 * Builds Coil image loaders through Koin from a source object that the caller passes as a
 * parameter. Asking for an ImageLoader resolves an ImageRequest with that same source and wraps it
 * in a CoilImageLoader. Both are factories, so each call makes new objects.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.util.DebugLogger
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CoilImageLoader
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CustomRequestOptions
import com.zalsafen.lantevex.base.ui.imageProvider.exception.ImageLoaderException
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val imageLoaderModule = module {

    factory<ImageLoader> { (source: Any) ->
        val request = get<ImageRequest> { parametersOf(source) }
        CoilImageLoader(request)
    }

    // The source's type picks the context: an Activity is used directly, and a View or Fragment
    // supplies its own. A bare Context is allowed only when the named runningTests flag is true,
    // and any other type throws.
    factory<ImageRequest> { (source: Any) ->
        val request = when (source) {
            is Activity -> {
                ImageRequest.Builder(source)
                    .build()
            }
            is View -> {
                val context = source.context
                ImageRequest.Builder(context)
                    .build()
            }
            is Fragment -> {
                // requireContext throws if the fragment is not attached.
                val context = source.requireContext()
                ImageRequest.Builder(context)
                    .build()
            }
            is Context -> {
                val isTest = get<Boolean>(named("runningTests"))
                if (isTest) {
                    ImageRequest.Builder(source)
                        .build()
                } else {
                    throw ImageLoaderException("Context should only be used from tests. Use an activity or a view instead.")
                }
            }
            else -> {
                throw ImageLoaderException("You must provide an [Activity|View|Fragment] as a parameter")
            }
        }

        // In debug builds, each request replaces Coil's global image loader with a copy that logs
        // through DebugLogger.
        val isDebugBuild = get<Boolean>(named("isDebugBuild"))
        if (isDebugBuild) {
            val imageLoader =
                Coil.imageLoader(request.context).newBuilder().logger(DebugLogger()).build()
            Coil.setImageLoader(imageLoader)
        }
        request
    }


    factory {
        CustomRequestOptions()
    }
}
