/*
 * Maps the AuditorModel record onto a row of a Realm table, with three string columns, a link list
 * of ExpressionItem rows and two integer columns. Getters and setters go through proxyState: reads
 * and writes use the row held there, and the column positions come from AuditorModelColumnInfo.
 * The static methods manage the table's lifecycle: createRealmObjectSchema declares the schema,
 * validateTable checks an opened file against it and resolves column positions, and copyOrUpdate,
 * copy, insert and insertOrUpdate move plain objects into rows. The three copy and insert paths
 * keep an identity cache so that shared or cyclic ExpressionItem references map to one row.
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
 * Proxy subclass of AuditorStage whose accessors read and write the stored row instead of Java
 * fields; equality and hashing are by realm name, table name and row index rather than by field
 * values.
 */
public class AuditorModelRealmProxy extends AuditorStage
    implements AuditorModelRealmInterface, RealmObjectProxy {

    /**
     * Holds the column position of each of the six AuditorModel fields in one table, resolved once
     * by name so accessors can address cells by number.
     */
    public static final class AuditorModelColumnInfo extends ColumnInfo
    implements Cloneable {
        public long idIndex;
        public long typeIndex;
        public long titleIndex;
        public long expressionsIndex;
        public long intervalIndex;
        public long logLevelIndex;

        /**
         * Each index is looked up by field name in the given table, and the six name/index pairs
         * are also collected in a map handed to a(indicesMap), so both per-field fields and
         * name-based lookup exist. The map is sized 6 to match the six fields.
         */
        AuditorModelColumnInfo(String path, Table table) {
            super();
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.idIndex = a(path, table, "AuditorModel", "id");
            indicesMap.put("id", this.idIndex);
            this.typeIndex = a(path, table, "AuditorModel", "type");
            indicesMap.put("type", this.typeIndex);
            this.titleIndex = a(path, table, "AuditorModel", "title");
            indicesMap.put("title", this.titleIndex);
            this.expressionsIndex = a(path, table, "AuditorModel", "expressions");
            indicesMap.put("expressions", this.expressionsIndex);
            this.intervalIndex = a(path, table, "AuditorModel", "interval");
            indicesMap.put("interval", this.intervalIndex);
            this.logLevelIndex = a(path, table, "AuditorModel", "logLevel");
            indicesMap.put("logLevel", this.logLevelIndex);
            a(indicesMap);
        }

        /**
         * Overwrites every index from another AuditorModelColumnInfo, as well as the name map via
         * a(other.c()). The argument must really be an AuditorModelColumnInfo, or the cast throws
         * ClassCastException.
         */
        @Override
        public final void a(ColumnInfo src) {
            final AuditorModelColumnInfo other = (AuditorModelColumnInfo) src;
            this.idIndex = other.idIndex;
            this.typeIndex = other.typeIndex;
            this.titleIndex = other.titleIndex;
            this.expressionsIndex = other.expressionsIndex;
            this.intervalIndex = other.intervalIndex;
            this.logLevelIndex = other.logLevelIndex;
            a(other.c());
        }

        /**
         * Typed copy built on super.b(); the overrides of b() and clone() both route here, so all
         * three return the same kind of copy.
         */
        public final AuditorModelColumnInfo copy() {
            return (AuditorModelColumnInfo) super.b();
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }
    /**
     * Column positions used by every accessor; set in w_() from the object context and read-only
     * afterwards.
     */
    private AuditorModelColumnInfo columnInfo;
    /**
     * Null until w_() runs; w_() uses that null as its "not yet initialised" test, so it must not
     * be set anywhere else first.
     */
    private ProxyState<AuditorStage> proxyState;
    /**
     * Lazily built wrapper for the expressions link list, reused on later calls to
     * getExpressionList.
     */
    private RealmList<ExpressionItem> expressionsList;
    /**
     * Field names in schema order: id, type, title, expressions, interval, logLevel.
     */
    private static final List<String> FIELD_NAMES;
    static {
        final List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("type");
        fieldNames.add("title");
        fieldNames.add("expressions");
        fieldNames.add("interval");
        fieldNames.add("logLevel");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The body dereferences proxyState, so it depends on w_() having already filled that field by
     * the time it runs.
     */
    public AuditorModelRealmProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.b context = BaseRealm.g.get();
        this.columnInfo = (AuditorModelColumnInfo) context.c();
        this.proxyState = new ProxyState<AuditorStage>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }
    @Override
    @SuppressWarnings("cast")
    public String getId() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.idIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.idIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.idIndex);
            return;
        }
        proxyState.b().a(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTypeField() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.typeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.typeIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.typeIndex);
            return;
        }
        proxyState.b().a(columnInfo.typeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitleField() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.titleIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.titleIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.titleIndex);
            return;
        }
        proxyState.b().a(columnInfo.titleIndex, value);
    }

    @Override
    public RealmList<ExpressionItem> getExpressionList() {
        proxyState.a().e();
        if (expressionsList != null) {
            return expressionsList;
        }
        final Class<ExpressionItem> clazz = ExpressionItem.class;
        final LinkView linkView = proxyState.b().n(columnInfo.expressionsIndex);
        expressionsList = new RealmList<ExpressionItem>(clazz, linkView, proxyState.a()
        );
        return expressionsList;
    }

    @Override
    public void setExpressions(RealmList<ExpressionItem> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("expressions")) {
                return;
            }
            // While under construction, unmanaged elements are first copied into the Realm.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                final RealmList<ExpressionItem> original = value;
                value = new RealmList<ExpressionItem>();
                // Null elements and elements passing RealmObjectUtils.c are kept as they are;
                // every other element is replaced by the result of realm.a(item), which builds a
                // new list and leaves the caller's list unchanged.
                for (ExpressionItem item : original) {
                    if (item == null || RealmObjectUtils.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }
        proxyState.a().e();
        final LinkView links = proxyState.b().n(columnInfo.expressionsIndex);
        // Clearing before validation means that if a later element throws, the elements linked
        // before it stay in the list.
        links.a();
        if (value == null) {
            return;
        }
        // Each element must pass both RealmObjectUtils checks and belong to the very same
        // proxyState.a() instance (reference comparison); its row index is then appended in
        // iteration order, so duplicates give duplicate links.
        for (RealmModel linkedObject : value) {
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy)linkedObject).t_().b().c());
        }
    }

    @Override
    public long getTime() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.intervalIndex);
    }

    @Override
    public void setTime(long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.intervalIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.intervalIndex, value);
    }

    @Override
    public int getMode() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.logLevelIndex);
    }

    @Override
    public void setMode(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.logLevelIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.logLevelIndex, value);
    }

    /**
     * Idempotent: if AuditorModel is already in the schema, the existing entry is returned
     * unchanged. When it is built, the ExpressionModel schema is created first because the
     * expressions list field needs its target schema to exist at that moment.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("AuditorModel")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.b("AuditorModel");
            realmObjectSchema.b("id",
                RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("type",
                RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("title",
                RealmFieldType.STRING, false, false, false);
            if (!realmSchema.d("ExpressionModel")) {
                ExpressionModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            final RealmObjectSchema linkedRealmObjectSchema = realmSchema.a("ExpressionModel");
            realmObjectSchema.b("expressions",
                RealmFieldType.LIST, linkedRealmObjectSchema);
            // The integer fields pass true as the last flag where the string fields pass false;
            // validateTable expects the matching nullability (strings must pass table.b, integers
            // must not).
            realmObjectSchema.b("interval",
                RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("logLevel",
                RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.a("AuditorModel");
    }

    /**
     * Checks the stored table against this class and returns the resolved column positions. Any
     * mismatch throws RealmMigrationNeededException carrying sharedRealm.g(), and the checks stop
     * at the first failure.
     */
    public static AuditorModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_AuditorModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'AuditorModel' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_AuditorModel");
        final long columnCount = table.d();
        // Exactly six columns is normal. Fewer always throws. More is only logged when
        // allowExtraColumns is true: for example 7 columns logs "expected 6 but was 7" and
        // validation goes on; with the flag false it throws.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Name-to-type map of every stored column, used below to test each expected field for
        // presence and type without depending on column order.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column positions are resolved before the field checks run, so the nullability and
        // link-target checks below can address columns by index.
        final AuditorModelColumnInfo columnInfo = new AuditorModelColumnInfo(sharedRealm.g(), table);

        // A table for which table.g() is true is rejected, naming the column at table.f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        // The list field also needs the ExpressionModel table to exist, and its link target,
        // table.f(index), must pass a(linkedTable) against that table.
        if (!columnTypes.containsKey("expressions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing field 'expressions'");
        }
        if (columnTypes.get("expressions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid type 'ExpressionModel' for field 'expressions'");
        }
        if (!sharedRealm.a("class_ExpressionModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing class 'class_ExpressionModel' for field 'expressions'");
        }
        final Table linkedTable = sharedRealm.b("class_ExpressionModel");
        if (!table.f(columnInfo.expressionsIndex).a(linkedTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid RealmList type for field 'expressions': '" + table.f(columnInfo.expressionsIndex).k() + "' expected - was '" + linkedTable.k() + "'");
        }
        if (!columnTypes.containsKey("interval")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing field 'interval' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("interval") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid type 'long' for field 'interval' in existing Realm file.");
        }
        // For the integer fields the test is reversed: a column for which table.b is true is
        // rejected.
        if (table.b(columnInfo.intervalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Field 'interval' does support null values in the existing Realm file. Use corresponding boxed type for field 'interval' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("logLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Missing field 'logLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("logLevel") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Invalid type 'int' for field 'logLevel' in existing Realm file.");
        }
        if (table.b(columnInfo.logLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),  "Field 'logLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'logLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Rejects objects owned by a Realm whose c field differs from this realm's. It returns the
     * object itself when it already belongs to a Realm with the same h() path, and otherwise
     * reuses a cached copy or makes a new one.
     */
    public static AuditorStage copyOrUpdate(Realm realm, AuditorStage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.b objectContext = BaseRealm.g.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AuditorStage) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The new object is put into the cache before its fields are copied, so a nested reference
     * back to newObject resolves to this copy instead of recursing forever.
     */
    public static AuditorStage copy(Realm realm, AuditorStage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AuditorStage) cachedRealmObject;
        } else {
            // Creates the managed target through realm.a with the AuditorStage class, false and an
            // empty list.
            final AuditorStage realmObject = realm.a(AuditorStage.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            final AuditorModelRealmInterface realmObjectSource = (AuditorModelRealmInterface) newObject;
            final AuditorModelRealmInterface realmObjectCopy = (AuditorModelRealmInterface) realmObject;

            realmObjectCopy.setId(realmObjectSource.getId());
            realmObjectCopy.setType(realmObjectSource.getTypeField());
            realmObjectCopy.setTitle(realmObjectSource.getTitleField());

            // Each list element is looked up in the cache first; only uncached elements are copied
            // through ExpressionModelRealmProxy.copyOrUpdate, which is also where the update flag
            // takes effect.
            final RealmList<ExpressionItem> expressionsList = realmObjectSource.getExpressionList();
            if (expressionsList != null) {
                final RealmList<ExpressionItem> expressionsRealmList = realmObjectCopy.getExpressionList();
                for (int i = 0; i < expressionsList.size(); i++) {
                    final ExpressionItem expressionsItem = expressionsList.b(i);
                    final ExpressionItem cacheexpressionsItem = (ExpressionItem) cache.get(expressionsItem);
                    if (cacheexpressionsItem != null) {
                        expressionsRealmList.a(cacheexpressionsItem);
                    } else {
                        expressionsRealmList.a(ExpressionModelRealmProxy.copyOrUpdate(realm, expressionsList.b(i), update, cache));
                    }
                }
            }

            realmObjectCopy.setTime(realmObjectSource.getTime());
            realmObjectCopy.setMode(realmObjectSource.getMode());
            return realmObject;
        }
    }

    /**
     * Appends one new row and fills it directly through native table calls, returning the row
     * index. An object already managed by a Realm with the same path returns its own row index and
     * nothing is written.
     */
    public static long insert(Realm realm, AuditorStage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final Table table = realm.d(AuditorStage.class);
        final long tableNativePtr = table.a();
        final AuditorModelColumnInfo columnInfo = (AuditorModelColumnInfo) realm.f.d(AuditorStage.class);
        // The row index is cached before fields are written, so list elements that lead back to
        // this object reuse the row instead of inserting it again.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final AuditorModelRealmInterface realmObjectSource = (AuditorModelRealmInterface) object;

        // Null strings are skipped, leaving the cell as the new empty row has it; insertOrUpdate
        // writes the null explicitly.
        final String realmGet$id = realmObjectSource.getId();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }

        final String realmGet$type = realmObjectSource.getTypeField();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }

        final String realmGet$title = realmObjectSource.getTitleField();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }

        final RealmList<ExpressionItem> expressionsList = realmObjectSource.getExpressionList();
        if (expressionsList != null) {
            final long expressionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.expressionsIndex,
                rowIndex);
            // Elements already in the cache reuse their row index; the rest are inserted through
            // ExpressionModelRealmProxy.insert, which shares the same cache. Duplicate elements
            // therefore link the same row twice.
            for (ExpressionItem expressionsItem : expressionsList) {
                Long cacheItemIndexexpressions = cache.get(expressionsItem);
                if (cacheItemIndexexpressions == null) {
                    cacheItemIndexexpressions = ExpressionModelRealmProxy.insert(realm, expressionsItem, cache);
                }
                LinkView.nativeAdd(expressionsNativeLinkViewPtr, cacheItemIndexexpressions);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.intervalIndex, rowIndex, realmObjectSource.getTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logLevelIndex, rowIndex, realmObjectSource.getMode(), false);
        return rowIndex;
    }

    /**
     * Follows the same path as insert, also appending a new row, but writes nulls explicitly and
     * clears the link view before refilling it, and it recurses with
     * ExpressionModelRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, AuditorStage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).t_().a() != null && ((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).t_().b().c();
        }
        final Table table = realm.d(AuditorStage.class);
        final long tableNativePtr = table.a();
        final AuditorModelColumnInfo columnInfo = (AuditorModelColumnInfo) realm.f.d(AuditorStage.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        final AuditorModelRealmInterface realmObjectSource = (AuditorModelRealmInterface) object;

        final String realmGet$id = realmObjectSource.getId();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        final String realmGet$type = realmObjectSource.getTypeField();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        final String realmGet$title = realmObjectSource.getTitleField();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        // The link view is cleared even when the source list is null, so a null list leaves the
        // link list empty.
        final long expressionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.expressionsIndex, rowIndex);
        LinkView.nativeClear(expressionsNativeLinkViewPtr);
        final RealmList<ExpressionItem> expressionsList = realmObjectSource.getExpressionList();
        if (expressionsList != null) {
            for (ExpressionItem expressionsItem : expressionsList) {
                Long cacheItemIndexexpressions = cache.get(expressionsItem);
                if (cacheItemIndexexpressions == null) {
                    cacheItemIndexexpressions = ExpressionModelRealmProxy.insertOrUpdate(realm, expressionsItem, cache);
                }
                LinkView.nativeAdd(expressionsNativeLinkViewPtr, cacheItemIndexexpressions);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.intervalIndex, rowIndex, realmObjectSource.getTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logLevelIndex, rowIndex, realmObjectSource.getMode(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        return "AuditorModel = [" +
            "{id:" + (getId() != null ? getId() : "null") + "}" +
            "," +
            "{type:" + (getTypeField() != null ? getTypeField() : "null") + "}" +
            "," +
            "{title:" + (getTitleField() != null ? getTitleField() : "null") + "}" +
            "," +
            "{expressions:" +
            "RealmList<ExpressionModel>[" + getExpressionList().size() + "]" +
            "}" +
            "," +
            "{interval:" + getTime() +
            "}" +
            "," +
            "{logLevel:" + getMode() +
            "}" +
            "]";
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

        AuditorModelRealmProxy aAuditorModel = (AuditorModelRealmProxy) o;

        String realmName = proxyState.a().h();
        String otherRealmName = aAuditorModel.proxyState.a().h();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aAuditorModel.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aAuditorModel.proxyState.b().c()) return false;

        return true;
    }


    /**
     * Must match the table name checked and opened in validateTable.
     */
    public static String getTableName() {
        return "class_AuditorModel";
    }

}
