/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): the mediation plumbing its adapters call. */
package appevents;

public interface AppEventHandler {
    void onAppEvent(String name, String info);
}
