// Stands in for Realm's ColumnInfo (name used by some proxies).
package unnamed;

public class BaseColumnInfo extends ColumnInfo {
    public BaseColumnInfo() {
    }

    @Override
    public BaseColumnInfo copy() {
        return (BaseColumnInfo) super.copy();
    }

    @Override
    public BaseColumnInfo b() {
        return (BaseColumnInfo) super.b();
    }

    @Override
    public BaseColumnInfo copyColumnInfo() {
        return (BaseColumnInfo) super.copyColumnInfo();
    }

    public void copyFrom(BaseColumnInfo other) {
        super.copyFrom(other);
    }

    /** copyFrom */
    public void a(BaseColumnInfo other) {
        super.a(other);
    }
}
