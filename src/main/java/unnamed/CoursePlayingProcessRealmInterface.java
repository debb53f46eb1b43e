package unnamed;

/**
 * Accessors for the fields stored in the class "RealmCoursePlayingProcess".
 *
 */
public interface CoursePlayingProcessRealmInterface {

    /**
     * Each getter and setter pair maps to one BOOLEAN column that cannot hold null.
     */
    void setVisible(boolean value);

    boolean isVisible();

    void setButtonVisible(boolean value);

    boolean isButtonVisible();

    void setCanButtonBeVisible(boolean value);

    boolean canButtonBeVisible();
}
