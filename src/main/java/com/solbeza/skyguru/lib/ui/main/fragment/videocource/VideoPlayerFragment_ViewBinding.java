/*
 * Connects the video player controls of a VideoPlayerFragment. The play image, seek bar, two time
 * labels and the video view go into fragment fields. Clicks on the play and cancel images reach
 * onPlayButtonClick and onCancelButtonClick. unbind nulls the five fields, detaches both listeners
 * and may run only once.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.videocource;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.R;
import butterknife.internal.Utils;

public final class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;
  private View playButton;
  private View cancelButton;

  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    View view;
    // The play image is looked up once and used twice, as the playControlButton field and as the
    // click source. castView throws IllegalStateException unless the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playControlButton' and method 'onPlayButtonClick'");
    target.playControlButton = Utils.castView(view, R.id.playImageView, "field 'playControlButton'", ImageView.class);
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayButtonClick();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.currentTimeTextView = Utils.findRequiredViewAsType(source, R.id.currentTimeTextView, "field 'currentTimeTextView'", TextView.class);
    target.remainingTimeTextView = Utils.findRequiredViewAsType(source, R.id.remainingTimeTextView, "field 'remainingTimeTextView'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // The cancel image has no fragment field, so playButton and cancelButton hold the only
    // references this binding needs to undo the listeners.
    view = Utils.findRequiredView(source, R.id.cancelImageView, "method 'onCancelButtonClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playControlButton = null;
    target.seekBar = null;
    target.currentTimeTextView = null;
    target.remainingTimeTextView = null;
    target.videoView = null;

    // Clearing the listeners stops taps that arrive after unbind from calling into the fragment.
    playButton.setOnClickListener(null);
    playButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
