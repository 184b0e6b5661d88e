package com.zaltavex.eventapp;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Parse Server that server/start.sh runs, used through its REST API with the master key as an
 * administrator would, and the app started against it as Android starts it.
 */
class Backend {
    private static final String EVENTS = "http://127.0.0.1:1337/parse/classes/Events";

    private static final List<String> added = new ArrayList<>();

    /** Puts in an event; fields is the JSON body's inside, e.g. {@code "EventHeading":"Talk"}. */
    static void addEvent(String fields) throws Exception {
        String answer = request("POST", EVENTS, "{" + fields + "}");
        added.add(answer.replaceAll(".*\"objectId\":\"([^\"]+)\".*", "$1"));
    }

    /** Removes the events that addEvent put in. */
    static void removeEvents() throws Exception {
        for (String objectId : added) request("DELETE", EVENTS + "/" + objectId, null);
        added.clear();
    }

    /** A time in the default time zone, the one that the app formats in. */
    static Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

    /** A Parse date field, e.g. {@code date("EventStartDate", someDate)}. */
    static String date(String name, Date date) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "\"" + name + "\":{\"__type\":\"Date\",\"iso\":\"" + iso.format(date) + "\"}";
    }

    static String request(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "eventapp");
        connection.setRequestProperty("X-Parse-Master-Key", "eventapp-master");
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    /**
     * Creates the manifest's content provider, starts and resumes MainActivity and runs the main
     * looper until the progress dialog, the first dialog shown, has closed (at most 30 s).
     */
    static MainActivity startApp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zaltavex.eventapp.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        long deadline = System.currentTimeMillis() + 30000;
        while (progress.isShowing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        settle();
        return activity;
    }

    /** The strip's cell for position, as DatesAdaptor binds it. */
    static View cell(MainActivity activity, int position) {
        RecyclerView.Adapter strip = activity.recyclerView.getAdapter();
        RecyclerView.ViewHolder cell = strip.createViewHolder(activity.recyclerView, 0);
        strip.onBindViewHolder(cell, position);
        return cell.itemView;
    }

    /** The view of the pager's page at position, which the pager has created. */
    static View page(MainActivity activity, int position) {
        PagerAdapter pages = activity.botomViewPager.getAdapter();
        return ((Fragment) pages.instantiateItem(activity.botomViewPager, position)).getView();
    }

    /** Lets layout, animations and Picasso's loads on its own thread finish. */
    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
