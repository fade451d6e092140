/*
 * Coroutine body that checks the preconditions for loading an ad template and then starts the load
 * or reports an error. With a renderer it sets the state, checks the cache directory and template,
 * then calls loadTemplate or routes the error to the impression handler or display callback.
 * Without a renderer it reports a pending impression error through the presenter. It never
 * suspends.
 */
package app.ads2;

import java.io.File;

import app.ads.error.ErrorCode;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TemplateLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdPlayback renderer;
    public final AdPresenter reporter;
    public final AdLoadState callback;

    public TemplateLoadCoroutine(AdPlayback renderer, AdPresenter reporter, AdLoadState callback, Continuation continuation) {
        super(2, continuation);
        this.renderer = renderer;
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TemplateLoadCoroutine(this.renderer, this.reporter, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TemplateLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        ErrorCode errorCode = null;
        Object outcome = null;
        AdPlayback playback = this.renderer;
        if (playback != null) {
            // State 1 is set before any checks, so it stays set even when loading fails below.
            playback.state = 1;
            AdContainer container = playback.container;
            MediaPlayer2 player = container.player;
            File directory = (File) player.cacheConfig.directories.baseDirectory;
            // A missing base directory stops the load with ERROR_LOADING_WEB_VIEW, and no baseUrl
            // is set.
            if (directory == null) {
                AppBootstrap.logError("CBViewProtocol", "External Storage path is unavailable or media not mounted");
                errorCode = ErrorCode.ERROR_LOADING_WEB_VIEW;
                outcome = errorCode;
            } else {
                player.baseUrl = "file://" + directory.getAbsolutePath() + "/";
                String str = player.template;
                // Only an empty string fails here; a null template passes this check and is
                // loaded.
                if (str != null && str.length() == 0) {
                    AppBootstrap.logError("CBViewProtocol", "Empty template being passed in the response");
                    errorCode = ErrorCode.ERROR_DISPLAYING_VIEW;
                    outcome = errorCode;
                }
            }
            if (outcome == null) {
                playback.loadTemplate();
            } else if (playback.displayCallback.isReady()) {
                container.viewController.impressionHandler.onTemplateError();
            } else {
                playback.displayCallback.onError(errorCode);
            }
            // Marks the renderer path as handled so the pending-error report below is skipped.
            outcome = unit;
        }
        // Only reached without a renderer
        if (outcome == null) {
            ErrorCode pendingError = ErrorCode.PENDING_IMPRESSION_ERROR;
            // Reports to the presenter, because without a renderer no display callback exists.
            this.reporter.reportError(this.callback, pendingError);
        }
        return unit;
    }
}
