/*
 * Routes clicks from many unrelated views through one listener class. kind is fixed at
 * construction and picks the branch, and target is cast to the type that branch expects, so
 * pairing a kind with a target of another type throws ClassCastException on the first click. The
 * branches cover sending playback events, fullscreen and track-selection menus, language choice,
 * search and password fields, ad clicks and dismiss callbacks. The clicked view is read only where
 * a branch needs its id or context, or must pass it on. The listener keeps no state between clicks
 * beyond what the targets hold.
 */
package app.ads2

import adui.ActionRow
import ad.ui.AdChoicesMenuController
import adui.AdMenu
import adui.MenuCallback
import adui.OptionsPanel
import android.content.SharedPreferences
import android.text.method.PasswordTransformationMethod
import android.view.View
import cache.AdLoadListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.L
import com.google.android.material.datepicker.l
import com.inmobi.media.Y7_2
import com.inmobi.media.b2_2
import com.inmobi.media.z6_2
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.LanguageSelector
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import dispatch.Dispatcher
import features.FeatureSupport
import app.language.selector.LanguageAdapter
import app.language.selector.LanguageViewHolder
import playerui.ItemHolder
import playerui.PanelHost
import playerui.SurfaceRenderer
import playerui.ToggleHolder
import prefs.PrefsHolder
import requests.Request
import requests.RequestBuilder
import textinput.ClickTracker
import textinput.FilterController
import textinput.PasswordToggle
import util.Analytics
import util.Navigation
import java.util.Locale
import com.veltelix.pirates.guess.filter.R

internal class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val frag = target as HostFragment
                // The event carries the fragment state's id and false. The safe calls mean nothing
                // is sent when playback or its sink is null.
                val send = Event(frag.state.id, false)
                val presenter = frag.presenter
                presenter.playback?.sink?.send(send)
            }
            1 -> {
                val holder = target as LanguageViewHolder
                holder.onClick(view)
            }
            2 -> {
                val renderer = target as SurfaceRenderer
                // Each click flips the current fullscreen flag, so two clicks restore the starting
                // state.
                renderer.setFullscreen(!renderer.isFullscreen)
            }
            3 -> {
                val panel = target as PanelHost
                val surface = panel.surface
                val host = surface.host
                // When host is null or lacks support for 29, the click does nothing at all, and
                // the menu stays open.
                if (host != null && (host as FeatureSupport).supports(29)) {
                    val cur = (surface.host as Dispatcher).currentRequest()
                    // The builder starts from the request currently in effect, and only mode and
                    // flags are set before the new request is executed.
                    val builder = RequestBuilder(cur)
                    builder.setMode(1)
                    builder.setFlags(1)
                    val newReq = Request(builder)
                    (surface.host as Dispatcher).execute(newReq)
                    val label = surface.resources.getString(R.string.exo_track_selection_auto)
                    // Title slot 1 is relabelled with the auto text so the menu reflects the new
                    // choice, then the menu closes.
                    surface.menuItems.titles[1] = label
                    surface.menu.dismiss()
                }
            }
            4 -> {
                val holder = target as ItemHolder
                val idx = holder.bindingAdapterPosition
                val f = holder.renderer
                val anchor = f.anchor
                // Position 0 opens the primary action and 1 the secondary, both at the same
                // anchor. Any other position only dismisses the menu.
                when (idx) {
                    0 -> f.open(f.primaryAction, anchor)
                    1 -> f.open(f.secondaryAction, anchor)
                    else -> f.menu.dismiss()
                }
            }
            5 -> {
                val panel = target as PanelHost
                val surface = panel.surface
                val host = surface.host
                // The same guard as kind 3 applies: without a host supporting 29, nothing is
                // executed and the menu stays open.
                if (host != null && (host as FeatureSupport).supports(29)) {
                    val cur = (surface.host as Dispatcher).currentRequest()
                    val builder = RequestBuilder(cur)
                    // Unlike kind 3, this sets mode 3, priority -3, an empty tag array and zero
                    // retries, and leaves the menu titles unchanged.
                    builder.setMode(3)
                    builder.priority = -3
                    builder.withTags(arrayOf<String>())
                    builder.retries = 0
                    val newReq = Request(builder)
                    (surface.host as Dispatcher).execute(newReq)
                    surface.menu.dismiss()
                }
            }
            6 -> {
                val holder = target as ToggleHolder
                // bind runs on every click, before any animation. Views with neither id get only
                // the bind.
                holder.bind()
                when (view.id) {
                    R.id.view_selected -> holder.expandAnim.start()
                    R.id.container_default -> holder.collapseAnim.start()
                    else -> {}
                }
            }
            7 -> {
                val fragment = target as CommonLanguageFragment
                Analytics.logEvent(fragment, "click_selected_language_md")
                val adapter = fragment.languageAdapter.value as LanguageAdapter
                val items = adapter.currentList
                // If several items are checked, the first in list order wins. If none is checked,
                // or the language is null, the English country code is used.
                val selectedLanguage =
                    items.firstOrNull { (it as LanguageSelector).isCheck } as LanguageSelector?
                val code = selectedLanguage?.language?.countryCode
                    ?: Language.ENGLISH.countryCode
                // The code is stored under pref_language_code with apply, which writes
                // asynchronously, and is then passed to applyLanguage.
                val prefs = fragment.languagePrefs
                ((prefs.value as PrefsHolder).preferences.value as SharedPreferences).edit()
                    .putString("pref_language_code", code).apply()
                (prefs.value as PrefsHolder).applyLanguage(code)
                val ctx = fragment.requireContext()
                val locale = Locale(code)
                // Locale.setDefault changes the default locale for the whole process, not just
                // this fragment.
                Locale.setDefault(locale)
                val config = ctx.resources.configuration
                config.setLocale(locale)
                config.setLayoutDirection(locale)
                ctx.createConfigurationContext(config)
                // Both branches lead to the same next step.
                if (code == Language.ENGLISH.countryCode) {
                    fragment.openNextScreen()
                } else {
                    fragment.openNextScreen()
                }
            }
            8 -> {
                val controller = target as FilterController
                // With no search input, nothing is cleared and the filter is not reapplied.
                controller.searchInput?.let { field ->
                    field.text?.clear()
                    controller.applyFilter()
                }
            }
            9 -> {
                val tracker = target as ClickTracker
                tracker.track()
            }
            10 -> {
                val toggle = target as PasswordToggle
                toggle.textField?.let { field ->
                    val pos = field.selectionEnd
                    // Each click toggles the field: masked text becomes plain by clearing the
                    // method, and anything else gets the password method.
                    if (toggle.textField?.transformationMethod is PasswordTransformationMethod) {
                        toggle.textField!!.transformationMethod = null
                    } else {
                        toggle.textField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) {
                        toggle.textField!!.setSelection(pos)
                    }
                    toggle.applyFilter()
                }
            }
            11 -> {
                val row = target as ActionRow
                row.listener.onSelect(1, view)
            }
            12 -> {
                val listener = target as AdLoadListener
                val ctx = view.context
                // Without a menu controller, the click opens clickUrl if it is non-null and
                // otherwise does nothing. With a controller, the menu is presented only when it is
                // not already showing, so repeated clicks do not present it again.
                val controller = listener.menuController as AdChoicesMenuController?
                if (controller == null) {
                    (listener.clickUrl as String?)?.let { url ->
                        Navigation.openUrl(ctx, url, null, null, null)
                    }
                } else {
                    if (!controller.isShowing) {
                        controller.present(ctx)
                    }
                }
            }
            13 -> {
                val panel = target as OptionsPanel
                // A click on the cancel-scheduled view selects option 2, and any other view
                // selects option 1.
                val option = if (view.id == R.id.med_cancel_scheduled_option_view) 2 else 1
                panel.onSelect(option, view)
            }
            14 -> {
                // A null callback makes this click a no-op.
                val menu = target as AdMenu
                (menu.callback as MenuCallback?)?.onDismiss()
            }
            15 -> {
                val ad = target as MaxNativeAd
                MaxNativeAdView.b(ad, view)
            }
            16 -> {
                val cancel = target as L
                cancel.cancel()
            }
            17 -> {
                val d = target as l
                d.h()
                // Reached only if h() returns normally.
                throw NullPointerException()
            }
            18 -> {
                val ad = target as Y7_2
                Y7_2.a(ad, view)
            }
            19 -> {
                val ad = target as b2_2
                b2_2.a(ad, view)
            }
            else -> {
                // Every kind above 19, and any negative kind, lands here.
                val ad = target as z6_2
                z6_2.a(ad, view)
            }
        }
    }
}
