/*
 * A zero-argument provider whose flags value picks what it yields for a ResultPreviewFragment.
 * With 0 it fetches a VideoPlayerManager from Koin. With 1 it returns the fragment's arguments and
 * throws IllegalStateException when they are null. Any other value returns the fragment itself.
 */
package app.filter.preview

import app.mediacache.VideoPlayerManager
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get

class FragmentLazyProvider(val fragment: ResultPreviewFragment, val flags: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (flags) {
            0 -> {
                return fragment.get<VideoPlayerManager>()
            }
            1 -> {
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            else -> {
                return fragment
            }
        }
    }
}
