/*
 * Fragment that sets the activity title to Change Session and shows it.
 */
package com.jalrovex.sandeep.aksips123;

public class Changesession extends TitledFragment {

    public Changesession() {
        super("Change Session");
    }
}
