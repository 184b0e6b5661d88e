/*
 * Connects the two MainActivity view fields to their views by id and later clears them. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root, and each lookup must find a view of the expected type. unbind nulls the
 * fields and the stored target, and a second call throws.
 */
package com.zaltavex.eventapp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavex.eventapp.utils.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.botomViewPager = Utils.findRequiredViewAsType(source, R.id.botom_view_pager, "field 'botomViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.botomViewPager = null;
  }
}
