package com.elvivik.socsav.api.target;

import static org.junit.Assert.assertEquals;

import com.elvivik.socsav.api.ApiModule;
import com.elvivik.socsav.api.HttpClientFactory;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;

import org.junit.After;
import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The stores near a position are asked of the server under the service URL and read into the
 * models the screens use.
 */
public class TargetApiTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("socsav.server");
        server.shutdown();
    }

    @Test
    public void readsNearbyStoresThroughTargetApi() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"locations\":[{\"id\":\"1375\",\"name\":\"Downtown\","
                + "\"address\":{\"formattedAddress\":\"900 Nicollet Mall\",\"latitude\":44.9745,\"longitude\":-93.2731},"
                + "\"locationRelationship\":{\"distance\":0.4}}]}"));
        server.start();
        System.setProperty("socsav.server", server.url("/").toString());

        // Built as the component builds it: base client, Target client, Gson, Retrofit, API.
        final TargetApiModule module = new TargetApiModule();
        final TargetApi api = TargetApiFactory.create(module, TargetRetrofitFactory.create(module,
                OkHttpClientFactory.create(module, HttpClientFactory.create(new ApiModule())),
                TargetGsonFactory.create(module))).get();

        final NearbyLocations nearby = api.getNearbyLocations(new LatLng(44.97, -93.27), 1).toBlocking().single();

        final HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/ssa/service/stores/v1/nearby", url.encodedPath());
        assertEquals("44.97,-93.27", url.queryParameter("place"));
        assertEquals("1", url.queryParameter("limit"));

        assertEquals(1, nearby.locations.size());
        final Location store = nearby.locations.get(0);
        assertEquals("1375", store.id);
        assertEquals("Downtown", store.name);
        assertEquals("900 Nicollet Mall", store.address.formattedAddress);
        assertEquals(44.9745, store.address.latitude, 0.0);
        assertEquals(0.4, store.locationRelationship.distance, 0.0);
    }
}
