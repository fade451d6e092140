// Stand-in for the myTarget SDK's media-data base class (an ad network, not rebuilt), which the
// copied image and video models (app.image) extend: a url, a size and the loaded data; two are
// equal when their class, url and size are.
package resource;

import java.util.Objects;

public abstract class MediaResource {
    public final String url;
    public int width;
    public int height;
    public Object bitmap;

    protected MediaResource(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MediaResource other = (MediaResource) obj;
        return width == other.width && height == other.height && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, width, height);
    }
}
