/*
 * Accessor contract for event detail records. It pairs getters and setters for label, description,
 * priority, colour, icon, start and end times, stage id and subtitle, and exposes the QuestionItem
 * list through a getter only. Start and end times are boxed Long values, so they can hold null,
 * while priority is a primitive double.
 */
package unnamed;

public interface EventDetailsInterface {

    public void setLabel(String value);
    public void setDescription(String value);
    public void setPriority(double value);
    public void setColor(String value);
    public void setIcon(String value);
    public void setStartTime(Long value);
    public void setEndTime(Long value);
    public void setStageId(String value);
    public void setSubtitle(String value);
    public String getLabel();
    public String getDescription();
    public double getPriority();
    public String getColor();
    public String getIcon();
    public Long getStartTime();
    public Long getEndTime();
    public String getStageId();
    public RealmList<QuestionItem> getItems();
    public String getSubtitle();
}
