/*
 * Plain data holder whose single constructor sets all six public fields without checking them, so
 * any String may be null as passed and every field can be changed later.
 */
package app.model;

/**
 * One profile of the profiles reply.
 */
public class ProfileItem {
    public int id;
    public String firstName;
    public String lastName;
    public String title;
    public String description;
    public String image;

    public ProfileItem(int id, String firstName, String lastName, String title, String description, String image) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
