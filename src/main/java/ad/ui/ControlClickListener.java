/*
 * Forwards a click on a playback control to the owner's callback as a status code: 1 for type 0
 * and 2 for any other type.
 */
package ad.ui;

import android.view.View;

import engine.StatusNotifier;

/**
 * Обработчик нажатий на элементы управления видео-воспроизведением.
 */
public final class ControlClickListener implements View.OnClickListener {
	public final int type;
    public final ControlsView owner;

    public ControlClickListener(ControlsView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
		switch (type) {
			case 0:
				// The callback is cast to StatusNotifier, so any non-null callback must implement
				// it; a null callback drops the click.
				ControlsCallback callback = owner.callback;
				if (callback != null) {
					((StatusNotifier) callback)
						.notifyStatus(1);
				}
				return;
			default:
				callback = owner.callback;
				if (callback != null) {
					((StatusNotifier) callback)
						.notifyStatus(2);
				}
		}
    }
}
