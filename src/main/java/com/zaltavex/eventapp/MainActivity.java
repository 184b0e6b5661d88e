/*
 * Shows events fetched from the Parse "Events" class as a horizontal strip of dates above a paged
 * detail view, and keeps both on the same index. onCreate binds the views, then initializeView
 * sets up the snapping, centre-zoom strip and its scroll listener before getEvents starts the
 * background query behind a modal progress dialog. When the query returns, getSortedObjects keeps
 * one event per calendar day and sorts them by day. That same list feeds both the DatesAdaptor
 * strip and the ScreenSlidePagerAdapter, so a strip position is also a page index. Scrolling the
 * strip highlights the centred date and moves the pager to it, and a failed query shows an alert.
 */
package com.zaltavex.eventapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltavex.eventapp.adaptor.DatesAdaptor;
import com.zaltavex.eventapp.fragment.BottomFragment;
import com.zaltavex.eventapp.utils.CenterZoomLayoutManager;
import com.zaltavex.eventapp.utils.CustomViewPager;
import com.zaltavex.eventapp.utils.RecyclerViewCenterFirstItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    /**
     * Adapter position of the date last highlighted by the scroll listener; it starts at 0, the
     * default for an int field, so the listener only acts once a different position reaches the
     * centre.
     */
    private int prevCenterPos;
    /**
     * Created anew by getEvents and dismissed both when the query answers and in onDestroy, so
     * onDestroy relies on getEvents having run from onCreate first.
     */
    private ProgressDialog progressBar;
    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.botom_view_pager)
    CustomViewPager botomViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView so the bound ids exist in the inflated layout; a required
        // view that is missing makes the binding fail.
        ButterKnife.bind(this);
        initializeView();
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen closes or turns leaves its dialog open; the next
        // screen starts its own load.
        progressBar.dismiss();
        super.onDestroy();
    }

    private void initializeView() {
        botomViewPager.setOffscreenPageLimit(0);
        // The strip's own size does not depend on its contents, which lets RecyclerView skip
        // relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // LinearSnapHelper settles each fling with the nearest item centred, which is the item the
        // listener below reads as the selection.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerViewCenterFirstItem(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the child lying at the horizontal middle of the strip; with snapping, this
                // is the date the user has landed on.
                View centerView = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2, recyclerView.getTop());
                int pos = recyclerView.getChildAdapterPosition(centerView);
                // Acts only when the centred position changes, so repeated scroll events over the
                // same item do nothing.
                if (prevCenterPos != pos) {
                    // The previous item may have scrolled out and been recycled, in which case
                    // findViewByPosition returns null and there is nothing to reset.
                    View prevView = recyclerView.getLayoutManager().findViewByPosition(prevCenterPos);
                    if (prevView != null) {
                        TextView textView = prevView.findViewById(R.id.model_name);
                        textView.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.white));
                    }
                    if (centerView != null) {
                        TextView textView = centerView.findViewById(R.id.model_name);
                        textView.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.colorAccent));
                        // The pager holds one page per strip item in the same order, so the strip
                        // position is used directly as the page index.
                        botomViewPager.setCurrentItem(pos,true);
                    }
                    prevCenterPos = pos;
                }
            }
        });
        getEvents();
    }

    private void getEvents(){
        // A fresh non-cancelable dialog blocks interaction until the query callback dismisses it.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
        // The server ordering alone is not enough: getSortedObjects rebuilds the list through a
        // HashMap and sorts it again.
        query.orderByAscending("EventStartDate");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> eventObjects, ParseException e) {
                // An answer that arrives after the screen is gone is dropped.
                if (isDestroyed()) return;
                progressBar.dismiss();
                if (e == null) {
                    // Both adapters get the deduplicated, day-sorted list, which keeps strip and
                    // pager indices aligned.
                    List<ParseObject> SortedObjects = getSortedObjects(eventObjects);
                    DatesAdaptor adaptor = new DatesAdaptor(SortedObjects);
                    recyclerView.setAdapter(adaptor);
                    ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(),SortedObjects,eventObjects);
                    botomViewPager.setAdapter(screenSlidePagerAdapter);
                } else{
                    showDialog("Some Error Occured ! Reopen Page");
                }
            }
        });
    }

    /**
     * Builds one BottomFragment per entry of the day-sorted list; FragmentStatePagerAdapter keeps
     * only nearby fragments alive and saves the state of the rest.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        private List<ParseObject> SortedObjects;
        private List<ParseObject> Objects;

        public ScreenSlidePagerAdapter(FragmentManager manager,List<ParseObject> SortedObjects,List<ParseObject> Objects) {
            super(manager);
            this.SortedObjects = SortedObjects;
            this.Objects = Objects;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return SortedObjects.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // The fragment receives the whole list and its own index through the constructor and
            // picks its event from them; the arguments Bundle is left empty.
            BottomFragment fragment = new BottomFragment(SortedObjects,position);
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    /**
     * Reduces the events to one per calendar day, earliest day first; events without
     * EventStartDate are dropped. Each key is the start date formatted as dd/MM/yy, and a later
     * event with the same key replaces the earlier one: for two events on one day at 9:00 and
     * 18:00, arriving in ascending order, the 18:00 event is kept.
     */
    private List<ParseObject> getSortedObjects(List<ParseObject> eventObjects){
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        Map<String, ParseObject> map = new HashMap<>();
        List<ParseObject> objects = new ArrayList<>();
        for ( int i=0;i<eventObjects.size();i++){
            if(eventObjects.get(i).containsKey("EventStartDate")){
                map.put(sdf.format(eventObjects.get(i).getDate("EventStartDate")), eventObjects.get(i));
            }
        }
        // HashMap iteration order is unspecified, so the list built here has to be sorted
        // afterwards.
        for(String key : map.keySet() ) {
            objects.add(map.get(key));
        }
        Collections.sort(objects, new Comparator<ParseObject>() {
            @Override
            public int compare(ParseObject o1, ParseObject o2) {
                // Formatting to dd/MM/yyyy and parsing back drops the time of day, so events
                // compare by calendar day alone.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = sdf.parse(sdf.format(o1.getDate("EventStartDate")));
                    d2 = sdf.parse(sdf.format(o2.getDate("EventStartDate")));
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                // Positive when o1 falls on a later day than o2, which puts the earliest day
                // first.
                if(d2.getTime() < d1.getTime()) return 1;
                else return -1;
            }
        });
        return objects;
    }


    /**
     * Shows a one-button alert with the given message; OK only closes it and nothing retries the
     * query.
     */
    private void showDialog(String msg){
        new AlertDialog.Builder(this)
            .setTitle("Alert")
            .setMessage(msg)
            // Specifying a listener allows you to take an action before dismissing the dialog.
            // The dialog is automatically dismissed when a dialog button is clicked.
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            })
            .create()
            .show();
    }
}
