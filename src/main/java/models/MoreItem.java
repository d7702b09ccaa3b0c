package models;

/**
 * One app of the remote "more apps" list.
 */
public class MoreItem {
    public final int id;
    public final String title;
    public final String image;
    public final String link;

    public MoreItem(int id, String title, String image, String link) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.link = link;
    }
}
