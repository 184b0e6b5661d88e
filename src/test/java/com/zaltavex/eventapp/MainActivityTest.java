/*
 * Runs MainActivity against the live backend to check the load path. It covers the progress dialog
 * shown first, the strip and pager filled from the query result, the dialog closed when the screen
 * is destroyed mid-load, and the alert when the server refuses the query. Each test seeds events
 * through addEvent, and @After deletes them.
 */
package com.zaltavex.eventapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zaltavex.eventapp.Backend.addEvent;
import static com.zaltavex.eventapp.Backend.at;
import static com.zaltavex.eventapp.Backend.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void removeEvents() throws Exception {
        Backend.removeEvents();
    }

    @Test
    public void loadsTheLatestEventOfEachDayInDayOrderAfterTheProgressDialog() throws Exception {
        // Two events on the 5th, one each on the 4th and 7th, and one with no start date are added
        // out of order. This tests day grouping, sorting and dropping the undated event.
        addEvent("\"EventHeading\":\"Evening\"," + date("EventStartDate", at(2030, 3, 5, 18, 0)));
        addEvent("\"EventHeading\":\"Morning\"," + date("EventStartDate", at(2030, 3, 5, 9, 0)));
        addEvent("\"EventHeading\":\"Later day\"," + date("EventStartDate", at(2030, 3, 7, 8, 0)));
        addEvent("\"EventHeading\":\"Earlier day\"," + date("EventStartDate", at(2030, 3, 4, 20, 0)));
        addEvent("\"EventHeading\":\"No date\"");

        MainActivity activity = Backend.startApp();

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Please Wait...", shadowOf(progress).getMessage().toString());
        assertFalse(shadowOf(progress).isCancelable());
        assertFalse(progress.isShowing());
        // There are three cells: the dateless event gives none, and the 5th's two events share
        // one.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // Labels read MM/dd in day order, whatever order the events were added in.
        String[] days = {"03/04", "03/05", "03/07"};
        for (int i = 0; i < days.length; i++) {
            assertEquals(days[i], ((TextView) Backend.cell(activity, i).findViewById(R.id.model_name)).getText().toString());
        }
        // 2030-03-05 falls on a Tuesday.
        assertEquals("Tuesday", ((TextView) Backend.cell(activity, 1).findViewById(R.id.Day_value)).getText().toString());
        assertEquals(3, activity.botomViewPager.getAdapter().getCount());
        // Page 1 is the 5th, and it shows the 18:00 Evening event rather than Morning, so the
        // latest event of each day is kept.
        assertEquals("Evening", ((TextView) Backend.page(activity, 1).findViewById(R.id.model_name)).getText().toString());
    }

    @Test
    public void closingTheScreenDuringTheLoadClosesTheDialogAndDropsTheLateResult() throws Exception {
        addEvent(date("EventStartDate", at(2030, 3, 5, 18, 0)));
        // No step here runs the main looper, so the query's answer can only arrive after destroy.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // The latest dialog at this point is the progress dialog that the load opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The screen is destroyed before the looper ever runs, so the query's callback is still
        // pending.
        screen.pause().stop().destroy();

        assertFalse(progress.isShowing());
        // Two settle passes give the query's answer time to arrive and be delivered. The adapter
        // must still be unset afterwards, showing that a result after destroy is dropped.
        Backend.settle();
        Backend.settle();
        assertNull(screen.get().recyclerView.getAdapter());
    }

    @Test
    public void aRefusedQueryEndsInAnAlertThatOkCloses() throws Exception {
        addEvent(date("EventStartDate", at(2030, 3, 5, 18, 0)));
        String schema = "http://127.0.0.1:1337/parse/schemas/Events";
        // The current class-level permissions are saved so that the finally block can restore them
        // even if startApp throws.
        JSONObject permissions = new JSONObject(Backend.request("GET", schema, null)).getJSONObject("classLevelPermissions");
        // An empty find permission refuses queries on Events to anyone without the master key, so
        // the app's load fails.
        Backend.request("PUT", schema, "{\"classLevelPermissions\":{\"find\":{}}}");
        try {
            Backend.startApp();
        } finally {
            Backend.request("PUT", schema, "{\"classLevelPermissions\":" + permissions + "}");
        }

        // The progress dialog, the first one shown, must already be closed when the alert appears.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Alert", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Some Error Occured ! Reopen Page", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Clicking OK must dismiss the alert once the looper has run.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertFalse(alert.isShowing());
    }
}
