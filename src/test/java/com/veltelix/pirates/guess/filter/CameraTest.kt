/*
 * Opens the camera screen for filters of the shipped catalogue and checks the filter strip, the
 * overlay view in the container, countdown and recording, saving into the result screen, the
 * camera error state, face-tilt tracking, back navigation and an unknown filter type. Each test
 * starts MainActivity, waits for home, navigates straight to cameraPreviewFragment with a
 * filterId, and waits until the strip has items. Before each test, preferences mark a returning
 * user with consent, both permissions are granted and sound.base.url points at a local
 * SoundFileServer. After each test, Koin is stopped, the server is closed, the property is cleared
 * and StandInCameraView.available is reset, since that global flag outlives the test that turns it
 * off.
 */
package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Bundle
import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.filter.list.FilterSource
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.PointF3D
import com.google.mlkit.vision.facemesh.FaceMesh
import com.google.mlkit.vision.facemesh.FaceMeshPoint
import com.otaliastudios.cameraview.engine.offset.Angles
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameManager
import com.otaliastudios.cameraview.size.Size
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import device.camera.StandInCameraView
import server.SoundFileServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlin.math.abs
import vision.face.FaceTiltDetector

/** The camera screen, opened from MainActivity for a filter of the shipped catalogue. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * JUnit makes a new instance per test, so each test gets its own server, which
     * stopDependencies closes.
     */
    private val sounds = SoundFileServer()

    @Before
    fun laterOpenWithPermissions() {
        // Set before the activity is built, so sound requests during the test go to this server's
        // base URL.
        System.setProperty("sound.base.url", sounds.baseUrl)
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stopDependencies() {
        stopKoin()
        sounds.close()
        System.clearProperty("sound.base.url")
        // Restores the flag that cameraErrorEndsInErrorWithItsMessage clears; otherwise later
        // tests would also get a camera that fails.
        StandInCameraView.available = true
    }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * 300 rounds of 100 ms give up to 30 s of looper time, enough for a 5 s countdown followed by
     * a 15 s recording.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The camera for filterId, opened from home as the guideline opens it. */
    private fun camera(filterId: String = "animal_quiz"): CameraPreviewFragment {
        // Goes to the camera directly from home, skipping the detail and guideline screens, so
        // back returns to home.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { (screen as? HomeFragment)?.view != null }
        nav.navigate(R.id.cameraPreviewFragment, Bundle().apply { putString("filterId", filterId) })
        // Waits for the strip's list to be filled, which means the catalogue has loaded and the
        // selection is known.
        waitFor { (screen as? CameraPreviewFragment)?.filterAdapter?.value?.currentList?.isNotEmpty() == true }
        return screen as CameraPreviewFragment
    }

    @Test
    fun stripShowsTheCatalogueWithTheOpenedFilterAndATapPutsAnotherOverTheCamera() {
        val camera = camera()
        val strip = camera.filterAdapter.value.currentList
        // The strip lists the whole catalogue in FilterSource order, and only the opened filter is
        // selected.
        assertEquals(FilterSource().getFilterLists().map { it.id }, strip.map { it.id })
        assertEquals(listOf("animal_quiz"), strip.filter { it.selected }.map { it.id })
        // The container holds exactly one overlay view, whose class depends on the selected
        // filter.
        waitFor { camera.binding.container.childCount == 1 }
        assertEquals("QuizAnimalView", camera.binding.container.getChildAt(0).javaClass.simpleName)

        val list = camera.binding.filterList
        // The holder at position 1 exists only after scrolling. Tapping it moves the selection and
        // swaps the overlay without starting a recording.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { camera.filterAdapter.value.currentList.single { it.selected }.id == "animal_question" }
        waitFor { camera.binding.container.getChildAt(0)?.javaClass?.simpleName == "SingleImageView" }
        assertEquals(RecordState.IDLE, camera.cameraViewModel.recordStateFlow.value)
        assertTrue(camera.binding.cameraView.isOpened)
    }

    @Test
    fun openedOnAFilterInTheMiddleTheStripScrollsToCentreIt() {
        val filters = FilterSource().getFilterLists()
        val middle = filters.size / 2
        val strip = camera(filters[middle].id).binding.filterList
        // The strip starts at the first filter; DispatchTask mode 1 jumps to the selected one and
        // ScrollToPositionTask slides it to the strip's centre.
        waitFor {
            // Centred means the item's centre lies within half its width of the strip's centre.
            // For example, with a strip 1080 wide and an item 200 wide, an item centre anywhere
            // from 440 to 640 passes.
            val item = strip.layoutManager?.findViewByPosition(middle)
            item != null && abs((item.left + item.right) / 2 - strip.width / 2) <= item.width / 2
        }
    }

    @Test
    fun countdownThenRecordingTillTheChosenLength() {
        val camera = camera()
        // The countdown list opens hidden behind this button; position 1 is the five-second choice
        // and position 0 of the length list is 15 s.
        camera.binding.countdownButton.performClick()
        val countdowns = camera.binding.timerList
        waitFor { countdowns.isVisible && countdowns.findViewHolderForAdapterPosition(1) != null }
        countdowns.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { !countdowns.isVisible }
        assertEquals(CountdownTime.FIVE, camera.cameraViewModel.countdownState.value)
        val lengths = camera.binding.recordList
        waitFor { lengths.findViewHolderForAdapterPosition(0) != null }
        lengths.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { camera.cameraViewModel.recordTimeState.value == RecordTime._15S }

        // Tapping the selected filter records.
        camera.binding.filterList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The countdown shows 5 down to 1 in the TIMER state, then recording starts and the text
        // is hidden.
        waitFor { camera.binding.countdownText.text.toString() == "5" }
        assertEquals(RecordState.TIMER, camera.cameraViewModel.recordStateFlow.value)
        waitFor { camera.binding.countdownText.text.toString() == "1" }
        waitFor { camera.cameraViewModel.recordStateFlow.value == RecordState.RECORDING }
        assertFalse(camera.binding.countdownText.isVisible)
        // Recording hides the controls that would change it, the side ones included.
        assertFalse(camera.binding.switchCameraButton.isShown || camera.binding.countdownButton.isShown)
        // Recording stops by itself at the chosen length. timerSeconds stays at 15, and 3 more
        // seconds of looper time leave it there, so the timer stopped with the recording.
        waitFor { camera.cameraViewModel.recordStateFlow.value != RecordState.RECORDING }
        assertEquals(15, camera.cameraViewModel.timerSeconds.value)
        assertEquals("00:15", camera.binding.durationText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(15, camera.cameraViewModel.timerSeconds.value)
    }

    @Test
    fun stoppedRecordingIsSavedAndOpensTheResultWithFilterPathAndLength() {
        val camera = camera()
        // With no countdown chosen, tapping the selected filter starts recording at once.
        camera.binding.filterList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { camera.cameraViewModel.recordStateFlow.value == RecordState.RECORDING }
        // Two seconds of looper time while recording give the length of 2 checked in the result
        // arguments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The quiz filter shows the stop button, which saves.
        assertTrue(camera.binding.pauseButton.isVisible)
        camera.binding.pauseButton.performClick()
        // The state is SAVING right after the click, before any looper turn, and FINISHED once the
        // navigation has happened.
        assertEquals(RecordState.SAVING, camera.cameraViewModel.recordStateFlow.value)
        waitFor { nav.currentDestination?.id == R.id.cropVideoFragment }
        assertEquals(RecordState.FINISHED, camera.cameraViewModel.recordStateFlow.value)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("animal_quiz", args.getString("filterId"))
        assertEquals(2, args.getInt("length"))
        val clip = File(args.getString("resultPath")!!)
        assertTrue(clip.isFile && clip.length() > 0)
        // canonicalPath on both sides makes the check ignore symlinks in the temp folder's path.
        assertEquals(File(context.filesDir, "temp").canonicalPath, clip.parentFile!!.canonicalPath)
        // The cropVideoFragment destination is shown by ResultPreviewFragment.
        assertTrue(screen is ResultPreviewFragment)
    }

    @Test
    fun cameraErrorEndsInErrorWithItsMessage() {
        // Cleared before camera(), so the camera fails as it opens; stopDependencies sets it back.
        StandInCameraView.available = false
        val camera = camera()
        waitFor { camera.cameraViewModel.recordStateFlow.value == RecordState.ERROR }
        assertTrue(camera.binding.errorView.isVisible)
        assertEquals(context.getString(R.string.camera_error), camera.binding.errorView.text.toString())
        assertFalse(camera.binding.cameraContainer.isVisible)
    }

    /** A YUV frame of 480 x 640 for the face mesh detector, as the camera hands frames on. */
    private fun frame(): Frame {
        // A 480 x 640 YUV_420_888 image whose Y plane has row stride 480 and whose two chroma
        // planes are 240 x 320 with row stride 240; every buffer is freshly allocated, so all
        // bytes are zero.
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 480
            override fun getHeight() = 640
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun close() = Unit
            override fun getPlanes() = Array<Plane>(3) { plane ->
                object : Plane() {
                    override fun getRowStride() = if (plane == 0) 480 else 240
                    override fun getPixelStride() = 1
                    override fun getBuffer(): ByteBuffer = ByteBuffer.allocate(if (plane == 0) 480 * 640 else 240 * 320)
                }
            }
        }
        // A pool of one frame; cloning returns the same image and release does nothing, so nothing
        // is copied or freed.
        val frames = object : FrameManager<Image>(1, Image::class.java) {
            override fun onFrameDataReleased(data: Image, recycled: Boolean) = Unit

            override fun onCloneFrameData(data: Image): Image = data
        }
        // setUp must come before getFrame, which wraps the image as a frame with time 0.
        frames.setUp(ImageFormat.YUV_420_888, Size(480, 640), Angles())
        return frames.getFrame(image, 0)!!
    }

    /**
     * get blocks the test until the block finishes on the other thread and rethrows its failure
     * wrapped in ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * A mesh point at depth 0, so only x and y matter to the roll.
     */
    private fun point(index: Int, x: Float, y: Float) = FaceMeshPoint(index, PointF3D.from(x, y, 0f))

    @Test
    fun faceTiltGivesTheRollAngleAndTheFaceBoxOnTheOverlay() {
        val camera = camera("country_half")
        waitFor { camera.binding.container.getChildAt(0)?.javaClass?.simpleName == "RandomHalfFilterView" }
        // ML Kit starts from its content provider, which Robolectric does not create.
        MlKitContext.initializeIfNeeded(context)
        // The same detector instance the fragment's frame processor uses, so faces set here reach
        // that processor as well.
        val detector: FaceTiltDetector = camera.faceMeshHolder.value
        // Eyes at (100, 200) and (200, 300): a 45 degree roll; the box 100..300 x 150..350.
        detector.faceDetector!!.faces = listOf(FaceMesh(Rect(100, 150, 300, 350), listOf(point(130, 100f, 200f), point(263, 200f, 300f))))
        val overlay = camera.binding.cameraContainer
        // The camera hands frames to its processors on a thread of their own, never the main one.
        val (box, angle) = offMain { detector.detectFaceRect(frame(), overlay, false)!! }
        assertEquals(45f, angle, 0.01f)
        // The box is padded by 20 frame pixels on each side and then scaled from 480 x 640 to the
        // overlay. For example, an overlay 1080 wide gives scaleX 2.25 and a left edge of 80 *
        // 2.25 = 180.
        val scaleX = overlay.width / 480f
        val scaleY = overlay.height / 640f
        assertEquals((100 - 20) * scaleX, box.left, 0.01f)
        assertEquals((150 - 20) * scaleY, box.top, 0.01f)
        assertEquals((300 + 20) * scaleX, box.right, 0.01f)

        // The camera's frame processor moves the face filter onto the box (the front camera mirrors it).
        offMain { camera.frameProcessorListener.process(frame()) }
        val card = camera.binding.container.getChildAt(0)
        waitFor { card.x != 0f }
        // Mirroring puts the left edge at 480 - 300 - 20 = 160 frame pixels before scaling.
        assertEquals((480 - 300 - 20) * scaleX, card.x, 0.01f)
        // It turns with the face's roll (mirrored, -45 degrees) at the box's size; a frame with
        // no face leaves it where it was; a level face stands it up again.
        waitFor { abs(card.rotation + 45f) < 0.01f }
        // The card keeps scale 1; it matches the box by its width, as checked at the end of this
        // test.
        assertEquals(1f, card.scaleX, 0f)
        // With no faces, the card keeps its last rotation rather than being reset.
        detector.faceDetector!!.faces = emptyList()
        offMain { camera.frameProcessorListener.process(frame()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(-45f, card.rotation, 0.01f)
        // Both eyes at y 200 give a roll of 0, so the card stands upright again.
        detector.faceDetector!!.faces = listOf(FaceMesh(Rect(100, 150, 300, 350), listOf(point(130, 100f, 200f), point(263, 200f, 200f))))
        offMain { camera.frameProcessorListener.process(frame()) }
        waitFor { card.rotation == 0f }
        assertEquals(1f, card.scaleX, 0f)
        // The card's width is the box width in overlay pixels, truncated to an int.
        assertEquals((box.right - box.left).toInt(), card.width)
    }

    @Test
    fun backLeavesTheCameraAfterTheBackPlacement() {
        camera()
        // Back from the camera returns to home, the screen camera() navigated from.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen is HomeFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    /**
     * Searches the window's view tree for a shown TextView whose text equals the given string
     * exactly.
     */
    private fun shown(text: String): Boolean {
        fun android.view.View.find(): Boolean = (this is android.widget.TextView && this.text.toString() == text && isShown) ||
            (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).find() })
        return activity.window.decorView.find()
    }

    @Test
    fun aFilterOfATypeThisAppDoesNotKnowDrawsNothingAndSaysTheNetworkIsUnavailable() {
        // A stored catalogue copy (newer than the app) names a type the app does not know.
        File(context.filesDir, "filter_animal.json").writeText(
            """[{"filter_id": "animal_new", "thumbnail": "", "name": "New", "sound": "bell.wav", "type": "UNKNOWN"}]"""
        )
        // The file is written before the activity starts, so the catalogue for this category is
        // read from it and the unknown filter can be opened.
        val camera = camera("animal_new")
        waitFor { shown(context.getString(R.string.network_unavailable)) }
        // No overlay is added, and errorFlow stays null, so the message shown is the network
        // notice rather than the camera error.
        assertEquals(0, camera.binding.container.childCount)
        assertEquals(null, camera.cameraViewModel.errorFlow.value)
    }
}
