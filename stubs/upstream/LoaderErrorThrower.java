/* Stand-in for Media3's loader error thrower (renamed package upstream). */
package upstream;

import java.io.IOException;

public interface LoaderErrorThrower {
    void maybeThrowError() throws IOException;
}
