/*
 * Getters and setters for a sight's id, min, max and seen flag, and for its list of localizations.
 */
package unnamed;

public interface RealmSightInterface {
    void setSeen(boolean value);
    int getId();
    void setId(int value);
    int getMin();
    void setMin(int value);
    int getMax();
    void setMax(int value);
    boolean isSeen();
    RealmList<TurbulenceMapper> getLocalizations();
}
