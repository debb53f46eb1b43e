/*
 * Declares accessors for an integer state code and a failed flag.
 */
package unnamed;

public interface CourseLoadingProcessInterface {

    public int getStateCode();
    public void setStateCode(int value);
    public boolean getFailed();
    public void setFailed(boolean value);
}
