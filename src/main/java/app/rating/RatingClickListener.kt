/*
 * Handles clicks for a crash screen's restart button or for a row of rating views inside a
 * ViewGroup. The ViewGroup constructor collects every child tagged rate, numbers it by its
 * position, styles it, registers this listener on it and starts a staggered entry animation. On a
 * click, the view's id serves as its index into carrier to update the selection and to report the
 * index plus one to the rating bar, if one has been assigned. The restart role launches the
 * configured activity in a fresh task and ends the current process.
 */
package app.rating

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.anim.RateItemAnimator
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.bg.common.rate.ApplicationRatingBar
import com.bg.common.rate.EmojiRatingBar
import com.veltelix.pirates.guess.filter.R
import java.io.Serializable
import kotlin.system.exitProcess

/**
 * One listener with three roles chosen by type. carrier holds a CaocConfig for type 0, or the
 * collected rating views otherwise.
 */
class RatingClickListener : View.OnClickListener {
    @JvmField
    val type: Int // 0: restart button, 1: EmojiRatingBar, otherwise: ApplicationRatingBar
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so it can hold the error
     * activity for type 0 or a rating bar otherwise; the ViewGroup constructor leaves it null.
     */
    @JvmField
    var ratingBar: KeyEvent.Callback? = null
    @JvmField
    val carrier: Serializable

    constructor(activity: DefaultErrorActivity, data: CaocConfig) {
        type = 0
        this.ratingBar = activity
        carrier = data
    }

    constructor(viewGroup: ViewGroup, type: Int) {
        this.type = type
        carrier = ArrayList<View>()
        val childCount = viewGroup.childCount
        var delay = 0
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if ("rate" == child.tag) {
                when (type) {
                    2 -> {
                        if (child is ImageView) {
                            child.setImageResource(R.drawable.shape_start_solid_grey_d)
                        }
                        // The id is replaced by the view's index in carrier, and onClick reads it
                        // back as the selected position.
                        child.id = (carrier as ArrayList<*>).size
                        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        child.isSelected = false
                        child.setOnClickListener(this)
                        ((carrier as ArrayList<View>).add(child))
                        child.postDelayed(
                            RateItemAnimator(child, 1), delay.toLong()
                        )
                        // Each tagged child starts its animation 100 ms after the previous one, so
                        // the third starts at 200 ms.
                        delay += 100
                    }

                    else -> {
                        if (child is ImageView) {
                            child.setBackgroundResource(R.drawable.shape_start_solid_transparent_e)
                        }
                        child.id = (carrier as ArrayList<*>).size
                        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        child.isSelected = false
                        child.setOnClickListener(this)
                        ((carrier as ArrayList<View>).add(child))
                        child.postDelayed(
                            RateItemAnimator(child, 0), delay.toLong()
                        )
                        delay += 100
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (type) {
            1 -> {
                val selected = view.id
                @Suppress("UNCHECKED_CAST")
                for (i in 0 until (carrier as ArrayList<View>).size) {
                    carrier[i].clearAnimation()
                    // Emoji mode selects only the tapped view: tapping id 2 selects the third view
                    // alone and reports score 3.
                    carrier[i].isSelected = i == selected
                }
                (ratingBar as EmojiRatingBar?)?.let {
                    val score = selected + 1
                    it.score = score
                    it.onRatingChange?.invoke(score)
                }
            }

            0 -> mButtonClick((carrier as CaocConfig), (ratingBar as DefaultErrorActivity))

            else -> {
                val selected = view.id
                @Suppress("UNCHECKED_CAST")
                for (i in 0 until (carrier as ArrayList<View>).size) {
                    carrier[i].clearAnimation()
                    // Star mode selects the tapped view and every view before it: tapping id 2
                    // selects views 0 to 2 and reports score 3.
                    carrier[i].isSelected = i <= selected
                }
                (ratingBar as ApplicationRatingBar?)?.let {
                    val score = selected + 1
                    it.score = score
                    it.onRatingChange?.invoke(score)
                }
            }
        }
    }

    private fun mButtonClick(guessingGame: CaocConfig, thisActivity: Activity) {
        @Suppress("UNUSED_VARIABLE")
        val application = thisActivity.application

        val restartIntent = Intent(thisActivity, guessingGame.restartActivityClass)
        restartIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )

        // When the intent names a component, it gets the main action and the launcher category, as
        // a launch from the home screen would.
        if (restartIntent.component != null) {
            restartIntent.action = Intent.ACTION_MAIN
            restartIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // The restart intent carries CLEAR_TASK and NEW_TASK, so the activity starts at the root
        // of a new task before this process is killed.
        thisActivity.finish()
        thisActivity.startActivity(restartIntent)

        // End the current process so the app starts again from the new task.
        Process.killProcess(Process.myPid())
        exitProcess(10)

    }
}
