// Stand-in for the ad SDK's tracking stat: an event name and its url, with an optional time or percent of the video.
package ad.ui;

public class EventEntry {
    public final String name, value;
    public float time = -1.0f, percent = -1.0f;

    public EventEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
