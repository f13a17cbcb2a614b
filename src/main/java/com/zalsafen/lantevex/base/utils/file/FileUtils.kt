/*
 * Fetches the app's external cache directory through a reflective call. It returns null when that
 * lookup fails or yields no directory.
 */
package com.zalsafen.lantevex.base.utils.file

import android.content.Context
import timber.log.Timber
import java.io.File
import java.lang.reflect.InvocationTargetException

class FileUtils {

    fun getFile(context: Context): File? {
        var file: File? = null
        try {
            context.externalCacheDir
            // The method is looked up on the runtime class of the given context and invoked
            // reflectively. The result is cast to a nullable File.
            file =
                context.javaClass.getMethod("getExternalCacheDir").invoke(context) as File?
        } catch (e: NoSuchMethodException) {
            Timber.d(e, "exception getting file")
        } catch (e: InvocationTargetException) {
            Timber.d(e, "exception getting file")
        } catch (e: IllegalAccessException) {
            Timber.d(e, "exception getting file")
        }
        // Null if any of the three caught exceptions occurred or the call returned null.
        return file
    }
}
