package com.elvivik.socsav.api.cartwheel;

/**
 * Applies the schedulers used for API observables.
 */
public final class SchedulerTransformer implements rx.d_2.c_2 {

	/**
	 * The only instance; a() keeps no state, so one object serves every element type.
	 */
	private static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

	@Override public final Object a(final Object observable) {
		return ((rx.d_2)observable).b(rx.f.a_2.c()).a(rx.a.b.a_2.a());
	}

	/**
	 * The unchecked cast is sound because a() never looks at the element type.
	 */
	@SuppressWarnings("unchecked")
	public static <T> rx.d_2.c_2<T, T> getInstance() {
		return (rx.d_2.c_2)INSTANCE;
	}

	private SchedulerTransformer() {}
}
