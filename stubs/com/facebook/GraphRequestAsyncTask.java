// Stand-in for the Facebook SDK's com.facebook.GraphRequestAsyncTask: the running request(s) and, via
// get(), their responses.
package com.facebook;

import java.util.List;

public class GraphRequestAsyncTask {
    private final List<GraphResponse> responses;

    GraphRequestAsyncTask(List<GraphResponse> responses) {
        this.responses = responses;
    }

    /**
     * Returns at once; the SDK's get waits for the request to finish.
     */
    public List<GraphResponse> get() {
        return responses;
    }
}
