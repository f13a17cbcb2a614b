/*
 * Looks up the external cache directory through a reflective call on the given Context, and
 * returns null after a debug log if that call cannot be found, accessed or completes by throwing.
 */
package com.zalsafen.lantevex.cache.utils.file

import android.content.Context
import java.io.File
import java.lang.reflect.InvocationTargetException
import timber.log.Timber

class FileUtils {

    fun getFile(context: Context): File? = try {
        context.externalCacheDir
        // getExternalCacheDir returns null when external storage is unavailable
        context.javaClass.getMethod("getExternalCacheDir").invoke(context) as File?
    } catch (e: NoSuchMethodException) {
        Timber.d(e, "exception getting file")
        null
    } catch (e: InvocationTargetException) {
        Timber.d(e, "exception getting file")
        null
    } catch (e: IllegalAccessException) {
        Timber.d(e, "exception getting file")
        null
    }
}
