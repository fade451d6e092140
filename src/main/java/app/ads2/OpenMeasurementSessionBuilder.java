/*
 * Static helpers that assemble measurement pieces: an ad session context, a MediaEvents object, a
 * creative configuration and a list of verification resources. createAdSessionContext calls
 * buildVerificationList on its non-HTML path. Validation failures are mostly logged and turned
 * into a null result, but createMediaEvents throws IllegalStateException when the session is in
 * the wrong state.
 */
package app.ads2;

import kotlin.NoWhenBranchMatchedException;
import app.dispatch3.MultiHandler;
import app.ads2.AdLoadListener;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OpenMeasurementSessionBuilder {

    /**
     * Type 2 builds an HTML context around webView, and any other type builds a native context
     * from the script content and the verification list. If a check throws
     * IllegalArgumentException, the error is logged and null is returned.
     */
    public static AdLoadListener createAdSessionContext(AdEventLog partner, String omSdkJsScriptContent, List verifications, boolean templateMode, List verificationModels, int type, BaseWebView webView) {
        AdLoadListener context = null;
        if (type == 2) {
            try {
                OmUtils.requireNotNull(partner, "Partner is null");
                context = new AdLoadListener(partner, webView, null, null, ContextType.HTML);
            } catch (IllegalArgumentException e) {
                OmUtils.log(TrackerTag.TAG, "buildHtmlContext error: " + e);
            }
        } else {
            try {
                // The list is built before the null checks, so verification entries are processed
                // even when partner or script content is null.
                ArrayList<VerificationResource> verificationResourceList = buildVerificationList(verifications, verificationModels, templateMode);
                OmUtils.requireNotNull(partner, "Partner is null");
                OmUtils.requireNotNull(omSdkJsScriptContent, "OM SDK JS script content is null");
                context = new AdLoadListener(partner, null, omSdkJsScriptContent, verificationResourceList, ContextType.NATIVE);
            } catch (IllegalArgumentException e) {
                OmUtils.log(TrackerTag.TAG, "buildNativeContext error: " + e);
            }
        }
        return context;
    }

    /**
     * Returns null without any checks when adSessionMode is 2. Otherwise the session must be
     * natively owned, not yet started and still without MediaEvents. The new object is stored on
     * resourceBase, so a second call for the same session throws.
     */
    public static MediaEvents createMediaEvents(int adSessionMode, OMSession adSession) {
        MediaEvents mediaEvents = null;
        if (adSessionMode == 2) {
            return mediaEvents;
        }
        if (AdditionalDataParser.NATIVE != (AdditionalDataParser) adSession.configuration.owner) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        } else if (adSession.started) {
            throw new IllegalStateException("AdSession is started");
        } else {
            OmUtils.checkSession(adSession);
            ResourceBase resourceBase = adSession.resourceBase;
            if (resourceBase.mediaEvents != null) {
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            }
            mediaEvents = new MediaEvents(adSession);
            resourceBase.mediaEvents = mediaEvents;
            return mediaEvents;
        }
    }

    public static MultiHandler createVideoConfig(int type) {
        MultiHandler config = null;
        try {
            // Maps type through A.EnumHashing.e and ordinalMap to a case; for example, case 3
            // yields a VIDEO creative with owner NATIVE. A slot left at 0 reaches default and
            // throws NoWhenBranchMatchedException, a RuntimeException rather than an
            // IllegalArgumentException, so the catch below does not handle it.
            switch (EnumOrdinalMap.ordinalMap[A.EnumHashing.e(type)]) {
                case 1:
                case 5: {
                    config = new MultiHandler(5, CreativeType.NATIVE_DISPLAY, AdditionalDataParser.NATIVE);
                    break;
                }
                case 2: {
                    config = new MultiHandler(5, CreativeType.HTML_DISPLAY, AdditionalDataParser.NONE);
                    break;
                }
                case 3: {
                    config = new MultiHandler(5, CreativeType.VIDEO, AdditionalDataParser.NATIVE);
                    break;
                }
                case 4: {
                    config = new MultiHandler(5, CreativeType.AUDIO, AdditionalDataParser.NATIVE);
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
        } catch (IllegalArgumentException e) {
            OmUtils.log(TrackerTag.TAG, "buildAdSessionVideoConfig error: " + e);
        }

        return config;
    }

    /**
     * In template mode, resources built from verificationModels come first; the given
     * verifications are then appended after them in their original order.
     */
    public static ArrayList buildVerificationList(List verifications, List verificationModels, boolean templateMode) {
        ArrayList<VerificationResource> verificationResourceList = new ArrayList();
        if (templateMode) {
            Collection resources;
            try {
                Iterator iterator = verificationModels.iterator();
                // Presized to the model count, or to 10 when verificationModels is not a
                // Collection.
                resources = new ArrayList(CollectionsKt.collectionSizeOrDefault(verificationModels, 10));
                while (iterator.hasNext()) {
                    VerificationModel verificationModel = (VerificationModel) iterator.next();
                    String url = verificationModel.url;

                    URL httpsUrl = null;
                    // A malformed URL is only logged; httpsUrl stays null, and the requireNotNull
                    // below then rejects this model.
                    try {
                        httpsUrl = new URL(url);
                    } catch (Exception e) {
                        OmUtils.log(TrackerTag.TAG, "buildVerificationResources invalid url: " + e);
                    }
                    String vendorKey = verificationModel.vendor;
                    String verificationParams = verificationModel.params;
                    // A model that fails any check is logged and skipped, so the result may hold
                    // fewer resources than models: three models with one empty vendor give two
                    // resources.
                    try {
                        OmUtils.requireNotEmpty(vendorKey, "VendorKey is null or empty");
                        OmUtils.requireNotNull(httpsUrl, "ResourceURL is null");
                        OmUtils.requireNotEmpty(verificationParams, "VerificationParameters is null or empty");
                        Object item = new VerificationResource(vendorKey, httpsUrl, verificationParams);
                        resources.add(item);
                    } catch (Exception e) {
                        logging.ClickPreferenceUtil.logError("buildVerificationResources error: ", TrackerTag.TAG, e);
                    }
                }
            } catch (Exception e) {
                logging.ClickPreferenceUtil.logError("buildVerificationResources error: ", TrackerTag.TAG, e);
                resources = EmptyList.INSTANCE;
            }

            verificationResourceList.addAll(resources);
        }
        verificationResourceList.addAll(verifications);
        return verificationResourceList;
    }
}
