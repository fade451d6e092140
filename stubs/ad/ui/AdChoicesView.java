/* Stand-in for myTarget's AdChoices options view: a list of the menu entries, the close button and the dialog showing it. */
package ad.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import choices.MenuAction;

public class AdChoicesView extends LinearLayout {
    public final ArrayList actions;
    public final WeakReference listenerRef;
    public final RecyclerView list;
    public MenuAction selected;
    public ImageButton closeButton;
    public WeakReference dialogRef;

    public AdChoicesView(Context context, ArrayList actions, WeakReference listenerRef) {
        super(context);
        setOrientation(VERTICAL);
        this.actions = new ArrayList(actions);
        this.listenerRef = listenerRef;
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list);
    }

    public void release() {
        dialogRef = null;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
