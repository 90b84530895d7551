package com.jalrovex.sandeep.aksips123;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SchoolService;

/**
 * The README's start, an example and not a test: starts the school service replacement, stores a student's
 * id and session in MyPrefs as a login would, launches MainActivity and prints what the screen shows.
 * mvn -q test -Dtest=ShowScreen -DidKey=101 -DSessionKey=2026-2027
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        SchoolService school = startSchool();
        try {
            MainActivity activity = open(System.getProperty("idKey", "101"), System.getProperty("SessionKey", "2026-2027"));
            System.out.println("== " + activity.getTitle());
            for (int id : new int[] {R.id.txtStudentDetails, R.id.txtPendingFeesdate, R.id.txtPendingFeeAmount,
                    R.id.txtCurrentSession, R.id.txtNextSession}) {
                TextView banner = activity.findViewById(id);
                if (((View) banner.getParent()).getVisibility() == View.VISIBLE) {
                    System.out.println(banner.getText());
                }
            }
            ListView list = activity.findViewById(R.id.listView2);
            ListAdapter rows = list.getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                View row = rows.getView(i, null, list);
                System.out.println("- " + text(row, R.id.txtHeading) + " | " + text(row, R.id.txtDate)
                        + " | " + text(row, R.id.txtDescription));
            }
        } finally {
            school.stop();
        }
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    // Starts the replacement on a free port and points the JVM's HTTP proxy settings at it.
    static SchoolService startSchool() throws IOException {
        SchoolService school = new SchoolService(Paths.get("stubs/school.txt"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(school.port()));
        return school;
    }

    static MainActivity open(String id, String session) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("idKey", id).putString("SessionKey", session).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLoads();
        return activity;
    }

    // Waits for the AsyncTasks started so far (they run one after another), then delivers their results.
    static void awaitLoads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
