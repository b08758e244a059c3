/*
 * Binds a PlayVideoAdapter.ViewHolder to the views in its item layout with ButterKnife. The
 * constructor looks up the video view, cover container, cover image and pause icon by id and
 * writes them into the holder's fields. unbind clears those fields and drops the stored holder.
 */
package com.beltetix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetix.R;

public class PlayVideoAdapter$ViewHolder_ViewBinding<T extends PlayVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or if the view is not of the
    // given class.
    target.vvShortVideoPlay = Utils.findRequiredViewAsType(source, R.id.vvShortVideoPlay, "field 'vvShortVideoPlay'", VideoView.class);
    target.rlShortVideoPlayImg = Utils.findRequiredViewAsType(source, R.id.rlShortVideoPlayImg, "field 'rlShortVideoPlayImg'", RelativeLayout.class);
    target.ivShortVideoPlayImg = Utils.findRequiredViewAsType(source, R.id.ivShortVideoPlayImg, "field 'ivShortVideoPlayImg'", ImageView.class);
    target.ivShortVideoPlayPause = Utils.findRequiredViewAsType(source, R.id.ivShortVideoPlayPause, "field 'ivShortVideoPlayPause'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vvShortVideoPlay = null;
    target.rlShortVideoPlayImg = null;
    target.ivShortVideoPlayImg = null;
    target.ivShortVideoPlayPause = null;

    this.target = null;
  }
}
