/*
 * Payload subclass that carries one string, fixed at construction.
 */
package ad.ui;

public final class ContentPayload extends Payload {
    public final String content;

    public ContentPayload(String content) { this.content = content; }
}
