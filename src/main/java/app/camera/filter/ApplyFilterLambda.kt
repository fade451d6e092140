/*
 * Turns the selected filter into an on-screen overlay inside the camera preview fragment. The
 * single entry point clears the overlay container, then picks a view class by the filter's runtime
 * type, builds it, makes it the fragment's camera owner, adds it to the container and feeds it the
 * filter's data. Quiz-style filters also get the fragment's next-quiz and tap callbacks, show the
 * controls view and set the fragment's recording flag to true. The other filters hide the controls
 * and set that flag to false. The camera view model's flash setting is switched on before the view
 * is built and off afterwards.
 */
package app.camera.filter

import android.view.ViewGroup
import app.filter.view.CharacterPairView
import app.filter.view.CardRowView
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
import app.util2.dpToPx
import app.util2.ImageLoader
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.type.PasscodeFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizAnimalFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizAnimeFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizCountryFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizPasscodePhraseFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizPasscodeWordFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomCharacterFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomGuessFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomHalfFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomMonthFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomPairFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomProgressFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomQuestionFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomYearFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.ThisOrThatFilter
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import passcode.PasscodeView

/**
 * Holds only the fragment and reads and writes its binding, view model, camera owner and recording
 * flag directly, so each call relies on the fragment's binding being available.
 */
internal class ApplyFilterLambda(private val fragment: CameraPreviewFragment) {

    /**
     * Replaces whatever overlay is showing with one for the given filter. A null filter leaves the
     * container empty and returns before touching flash, controls, camera owner or recording flag,
     * so those keep their previous values.
     */
    public suspend fun invoke(filterData: FilterData?) {
        // Cleared first, and every branch adds exactly one view, so at most one filter view is in
        // the container after each call.
        fragment.binding.container.removeAllViews()
        if (filterData == null) return
        // Enabled here and disabled at the end of the method, so it is true only while a branch
        // below builds its view.
        fragment.cameraViewModel.setFlashEnabled(true)
        when (filterData) {
            is RandomQuestionFilter -> {
                val randomQuestionView = SingleImageView(fragment.requireContext())
                fragment.cameraOwner = randomQuestionView
                fragment.binding.container.addView(randomQuestionView)

                val binding = randomQuestionView.binding
                val layoutParams = binding.image.layoutParams
                // The filter gives its width in dp and dpToPx converts it to pixels, while
                // WRAP_CONTENT lets the height follow the loaded image.
                layoutParams.width = filterData.width.dpToPx
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigned so the view applies the changed width and height.
                binding.image.layoutParams = layoutParams
                ImageLoader.load(binding.image,filterData.question, null)
                // The same answers list feeds both the view's items and its preload call.
                randomQuestionView.items.addAll(filterData.answers)
                randomQuestionView.preloadImages(filterData.answers)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is RandomCharacterFilter -> {
                val randomCharacterFilterView = RandomCharacterFilterView(fragment.requireContext())
                fragment.cameraOwner = randomCharacterFilterView
                fragment.binding.container.addView(randomCharacterFilterView)

                ImageLoader.load(randomCharacterFilterView.binding.image, filterData.question, null)
                // Characters go into the view whole, while only their image references are
                // gathered for preloading, in the same order.
                val menuImages = mutableListOf<String>()
                filterData.characters.forEach { p ->
                    randomCharacterFilterView.characters.add(p)
                    menuImages.add(p.image)
                }

                randomCharacterFilterView.preloadImages(menuImages)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is RandomPairFilter -> {
                val characterPair = CharacterPairView(fragment.requireContext())
                fragment.cameraOwner = characterPair
                fragment.binding.container.addView(characterPair)
                // The whole filter object is handed over in one call; RandomGuessFilter below is
                // wired the same way.
                characterPair.bindFilter(filterData)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is RandomHalfFilter -> {
                val randomHalfFilterView = RandomHalfFilterView(fragment.requireContext())
                fragment.cameraOwner = randomHalfFilterView
                fragment.binding.container.addView(randomHalfFilterView)
                // Called with the filter immediately after the view joins the container.
                randomHalfFilterView.revealAnswers(filterData)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is QuizAnimeFilter -> {
                val quizAnimeView = QuizImageView(fragment.requireContext())
                fragment.cameraOwner = quizAnimeView
                fragment.binding.container.addView(quizAnimeView)
                // Registers every puzzle with the view and collects the result images to preload
                val answers = filterData.data.map {
                    quizAnimeView.keys.add(it.puzzle)
                    quizAnimeView.pending.add(it.puzzle)
                    quizAnimeView.dataMap[it.puzzle] = it.result
                    // Last expression of the lambda, so answers holds one result image per puzzle,
                    // in data order.
                    it.result
                }
                quizAnimeView.preloadImages(answers)
                // Bound references to this fragment's methods, so the view calls back into the
                // same fragment instance that owns it.
                quizAnimeView.quizChangeListener = fragment::onNextQuiz
                quizAnimeView.tapListener = fragment::onFilterTap
                ViewClickHelper.show(fragment.binding.controlsView)
                fragment.isRecording = true
            }

            is QuizAnimalFilter -> {
                val quizAnimalView = QuizAnimalView(fragment.requireContext())
                fragment.cameraOwner = quizAnimalView
                fragment.binding.container.addView(quizAnimalView)

                // The question text is set on the view's binding before any puzzle entries are
                // registered.
                quizAnimalView.binding.question.text = filterData.question

                val images = mutableListOf<String>()
                filterData.data.forEach {
                    // Each entry is stored whole under its puzzle image, which also serves as the
                    // key and the preload reference.
                    quizAnimalView.dataMap[it.puzzle] = it
                    images.add(it.puzzle)
                }

                // Keys and pending both start with the same puzzle list in data order.
                quizAnimalView.keys.addAll(images)
                quizAnimalView.pending.addAll(images)

                quizAnimalView.preloadImages(images)
                quizAnimalView.quizChangeListener = fragment::onNextQuiz
                quizAnimalView.tapListener = fragment::onFilterTap
                ViewClickHelper.show(fragment.binding.controlsView)
                fragment.isRecording = true
            }

            is RandomMonthFilter -> {
                // Built without reading any field of the filter; the view is only attached and the
                // controls hidden.
                val resultGridView = ResultGridView(fragment.requireContext())
                fragment.cameraOwner = resultGridView
                fragment.binding.container.addView(resultGridView)
                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is RandomProgressFilter -> {
                val cardRowView = CardRowView(fragment.requireContext())
                fragment.cameraOwner = cardRowView
                fragment.binding.container.addView(cardRowView)
                // Called once right after the view enters the container, with no filter data
                // passed.
                cardRowView.resetBackgrounds()

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is RandomYearFilter -> {
                // Like the month branch, no filter data reaches this view.
                val flipCardView = FlipCardView(fragment.requireContext())
                fragment.cameraOwner = flipCardView
                fragment.binding.container.addView(flipCardView)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is RandomGuessFilter -> {
                val randomGuessFilterView = RandomGuessFilterView(fragment.requireContext())
                fragment.cameraOwner = randomGuessFilterView
                fragment.binding.container.addView(randomGuessFilterView)
                randomGuessFilterView.bindFilter(filterData)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is ThisOrThatFilter -> {
                val thisOrThatView = ThisOrThatView(fragment.requireContext())
                fragment.cameraOwner = thisOrThatView
                fragment.binding.container.addView(thisOrThatView)

                thisOrThatView.setData(filterData)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is QuizCountryFilter -> {
                val countryQuizView = CountryQuizView(fragment.requireContext())
                fragment.cameraOwner = countryQuizView
                fragment.binding.container.addView(countryQuizView)

                // Receives the whole filter object, unlike the anime and animal branches, which
                // fill keys, pending and dataMap here.
                countryQuizView.setData(filterData)


                ViewClickHelper.show(fragment.binding.controlsView)
                countryQuizView.quizChangeListener = fragment::onNextQuiz
                countryQuizView.tapListener = fragment::onFilterTap
                fragment.isRecording = true
            }

            is PasscodeFilter -> {
                // No filter data reaches this view either; it is only attached.
                val passcodeView = PasscodeView(fragment.requireContext())
                fragment.cameraOwner = passcodeView
                fragment.binding.container.addView(passcodeView)

                ViewClickHelper.hide(fragment.binding.controlsView)
                fragment.isRecording = false
            }

            is QuizPasscodePhraseFilter -> {
                val phraseQuizView = PhraseQuizView(fragment.requireContext())
                fragment.cameraOwner = phraseQuizView
                fragment.binding.container.addView(phraseQuizView)

                phraseQuizView.setData(filterData)

                ViewClickHelper.show(fragment.binding.controlsView)
                phraseQuizView.quizChangeListener = fragment::onNextQuiz
                phraseQuizView.tapListener = fragment::onFilterTap
                fragment.isRecording = true
            }

            is QuizPasscodeWordFilter -> {
                val countdown = CountdownView(fragment.requireContext())
                fragment.cameraOwner = countdown
                fragment.binding.container.addView(countdown)
                val binding = countdown.binding
                // Both text fields show the same question string.
                binding.firstText.text = filterData.question
                binding.secondText.text = filterData.question

                // Registers every word with the view and collects both word parts to preload
                val references = filterData.data.flatMap {
                    countdown.keys.add(it.word)
                    countdown.pending.add(it.word)
                    countdown.dataMap[it.word] = it
                    // Two references per word, first part then second, so three words yield six
                    // preload references.
                    listOf(it.firstPart, it.secondPart)
                }

                countdown.preloadImages(references)
                countdown.quizChangeListener = fragment::onNextQuiz
                countdown.tapListener = fragment::onFilterTap
                ViewClickHelper.show(fragment.binding.controlsView)
                fragment.isRecording = true
            }

            else -> {}
        }
        // Reached for every non-null filter, including types that fall to the empty else branch,
        // unless a branch throws.
        fragment.cameraViewModel.setFlashEnabled(false)
    }
}
