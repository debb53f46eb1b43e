/*
 * Contract for reading and writing a string path and an integer time position.
 */
package unnamed;

public interface VideoCourseRealmInterface {
  public void setPath(String path);
  public String getPath();
  public void setCurrentTimePosition(int currentTimePosition);
  public int getCurrentTimePosition();
}
