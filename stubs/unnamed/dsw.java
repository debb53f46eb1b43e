// Stands in for Realm's ColumnInfo (name used by some proxies).
package unnamed;

public class dsw extends ColumnInfo {
    public dsw() {
    }

    @Override
    public dsw copy() {
        return (dsw) super.copy();
    }

    @Override
    public dsw b() {
        return (dsw) super.b();
    }

    @Override
    public dsw copyColumnInfo() {
        return (dsw) super.copyColumnInfo();
    }

    public void copyFrom(dsw other) {
        super.copyFrom(other);
    }

    /** copyFrom */
    public void a(dsw other) {
        super.a(other);
    }
}
