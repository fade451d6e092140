/*
 * Extension functions on the fragment that supply values for its lazily initialised properties.
 */
package guideline

import android.os.Bundle
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import org.koin.android.ext.android.get
import permission.PermissionHelper

// Value producers behind the fragment's lazily initialised properties.

internal fun GuidelineFragment.providePermissionHelper(): PermissionHelper = get()

/**
 * Throws instead of returning an empty Bundle, so missing arguments fail when first read.
 */
internal fun GuidelineFragment.provideArguments(): Bundle =
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")

internal fun GuidelineFragment.provideOwner(): GuidelineFragment = this

/**
 * Reads the id through args, so args must already resolve.
 */
internal fun GuidelineFragment.provideFilterId(): String = args.filterId
