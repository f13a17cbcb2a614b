/*
 * Wraps a value that may be null so it can pass through RxJava streams, with helpers that wrap it
 * straight into a Single or a Flowable. One shared EMPTY instance stands for every absent value.
 */
package com.oblera.domain.messaging.base;

import java.util.function.Consumer;

import io.reactivex.Flowable;
import io.reactivex.Single;

/** A value that may be absent, which the messaging agents hand through RxJava streams (which take no null). */
public final class Optional<T> {

    /**
     * Holds null, so casting it to any Optional<T> in empty() cannot hand out a value of the wrong
     * type.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        // of rejects null, while ofNullable turns null into the shared empty instance.
        if (value == null) throw new NullPointerException("value");
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public static <T> Single<Optional<T>> ofNullableSingle(T value) {
        return Single.just(ofNullable(value));
    }

    public static <T> Single<Optional<T>> emptySingle() {
        return Single.just(Optional.<T>empty());
    }

    public static <T> Flowable<Optional<T>> emptyFlowable() {
        return Flowable.just(Optional.<T>empty());
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        // Callers check isPresent first, because get on the empty instance throws
        // NoSuchElementException.
        if (value == null) throw new java.util.NoSuchElementException("No value present");
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }
}
