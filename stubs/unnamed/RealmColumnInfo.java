// Stands in for Realm's ColumnInfo (name used by some proxies).
package unnamed;

public class RealmColumnInfo extends ColumnInfo {
    public RealmColumnInfo() {
    }

    @Override
    public RealmColumnInfo copy() {
        return (RealmColumnInfo) super.copy();
    }

    @Override
    public RealmColumnInfo b() {
        return (RealmColumnInfo) super.b();
    }

    @Override
    public RealmColumnInfo copyColumnInfo() {
        return (RealmColumnInfo) super.copyColumnInfo();
    }

    public void copyFrom(RealmColumnInfo other) {
        super.copyFrom(other);
    }

    /** copyFrom */
    public void a(RealmColumnInfo other) {
        super.a(other);
    }
}
