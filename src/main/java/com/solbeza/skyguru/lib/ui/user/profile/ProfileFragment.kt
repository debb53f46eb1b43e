/*
 * Adds a course video download control to the base profile screen. When the view is created, it
 * registers a local broadcast receiver for download progress. It shows the download container only
 * for ANXIOUS users. Clicks on the action icon are routed by the current download state: start a
 * download, clear the download record, or ask for delete confirmation. On resume, download-state
 * and involvement streams keep the label, icon, progress bar and container visibility current. All
 * subscriptions go into the subscriptions holder from the base class, and downloaded files are
 * removed only after the confirmation dialog returns RESULT_OK.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView

import com.jakewharton.rxbinding.view.clicks
import com.solbeza.skyguru.lib.service.CourseLoadingService

import rx.android.schedulers.AndroidSchedulers

import unnamed.DeleteCourseDialog
import unnamed.DownloadState.ABSENT
import unnamed.DownloadState.DOWNLOADED
import unnamed.DownloadState.DOWNLOADING
import unnamed.InvolvementSource.Involvement.ANXIOUS
import unnamed.R
import unnamed.ScheduleSlot
import com.transitionseverywhere.TransitionManager
import unnamed.getExternalFile
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue
import unnamed.flatMapWithRealmValue

abstract class ProfileFragment : BaseProfileFragment() {

  @BindView(R.id.ivVideoCourseAction) lateinit var ivVideoCourseAction: ImageView
  @BindView(R.id.tvVideoCourseAction) lateinit var tvVideoCourseAction: TextView
  @BindView(R.id.courseDownloadingProgress) lateinit var courseDownloadingProgress: ProgressBar
  @BindView(R.id.courseDownloadContainer) lateinit var courseDownloadContainer: ConstraintLayout

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Registered before the base class inflates the view so progress broadcasts are caught from
    // the start; onDestroyView unregisters it, so each view lifecycle has one registration and one
    // removal.
    registerProgressReceiver()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(v: View?, savedInstanceState: Bundle?) {
    super.onViewCreated(v, savedInstanceState)
    // If the base class holder is null, none of these subscriptions is created.
    subscriptions?.apply {
      val onDownloadClick = ivVideoCourseAction
          .clicks().subscribeOn(AndroidSchedulers.mainThread())
      // The first subscription sets the container's initial visibility from a one-shot involvement
      // read; the second turns each icon click into a fresh read of the download state before
      // choosing an action.
      addAll(
          withRealmComputationValue(realmWrapper,
              CurrentUserStateFunction)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe { courseDownloadContainer.visibility = if (it == ANXIOUS) View.VISIBLE else View.GONE },
          onDownloadClick
              .flatMapWithRealmValue(realmWrapper, CurrentDownloadStateFunction)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe { state ->
                when (state) {
                  ABSENT        -> startCourseDownload()
                  // A click during a download clears the download record instead of starting
                  // another download.
                  DOWNLOADING   -> deleteCourse()
                  // asks for confirmation, the files are deleted in onActivityResult
                  DOWNLOADED    -> DeleteCourseDialog.show(fragmentManager!!, this@ProfileFragment, REQUEST_DELETE_CONF_CODE)
                }
              }
      )
    }
  }

  override fun onResume() {
    super.onResume()
    // Added on each resume to the same holder that receives the onViewCreated subscriptions.
    subscriptions?.apply {
      addAll(
          withRealmComputation(realmWrapper,
              DownloadStateObservableFunction)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe { state ->
                tvVideoCourseAction.text = context?.getString(state.labelRes)
                // Label, icon and progress bar visibility all come from fields of the state
                // itself, so each DownloadState value must carry its own resources.
                ivVideoCourseAction.setImageResource(state.iconRes)
                courseDownloadingProgress.visibility = state.visibility
              },
          withRealmComputation(realmWrapper,
              UserStateStreamFunction)
              .map { AnxiousVisibilityMapper(it) }
              .observeOn(AndroidSchedulers.mainThread())
              .filter { courseDownloadContainer.visibility != it }
              .subscribe {
                // The filter above drops values equal to the current visibility, so the animated
                // transition runs only on a real change; for example, GONE arriving while the
                // container is already GONE does nothing.
                TransitionManager.beginDelayedTransition(llProfileContent)
                courseDownloadContainer.visibility = it
              }
      )
    }
  }

  override fun onDestroyView() {
    // Pairs with the registration in onCreateView; context!! throws if the fragment has no context
    // at this point.
    LocalBroadcastManager.getInstance(context!!).unregisterReceiver(progressReceiver)
    super.onDestroyView()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a confirmed result from the delete dialog with this request code removes files; other
    // request codes and cancelled dialogs are ignored.
    if (requestCode == REQUEST_DELETE_CONF_CODE && resultCode == Activity.RESULT_OK) {
      deleteCourseFiles()
    }
  }

  /**
   * Turns each progress broadcast into a progress bar value, using the index of the ScheduleSlot
   * carried in the extra.
   */
  private val progressReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      intent ?: return
      val progressExtra = intent.getParcelableExtra<ScheduleSlot>(PROGRESS_KEY_EXTRA)
      courseDownloadingProgress.progress = progressExtra.index
    }
  }

  private fun registerProgressReceiver() {
    val localBroadcast = LocalBroadcastManager.getInstance(context!!)
    val filter = IntentFilter()
    filter.addAction(COURSE_LOADING_PROGRESS_ACTION)
    localBroadcast.registerReceiver(progressReceiver, filter)
  }

  private fun startCourseDownload() {
    // The file name comes from a string resource, so every start passes the service the same name.
    val filename = context!!.getString(R.string.cource_video_filename)
    CourseLoadingService.start(context!!, filename)
  }

  private fun deleteCourseFiles() {
    subscriptions?.add(
        withRealmComputationValue(realmWrapper) {
              it.stateStore.getFilename()
                  ?.let { context!!.getExternalFile(it) }
                  ?.apply { if (exists()) delete() }
              // Clears the state store even when no filename was recorded or the file was missing.
              it.stateStore.clearUp()
            }
            .subscribe()
    )
  }

  /**
   * Removes no files itself; it only calls clearDownload through DeleteCourseFunction, unlike
   * deleteCourseFiles.
   */
  private fun deleteCourse() {
    subscriptions?.add(
        withRealmComputationValue(realmWrapper,
            DeleteCourseFunction)
            .subscribe()
    )
  }

  companion object {
    /**
     * Identifies the delete confirmation dialog's result in onActivityResult.
     */
    private const val REQUEST_DELETE_CONF_CODE = 1059
    private const val PROGRESS_KEY_EXTRA = "progressExtra"
    /**
     * Together with PROGRESS_KEY_EXTRA, this must match what the sender of progress broadcasts
     * uses, or the receiver gets nothing.
     */
    private const val COURSE_LOADING_PROGRESS_ACTION = "updateProgressAction"
  }
}
