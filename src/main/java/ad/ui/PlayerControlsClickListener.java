/*
 * Handles taps on a video ad view. Type 0 dispatches on the tapped view's id to skip, replay,
 * pause, play, close or sound handling on the VideoAdController, and ignores taps while there is
 * no controller. Any other type drives the view's end-card sequence: it cancels the pending hide,
 * completes the ad if the end card is already up, and otherwise may switch to the end card and
 * re-arm the hide.
 */
package ad.ui;

import app.ads2.NativeAdViewController;

import android.view.View;

import java.lang.ref.Reference;

import video.VideoListenerHolder;
import video.VideoPlayListener;
import views.EndCardView;

/**
 * Обработчик нажатий кнопок управления видео-плеером.
 */
public final class PlayerControlsClickListener implements View.OnClickListener {
	public final int type;
	public final VideoAdView owner;

	public PlayerControlsClickListener(VideoAdView owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				VideoAdView videoAdView = owner;
				if (videoAdView.controller == null) {
					return;
				}
				int id = view.getId();
				if (id == VideoAdView.ID_SKIP) {
					VideoAdController videoAdController = (VideoAdController) videoAdView.controller;
					int state = videoAdController.state;
					// Only state 1 pauses and resets the player; the callback below receives code
					// 2 with the view in every state.
					if (state == 1) {
						MediaPlayerWrapper mediaPlayerWrapper = videoAdController.mediaPlayer;
						if (mediaPlayerWrapper != null) {
							mediaPlayerWrapper.pause();
						}
						videoAdController.reset();
					}
					if (videoAdController.playbackCallback != null) {
						videoAdController.playbackCallback
							.onControlClick(2, view);
					}
				} else if (id == VideoAdView.ID_REPLAY) {
					VideoAdController videoAdController = (VideoAdController) videoAdView.controller;
					videoAdController.showEndCard();
					Reference reference = videoAdController.videoViewRef;
					if (reference != null) {
						VideoAdView videoView = (VideoAdView) reference.get();
						if (videoView != null) {
							videoView.endCard.getImageView().setVisibility(0);
						}
					}
					VideoAdSession session = videoAdController.session;
					if (session != null) {
						// The session's adHost must be a NativeAdViewController whose host is a
						// VideoListenerHolder, or these casts fail.
						VideoPlayListener videoPlayerListener = ((VideoListenerHolder) ((NativeAdViewController) session.adHost).host)
							.listener;
						if (videoPlayerListener != null) {
							videoPlayerListener.onVideoPlay();
						}
					}
				} else if (id == VideoAdView.ID_PAUSE) {
					VideoAdController videoAdController = (VideoAdController) videoAdView.controller;
					int state = videoAdController.state;
					// Pausing acts only in state 1 and moves to state 2; the controls appear only
					// while the dialog reference is alive.
					if (state == 1) {
						videoAdController.pauseVideo();
						videoAdController.state = 2;
						Reference reference = videoAdController.dialogRef;
						if (reference != null) {
							AdChoicesDialog adChoicesDialog = (AdChoicesDialog) reference.get();
							if (adChoicesDialog != null) {
								videoAdController.uiHandler.showControls();
							}
						}
					}
				} else if (id == VideoAdView.ID_PLAY) {
					VideoAdController videoAdController = (VideoAdController) videoAdView.controller;
					Reference reference = videoAdController.dialogRef;
					if (reference != null) {
						AdChoicesDialog adChoicesDialog = (AdChoicesDialog) reference.get();
						// The end card and hiding the controls depend on a live dialog, but the
						// play notification below is sent either way.
						if (adChoicesDialog != null) {
							videoAdController.showEndCard();
							videoAdController.uiHandler.hideControls();
						}
					}
					VideoAdSession session = videoAdController.session;
					if (session != null) {
						VideoPlayListener videoPlayerListener = ((VideoListenerHolder) ((NativeAdViewController) session.adHost).host)
							.listener;
						if (videoPlayerListener != null) {
							videoPlayerListener.onVideoPlay();
						}
					}
				} else if (id == VideoAdView.ID_CLOSE) {
					Reference reference = ((VideoAdController) videoAdView.controller)
						.dialogRef;
					AdChoicesDialog adChoicesDialog;
					if (reference == null) {
						adChoicesDialog = null;
					} else {
						adChoicesDialog = (AdChoicesDialog) reference.get();
					}
					if (adChoicesDialog != null && adChoicesDialog.isShowing()) {
						adChoicesDialog.dismiss();
					}
				} else if (id == VideoAdView.ID_SOUND) {
					VideoAdController videoAdController = (VideoAdController) videoAdView.controller;
					if (videoAdController.mediaPlayer == null) {
						videoAdController.muted = !videoAdController.muted;
					} else {
						boolean isMuted = videoAdController.mediaPlayer
							.isMuted();
						VideoPlayerUiHandler playerUiHandler = videoAdController.uiHandler;
						// setMuteState receives the opposite of the new muted flag: unmuting
						// passes true and sets muted false, while muting passes false and sets
						// muted true.
						if (isMuted) {
							videoAdController.mediaPlayer.unmute();
							playerUiHandler.setMuteState(true);
							videoAdController.muted = false;
						} else {
							videoAdController.mediaPlayer.mute();
							playerUiHandler.setMuteState(false);
							videoAdController.muted = true;
						}
					}
				}
				return;
			default:
				VideoAdView adView = owner;
				// Removing the pending hide first keeps earlier taps from leaving extra hide
				// callbacks queued.
				adView.removeCallbacks(adView.hideRunnable);
				int currentState = adView.state;
				if (currentState == 2) {
					adView.completeAd();
				} else {
					// Only state 0 switches to the end-card layout; in other states the tap just
					// re-arms the hide. For example, a tap in state 0 sets state 2 and schedules
					// the hide in 4000 ms, and the next tap then completes the ad.
					if (currentState == 0 && currentState != 2) {
						adView.state = 2;
						EndCardView endCardView = adView.endCard;
						endCardView.getImageView().setVisibility(
							View.GONE
						);
						endCardView.getProgressBarView().setVisibility(
							View.GONE
						);
						adView.controlsBar.setVisibility(
							View.GONE
						);
						adView.titleView
							.setVisibility(View.GONE);
						adView.endCardContainer.setVisibility(
							View.VISIBLE
						);
						adView.adChoicesView.setVisibility(
							View.GONE
						);
					}
					adView.postDelayed(adView.hideRunnable, 4000L);
				}
		}
	}
}
