/*
 * Declares paired getters and setters for ten values, plus two getters returning
 * RealmList<TurbulenceMapper> with no setters. The time, step and limit values are boxed Long, so
 * they can be null; count and priority are primitive int.
 */
package unnamed;

public interface RealmAccessors {
    void setActive(boolean value);
    void setCount(int value);
    void setPriority(int value);
    void setLabel(String value);
    void setStartTime(Long value);
    void setStartName(String value);
    void setEndTime(Long value);
    void setEndName(String value);
    void setStep(Long value);
    void setLimit(Long value);
    int getCount();
    Long getStartTime();
    Long getEndTime();
    Long getStep();
    Long getLimit();
    int getPriority();
    RealmList<TurbulenceMapper> getStartItems();
    RealmList<TurbulenceMapper> getEndItems();
    String getLabel();
    String getStartName();
    String getEndName();
    boolean isActive();
}
