// Stand-in for the ad SDK's JSON entry: a key and its value (the int is the entry's kind).
package app.common;

public final class MessageQueue {
    public final int kind;
    public final String key;
    public final Object value;

    public MessageQueue(int kind, String key, Object value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }
}
