/*
 * Fragment that sets the activity title to Messages and shows it.
 */
package com.jalrovex.sandeep.aksips123;

public class Messages extends TitledFragment {

    public Messages() {
        super("Messages");
    }
}
