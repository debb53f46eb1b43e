/*
 * Shows a full-screen dialog that plays a stored video and resumes it from a saved position. On
 * resume it reads the filename and then the saved position from the state store, then points the
 * VideoView at that external file on the main thread. When the media is prepared, onPrepared keeps
 * the MediaPlayer, seeks, starts, and runs a 100 ms ticker that copies the position into
 * currentTime, the labels and the seek bar. onPause cancels both subscriptions and writes
 * currentTime back as the stored level. Whenever the store's enabled flag turns false, from the
 * cancel button or from completion, the dialog dismisses itself.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.videocource

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import android.support.v4.app.FragmentManager
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import unnamed.BaseDialogFragment
import unnamed.R
import unnamed.filterNonNull
import unnamed.getExternalFile
import unnamed.locale
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue

class VideoPlayerFragment : BaseDialogFragment(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

  @BindView(R.id.videoView) lateinit var videoView: VideoView
  @BindView(R.id.currentTimeTextView) lateinit var currentTimeTextView: TextView
  @BindView(R.id.remainingTimeTextView) lateinit var remainingTimeTextView: TextView
  @BindView(R.id.seekBar) lateinit var seekBar: SeekBar
  @BindView(R.id.playImageView) lateinit var playControlButton: ImageView
  /**
   * Stays null until onPrepared, so taps on the play button are ignored while the video is
   * loading.
   */
  private var mediaPlayer: MediaPlayer? = null
  /**
   * Position in milliseconds: loaded from the stored level, overwritten on each tick and saved on
   * pause.
   */
  private var currentTime: Int = 0
  private var duration: Int = 0
  /**
   * Starts true; updatePlayControl keeps it in step with the play/pause icon.
   */
  private var isPaused = true
  private var currentSecond = 0
  /**
   * Set by filenameObservable, which flatMap runs before prepareVideo reads it.
   */
  private lateinit var filename: String
  // Formats elapsed milliseconds, so it must not be shifted by the device time zone
  private val timeFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("mm:ss", context!!.locale).apply { timeZone = TimeZone.getTimeZone("UTC") }
  }
  private lateinit var subscription: CompositeSubscription
  private var progressSubscription: Subscription? = null

  companion object {
    fun show(fm: FragmentManager) {
      val videoPlayer = VideoPlayerFragment()
      videoPlayer.setStyle(STYLE_NO_TITLE, R.style.SkyGuruDialogFullTheme)
      videoPlayer.show(fm, "VideoPlayerFragment")
    }
  }

  private fun updatePlayControl(paused: Boolean) {
    if (paused) playControlButton.setImageResource(R.drawable.play_arrow_black)
    else playControlButton.setImageResource(R.drawable.pause_arrow_black)
    this.isPaused = paused
  }

  /**
   * Integer division gives whole seconds, e.g. a value of 95500 sets currentSecond to 95.
   */
  private fun setDuration(value: Int) {
    duration = value
    val secondsTocomplete = duration / 1000
    currentSecond = secondsTocomplete * 1
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_videoplayer, null)
    ButterKnife.bind(this, view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupSeekBar()
  }

  /**
   * Both subscriptions are cancelled before saving, so the saved currentTime is the last ticked
   * value.
   */
  override fun onPause() {
    logDebug("onPause")
    super.onPause()
    realmWrapper.unsubscribeWithLog(subscription)
    realmWrapper.unsubscribeWithLog(progressSubscription)
    saveCurrentTime()
  }

  /**
   * Stretches the dialog window to full screen, since the window exists by this point.
   */
  override fun onStart() {
    super.onStart()
    dialog?.let {
      it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
  }

  override fun onResume() {
    super.onResume()
    // A new composite is needed on each resume because the previous one was unsubscribed in
    // onPause, and an unsubscribed CompositeSubscription cancels anything added to it later.
    subscription = CompositeSubscription()
    // A null filename is filtered out, so no video is prepared in that case.
    subscription.addAll(filenameObservable()
        .flatMap { currentTimeObservable() }
        .observeOn(AndroidSchedulers.mainThread())
        .map { prepareVideo() }
        .subscribe({ }, { e -> logger.debug("Init video error:" + e) }),
        // Close the player once the video course is no longer visible
        withRealmComputation(realmWrapper) { dataService -> dataService.stateStore.observeEnabled() }
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dismiss() }, { e -> logger.debug("videoCourseVisibilityObservable error: " + e) }))
  }

  /**
   * Uses no media controller, so only this fragment's own controls act on playback, and registers
   * the fragment for prepared, completion and error callbacks.
   */
  private fun prepareVideo() {
    val file = context!!.getExternalFile(filename)
    file.setReadable(true, true)
    val videoUri = Uri.parse(file.path)
    logDebug(videoUri.toString())
    videoView.setVideoPath(file.path)
    videoView.setMediaController(null)
    videoView.requestFocus(0)
    videoView.setOnCompletionListener(this)
    videoView.setOnPreparedListener(this)
    videoView.setOnErrorListener(this)
    videoView.requestFocus()
  }


  /**
   * The stored level is used as the resume position in milliseconds.
   */
  private fun currentTimeObservable(): Observable<Unit> {
    return withRealmComputationValue(realmWrapper) { dataService -> dataService.stateStore.getLevel() }
        .map { currentTime = it }
  }

  private fun filenameObservable(): Observable<Unit> {
    return withRealmComputationValue(realmWrapper) { dataService -> dataService.stateStore.getFilename() }
        .filterNonNull()
        .map { path ->
          filename = path
        }
  }

  /**
   * Fire-and-forget write; its errors are not handled here.
   */
  private fun saveCurrentTime () {
    withRealmComputationValue(realmWrapper) { dataService -> dataService.stateStore.setLevel(currentTime) }.subscribe()
  }

  /**
   * Starts and then seeks to the last ticked position when paused, pauses otherwise, then flips
   * the icon and the flag.
   */
  @OnClick(R.id.playImageView)
  fun onPlayButtonClick() {
    if (mediaPlayer == null) return
    if (isPaused) {
      mediaPlayer!!.start()
      mediaPlayer!!.seekTo(currentTime)
    } else {
      mediaPlayer!!.pause()
    }
    updatePlayControl(!isPaused)
  }

  /**
   * Only clears the store flag; the observer set up in onResume then does the dismissing.
   */
  @OnClick(R.id.cancelImageView)
  fun onCancelButtonClick() {
    withRealmComputationValue(realmWrapper) { dataService -> dataService.stateStore.disableFlag() }.subscribe()
  }

  private fun setupSeekBar() {
    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The ticker's own progress updates also reach this callback with fromUser false, so only
        // drags seek and there is no feedback loop.
        if (fromUser) {
          mediaPlayer?.seekTo(progress)
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {

      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {

      }
    })
  }

  /**
   * Returning true marks the error as handled, so VideoView shows no error dialog of its own and
   * onCompletion is not called.
   */
  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    logDebug("Error:" + what + "," + extra)
    return true
  }

  override fun onPrepared(mp: MediaPlayer) {
    logDebug("Current time=" + currentTime)
    mediaPlayer = mp
    setDuration(videoView.duration)
    // The seek bar's maximum is in milliseconds, so its progress maps directly to player
    // positions.
    seekBar.max = duration
    startPlayback()
    startProgressUpdates(mp)
    logDebug("OnPreparedListener, duration=" + duration)
  }

  /**
   * Resets the saved level to 0 and clears the flag, which makes the onResume observer dismiss the
   * dialog.
   */
  override fun onCompletion(mp: MediaPlayer?) {
    updatePlayControl(true)
    withRealmComputationValue(realmWrapper) { dataService ->
      dataService.stateStore.setLevel(0)
      dataService.stateStore.disableFlag()
    }.subscribe()
  }

  private fun startPlayback() {
    // A position within 100 ms of the end restarts playback from zero; e.g. 59950 of 60000 differs
    // by 50, so playback starts at 0.
    if (abs(currentTime - duration) < 100) currentTime = 0
    mediaPlayer?.seekTo(currentTime)
    mediaPlayer?.start()
    updatePlayControl(false)
  }

  // Refreshes the time labels and the seek bar every 100 ms
  private fun startProgressUpdates(mediaPlayer: MediaPlayer) {
    // Times in milliseconds are formatted as mm:ss in UTC, e.g. 75000 shows as 01:15.
    progressSubscription = Observable.interval(100L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
          // This is the value that onPause saves and that the play button seeks to.
          currentTime = mediaPlayer.currentPosition
          val remainingTime = (duration - currentTime)
          val passedTime = "${timeFormat.format(currentTime)}"
          val remainingTimeString = "${timeFormat.format(remainingTime)}"
          currentTimeTextView.text = passedTime
          remainingTimeTextView.text = remainingTimeString
          seekBar.progress = currentTime
        }.subscribe({}, { e -> logger.debug("Ui update error: " + e) })
  }

  private fun logDebug(message: String) {
    Log.d("Doe", message)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
