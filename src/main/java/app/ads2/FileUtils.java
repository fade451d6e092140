package app.ads2;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    /**
     * Returns the ".tmp" file for the given name inside the directory, or null if either is null.
     */
    public static File resolveTempFile(File file, String key2) {
        // Example: directory d and key "a" give the file d/a.tmp.
        if (file == null || key2 == null) return null;
        return new File(file, key2 + ".tmp");
    }
}
