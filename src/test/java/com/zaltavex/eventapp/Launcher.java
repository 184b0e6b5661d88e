package com.zaltavex.eventapp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start on this machine: `mvn test -Dtest=Launcher` with the backend running. Android's
 * part is Robolectric's: the Application from the manifest, its content provider, MainActivity
 * started and resumed. Prints what the screen shows once the load has ended and writes
 * target/screenshot.png. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Backend.startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog.isShowing()) {
            System.out.println("Alert: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        } else {
            for (int i = 0; i < activity.recyclerView.getAdapter().getItemCount(); i++) {
                System.out.println("Day " + i + ": " + texts(Backend.cell(activity, i), R.id.model_name, R.id.Day_value));
            }
            if (activity.botomViewPager.getAdapter().getCount() > 0) {
                int current = activity.botomViewPager.getCurrentItem();
                System.out.println("Page " + current + ": " + texts(Backend.page(activity, current), R.id.model_name,
                        R.id.start_date, R.id.to_text, R.id.end_date, R.id.event_type, R.id.event_details));
            }
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /** The shown texts of the given views, joined by " | ". */
    private static String texts(View root, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            TextView text = root.findViewById(id);
            if (text.getVisibility() == View.VISIBLE) {
                shown.append(shown.length() > 0 ? " | " : "").append(text.getText());
            }
        }
        return shown.toString();
    }
}
