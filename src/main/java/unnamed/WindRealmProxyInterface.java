/*
 * Six getter and setter pairs with boxed types, so each value can be null. WindRealmProxy
 * implements them, and its copy and insert helpers read source objects only through these getters.
 */
package unnamed;

public interface WindRealmProxyInterface {

    public Integer getSpeed();
    public void setSpeed(Integer value);
    public Integer getGust();
    public void setGust(Integer value);
    public Integer getDirection();
    public void setDirection(Integer value);
    public Boolean getVariable();
    public void setVariable(Boolean value);
    public Boolean getShear();
    public void setShear(Boolean value);
    public String getAffectedRunways();
    public void setAffectedRunways(String value);

}
