package events;

/** What the main screen offers the screens it opens. */
public interface MainCallbacks {
}
