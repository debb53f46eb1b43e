/*
 * Declares a getter and setter pair for each stored field: an int rollback id, stage ids and a
 * stage name as strings, two lists of RealmString, two boolean flags read through get-prefixed
 * methods, and a string mode. Each setter takes the replacement value as newValue.
 */
package unnamed;

import io.realm.RealmList;

/**
 * Getters and setters for the ten FlightStateEntity fields that the player table stores.
 */
public interface SettingsAccessor {
    int getCurrentRollbackId();

    void setCurrentRollbackId(int newValue);

    String getFirstStageId();

    void setFirstStageId(String newValue);

    String getStartPhaseStageId();

    void setStartPhaseStageId(String newValue);

    RealmList<RealmString> getManagerList();

    void setManagerList(RealmList<RealmString> newValue);

    RealmList<RealmString> getAuditorList();

    void setAuditorList(RealmList<RealmString> newValue);

    String getCurrentStageId();

    void setCurrentStageId(String newValue);

    String getCurrentStageName();

    void setCurrentStageName(String newValue);

    boolean getPause();

    void setPause(boolean newValue);

    String getFlightMode();

    void setFlightMode(String newValue);

    boolean getEnabled();

    void setEnabled(boolean newValue);
}
