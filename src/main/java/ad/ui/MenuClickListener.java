/*
 * Shared click handler whose type picks the target. Type 0 sends the stored menu action to the
 * AdChoices controller. Types 1 and 2 report a list or card item selection to an ActionDispatcher.
 * Any other type hands off to x7.a.
 */
package ad.ui;

import android.view.View;

import com.inmobi.media.W6_2;
import com.inmobi.media.x7;

import app.dispatch2.ActionDispatcher;
import app.util2.Logger2;

import choices.MenuAction;

/**
 * Обработчик нажатий, поведение которого определяется типом.
 */
public final class MenuClickListener implements View.OnClickListener {
	public final int type;
    public final Object view;
    public final Object data;

    public MenuClickListener(int type, Object view, Object data) {
		this.type = type;
		this.view = view;
		this.data = data;
	}

	@Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The controller is reached through the view's weak listener reference; once it
                // has been collected, the click is only logged.
                AdChoicesMenuController controller = (AdChoicesMenuController)
                    ((AdChoicesView) this.view).listenerRef.get();

                if (controller == null) {
                    Logger2.warning(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
                } else {
                    controller.onActionClick((MenuAction) this.data);
                }

                return;

            case 1:
                ListItemView listItemView = (ListItemView) this.view;
                // Code 2 means the tap hit the item's check view and 1 means any other part of the
                // item; the clicked view is passed along.
                int action = (view == listItemView.checkView) ? 2 : 1;
				((ActionDispatcher) this.data).onItemSelected(action, view);
                return;

            case 2:
                CardItemView cardItemView = (CardItemView) this.view;
                int selection = (view == cardItemView.actionView) ? 2 : 1;
				((ActionDispatcher) this.data).onItemSelected(selection, view);
				return;

			default:
				x7.a((x7) this.view, (W6_2) this.data, view);
		}
    }
}
