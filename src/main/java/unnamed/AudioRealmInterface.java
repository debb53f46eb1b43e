/*
 * Date and level accessor pair that AudioRealmProxy implements over a stored row.
 */
package unnamed;

import java.util.Date;

public interface AudioRealmInterface {

    Date getDate();

    void setDate(Date value);

    double getLevel();

    void setLevel(double value);
}
