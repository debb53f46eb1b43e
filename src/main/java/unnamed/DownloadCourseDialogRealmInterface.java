/*
 * Getter and setter pairs for two boolean fields, visible and submitted.
 */
package unnamed;

public interface DownloadCourseDialogRealmInterface {
    boolean isVisible();

    void setVisible(boolean visible);

    boolean isSubmitted();

    void setSubmitted(boolean submitted);
}
