/*
 * A MediaResource for a video stream with a fixed width and height, marked progressive unless its
 * url ends in .m3u8, plus a chooser that picks one stream from a list by height.
 */
package app.image;

import resource.MediaResource;

import util.Logger;

import java.util.ArrayList;

public final class VideoData extends MediaResource {
    public final boolean progressive;

    public VideoData(String url, int width, int height) {
        super(url);
        this.width = width;
        this.height = height;
        this.progressive = !url.endsWith(".m3u8");
    }

    // Prefers the highest height not above the requested quality, otherwise the lowest height above it.
    public static VideoData selectByQuality(int quality, ArrayList<VideoData> list) {
        VideoData selectedVideo = null;
        int selectedQuality = 0;
        for (VideoData videoData : list) {
            int quality2 = videoData.height;
            // Example with quality 720 and heights 1080, 480, 720, 1440: 1080 is taken first, 480
            // replaces it, 720 replaces 480, and 1440 is skipped, giving 720. Strict comparisons
            // keep the first of equal heights; an empty list returns null and logs 0p.
            if (selectedVideo == null ||
                    (quality2 <= quality && selectedQuality > quality) ||
                    (quality2 <= quality && quality2 > selectedQuality) ||
                    (quality2 > quality && quality2 < selectedQuality)) {
                selectedVideo = videoData;
                selectedQuality = quality2;
            }
        }
        Logger.log(null, "VideoData: Accepted videoData quality = " + selectedQuality + "p");
        return selectedVideo;
    }
}
