/*
 * Holds one notification record as eight strings, set once in the constructor and exposed only
 * through getters. Notification builds these from both the JSON reply and the cached table rows.
 */
package com.jalrovex.sandeep.aksips123;

public class NotificationClass {

    private String id;
    private String Date;
    private String Type;
    private String Url;
    private String Description;
    private String Filename;
    private String CreationDate;
    private String Heading;

    /**
     * Callers pass all eight values by position, and every parameter is a String. A swapped
     * argument still compiles but silently mislabels a field, so the order must stay id, date,
     * type, URL, description, file name, creation date, heading.
     */
    public NotificationClass(String id, String Date, String Type, String Url, String Description, String Filename, String CreationDate, String Heading) {
        this.id = id;
        this.Date = Date;
        this.Type = Type;
        this.Url = Url;
        this.Description = Description;
        this.Filename = Filename;
        this.CreationDate = CreationDate;
        this.Heading = Heading;
    }

    public String getId(){
        return id;
    }

    public String getDate() {
        return Date;
    }

    public String getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public String getDescription() {
        return Description;
    }

    public String getFilename() {
        return Filename;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public String getHeading() {
        return Heading;
    }
}
