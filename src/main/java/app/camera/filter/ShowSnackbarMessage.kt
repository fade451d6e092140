/*
 * Shows the network-unavailable string in a snackbar on the fragment's root view, passing 0 as the
 * second argument.
 */
package app.camera.filter

import app.fragment.showSnackbar
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment

fun CameraPreviewFragment.showSnackbarMessage() {
    showSnackbar(
        getString(R.string.network_unavailable),
        0,
        binding.root,
    )
}
