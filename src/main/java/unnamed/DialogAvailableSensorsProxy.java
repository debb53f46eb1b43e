/*
 * Maps a model of four boolean flags onto the Realm table class_RealmDialogAvailableSensors. The
 * nested column-info class records the column index of each field, and the proxy's getters and
 * setters read and write those columns through its ProxyState. initTable declares the four fields
 * in a schema, and validateTable checks an existing table's column count, names, types and
 * nullability before returning the indices the accessors depend on. copy and copyOrUpdate build a
 * stored object from a source object, while insert and insertOrUpdate write rows directly through
 * native table calls; all four record each source object in a caller-supplied cache. w_ must run
 * before any accessor, since it is the only code shown that fills columnInfo and proxyState.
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

@SuppressWarnings("all")
public class DialogAvailableSensorsProxy extends FlagsState
        implements
        RealmObjectProxy, DialogSensorsModel {

    /**
     * Holds the table column index of each of the four fields. The constructor looks the indices
     * up by name, and a(ColumnInfo) copies them from another instance.
     */
    public static final class DialogAvailableSensorsColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Every getter, setter and native insert addresses its column through these four indices,
         * so they must match the open table.
         */
        public long visibleIndex;
        public long submittedIndex;
        public long positiveIndex;
        public long negativeIndex;

        /**
         * Resolves each column through the inherited a(path, table, class name, field name) with
         * the class name RealmDialogAvailableSensors. It also collects the four name-to-index
         * pairs in a map sized for exactly four entries and hands that map to the inherited
         * a(Map).
         */
        DialogAvailableSensorsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.visibleIndex = a(path, table, "RealmDialogAvailableSensors", "visible");
            indicesMap.put("visible", this.visibleIndex);

            this.submittedIndex = a(path, table, "RealmDialogAvailableSensors", "submitted");
            indicesMap.put("submitted", this.submittedIndex);

            this.positiveIndex = a(path, table, "RealmDialogAvailableSensors", "positive");
            indicesMap.put("positive", this.positiveIndex);

            this.negativeIndex = a(path, table, "RealmDialogAvailableSensors", "negative");
            indicesMap.put("negative", this.negativeIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final DialogAvailableSensorsColumnInfo src1 = (DialogAvailableSensorsColumnInfo) src;
            this.visibleIndex = src1.visibleIndex;
            this.submittedIndex = src1.submittedIndex;
            this.positiveIndex = src1.positiveIndex;
            this.negativeIndex = src1.negativeIndex;

            a(src1.c());
        }

        /**
         * b() and clone() both return duplicate(), so both hand back the same typed copy.
         */
        @Override
        public ColumnInfo b() {
            return duplicate();
        }

        /**
         * Declares CloneNotSupportedException, but the body only calls duplicate, which declares
         * no checked exception.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return duplicate();
        }

        /**
         * Casts the superclass b() result back to this type so that callers keep typed access to
         * the four index fields.
         */
        public final DialogAvailableSensorsColumnInfo duplicate() {
            return (DialogAvailableSensorsColumnInfo) super.b();
        }

    }

    /**
     * Both fields stay null until w_ runs. w_ treats a non-null proxyState as proof that setup is
     * already done.
     */
    private DialogAvailableSensorsColumnInfo columnInfo;
    private ProxyState<FlagsState> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("visible");
        fieldNames.add("submitted");
        fieldNames.add("positive");
        fieldNames.add("negative");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public DialogAvailableSensorsProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (DialogAvailableSensorsColumnInfo) context.c();
        this.proxyState = new ProxyState<FlagsState>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public boolean getVisible() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.visibleIndex);
    }

    public void setVisible(boolean value) {
        // The branch is chosen by proxyState.e(). When e() is true, the write goes through the
        // row's b() with the row index from c() and a final true, and nothing is written when
        // proxyState.c() is false. Otherwise a().e() runs first and the value is set on the row
        // directly.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.visibleIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.visibleIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean getSubmitted() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.submittedIndex);
    }

    /**
     * Same two-path write as setVisible, applied to submittedIndex.
     */
    public void setSubmitted(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.submittedIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.submittedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean getPositive() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.positiveIndex);
    }

    /**
     * Same two-path write as setVisible, applied to positiveIndex.
     */
    public void setPositive(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.positiveIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.positiveIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean getNegative() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.negativeIndex);
    }

    /**
     * Same two-path write as setVisible, applied to negativeIndex.
     */
    public void setNegative(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.negativeIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.negativeIndex, value);
        }
    }

    /**
     * Adds the class with four BOOLEAN fields, each given the flags false, false, true, only when
     * schema.d reports no such class. Otherwise it returns the entry from schema.a unchanged, so a
     * repeated call does not declare the fields again.
     */
    public static RealmObjectSchema initTable(RealmSchema schema) {
        if (!schema.d("RealmDialogAvailableSensors")) {
            final RealmObjectSchema objSchema = schema.b("RealmDialogAvailableSensors");
            objSchema.b("visible", RealmFieldType.BOOLEAN, false, false, true);
            objSchema.b("submitted", RealmFieldType.BOOLEAN, false, false, true);
            objSchema.b("positive", RealmFieldType.BOOLEAN, false, false, true);
            objSchema.b("negative", RealmFieldType.BOOLEAN, false, false, true);
            return objSchema;
        }
        return schema.a("RealmDialogAvailableSensors");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch, checking in order: table
     * present, column count, then each field's presence, type and nullability. Example: five
     * columns with allowExtraColumns false throws, five with it true only logs the count and
     * continues, and three columns throws in either case.
     */
    public static DialogAvailableSensorsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmDialogAvailableSensors")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmDialogAvailableSensors' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_RealmDialogAvailableSensors");
        final long columnCount = table.d();
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        // Keys the types by column name, so the checks below do not depend on column order.
        // Columns allowed beyond the four are recorded here but never checked.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built only after the count check passes. The nullability checks below need these
        // resolved indices, because table.b takes a column index, not a name.
        final DialogAvailableSensorsColumnInfo columnInfo = new DialogAvailableSensorsColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // Presence is tested before type, so a missing field gets its own message. Without this
        // test, get would return null, which also differs from BOOLEAN and would report a wrong
        // type instead.
        if (!columnTypes.containsKey("visible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'visible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'visible' in existing Realm file.");
        }
        if (table.b(columnInfo.visibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'visible' does support null values in the existing Realm file. Use corresponding boxed type for field 'visible' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("submitted")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'submitted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("submitted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'submitted' in existing Realm file.");
        }
        if (table.b(columnInfo.submittedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'submitted' does support null values in the existing Realm file. Use corresponding boxed type for field 'submitted' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("positive")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'positive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("positive") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'positive' in existing Realm file.");
        }
        if (table.b(columnInfo.positiveIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'positive' does support null values in the existing Realm file. Use corresponding boxed type for field 'positive' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("negative")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'negative' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("negative") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'negative' in existing Realm file.");
        }
        if (table.b(columnInfo.negativeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'negative' does support null values in the existing Realm file. Use corresponding boxed type for field 'negative' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static FlagsState copyOrUpdate(Realm realm, FlagsState object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Rejects a proxy whose realm value c differs from realm.c.
            if (objectProxy.t_().a() != null && objectProxy.t_().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A proxy whose realm h() equals realm.h() is returned as it is, without copying.
            if (objectProxy.t_().a() != null && objectProxy.t_().a().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // A source object already in cache yields its earlier result; otherwise copy creates one.
        // The context fetched just above is not used further here, and update is only passed on.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FlagsState) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static FlagsState copy(Realm realm, FlagsState newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Puts the new object into cache before copying its fields, so any later lookup of the
        // same source in this cache gets this copy. Both objects must implement
        // DialogSensorsModel, or the casts throw ClassCastException.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FlagsState) cachedRealmObject;
        } else {
            // Creates the stored FlagsState through realm.a with false and an empty list. The four
            // fields are then copied one at a time through the getters and setters.
            FlagsState realmObject = realm.a(FlagsState.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            DialogSensorsModel realmObjectSource = (DialogSensorsModel) newObject;
            DialogSensorsModel realmObjectCopy = (DialogSensorsModel) realmObject;

            realmObjectCopy.setVisible(realmObjectSource.getVisible());
            realmObjectCopy.setSubmitted(realmObjectSource.getSubmitted());
            realmObjectCopy.setPositive(realmObjectSource.getPositive());
            realmObjectCopy.setNegative(realmObjectSource.getNegative());
            return realmObject;
        }
    }

    public static long insert(Realm realm, FlagsState object, Map<RealmModel, Long> cache) {
        // Skips writing and returns the proxy's existing row index from t_().b().c() when its
        // realm h() equals realm.h().
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(FlagsState.class);
        long tableNativePtr = table.a();
        DialogAvailableSensorsColumnInfo columnInfo = (DialogAvailableSensorsColumnInfo) realm.f.d(FlagsState.class);
        // Adds exactly one empty row and caches its index before the four booleans are written
        // into it through the table's native pointer.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((DialogSensorsModel)object).getVisible(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedIndex, rowIndex, ((DialogSensorsModel)object).getSubmitted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((DialogSensorsModel)object).getPositive(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((DialogSensorsModel)object).getNegative(), false);
        return rowIndex;
    }

    /**
     * Takes the same steps as insert. It matches no existing row by any field, so an object
     * outside this realm always gets a new row instead of updating one.
     */
    public static long insertOrUpdate(Realm realm, FlagsState object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(FlagsState.class);
        long tableNativePtr = table.a();
        DialogAvailableSensorsColumnInfo columnInfo = (DialogAvailableSensorsColumnInfo) realm.f.d(FlagsState.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((DialogSensorsModel)object).getVisible(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.submittedIndex, rowIndex, ((DialogSensorsModel)object).getSubmitted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.positiveIndex, rowIndex, ((DialogSensorsModel)object).getPositive(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.negativeIndex, rowIndex, ((DialogSensorsModel)object).getNegative(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" before any getter touches the row. Otherwise it lists the
        // fields in declaration order, for example RealmDialogAvailableSensors =
        // [{visible:true},{submitted:false},{positive:false},{negative:true}].
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDialogAvailableSensors = [");
        stringBuilder.append("{visible:");
        stringBuilder.append(getVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{submitted:");
        stringBuilder.append(getSubmitted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{positive:");
        stringBuilder.append(getPositive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{negative:");
        stringBuilder.append(getNegative());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> t_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR with its upper 32 bits. For any index
        // below 2^32 this leaves the low bits unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DialogAvailableSensorsProxy aDialogAvailableSensors = (DialogAvailableSensorsProxy)o;

        String path = proxyState.a().h();
        String otherPath = aDialogAvailableSensors.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aDialogAvailableSensors.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aDialogAvailableSensors.proxyState.b().c()) return false;

        return true;
    }

    /**
     * The class name prefixed with class_, which is the same string validateTable looks for.
     */
    public static String getTableName() {
        return "class_RealmDialogAvailableSensors";
    }

}
