/* Stand-in for myTarget's AdChoices list adapter: one row per option; a tap goes to the menu controller. */
package ad.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import choices.MenuAction;

public class AdChoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList actions;
    public final WeakReference listenerRef;

    public AdChoicesAdapter(ArrayList actions, WeakReference listenerRef) {
        this.actions = actions;
        this.listenerRef = listenerRef;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuAction action = (MenuAction) actions.get(position);
        ((TextView) holder.itemView).setText(action.title);
        holder.itemView.setOnClickListener((View v) -> {
            AdChoicesMenuController controller = (AdChoicesMenuController) listenerRef.get();
            if (controller != null) controller.onActionClick(action);
        });
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }
}
