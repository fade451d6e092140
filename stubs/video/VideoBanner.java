/* Stand-in for myTarget's video banner of a native ad (its video data). */
package video;

public class VideoBanner {
    public Object videoData;
}
