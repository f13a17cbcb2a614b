/*
 * Binds a deep-link pattern to a target class and to readers of an Intent's Uri and type.
 */
package com.fenlelia.lantevex.deeplink

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KClass

data class DeepLinkContract<T : Any>(
    val deepLinkPattern: DeepLinkPattern,
    val kClass: KClass<T>,
    val dataFromIntent: (Intent) -> Uri? = { intent -> intent.data },
    val typeFromIntent: (Intent) -> String? = { intent -> intent.type }
) {
    // Built once per contract.
    val regex = Regex(deepLinkPattern.pattern)
}
