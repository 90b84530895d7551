/*
 * Robolectric tests of the screen MainActivity opens. They run against a local SchoolService that
 * is started before each test and stopped after it. Each test calls ShowScreen.open, which stores
 * a student id and session in MyPrefs, builds MainActivity and waits for queued AsyncTasks. The
 * tests then check the banners, the notice list, the Studentdb cache, and the screens or fragments
 * that taps bring up. Offline cases clear the shadow ConnectivityManager's active network, so
 * ConnectionDetector reports no connection. The expected values come from the service's data file.
 */
package com.jalrovex.sandeep.aksips123;

import static com.jalrovex.sandeep.aksips123.ShowScreen.open;
import static com.jalrovex.sandeep.aksips123.ShowScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SchoolService;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * One server per test; offlineTheListComesFromTheStoredNotices stops it early so the list must
     * come from storage.
     */
    private SchoolService school;

    @Before
    public void startSchool() throws Exception {
        // Also points http.proxyHost and http.proxyPort at the server, so the app's HTTP requests
        // reach it.
        school = ShowScreen.startSchool();
    }

    @After
    public void stopSchool() {
        school.stop();
    }

    @Test
    public void startShowsTheNotificationScreen() throws Exception {
        // Expects the Notification fragment to set the title and to be what MainActivity put in
        // fragment_container.
        MainActivity activity = open("101", "2026-2027");
        assertEquals("Notification", activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Notification);
    }

    @Test
    public void bannersShowWhenTheirFlagIsYesAndAreGoneOtherwise() throws Exception {
        MainActivity activity = open("101", "2026-2027");
        View screen = activity.getWindow().getDecorView();
        // Student 101's data is expected to turn on all three banners: birthday, pending fee and
        // change session.
        assertBanners(activity, View.VISIBLE);
        assertEquals("Aarav Mehta", text(screen, R.id.txtStudentDetails).toString());
        assertEquals("Fee Due Date : 10/01/2027", text(screen, R.id.txtPendingFeesdate).toString());
        assertEquals("Amount to be Paid : 4500", text(screen, R.id.txtPendingFeeAmount).toString());
        assertEquals("Selected Session : 2026-2027", text(screen, R.id.txtCurrentSession).toString());
        assertEquals("Click here to open new Session : 2027-2028", text(screen, R.id.txtNextSession).toString());
        ImageView photo = activity.findViewById(R.id.imgStudent);
        // The photo arrives asynchronously. This loops while the view still holds a
        // BitmapDrawable, sleeping 100 ms and idling the main looper, for at most 100 rounds,
        // about 10 s.
        for (int i = 0; i < 100 && photo.getDrawable() instanceof BitmapDrawable; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A crossfade leaves a TransitionDrawable whose layer 1 is the new image; otherwise the
        // drawable is checked as it is.
        Drawable loaded = photo.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) photo.getDrawable()).getDrawable(1) : photo.getDrawable();
        assertTrue(loaded instanceof GlideBitmapDrawable);

        // Student 102 is expected to have every banner gone.
        assertBanners(open("102", "2026-2027"), View.GONE);
    }

    @Test
    public void listShowsTheSessionsNoticesAndStoresThem() throws Exception {
        ListView list = open("101", "2026-2027").findViewById(R.id.listView2);
        // Seven notices are expected for this student and session.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Photo Gallery", text(row, R.id.txtHeading).toString());
        // Row 0 is expected to be a gallery notice, and its heading color is checked as well as
        // its text.
        assertEquals(Color.parseColor("#FF4000"), ((TextView) row.findViewById(R.id.txtHeading)).getCurrentTextColor());
        assertEquals("16/12/2026", text(row, R.id.txtDate).toString());
        assertEquals("Photos of the annual day are up", text(row, R.id.txtDescription).toString());
        // getCreatedFromResId tells which drawable resource the row icon was built from.
        assertEquals(R.drawable.gallerynotify, shadowOf(((ImageView) row.findViewById(R.id.imageView4)).getDrawable()).getCreatedFromResId());

        // Opens the same Studentdb the app writes to, to check what one online load stored.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Studentdb", Context.MODE_PRIVATE, null);
        // Notice id 42 is expected to be stored with its type and description.
        try (Cursor stored = db.rawQuery("SELECT TYPE, Description FROM studentnotifications WHERE id = ?", new String[] {"42"})) {
            assertTrue(stored.moveToFirst());
            assertEquals("Homework", stored.getString(0));
            assertEquals("Maths: exercise 7.2, questions 1 to 10", stored.getString(1));
        }
        // Seven rows after one load means one row per listed notice.
        assertEquals(7, DatabaseUtils.queryNumEntries(db, "studentnotifications"));
    }

    @Test
    public void offlineTheListComesFromTheStoredNotices() throws Exception {
        // This first open runs online and fills Studentdb.
        open("101", "2026-2027");
        // With the server stopped and no network, the second open can build its list only from
        // Studentdb.
        school.stop();
        goOffline();
        ListView list = open("101", "2026-2027").findViewById(R.id.listView2);
        assertEquals(7, list.getAdapter().getCount());
        // Row 1 is expected to show the description stored for notice 42.
        assertEquals("Maths: exercise 7.2, questions 1 to 10", text(list.getAdapter().getView(1, null, list), R.id.txtDescription).toString());
    }

    @Test
    public void anUnknownStudentOrNoConnectionWithNothingStoredGiveAnEmptyScreen() throws Exception {
        // An id with no records gives no banners and an adapter with zero rows.
        MainActivity unknown = open("999", "2026-2027");
        assertBanners(unknown, View.GONE);
        assertEquals(0, ((ListView) unknown.findViewById(R.id.listView2)).getAdapter().getCount());

        // Removes anything stored so far, so the offline open has no cache to fall back on.
        RuntimeEnvironment.getApplication().deleteDatabase("Studentdb");
        goOffline();
        MainActivity offline = open("101", "2026-2027");
        assertBanners(offline, View.GONE);
        // Offline with nothing stored, the list gets no adapter at all, unlike the empty adapter
        // above.
        assertNull(((ListView) offline.findViewById(R.id.listView2)).getAdapter());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingARowOpensItsScreenWithWhatItHands() throws Exception {
        MainActivity activity = open("101", "2026-2027");
        ListView list = activity.findViewById(R.id.listView2);
        // Rows 0 to 4 in list order: the screen each starts, one extra it must carry, and how many
        // extras it has in all.
        Class<?>[] screens = {ImageActivity.class, HomeworkDetail.class, HomeworkDetail.class, docDetails.class, FinanceDetails.class};
        String[][] handed = {{"Galleryid", "41"}, {"Description", "Maths: exercise 7.2, questions 1 to 10"},
                {"Heading", "Announcement"}, {"filename", "dates.pdf"}, {"Feesid", "45"}};
        // These counts equal the key counts of ImageActivity, HomeworkDetail, HomeworkDetail,
        // docDetails and FinanceDetails: 2, 5, 5, 4, 2.
        int[] extras = {2, 5, 5, 4, 2};
        for (int row = 0; row < screens.length; row++) {
            // The view is passed as null, so these taps work only if the click handling goes by
            // position and not by the row view.
            list.performItemClick(null, row, row);
            // getNextStartedActivity takes the intent off the shadow's queue, so each row is
            // checked against its own start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[row].getName(), started.getComponent().getClassName());
            assertEquals(handed[row][1], started.getStringExtra(handed[row][0]));
            // Checking the size as well rules out extras beyond the ones the screen lists.
            assertEquals(extras[row], started.getExtras().size());
            // Builds the started screen from that very intent and requires every extra to appear
            // in its text as "key : value".
            String shown = shownText(Robolectric.buildActivity((Class<Activity>) screens[row], started).setup().get());
            for (String key : started.getExtras().keySet()) {
                assertTrue(shown, shown.contains(key + " : " + started.getStringExtra(key)));
            }
        }

        // Rows 5 and 6 start no activity; they are expected to swap the fragment in
        // fragment_container.
        list.performItemClick(null, 5, 5);
        assertShows(activity, Attendance.class, "Attendance");
        // A fresh MainActivity is needed for row 6, since row 5 has already replaced the list's
        // fragment.
        MainActivity again = open("101", "2026-2027");
        ((ListView) again.findViewById(R.id.listView2)).performItemClick(null, 6, 6);
        assertShows(again, Messages.class, "Messages");
    }

    @Test
    public void thePendingFeeBannerOpensPayNow() throws Exception {
        MainActivity activity = open("101", "2026-2027");
        // PayNow lists only PaymentType, so its whole text must be that one entry.
        activity.findViewById(R.id.layoutPendingFee).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayNow.class.getName(), started.getComponent().getClassName());
        assertEquals("PaymentType : Paytym", shownText(Robolectric.buildActivity(PayNow.class, started).setup().get()));
    }

    @Test
    public void theNewSessionBannerPutsChangesessionOnTheBackStackAndBackShowsEachNoticeOnce() throws Exception {
        MainActivity activity = open("101", "2026-2027");
        activity.findViewById(R.id.layoutChangeSession).performClick();
        assertShows(activity, Changesession.class, "Change Session");
        // A count of one means the switch to Changesession went onto the back stack exactly once.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Popping brings the notice fragment back, and awaitLoads waits for the load it starts
        // again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        ShowScreen.awaitLoads();
        // Still seven rows, so coming back does not add a second copy of any notice.
        assertEquals(7, ((ListView) activity.findViewById(R.id.listView2)).getAdapter().getCount());
    }

    @Test
    public void aPushPostsANotificationThatOpensMainActivity() {
        Bundle data = new Bundle();
        data.putString("message", "School reopens on Monday");
        // The message's data holds only the message key.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Fully qualified because this package has its own Notification class.
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Greenfield Public School", posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("School reopens on Monday", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // The intent saved in the PendingIntent shows which activity a tap on the notification
        // opens.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * All three banner containers must share the given visibility.
     */
    private static void assertBanners(Activity activity, int visibility) {
        for (int id : new int[] {R.id.layoutBirthday, R.id.layoutPendingFee, R.id.layoutChangeSession}) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    private static void assertShows(MainActivity activity, Class<?> fragment, String title) {
        // Idling first lets a pending fragment transaction finish before fragment_container and
        // the title are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        assertEquals(title, activity.getTitle().toString());
    }

    private static String shownText(Activity screen) {
        // Detail screens set a bare TextView as content, so it is the first child of
        // android.R.id.content.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report no connection, even while the
        // server keeps running.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
