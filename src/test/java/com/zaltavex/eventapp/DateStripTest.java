/*
 * Checks the date strip in two ways: against the live backend, and through DatesAdaptor alone. The
 * first test seeds three days, starts the app and scrolls the strip one cell width twice. It
 * expects the pager page and the accent-coloured label to follow the centred cell. The second test
 * binds an event that has no start date. The @After step deletes what addEvent stored, so one
 * test's events don't leak into another.
 */
package com.zaltavex.eventapp;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.eventapp.adaptor.DatesAdaptor;
import com.parse.ParseObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.zaltavex.eventapp.Backend.addEvent;
import static com.zaltavex.eventapp.Backend.at;
import static com.zaltavex.eventapp.Backend.date;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateStripTest {
    @After
    public void removeEvents() throws Exception {
        Backend.removeEvents();
    }

    @Test
    public void thePageAndTheHighlightFollowTheCentredDay() throws Exception {
        // Days 4, 5 and 6 give one strip cell each, at positions 0, 1 and 2.
        for (int day = 4; day <= 6; day++) {
            addEvent("\"EventHeading\":\"Day " + day + "\"," + date("EventStartDate", at(2030, 3, day, 10, 0)));
        }
        MainActivity activity = Backend.startApp();
        RecyclerView strip = activity.recyclerView;
        View first = strip.findViewHolderForAdapterPosition(0).itemView;
        // Before any scroll, the first cell's centre must sit exactly at the strip's centre.
        assertEquals(strip.getWidth() / 2, (first.getLeft() + first.getRight()) / 2);

        strip.scrollBy(first.getWidth(), 0);
        // settle runs the main looper, so each scroll's layout and follow-on updates land before
        // the next scroll starts.
        Backend.settle();
        strip.scrollBy(first.getWidth(), 0);
        Backend.settle();

        // Two cell-width scrolls move the centre from position 0 to position 2, so the pager must
        // be on page 2.
        assertEquals(2, activity.botomViewPager.getCurrentItem());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), labelColor(strip, 2));
        // Position 1 was passed over and must be back to white, since only the centred cell keeps
        // the accent.
        assertEquals(ContextCompat.getColor(activity, R.color.white), labelColor(strip, 1));
    }

    @Test
    public void aCellWithNoStartDateSaysDateUnavailable() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // An Events object with no fields at all, created locally and never stored.
        DatesAdaptor adaptor = new DatesAdaptor(Collections.singletonList(ParseObject.create("Events")));
        RecyclerView.ViewHolder cell = adaptor.createViewHolder(parent, 0);
        adaptor.onBindViewHolder((DatesAdaptor.HomePageViewHolder) cell, 0);
        assertEquals("Date Unavailable", ((TextView) cell.itemView.findViewById(R.id.model_name)).getText().toString());
    }

    /**
     * Works only for a cell that is currently laid out and whose label background is a
     * ColorDrawable. Otherwise the test fails with a NullPointerException or a ClassCastException.
     */
    private static int labelColor(RecyclerView strip, int position) {
        View label = strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.model_name);
        return ((ColorDrawable) label.getBackground()).getColor();
    }
}
