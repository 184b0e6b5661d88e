/*
 * Connects the three view fields of a DatesAdaptor date holder to the views with the same ids in
 * the item view, and clears them on unbind. Each lookup is required and typed, so an item layout
 * missing model_name, Day_value or whole_layout, or holding another view class there, fails the
 * binding. unbind nulls the stored target before the fields, so a second call throws.
 */
package com.zaltavex.eventapp.adaptor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavex.eventapp.R;

public class DatesAdaptor$HomePageViewHolder_ViewBinding implements Unbinder {
  private DatesAdaptor.HomePageViewHolder target;

  @UiThread
  public DatesAdaptor$HomePageViewHolder_ViewBinding(DatesAdaptor.HomePageViewHolder target,
      View source) {
    this.target = target;

    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", TextView.class);
    target.Day_value = Utils.findRequiredViewAsType(source, R.id.Day_value, "field 'Day_value'", TextView.class);
    target.whole_layout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'whole_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatesAdaptor.HomePageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.model_name = null;
    target.Day_value = null;
    target.whole_layout = null;
  }
}
