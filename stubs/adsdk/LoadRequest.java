/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package adsdk;

public class LoadRequest {
    public LoadRequest(RequestBuilder builder) {
    }

    public static class RequestBuilder {
    }
}
