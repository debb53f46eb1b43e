/*
 * Accessor contract for an event model, implemented by EventModelRealmProxy. It pairs getters and
 * setters for id, title, type, priority, target stage id and answer, and exposes the
 * ExpressionModel list through a getter only.
 */
package unnamed;

public interface EventModelInterface {

    public void setId(String value);
    public void setTitle(String value);
    public void setType(String value);
    public void setPriority(double value);
    public void setTargetStageId(String value);
    public String getId();
    public String getTitle();
    public String getType();
    public double getPriority();
    public String getTargetStageId();
    public RealmList<ExpressionModel> getExpressions();
    public void setAnswer(String value);
    public String getAnswer();
}
