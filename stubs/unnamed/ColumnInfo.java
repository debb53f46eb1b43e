// Stands in for Realm's io.realm.internal.ColumnInfo: the column index of each field of one model
// class. Proxies subclass it; the copy methods of this class never call overridable ones, so a
// subclass can build its own copy on super.copy().
package unnamed;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ColumnInfo implements Cloneable {
    private Map<String, Long> indicesMap = Collections.emptyMap();

    public ColumnInfo() {
    }

    public long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long columnIndex = table.getColumnIndex(columnName);
        // A missing column on a dynamic table is added here rather than failing, unlike Realm's
        // ColumnInfo, which throws RealmMigrationNeededException for every missing column.
        if (columnIndex == -1 && table.isDynamic()) {
            columnIndex = table.addColumn(null, columnName, true);
        }
        if (columnIndex == -1) {
            throw new RealmMigrationNeededException(realmPath,
                    "Field '" + columnName + "' not found for type " + className);
        }
        return columnIndex;
    }

    /** getValidColumnIndex */
    public long a(String realmPath, Table table, String className, String columnName) {
        return getValidColumnIndex(realmPath, table, className, columnName);
    }

    public long getColumnIndex(String realmPath, Table table, String className, String columnName) {
        return getValidColumnIndex(realmPath, table, className, columnName);
    }

    public long getColumnIndex(String columnName) {
        Long index = indicesMap.get(columnName);
        return index == null ? -1 : index;
    }

    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }

    /** getIndicesMap */
    public Map<String, Long> c() {
        return getIndicesMap();
    }

    public void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = Collections.unmodifiableMap(new HashMap<>(indicesMap));
    }

    /** setIndicesMap */
    public void a(Map<String, Long> indicesMap) {
        setIndicesMap(indicesMap);
    }

    private ColumnInfo cloneThis() {
        try {
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public ColumnInfo copy() {
        return cloneThis();
    }

    /** copy */
    public ColumnInfo b() {
        return cloneThis();
    }

    public ColumnInfo copyColumnInfo() {
        return cloneThis();
    }

    public void copyFrom(ColumnInfo other) {
        this.indicesMap = other.indicesMap;
    }

    /** copyFrom */
    public void a(ColumnInfo other) {
        this.indicesMap = other.indicesMap;
    }

    public void copyValues(ColumnInfo other) {
        this.indicesMap = other.indicesMap;
    }

    public void copyColumnInfoFrom(ColumnInfo other) {
        this.indicesMap = other.indicesMap;
    }
}
