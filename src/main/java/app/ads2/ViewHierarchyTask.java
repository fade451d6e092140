/*
 * Background job that serializes a view-hierarchy JSON payload. On completion it pushes the text
 * through setNativeViewHierarchy to each registered session whose viewId is in the task's set.
 * Mode 0 skips a payload equal to the callback's last one and marks sessions with state 2. Other
 * modes always push and mark state 3, skipping sessions already at 3. A session is only updated
 * when the task's timestamp is not older than its lastHierarchyTime.
 */
package app.ads2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import bridge.TaskCallback;

public final class ViewHierarchyTask extends BackgroundJob {
    public final HashSet viewIds;
    public final JSONObject payload;
    public final long timestampNanos;
    public final int mode;

    public ViewHierarchyTask(TaskCallback webApp, HashSet hashSet, JSONObject jSONObject, long j, int i) {
        super(webApp);
        this.mode = i;
        // Copies the set, so later changes to the caller's set do not change which views this task
        // targets.
        this.viewIds = new HashSet(hashSet);
        this.payload = jSONObject;
        this.timestampNanos = j;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                TaskCallback taskCallback = this.callback;
                // Returns null for an unchanged payload; for a new one it first records it as the
                // last hierarchy, so the next equal payload is skipped.
                if (!JsonUtils.isEqual(this.payload, (JSONObject) taskCallback.lastHierarchy)) {
                    taskCallback.lastHierarchy = this.payload;
                    return this.payload.toString();
                }
                return null;
            default:
                return this.payload.toString();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                applyHierarchy((String) obj);
                break;
            default:
                applyHierarchy((String) obj);
                break;
        }
    }

    @Override
    public final void applyHierarchy(String str) {
        switch (this.mode) {
            case 0:
                // An empty or null result, meaning the payload was unchanged, pushes nothing but
                // still reaches the parent step below.
                if (!TextUtils.isEmpty(str)) {
                    ViewRegistry viewRegistry = ViewRegistry.instance;
                    if (viewRegistry != null) {
                        // Walks a read-only view of the registry's sessions, so this loop cannot
                        // change the collection.
                        Iterator it = Collections.unmodifiableCollection(viewRegistry.sessions).iterator();
                        while (it.hasNext()) {
                            OMSession registryEntry = (OMSession) it.next();
                            if (this.viewIds.contains(registryEntry.viewId)) {
                                ResourceBase base = registryEntry.resource;
                                // Keeps an older task from overwriting a newer hierarchy that is
                                // already applied to the resource.
                                if (this.timestampNanos >= base.lastHierarchyTime) {
                                    base.hierarchyState = 2;
                                    NativeViewBridge.INSTANCE.callJsMethod(base.getWebView(), "setNativeViewHierarchy", str, base.adSessionId);
                                }
                            }
                        }
                    }
                }
                super.applyHierarchy(str);
                break;
            default:
                ViewRegistry viewRegistry2 = ViewRegistry.instance;
                if (viewRegistry2 != null) {
                    Iterator it2 = Collections.unmodifiableCollection(viewRegistry2.sessions).iterator();
                    while (it2.hasNext()) {
                        OMSession registryEntry2 = (OMSession) it2.next();
                        if (this.viewIds.contains(registryEntry2.viewId)) {
                            ResourceBase base2 = registryEntry2.resource;
                            // Unlike mode 0, a resource already in state 3 is not pushed again.
                            if (this.timestampNanos >= base2.lastHierarchyTime && base2.hierarchyState != 3) {
                                base2.hierarchyState = 3;
                                NativeViewBridge.INSTANCE.callJsMethod(base2.getWebView(), "setNativeViewHierarchy", str, base2.adSessionId);
                            }
                        }
                    }
                }
                super.applyHierarchy(str);
                break;
        }
    }
}
