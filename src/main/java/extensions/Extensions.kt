package extensions

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.veltelix.pirates.guess.filter.R

fun View.gone() {
    visibility = View.GONE
}

/** The NavController of the activity's main nav host (R.id.nav_host). */
fun Activity.navHostController(): NavController =
    ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

/** Navigates with the options that the graph gives the action or destination (animations, pop). */
fun Fragment.navigateWithDefaults(@IdRes destinationId: Int, args: Bundle? = null) {
    findNavController().navigate(destinationId, args)
}
