// Stands in for Realm's io.realm.internal.Table: a table of typed columns and rows kept in memory.
// Native pointers are ids in a registry, so the static native* calls of the proxies reach the
// same table. Deleted rows keep their index (the row is left empty), so row indices stay stable.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {
    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;
    public static final String TABLE_PREFIX = "class_";

    private static final Map<Long, Table> REGISTRY = new HashMap<>();
    private static long nextPointer = 1;

    private final long nativePtr;
    private final String name;
    private final List<String> columnNames = new ArrayList<>();
    private final List<RealmFieldType> columnTypes = new ArrayList<>();
    private final List<Boolean> columnNullable = new ArrayList<>();
    private final List<Boolean> columnIndexed = new ArrayList<>();
    private final List<Table> columnLinkTargets = new ArrayList<>();
    private List<Object[]> rows = new ArrayList<>();
    private long primaryKeyColumn = NO_PRIMARY_KEY;
    private Runnable writeCheck;
    private boolean dynamic;

    public Table(String name) {
        this.name = name;
        synchronized (REGISTRY) {
            nativePtr = nextPointer++;
            REGISTRY.put(nativePtr, this);
        }
    }

    /** Called before every write; throws when writing is not allowed (no open transaction). */
    public void setWriteCheck(Runnable writeCheck) {
        this.writeCheck = writeCheck;
    }

    /** A dynamic table gets a column for every name asked for; see ColumnInfo. */
    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    static Table fromPointer(long pointer) {
        synchronized (REGISTRY) {
            Table table = REGISTRY.get(pointer);
            if (table == null) {
                throw new IllegalStateException("No table for native pointer " + pointer);
            }
            return table;
        }
    }

    /**
     * With no write check set, writes go through at any time; Realm itself throws
     * IllegalStateException on a write outside a write transaction.
     */
    private void checkWritable() {
        if (writeCheck != null) {
            writeCheck.run();
        }
    }

    // --- schema -------------------------------------------------------------------------------

    public long addColumn(RealmFieldType type, String columnName, boolean nullable) {
        columnNames.add(columnName);
        columnTypes.add(type);
        columnNullable.add(nullable);
        columnIndexed.add(false);
        columnLinkTargets.add(null);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row != null) {
                Object[] grown = Arrays.copyOf(row, row.length + 1);
                grown[row.length] = defaultValue(type, nullable);
                rows.set(i, grown);
            }
        }
        return columnNames.size() - 1;
    }

    public long addColumn(RealmFieldType type, String columnName) {
        return addColumn(type, columnName, true);
    }

    public long addColumnLink(RealmFieldType type, String columnName, Table target) {
        long index = addColumn(type, columnName, true);
        columnLinkTargets.set((int) index, target);
        return index;
    }

    public void removeColumn(long columnIndex) {
        int col = (int) columnIndex;
        columnNames.remove(col);
        columnTypes.remove(col);
        columnNullable.remove(col);
        columnIndexed.remove(col);
        columnLinkTargets.remove(col);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row != null) {
                Object[] shrunk = new Object[row.length - 1];
                System.arraycopy(row, 0, shrunk, 0, col);
                System.arraycopy(row, col + 1, shrunk, col, row.length - col - 1);
                rows.set(i, shrunk);
            }
        }
        if (primaryKeyColumn == col) {
            primaryKeyColumn = NO_PRIMARY_KEY;
        } else if (primaryKeyColumn > col) {
            primaryKeyColumn--;
        }
    }

    public void addSearchIndex(long columnIndex) {
        columnIndexed.set((int) columnIndex, true);
    }

    public void setPrimaryKey(long columnIndex) {
        primaryKeyColumn = columnIndex;
        if (columnIndex >= 0) {
            columnIndexed.set((int) columnIndex, true);
        }
    }

    private static Object defaultValue(RealmFieldType type, boolean nullable) {
        if (nullable) {
            return null;
        }
        switch (type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            case STRING:
                return "";
            case FLOAT:
                return 0f;
            case DOUBLE:
                return 0d;
            case DATE:
                return new Date(0);
            case BINARY:
                return new byte[0];
            default:
                return null;
        }
    }

    /** getNativePtr */
    public long a() {
        return nativePtr;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public long getNativeTablePointer() {
        return nativePtr;
    }

    public String getName() {
        return name;
    }

    /** getName */
    public String k() {
        return getName();
    }

    public String getClassName() {
        return name.startsWith(TABLE_PREFIX) ? name.substring(TABLE_PREFIX.length()) : name;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    /** getColumnCount */
    public long d() {
        return getColumnCount();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    /** getColumnName */
    public String c(long columnIndex) {
        return getColumnName(columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    /** getColumnIndex */
    public long a(String columnName) {
        return getColumnIndex(columnName);
    }

    /** Declared type; a column of a dynamic table takes the type of the first value written. */
    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /** getColumnType */
    public RealmFieldType d(long columnIndex) {
        return getColumnType(columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    /** isColumnNullable */
    public boolean b(long columnIndex) {
        return isColumnNullable(columnIndex);
    }

    public boolean isNullable(long columnIndex) {
        return isColumnNullable(columnIndex);
    }

    public long getPrimaryKey() {
        return primaryKeyColumn;
    }

    /** getPrimaryKey */
    public long f() {
        return getPrimaryKey();
    }

    public boolean hasPrimaryKey() {
        return primaryKeyColumn >= 0;
    }

    /** hasPrimaryKey */
    public boolean g() {
        return hasPrimaryKey();
    }

    public Table getLinkTarget(long columnIndex) {
        return columnLinkTargets.get((int) columnIndex);
    }

    /** getLinkTarget */
    public Table f(long columnIndex) {
        return getLinkTarget(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return columnIndexed.get((int) columnIndex);
    }

    /** hasSearchIndex */
    public boolean l(long columnIndex) {
        return hasSearchIndex(columnIndex);
    }

    /**
     * Compares only column names and types; Realm compares the whole column spec, nullability and
     * link targets included.
     */
    public boolean hasSameSchema(Table other) {
        return other != null && columnNames.equals(other.columnNames) && columnTypes.equals(other.columnTypes);
    }

    /** hasSameSchema */
    public boolean a(Table other) {
        return hasSameSchema(other);
    }

    // --- rows ---------------------------------------------------------------------------------

    /** Number of row slots, deleted ones included. */
    public long size() {
        return rows.size();
    }

    public boolean isRowAttached(long rowIndex) {
        return rowIndex >= 0 && rowIndex < rows.size() && rows.get((int) rowIndex) != null;
    }

    private Object[] row(long rowIndex) {
        if (!isRowAttached(rowIndex)) {
            throw new IllegalStateException("Row " + rowIndex + " of " + name + " was deleted or never existed.");
        }
        return rows.get((int) rowIndex);
    }

    public long addEmptyRow() {
        checkWritable();
        Object[] row = new Object[columnNames.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(columnTypes.get(i), columnNullable.get(i));
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        if (!hasPrimaryKey()) {
            throw new IllegalStateException(name + " has no primary key.");
        }
        if (validation && findFirst(primaryKeyColumn, primaryKeyValue) != NO_MATCH) {
            throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long rowIndex = addEmptyRow();
        setValue(primaryKeyColumn, rowIndex, normalize(primaryKeyValue));
        return rowIndex;
    }

    /** addEmptyRowWithPrimaryKey */
    public long a(Object primaryKeyValue, boolean validation) {
        return addEmptyRowWithPrimaryKey(primaryKeyValue, validation);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    /** throwDuplicatePrimaryKeyException */
    public static void b(Object value) {
        throwDuplicatePrimaryKeyException(value);
    }

    /**
     * Only empties the slot, as removeRow does; in Realm this moves the last row into the deleted
     * row's index, so that row's index changes and the table shrinks by one.
     */
    public void moveLastOver(long rowIndex) {
        removeRow(rowIndex);
    }

    /** Empties the row slot; the index is not reused. */
    public void removeRow(long rowIndex) {
        checkWritable();
        row(rowIndex);
        // In Realm the row is taken out and every later row moves down one index; here the slot
        // stays as null and size() still counts it.
        rows.set((int) rowIndex, null);
        // links and link lists pointing at the row are cleared
        for (int c = 0; c < columnTypes.size(); c++) {
            if (columnTypes.get(c) != RealmFieldType.OBJECT && columnTypes.get(c) != RealmFieldType.LIST) {
                continue;
            }
            // Only link columns of this same table that point back at it are cleared; Realm also
            // clears links to the deleted row held by rows of other tables.
            if (columnLinkTargets.get(c) != this) {
                continue;
            }
            for (Object[] other : rows) {
                if (other == null) {
                    continue;
                }
                if (other[c] instanceof Long && (Long) other[c] == rowIndex) {
                    other[c] = null;
                } else if (other[c] instanceof LinkView) {
                    ((LinkView) other[c]).removeTarget(rowIndex);
                }
            }
        }
    }

    public void clear() {
        checkWritable();
        // Rows become empty slots and size() keeps its value; Realm's clear removes the rows,
        // leaving a size of zero.
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, null);
        }
    }

    /** Copy of the rows, for rolling a transaction back. */
    public List<Object[]> snapshotRows() {
        List<Object[]> copy = new ArrayList<>(rows.size());
        for (Object[] row : rows) {
            if (row == null) {
                copy.add(null);
                continue;
            }
            Object[] values = row.clone();
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof LinkView) {
                    values[i] = ((LinkView) values[i]).copyState();
                }
            }
            copy.add(values);
        }
        return copy;
    }

    public void restoreRows(List<Object[]> snapshot) {
        rows = new ArrayList<>(snapshot.size());
        for (Object[] row : snapshot) {
            if (row == null) {
                rows.add(null);
                continue;
            }
            Object[] values = row.clone();
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof long[]) {
                    values[i] = LinkView.restore((long[]) values[i], columnLinkTargets.get(i));
                }
            }
            rows.add(values);
        }
    }

    /** True when the rows differ from a snapshot taken earlier. */
    public boolean differsFrom(List<Object[]> snapshot) {
        if (snapshot.size() != rows.size()) {
            return true;
        }
        for (int i = 0; i < rows.size(); i++) {
            Object[] now = rows.get(i);
            Object[] then = snapshot.get(i);
            if (now == null || then == null) {
                if (now != then) {
                    return true;
                }
                continue;
            }
            for (int c = 0; c < now.length; c++) {
                Object a = now[c] instanceof LinkView ? ((LinkView) now[c]).copyState() : now[c];
                if (!Arrays.deepEquals(new Object[]{a}, new Object[]{then[c]})) {
                    return true;
                }
            }
        }
        return false;
    }

    // --- values -------------------------------------------------------------------------------

    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    private static RealmFieldType typeOf(Object value) {
        if (value instanceof String) {
            return RealmFieldType.STRING;
        } else if (value instanceof Boolean) {
            return RealmFieldType.BOOLEAN;
        } else if (value instanceof Float) {
            return RealmFieldType.FLOAT;
        } else if (value instanceof Double) {
            return RealmFieldType.DOUBLE;
        } else if (value instanceof Number) {
            return RealmFieldType.INTEGER;
        } else if (value instanceof Date) {
            return RealmFieldType.DATE;
        } else if (value instanceof byte[]) {
            return RealmFieldType.BINARY;
        }
        return null;
    }

    public Object get(long columnIndex, long rowIndex) {
        Object value = row(rowIndex)[(int) columnIndex];
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    public void setValue(long columnIndex, long rowIndex, Object value) {
        checkWritable();
        Object[] row = row(rowIndex);
        if (value == null && !columnNullable.get((int) columnIndex)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + getColumnName(columnIndex) + "' to null.");
        }
        if (columnIndex == primaryKeyColumn && value != null) {
            long found = findFirst(columnIndex, value);
            if (found != NO_MATCH && found != rowIndex) {
                throwDuplicatePrimaryKeyException(value);
            }
        }
        row[(int) columnIndex] = value instanceof Date ? new Date(((Date) value).getTime()) : normalize(value);
        if (value != null && columnTypes.get((int) columnIndex) == null) {
            columnTypes.set((int) columnIndex, typeOf(value));
        }
    }

    public LinkView getLinkView(long columnIndex, long rowIndex) {
        Object[] row = row(rowIndex);
        if (!(row[(int) columnIndex] instanceof LinkView)) {
            row[(int) columnIndex] = new LinkView(this, columnLinkTargets.get((int) columnIndex));
        }
        return (LinkView) row[(int) columnIndex];
    }

    public long findFirst(long columnIndex, Object value) {
        Object wanted = normalize(value);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (row == null) {
                continue;
            }
            Object v = row[(int) columnIndex];
            if (wanted == null ? v == null : wanted.equals(v)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    /** findFirstString */
    public long a(long columnIndex, String value) {
        return findFirstString(columnIndex, value);
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    /** findFirstLong */
    public long b(long columnIndex, long value) {
        return findFirstLong(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    /** findFirstNull */
    public long m(long columnIndex) {
        return findFirstNull(columnIndex);
    }

    public unnamed.Row getUncheckedRow(long rowIndex) {
        return new unnamed.RowAccessor(this, rowIndex);
    }

    /** getUncheckedRow */
    public unnamed.Row g(long rowIndex) {
        return getUncheckedRow(rowIndex);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    /** setString */
    public void a(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setString(columnIndex, rowIndex, value, isDefault);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, null);
    }

    /** setNull */
    public void a(long columnIndex, long rowIndex, boolean isDefault) {
        setNull(columnIndex, rowIndex, isDefault);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    /** setBoolean */
    public void a(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    /** setLong */
    public void a(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setLong(columnIndex, rowIndex, value, isDefault);
    }

    public void setFloat(long columnIndex, long rowIndex, float value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    /** setFloat */
    public void a(long columnIndex, long rowIndex, float value, boolean isDefault) {
        setFloat(columnIndex, rowIndex, value, isDefault);
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    /** setDouble */
    public void a(long columnIndex, long rowIndex, double value, boolean isDefault) {
        setDouble(columnIndex, rowIndex, value, isDefault);
    }

    public void setDate(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    /** setDate */
    public void a(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        setDate(columnIndex, rowIndex, value, isDefault);
    }

    public void setTimestamp(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        setDate(columnIndex, rowIndex, value, isDefault);
    }

    public void setLink(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, targetRowIndex);
    }

    /** setLink */
    public void b(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        setLink(columnIndex, rowIndex, targetRowIndex, isDefault);
    }

    // --- static entry points by native pointer ----------------------------------------------

    public static long nativeAddEmptyRow(long nativeTablePtr, long rows) {
        Table table = fromPointer(nativeTablePtr);
        long last = -1;
        for (long i = 0; i < rows; i++) {
            last = table.addEmptyRow();
        }
        return last;
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetFloat(long nativeTablePtr, long columnIndex, long rowIndex, float value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, new Date(value));
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, null);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        fromPointer(nativeTablePtr).setValue(columnIndex, rowIndex, null);
    }

    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        return fromPointer(nativeTablePtr).getLinkView(columnIndex, rowIndex).getNativePtr();
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return fromPointer(nativeTablePtr).findFirst(columnIndex, value);
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return fromPointer(nativeTablePtr).findFirst(columnIndex, null);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return fromPointer(nativeTablePtr).findFirst(columnIndex, value);
    }

    @Override
    public String toString() {
        return "Table " + name + " " + columnNames;
    }
}
