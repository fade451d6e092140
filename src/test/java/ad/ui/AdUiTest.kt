/*
 * Drives the ad click and display UI inside a Robolectric activity and checks which intents,
 * dialogs and views result. install registers an ACTION_VIEW activity for a scheme in the shadow
 * package manager, so the order of installs within a test decides which landing path a click can
 * take. The MRAID test wires MraidPresenter, an MraidWebView and AdActionHandler together by hand
 * and reads state back from the presenter. The AdChoices test opens the menu dialog, binds a row
 * of its list and clicks it.
 */
package ad.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.my.target.common.MyTargetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ad/ copy's UI: a click's landing (store, Chrome, in-app browser), an MRAID banner, the AdChoices menu. */
@RunWith(RobolectricTestRunner::class)
class AdUiTest {
    /**
     * A fully set-up activity is the Context for every call, and its shadow records the activities
     * those calls start.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * The added filter needs CATEGORY_DEFAULT because implicit ACTION_VIEW intents only resolve to
     * activities that declare it.
     */
    private fun install(pkg: String, scheme: String) {
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(activity.packageManager).addActivityIfNotPresent(component)
        shadowOf(activity.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /**
     * nextStartedActivity removes the intent it returns, so each open call sees only the launch
     * its own click produced.
     */
    private fun open(url: String, navigation: String?): Intent {
        val ad = AdUnit2().apply { navigationType = navigation }
        assertTrue(AdActionHandler(ad, url).openUrl(activity))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun clickOpensStoreInAppBrowserOrChrome() {
        install("com.android.vending", "market")
        // With a market handler installed, the store link is launched with its URI unchanged.
        val store = open("market://details?id=com.example.game", "store")
        assertEquals(Uri.parse("market://details?id=com.example.game"), store.data)

        // A web link without Chrome opens the in-app browser, which loads it and shows its host.
        val web = open("https://shop.example/item?id=7", "web")
        assertEquals(MyTargetActivity::class.java.name, web.component!!.className)
        // The in-app browser is built from the very intent the click produced, so its extras
        // decide what page it opens.
        val browser = Robolectric.buildActivity(MyTargetActivity::class.java, web).setup().get()
        val page = (browser.engine as AdActionHandler).target as AdBannerView
        assertEquals("https://shop.example/item?id=7", shadowOf(page.webViewWrapper.webView).lastLoadedUrl)
        // The address bar keeps only scheme and host; the path and query are left out.
        assertEquals("https://shop.example", page.urlView.text.toString())

        // The in-app browser is never used for store navigation: without a store the link fails.
        assertFalse(AdActionHandler(AdUnit2().apply { navigationType = "store" }, "https://shop.example/a").openUrl(activity))

        // Adding an https handler for the Chrome package after the in-app browser case changes
        // where the same web link lands.
        install("com.android.chrome", "https")
        val chrome = open("https://shop.example/item?id=7", "web")
        assertEquals("com.android.chrome", chrome.`package`)
        // The Custom Tabs session extra marks the launch as a custom tab rather than a plain view
        // intent.
        assertTrue(chrome.extras!!.containsKey("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun mraidBannerReportsReadyResizesAndExpands() {
        // The same container is the web view's parent and the presenter's resize container, so the
        // resize box must be inserted between them.
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val presenter = MraidPresenter(activity)
        // A WebView gets no frame under Robolectric: this one reports the 300x300 px box it is given.
        val webView = object : MraidWebView(activity) {
            override fun getGlobalVisibleRect(r: Rect, globalOffset: Point?) = true.also { r.set(0, 0, 300, 300) }
        }
        container.addView(webView, FrameLayout.LayoutParams(300, 300))
        // Idling runs the pending layout pass, so the views have real sizes before the presenter
        // uses them.
        shadowOf(Looper.getMainLooper()).idle()
        presenter.webView = webView
        presenter.resizeContainer = container
        val bridge = AdResultListener(webView)
        val listener = AdActionHandler(0, presenter, bridge)

        // Finishing the page load moves the presenter to "default" and calls the bridge's ready
        // event in the page.
        listener.onPageLoaded(bridge, webView)
        assertEquals("default", presenter.state)
        assertEquals("mraidbridge.fireReadyEvent()", shadowOf(webView).lastEvaluatedJavascript)

        // Sizes under 50 are refused and leave no properties behind.
        assertFalse(listener.setResizeProperties(40, 100, 0, 0, false, Gravity.TOP or Gravity.RIGHT))
        assertNull(presenter.resizeProperties)

        val density = activity.resources.displayMetrics.density
        // The first value sets the box width, the third its left margin and the fourth its top
        // margin, each in dp.
        assertTrue(listener.setResizeProperties(100, 120, 10, 20, false, Gravity.TOP or Gravity.RIGHT))
        assertTrue(listener.resize())
        assertEquals("resized", presenter.state)
        val box = presenter.resizeView
        assertSame(box, webView.parent)
        assertSame(container, box.parent)
        val params = box.layoutParams as FrameLayout.LayoutParams
        // Values are scaled by display density and truncated: (100 * density).toInt(), so at
        // density 1.5 the width would be 150.
        assertEquals((100 * density).toInt(), params.width)
        assertEquals((20 * density).toInt(), params.topMargin)
        assertEquals((10 * density).toInt(), params.leftMargin)
        // A second resize while already resized is refused.
        assertFalse(listener.resize())

        val uri = Uri.parse("https://creative.example/expanded.html")
        // expand keeps the exact Uri object on the presenter and shows an ExpandDialog.
        assertTrue(listener.expand(uri))
        assertSame(uri, presenter.expandUri)
        assertTrue(ShadowDialog.getLatestDialog() is ExpandDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun adChoicesMenuShowsOptionsAndOpensTheChosenOne() {
        install("com.example.browser", "https")
        val about = AdOption("About this ad", "link", "https://ads.example/about")
        val copy = AdOption("Copy ad id", "copy", null).apply { id = "ad-42" }
        // Two options are given: a link option with a URL and a copy option whose id, not its null
        // URL, is what gets copied.
        val menu = AdChoicesMenuController(listOf(about, copy), null)

        // Each tap presents the menu again because choosing a row closes it; view type 0 is used
        // for every row and the list must hold both options.
        fun tap(row: Int) {
            menu.present(activity)
            val dialog = ShadowDialog.getLatestDialog() as AdChoicesDialog
            assertTrue(dialog.isShowing)
            val adapter = dialog.view.list.adapter!!
            assertEquals(2, adapter.itemCount)
            val holder = adapter.createViewHolder(dialog.view.list, 0)
            adapter.bindViewHolder(holder, row)
            holder.itemView.performClick()
        }

        tap(0)
        // The link option opens its URL through the https handler installed above.
        assertEquals(Uri.parse("https://ads.example/about"), shadowOf(activity).nextStartedActivity.data)
        assertFalse(menu.isShowing)

        tap(1)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the option's id reaches the clipboard.
        assertEquals("ad-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertFalse(menu.isShowing)

        menu.present(activity)
        (ShadowDialog.getLatestDialog() as AdChoicesDialog).view.closeButton.performClick()
        assertFalse(menu.isShowing)
    }
}
