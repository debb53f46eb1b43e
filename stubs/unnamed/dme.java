// Stands in for Realm's io.realm.DynamicRealmObject (obfuscated name used by the migration): an
// object read and written by field name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class dme {
    private final Map<String, Object> values = new HashMap<>();

    /** getBoolean */
    public boolean a(String fieldName) {
        Object value = values.get(fieldName);
        if (value == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is null or does not exist.");
        }
        return (Boolean) value;
    }

    /** setInt */
    public void a(String fieldName, int value) {
        values.put(fieldName, (long) value);
    }
}
