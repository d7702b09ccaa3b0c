package models;

/**
 * One add-on of the bundled catalog.
 */
public class Addon {
    public String title;
    public String zipUrl;
    public String mcpackUrl;
    public String secondMcpackUrl;
    public String previewUrl;
    public String desAdd;
}
