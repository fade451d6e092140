package home

import androidx.lifecycle.ViewModel
import com.veltelix.pirates.guess.filter.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The home screen's chosen tab: the id of its destination in nav_home (also its tab bar item). */
class NavStateViewModel : ViewModel() {
    val state = MutableStateFlow(R.id.homeFragment)
}
