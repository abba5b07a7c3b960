/*
 * Builds a MyOffersRepository from the bus provider. Each get call makes a new repository, and
 * each one registers itself on the bus it receives.
 */
package com.elvivik.socsav.data.myoffers;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects MyOffersRepository.
 */
public final class MyOffersRepositoryFactory implements dagger.internal.Factory<MyOffersRepository> {

    private final javax.inject.Provider<EventBus> eventBusProvider;

    @Override
    public MyOffersRepository get() {
        return new MyOffersRepository(eventBusProvider.get());
    }

    private MyOffersRepositoryFactory(javax.inject.Provider<EventBus> eventBusProvider) {
        // The assert checks only when Java assertions are enabled.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static dagger.internal.Factory<MyOffersRepository> create(javax.inject.Provider<EventBus> eventBusProvider) {
        return new MyOffersRepositoryFactory(eventBusProvider);
    }
}
