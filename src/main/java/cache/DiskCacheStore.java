/*
 * Serves several unrelated roles chosen by the constructor and recorded in kind, with the four
 * Object fields holding different things for each role. The File constructor makes an index store:
 * entry callbacks set dirty, saveIfDirty and writeAll serialize the key map through an AtomicFile
 * with a summed checksum, and load rebuilds the key map and the id-to-key array from that file.
 * Kind 1 rebuilds TabLayout tabs from an adapter and a pager. Kind 2 builds ad views from a shared
 * ViewStyle and Context. Kind 3 wires click listeners over an ad view tree and remembers its
 * MediaAdView, and kind 5 guards a one-time close of a cache editor.
 */
package cache;

import media.MediaAdView;

import adui.AdActions;
import adui.AdCallback;
import adui.AdContent;
import adui.AdFrame;
import adui.DefaultAdView;
import adui.ExtendedAdView;
import adui.HtmlEncoder;
import adui.MediaView;
import adui.PlaybackCallback;
import adui.PromoCard;
import adui.PromoCardView;
import adui.PromoStyle;
import ad.ui.VideoBanner;
import adui.ViewIterator;
import adui.ViewStyle;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.veltelix.pirates.guess.filter.R;
import com.veltelix.pirates.guess.filter.domain.model.Category;
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment;
import com.google.android.material.tabs.TabLayout;

import app.ads2.ClickDispatcher;

import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.AtomicFile;
import com.google.android.exoplayer2.util.Util;

import mediacache.MediaCacheStore;

import okhttp3.Cache;
import okhttp3.internal.cache.DiskLruCache;

import okio.Sink;

import sync.Subscription;

import tabconfig.CategoryTabBinder;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabView;

import app.util2.ViewExtensionsKt;
import app.util2.ViewFinder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DiskCacheStore implements CacheStore, MediaCacheStore {
    // Selects the role of this instance; set by the constructor used.
    public final int kind;
    /**
     * dirty means something different per kind: unsaved index changes for the file stores, a
     * closed flag for kind 5, and for kind 3 whether a fallback view is a MediaAdView.
     */
    public boolean dirty;
    /**
     * For file stores load reads this as the decrypting Cipher, and the File constructor leaves it
     * null. It is the TabLayout for kind 1, the PromoStyle for kind 2, a WeakReference to the root
     * view for kind 3 and the DiskLruCache editor for kind 5.
     */
    public final Object owner;
    /**
     * For file stores load reads this as the SecretKeySpec, and the File constructor leaves it
     * null. It is the ViewPager2 for kind 1, the HtmlEncoder for kind 2, the list of weakly held
     * fallback views for kind 3 and the editor's sink for kind 5.
     */
    public Object key;
    /**
     * Holds the AtomicFile for file stores, the CategoryTabBinder for kind 1, the Context for kind
     * 2, a WeakReference to the recorded MediaAdView for kind 3 and the Subscription for kind 5.
     */
    public Object source;
    /**
     * Holds the reusable FileBridge for file stores, the adapter read by bindTabs for kind 1, the
     * ViewStyle for kind 2, a WeakReference to an AdFrame child for kind 3 and the Cache used as a
     * lock for kind 5.
     */
    public Object extra;

    /**
     * Removes click listeners through the whole tree, but skips RecyclerView, MediaAdView and AdFrame
     * along with everything beneath them.
     */
    public static void clearClickListeners(ViewGroup parent) {
        ViewIterator it = new ViewIterator(parent);
        while (it.hasNext()) {
            View child = (View) it.next();
            if (!(child instanceof RecyclerView) && !(child instanceof MediaAdView) && !(child instanceof AdFrame)) {
                child.setOnClickListener(null);
                if (child instanceof ViewGroup) {
                    clearClickListeners((ViewGroup) child);
                }
            }
        }
    }

    /**
     * Checksum term for one entry: id times 31 plus the key's hash, then that times 31 plus a
     * metadata term. Before version 2 the term is the exo_len long folded to an int by xoring its
     * halves. For example, id 3 with key "a" (hash 97) and length 100 gives (93 + 97) * 31 + 100 =
     * 5990, and an absent length of -1 folds to 0. From version 2 the term is the metadata's
     * hashCode. Overflow wraps the same way on write and on load.
     */
    public static int hashEntry(CachedContent userUnit, int version) {
        int result = (userUnit.id * 31) + userUnit.key.hashCode();
        if (version < 2) {
            long j = ExoLengthSource.getExoLength(userUnit.value);
            return (result * 31) + ((int) (j ^ (j >>> 32)));
        }
        return (result * 31) + userUnit.value.hashCode();
    }

    /**
     * Same formula as hashEntry. The default kind uses it in both writeAll and load, so its sums
     * agree with each other.
     */
    public static int hashAltEntry(CachedContent unit2, int version) {
        int result = (unit2.id * 31) + unit2.key.hashCode();
        if (version < 2) {
            long j = ExoLengthSource.getExoLength(unit2.value);
            return (result * 31) + ((int) (j ^ (j >>> 32)));
        }
        return (result * 31) + unit2.value.hashCode();
    }

    private final void onBytesAdded(long j) {
    }

    private final void onBytesRemoved(long j) {
    }

    /**
     * Reads one record in the layout writeAll emits: an int id, a modified-UTF key, then the
     * metadata. Version 0 and 1 records hold only a raw long length, which becomes metadata
     * carrying that value under exo_len, so callers see the same shape for every version.
     */
    public static CachedContent readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();
        CacheMetadata metadata;
        if (version < 2) {
            long length = input.readLong();
            ContentMetadataMutations mutations = new ContentMetadataMutations();
            mutations.set("exo_len", length);
            metadata = CacheMetadata.EMPTY.withMutations(mutations);
        } else {
            metadata = MetadataCodec.readMetadata(input);
        }
        return new CachedContent(id, key, metadata);
    }

    /**
     * Same layout as readEntry. The default kind's load uses this one.
     */
    public static CachedContent readAltEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();
        CacheMetadata metadata;
        if (version < 2) {
            long length = input.readLong();
            ContentMetadataMutations mutations = new ContentMetadataMutations();
            mutations.set("exo_len", length);
            metadata = CacheMetadata.EMPTY.withMutations(mutations);
        } else {
            metadata = MetadataCodec.readMetadata(input);
        }
        return new CachedContent(id, key, metadata);
    }

    /**
     * Every branch casts source to AtomicFile, so this only works on instances built by the File
     * constructor.
     */
    @Override
    public boolean exists() {
        switch (this.kind) {
            case 0: {
                AtomicFile file = (AtomicFile) this.source;
                return file.exists();
            }
            default: {
                AtomicFile file = (AtomicFile) this.source;
                return file.exists();
            }
        }
    }

    /**
     * Writes only when a callback or a failed earlier write left dirty set. Otherwise the file is
     * not touched.
     */
    @Override
    public void saveIfDirty(HashMap units) throws IOException {
        switch (this.kind) {
            case 0:
                if (this.dirty) {
                    writeAll(units);
                    return;
                }
                return;
            default:
                if (this.dirty) {
                    writeAll(units);
                    return;
                }
                return;
        }
    }

    /**
     * Both branches ignore the value.
     */
    @Override
    public void onSizeChanged(long j) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * Writes an int version of 2, an int flags of 0, the entry count, each entry as id, UTF key
     * and metadata, then the int sum of the checksum terms. Because flags is 0, a file written
     * here is never encrypted, so load skips the IV path for it.
     */
    @Override
    public void writeAll(HashMap units) throws IOException {
        DataOutputStream dataOutputStream = null;
        switch (this.kind) {
            case 0: {
                // startWrite opens a new stream on the AtomicFile, and endWrite commits it only
                // after the checksum is written. A failure in between leaves the previous contents
                // recoverable through the backup.
                AtomicFile file = (AtomicFile) this.source;
                try {
                    OutputStream output = file.startWrite();
                    // The FileBridge in extra is created on the first write and redirected with
                    // reset on later ones, so repeated saves share one wrapper. Its second
                    // argument is 0 here and 1 in the default branch.
                    FileBridge fileBridge = (FileBridge) this.extra;
                    if (fileBridge == null) {
                        this.extra = new FileBridge(output, 0);
                    } else {
                        fileBridge.reset(output);
                    }
                    dataOutputStream = new DataOutputStream((FileBridge) this.extra);
                    dataOutputStream.writeInt(2);
                    dataOutputStream.writeInt(0);
                    dataOutputStream.writeInt(units.size());
                    // The checksum is a plain sum, so HashMap's unspecified iteration order cannot
                    // change it.
                    Iterator it = units.values().iterator();
                    int checksum = 0;
                    while (it.hasNext()) {
                        CachedContent u = (CachedContent) it.next();
                        dataOutputStream.writeInt(u.id);
                        dataOutputStream.writeUTF(u.key);
                        MetadataCodec.writeMetadata(u.value, dataOutputStream);
                        checksum += hashEntry(u, 2);
                    }
                    dataOutputStream.writeInt(checksum);
                    file.endWrite(dataOutputStream);
                } catch (Throwable e) {
                    // On any failure the stream is closed and the error is rethrown. dirty stays
                    // set, so the next saveIfDirty writes again.
                    Util.closeQuietly(dataOutputStream);
                    throw e;
                }
                int level = Util.SDK_INT;
                // Cleared only after endWrite has succeeded.
                this.dirty = false;
                return;
            }
            // Same file format as kind 0, but with FileBridge argument 1 and hashAltEntry.
            default: {
                AtomicFile file = (AtomicFile) this.source;
                try {
                    OutputStream output = file.startWrite();
                    FileBridge fileBridge = (FileBridge) this.extra;
                    if (fileBridge == null) {
                        this.extra = new FileBridge(output, 1);
                    } else {
                        fileBridge.reset(output);
                    }
                    dataOutputStream = new DataOutputStream((FileBridge) this.extra);
                    dataOutputStream.writeInt(2);
                    dataOutputStream.writeInt(0);
                    dataOutputStream.writeInt(units.size());
                    Iterator it = units.values().iterator();
                    int checksum = 0;
                    while (it.hasNext()) {
                        CachedContent unit2 = (CachedContent) it.next();
                        dataOutputStream.writeInt(unit2.id);
                        dataOutputStream.writeUTF(unit2.key);
                        MetadataCodec.writeMetadata(unit2.value, dataOutputStream);
                        checksum += hashAltEntry(unit2, 2);
                    }
                    dataOutputStream.writeInt(checksum);
                    file.endWrite(dataOutputStream);
                } catch (Throwable e) {
                    Util.closeQuietly(dataOutputStream);
                    throw e;
                }
                int level = Util.SDK_INT;
                this.dirty = false;
                return;
            }
        }
    }

    /**
     * AtomicFile.delete removes both the base file and its backup.
     */
    @Override
    public void delete() {
        switch (this.kind) {
            case 0: {
                AtomicFile file = (AtomicFile) this.source;
                file.delete();
                return;
            }
            default: {
                AtomicFile file = (AtomicFile) this.source;
                file.delete();
                return;
            }
        }
    }

    // Reads the index from the base file (restored from the backup first if one exists).
    // A bad version, a missing cipher, a checksum mismatch or an I/O error clears the maps and deletes both files.
    @Override
    public void load(HashMap userUnitMap, SparseArray keysById) {
        switch (this.kind) {
            case 0: {
                // load must run before any callback marks the store dirty; otherwise checkState
                // throws IllegalStateException.
                Assertions.checkState(!this.dirty);
                AtomicFile file = (AtomicFile) this.source;
                if (file.exists()) {
                    DataInputStream input = null;
                    try {
                        // openRead puts an existing backup in place of the base file before
                        // anything is read.
                        BufferedInputStream buffered = new BufferedInputStream(file.openRead());
                        input = new DataInputStream(buffered);
                        // Each break out of this labelled block skips the success return and lands
                        // on the close, clear and delete steps below.
                        closeOnError: {
                            int version = input.readInt();
                            // Accepted versions are 0, 1 and 2. readEntry and hashEntry change
                            // layout at version 2.
                            if (version < 0 || version > 2) {
                                break closeOnError;
                            }
                            int flags = input.readInt();
                            // Bit 0 of flags marks an encrypted body: a 16-byte IV follows
                            // unencrypted, and everything after it is read through the cipher.
                            // Instances from the File constructor have no cipher, so files with
                            // this bit are discarded.
                            if ((flags & 1) != 0) {
                                Cipher dec = (Cipher) this.owner;
                                if (dec == null) {
                                    break closeOnError;
                                }
                                byte[] iv = new byte[16];
                                input.readFully(iv);
                                IvParameterSpec ivParam = new IvParameterSpec(iv);
                                try {
                                    int level = Util.SDK_INT;
                                    // Mode 2 is Cipher.DECRYPT_MODE. A bad key or IV becomes an
                                    // IllegalStateException, which the Throwable handler rethrows
                                    // without clearing the maps or deleting the file.
                                    dec.init(2, (SecretKeySpec) this.key, ivParam);
                                } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                                    throw new IllegalStateException(e);
                                }
                                // The cipher wraps the same buffered stream, so the IV bytes
                                // already read are not passed through it.
                                input = new DataInputStream(new CipherInputStream(buffered, dec));
                            }
                            int entryCount = input.readInt();
                            int checkSum = 0;
                            // Entries go into both maps before the checksum is known. A mismatch
                            // later clears both maps, including anything they held before the
                            // call.
                            for (int i = 0; i < entryCount; i++) {
                                CachedContent u = readEntry(version, input);
                                String key = u.key;
                                userUnitMap.put(key, u);
                                keysById.put(u.id, key);
                                checkSum += hashEntry(u, version);
                            }
                            int storedCheckSum = input.readInt();
                            // Any byte left after the checksum counts as corruption, the same as a
                            // wrong sum.
                            boolean eof = input.read() == -1;
                            if (storedCheckSum == checkSum && eof) {
                                Util.closeQuietly(input);
                                return;
                            }
                        }
                        Util.closeQuietly(input);
                    } catch (IOException e) {
                        // I/O errors, including a file cut short before the checksum, end here and
                        // fall through to the clear-and-delete steps instead of propagating.
                        if (input != null) {
                            Util.closeQuietly(input);
                        }
                    } catch (Throwable t) {
                        if (input != null) {
                            Util.closeQuietly(input);
                        }
                        throw t;
                    }
                    userUnitMap.clear();
                    keysById.clear();
                    file.delete();
                }
                return;
            }
            // Same procedure as kind 0, built on readAltEntry and hashAltEntry.
            default: {
                Assertions.checkState(!this.dirty);
                AtomicFile file = (AtomicFile) this.source;
                if (file.exists()) {
                    DataInputStream input3 = null;
                    try {
                        BufferedInputStream buffered2 = new BufferedInputStream(file.openRead());
                        input3 = new DataInputStream(buffered2);
                        closeOnError2: {
                            int version2 = input3.readInt();
                            if (version2 < 0 || version2 > 2) {
                                break closeOnError2;
                            }
                            int flags2 = input3.readInt();
                            if ((flags2 & 1) != 0) {
                                Cipher dec2 = (Cipher) this.owner;
                                if (dec2 == null) {
                                    break closeOnError2;
                                }
                                byte[] iv2 = new byte[16];
                                input3.readFully(iv2);
                                IvParameterSpec ivParam2 = new IvParameterSpec(iv2);
                                try {
                                    int level = Util.SDK_INT;
                                    dec2.init(2, (SecretKeySpec) this.key, ivParam2);
                                } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                                    throw new IllegalStateException(e);
                                }
                                input3 = new DataInputStream(new CipherInputStream(buffered2, dec2));
                            }
                            int entryCount2 = input3.readInt();
                            int checkSum2 = 0;
                            for (int i = 0; i < entryCount2; i++) {
                                CachedContent u2 = readAltEntry(version2, input3);
                                String key2 = u2.key;
                                userUnitMap.put(key2, u2);
                                keysById.put(u2.id, key2);
                                checkSum2 += hashAltEntry(u2, version2);
                            }
                            int storedCheckSum2 = input3.readInt();
                            boolean eof2 = input3.read() == -1;
                            if (storedCheckSum2 == checkSum2 && eof2) {
                                Util.closeQuietly(input3);
                                return;
                            }
                        }
                        Util.closeQuietly(input3);
                    } catch (IOException e) {
                        if (input3 != null) {
                            Util.closeQuietly(input3);
                        }
                    } catch (Throwable t) {
                        if (input3 != null) {
                            Util.closeQuietly(input3);
                        }
                        throw t;
                    }
                    userUnitMap.clear();
                    keysById.clear();
                    file.delete();
                }
                return;
            }
        }
    }

    /**
     * A change only marks the index dirty. The actual write waits for saveIfDirty or writeAll.
     */
    @Override
    public void onEntryUpdated(CachedContent u) {
        switch (this.kind) {
            case 0:
                this.dirty = true;
                return;
            default:
                this.dirty = true;
                return;
        }
    }

    /**
     * A removal is recorded the same way whatever wasDeleted says.
     */
    @Override
    public void onEntryRemoved(CachedContent u, boolean wasDeleted) {
        switch (this.kind) {
            case 0:
                this.dirty = true;
                return;
            default:
                this.dirty = true;
                return;
        }
    }

    /**
     * The MediaCacheStore callbacks set the same flag, so they also lead to a write in
     * saveIfDirty.
     */
    @Override
    public void onEntryEdited(CachedContent u, boolean wasDeleted) {
        this.dirty = true;
    }

    @Override
    public void onEntryCommitted(CachedContent u) {
        this.dirty = true;
    }

    /**
     * Every type keeps its file as an AtomicFile; type 4 is the kind of the media copy.
     */
    public DiskCacheStore(File file, int type) {
        // kind equals type, so type 0 takes the kind-0 branches and every other value takes the
        // default ones. owner and key stay null, so load cannot decrypt, and dirty starts false,
        // as load requires.
        this.kind = type;
        switch (type) {
            case 4:
                this.owner = null;
                this.key = null;
                this.source = new AtomicFile(file);
                return;
            default:
                this.owner = null;
                this.key = null;
                this.source = new AtomicFile(file);
                return;
        }
    }

    /**
     * Kind 2 factory that picks a view by content. A non-empty promo list gives a PromoCardView
     * using the first promo's expanded flag. Otherwise an extended payload gives an
     * ExtendedAdView, and with neither the result is a DefaultAdView. Each view gets the ViewStyle
     * from extra and the Context from source.
     */
    public final MediaView createView(AdContent adContent, AdCallback adCallback, AdActions adActions, FrameLayout frameLayout, VideoBanner videoBanner) {
        if (!adContent.promos.isEmpty()) {
            boolean z = ((PromoCard) adContent.promos.get(0)).expanded;
            return new PromoCardView(z, adCallback, adActions, videoBanner, frameLayout, (ViewStyle) this.extra, (Context) this.source);
        }
        if (adContent.extended != null) {
            ExtendedAdView extendedAdView = new ExtendedAdView(adCallback, adActions, videoBanner, frameLayout, (ViewStyle) this.extra, (Context) this.source);
            // The extended view's parts and then the actions view are added as its children in
            // this order. A ViewGroup draws later children above earlier ones by default.
            extendedAdView.addView(extendedAdView.bigImageView);
            extendedAdView.addView(extendedAdView.callToActionView);
            extendedAdView.addView(extendedAdView.ctaView);
            extendedAdView.addView(extendedAdView.headlineView);
            extendedAdView.addView(adActions);
            return extendedAdView;
        }
        return new DefaultAdView(adCallback, adActions, videoBanner, frameLayout, (ViewStyle) this.extra, (Context) this.source);
    }

    public final void close() {
        // Kind 5 uses dirty as a closed flag. Testing and setting it under the Cache monitor lets
        // only the first caller past, so the sink is closed and the editor aborted at most once.
        synchronized (((Cache) this.extra)) {
            if (this.dirty) {
                return;
            }
            this.dirty = true;
        }
        // Closing and aborting happen outside the lock. An IOException from abort is dropped, so
        // close never throws it.
        okhttp3.internal.Util.closeQuietly((Sink) this.key);
        try {
            ((DiskLruCache.Editor) this.owner).abort();
        } catch (IOException ignored) {
        }
    }

    /**
     * Records the first MediaAdView reached when none is held, without visiting its children.
     * Listeners go on every view only when no fallback views were given.
     */
    public final void attachClickListeners(ViewGroup parent, ClickDispatcher onClick) {
        if (((WeakReference) this.source) == null && (parent instanceof MediaAdView)) {
            this.source = new WeakReference((MediaAdView) parent);
            return;
        }
        // Past that check every child is visited. With no fallback list, each child gets the
        // dispatcher, MediaAdView and AdFrame children included, and each ViewGroup child is
        // recursed into.
        ViewIterator it = new ViewIterator(parent);
        while (it.hasNext()) {
            View child = (View) it.next();
            if (((ArrayList) this.key) == null) {
                child.setOnClickListener(onClick);
            }
            if (child instanceof ViewGroup) {
                attachClickListeners((ViewGroup) child, onClick);
            }
        }
    }

    /**
     * Kind 1: each call removes every tab and rebuilds one per adapter item. Tab i uses the i-th
     * category from the binder, so the category list needs at least itemCount entries.
     */
    public final void bindTabs() {
        TabLayout tabLayout = (TabLayout) this.owner;
        tabLayout.removeAllTabs();
        Adapter items = (Adapter) this.extra;
        // With no adapter the layout is left with no tabs.
        if (items == null) {
            return;
        }
        int itemCount = items.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Tab tab = tabLayout.newTab();
            CategoryTabBinder binder = (CategoryTabBinder) this.source;
            // Sets 8 dp of right padding, converted to pixels, on the tab's own view before the
            // custom view goes in.
            tab.view.setPadding(0, 0, ViewExtensionsKt.getDpToPx(8), 0);
            Category category = (Category) ((List) binder.categories).get(i);
            FiltersFragment filtersFragment = (FiltersFragment) binder.fragment;
            View inflate = filtersFragment.getLayoutInflater().inflate(R.layout.item_category_tab, (ViewGroup) null, false);
            ImageView imageView = (ImageView) ViewFinder.find(R.id.iv_category, inflate);
            // A missing view in the inflated layout fails here with a NullPointerException that
            // names the resource.
            if (imageView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.iv_category)));
            }
            TextView textView = (TextView) ViewFinder.find(R.id.tv_name, inflate);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_name)));
            }
            LinearLayout linearLayout = (LinearLayout) inflate;
            imageView.setImageResource(category.getIconRes());
            textView.setText(filtersFragment.getString(category.getTitle()));
            linearLayout.setBackgroundResource(R.drawable.bg_category_tab);
            tab.setCustomView(linearLayout);
            TabView tabView = tab.view;
            if (tabView != null) {
                com.google.android.material.tabs.TabViewAccess.update(tabView);
            }
            // Tabs are added without being selected, so building them does not move the selection.
            // The selection is synced once, below.
            tabLayout.addTab(tab, false);
        }
        // Selects the pager's current page, clamped to the last tab. With 3 tabs and page 5,
        // maxIndex is 2 and tab 2 is selected. Nothing is called when the selection already
        // matches.
        if (itemCount > 0) {
            int maxIndex = tabLayout.getTabCount() - 1;
            int currentItem = Math.min(((ViewPager2) this.key).getCurrentItem(), maxIndex);
            if (currentItem != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(currentItem), true);
            }
        }
    }

    /**
     * Records the first MediaAdView found when none is held, and does not search that MediaAdView's
     * children.
     */
    public final boolean bindHost(ViewGroup container) {
        if (((WeakReference) this.source) == null && (container instanceof MediaAdView)) {
            this.source = new WeakReference((MediaAdView) container);
            return false;
        }
        // Once a MediaAdView is held, later MediaAdViews are searched like ordinary groups. Only
        // ViewGroup children are descended into.
        ViewIterator it = new ViewIterator(container);
        while (it.hasNext()) {
            View child = (View) it.next();
            if ((child instanceof ViewGroup) && bindHost((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no MediaAdView was recorded or when garbage collection has cleared the
     * weak reference.
     */
    public final MediaAdView getMediaView() {
        WeakReference weakReference = (WeakReference) this.source;
        if (weakReference != null) {
            return (MediaAdView) weakReference.get();
        }
        return null;
    }

    /**
     * extra, which bindTabs reads as the adapter, is left null here, so bindTabs then only removes
     * tabs.
     */
    public DiskCacheStore(TabLayout tabLayout, ViewPager2 viewPager2, CategoryTabBinder binder) {
        this.kind = 1;
        this.owner = tabLayout;
        this.key = viewPager2;
        this.source = binder;
    }

    /**
     * The ViewStyle is built once here from the context and shared by every view createView makes.
     */
    public DiskCacheStore(PromoStyle promoStyle, HtmlEncoder htmlEncoder, Context context) {
        this.kind = 2;
        this.dirty = true;
        this.owner = promoStyle;
        this.key = htmlEncoder;
        this.source = context;
        this.extra = new ViewStyle(context);
    }

    /**
     * The Cache is kept as the lock for close and the editor for abort. The sink opened on value
     * index 1 of the edited entry is handed to the Subscription together with this instance.
     */
    public DiskCacheStore(Cache monitor, DiskLruCache.Editor editor) {
        this.kind = 5;
        this.extra = monitor;
        this.owner = editor;
        this.key = editor.newSink(1);
        this.source = new Subscription(monitor, this, (Sink) this.key);
    }

    /**
     * Holds the root weakly and records hostView when one is given; otherwise bindHost searches
     * the tree for the first MediaAdView. This constructor attaches no click listeners.
     */
    public DiskCacheStore(ViewGroup viewGroup, MediaAdView hostView) {
        this.kind = 3;
        this.dirty = false;
        this.owner = new WeakReference(viewGroup);
        if (hostView != null) {
            this.source = new WeakReference(hostView);
        }
        bindHost(viewGroup);
    }

    public DiskCacheStore(ViewGroup viewGroup, ArrayList arrayList, MediaAdView hostView, PlaybackCallback playbackCallback) {
        this.kind = 3;
        this.dirty = false;
        this.owner = new WeakReference(viewGroup);
        if (hostView != null) {
            this.source = new WeakReference(hostView);
        }
        // Every listener this instance sets shares this one dispatcher built around the playback
        // callback.
        ClickDispatcher onClick = new ClickDispatcher(playbackCallback, 13);
        // With fallback views, only they get the click listener. A MediaAdView among them gets none
        // and sets dirty.
        if (arrayList != null && !arrayList.isEmpty()) {
            this.key = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                View fallback = (View) it.next();
                // Null entries are skipped, and the views are held only through weak references.
                if (fallback != null) {
                    ((ArrayList) this.key).add(new WeakReference(fallback));
                    if (fallback instanceof MediaAdView) {
                        this.dirty = true;
                    } else {
                        fallback.setOnClickListener(onClick);
                    }
                }
            }
        }
        // If the root is itself a MediaAdView and none was given, it is recorded and no listeners are
        // set.
        if (((WeakReference) this.source) == null && (viewGroup instanceof MediaAdView)) {
            this.source = new WeakReference((MediaAdView) viewGroup);
            return;
        }
        // Without fallbacks, the root and then each direct child get the dispatcher.
        if (((ArrayList) this.key) == null) {
            viewGroup.setOnClickListener(onClick);
        }
        // Only direct children are checked for AdFrame, and a later AdFrame replaces an earlier
        // one in extra. AdFrames get no listener and are not descended into.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AdFrame) {
                this.extra = new WeakReference((AdFrame) child);
            } else {
                if (((ArrayList) this.key) == null) {
                    child.setOnClickListener(onClick);
                }
                if (child instanceof ViewGroup) {
                    // Deeper levels go through attachClickListeners, which can also record the
                    // first MediaAdView when none is held yet.
                    attachClickListeners((ViewGroup) child, onClick);
                }
            }
        }
    }
}
