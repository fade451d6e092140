/*
 * Collects the settings of one ad slot as public fields that callers fill one by one, then build
 * turns the slot into a ResponseInfo2. Numeric fields that start at -1, and Boolean fields left
 * null, stand for values that were not given.
 */
package ad.ui;

import common.OmConfig;
import mytarget.ResponseInfo2;
import stats.EventTracker;

import java.util.ArrayList;

public final class AdConfig {

    public final int slotId;

    public boolean skippable = false;

    // The parsers' request config (url, source url, redirect level, overrides; negative numbers and null mean unset).
    public String url, sourceUrl, name, fallbackName, impressionId, advertisingLabel;
    /**
     * The type of these extras is left open as Object.
     */
    public Object extras;
    public Boolean allowBackButton, automute, autoplay, allowClose, hasPause, allowReplay, allowSeek, allowSkip, allowTrackChange, directLink, openInBrowser, logErrors;
    /**
     * Only the last three fields start at -1; forcedStyle, redirectCount and id start at 0.
     */
    public int forcedStyle, redirectCount, id, doOnEmptyResponseFromId = -1, style = -1, clickArea = -1;
    public float point = -1.0f, pointP = -1.0f, allowCloseDelay = -1.0f;
    public boolean doAfter, isMidrollPoint;
    public ArrayList initialStats, companions;
    /**
     * These lists are created once with the object, and callers add to them in place.
     */
    public final ArrayList children = new ArrayList(), serviceStatistics = new ArrayList();
    public final EventTracker tracker = new EventTracker();
    public OmConfig omData, adChoices;

    public AdConfig(int slot) {
        this.slotId = slot;
    }

    /**
     * Url-based configs always use slot 0.
     */
    public AdConfig(String url, String sourceUrl) {
        this(0);
        this.url = url;
        this.sourceUrl = sourceUrl;
    }

    /**
     * Creates the info object for this slot, carrying over the skippable flag.
     */
    public final ResponseInfo2 build() {
        // The network name is fixed and the third argument is 0. Of this object's fields, only
        // slotId and skippable reach the result.
        ResponseInfo2 config = new ResponseInfo2(slotId, "myTarget",0);
        config.skippable = this.skippable;
        return config;
    }
}
