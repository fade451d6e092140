/*
 * Suspend lambda that reacts to a permission result for the item preview fragment. A granted
 * result runs the try-now action with code 0 once the "full_trynow" ad has loaded. A denied result
 * runs the action with code 1 instead when the fragment's face detector is ready, and otherwise
 * asks again for camera and microphone access. invokeSuspend never suspends.
 */
package filter.preview;

import app.fragment.FragmentUtilsKt;

import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item.ItemPreviewDetailFragment;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.data.FaceDetector;

public final class PreviewPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemPreviewDetailFragment fragment;
    /**
     * The Boolean argument passed to the lambda, copied in by create.
     */
    public boolean granted;

    public PreviewPermissionCoroutine(ItemPreviewDetailFragment itemPreviewDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = itemPreviewDetailFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        PreviewPermissionCoroutine coroutine = new PreviewPermissionCoroutine(this.fragment, continuation);
        // Casting to Boolean means a non-Boolean argument throws ClassCastException, and a null
        // one throws NullPointerException when it is unboxed.
        coroutine.granted = ((Boolean) obj).booleanValue();
        return coroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        ((PreviewPermissionCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        if (this.granted) {
            final ItemPreviewDetailFragment fragment = this.fragment;
            FragmentUtilsKt.runAfterAdLoad(fragment, "full_trynow", new TryNowAction(fragment, 0));
        } else {
            // Reading the lazy holder for the first time may build the detector here.
            if (((FaceDetector) ((Lazy) this.fragment.lazyHolder).getValue()).isReady()) {
                final ItemPreviewDetailFragment fragment2 = this.fragment;
                FragmentUtilsKt.runAfterAdLoad(fragment2, "full_trynow", new TryNowAction(fragment2, 1));
            } else {
                // Not ready yet: ask for camera and microphone access.
                ((FaceDetector) ((Lazy) this.fragment.lazyHolder).getValue()).getClass();
                // Both permissions are requested together in one launch, and the fragment's
                // launcher receives the outcome.
                this.fragment.activityResultLauncher.launch(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
            }
        }
        return Unit.INSTANCE;
    }
}
