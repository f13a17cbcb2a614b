/*
 * Top-level helpers for the messaging domain that keep no shared state. They cover null-tolerant
 * emptiness and null checks, lookups in integration lists, and wrapping values into Optional and
 * RxJava sources. They also subscribe a SchedulersTransformer with executor parameters, run
 * lambdas only on non-null arguments, and copy a stream into a file.
 */
package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.model.IntegrationContext
import com.oblera.domain.messaging.model.IntegrationProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Returns the first provider whose name equals integrationName, or null when none matches; a null
 * integrationName matches only providers with a null name.
 */
fun List<IntegrationProvider>.filterByName(integrationName: String?) = firstOrNull { it.name == integrationName }

/**
 * True when any action in any context carries the name; an empty list gives false.
 */
fun List<IntegrationContext>.containsIntegrationName(integrationName: String): Boolean {
    return any { it.integrationActionList.any { singleAction ->
        singleAction.integrationName == integrationName
    } }
}
/**
 * Null counts as empty, so both null and a zero-length sequence give true.
 */
internal fun CharSequence?.isEmpty() = this == null || length == 0

internal fun CharSequence?.isNotEmpty() = !(this == null || length == 0)

/**
 * A null map gives true; for a non-null map the member isEmpty is called, because members take
 * precedence over extensions.
 */
internal fun Map<*, *>?.isEmpty() = this?.isEmpty() ?: true

internal fun Map<*, *>?.isNotEmpty() = !this.isEmpty()

internal fun Any?.isNull() = this == null

internal fun Any?.isNotNull() = !this.isNull()

internal fun <T> Collection<T>?.isNotEmpty() = !(this == null || isEmpty())

/**
 * Keeps what precedes the last underscore that is followed by letters, digits or dashes and then
 * "@", e.g. "user42_res1@host" becomes "user42". Input without that shape comes back unchanged,
 * and a null jid becomes the text "null" through the string template.
 */
internal fun extractUserIdFromJid(jid: String?) = "$jid".replace("(.*)_[0-9a-zA-Z-]*@.*".toRegex(), "$1")

internal fun <T> emptyFlowableOptional(): Flowable<Optional<T>> = Optional.emptyFlowable()

internal fun <T> emptyObservableOptional(): Observable<Optional<T>> = Optional.emptyObservable()

internal fun <T> emptySingleOptional(): Single<Optional<T>> = Optional.emptySingle()

internal fun <T> emptyOptional(): Optional<T> = Optional.empty()

internal fun <T : Any> singleOptional(item: T): Single<Optional<T>> = Single.just(item.optional())

internal fun <T : Any> flowableOptional(item: T) = Flowable.just(item.optional())

internal fun <T : Any> observableOptional(item: T): Observable<Optional<T>> = Observable.just(item.optional())

internal fun <T : Any> singleJust(item: T): Single<T> = Single.just(item)

internal fun <T : Any> observableJust(item: T): Observable<T> = Observable.just(item)

internal fun <T : Any> flowableJust(item: T) = Flowable.just(item)

internal fun <T> observableEmpty(): Observable<T> = Observable.empty()

/**
 * Uses ofNullable, so a null receiver yields an empty Optional rather than throwing.
 */
internal fun <T> T.optional(): Optional<T> = Optional.ofNullable(this)

internal fun <T : Any> T.observable(): Observable<T> = Observable.just(this)

/**
 * The transformer is applied to the parameters' observable first, then subscribed with its
 * success, error and complete callbacks; the caller owns the returned Disposable.
 */
internal fun <T> SchedulersTransformer.execute(parameters: ObservableExecutor.Parameters<T>): Disposable {
    return execute(parameters.observable).subscribe(
        parameters.onSuccess,
        parameters.onError,
        parameters.onComplete
    )
}

/**
 * Adapts a Kotlin lambda to RxJava's BiFunction; nothing is emitted until both sources have
 * emitted at least once.
 */
internal fun <T1, T2, R> combineLatest(
    source1: ObservableSource<T1>,
    source2: ObservableSource<T2>,
    function: (T1, T2) -> R
): Observable<R> = Observable.combineLatest(source1, source2, BiFunction(function))

/**
 * Returns null when either argument is null, and also when transform itself returns null.
 */
internal inline fun <A, B, R> letNotNull(a: A?, b: B?, transform: (A, B) -> R): R? {
    return if (a != null && b != null) transform(a, b) else null
}

internal inline fun <A, B, C, R> letNotNull(a: A?, b: B?, c: C?, transform: (A, B, C) -> R): R? {
    return if (a != null && b != null && c != null) transform(a, b, c) else null
}

/**
 * The copy runs eagerly when this is called, not on subscription, and both streams are closed by
 * use. A null stream returns the file untouched, which may therefore not exist.
 */
internal fun InputStream?.copyInputStreamToFile(file: File): Single<File> {
    return this?.use { input ->
        FileOutputStream(file).use { output ->
            val buffer = ByteArray(1024)
            var byteCount = input.read(buffer)
            // read returns -1 at end of stream; otherwise only the first byteCount bytes of the
            // 1024-byte buffer are valid and written.
            while (byteCount != -1) {
                output.write(buffer, 0, byteCount)
                byteCount = input.read(buffer)
            }
            output.flush()

            Single.just(file)
        }
    } ?: Single.just(file)
}
