/*
 * Fragment that sets the activity title to Attendance and shows it.
 */
package com.jalrovex.sandeep.aksips123;

public class Attendance extends TitledFragment {

    public Attendance() {
        super("Attendance");
    }
}
