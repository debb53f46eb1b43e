// Stands in for Realm's ColumnInfo (name used by some proxies).
package unnamed;

public class ColumnIndexInfo extends ColumnInfo {
    public ColumnIndexInfo() {
    }

    @Override
    public ColumnIndexInfo copy() {
        return (ColumnIndexInfo) super.copy();
    }

    @Override
    public ColumnIndexInfo b() {
        return (ColumnIndexInfo) super.b();
    }

    @Override
    public ColumnIndexInfo copyColumnInfo() {
        return (ColumnIndexInfo) super.copyColumnInfo();
    }

    public void copyFrom(ColumnIndexInfo other) {
        super.copyFrom(other);
    }

    /** copyFrom */
    public void a(ColumnIndexInfo other) {
        super.a(other);
    }
}
