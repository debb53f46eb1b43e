/*
 * Binds a sight object to one row of the Realm table class_RealmSight. The nested column info
 * holds the column position of each of the five fields, and the instance accessors read and write
 * that row through proxyState. The static helpers build the schema, check an existing table, and
 * copy or insert plain objects. w_() has to run before any accessor is used, because it is the
 * only method that assigns columnInfo and proxyState, taking both from the thread-local
 * BaseRealm.g context. copy, insert and insertOrUpdate share a map that the caller supplies, so an
 * object reached twice, including through the localizations list, is copied or inserted only once.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.LinkView;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends MutableSight so it can be used wherever a sight is expected, and reports its per-row
 * state through t_().
 */
public class RealmSightProxy extends MutableSight
    implements RealmObjectProxy, RealmSightInterface {

    /**
     * Column positions for the RealmSight table, looked up by name once and then used by every row
     * accessor and every native setter in this class.
     */
    public static final class RealmSightColumnInfo extends ColumnInfo implements Cloneable {

        public long idIndex;
        public long minIndex;
        public long maxIndex;
        public long seenIndex;
        public long localizationsIndex;

        /**
         * Each of the five columns is looked up by name in the given table and stored in its
         * field. The same name-to-index pairs are also collected in a map, sized for exactly these
         * five entries, which is then handed to the inherited a(Map).
         */
        RealmSightColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.idIndex = a(path, table, "RealmSight", "id");
            indicesMap.put("id", this.idIndex);

            this.minIndex = a(path, table, "RealmSight", "min");
            indicesMap.put("min", this.minIndex);

            this.maxIndex = a(path, table, "RealmSight", "max");
            indicesMap.put("max", this.maxIndex);

            this.seenIndex = a(path, table, "RealmSight", "seen");
            indicesMap.put("seen", this.seenIndex);

            this.localizationsIndex = a(path, table, "RealmSight", "localizations");
            indicesMap.put("localizations", this.localizationsIndex);

            a(indicesMap);
        }

        /**
         * The cast means src must be a RealmSightColumnInfo, or a ClassCastException is thrown.
         * All five indices are copied before the source's c() result is passed to the inherited a.
         */
        @Override
        public final void a(ColumnInfo src) {
            final RealmSightColumnInfo srcInfo = (RealmSightColumnInfo) src;
            this.idIndex = srcInfo.idIndex;
            this.minIndex = srcInfo.minIndex;
            this.maxIndex = srcInfo.maxIndex;
            this.seenIndex = srcInfo.seenIndex;
            this.localizationsIndex = srcInfo.localizationsIndex;

            a(srcInfo.c());
        }

        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Relies on the inherited b() returning an instance of this class; any other type makes
         * the cast throw.
         */
        public final RealmSightColumnInfo copyColumnInfo() {
            return (RealmSightColumnInfo) super.b();
        }
    }

    /**
     * Null until w_() runs. It supplies the column positions that every getter and setter passes
     * to the row.
     */
    private RealmSightColumnInfo columnInfo;
    /**
     * Its null check lets w_() tell whether setup has already been done, so setup happens only
     * once.
     */
    private ProxyState<MutableSight> proxyState;
    /**
     * Built on the first call to getLocalizations and then reused, so later calls return the same
     * RealmList instance.
     */
    private RealmList<MutableLocalization> localizationsList;

    public RealmSightProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.b objectContext = BaseRealm.g.get();
        columnInfo = (RealmSightColumnInfo) objectContext.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(objectContext.a());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
        proxyState.a(objectContext.e());
    }

    @Override
    public int getId() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void setId(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.idIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.idIndex, value);
        }
    }

    @Override
    public int getMin() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.minIndex);
    }

    @Override
    public void setMin(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.minIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.minIndex, value);
        }
    }

    @Override
    public int getMax() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.maxIndex);
    }

    @Override
    public void setMax(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.maxIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.maxIndex, value);
        }
    }

    @Override
    public boolean isSeen() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.seenIndex);
    }

    @Override
    public void setSeen(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            final Row row = proxyState.b();
            row.b().a(columnInfo.seenIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.seenIndex, value);
        }
    }

    @Override
    public RealmList<MutableLocalization> getLocalizations() {
        proxyState.a().e();

        if (localizationsList != null) {
            return localizationsList;
        } else {
            final LinkView linkView = proxyState.b().n(columnInfo.localizationsIndex);
            localizationsList = new RealmList<>(MutableLocalization.class, linkView, proxyState.a());
            return localizationsList;
        }
    }

    @Override
    public void setLocalizations(RealmList<MutableLocalization> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (proxyState.d().contains("localizations")) {
                return;
            }

            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                final RealmList<MutableLocalization> original = value;
                value = new RealmList<MutableLocalization>();

                for (MutableLocalization item : original) {
                    // Null items and items for which RealmObjectUtils.c is true are kept as they
                    // are; every other item is replaced by the result of realm.a(item).
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        final LinkView linkView = proxyState.b().n(columnInfo.localizationsIndex);
        // The link view is emptied before the null check, so passing null clears the stored list
        // instead of leaving it as it was.
        linkView.a();
        if (value == null) {
            return;
        }

        for (RealmModel linkedObject : value) {
            // Each element must pass both RealmObjectUtils checks, or an IllegalArgumentException
            // is thrown. Elements before the one that fails have already been added to the link
            // view at that point.
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // This compares object identity, so the element's realm object must be the very same
            // instance as this proxy's, not merely an equal one.
            if (((RealmObjectProxy) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links the element by the c() of the row held in its own proxy state.
            linkView.b(((RealmObjectProxy) linkedObject).t_().b().c());
        }
    }

    public static ObjectSchemaBuilder createSchema(RealmSchema schema) {
        // Calling this again is harmless: an existing RealmSight schema is returned unchanged.
        // Otherwise four scalar fields are added, all with the same flags false, false, true.
        if (!schema.d("RealmSight")) {
            ObjectSchemaBuilder objBuilder = schema.b("RealmSight");
            objBuilder.addFieldWithFlags("id", RealmFieldType.INTEGER, false, false, true);
            objBuilder.addFieldWithFlags("min", RealmFieldType.INTEGER, false, false, true);
            objBuilder.addFieldWithFlags("max", RealmFieldType.INTEGER, false, false, true);
            objBuilder.addFieldWithFlags("seen", RealmFieldType.BOOLEAN, false, false, true);
            // RealmLocalization is created first when it is missing, because the list field added
            // next needs its target schema to exist.
            if (!schema.d("RealmLocalization")) {
                RealmLocalizationRealmProxy.initTable(schema);
            }
            objBuilder.addField("localizations", RealmFieldType.LIST, schema.a("RealmLocalization"));
            return objBuilder;
        } else {
            return schema.a("RealmSight");
        }
    }

    public static RealmSightProxy.RealmSightColumnInfo createColumnInfo(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Checks the existing class_RealmSight table against the five expected fields and returns
        // their column positions. Every mismatch throws RealmMigrationNeededException with
        // sharedRealm.g() attached.
        if (!sharedRealm.a("class_RealmSight")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmSight' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmSight");
        final long columnCount = table.d();
        // Fewer than 5 columns always fails. More than 5 is only logged when allowExtraColumns is
        // true. For example, 6 columns with allowExtraColumns false throws; with true, the method
        // logs the count and carries on.
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps every column name to its type, so each field check below is a single lookup.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column positions are resolved before the per-field checks, because the table.b checks
        // below need them.
        final RealmSightColumnInfo columnInfo = new RealmSightColumnInfo(sharedRealm.g(), table);

        // table.g() must be false here. When it is true, the message names the column found at
        // table.f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each scalar field is checked in the same order: it must be present, have the expected
        // type, and give false from table.b at its index. The messages link that last check to
        // null support.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("min")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'min' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("min") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'min' in existing Realm file.");
        }
        if (table.b(columnInfo.minIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'min' does support null values in the existing Realm file. Use corresponding boxed type for field 'min' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("max")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'max' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("max") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'max' in existing Realm file.");
        }
        if (table.b(columnInfo.maxIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'max' does support null values in the existing Realm file. Use corresponding boxed type for field 'max' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("seen")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'seen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seen") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'seen' in existing Realm file.");
        }
        if (table.b(columnInfo.seenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'seen' does support null values in the existing Realm file. Use corresponding boxed type for field 'seen' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list field is checked for presence and LIST type, then for its target table
        // existing, then for table.f(index).a(table_1) holding.
        if (!columnTypes.containsKey("localizations")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'localizations'");
        }
        if (columnTypes.get("localizations") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmLocalization' for field 'localizations'");
        }
        if (!sharedRealm.a("class_RealmLocalization")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmLocalization' for field 'localizations'");
        }
        Table table_1 = sharedRealm.b("class_RealmLocalization");
        if (!table.f(columnInfo.localizationsIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'localizations': '" + table.f(columnInfo.localizationsIndex).k() + "' expected - was '" + table_1.k() + "'");
        }

        return columnInfo;
    }

    public static MutableSight copyOrUpdate(Realm realm, MutableSight object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects a proxy whose realm has a different c from this realm; the message ties that
        // case to another thread. This check runs before the path comparison below.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.t_().a() != null) {
                if (objectProxy.t_().a().c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.t_().a() != null) {
                // An object whose realm gives the same h() as this realm is returned unchanged,
                // and nothing is copied.
                if (objectProxy.t_().a().h().equals(realm.h())) {
                    return object;
                }
            }
        }
        BaseRealm.b objectContext = BaseRealm.g.get();
        // A source that has already been copied through this cache returns its earlier copy; any
        // other source goes on to copy. The update flag is only passed along.
        MutableSight realmObject = (MutableSight) cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static MutableSight copy(Realm realm, MutableSight newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is checked again here, because copy can also be called directly and not only
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MutableSight) cachedRealmObject;
        }

        MutableSight realmObject = realm.a(MutableSight.class, false, Collections.<String>emptyList());
        // The new object is put in the cache under its source before any field is copied. Any
        // lookup of the same source later in this call tree then gets this copy and does not
        // create a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmSightInterface realmObjectSource = (RealmSightInterface) newObject;
        RealmSightInterface realmObjectCopy = (RealmSightInterface) realmObject;

        realmObjectCopy.setId(realmObjectSource.getId());
        realmObjectCopy.setMin(realmObjectSource.getMin());
        realmObjectCopy.setMax(realmObjectSource.getMax());
        realmObjectCopy.setSeen(realmObjectSource.isSeen());

        // Each list item is taken from the cache or copied through
        // RealmLocalizationRealmProxy.copyOrUpdate, and list order is kept. A null list on the
        // source leaves the copy's list as it is.
        RealmList<MutableLocalization> localizationsList = realmObjectSource.getLocalizations();
        if (localizationsList != null) {
            RealmList<MutableLocalization> localizationsRealmList = realmObjectCopy.getLocalizations();
            for (int i = 0; i < localizationsList.size(); i++) {
                MutableLocalization localizationsItem = localizationsList.b(i);
                MutableLocalization cacheresult = (MutableLocalization) cache.get(localizationsItem);
                if (cacheresult != null) {
                    localizationsRealmList.a(cacheresult);
                } else {
                    localizationsRealmList.a(RealmLocalizationRealmProxy.copyOrUpdate(realm, localizationsList.b(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    public static long insert(Realm realm, MutableSight object, Map<RealmModel, Long> cache) {
        // An object that is already a proxy in a realm with the same h() is not inserted again;
        // its existing c() is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        long tableNativePtr = realm.d(MutableSight.class).a();
        RealmSightColumnInfo columnInfo = (RealmSightColumnInfo) realm.f.d(MutableSight.class);
        // Appends exactly one empty row. The returned index is used for every native setter below
        // and is the value this method returns.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The object is cached before its list is walked, so any later lookup of it in the same
        // cache gives this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((RealmSightInterface)object).getId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, ((RealmSightInterface)object).getMin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, ((RealmSightInterface)object).getMax(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((RealmSightInterface)object).isSeen(), false);

        RealmList<MutableLocalization> localizationsList = ((RealmSightInterface) object).getLocalizations();
        if (localizationsList != null) {
            // The link view is only fetched when the list is non-null. Elements are linked by
            // their cached row, or by the row returned from RealmLocalizationRealmProxy.insert.
            long linkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationsIndex, rowIndex);
            for (MutableLocalization localizationsItem : localizationsList) {
                Long cacheItemIndexlocalizations = cache.get(localizationsItem);
                if (cacheItemIndexlocalizations == null) {
                    cacheItemIndexlocalizations = RealmLocalizationRealmProxy.insert(realm, localizationsItem, cache);
                }
                LinkView.nativeAdd(linkViewPtr, cacheItemIndexlocalizations);
            }
        }

        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, MutableSight object, Map<RealmModel, Long> cache) {
        // Works like insert, with the same early return for an object already in a realm with the
        // same h(). A new row is still appended on each call, and no existing row is looked up by
        // id.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        long tableNativePtr = realm.d(MutableSight.class).a();
        RealmSightColumnInfo columnInfo = (RealmSightColumnInfo) realm.f.d(MutableSight.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((RealmSightInterface)object).getId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, ((RealmSightInterface)object).getMin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, ((RealmSightInterface)object).getMax(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((RealmSightInterface)object).isSeen(), false);

        // The link view is cleared whether or not the list is null, and elements go through
        // RealmLocalizationRealmProxy.insertOrUpdate rather than insert.
        long linkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationsIndex, rowIndex);
        LinkView.nativeClear(linkViewPtr);
        RealmList<MutableLocalization> localizationsList = ((RealmSightInterface) object).getLocalizations();
        if (localizationsList != null) {
            for (MutableLocalization localizationsItem : localizationsList) {
                Long cacheItemIndexlocalizations = cache.get(localizationsItem);
                if (cacheItemIndexlocalizations == null) {
                    cacheItemIndexlocalizations = RealmLocalizationRealmProxy.insertOrUpdate(realm, localizationsItem, cache);
                }
                LinkView.nativeAdd(linkViewPtr, cacheItemIndexlocalizations);
            }
        }

        return rowIndex;
    }

    @Override
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmSight = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min:");
        stringBuilder.append(getMin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max:");
        stringBuilder.append(getMax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seen:");
        stringBuilder.append(isSeen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localizations:");
        stringBuilder.append("RealmList<RealmLocalization>[").append(getLocalizations().size()).append("]");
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
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmSightProxy aRealmSight = (RealmSightProxy)o;

        String path = proxyState.a().h();
        String otherPath = aRealmSight.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmSight.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmSight.proxyState.b().c()) return false;

        return true;
    }

    public static String getTableName() {
        // This is the same table name that createColumnInfo looks up and validates.
        return "class_RealmSight";
    }

    /**
     * The five field names, listed in the same order createSchema adds them, held in a list that
     * cannot be modified.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("min");
        fieldNames.add("max");
        fieldNames.add("seen");
        fieldNames.add("localizations");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
}
