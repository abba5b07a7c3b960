/*
 * RxJava consumer that stores each received token on the CartwheelService's LoginSession,
 * replacing the previous value; RxJava 2 never delivers null items.
 */
package com.elvivik.socsav.api.cartwheel;

import io.reactivex.functions.Consumer;

final class CartwheelTokenConsumer implements Consumer<String> {
    private final CartwheelService cartwheelService;

    CartwheelTokenConsumer(CartwheelService cartwheelService) {
        this.cartwheelService = cartwheelService;
    }

    @Override
    public void accept(String token) {
        cartwheelService.loginSession.token = token;
    }
}
