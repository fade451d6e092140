/* Stand-in for Glide's asset fetcher factory; the two copies name its method differently. */
package loaders;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.e_2;

public interface AssetFetcherFactory {
    default e_2 buildAssetFetcher(AssetManager manager, String path) {
        return createAssetFetcher(manager, path);
    }

    default e_2 createAssetFetcher(AssetManager manager, String path) {
        return buildAssetFetcher(manager, path);
    }
}
