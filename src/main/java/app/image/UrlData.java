/*
 * A MediaResource holding only its url, adding nothing to the base.
 */
package app.image;

import resource.MediaResource;

public final class UrlData extends MediaResource {
    public UrlData(String url) {
        super(url);
    }
}
