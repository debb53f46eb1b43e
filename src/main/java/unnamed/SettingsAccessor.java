package unnamed;

/**
 * Getters and setters are not paired. Title, subtitle, summary, description and label have setters
 * only; url and name have getters only.
 */
public interface SettingsAccessor {
    void setVersion(int version);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setSummary(String summary);

    void setDescription(String description);

    void setLabel(String label);

    String getUrl();

    String getName();

    RealmList<AnswerId> getItems();

    RealmList<AnswerId> getChildren();

    String getIcon();

    String getColor();

    boolean isActive();

    String getCode();

    boolean isReady();

    int getLevel();
}
