package app.ads2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Handles exceptions thrown in coroutines, either by logging them or by printing their stack trace.
 */
public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Selects which of the handler behaviours below applies
    public final int kind;

    /**
     * The key identifies this element in a coroutine context, and kind picks the handling branch.
     */
    public ExceptionLogger(CoroutineContext.Key<?> key, int kind) {
        super(key);
        this.kind = kind;
    }

    /**
     * Logs the visibility check failure for kind 0, prints the stack trace otherwise.
     */
    @Override public final void handleException(
            CoroutineContext context,
            Throwable exception
    ) {
        // Only kind 0 logs through OmUtils. Kinds 1 to 5 print the stack trace.
        switch (kind) {

            case 0:
                OmUtils.log(VisibilityCheck.TAG, "Visibility check ran into a problem: " + exception);
                break;

            case 1:
                exception.printStackTrace();
                break;

            case 2:
                exception.printStackTrace();
                break;

            case 3:
                exception.printStackTrace();
                break;

            case 4:
                exception.printStackTrace();
                break;

            // Unknown kinds fall through to the same handling as kind 5.
            default:
            case 5:
                exception.printStackTrace();
                break;

        }
    }
}
