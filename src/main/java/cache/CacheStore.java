/*
 * Contract for persisting a cache index: load fills a key-to-entry map and an id-to-key array,
 * change callbacks report edits, and saveIfDirty or writeAll write the map back.
 */
package cache;

import app.io.AppFileException;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface CacheStore {
    boolean exists() throws AppFileException;

    void saveIfDirty(HashMap hashMap) throws IOException;

    void onSizeChanged(long j);

    void writeAll(HashMap hashMap) throws IOException;

    void delete() throws AppFileException;

    void load(HashMap hashMap, SparseArray sparseArray) throws IOException;

    void onEntryUpdated(CachedContent snapshot);

    void onEntryRemoved(CachedContent snapshot, boolean expired);
}
