package com.elvivik.socsav;

import com.elvivik.socsav.standin.StandIn;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

/**
 * The stand-in server (stubs/server) for tests: started on a free port with socsav.server naming
 * it before, socsav.server cleared and the stand-in stopped after. As a @ClassRule a test class
 * shares one; as a @Rule each test has its own. A test that starts the app still ends its process
 * state with AppProcess.end() in @After, which runs before this rule's end.
 */
public final class StandInRule extends ExternalResource {
    private StandIn server;

    public StandIn server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        server = StandIn.start(0);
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
        server = StandIn.start(port());
    }

    /** The stand-in again at the same address, with the state of the given seed file. */
    public void restart(File seed) throws IOException {
        server.stop();
        server = StandIn.start(port(), seed);
    }

    private int port() {
        return Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
    }
}
