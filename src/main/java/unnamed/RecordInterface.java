/*
 * Declares accessors for a record type with mixed nullability: Integer values such as severity and
 * level value can be null, while int ones such as status and code cannot. Several fields have only
 * a getter or only a setter. getRecords exposes a RealmList of TurbulenceMapper items.
 */
package unnamed;

public interface RecordInterface {
    public void setSeverity(Integer value);
    public void setLevel(int value);
    public void setLevelValue(Integer value);
    public void setStatus(int value);
    public void setCode(int value);
    public void setTitle(String value);
    public void setSummary(String value);
    public void setDescription(String value);
    public void setLabel(String value);
    public int getRank();
    public void setOwner(String value);
    public String getKind();
    public void setKind(String value);
    public String getSubtitle();
    public String getNote();
    public Integer getSeverity();
    public Integer getLevelValue();
    public String getTag();
    public String getLocale();
    public RealmList<TurbulenceMapper> getRecords();
    public int getStatus();
    public int getCode();
    public String getHeading();
}
