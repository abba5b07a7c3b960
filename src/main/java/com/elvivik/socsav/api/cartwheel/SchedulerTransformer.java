package com.elvivik.socsav.api.cartwheel;

/**
 * Applies the schedulers used for API observables.
 */
public final class SchedulerTransformer implements rx.Observable.Transformer {

	/**
	 * The only instance; call() keeps no state, so one object serves every element type.
	 */
	private static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

	@Override public final Object call(final Object observable) {
		return ((rx.Observable)observable).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * The unchecked cast is sound because call() never looks at the element type.
	 */
	@SuppressWarnings("unchecked")
	public static <T> rx.Observable.Transformer<T, T> getInstance() {
		return (rx.Observable.Transformer)INSTANCE;
	}

	private SchedulerTransformer() {}
}
