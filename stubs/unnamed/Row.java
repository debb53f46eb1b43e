// Stands in for Realm's io.realm.internal.Row: one row of a Table, read and written by column
// index. Every spelling the proxies use is declared here; writes need an open transaction.
package unnamed;

import io.realm.internal.LinkView;
import io.realm.internal.Table;

import java.util.Date;

/**
 * Realm declares Row as an interface whose implementations read and write native row memory; here
 * it is a concrete class that keeps only a Table and a row index, and every getter and setter goes
 * through Table.get and Table.setValue.
 */
public class Row {
    protected final Table table;
    protected final long index;

    public Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    /** getTable */
    public Table b() {
        return getTable();
    }

    public long getIndex() {
        return index;
    }

    /** getIndex */
    public long c() {
        return getIndex();
    }

    public boolean isAttached() {
        return table.isRowAttached(index);
    }

    public long getColumnCount() {
        return table.getColumnCount();
    }

    public Object getValue(long columnIndex) {
        return table.get(columnIndex, index);
    }

    public long getLong(long columnIndex) {
        Object value = table.get(columnIndex, index);
        return value == null ? 0 : ((Number) value).longValue();
    }

    /** getLong */
    public long f(long columnIndex) {
        return getLong(columnIndex);
    }

    public boolean getBoolean(long columnIndex) {
        Object value = table.get(columnIndex, index);
        return value != null && (Boolean) value;
    }

    /** getBoolean */
    public boolean g(long columnIndex) {
        return getBoolean(columnIndex);
    }

    public float getFloat(long columnIndex) {
        Object value = table.get(columnIndex, index);
        return value == null ? 0f : ((Number) value).floatValue();
    }

    /** getFloat */
    public float h(long columnIndex) {
        return getFloat(columnIndex);
    }

    public double getDouble(long columnIndex) {
        Object value = table.get(columnIndex, index);
        return value == null ? 0d : ((Number) value).doubleValue();
    }

    /** getDouble */
    public double i(long columnIndex) {
        return getDouble(columnIndex);
    }

    public Date getDate(long columnIndex) {
        return (Date) table.get(columnIndex, index);
    }

    /** getDate */
    public Date j(long columnIndex) {
        return getDate(columnIndex);
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    /** getString */
    public String k(long columnIndex) {
        return getString(columnIndex);
    }

    public long getLink(long columnIndex) {
        Object value = table.get(columnIndex, index);
        return value == null ? Table.NO_MATCH : ((Number) value).longValue();
    }

    /** getLink */
    public long m(long columnIndex) {
        return getLink(columnIndex);
    }

    public LinkView getLinkList(long columnIndex) {
        return table.getLinkView(columnIndex, index);
    }

    /** getLinkList */
    public LinkView n(long columnIndex) {
        return getLinkList(columnIndex);
    }

    public LinkView getLinkView(long columnIndex) {
        return getLinkList(columnIndex);
    }

    public boolean isNull(long columnIndex) {
        return table.get(columnIndex, index) == null;
    }

    /** isNull */
    public boolean b(long columnIndex) {
        return isNull(columnIndex);
    }

    public boolean isNullLink(long columnIndex) {
        return table.get(columnIndex, index) == null;
    }

    /** isNullLink */
    public boolean a(long columnIndex) {
        return isNullLink(columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        table.setValue(columnIndex, index, value);
    }

    /** setLong */
    public void a(long columnIndex, long value) {
        setLong(columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setValue(columnIndex, index, value);
    }

    /** setBoolean */
    public void a(long columnIndex, boolean value) {
        setBoolean(columnIndex, value);
    }

    public void setFloat(long columnIndex, float value) {
        table.setValue(columnIndex, index, value);
    }

    /** setFloat */
    public void a(long columnIndex, float value) {
        setFloat(columnIndex, value);
    }

    public void setDouble(long columnIndex, double value) {
        table.setValue(columnIndex, index, value);
    }

    /** setDouble */
    public void a(long columnIndex, double value) {
        setDouble(columnIndex, value);
    }

    public void setDate(long columnIndex, Date value) {
        table.setValue(columnIndex, index, value);
    }

    /** setDate */
    public void a(long columnIndex, Date value) {
        setDate(columnIndex, value);
    }

    public void setString(long columnIndex, String value) {
        table.setValue(columnIndex, index, value);
    }

    /** setString */
    public void a(long columnIndex, String value) {
        setString(columnIndex, value);
    }

    public void setLink(long columnIndex, long value) {
        table.setValue(columnIndex, index, value);
    }

    /** setLink */
    public void b(long columnIndex, long value) {
        setLink(columnIndex, value);
    }

    public void setNull(long columnIndex) {
        table.setValue(columnIndex, index, null);
    }

    /** setNull */
    public void c(long columnIndex) {
        setNull(columnIndex);
    }

    public void clearValue(long columnIndex) {
        setNull(columnIndex);
    }

    public void nullifyLink(long columnIndex) {
        table.setValue(columnIndex, index, null);
    }

    /** nullifyLink */
    public void o(long columnIndex) {
        nullifyLink(columnIndex);
    }
}
