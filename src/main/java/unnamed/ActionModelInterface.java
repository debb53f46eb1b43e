/*
 * Declares paired getters and setters for six string values (id, type, title, stageMessage,
 * messageCode and social), which ActionModelRealmProxy implements against table columns.
 */
package unnamed;

public interface ActionModelInterface {
  public void setId(String value);
  public void setType(String value);
  public void setTitle(String value);
  public void setStageMessage(String value);
  public String getId();
  public void setMessageCode(String value);
  public String getType();
  public void setSocial(String value);
  public String getTitle();
  public String getStageMessage();
  public String getMessageCode();
  public String getSocial();
}
