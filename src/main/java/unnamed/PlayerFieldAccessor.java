/*
 * Get and set pairs for the four persisted fields, through which the proxy and the copy and insert
 * code read and write values.
 */
package unnamed;

public interface PlayerFieldAccessor {
  public RealmCoordinate getLastLocation();
  public void setLastLocation(RealmCoordinate lastLocation);
  public long getLastUpdateTime();
  public void setLastUpdateTime(long lastUpdateTime);
  public long getUpdateTimeInterval();
  public void setUpdateTimeInterval(long updateTimeInterval);
  public boolean getNotificationShowed();
  public void setNotificationShowed(boolean notificationShowed);
}
