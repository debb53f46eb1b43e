/*
 * Proxy for a record with two non-null boolean columns, visible and submitted, stored in the table
 * class_RealmSharingFacebookDialog. Static methods build or look up the schema entry, check an
 * existing table and return a column info with each column's index, and copy or insert plain
 * objects into a realm. Instances read and write their row through proxyState, using the indices
 * in columnInfo. Both fields are assigned only in w_, and the accessors, toString, equals and
 * hashCode use them without null checks, so w_ has to run first. Identity comes from the realm's
 * h() string, the table name and the row index, never from the field values.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharingFacebookDialog extends PairFlags
        implements dtg, SharingFacebookDialogInterface {

    /**
     * Keeps the index of each column in the table. The constructor fills the indices by resolving
     * field names against a Table, or a(dsw) copies them from another instance.
     */
    public static final class SharingFacebookDialogColumnInfo extends dsw
        implements Cloneable {

        /**
         * Index that the row reads and writes for visible use, set by the constructor or by
         * a(dsw).
         */
        public long visibleIndex;
        public long submittedIndex;

        /**
         * b() and clone() both return copy(), so every duplicate passes through the same cast to
         * this subtype.
         */
        @Override
        public dsw b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        SharingFacebookDialogColumnInfo(
                String object,
                Table object2) {
            final Map<String, Long> outObject;
            // Sized for the two fields; the map reaches the superclass through a(outObject) only
            // after both indices are resolved.
            outObject = new HashMap<String, Long>(2);
            // Each index comes from the inherited a(...), given the string, the table, the schema
            // class name and the field name. These names have to match the ones used in
            // createRealmObjectSchema.
            this.visibleIndex = a(object, object2, "RealmSharingFacebookDialog", "visible");
            outObject.put("visible", Long.valueOf(this.visibleIndex));

            this.submittedIndex = a(object, object2, "RealmSharingFacebookDialog", "submitted");
            outObject.put("submitted", Long.valueOf(this.submittedIndex));

            a(outObject);
        }

        @Override
        public final void a(dsw columnInfo){
            final SharingFacebookDialogColumnInfo onObject;
            onObject = (SharingFacebookDialogColumnInfo) columnInfo;
            this.visibleIndex = onObject.visibleIndex;
            this.submittedIndex = onObject.submittedIndex;

            a(onObject.c());
        }

        public final SharingFacebookDialogColumnInfo copy () {
            // The result of super.b() is cast back to this type, which b() and clone() rely on.
            return (SharingFacebookDialogColumnInfo) super.b();
        }
    }
    /**
     * Indices for the getters and setters, assigned in w_ from the context.
     */
    private SharingFacebookDialogColumnInfo columnInfo;
    /**
     * Row access state for this object; t_ exposes it, and copyOrUpdate and insert use it to
     * compare realms and read row indices.
     */
    private dmq<PairFlags> proxyState;
    /**
     * Field names in declaration order, wrapped so callers cannot change the list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        final List<String> object;
        object = new ArrayList<String>();
        object.add("visible");
        object.add("submitted");
        FIELD_NAMES = Collections.unmodifiableList(object);
    }

    public SharingFacebookDialog() {
        this.proxyState.f();
    }

    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }
        final dmb.b context;
        context = (dmb.b) dmb.g.get();
        // The context's c() has to be this column info type, or the cast throws
        // ClassCastException.
        this.columnInfo = (SharingFacebookDialogColumnInfo) context.c();
        this.proxyState = new dmq<PairFlags>(this);
        // Four context values, a, b, d and e, go into the new state through its a overloads.
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    @Override
    public boolean getVisible() {
        this.proxyState.a().e();
        return this.proxyState.b().g(this.columnInfo.visibleIndex);
    }

    @Override
    public void setVisible(boolean value) {
        // Two write paths, chosen by proxyState.e(). In the first, a false c() drops the value
        // silently, with no exception and no change to the row.
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            // Writes through the row's table b() with the row index c() and a final true, where
            // insert passes false to the native setter.
            row.b().a(this.columnInfo.visibleIndex, row.c(), value, true);
            return;
        }
        // Outside the e() path, the same a().e() call as in the getters comes before the write to
        // the row.
        this.proxyState.a().e();
        this.proxyState.b().a(this.columnInfo.visibleIndex, value);
    }

    @Override
    public boolean getSubmitted() {
        this.proxyState.a().e();
        return this.proxyState.b().g(this.columnInfo.submittedIndex);
    }

    @Override
    public void setSubmitted(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final dti row = this.proxyState.b();
            row.b().a(this.columnInfo.submittedIndex, row.c(), value, true);
            return;
        }
        this.proxyState.a().e();
        this.proxyState.b().a(this.columnInfo.submittedIndex, value);
    }


    /**
     * Returns the existing entry when the schema already has RealmSharingFacebookDialog, so
     * calling this twice never adds the fields again.
     */
    public static dqb createRealmObjectSchema(final drc realmSchema) {
        if (realmSchema.d("RealmSharingFacebookDialog")) {
            return realmSchema.a("RealmSharingFacebookDialog");
        }
        final dqb objectSchemaBuilder;
        objectSchemaBuilder = realmSchema.b("RealmSharingFacebookDialog");
        // Both booleans get the same flags, false, false, true; the last one is the value that
        // separates these non-null columns from a nullable one.
        objectSchemaBuilder.b("visible", RealmFieldType.BOOLEAN, false, false, true);
        objectSchemaBuilder.b("submitted", RealmFieldType.BOOLEAN, false, false, true);
        return objectSchemaBuilder;
    }

    /**
     * Checks the table against the two expected columns and returns their indices. It throws
     * RealmMigrationNeededException carrying sharedRealm.g() at the first mismatch, and outObject
     * only softens the case of extra columns.
     */
    public static SharingFacebookDialogColumnInfo validateTable(
            SharedRealm sharedRealm,
            boolean outObject) {
        final SharingFacebookDialogColumnInfo columnInfo;
        final long columnCount;
        final Map<String, RealmFieldType> columnTypes;
        final Table table;
        if (!sharedRealm.a("class_RealmSharingFacebookDialog")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "The 'RealmSharingFacebookDialog' class is missing from the " +
                            "schema for this Realm.");
        }
        table = sharedRealm.b("class_RealmSharingFacebookDialog");
        columnCount = table.d();
        // With 1 column this throws. With 3 columns it logs and goes on when outObject is true,
        // and throws when it is false.
        if (columnCount != 2L) {
            if (columnCount < 2L) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (outObject) {
                RealmLog.a(
                        "Field count is more than expected - expected 2 but was %1$d", columnCount);
            }
            else {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every column name to its type, including any extra columns allowed above, so the
        // later checks find fields by name rather than position.
        for (long columnCount2 = 0L; columnCount2 < columnCount; ++columnCount2) {
            columnTypes.put(table.c(columnCount2), table.d(columnCount2));
        }
        // Indices are resolved before the per-field checks below, so they are read from the table
        // as it stands.
        columnInfo = new SharingFacebookDialogColumnInfo(sharedRealm.g(), table);
        // A table for which g() is true is rejected, and the message names the column at index
        // f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Primary Key defined for field " + table.c(table.f()) +
                            " was removed.");
        }
        // Each field is checked in turn for presence, then for type BOOLEAN, then for nullability.
        // A column for which table.b(index) is true fails as null-supporting.
        if (!columnTypes.containsKey("visible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'visible' in existing Realm file. " +
                            "Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'boolean' for field 'visible' in existing Realm file.");
        }
        if (table.b(columnInfo.visibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'visible' does support null values in the existing Realm file. " +
                            "Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("submitted")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'submitted' in existing Realm file. " +
                            "Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("submitted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'boolean' for field 'submitted' in existing Realm file.");
        }
        if (table.b(columnInfo.submittedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'submitted' does support null values in the existing Realm file. " +
                            "Use corresponding boxed type for field 'submitted' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the object itself when it already belongs to a realm with the same h() string, or an
     * earlier copy found in map2. Otherwise it builds a new one through copy.
     */
    public static PairFlags copyOrUpdate(
            dmr realm,
            PairFlags o2,
           boolean b,
            Map<dpu, dtg> map2) {
        final boolean b2;
        b2 = o2 instanceof dtg;
        // An object whose realm has a c value different from the target's is rejected before the
        // h() comparison.
        if (b2 && ((dtg) o2).t_().a() != null && ((dtg) o2).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (b2 && ((dtg) o2).t_().a() != null && ((dtg) o2).t_().a().h().equals(realm.h())) {
            return o2;
        }
        final dmb.b context;
        context = (dmb.b) dmb.g.get();
        final dtg o3;
        // map2 keeps one copy per source object within a run, so a repeated source yields the same
        // managed object.
        o3 = map2.get(o2);
        if (o3 != null) {
            return (PairFlags) o3;
        }
        return copy(realm, o2, b, map2);
    }

    /**
     * Creates a new managed object and copies visible and then submitted into it through the
     * interface setters.
     */
    public static PairFlags copy( dmr realm, PairFlags object, boolean b, Map<dpu, dtg> map) {

        final dtg object2 = map.get(object);
        if (object2 != null) {
            return (PairFlags) object2;
        }
            final PairFlags realmObject;
            // Created through realm.a with PairFlags.class, false and an empty list, then cast to
            // the interface for the field writes.
            realmObject = realm.a(PairFlags.class, false, Collections.emptyList());
            // Registered in the map before the fields are set, so any lookup with the same map
            // finds this object from this point on.
            map.put(object, (dtg) realmObject);

            ((SharingFacebookDialogInterface) realmObject).setVisible(((SharingFacebookDialogInterface)object).getVisible());

            ((SharingFacebookDialogInterface) realmObject).setSubmitted(((SharingFacebookDialogInterface)object).getSubmitted());

            return realmObject;

    }

    /**
     * Writes a plain object as a new row straight through the native table calls and returns that
     * row's index.
     */
    public static long insert(final dmr realm, final PairFlags peek, final Map<dpu, Long> map) {
        // An object already in a realm with the same h() string is not written again; its existing
        // row index is returned.
        if (peek instanceof dtg && ((dtg) peek).t_().a() != null && ((dtg) peek).t_().a().h().equals(realm.h())) {
                return ((dtg) peek).t_().b().c();
            }
        final long nativePtr = realm.d(PairFlags.class).a();
        final SharingFacebookDialog.SharingFacebookDialogColumnInfo sharingFacebookDialogColumnInfo = (SharingFacebookDialog.SharingFacebookDialogColumnInfo)realm.f.d(PairFlags.class);
        // Adds one empty row and keeps its index; both booleans are then set on it with false as
        // the last argument.
        final long emptyRow = Table.nativeAddEmptyRow(nativePtr, 1L);
        // The source is mapped to the new row index before the fields are written.
        map.put(peek, emptyRow);
        Table.nativeSetBoolean(nativePtr, sharingFacebookDialogColumnInfo.visibleIndex, emptyRow, ((SharingFacebookDialogInterface) peek).getVisible(), false);
        Table.nativeSetBoolean(nativePtr, sharingFacebookDialogColumnInfo.submittedIndex, emptyRow, ((SharingFacebookDialogInterface) peek).getSubmitted(), false);
        return emptyRow;
    }

        /**
         * Follows the same steps as insert: a new empty row, a map entry, then both booleans, and
         * returns the new row index.
         */
        public static long insertOrUpdate(final dmr realm, final PairFlags peek, final Map<dpu, Long> map) {
            if (peek instanceof dtg && ((dtg) peek).t_().a() != null && ((dtg) peek).t_().a().h().equals(realm.h())) {
                return ((dtg) peek).t_().b().c();
            }
            final long nativePtr = realm.d(PairFlags.class).a();
            final SharingFacebookDialog.SharingFacebookDialogColumnInfo sharingFacebookDialogColumnInfo = (SharingFacebookDialog.SharingFacebookDialogColumnInfo)realm.f.d(PairFlags.class);
            final long emptyRow = Table.nativeAddEmptyRow(nativePtr, 1L);
            map.put(peek, emptyRow);
            Table.nativeSetBoolean(nativePtr, sharingFacebookDialogColumnInfo.visibleIndex, emptyRow, ((SharingFacebookDialogInterface) peek).getVisible(), false);
            Table.nativeSetBoolean(nativePtr, sharingFacebookDialogColumnInfo.submittedIndex, emptyRow, ((SharingFacebookDialogInterface) peek).getSubmitted(), false);
            return emptyRow;

    }
        /**
         * Produces, for example, RealmSharingFacebookDialog = [{visible:true},{submitted:false}].
         * It returns "Invalid object" when dpz.b(this) is false, and in that case neither getter
         * runs.
         */
        @Override
        public String toString () {
            if (!dpz.b(this))
                return "Invalid object";

            final StringBuilder stringBuilder = new StringBuilder("RealmSharingFacebookDialog = [");

            String str = "{visible:";
            stringBuilder.append(str);

            str = Boolean.valueOf(getVisible()).toString();

            stringBuilder.append(str);

            str = "}";
            stringBuilder.append(str);

            str = ",";

            stringBuilder.append(str);

            str = "{submitted:";
            stringBuilder.append(str);

            str = Boolean.valueOf(getSubmitted()).toString();

            stringBuilder.append(str);

            str = "}";
            stringBuilder.append(str);

            stringBuilder.append("]");

            return stringBuilder.toString();
        }

        @Override
        public dmq<?> t_ () {
            return this.proxyState;
        }

        @Override
        public int hashCode () {
            String s;
            s = this.proxyState.a().h();
            if (s == null) {
                s = "";
            }
            String tableName;
            tableName = this.proxyState.b().b().k();
            if (tableName == null) {
                tableName = "";
            }
            final int n2;
            final int n3;
            final long index;
            // 527 is 17 * 31. For example, h() "x" (hash 120) and table "t" (hash 116) give n2 =
            // 647 and n3 = 20173.
            n2 = 527 + s.hashCode();
            n3 = 31 * n2 + tableName.hashCode();
            index = this.proxyState.b().c();
            // The row index is folded to an int as index ^ (index >>> 32). Row 5 adds 5, so the
            // example gives 31 * 20173 + 5 = 625368.
            return 31 * n3 + (int) (index ^ index >>> 32);
        }

    @Override
    public boolean equals(final Object o) {
        final boolean b = false;
        if (this == o) {
            return true;
        }
        else {
            boolean b2 = b;
            if (o != null) {
                b2 = b;
                if (this.getClass() == o.getClass()) {
                    final SharingFacebookDialog sharingFacebookDialog;
                    final String path;
                    final String path2;
                    String s;
                    String s2;
                    boolean b3;
                    sharingFacebookDialog = (SharingFacebookDialog)o;
                    path = this.proxyState.a().h();
                    path2 = sharingFacebookDialog.proxyState.a().h();
                    b2 = b;
                    // Null on both sides counts as a match; null on one side counts as a mismatch.
                    if (path != null ? !path.equals(path2) : path2 != null) {
                        return b2;
                    }
                    s = this.proxyState.b().b().k(); s2 = sharingFacebookDialog.proxyState.b().b().k();
                    b3 = (s != null) ? !s.equals(s2) : (s2 != null);
                    if (b3) {
                        return b;
                    }
                    b3 = this.proxyState.b().c() == sharingFacebookDialog.proxyState.b().c();
                    b2 = b3;
                }
            }
            return b2;
        }
    }

    /**
     * The same name validateTable looks up: the schema class name with the class_ prefix.
     */
    public static String getTableName() {
        return "class_RealmSharingFacebookDialog";
    }

}
