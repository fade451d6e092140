/*
 * Picks one recommended app from a JSON list and fills a native ad view with it, hiding the view
 * when no app was picked. loadAds calls loadApps, which parses the list into apps, chooses
 * selectedApp and then reports to the AdLoadListener. bindView reads only selectedApp, so it shows
 * the ad only after a load has picked one. Taps on the call-to-action button and on the whole view
 * go through NativeAdClickListener to openApp, which launches an installed app or opens its store
 * page. An app counts as installed when the package manager returns a launch intent for its
 * package.
 */
package promo.recommend

import ads.NativeAdBinder
import analytics.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import cache.AdLoadListener
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.veltelix.NativeApp
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.veltelix.pirates.guess.filter.R
import remoteconfig.CallbackHolder

class NativeAppBinder(
    val targetPackage: String,
    val preferTargetApp: Boolean
) : NativeAdBinder {
    /**
     * Stays null until loadApps picks an app, and bindView hides the view while it is null.
     */
    var selectedApp: NativeApp? = null
    /**
     * Holds the list parsed by the last loadAds call, which is empty when the JSON fails to parse.
     */
    var apps: List<NativeApp>? = null

    override fun bindView(view: NativeAdView) {
        val app = selectedApp
        if (app != null) {
            val iconView = view.iconView
            if (iconView != null) {
                // Glide loads the icon asynchronously, so the image may appear after bindView
                // returns.
                Glide.with(iconView).`as`(Drawable::class.java).load(app.iconUrl).into(iconView)
            }
            val titleView = view.titleView
            if (titleView != null) {
                titleView.text = app.title
            }
            val descriptionView = view.descriptionView
            if (descriptionView != null) {
                descriptionView.text = app.description
            }
            val bodyView = view.bodyView
            if (bodyView != null) {
                bodyView.text = app.description
            }
            val mediaContainer = view.mediaContainer
            if (mediaContainer != null) {
                val innerImageView = ImageView(view.context)
                Glide.with(innerImageView).`as`(Drawable::class.java).load(app.coverUrl).into(innerImageView)
                // The container is cleared before the fresh cover view is added, so binding the
                // same view again does not stack images.
                mediaContainer.removeAllViews()
                mediaContainer.addView(innerImageView)
            }
            val callToActionView = view.callToActionView
            if (callToActionView != null) {
                callToActionView.text = view.context.getString(R.string.native_app_install)
                callToActionView.setOnClickListener(NativeAdClickListener(view, this, app, 0))
            }
            val ratingBar = view.ratingBar
            if (ratingBar != null) {
                ratingBar.rating = app.rate
            }
            view.setOnClickListener(NativeAdClickListener(view, this, app, 1))
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Returns this in both cases. A JSON parse error does not reach this catch, because loadApps
     * turns it into an empty list, which is still reported through onLoaded with nothing to show.
     */
    override fun loadAds(context: Context, loader: AdLoadListener): NativeAdBinder {
        try {
            apps = loadApps(context)
            loader.onLoaded(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            e.message
            loader.onFailed()
        }
        return this
    }

    fun loadApps(context: Context): List<NativeApp> {
        val json = CallbackHolder(20).getString("recommendations")
        // An empty string returns before any assignment, so selectedApp keeps whatever value it
        // had before.
        if (json.isEmpty()) {
            return emptyList()
        }
        val apps = try {
            Gson().fromJson(json, Array<NativeApp>::class.java).toList()
        } catch (ign: Exception) {
            emptyList()
        }
        // When targetPackage is installed, the first entry in list order that is not installed is
        // chosen, or null if all are. For example, with A installed and B and C missing, B is
        // chosen.
        if (isInstalled(context, targetPackage)) {
            selectedApp = apps.filter { !isInstalled(context, it.packageName) }.firstOrNull()
            return apps
        }
        // Otherwise, with preferTargetApp the entry whose packageName equals targetPackage is
        // chosen, falling back to a random entry. Without preferTargetApp a random entry is
        // chosen. An empty list gives null in every case.
        selectedApp = if (preferTargetApp) {
            if (allInstalled(context, apps)) {
                apps.firstOrNull { it.packageName == targetPackage } ?: apps.randomOrNull()
            } else {
                apps.firstOrNull { it.packageName == targetPackage } ?: apps.randomOrNull()
            }
        } else {
            if (allInstalled(context, apps)) {
                apps.randomOrNull()
            } else {
                apps.randomOrNull()
            }
        }
        return apps
    }

    companion object {
        // Launches the app when it is installed, otherwise opens its store page
        @JvmStatic
        fun openApp(view: NativeAdView, app: NativeApp) {
            if (isInstalled(view.context, app.packageName)) {
                EventTracker.track(view.context, "open_app_name_installed", hashMapOf("param" to app.packageName))
                val context = view.context
                try {
                    // A failure to start the launch intent shows a short Error toast.
                    context.startActivity(context.packageManager.getLaunchIntentForPackage(app.packageName))
                } catch (e: Exception) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            } else {
                val context = view.context
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The market scheme opens the store's details page for the package. This event
                    // is tracked even when starting the activity throws.
                    intent.data = Uri.parse("market://details?id=" + app.packageName)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventTracker.track(view.context, "open_app_name_in_store", hashMapOf("param" to app.packageName))
            }
        }

        @JvmStatic
        fun allInstalled(context: Context, apps: List<NativeApp>): Boolean {
            // Counts the entries that have a launch intent and compares that count with the list
            // size, so an empty list gives true.
            return apps.filter { context.packageManager.getLaunchIntentForPackage(it.packageName) != null }.size == apps.size
        }

        @JvmStatic
        fun isInstalled(context: Context, packageName: String): Boolean {
            // Any exception from the package manager counts as not installed.
            return try {
                context.packageManager.getLaunchIntentForPackage(packageName) != null
            } catch (e: Exception) {
                false
            }
        }
    }
}
