/*
 * Builds and shows a dialog of ad-choice options, then handles taps on its entries. present turns
 * each AdOption into a type-0 MenuAction and records the pairing in optionsByAction. It appends
 * one type-1 action, which becomes the view's close button, and opens an AdChoicesDialog that is
 * held only weakly. Taps come back through MenuClickListener to onActionClick, which looks the
 * option up again, may send tracking, copy an id or open a link, and then calls dismiss. dismiss
 * clears the holder and the map, so options resolve only between a present and the next dismiss.
 */
package ad.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.widget.ImageButton;

import app.dispatch2.DpUtils;
import app.util2.IntentUtils;
import app.util2.Logger2;

import choices.MenuAction;
import menu.OmConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Контроллер дополнительной информации по рекламе (AdChoices).
 */
public final class AdChoicesMenuController {

    /**
     * Опции дополнительной информации.
     */
    public final List options;

    /**
     * Подборка опций, ассоциированных с пунктами меню.
     */
    public HashMap optionsByAction;

    /**
     * Хранилище контекста.
     */
    public WeakReference context;

    /**
     * Слушатель действий контроллера опций.
     */
    public ActionListener listener;

    /**
     * Хранилище пунктов меню и ссылок на представление.
     */
    public OmConfig menuHolder;

    /**
     * present reads options without a null check, so options must be non-null; listener may be
     * null and is then skipped when a reload is requested.
     */
    public AdChoicesMenuController(List options, ActionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    /**
     * Отображение AdChoicesMenu.
     *
     * @param context контекст отображения
     */
    public final void present(Context context) {
        // An empty option list returns before any state is set, so isShowing stays false.
        List options = this.options;
        if (options.size() == 0) {
            return;
        }
        OmConfig menuHolder = new OmConfig(20);
        this.menuHolder = menuHolder;
        // The context is held weakly; onActionClick gives up with a warning once it has been
        // collected.
        this.context = new WeakReference<>(context);
        // The map is reused if present runs again before dismiss, so pairings from the earlier
        // call stay in it.
        if (optionsByAction == null) {
            this.optionsByAction = new HashMap<>();
        }
        Iterator iterator = options.iterator();
        ArrayList actions = (ArrayList) menuHolder.items;
        // Each option becomes a type-0 action titled with the option's title, and that action
        // instance is the key onActionClick later uses to find the option.
        while (iterator.hasNext()) {
            AdOption adOption = (AdOption) iterator.next();
            String title = adOption.title;
            MenuAction menuAction = new MenuAction(title, 0);
            actions.add(menuAction);
            optionsByAction.put(menuAction, adOption);
        }
        // The trailing type-1 action has no option, and onActionClick treats type 1 as close. With
        // two options the list holds two type-0 entries followed by this one.
        actions.add(new MenuAction("", 1));
        menuHolder.owner = new WeakReference<>(this);
        String warning;
        if (actions.isEmpty()) {
            warning = "AdChoicesOptionMenu: there are no actions, can't present.";
        } else {
            if ((WeakReference) menuHolder.owner != null) {
                AdChoicesView view = new AdChoicesView(context, actions, (WeakReference) menuHolder.owner);
                menuHolder.view = new WeakReference<>(view);
                ArrayList viewActions = view.actions;
                // Goes on unless the view has no actions or its only action is a type-1 entry.
                if (viewActions.size() != 0
                        && (viewActions.size() != 1 || ((MenuAction) viewActions.get(0)).type != 1)) {
                    // The first action whose type is not 0 becomes the selected entry and is drawn
                    // as an image button instead of a list row; break stops after that one.
                    for (MenuAction btn : (ArrayList<MenuAction>) viewActions) {
                        if (btn.type == 0) {
                            continue;
                        }
                        view.selected = btn;
                        // The button and the whole view both send clicks to onActionClick with
                        // this action, which dismisses the menu for type 1.
                        MenuClickListener okListener = new MenuClickListener(0, view, btn);
                        Context viewContext = view.getContext();
                        ImageButton closeButton = new ImageButton(viewContext);
                        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                        // All drawing uses multiples of size: a bitmap 20 units square and a
                        // stroke two units wide.
                        int size = DpUtils.toPx(1, viewContext);
                        int bitmapSize = size * 20;
                        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, conf);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        paint.setStrokeWidth(size * 2);
                        paint.setAntiAlias(true);
                        paint.setColor(-5131855);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        paint.setStyle(Paint.Style.STROKE);
                        Path cross = new Path();
                        cross.setFillType(Path.FillType.EVEN_ODD);
                        // In size units the path runs from (1,7) down to (10,14) and back up to
                        // (19,7), a chevron pointing down.
                        float top = size * 7;
                        cross.moveTo(size, top);
                        cross.lineTo(size * 10, size * 14);
                        cross.lineTo(size * 19, top);
                        canvas.drawPath(cross, paint);
                        closeButton.setImageBitmap(bitmap);
                        DpUtils.styleView(closeButton, -1, -3158065);
                        closeButton.setOnClickListener(okListener);
                        view.closeButton = closeButton;
                        view.addView(closeButton);
                        view.setOnClickListener(okListener);
                        break;
                    }

                    MenuAction selected = view.selected;
                    if (selected != null) {
                        // The selected action is removed so the adapter does not also list it as a
                        // row, since it is already shown as the button.
                        viewActions.remove(selected);
                    }

                    AdChoicesAdapter adapter = new AdChoicesAdapter(viewActions, view.listenerRef);
                    view.list.setAdapter(adapter);

                    try {
                        Context dialogContext = view.getContext();
                        Dialog dialog = new AdChoicesDialog(view, dialogContext);
                        // The dialog is reachable only through this weak reference, which dismiss
                        // reads to close it.
                        view.dialogRef = new WeakReference<>(dialog);
                        dialog.show();
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Logger2.error(null, "AdChoicesOptionsController: Unable to start adchoices dialog");
                        view.release();
                        return;
                    }
                }
                Logger2.warning(null, "AdChoicesOptionsView: there are no actions. Can't open dialog");
                return;
            }
            warning = "AdChoicesOptionMenu: there is no listener, can't present";
        }
        Logger2.warning(null, warning);
    }

    /**
     * Сокрытие AdChoicesMenu.
     */
    public final void dismiss() {
        // Calling dismiss before any present, or twice, returns silently here.
        OmConfig menuHolder = this.menuHolder;
        if (menuHolder == null) {
            return;
        }
        Reference optionRef = (WeakReference) menuHolder.view;
        String warning;
        if (optionRef != null) {
            AdChoicesView optionView = (AdChoicesView) optionRef.get();
            if (optionView != null) {
                Reference dialogRef = optionView.dialogRef;
                if (dialogRef != null) {
                    AdChoicesDialog dialog = (AdChoicesDialog) dialogRef.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } else {
                warning = "AdChoicesOptionMenu: can't dismiss not existing or garbage-collected view";
                Logger2.warning(null, warning);
            }
        } else {
            warning = "AdChoicesOptionMenu: can't dismiss not existing view";
            Logger2.warning(null, warning);
        }
        // Holder and map are cleared on every path past the null check, even when the view or
        // dialog is gone, so isShowing turns false and later clicks find no option.
        this.menuHolder = null;
        optionsByAction = null;
    }

    /**
     * Получить состояние отображения AdChoicesMenu.
     *
     * @return true, если отображается
     */
    public final boolean isShowing() {
        // Reports only whether present built a holder and dismiss has not run since; it does not
        // check the dialog's own state.
        return menuHolder != null;
    }

    /**
     * Обработка нажатия на пункт меню AdChoices.
     */
    public final void onActionClick(MenuAction action) {
        // Type 1 is the close entry added by present and never has an option.
        if (action.type == 1) {
            dismiss();
            return;
        }
        Reference contextRef = this.context;
        if (contextRef == null) {
            Logger2.warning(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }
        // These early returns leave the menu open; only the paths after a successful lookup
        // dismiss it.
        Context context = (Context) contextRef.get();
        if (context == null) {
            Logger2.warning(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }
        HashMap optionsByAction = this.optionsByAction;
        if (optionsByAction == null) {
            Logger2.warning(null, "AdChoicesOptionsController: there are no associatedOptions, can't process action click");
            return;
        }
        // The lookup succeeds only for an action instance that present created and mapped.
        AdOption option = (AdOption) optionsByAction.get(action);
        if (option == null) {
            Logger2.warning(null, "AdChoicesOptionsController: can't obtain option by menu action.");
            return;
        }

        String urlToTrack = option.url;
        // Tracking is sent before the type is checked, so copy options are tracked too; the
        // request gets the application context.
        if (!TextUtils.isEmpty(urlToTrack) && !TextUtils.isEmpty(urlToTrack)) {
            Context applicationContext = context.getApplicationContext();
            Tracker.send(new TrackRequest(urlToTrack, applicationContext));
        }

        // option.type must be non-null here. A copy option puts its id on the clipboard, skipping
        // a null id, and ends without opening a link or reloading.
        if (option.type.equals("copy")) {
            String copiedId = option.id;
            if (copiedId != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("copied id", copiedId);
                clipboard.setPrimaryClip(clip);
            }

            dismiss();
            return;
        }

        String landingUrl = option.target;
        // Options other than copy open their target when it is non-empty, may then ask the
        // listener to reload, and always dismiss at the end.
        if (!TextUtils.isEmpty(landingUrl)) {
            IntentUtils.openLink(context, landingUrl, null, null, null);
        }

        if (option.reloadOnClick) {
            ActionListener reloadListener = this.listener;
            if (reloadListener != null) {
                reloadListener.onActionPerformed(context);
            }
        }

        dismiss();
    }
}
