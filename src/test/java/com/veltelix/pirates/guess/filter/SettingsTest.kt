/*
 * Launches MainActivity under Robolectric as a returning user and checks the settings screen and
 * the places it leads to: language, feedback, the rating sheet, the privacy-choices form, and the
 * share and privacy intents. It also covers the crash screen's restart button and the permission
 * prompt. open() launches the activity, waits for home, and reaches its target either through
 * home's settings button or by navigation. tap() finds a settings row by its label and clicks it.
 * Remote config defaults decide whether the language row shows and are reset after each test.
 * Intents the app starts are read back from the shadow activity or application instead of being
 * run.
 */
package com.veltelix.pirates.guess.filter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.WindowInsets
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.filter.ui.PermissionPromptFragment
import app.rating.RateAppBottomSheetFragment
import app.rating.RatingClickListener
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.bg.common.rate.ApplicationRatingBar
import com.bg.common.rate.EmojiRatingBar
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltelix.pirates.guess.filter.domain.model.AppLanguage
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.feedback.FeedbackFragment
import com.veltelix.pirates.guess.filter.presentation.page.language.LanguageSettingFragment
import com.veltelix.pirates.guess.filter.presentation.page.setting.SettingFragment
import language.LanguageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import slack.SlackReceiver
import java.security.Permission
import java.time.Duration

/** Settings and what it opens: language, feedback, rating, consent, share, privacy. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the same preferences file the app reads, so values put here before a launch, such as
     * the feedback address, steer what the activity does.
     */
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    private lateinit var activity: MainActivity

    @Before
    fun returningUser() {
        // A later open: onboarding done and consent given, so the start goes straight home.
        prefs.edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
    }

    @After
    fun stopDependencies() {
        // The feature flags go back to an empty string so that a flag set by one test does not
        // carry into the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("config_enable_features" to ""))
        stopKoin()
    }

    /**
     * Looked up on every access because activity is replaced by each launch.
     */
    private val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private val screen: Fragment?
        get() = navHost.childFragmentManager.primaryNavigationFragment

    /**
     * Up to 150 rounds of 100 ms looper time, each followed by a 20 ms real sleep. That is about
     * 15 s of looper time before the test fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Every call builds a new activity and replaces activity, so looping tests call it once per
     * pass and work on the newest activity.
     */
    private inline fun <reified T : Fragment> open(destination: Int): T {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { navHost.navController.currentDestination?.id == R.id.homeFragment }
        // The settings open from home's settings button, as a user reaches them.
        if (destination == R.id.settingFragment) (screen as HomeFragment).binding.settingButton.performClick()
        else navHost.navController.navigate(destination)
        // The reified T flows into shown, which waits until that type is the destination with a
        // view.
        return shown()
    }

    /**
     * Waits until the nav host's primary fragment is a T whose view exists, then returns it.
     */
    private inline fun <reified T : Fragment> shown(): T {
        waitFor { (screen as? T)?.view != null }
        return screen as T
    }

    /**
     * Under Robolectric a RecyclerView has no size until it is measured. It is measured and laid
     * out at 1080 by 1920 so that holders get bound. A position that does not fit in that height
     * has no holder, and the !! then throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads each row's text in adapter order, which requires every settings row's item view to be
     * a TextView; tap searches these labels.
     */
    private fun SettingFragment.labels(): List<String> {
        val list = binding.recyclerSettings
        return (0 until list.adapter!!.itemCount).map { (list.row(it) as TextView).text.toString() }
    }

    /** Taps the settings row named label, on the settings screen shown now. */
    private fun tap(label: String): SettingFragment {
        val settings = shown<SettingFragment>()
        // For a label that is not shown, indexOf gives -1, and row(-1) then fails on the missing
        // holder.
        settings.binding.recyclerSettings.row(settings.labels().indexOf(label)).performClick()
        // Idling after the click lets the row's action run, whether that is a navigation, a sheet
        // or a started intent.
        shadowOf(Looper.getMainLooper()).idle()
        return settings
    }

    /**
     * Sends back through the activity's dispatcher, the same path as a system back, and then idles
     * so the navigation completes.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsListsItsEntriesAndEachOpensWhatItNames() {
        // With the language flag on, six rows show, with Language first.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("config_enable_features" to """{"language":true}"""))
        val settings = open<SettingFragment>(R.id.settingFragment)
        assertEquals("Settings", settings.binding.toolbar.textTitle.text)
        assertEquals(
            listOf("Language", "Privacy choices", "Feedback", "Share the app", "Rate the app", "Privacy policy"),
            settings.labels(),
        )

        tap("Language")
        shown<LanguageSettingFragment>()
        back()
        tap("Feedback")
        shown<FeedbackFragment>()
        back()

        tap("Share the app")
        // The share row starts a chooser. The send intent sits inside it as EXTRA_INTENT, and its
        // text ends with the store page address built from the package name.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=${context.packageName}"))

        tap("Privacy policy")
        // The privacy-policy row starts a view intent on the policy page's address.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://company.example/privacy-policy.php", privacy.dataString)

        // The rating row adds the sheet to the settings fragment's child manager under this tag;
        // tap returns that fragment so the lookup can chain on it.
        val sheet = tap("Rate the app").childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment")
        assertTrue(sheet is RateAppBottomSheetFragment)
        assertEquals("How do you like Quiz Filters?", sheet!!.requireView().findViewById<TextView>(R.id.rateTitle).text)
        (sheet as RateAppBottomSheetFragment).dismiss()
        // Idling lets the dismissal finish before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle()

        // Clearing the consent preferences makes the privacy-choices row show the consent form as
        // an alert dialog. Its positive button closes the form, and afterwards the consent
        // information allows ad requests.
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().clear().commit()
        tap("Privacy choices")
        val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(form.isShowing)
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.isShowing)
        assertTrue(UserMessagingPlatform.getConsentInformation(context).canRequestAds())

        // The toolbar's back button leaves settings and returns to home.
        settings.binding.toolbar.buttonBack.performClick()
        waitFor { navHost.navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun theLanguageEntryIsShownOnlyWhenTheRemoteConfigTurnsItOn() {
        // An empty string, an explicit false and an object without the key all hide the row. Each
        // pass uses its config as the assertion message and opens a fresh activity.
        for (config in listOf("", """{"language":false}""", "{}")) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("config_enable_features" to config))
            assertFalse(config, "Language" in open<SettingFragment>(R.id.settingFragment).labels())
        }
    }

    @Test
    fun choosingALanguageSavesItAndTheRestartedAppUsesIt() {
        // Reached by navigating to it directly, without going through the settings list.
        val screen = open<LanguageSettingFragment>(R.id.languageSettingFragment)
        assertEquals("Language", screen.binding.titleText.text)
        val adapter = screen.binding.languageList.adapter as LanguageAdapter
        waitFor { adapter.currentList.isNotEmpty() }
        // Every AppLanguage appears in declaration order, and only English is selected.
        assertEquals(AppLanguage.entries, adapter.currentList.map { it.language })
        assertEquals(listOf(AppLanguage.ENGLISH), adapter.currentList.filter { it.selected }.map { it.language })
        assertEquals("English", (screen.binding.languageList.row(0).findViewById<TextView>(R.id.languageName)).text)
        // Opening the screen restarts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // Tapping French selects it, stores fr under pref_language_code, and starts MainActivity
        // with CLEAR_TASK set.
        screen.binding.languageList.row(AppLanguage.entries.indexOf(AppLanguage.FRENCH)).performClick()
        waitFor { adapter.currentList.single { it.selected }.language == AppLanguage.FRENCH }
        assertEquals("fr", prefs.getString("pref_language_code", null))
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // An activity built from that restart intent must carry fr as its configuration's first
        // locale.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
    }

    @Test
    fun feedbackInputShowsWhetherItIsBlankAndSendPostsTheTextToTheReceiver() {
        // use closes the receiver when the block ends, even if an assertion fails.
        SlackReceiver().use { receiver ->
            prefs.edit().putString("feedback_url", receiver.url).commit()
            val feedback = open<FeedbackFragment>(R.id.feedbackFragment)
            assertEquals("Feedback", feedback.binding.toolbar.title.text)
            // With the keyboard hidden, the content is not padded past the screen's edge.
            feedback.binding.content.dispatchApplyWindowInsets(WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 0, 0, 126)).build())
            assertEquals(0, feedback.binding.content.paddingBottom)
            val input = feedback.binding.input
            // Reads the solid colour of the input's background. The checks compare colours rather
            // than fixed values: whitespace-only and empty text share one colour, and real text
            // gives another.
            fun colour() = (input.background as GradientDrawable).color!!.defaultColor
            input.setText("   ")
            val blank = colour()
            input.setText("Love the quiz filters")
            assertTrue(blank != colour())
            input.setText("")
            assertEquals(blank, colour())

            // Blank text is not sent.
            feedback.binding.sendButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Blank text leaves the receiver with no messages.
            assertTrue(receiver.messages.isEmpty())

            input.setText("Love the quiz filters\nmore countries please")
            feedback.binding.sendButton.performClick()
            // A delivered message returns to home. The receiver records it as a key paired with
            // the full text, newline included, and a thank-you toast shows.
            waitFor { navHost.navController.currentDestination?.id == R.id.homeFragment }
            assertEquals(listOf("feedback" to "Love the quiz filters\nmore countries please"), receiver.messages)
            assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun feedbackThatCannotBeDeliveredKeepsTheScreenAndBackLeaves() {
        // A receiver that has stopped: nothing answers at its address.
        prefs.edit().putString("feedback_url", SlackReceiver().use { it.url }).commit()
        // The address belongs to a receiver already closed by use, so the send cannot be
        // delivered.
        val feedback = open<FeedbackFragment>(R.id.feedbackFragment)
        feedback.binding.input.setText("Hello")
        feedback.binding.sendButton.performClick()
        // Waits for the first toast, then checks that it reports the failure and that the screen
        // did not leave feedback.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your feedback could not be sent", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.feedbackFragment, navHost.navController.currentDestination?.id)

        // The toolbar's back still returns to home after a failed send.
        feedback.binding.toolbar.back.performClick()
        waitFor { navHost.navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun tappingAStarFillsEveryStarUpToItAndTheScoreChoosesStoreOrMail() {
        // Star index 2 (score 3) must start a mail intent, and index 4 (score 5) must open the
        // store page; each pass opens settings in a new activity.
        for ((star, expected) in listOf(2 to Intent.ACTION_SENDTO, 4 to Intent.ACTION_VIEW)) {
            open<SettingFragment>(R.id.settingFragment)
            val sheet = tap("Rate the app").childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment")!!
            val bar = sheet.requireView().findViewById<ApplicationRatingBar>(R.id.rateBar)
            val stars = (0 until bar.childCount).map { bar.getChildAt(it) as ImageView }
            stars[star].performClick()
            // Every star up to and including the tapped index is selected: for index 2 that gives
            // true, true, true, false, false. The score is the index plus one.
            assertEquals((0 until 5).map { it <= star }, stars.map { it.isSelected })
            assertEquals(star + 1, bar.score)
            // The intent is started by the star tap itself, with no further button pressed.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(expected, next.action)
            if (expected == Intent.ACTION_SENDTO) {
                assertEquals("mailto:support@company.example", next.dataString)
            } else {
                assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", next.dataString)
            }
        }
    }

    @Test
    fun anEmojiTapSelectsOnlyThatFace() {
        // Built straight from context, outside any screen, so only the bar's own click handling is
        // tested.
        val bar = EmojiRatingBar(context)
        var reported = 0
        bar.onRatingChange = { reported = it }
        // Tapping index 1 and then index 3 leaves only index 3 selected, and the reported rating
        // is 4, the index plus one.
        bar.getChildAt(1).performClick()
        bar.getChildAt(3).performClick()
        assertEquals(listOf(false, false, false, true, false), (0 until 5).map { bar.getChildAt(it).isSelected })
        assertEquals(4, reported)
    }

    /** Records System.exit instead of ending the test run. */
    private class ExitTrap : SecurityManager() {
        /**
         * Stays null unless an exit was attempted while the trap was installed.
         */
        var status: Int? = null

        /**
         * Both permission checks do nothing, so the trap blocks nothing except the exit.
         */
        override fun checkPermission(perm: Permission) {}

        override fun checkPermission(perm: Permission, context: Any?) {}

        /**
         * Throwing is what stops the JVM from exiting; the test catches the SecurityException
         * around the click.
         */
        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("exit $status")
        }
    }

    @Test
    fun theCrashScreensRestartButtonStartsTheAppAgainInANewTask() {
        // The crash config names MainActivity as the restart activity and reaches the error screen
        // through the library's config extra.
        val config = CaocConfig.Builder.create().restartActivity(MainActivity::class.java).get()
        val crash = Intent(context, DefaultErrorActivity::class.java).putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
        val errorScreen = Robolectric.buildActivity(DefaultErrorActivity::class.java, crash).setup().get()
        assertFalse(errorScreen.isFinishing)
        val button = errorScreen.findViewById<Button>(cat.ereza.customactivityoncrash.R.id.customactivityoncrash_error_activity_restart_button)
        // The button's listener is replaced with RatingClickListener built from the error screen
        // and the config, and the assertions below check what that listener does.
        button.setOnClickListener(RatingClickListener(errorScreen, config))

        val trap = ExitTrap()
        // The previous manager is kept and restored in finally, even when the click throws.
        val previous = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(trap)
        try {
            button.performClick()
        } catch (_: SecurityException) {
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(previous)
        }

        // After the click, exit was asked with status 10, the process was killed, the screen is
        // finishing, and MainActivity is started as a launcher main intent with task flags.
        assertEquals(10, trap.status)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(errorScreen.isFinishing)
        val restart = shadowOf(errorScreen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.ACTION_MAIN, restart.action)
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(restart.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
    }

    @Test
    fun thePermissionPromptOpensTheAppsSettingsPage() {
        // The activity is built here because the prompt is shown over home rather than reached by
        // navigation.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { navHost.navController.currentDestination?.id == R.id.homeFragment }
        val prompt = PermissionPromptFragment()
        // The prompt goes into home's child fragment manager under the tag permission.
        prompt.show(screen!!.childFragmentManager, "permission")
        shadowOf(Looper.getMainLooper()).idle()

        // The open-settings button starts the app-details settings page for this package and
        // removes the prompt.
        prompt.binding.btnOpenSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${context.packageName}", settings.dataString)
        assertFalse(prompt.isAdded)
    }
}
