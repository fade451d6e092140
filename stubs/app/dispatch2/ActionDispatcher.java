/* Stand-in for the receiver of a list or card item selection (1 the item, 2 its check or action view); kind 7 is the
   ad SDK's success listener that hands a task's result to its handler. */
package app.dispatch2;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public class ActionDispatcher implements OnSuccessListener<Object> {
    private final Function1<Object, ?> handler;
    public final int kind;

    public ActionDispatcher(Function1<Object, ?> handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    public void onItemSelected(int action, View view) {
    }

    @Override
    public void onSuccess(Object result) {
        handler.invoke(result);
    }

    /** The view that registered this receiver (a gesture detector's click target). */
    public Object getOwner() {
        return null;
    }
}
