package com.elvivik.android.gsp.sdk;

/**
 * Type alias for view model transformation functions.
 * Applies a lens to view models thus transforming its data
 * @param <T> View model type
 */
interface ViewModelTransform<T> extends io.reactivex.functions.Function<T, T> {}
