package models;

/**
 * One map of the bundled catalog.
 */
public class MapItem {
    public String title;
    public String url;
    public String previewUrl;
    public String description;
}
