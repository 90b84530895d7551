/*
 * Shows the Galleryid and EventName extras under a gallery title.
 */
package com.jalrovex.sandeep.aksips123;

public class ImageActivity extends DetailActivity {

    public ImageActivity() {
        super("Photo Gallery", "Galleryid", "EventName");
    }
}
