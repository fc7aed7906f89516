/*
 * Binds SoundListActivity's ad view and sound grid from a root view and clears them again; the
 * constructor fails if either view is absent or of the wrong type.
 */
package com.raldeza.board.monsterzz;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class SoundListActivity_ViewBinding implements Unbinder {
  private SoundListActivity target;

  public SoundListActivity_ViewBinding(SoundListActivity target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.rvSounds = Utils.findRequiredViewAsType(source, R.id.rv_sounds, "field 'rvSounds'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SoundListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.rvSounds = null;
  }
}
