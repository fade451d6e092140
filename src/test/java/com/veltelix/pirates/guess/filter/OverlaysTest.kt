/*
 * Exercises the camera overlays, the BaseCardView subclasses, of shipped filters in Robolectric.
 * overlay() builds MainActivity once per test, navigates to the camera preview with a filterId and
 * returns the cameraOwner once it has the expected type. Each test then starts the overlay and
 * drives the main looper by hand with advance(). At fixed moments it samples texts, Glide models,
 * visibility and counters, and checks them against the data the load*Filter functions return.
 * @Before points the sound base URL at a local SoundFileServer, sets the preferences and grants
 * camera and microphone; @After undoes the server and property.
 */
package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.camera.filter.loadAnimalFilter
import app.camera.filter.loadAnimeFilter
import app.camera.filter.loadCharacterFilter
import app.camera.filter.loadCountryFilter
import app.camera.filter.loadGuessFilter
import app.camera.filter.loadHalfFilter
import app.camera.filter.loadPairFilter
import app.camera.filter.loadPasscodePhraseFilter
import app.camera.filter.loadPasscodeWordFilter
import app.camera.filter.loadQuestionFilter
import app.camera.filter.loadThisOrThatFilter
import app.filter.view.CardRowView
import app.filter.view.CharacterPairView
import app.filter.view.FlipCardView
import app.filter.view.RandomCharacterFilterView
import app.filter.view.RandomGuessFilterView
import app.filter.view.RandomHalfFilterView
import app.filter.view.ResultGridView
import app.filter.view.SingleImageView
import app.filter.view.ThisOrThatView
import app.quiz.CountdownView
import app.quiz.CountryQuizView
import app.quiz.PhraseQuizView
import app.quiz.QuizAnimalView
import app.quiz.QuizImageView
import com.veltelix.pirates.guess.filter.domain.model.filter.type.ThisOrThatFilter.Side
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import passcode.PasscodeView
import server.SoundFileServer
import thisorthat.ThisOrThatState
import widget.BaseCardView

/**
 * The overlays drawn over the camera: each is the one the camera screen puts over the
 * camera (ApplyFilterLambda) for a filter of the shipped catalogue; the test starts it as the
 * recording does.
 */
@RunWith(RobolectricTestRunner::class)
class OverlaysTest {
    private lateinit var activity: MainActivity
    private val sounds = SoundFileServer()

    @Before
    fun laterOpenWithPermissions() {
        // Set before any activity is built.
        System.setProperty("sound.base.url", sounds.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        // commit() stores both flags synchronously, before the first overlay() call builds the
        // activity.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
        // Granted up front, so opening the camera does not stop at a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stopDependencies() {
        stopKoin()
        sounds.close()
        // Cleared so the property does not carry over to later tests in the same JVM.
        System.clearProperty("sound.base.url")
    }

    private fun screen() =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Up to 300 steps of 100 ms of looper time, 30 s in all, with 10 ms real sleeps between them.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            advance(100)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The overlay that the camera, opened from home for filterId, puts over the camera. */
    private inline fun <reified V : BaseCardView> overlay(filterId: String): V = V::class.java.cast(overlay(filterId, V::class.java))

    private fun overlay(filterId: String, type: Class<out BaseCardView>): BaseCardView {
        // The activity is built on the first call only; later calls in the same test reuse it and
        // navigate again.
        if (!::activity.isInitialized) {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor { (screen() as? HomeFragment)?.view != null }
        }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        nav.navigate(R.id.cameraPreviewFragment, Bundle().apply { putString("filterId", filterId) })
        // Waits until the camera screen's cameraOwner is of the requested type, which the cast in
        // the reified overload relies on.
        waitFor { type.isInstance((screen() as? CameraPreviewFragment)?.cameraOwner) }
        return (screen() as CameraPreviewFragment).cameraOwner!!
    }

    /** Runs the main looper over ms of time, a tenth of a second at a time as the cards' frames go. */
    private fun advance(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        // advance(250) runs two 100 ms steps and then 50 ms; advance(0) runs no step, and
        // idleFor(0) then runs only the tasks already due.
        repeat((ms / 100).toInt()) { looper.idleFor(Duration.ofMillis(100)) }
        looper.idleFor(Duration.ofMillis(ms % 100))
    }

    /**
     * Text of a child TextView, found by id.
     */
    private fun View.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    /** The source of the image that Glide was last asked to show in the view. */
    private fun ImageView.shown(): String =
        getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString().orEmpty()
            .substringAfter("[model=").substringBefore(", ")

    /** One quiz overlay: the item picked after the spin and the answer shown at the reveal. */
    private class Quiz(val view: BaseCardView, val picked: () -> String, val shown: () -> String, val answers: Map<String, String>)

    /**
     * Each load returns the data the matching overlay draws; each overlay() call opens the camera
     * again, so the four views come from four navigations.
     */
    private fun quizzes(): List<Quiz> {
        val country = loadCountryFilter("country_quiz")!!
        val phrase = loadPasscodePhraseFilter("passcode_phrase")!!
        val animal = loadAnimalFilter("animal_quiz")!!
        val anime = loadAnimeFilter("anime_quiz")!!
        val countryView = overlay<CountryQuizView>("country_quiz")
        val phraseView = overlay<PhraseQuizView>("passcode_phrase")
        val animalView = overlay<QuizAnimalView>("animal_quiz")
        val animeView = overlay<QuizImageView>("anime_quiz")
        // Each Quiz maps a puzzle to its answer; the phrase overlay shows both the pick and the
        // answer in text_status.
        return listOf(
            Quiz(countryView, { countryView.textOf(R.id.country_flag_text) }, { countryView.textOf(R.id.text_status) },
                country.data.associate { it.puzzle to it.result }),
            Quiz(phraseView, { phraseView.textOf(R.id.text_status) }, { phraseView.textOf(R.id.text_status) },
                phrase.data.associate { it.puzzle to it.phrase }),
            Quiz(animalView, { animalView.binding.ivAnimal.shown() }, { animalView.binding.tvResult.text.toString() },
                animal.data.associate { it.puzzle to it.resultName }),
            Quiz(animeView, { animeView.mBinding.tvImage.text.toString() }, { animeView.mBinding.ivQuizText.shown() },
                anime.data.associate { it.puzzle to it.result }),
        )
    }

    @Test
    fun aQuizRoundSpinsThroughTheItemsCountsDownAndRevealsTheAnswer() {
        for (quiz in quizzes()) {
            var firstRevealed = 0
            // The countdown lives in a different view for each overlay type.
            val countdown = quiz.view.findViewById<TextView>(
                when (quiz.view) {
                    is CountryQuizView -> R.id.country_count_down_text
                    is PhraseQuizView -> R.id.content_view
                    else -> R.id.tvTime
                }
            )
            // Each type counts the calls of its own quizChangeListener.
            when (val view = quiz.view) {
                is CountryQuizView -> view.quizChangeListener = { firstRevealed++ }
                is PhraseQuizView -> view.quizChangeListener = { firstRevealed++ }
                is QuizAnimalView -> view.quizChangeListener = { firstRevealed++ }
                is QuizImageView -> view.quizChangeListener = { firstRevealed++ }
            }
            quiz.view.start()
            // Runs the work that start() posted.
            advance(0)
            // Thirty samples 100 ms apart cover 3 s of spinning; the set seen must equal all
            // puzzles, so every item shows and nothing else does.
            val spun = (1..30).map { quiz.picked().also { advance(100) } }
            assertEquals(quiz.answers.keys, spun.toSet())
            // The item showing once the spin is over is the one whose answer is revealed.
            val picked = quiz.picked()
            advance(500)
            // After 500 ms more, the countdown is sampled once a second and reads 5, 4, 3, 2, 1.
            val counted = (1..5).map { countdown.text.toString().also { advance(1000) } }
            assertEquals(listOf("5", "4", "3", "2", "1"), counted)
            assertEquals(quiz.answers.getValue(picked), quiz.shown())
            // The listener fired exactly once over the whole round.
            assertEquals(1, firstRevealed)
        }
    }

    @Test
    fun aTapMovesOnOnlyAfterTheRevealAndNoItemRepeatsUntilAllWereShown() {
        val filter = loadCountryFilter("country_quiz")!!
        val view = overlay<CountryQuizView>("country_quiz")
        var taps = 0
        view.tapListener = { taps++ }
        view.start()
        val picks = mutableListOf<String>()
        // Maps each answer back to its puzzle; getValue throws when text_status shows anything
        // that is not an answer.
        val puzzleOf = filter.data.associate { it.result to it.puzzle }
        // One round per item: if n rounds give n different puzzles, no item repeated.
        repeat(filter.data.size) {
            advance(1000)
            // A tap 1 s into the round, before the reveal, is not counted.
            view.tapReactor.performClick()
            assertEquals(it, taps)
            // 8 s later the answer is shown, and a tap then counts and moves on.
            advance(8000)
            picks += puzzleOf.getValue(view.textOf(R.id.text_status))
            view.tapReactor.performClick()
            assertEquals(it + 1, taps)
        }
        assertEquals(filter.data.map { it.puzzle }.toSet(), picks.toSet())
    }

    private fun typeCode(view: PasscodeView, code: String) {
        // Each key is found among the keyboard's laid-out children by its keyLabel text.
        val keyboard = view.findViewById<RecyclerView>(R.id.keyboard)
        for (digit in code) {
            (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
                .first { it.textOf(R.id.keyLabel) == digit.toString() }.performClick()
            // Lets the click's posted work run before the next digit.
            advance(0)
        }
    }

    @Test
    fun thePasscodeShowsTheCorrectIconForTheShownCodeAndTheIncorrectOneOtherwise() {
        for (right in listOf(true, false)) {
            val view = overlay<PasscodeView>("passcode_keypad")
            view.start()
            // After 6 s the code to type is shown in passcode.
            advance(6000)
            val code = view.textOf(R.id.passcode)
            // The wrong code shifts every digit by one modulo 10, so "1298" becomes "2309" and no
            // digit matches.
            val typed = if (right) code else code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
            typeCode(view, typed)
            val icon = view.findViewById<ImageView>(R.id.resultIcon)
            // The icon stays hidden right after the last digit and shows 500 ms later.
            assertFalse(icon.isVisible)
            advance(500)
            assertTrue(icon.isVisible)
            val expected = if (right) R.drawable.ic_correct else R.drawable.ic_incorrect
            // createdFromResId tells which drawable resource the icon was set from.
            assertEquals(expected, shadowOf(icon.drawable).createdFromResId)
        }
    }

    @Test
    fun thePasscodeWordCountsThreeTwoOneSpinsTheImagePairsFillsTheBarThenShowsTheWord() {
        val filter = loadPasscodeWordFilter("passcode_word")!!
        val view = overlay<CountdownView>("passcode_word")
        // The question shows before start.
        assertEquals(filter.question, view.binding.firstText.text.toString())
        view.start()
        advance(1000)
        // After 1 s, sampling once a second reads the intro countdown 3, 2, 1; the answer group
        // stays hidden meanwhile.
        val intro = (1..3).map { view.binding.countdownL.text.toString().also { advance(1000) } }
        assertEquals(listOf("3", "2", "1"), intro)
        assertFalse(view.binding.answerGroup.isVisible)
        // Thirty left images 100 ms apart cover every first part in the data.
        val lefts = (1..30).map { view.binding.leftImage.shown().also { advance(100) } }
        assertEquals(filter.data.map { it.firstPart }.toSet(), lefts.toSet())
        advance(600)
        assertTrue(view.binding.progressBar.isVisible)
        // 600 ms later the bar is partly filled, between 1 and 5000, and the word is still hidden.
        assertTrue(view.binding.progressBar.progress in 1..5000)
        assertFalse(view.binding.wordText.isVisible)
        // After 5.5 s more the bar is gone, and the word shown names the pair now in the two
        // images.
        advance(5500)
        assertFalse(view.binding.progressBar.isVisible)
        val shown = filter.data.first { it.word == view.binding.wordText.text.toString() }
        assertEquals(shown.firstPart, view.binding.leftImage.shown())
        assertEquals(shown.secondPart, view.binding.rightImage.shown())
    }

    @Test
    fun eachRandomPickViewShowsAPickFromItsContent() {
        // Each load gives the content the matching view picks from.
        val question = loadQuestionFilter("animal_question")!!
        val single = overlay<SingleImageView>("animal_question")
        val guess = loadGuessFilter("predict_guess")!!
        val guessView = overlay<RandomGuessFilterView>("predict_guess")
        val character = loadCharacterFilter("anime_character")!!
        val characterView = overlay<RandomCharacterFilterView>("anime_character")
        val half = loadHalfFilter("country_half")!!
        val halfView = overlay<RandomHalfFilterView>("country_half")
        val pair = loadPairFilter("predict_pair")!!
        val pairView = overlay<CharacterPairView>("predict_pair")
        val views = listOf(single, guessView, characterView, halfView, pairView)
        // The five views are started together, and by 6.2 s each shows one pick.
        views.forEach { it.start() }
        advance(6200)
        assertTrue(single.binding.image.shown() in question.answers)
        assertTrue(guessView.binding.icon.shown() in guess.answers)
        // The stroke's room is added to the title's padding once, not again on each relayout.
        val title = guessView.binding.title
        // Measures with at most 1080 px of width and an unspecified height, then reads the title's
        // start padding.
        fun relayout() = title.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), 0).let { title.paddingStart }
        assertEquals(relayout(), relayout())
        assertTrue(characterView.binding.description.text.toString() in character.characters.map { it.description })
        assertTrue(halfView.findViewById<ImageView>(R.id.answerImage).shown() in half.answers)
        assertTrue(pairView.findViewById<ImageView>(R.id.secondImage).shown() in pair.characters)

        // These three are started together and checked after 16 s.
        val month = overlay<ResultGridView>("predict_month").apply { start() }
        val year = overlay<FlipCardView>("predict_year").apply { start() }
        val progress = overlay<CardRowView>("predict_progress").apply { start() }
        advance(16_000)
        // slotText1 to slotText12 are looked up by name; each month slot must show one of year's
        // emojis.
        val slots = (1..12).map { month.resources.getIdentifier("slotText$it", "id", activity.packageName) }
        assertTrue(slots.all { month.textOf(it) in year.emojis })
        assertTrue(year.textViews.all { it.text.toString() in year.emojis && it.isVisible })
        listOf(R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5).forEach {
            // Drawable levels run from 0 to 10000; each card's level must be between 3000 and
            // 10000.
            assertTrue(progress.findViewById<View>(it).background.level in 3000..10000)
        }
    }

    @Test
    fun thisOrThatTiltPicksASideScoresByTheAnswerAndMovesToTheNextPair() {
        val filter = loadThisOrThatFilter("predict_this_or_that")!!
        val view = overlay<ThisOrThatView>("predict_this_or_that")
        // A tilt before start leaves the state DEFAULT.
        view.setTilt(30f)
        advance(0)
        assertEquals(ThisOrThatState.DEFAULT, view.state)
        view.start()
        // Right, wrong, and a pair with no right side; a roll within the threshold picks nothing.
        val sides = listOf(Side.LEFT, Side.LEFT, Side.RIGHT)
        var expected = 0
        // zip walks the quizzes only as far as the three listed sides.
        for ((quiz, side) in filter.quizzes.zip(sides)) {
            assertEquals(quiz.title, view.binding.titleText.text.toString())
            // A roll of 10 is within the threshold and selects nothing.
            view.setTilt(10f)
            advance(0)
            assertEquals(ThisOrThatState.DEFAULT, view.state)
            // A roll of 30 picks the left side and -30 the right.
            view.setTilt(if (side == Side.LEFT) 30f else -30f)
            advance(0)
            assertEquals(ThisOrThatState.SELECTING, view.state)
            // correctCount rises only when the tilted side is the quiz's answer.
            if (quiz.answer == side) expected++
            assertEquals(expected, view.correctCount)
            advance(600)
            val option = if (side == Side.LEFT) view.binding.leftOption else view.binding.rightOption
            // 600 ms after a pick the chosen option is scaled to 1.4 and coloured right or wrong.
            assertEquals(1.4f, option.scaleX, 0.01f)
            val mark = if (quiz.answer == side) R.color.choice_right else R.color.choice_wrong
            assertEquals(activity.getColor(mark), option.currentTextColor)
            // A second later the next pair is shown.
            advance(1000)
        }
        // After the last pair the view freezes and shows the score, such as 1 / 3 for one right
        // pick out of three quizzes.
        assertTrue(view.isFrozen)
        assertEquals("$expected / ${filter.quizzes.size}", view.binding.titleText.text.toString())
    }
}
