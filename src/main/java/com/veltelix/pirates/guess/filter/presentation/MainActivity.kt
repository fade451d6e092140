/*
 * Hosts the navigation graph and shows an overlay when the device has no network.
 * attachBaseContext runs before onCreate and wraps the base context in the locale from the
 * "pref_language_code" preference, falling back to the device language. onCreate sets up
 * edge-to-edge insets, inflates the binding, takes the NavController and launches a connection
 * check that shows the overlay only if offline. The retry button repeats that check. onDestroy
 * cancels the watcher job, which onCreate must already have assigned.
 */
package com.veltelix.pirates.guess.filter.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.fragment.InsetsGravityListener
import app.navigation.DependencyProvider
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.databinding.ActivityMainBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent
import prefs.PrefsHolder
import repository.ConnectionRepository
import util.applyMotionClick
import wrapper.AppContextWrapper
import java.util.Locale

/**
 * Main activity that hosts the fragment screens through the Navigation Component,
 * watches the internet connection and applies the saved language.
 */
class MainActivity : AppCompatActivity(), KoinComponent {
    /**
     * Resolved once on first access under a lock. The value DependencyProvider returns is cast to
     * ConnectionRepository, so any other type throws ClassCastException.
     */
    val dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyProvider(this, 0)() as ConnectionRepository }
    /**
     * Fetched from Koin on first use, which happens in attachBaseContext before onCreate runs.
     */
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PrefsHolder>() }
    lateinit var navController: NavController
    /**
     * Assigned only in startConnectionWatch. onDestroy reads it, so it must be set by then or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var _internetWatcher: Job
    lateinit var binding: ActivityMainBinding

    override fun attachBaseContext(newBase: Context) {
        // A saved code takes priority. When none is saved, the device default language (for
        // example "en") is used instead.
        val languageCode = preferences.sharedPreferences.getString("pref_language_code", null) ?: Locale.getDefault().language
        val localeList = LocaleList(Locale(languageCode))
        // Changes the process-wide default locale list, not just this activity's configuration.
        LocaleList.setDefault(localeList)
        val configuration = newBase.resources.configuration
        configuration.setLocales(localeList)
        // On API 25 and above, a new context carries the configuration. Older versions update the
        // resources in place and keep newBase.
        val context = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 -> {
                newBase.createConfigurationContext(configuration)
            }
            else -> {
                newBase.resources.updateConfiguration(configuration, newBase.resources.displayMetrics)
                newBase
            }
        }
        super.attachBaseContext(AppContextWrapper(context))
    }

    /**
     * Checks the current network connectivity status.
     *
     * @return Boolean indicating whether there is an active network connection
     */
    val isNetworkConnected: Boolean
        get() {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Counts as connected only when an active network exists and reports isConnected as
            // true.
            return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo?.isConnected == true
        }

    /**
     * Starts watching the internet connection for the lifetime of the activity.
     */
    private fun startConnectionWatch() {
        // Runs once in lifecycleScope. When the device is online it does nothing, so the overlay
        // keeps its current visibility.
        _internetWatcher = lifecycleScope.launch {
            if (!isNetworkConnected) {
                checkConnection()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView,
            InsetsGravityListener(false, true, insetsController)
        )
        // The binding must exist before checkConnection touches layoutInternet, and before
        // setContentView.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, which locks the activity to portrait.
        requestedOrientation = 1

        // Lets content draw behind the system bars. The listener below then pads R.id.main back
        // inside them.
        WindowCompat.setDecorFitsSystemWindows(
            window, false
        )
        // Pads the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // This cast throws if the fragment at R.id.nav_host is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = navHostFragment.navController
        startConnectionWatch()

        // Every tap re-evaluates connectivity and sets the overlay's visibility either way.
        binding.btnRetry.applyMotionClick(this::checkConnection)
    }

    override fun onDestroy() {
        // Cancelling without a cause stops the watcher if it is still running. lifecycleScope also
        // cancels its jobs on destroy.
        _internetWatcher.cancel(null)
        super.onDestroy()
    }

    fun checkConnection() {
        lifecycleScope.launch {
            // The overlay is visible exactly while offline. After the device reconnects, a retry
            // hides it.
            binding.layoutInternet.isVisible = !isNetworkConnected
        }
    }
}
