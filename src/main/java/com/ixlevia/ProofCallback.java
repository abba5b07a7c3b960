package com.ixlevia;

import java.io.IOException;

public interface ProofCallback {
    /**
     * Callback when a proof-of-work request has received a response
     */
    public void onIntegrityCheck() throws IOException;

    /**
     * Callback when a status code of 429 is received
     */
    public void onRateLimited();

    /**
     * Callback when logging is being sent.
     */
    public void onLog(String log);
}
