/*
 * Declares date accessors plus heading as a primitive float and pitch and roll as boxed Float.
 */
package unnamed;

import java.util.Date;

public interface OrientationAccessor {
    void setHeading(float heading);

    void setPitch(Float x);

    void setDate(Date date);

    Date getDate();

    void setRoll(Float y);

    Float getPitch();

    Float getRoll();

    float getHeading();
}
