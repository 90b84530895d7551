/*
 * Shows four document extras, from upload date to file name, in order.
 */
package com.jalrovex.sandeep.aksips123;

public class docDetails extends DetailActivity {

    public docDetails() {
        super("Document Details", "UploadedDate", "Description", "fileattached", "filename");
    }
}
