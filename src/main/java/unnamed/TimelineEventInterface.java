/*
 * Declares the accessors for a timeline event: a read-only integer id, a localizations list, and
 * readable and writable type, tense, start time, end time and turbulence zone integers.
 */
package unnamed;

public interface TimelineEventInterface {

  public int getId();

  public RealmList<TurbulenceMapper> getLocalizations();

  public int getType();

  public void setType(int value);

  public int getTense();

  public void setTense(int value);

  public int getStartTime();

  public void setStartTime(int value);

  public int getEndTime();

  public void setEndTime(int value);

  public int getTurbulenceZone();

  public void setTurbulenceZone(int value);
}
