/*
 * Holds one skin entry's id, title and two URLs, url and viewUrl, each final and set only by the
 * constructor.
 */
package models;

/**
 * One skin of the remote list.
 */
public class Avatar {
    public final int id;
    public final String title;
    public final String url;
    public final String viewUrl;

    public Avatar(int id, String title, String url, String viewUrl) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.viewUrl = viewUrl;
    }
}
