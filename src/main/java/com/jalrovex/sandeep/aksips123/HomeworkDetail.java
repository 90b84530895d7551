/*
 * Shows five homework extras, from upload date to file name, in order.
 */
package com.jalrovex.sandeep.aksips123;

public class HomeworkDetail extends DetailActivity {

    public HomeworkDetail() {
        super("Homework Detail", "UploadedDate", "Heading", "Description", "fileattached", "filename");
    }
}
