/*
 * Lets the user pick a sound and hear it before confirming. `uiState` supplies the list for the
 * adapter and the selected sound. A selected sound with a non-empty url is loaded into the shared
 * `AudioCacheManager` at `DEFAULT_HOST` plus that url, unless it is already the current url.
 * Player play-state changes rebind the list. Confirm goes to the view model, whose events close
 * the screen with a `Bundle` under "request_sound_update" or with nothing. Back compares the
 * selected url with the initial sound from the navigation args.
 */
package com.veltelix.pirates.guess.filter.presentation.page.add_sound

import app.filter.ui.ApplyConfirmFragment

import addsound.AddSoundFragmentArgs
import addsound.SoundAdapter
import addsound.SoundSelectViewModel
import android.os.Bundle
import app.filter.FilterEventDispatcher

import app.fragment.addBackPressedCallback
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.navigateUpWithResult
import app.fragment.popBackStack
import app.fragment.showNativeAd

import androidx.media3.common.Player
import androidx.navigation.fragment.navArgs

import app.mediacache.AudioCacheManager

import app.util2.onClick

import base.LifecycleOwnerHolder

import com.veltelix.pirates.guess.filter.R

import databinding.FragmentAddSoundBinding

import kotlinx.coroutines.Job

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddSoundFragment : LifecycleOwnerHolder<FragmentAddSoundBinding>() {

    private val args: AddSoundFragmentArgs by navArgs()
    /**
     * The starting sound from the navigation arguments; the back check compares only its url
     * against the selected sound's url.
     */
    private val soundUrl: String by lazy { args.initialSound }
    val viewModel: SoundSelectViewModel by viewModel()
    val playerViewModel: AudioCacheManager by inject()
    private val adapter: SoundAdapter by lazy {
        // The adapter's callback is built by `FilterEventDispatcher` from this fragment, the
        // method name `onSoundSelect`, and a JVM descriptor for a method taking a `Sound` and
        // returning void.
        SoundAdapter(FilterEventDispatcher(1, this, AddSoundFragment::class.java, "onSoundSelect", "onSoundSelect(Lcom/veltelix/pirates/guess/filter/domain/model/filter/Sound;)V", 0, 1))
    }
    private var firstLoad = true


    override fun inflateBinding(): FragmentAddSoundBinding =
        FragmentAddSoundBinding.inflate(layoutInflater)

    override fun initObservers() {
        // uiState is a triple: the selected sound, the list (the selected one marked) and the
        // loading flag. The list drives the adapter; a chosen sound with an address plays.
        collectFlowInViewLifecycle(viewModel.uiState) {
            adapter.submitList(it.second)
            // The address is built even for an empty url, so the emptiness check below keeps the
            // bare host from being loaded.
            val address = AudioCacheManager.DEFAULT_HOST + it.first.url
            // Comparing with `currentUrl` keeps the same track from reloading whenever the state
            // re-emits, for example when only the loading flag changes.
            if (it.first.url.isNotEmpty() && address != playerViewModel.currentUrl) AudioCacheManager.loadUrl(playerViewModel, address)
        }
        // Each event leaves the screen: with the chosen sound handed to the camera, or with nothing.
        collectFlowInViewLifecycle(viewModel.eventCollector) {
            if (it is Bundle) navigateUpWithResult(it, "request_sound_update") else popBackStack()
        }
    }

    override fun initViews() {
        with(binding) {
            layoutToolbar.tvTitle.text = getString(R.string.choose_sound)

            rcvSound.adapter = adapter
            playerViewModel.attachLifecycle(viewLifecycleOwner)
            // Paired with `removeStateListener` in `onDestroyView`, so each view creation adds the
            // listener exactly once.
            playerViewModel.addStateListener(soundListener)
            addBackPressedCallback { checkAndShowConfirmDialog() }
            layoutToolbar.ivBack.onClick(::checkAndShowConfirmDialog)
            layoutToolbar.ivConfirm.onClick(::confirmSelectedSound)

            showNativeAd(nativeAdView, "native_add_music")
        }
        logEvent("osv_list_sounds", null)
    }

    fun checkAndShowConfirmDialog() {
        val selectedSound = viewModel.uiState.value.first
        // An unchanged url closes the screen at once; any other selection asks for confirmation
        // first.
        if (selectedSound.url == soundUrl) {
            popBackStack(null)
        } else {
            val dialog = ApplyConfirmFragment()
            dialog.show(childFragmentManager, dialog.tag)
        }
        logEvent("click_back_list_sounds", null)
    }

    private fun confirmSelectedSound() {
        viewModel.confirmSelectedSound()
    }

    override fun onDestroyView() {
        // The listener is removed before the player is released, so no further player callback
        // reaches the adapter of a destroyed view.
        playerViewModel.removeStateListener(soundListener)
        playerViewModel.release()
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    /**
     * Rebinds every row whenever playback starts or stops, so rows can reflect the current player
     * state.
     */
    private val soundListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            adapter.notifyDataSetChanged()
        }
    }

    private var loadJob: Job? = null

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the dialog or from the background.
        logScreenView("DetailVideo_ChooseSound")
    }
}
