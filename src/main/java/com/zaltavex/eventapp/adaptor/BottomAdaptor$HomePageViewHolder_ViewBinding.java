/*
 * Connects each view field of a BottomAdaptor row holder to the view with the matching id inside
 * the row's view, and clears them again on unbind. Field and id names differ in two places:
 * start_date_time is bound to R.id.start_date and end_date_time to R.id.end_date. Every lookup is
 * required and typed, so a row layout lacking one of these ids, or holding another view class
 * there, fails the binding; event_type must be an AutofitTextView. unbind forgets the target
 * first, so calling it twice throws.
 */
package com.zaltavex.eventapp.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavex.eventapp.R;

import me.grantland.widget.AutofitTextView;

public class BottomAdaptor$HomePageViewHolder_ViewBinding implements Unbinder {
  private BottomAdaptor.HomePageViewHolder target;

  @UiThread
  public BottomAdaptor$HomePageViewHolder_ViewBinding(BottomAdaptor.HomePageViewHolder target,
      View source) {
    this.target = target;

    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", TextView.class);
    target.start_date_time = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date_time'", TextView.class);
    target.to_text = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'to_text'", TextView.class);
    target.end_date_time = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date_time'", TextView.class);
    target.event_type = Utils.findRequiredViewAsType(source, R.id.event_type, "field 'event_type'", AutofitTextView.class);
    target.event_details = Utils.findRequiredViewAsType(source, R.id.event_details, "field 'event_details'", TextView.class);
    target.liner_layout = Utils.findRequiredViewAsType(source, R.id.liner_layout, "field 'liner_layout'", LinearLayout.class);
    target.event_icon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'event_icon'", ImageView.class);
    target.whole_layout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'whole_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomAdaptor.HomePageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.model_name = null;
    target.start_date_time = null;
    target.to_text = null;
    target.end_date_time = null;
    target.event_type = null;
    target.event_details = null;
    target.liner_layout = null;
    target.event_icon = null;
    target.whole_layout = null;
  }
}
