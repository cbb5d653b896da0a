/*
 * Plain mutable holder used for every lookup and picture list; callers read whichever fields the
 * building constructor filled and may set the others directly, as MainActivity does with number.
 */
package app.model;

/**
 * An entry of a lookup or picture list (province, town, category, company, slider, service).
 * Each constructor sets only the values it takes; the rest stay null or 0.
 */
public class FilterItem {
    public int id;
    public String name;
    public String number;
    public String title;
    public String imageUrl;
    public String image;
    public String artwork;
    public int artworkResId;

    public FilterItem() {
    }

    /**
     * Name comes before id here, the reverse of the other constructors.
     */
    public FilterItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public FilterItem(int id, int artworkResId, String name, String imageUrl) {
        this.id = id;
        this.artworkResId = artworkResId;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public FilterItem(int id, String name, String image, String title) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.title = title;
    }
}
