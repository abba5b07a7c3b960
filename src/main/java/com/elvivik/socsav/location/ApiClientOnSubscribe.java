package com.elvivik.socsav.location;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Builds a new GoogleApiClient for each subscriber and emits it once connected. A failed or
 * suspended connection ends the stream with an error. The client is disconnected when the
 * subscriber is unsubscribed.
 */
final class ApiClientOnSubscribe implements Observable.OnSubscribe<GoogleApiClient> {
    private final Context context;
    private final List<Api<? extends Api.ApiOptions.NotRequiredOptions>> apiList;

    @SafeVarargs
    ApiClientOnSubscribe(Context context, Api<? extends Api.ApiOptions.NotRequiredOptions>... apis) {
        this.context = context;
        // Every API in this list is added to each client built for a subscriber.
        this.apiList = Arrays.asList(apis);
    }

    @Override
    public final void call(Subscriber<? super GoogleApiClient> subscriber) {
        ConnectionListener listener = new ConnectionListener(subscriber);

        // One listener receives both the success and the failure callbacks for this subscriber.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) listener)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) listener);
        for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apiList) {
            builder.addApi(api);
        }
        // The client must be stored on the listener before connect() is called, so that onConnected has
        // a client to emit.
        listener.client = builder.build();
        // The client is disconnected once this subscriber is unsubscribed: after the stream ends,
        // when the connected client has been used, or after a failure.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                listener.client.disconnect();
            }
        }));
        listener.client.connect();
    }

    private static final class ConnectionListener implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener {
        private final Observer<? super GoogleApiClient> subscriber;
        GoogleApiClient client;

        public ConnectionListener(Observer<? super GoogleApiClient> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public final void onConnected(Bundle bundle) {
            // Emits the connected client and then completes, so downstream sees a single value.
            subscriber.onNext(client);
            subscriber.onCompleted();
        }

        @Override
        public final void onConnectionSuspended(int cause) {
            subscriber.onError(new ConnectionSuspendedException(cause));
        }

        @Override
        public final void onConnectionFailed(ConnectionResult result) {
            subscriber.onError(new ConnectionFailedException(result));
        }
    }
}
