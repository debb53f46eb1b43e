/*
 * Declares getter and setter pairs for a date and seven Float motion readings; RealmMotionData
 * implements them and uses them in copy and insert to read any source object.
 */
package unnamed;

import java.util.Date;

public interface RealmMotionDataAccessor {
    public void setPitch(Float value);
    public void setDate(Date value);
    public void setRoll(Float value);
    public void setYaw(Float value);
    public void setTurbulence(Float value);
    public void setPressure(Float value);
    public Date getDate();
    public void setRelatedAltitude(Float value);
    public Float getPitch();
    public void setGravityY(Float value);
    public Float getRoll();
    public Float getYaw();
    public Float getTurbulence();
    public Float getPressure();
    public Float getRelatedAltitude();
    public Float getGravityY();

}
