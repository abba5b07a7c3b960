package com.elvivik.socsav;

import com.elvivik.socsav.standin.StandIn;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

/**
 * The stand-in server (stubs/server) for tests: started with socsav.server naming it before,
 * socsav.server cleared and the stand-in stopped after. As a @ClassRule a test class shares one;
 * as a @Rule each test has its own. Every start of the run takes the port the first one found
 * free, so the app sees one server address for the whole run, as a device would (the push SDK's
 * MessageActivity fixes its message URL when its class loads). A test that starts the app still
 * ends its process state with AppProcess.end() in @After, which runs before this rule's end.
 */
public final class StandInRule extends ExternalResource {
    /** The port of the run's stand-in, 0 until the first start picks a free one. */
    private static int port;

    private StandIn server;

    public StandIn server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        server = StandIn.start(port);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        System.setProperty("socsav.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("socsav.server");
        server.stop();
    }

    /** The stand-in again at the same address, with the seed's state. */
    public void restart() throws IOException {
        server.stop();
        server = StandIn.start(port);
    }

    /** The stand-in again at the same address, with the state of the given seed file. */
    public void restart(File seed) throws IOException {
        server.stop();
        server = StandIn.start(port, seed);
    }
}
