// Stands in for Realm's ColumnInfo (name used by some proxies).
package unnamed;

public class ColumnIndices extends ColumnInfo {
    public ColumnIndices() {
    }

    @Override
    public ColumnIndices copy() {
        return (ColumnIndices) super.copy();
    }

    @Override
    public ColumnIndices b() {
        return (ColumnIndices) super.b();
    }

    @Override
    public ColumnIndices copyColumnInfo() {
        return (ColumnIndices) super.copyColumnInfo();
    }

    public void copyFrom(ColumnIndices other) {
        super.copyFrom(other);
    }

    /** copyFrom */
    public void a(ColumnIndices other) {
        super.a(other);
    }
}
