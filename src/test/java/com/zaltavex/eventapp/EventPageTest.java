/*
 * Checks the event card in several ways. Full and bare events go through the live backend and the
 * pager. Two events are rebound into one holder directly through BottomAdaptor. BitmapTransform is
 * tried on bitmaps made in the test. Native graphics mode makes the icon's pixels and the scaled
 * bitmap real, so they can be read. The events that addEvent stored are deleted after each test.
 */
package com.zaltavex.eventapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltavex.eventapp.adaptor.BottomAdaptor;
import com.zaltavex.eventapp.utils.BitmapTransform;
import com.parse.ParseObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static com.zaltavex.eventapp.Backend.addEvent;
import static com.zaltavex.eventapp.Backend.at;
import static com.zaltavex.eventapp.Backend.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventPageTest {
    @After
    public void removeEvents() throws Exception {
        Backend.removeEvents();
    }

    @Test
    public void aFullEventShowsEveryPartAndTheIconOfItsType() throws Exception {
        // Both dates fall on one day, so this single event becomes page 0.
        addEvent("\"EventHeading\":\"Lecture\",\"EventType\":\"Berlin Chapel\",\"EventDetails\":\"Room 2\","
                + date("EventStartDate", at(2030, 3, 5, 18, 30)) + "," + date("EventEndDate", at(2030, 3, 5, 20, 0)));
        View card = Backend.page(Backend.startApp(), 0);

        assertEquals("Lecture", text(card, R.id.model_name));
        // Times are shown in 12-hour form with AM/PM, in the default time zone that at() also
        // uses, so 18:30 reads 06:30 PM.
        assertEquals("06:30 PM", text(card, R.id.start_date));
        assertEquals(View.VISIBLE, card.findViewById(R.id.to_text).getVisibility());
        assertEquals("08:00 PM", text(card, R.id.end_date));
        assertEquals("Berlin Chapel", text(card, R.id.event_type));
        assertEquals("Room 2", text(card, R.id.event_details));
        // The BitmapDrawable cast needs Picasso's load to have finished already, which the settle
        // inside startApp allows time for.
        Bitmap icon = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.event_icon)).getDrawable()).getBitmap();
        // beis is a disc and no_image a plus: a quarter in from the corner only the disc is drawn.
        assertTrue(Color.alpha(icon.getPixel(icon.getWidth() / 4, icon.getHeight() / 4)) > 0);
    }

    @Test
    public void aBareEventHidesWhatItLacksAndCentresItsStart() throws Exception {
        // Only a start date is set: the heading, end date, type and details are all absent.
        addEvent(date("EventStartDate", at(2030, 3, 5, 9, 15)));
        View card = Backend.page(Backend.startApp(), 0);

        // A missing heading shows as empty text; its view is not hidden.
        assertEquals("", text(card, R.id.model_name));
        assertEquals("09:15 AM", text(card, R.id.start_date));
        for (int id : new int[] {R.id.to_text, R.id.end_date, R.id.event_type, R.id.event_details}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
        View start = card.findViewById(R.id.start_date);
        View parent = (View) start.getParent();
        // With no end time beside it, the start time must be centred in its parent, within 1 px
        // for rounding.
        assertEquals(parent.getWidth() / 2f, (start.getLeft() + start.getRight()) / 2f, 1);
    }

    @Test
    public void aCardReboundFromABareEventShowsWhatTheNextEventHas() {
        // These objects are built locally and bound straight through the adapter, so neither the
        // backend nor the pager takes part.
        ParseObject bare = ParseObject.create("Events");
        bare.put("EventStartDate", at(2030, 3, 5, 9, 15));
        ParseObject full = ParseObject.create("Events");
        full.put("EventStartDate", at(2030, 3, 6, 18, 30));
        full.put("EventEndDate", at(2030, 3, 6, 20, 0));
        full.put("EventType", "Library"); // not one of the icon types, so no icon is loaded
        full.put("EventDetails", "Room 2");
        Context context = RuntimeEnvironment.getApplication();
        BottomAdaptor adaptor = new BottomAdaptor(Arrays.asList(bare, full), context);
        BottomAdaptor.HomePageViewHolder card = adaptor.createViewHolder(new FrameLayout(context), 0);
        // Binding the bare event first hides parts of the card and centres the start time. Binding
        // the full event next, into the same holder as a recycled card would be, must undo both.
        adaptor.onBindViewHolder(card, 0);
        adaptor.onBindViewHolder(card, 1);

        for (int id : new int[] {R.id.to_text, R.id.end_date, R.id.event_type, R.id.event_details}) {
            assertEquals(View.VISIBLE, card.itemView.findViewById(id).getVisibility());
        }
        View start = card.itemView.findViewById(R.id.start_date);
        // getRule returns 0 for a rule that is not set, so this checks that the centring rule was
        // removed.
        assertEquals(0, ((RelativeLayout.LayoutParams) start.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
    }

    @Test
    public void theIconTransformScalesDownToItsBoundsKeepingTheRatio() {
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // 400x200 fitted into 100x100 gives scale min(0.25, 0.5) = 0.25, so 100x50. The source is
        // recycled because a new bitmap was made.
        Bitmap fitted = new BitmapTransform(100, 100).transform(wide);
        assertEquals(100, fitted.getWidth());
        assertEquals(50, fitted.getHeight());
        assertTrue(wide.isRecycled());

        Bitmap small = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        // 60x30 gives scale min(1.67, 3.33), which is at least 1, so the same bitmap comes back
        // unchanged.
        assertSame(small, new BitmapTransform(100, 100).transform(small));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
