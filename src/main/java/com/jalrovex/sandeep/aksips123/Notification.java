/*
 * Shows a student's alert screen: three banners (birthday, pending fee, new session) driven by a
 * student-details request, and a list of typed notifications. When online, two AsyncTasks call the
 * web service with the id and session stored in "MyPrefs". Each strips the XML wrapper from the
 * reply and parses the JSON array left behind. The notification task also rebuilds the SQLite
 * table studentnotifications, which is the offline cache. When offline, that table is read back
 * into the same list. myNotifications is shared by the filling code, both adapters and both tap
 * handlers, which index it by row position.
 */
package com.jalrovex.sandeep.aksips123;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Notification extends Fragment {

    /**
     * Banner views; LoadBithdayJS fills them and sets whether each is shown.
     */
    TextView txtStudentDetails, txtPendingFeesdate, txtAmount, txtCurrentSession, txtNextSession;
    LinearLayout layoutBirthday, layoutPending, layoutChangeSession;
    ImageView imgStudent;
    /**
     * Written by LoadNotificationJS from the "SessionKey" preference before it is used in the
     * request URL.
     */
    String CurrentSession;
    SharedPreferences sharedpreferences;
    JsonParser jsonparser;
    JSONObject jobj;
    /**
     * Opened in onCreateView and used afterwards by the offline reader and by LoadNotificationJS
     * to rewrite the cache.
     */
    SQLiteDatabase db;
    ProgressBar progressBarshow1;
    /**
     * Written by both background tasks from the "idKey" preference.
     */
    String id;
    ListView list;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * The one list behind both adapters and both tap handlers. Row position n on screen is element
     * n here, so it must only change in step with the adapter.
     */
    private List<NotificationClass> myNotifications = new ArrayList<NotificationClass>();
    /**
     * Raw reply of the notifications request. It is written in doInBackground and read on the UI
     * thread by populateNotificationList.
     */
    String NotificationData = null;
    public Notification() {
        // Required empty public constructor
    }

    /**
     * Binds the views and click handlers, opens the database, and then chooses a data source:
     * network tasks when connected, otherwise the cached table.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        list = (ListView) rootView.findViewById(R.id.listView2);
        progressBarshow1=(ProgressBar)rootView.findViewById(R.id.progressBar);
        // The fragment object can outlive its view, for example while it waits on the back stack.
        // Clearing the list first stops a second onCreateView from appending duplicate rows.
        myNotifications.clear();
        jsonparser =new JsonParser();
        jobj = new JSONObject();
        getActivity().setTitle("Notification");
        layoutBirthday = (LinearLayout) rootView.findViewById(R.id.layoutBirthday);
        txtStudentDetails = (TextView) rootView.findViewById(R.id.txtStudentDetails);
        layoutPending = (LinearLayout) rootView.findViewById(R.id.layoutPendingFee);
        // Tapping the fee banner opens PayNow with the payment type extra set to "Paytym".
        layoutPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity().getApplicationContext(), PayNow.class);
                i.putExtra("PaymentType", "Paytym");
                startActivity(i);
            }
        });
        txtPendingFeesdate = (TextView) rootView.findViewById(R.id.txtPendingFeesdate);
        txtAmount = (TextView) rootView.findViewById(R.id.txtPendingFeeAmount);
        imgStudent = (ImageView) rootView.findViewById(R.id.imgStudent);
        // Tints the indeterminate spinner drawable with an opaque colour, using multiply mode.
        progressBarshow1.getIndeterminateDrawable().setColorFilter(0xFF0066FF, PorterDuff.Mode.MULTIPLY);
        txtCurrentSession = (TextView) rootView.findViewById(R.id.txtCurrentSession);
        txtNextSession = (TextView) rootView.findViewById(R.id.txtNextSession);
        layoutChangeSession = (LinearLayout) rootView.findViewById(R.id.layoutChangeSession);
        // Tapping the session banner swaps in Changesession. It is added to the back stack, so
        // Back returns to this screen.
        layoutChangeSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment=new Changesession();
                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        // The database is opened before either branch runs, because the offline reader and the
        // notification task's cache rewrite both need db.
        db=getActivity().openOrCreateDatabase("Studentdb",Activity.MODE_PRIVATE,null);

        // Both tasks show the progress bar, but only the notification task hides it. On the
        // default serial executor, the details request finishes before the notifications request
        // starts.
        if (new ConnectionDetector(getActivity()).isConnectingToInternet())
        {
            LoadBithdayJS loadbithday=new LoadBithdayJS();
            loadbithday.execute("");
            LoadNotificationJS loadnotificationJS=new LoadNotificationJS();
            loadnotificationJS.execute("");
        }
        else
        {
            // Creating the table if it is missing lets the count query below run on a first launch
            // without a network, when nothing has been cached yet.
            db.execSQL("CREATE TABLE IF NOT EXISTS studentnotifications(id Varchar(500),DATE Varchar(500),TYPE Varchar(500),URL Varchar(500),Description Varchar(500),FileName Varchar(500),created_on VARCHAR(500),Heading VARCHAR(500));");
            Cursor c=db.rawQuery("Select * from studentnotifications", null);
            // An empty cache leaves the list blank and only asks the user to connect. Otherwise
            // the cached rows are bound.
            if(c.getCount()==0)
            {
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_LONG).show();
            }
            else
            {
                BindOfflineData objbindoffline=new BindOfflineData();
                objbindoffline.BindData();
            }
            c.close();
        }

        return rootView;
    }

    /**
     * Fetches one student's details and turns its Yes/other flags into banner visibility and text.
     */
    private class LoadBithdayJS extends AsyncTask<String, String, String> {

        String resultedData = null;

        @Override
        protected String doInBackground(String... arg0) {

            try {

                // Getting JSON string from URL

                SharedPreferences sharedpreferences = getActivity()
                        .getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
                // If "idKey" was never stored, this is null, and string concatenation puts the
                // literal text "null" into the query.
                id = sharedpreferences.getString("idKey", null);
                String path="http://school.example/classes.asmx/GetStudentDetails?id=" + id;
                resultedData = jsonparser.getJSON(path);

            } catch (Exception e) {
                // On any failure the result becomes plain text. Parsing it as JSON then fails and
                // the error is swallowed, so the banners keep the visibility set in the layout.
                resultedData = "There's an error, that's all I know right now.. :(";

            }

            return resultedData;

        }

        @Override
        protected void onPreExecute() {

            progressBarshow1.setVisibility(View.VISIBLE);

        }



        @Override
        protected void onPostExecute(String strFromDoInBg) {

            try {

                // Removes the XML declaration and the <string> wrapper, leaving the JSON text
                // padded with spaces, which JSONArray accepts. For example, <?xml ...?><string
                // xmlns=...>[{"Name":"A"}]</string> becomes "  [{"Name":"A"}] ".
                resultedData = resultedData.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", " ");
                resultedData = resultedData.replace("<string xmlns=\"http://tempuri.org/\">", " ");
                resultedData = resultedData.replace("</string>", " ");
                JSONArray array = new JSONArray(resultedData);
                // Only the first array element is used. getString throws if a key is missing, and
                // that skips all later binding, so no banner after the missing key is updated.
                txtStudentDetails.setText(array.getJSONObject(0).getString("Name"));
                String birthday = array.getJSONObject(0).getString("Birthday");
                String feeComing = array.getJSONObject(0).getString("Feecoming");
                String DueDate = array.getJSONObject(0).getString("DueDate");
                String totalamount = array.getJSONObject(0).getString("TotalAmount");
                String newsessionstatus = array.getJSONObject(0).getString("NewSessionStatus");
                String Nsession = array.getJSONObject(0).getString("Nsession");
                String session = array.getJSONObject(0).getString("session");
                // The match is exact and case-sensitive: only "Yes" shows a banner, and any other
                // value, such as "yes", hides it.
                if (birthday.equals("Yes"))
                {
                    layoutBirthday.setVisibility(View.VISIBLE);
                    // The photo URL is the image folder plus the record's "image" value. Glide
                    // shows the logo placeholder until the photo loads.
                    String imagePath="http://images.school.example/StudentInfo/StudentImages/"+array.getJSONObject(0).getString("image");
                    Glide.with(getActivity().getApplicationContext())
                            .load(imagePath)
                            .placeholder(R.drawable.logo)
                            .crossFade()
                            .into(imgStudent);
                }
                else
                {
                    layoutBirthday.setVisibility(View.GONE);
                }
                // When shown, the fee banner gets both the due date and the total amount from the
                // same record.
                if (feeComing.equals("Yes"))
                {
                    layoutPending.setVisibility(View.VISIBLE);
                    txtPendingFeesdate.setText("Fee Due Date : " + DueDate);
                    txtAmount.setText("Amount to be Paid : " + totalamount);
                }
                else
                {
                    layoutPending.setVisibility(View.GONE);
                }
                // When shown, the session banner shows the current session and the next one, and
                // its tap opens Changesession.
                if (newsessionstatus.equals("Yes"))
                {
                    layoutChangeSession.setVisibility(View.VISIBLE);
                    txtCurrentSession.setText("Selected Session : " + session);
                    txtNextSession.setText("Click here to open new Session : " + Nsession);
                }
                else
                {
                    layoutChangeSession.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
            }

        }


    }

    /**
     * Loads the student's notifications for the stored session, fills the shared list, refreshes
     * the cache and wires up the list.
     */
    private class LoadNotificationJS extends
            AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {

            try {
                SharedPreferences sharedpreferences = getActivity()
                        .getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
                id = sharedpreferences.getString("idKey", null);
                // The session and id are both read fresh here, so the request follows whatever
                // "MyPrefs" holds at run time.
                CurrentSession = sharedpreferences.getString("SessionKey", null);

                // Getting JSON string from URL
                String path="http://school.example/classes.asmx/GetStudentAllNotifications?session="+ CurrentSession + "&id="+id;
                NotificationData = jsonparser.getJSON(path);

            } catch (Exception e) {
                // The fallback text is not JSON, so populateNotificationList fails to parse it,
                // shows a toast and leaves the old cache untouched.
                NotificationData="No data Found";

            }

            return NotificationData;

        }

        @Override
        protected void onPreExecute() {

            progressBarshow1.setVisibility(View.VISIBLE);

        }



        @Override
        protected void onPostExecute(String strFromDoInBg) {

            try{
                // Order matters: the list is filled before the adapter is attached, and the tap
                // handler is registered last.
                progressBarshow1.setVisibility(View.INVISIBLE);
                populateNotificationList();
                populateListView();
                registerClickCallback();
            }
            catch(Exception e)
            {}

        }

        /**
         * Parses NotificationData and mirrors it into both myNotifications and the cache table,
         * with columns in the same order.
         */
        private void populateNotificationList() {
            try {
                String NewData = NotificationData.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", " ");
                NewData = NewData.replace("<string xmlns=\"http://tempuri.org/\">", " ");
                NewData = NewData.replace("</string>", " ");
                // Parsing comes before the DROP, so a failed or non-JSON reply throws here and
                // keeps the previously cached rows for offline use.
                JSONArray array = new JSONArray(NewData);
                // Dropping and recreating the table makes the cache hold exactly the latest reply
                // rather than adding to older rows.
                db.execSQL("DROP TABLE IF EXISTS studentnotifications");
                db.execSQL("CREATE TABLE IF NOT EXISTS studentnotifications(id Varchar(500),DATE Varchar(500),TYPE Varchar(500),URL Varchar(500),Description Varchar(500),FileName Varchar(500),created_on VARCHAR(500),Heading VARCHAR(500));");
                int x = array.length();
                // Each element goes into the list and the table in the order id, DATE, TYPE, URL,
                // Description, FileName, created_on, Heading. BindData later reads this order back
                // by column index 0 to 7. If an element lacks a key, the rows before it stay in
                // both places and a toast is shown.
                for (int i = 0; i < x; i++) {
                    myNotifications.add(new NotificationClass(array.getJSONObject(i).getString("id"),
                            array.getJSONObject(i).getString("DATE"),
                            array.getJSONObject(i).getString("TYPE"),
                            array.getJSONObject(i).getString("URL"),
                            array.getJSONObject(i).getString("Description"),
                            array.getJSONObject(i).getString("FileName"),
                            array.getJSONObject(i).getString("created_on"),
                            array.getJSONObject(i).getString("Heading")));

                    // Values are bound so quotes in the server data cannot break the statement
                    db.execSQL("INSERT INTO studentnotifications VALUES(?,?,?,?,?,?,?,?);", new Object[]{array.getJSONObject(i).getString("id"), array.getJSONObject(i).getString("DATE"), array.getJSONObject(i).getString("TYPE"), array.getJSONObject(i).getString("URL"), array.getJSONObject(i).getString("Description"), array.getJSONObject(i).getString("FileName"), array.getJSONObject(i).getString("created_on"), array.getJSONObject(i).getString("Heading")});
                }
            }
            catch(Exception e)
            {
                Toast.makeText(getActivity(), "No data Found", Toast.LENGTH_LONG).show();
            }
        }



        /**
         * The adapter wraps myNotifications itself, not a copy, so its rows are the list's
         * elements in order.
         */
        private void populateListView() {
            ArrayAdapter<NotificationClass> adapter = new MyListAdapter();
            list.setAdapter(adapter);
        }

        private void registerClickCallback() {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                    // position indexes the shared list. That matches the row tapped because the
                    // adapter wraps the same list.
                    NotificationClass clickedNotification = myNotifications.get(position);
                    String type = clickedNotification.getType();

                    // Each tap is routed by an exact type string. A type that matches no branch
                    // does nothing. Homework and Announcement open the same detail screen, with
                    // the type passed as "Heading".
                    if(type.equals("Photo Gallery")) {
                        Intent i=new Intent(getActivity(), ImageActivity.class);
                        i.putExtra("Galleryid", clickedNotification.getId());
                        i.putExtra("EventName", clickedNotification.getHeading());
                        startActivity(i);
                    }
                    else if(type.equals("Homework")) {
                        Intent i=new Intent(getActivity(), HomeworkDetail.class);
                        i.putExtra("UploadedDate", clickedNotification.getDate());
                        i.putExtra("Heading", clickedNotification.getType());
                        i.putExtra("Description", clickedNotification.getDescription());
                        i.putExtra("fileattached", clickedNotification.getUrl());
                        i.putExtra("filename", clickedNotification.getFilename());
                        startActivity(i);
                    }
                    else if(type.equals("Attendance")) {
                        // Unlike the session banner, this replace is not added to the back stack,
                        // so Back does not pop back to this list.
                        Fragment fragment=new Attendance();
                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, fragment);
                        fragmentTransaction.commit();
                    }
                    else if(type.equals("Documents")) {
                        Intent i=new Intent(getActivity(), docDetails.class);
                        i.putExtra("UploadedDate", clickedNotification.getDate());
                        i.putExtra("Description", clickedNotification.getDescription());
                        i.putExtra("fileattached", clickedNotification.getUrl());
                        i.putExtra("filename", clickedNotification.getFilename());
                        startActivity(i);
                    }
                    else if(type.equals("Messages")) {
                        Fragment fragment=new Messages();
                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, fragment);
                        fragmentTransaction.commit();
                    }
                    else if(type.equals("Announcement")) {
                        Intent i=new Intent(getActivity(), HomeworkDetail.class);
                        i.putExtra("UploadedDate", clickedNotification.getDate());
                        i.putExtra("Heading", clickedNotification.getType());
                        i.putExtra("Description", clickedNotification.getDescription());
                        i.putExtra("fileattached", clickedNotification.getUrl());
                        i.putExtra("filename", clickedNotification.getFilename());
                        startActivity(i);
                    }
                    else if(type.equals("Finance")){
                        // Finance rows pass the record id as the fee id, together with the row's
                        // date.
                        Intent i = new Intent(getActivity(), FinanceDetails.class);
                        i.putExtra("Feesid", clickedNotification.getId());
                        i.putExtra("SubmitDate", clickedNotification.getDate());
                        startActivity(i);
                    }

                }
            });
        }

        /**
         * Builds rows from the shared list and reuses recycled views when the list view offers
         * one.
         */
        private class MyListAdapter extends ArrayAdapter<NotificationClass> {
            public MyListAdapter() {
                super(getActivity(), R.layout.notification_view, myNotifications);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.notification_view, parent, false);
                }
                // Find the notification to show.
                NotificationClass currentNotification = myNotifications.get(position);

                ImageView myImageView = (ImageView) convertView.findViewById(R.id.imageView4);
                TextView txtHeading = (TextView) convertView.findViewById(R.id.txtHeading);
                txtHeading.setText(currentNotification.getType());
                String type = currentNotification.getType();
                // Every branch sets both the heading colour and the icon. A recycled row therefore
                // never keeps the styling of the row it last showed.
                if(type.equals("Photo Gallery")){
                    txtHeading.setTextColor(Color.parseColor("#FF4000"));
                    myImageView.setImageResource(R.drawable.gallerynotify);
                }
                else if(type.equals("Homework")){
                    txtHeading.setTextColor(Color.parseColor("#2E64FE"));
                    myImageView.setImageResource(R.drawable.homeworknotify);
                }
                else if(type.equals("Attendance")) {
                    txtHeading.setTextColor(Color.parseColor("#9F81F7"));
                    myImageView.setImageResource(R.drawable.attendancenotify);
                }
                else if(type.equals("Messages")){
                    txtHeading.setTextColor(Color.parseColor("#FE2E64"));
                    myImageView.setImageResource(R.drawable.messagenotify);
                }
                else{
                    txtHeading.setTextColor(Color.parseColor("#2E64FE"));
                    myImageView.setImageResource(R.drawable.documentnotify);
                }
                TextView date = (TextView) convertView.findViewById(R.id.txtDate);
                date.setText(currentNotification.getDate());
                TextView Description = (TextView) convertView.findViewById(R.id.txtDescription);
                Description.setText(currentNotification.getDescription());
                return convertView;

            }
        }
    }



    /**
     * Offline path: reads the cached table into myNotifications and attaches the same kind of
     * adapter and tap routing as the online path.
     */
    private class BindOfflineData {
        public void BindData() {

            Cursor c=db.rawQuery("Select * from studentnotifications", null);


            if (c != null) {
                // On an empty cursor, moveToFirst leaves it past the end, so the loop body never
                // runs. The caller only gets here when the count is above zero.
                c.moveToFirst();
                while (!c.isAfterLast()) {

                    // Column indexes 0 to 7 rely on the CREATE TABLE order: id, DATE, TYPE, URL,
                    // Description, FileName, created_on, Heading.
                    myNotifications.add(new NotificationClass(c.getString(0),
                                    c.getString(1),
                                    c.getString(2),
                                    c.getString(3),
                                    c.getString(4),
                                    c.getString(5),
                                    c.getString(6),
                                    c.getString(7))
                    );
                    // The adapter and listener are attached again on each row. After the last row
                    // they cover every row read.
                    populateListView1();
                    registerClickCallback1();
                    c.moveToNext();
                }
                c.close();



            }


        }

        private void populateListView1() {
            ArrayAdapter<NotificationClass> adapter = new MyListAdapter();
            list.setAdapter(adapter);
        }

        /**
         * Repeats the online routing. A change to either copy must be made in both, or online and
         * offline taps will behave differently.
         */
        private void registerClickCallback1() {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                    NotificationClass clickedNotification = myNotifications.get(position);
                    String type = clickedNotification.getType();

                    if(type.equals("Photo Gallery")) {
                        Intent i=new Intent(getActivity(), ImageActivity.class);
                        i.putExtra("Galleryid", clickedNotification.getId());
                        i.putExtra("EventName", clickedNotification.getHeading());
                        startActivity(i);
                    }
                    else if(type.equals("Homework")) {
                        Intent i=new Intent(getActivity(), HomeworkDetail.class);
                        i.putExtra("UploadedDate", clickedNotification.getDate());
                        i.putExtra("Heading", clickedNotification.getType());
                        i.putExtra("Description", clickedNotification.getDescription());
                        i.putExtra("fileattached", clickedNotification.getUrl());
                        i.putExtra("filename", clickedNotification.getFilename());
                        startActivity(i);
                    }
                    else if(type.equals("Attendance")) {
                        Fragment fragment=new Attendance();
                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, fragment);
                        fragmentTransaction.commit();
                    }
                    else if(type.equals("Documents")) {
                        Intent i=new Intent(getActivity(), docDetails.class);
                        i.putExtra("UploadedDate", clickedNotification.getDate());
                        i.putExtra("Description", clickedNotification.getDescription());
                        i.putExtra("fileattached", clickedNotification.getUrl());
                        i.putExtra("filename", clickedNotification.getFilename());
                        startActivity(i);
                    }
                    else if(type.equals("Messages")) {
                        Fragment fragment=new Messages();
                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, fragment);
                        fragmentTransaction.commit();
                    }
                    else if(type.equals("Announcement")) {
                        Intent i=new Intent(getActivity(), HomeworkDetail.class);
                        i.putExtra("UploadedDate", clickedNotification.getDate());
                        i.putExtra("Heading", clickedNotification.getType());
                        i.putExtra("Description", clickedNotification.getDescription());
                        i.putExtra("fileattached", clickedNotification.getUrl());
                        i.putExtra("filename", clickedNotification.getFilename());
                        startActivity(i);
                    }
                    else if(type.equals("Finance")){
                        Intent i = new Intent(getActivity(), FinanceDetails.class);
                        i.putExtra("Feesid", clickedNotification.getId());
                        i.putExtra("SubmitDate", clickedNotification.getDate());
                        startActivity(i);
                    }

                }
            });
        }

        /**
         * Repeats the online adapter's row styling. Both must stay in step so cached rows look the
         * same as fetched ones.
         */
        private class MyListAdapter extends ArrayAdapter<NotificationClass> {
            public MyListAdapter() {
                super(getActivity(), R.layout.notification_view, myNotifications);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.notification_view, parent, false);
                }
                // Find the notification to show.
                NotificationClass currentNotification = myNotifications.get(position);

                ImageView myImageView = (ImageView) convertView.findViewById(R.id.imageView4);
                TextView txtHeading = (TextView) convertView.findViewById(R.id.txtHeading);
                txtHeading.setText(currentNotification.getType());
                String type = currentNotification.getType();
                if(type.equals("Photo Gallery")){
                    txtHeading.setTextColor(Color.parseColor("#FF4000"));
                    myImageView.setImageResource(R.drawable.gallerynotify);
                }
                else if(type.equals("Homework")){
                    txtHeading.setTextColor(Color.parseColor("#2E64FE"));
                    myImageView.setImageResource(R.drawable.homeworknotify);
                }
                else if(type.equals("Attendance")) {
                    txtHeading.setTextColor(Color.parseColor("#9F81F7"));
                    myImageView.setImageResource(R.drawable.attendancenotify);
                }
                else if(type.equals("Messages")){
                    txtHeading.setTextColor(Color.parseColor("#FE2E64"));
                    myImageView.setImageResource(R.drawable.messagenotify);
                }
                else{
                    txtHeading.setTextColor(Color.parseColor("#2E64FE"));
                    myImageView.setImageResource(R.drawable.documentnotify);
                }
                TextView date = (TextView) convertView.findViewById(R.id.txtDate);
                date.setText(currentNotification.getDate());
                TextView Description = (TextView) convertView.findViewById(R.id.txtDescription);
                Description.setText(currentNotification.getDescription());
                return convertView;

            }
        }


    }




}
