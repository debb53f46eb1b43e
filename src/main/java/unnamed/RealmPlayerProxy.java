/*
 * Maps FlightStateEntity objects onto rows of the "class_RealmPlayer" table through a proxy
 * subclass whose accessors read and write ten columns via the shared proxyState and the column
 * indices held in columnInfo. RealmPlayerColumnInfo resolves those indices once by field name.
 * validateTable checks an existing table against the expected ten columns and returns that index
 * set, and createRealmObjectSchema builds the schema when the class is absent.
 * realm$injectObjectContext must run before any accessor, because every getter and setter
 * dereferences proxyState and columnInfo. The static copy, copyOrUpdate, insert and insertOrUpdate
 * helpers move an object's values into a Realm, sharing a cache so a source object already in it
 * is reused rather than written again.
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
 * Accessor names differ from column names: getUrl/setTitle use firstStageId, getName/setSubtitle
 * startPhaseStageId, getItems/setManagers managers, getChildren/setAuditors auditors,
 * getIcon/setSummary currentStageId, getColor/setDescription currentStageName, isActive/setEnabled
 * pause, getCode/setLabel flightMode, isReady/setVisible isCharterFlight, and getLevel/setVersion
 * currentRollbackId.
 */
public class RealmPlayerProxy extends FlightStateEntity
        implements SettingsAccessor, RealmObjectProxy {

    /**
     * Holds one column index per persisted field of the table, resolved by name in the
     * constructor, so a proxy must use the instance built for its own table's layout.
     */
    public static final class RealmPlayerColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each index is the value a(...) returned for the named field in the constructor, and it
         * is passed to every row or native table call for that field.
         */
        public long firstStageIdIndex;
        public long startPhaseStageIdIndex;
        public long managersIndex;
        public long auditorsIndex;
        public long currentStageIdIndex;
        public long currentStageNameIndex;
        public long pauseIndex;
        public long flightModeIndex;
        public long isCharterFlightIndex;
        public long currentRollbackIdIndex;

        /**
         * Both b() and clone() delegate to copyColumnInfo, so they return the same kind of copy,
         * and clone never actually throws CloneNotSupportedException.
         */
        @Override
        public ColumnInfo b() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves all ten indices through a(path, table, "RealmPlayer", field) and records each
         * one under its field name in indicesMap, which is sized for exactly these ten entries.
         */
        RealmPlayerColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.firstStageIdIndex = a(path, table, "RealmPlayer", "firstStageId");
            indicesMap.put("firstStageId", this.firstStageIdIndex);
            this.startPhaseStageIdIndex = a(path, table, "RealmPlayer", "startPhaseStageId");
            indicesMap.put("startPhaseStageId", this.startPhaseStageIdIndex);
            this.managersIndex = a(path, table, "RealmPlayer", "managers");
            indicesMap.put("managers", this.managersIndex);
            this.auditorsIndex = a(path, table, "RealmPlayer", "auditors");
            indicesMap.put("auditors", this.auditorsIndex);
            this.currentStageIdIndex = a(path, table, "RealmPlayer", "currentStageId");
            indicesMap.put("currentStageId", this.currentStageIdIndex);
            this.currentStageNameIndex = a(path, table, "RealmPlayer", "currentStageName");
            indicesMap.put("currentStageName", this.currentStageNameIndex);
            this.pauseIndex = a(path, table, "RealmPlayer", "pause");
            indicesMap.put("pause", this.pauseIndex);
            this.flightModeIndex = a(path, table, "RealmPlayer", "flightMode");
            indicesMap.put("flightMode", this.flightModeIndex);
            this.isCharterFlightIndex = a(path, table, "RealmPlayer", "isCharterFlight");
            indicesMap.put("isCharterFlight", this.isCharterFlightIndex);
            this.currentRollbackIdIndex = a(path, table, "RealmPlayer", "currentRollbackId");
            indicesMap.put("currentRollbackId", this.currentRollbackIdIndex);

            // Runs only after all ten entries are in the map, so the map handed over is complete.
            a(indicesMap);
        }

        /**
         * Overwrites this instance's ten indices with those of other, which must be a
         * RealmPlayerColumnInfo or the cast throws ClassCastException; the map from other.c() is
         * passed on last, after the ten fields.
         */
        @Override
        public final void a(ColumnInfo other) {
            final RealmPlayerColumnInfo otherInfo = (RealmPlayerColumnInfo) other;
            this.firstStageIdIndex = otherInfo.firstStageIdIndex;
            this.startPhaseStageIdIndex = otherInfo.startPhaseStageIdIndex;
            this.managersIndex = otherInfo.managersIndex;
            this.auditorsIndex = otherInfo.auditorsIndex;
            this.currentStageIdIndex = otherInfo.currentStageIdIndex;
            this.currentStageNameIndex = otherInfo.currentStageNameIndex;
            this.pauseIndex = otherInfo.pauseIndex;
            this.flightModeIndex = otherInfo.flightModeIndex;
            this.isCharterFlightIndex = otherInfo.isCharterFlightIndex;
            this.currentRollbackIdIndex = otherInfo.currentRollbackIdIndex;

            a(otherInfo.c());
        }

        /**
         * Narrows the superclass copy to this type; the cast succeeds only if super.b() returns an
         * instance of this class.
         */
        public final RealmPlayerColumnInfo copyColumnInfo() {
            return (RealmPlayerColumnInfo) super.b();
        }

    }
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * below dereferences both.
     */
    private RealmPlayerColumnInfo columnInfo;
    private ProxyState<FlightStateEntity> proxyState;
    /**
     * Lazily built wrappers returned by getItems and getChildren; once set, the same RealmList
     * instance is returned on each later call for this proxy.
     */
    private RealmList<AnswerId> managersList;
    private RealmList<AnswerId> auditorsList;
  
    /**
     * Field names in the order createRealmObjectSchema adds them and RealmPlayerColumnInfo
     * resolves them; the list is unmodifiable, so add or remove throws
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("firstStageId");
        fieldNames.add("startPhaseStageId");
        fieldNames.add("managers");
        fieldNames.add("auditors");
        fieldNames.add("currentStageId");
        fieldNames.add("currentStageName");
        fieldNames.add("pause");
        fieldNames.add("flightMode");
        fieldNames.add("isCharterFlight");
        fieldNames.add("currentRollbackId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public RealmPlayerProxy() {
        proxyState.f();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState is set, so a second call keeps the first context instead
        // of rebuilding state.
        if (proxyState != null) {
            return;
        }
        // The column info comes from the context's c() and is cast to this class's type; a column
        // info of another type would throw ClassCastException here.
        final BaseRealm.ObjectContext context = BaseRealm.g.get();
        this.columnInfo = (RealmPlayerColumnInfo) context.c();
        this.proxyState = new ProxyState<FlightStateEntity>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Reads the firstStageId string through k(index); proxyState.a().e() runs first on every read,
     * as in every getter here.
     */
    @Override
    public String getUrl() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.firstStageIdIndex);
    }

    /**
     * Two write paths: when proxyState.e() is true, the call returns silently if proxyState.c() is
     * false, else writes through the row's b() keyed by row.c() with a trailing true; otherwise
     * proxyState.a().e() runs and the row is written directly.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // A null value takes the overload without a value argument, so null and non-null go
            // through different calls in both paths.
            if (value == null) {
                row.b().a(columnInfo.firstStageIdIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.firstStageIdIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.firstStageIdIndex);
            return;
        }
        proxyState.b().a(columnInfo.firstStageIdIndex, value);
    }

    /**
     * Reads startPhaseStageId, the column that setSubtitle writes.
     */
    @Override
    public String getName() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.startPhaseStageIdIndex);
    }

    /**
     * Same two-path write as setTitle, aimed at the startPhaseStageId column.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.startPhaseStageIdIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.startPhaseStageIdIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.startPhaseStageIdIndex);
            return;
        }
        proxyState.b().a(columnInfo.startPhaseStageIdIndex, value);
    }

    /**
     * proxyState.a().e() is called before the cache check, so it runs even when managersList is
     * already built; the first call wraps the row's managers link view n(index) in a RealmList
     * bound to proxyState.a().
     */
    @Override
    public RealmList<AnswerId> getItems() {
        proxyState.a().e();
        // use the cached value if available
        if (managersList != null) {
            return managersList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.managersIndex);
            managersList = new RealmList<AnswerId>(AnswerId.class, linkView, proxyState.a());
            return managersList;
        }
    }

    /**
     * In the e() path the method returns without writing if proxyState.c() is false or if
     * proxyState.d() contains "managers"; otherwise it goes on to rebuild the list and then write
     * the links.
     */
    @Override
    public void setManagers(RealmList<AnswerId> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("managers")) {
                return;
            }
            // A non-null list for which value.a() is false is rebuilt: null elements and those
            // passing RealmObject.c are kept as they are, and every other element is replaced by
            // realm.a(item).
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<AnswerId> original = value;
                // The caller's list is left untouched; value is rebound to a fresh list, so the
                // link loop below walks the rebuilt copy.
                value = new RealmList<AnswerId>();
                for (AnswerId item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.managersIndex);
        // links.a() runs before the null check, so a null value still reaches it and then stops
        // with nothing added.
        links.a();
        if (value == null) {
            return;
        }
        // Each element must pass both RealmObject.c and RealmObject.b and share the very same
        // proxyState.a() instance as this object (identity, not equals), else
        // IllegalArgumentException; elements before a failing one have already been added.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links the element by its own row index c().
            links.b(((RealmObjectProxy)linkedObject).realmGet$proxyState().b().c());
        }
    }

    /**
     * Same caching as getItems, over the auditors column and auditorsList.
     */
    @Override
    public RealmList<AnswerId> getChildren() {
        proxyState.a().e();
        // use the cached value if available
        if (auditorsList != null) {
            return auditorsList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.auditorsIndex);
            auditorsList = new RealmList<AnswerId>(AnswerId.class, linkView, proxyState.a());
            return auditorsList;
        }
    }

    /**
     * Mirrors setManagers for the auditors column, including the early return when proxyState.d()
     * contains "auditors".
     */
    @Override
    public void setAuditors(RealmList<AnswerId> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("auditors")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<AnswerId> original = value;
                value = new RealmList<AnswerId>();
                for (AnswerId item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.auditorsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy)linkedObject).realmGet$proxyState().b().c());
        }
    }

    /**
     * Reads currentStageId, the column setSummary writes.
     */
    @Override
    public String getIcon() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.currentStageIdIndex);
    }

    /**
     * Two-path string write as in setTitle, into currentStageId.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.currentStageIdIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.currentStageIdIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.currentStageIdIndex);
            return;
        }
        proxyState.b().a(columnInfo.currentStageIdIndex, value);
    }

    /**
     * Reads currentStageName, the column setDescription writes.
     */
    @Override
    public String getColor() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.currentStageNameIndex);
    }

    /**
     * Two-path string write as in setTitle, into currentStageName.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.currentStageNameIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.currentStageNameIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.currentStageNameIndex);
            return;
        }
        proxyState.b().a(columnInfo.currentStageNameIndex, value);
    }

    /**
     * Reads the pause boolean column through g(index).
     */
    @Override
    public boolean isActive() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.pauseIndex);
    }

    /**
     * Boolean writes have no null case, so each path is a single call; the e() path still returns
     * early when proxyState.c() is false.
     */
    @Override
    public void setEnabled(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.pauseIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.pauseIndex, value);
    }

    /**
     * Reads flightMode, the column setLabel writes.
     */
    @Override
    public String getCode() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.flightModeIndex);
    }

    /**
     * Two-path string write as in setTitle, into flightMode.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.flightModeIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.flightModeIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.flightModeIndex);
            return;
        }
        proxyState.b().a(columnInfo.flightModeIndex, value);
    }

    /**
     * Reads the isCharterFlight boolean column, which setVisible writes.
     */
    @Override
    public boolean isReady() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isCharterFlightIndex);
    }

    /**
     * Same single-call boolean write as setEnabled, into isCharterFlight.
     */
    @Override
    public void setVisible(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.isCharterFlightIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.isCharterFlightIndex, value);
    }

    /**
     * The column is read as a long through f(index) and narrowed to int, keeping only the low 32
     * bits: a stored 4294967297 (2^32 + 1) comes back as 1.
     */
    @Override
    public int getLevel() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.currentRollbackIdIndex);
    }

    /**
     * The int widens to long on the way in, so any int value round-trips through getLevel
     * unchanged.
     */
    @Override
    public void setVersion(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.currentRollbackIdIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.currentRollbackIdIndex, value);
    }

    /**
     * Returns the existing "RealmPlayer" schema when realmSchema.d reports it present; otherwise
     * builds it field by field in FIELD_NAMES order and returns the new schema.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmPlayer")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RealmPlayer");
            realmObjectSchema.b("firstStageId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("startPhaseStageId", RealmFieldType.STRING, false, false, false);
            // The "RealmString" schema must exist before a list field can reference it, so it is
            // created on demand; the check before auditors finds it already present after the
            // first one.
            if (!realmSchema.d("RealmString")) {
                StringModel.createSchema(realmSchema);
            }
            realmObjectSchema.b("managers", RealmFieldType.LIST, realmSchema.a("RealmString"));
            if (!realmSchema.d("RealmString")) {
                StringModel.createSchema(realmSchema);
            }
            realmObjectSchema.b("auditors", RealmFieldType.LIST, realmSchema.a("RealmString"));
            realmObjectSchema.b("currentStageId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("currentStageName", RealmFieldType.STRING, false, false, false);
            // String fields pass false as the last argument and the boolean and integer fields
            // pass true; validateTable in turn requires table.b to be true for the string columns
            // and false for these.
            realmObjectSchema.b("pause", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("flightMode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("isCharterFlight", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.b("currentRollbackId", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.a("RealmPlayer");
    }

    /**
     * Checks an existing table before its column info is used, throwing
     * RealmMigrationNeededException at the first mismatch, in this order: table presence, column
     * count, the table.g() check, then each field's presence, type and table.b flag in schema
     * order.
     */
    public static RealmPlayerColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmPlayer")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmPlayer' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmPlayer");
        final long columnCount = table.d();
        // Example: 9 columns always throws; 12 columns logs through RealmLog when
        // allowExtraColumns is true and throws when it is false; exactly 10 skips this block.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so the presence checks below
        // go by name rather than position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Indices are resolved before the per-field checks, so the table.b and table.f calls below
        // use this object's indices.
        final RealmPlayerColumnInfo columnInfo = new RealmPlayerColumnInfo(sharedRealm.g(), table);

        // A table for which table.g() is true is rejected, and the message names the column at
        // table.f().
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        if (!columnTypes.containsKey("firstStageId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'firstStageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstStageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'firstStageId' in existing Realm file.");
        }
        // String columns must report true from table.b; the pause, isCharterFlight and
        // currentRollbackId checks below require false instead.
        if (!table.b(columnInfo.firstStageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'firstStageId' is required. Either set @Required to field 'firstStageId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("startPhaseStageId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'startPhaseStageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startPhaseStageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'startPhaseStageId' in existing Realm file.");
        }
        if (!table.b(columnInfo.startPhaseStageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'startPhaseStageId' is required. Either set @Required to field 'startPhaseStageId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("managers")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'managers'");
        }
        if (columnTypes.get("managers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'managers'");
        }
        // A list column is accepted only when "class_RealmString" exists and the table returned by
        // table.f(index) satisfies a(...) against it; auditors repeats the same check.
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'managers'");
        }
        Table managersTargetTable = sharedRealm.b("class_RealmString");
        if (!table.f(columnInfo.managersIndex).a(managersTargetTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'managers': '" + table.f(columnInfo.managersIndex).k() + "' expected - was '" + managersTargetTable.k() + "'");
        }
        if (!columnTypes.containsKey("auditors")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'auditors'");
        }
        if (columnTypes.get("auditors") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'auditors'");
        }
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'auditors'");
        }
        Table auditorsTargetTable = sharedRealm.b("class_RealmString");
        if (!table.f(columnInfo.auditorsIndex).a(auditorsTargetTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'auditors': '" + table.f(columnInfo.auditorsIndex).k() + "' expected - was '" + auditorsTargetTable.k() + "'");
        }
        if (!columnTypes.containsKey("currentStageId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'currentStageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentStageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'currentStageId' in existing Realm file.");
        }
        if (!table.b(columnInfo.currentStageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'currentStageId' is required. Either set @Required to field 'currentStageId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentStageName")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'currentStageName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentStageName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'currentStageName' in existing Realm file.");
        }
        if (!table.b(columnInfo.currentStageNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'currentStageName' is required. Either set @Required to field 'currentStageName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pause")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'pause' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pause") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'pause' in existing Realm file.");
        }
        if (table.b(columnInfo.pauseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'pause' does support null values in the existing Realm file. Use corresponding boxed type for field 'pause' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("flightMode")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'flightMode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("flightMode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'flightMode' in existing Realm file.");
        }
        if (!table.b(columnInfo.flightModeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'flightMode' is required. Either set @Required to field 'flightMode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isCharterFlight")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isCharterFlight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCharterFlight") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isCharterFlight' in existing Realm file.");
        }
        if (table.b(columnInfo.isCharterFlightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isCharterFlight' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCharterFlight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentRollbackId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'currentRollbackId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentRollbackId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'currentRollbackId' in existing Realm file.");
        }
        if (table.b(columnInfo.currentRollbackIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'currentRollbackId' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentRollbackId' or migrate using RealmObjectSchema.setNullable().");
        }

        // Returned only after all ten fields pass; extra columns let through by allowExtraColumns
        // are never checked beyond the type map.
        return columnInfo;
    }

    /**
     * The same name validateTable looks up through sharedRealm.
     */
    public static String getTableName() {
        return "class_RealmPlayer";
    }

    /**
     * Throws when the source proxy's realm field c differs from realm.c; returns the object itself
     * when its realm reports the same h() as the target; otherwise returns the cached copy if one
     * exists, and only a cache miss reaches copy.
     */
    public static FlightStateEntity copyOrUpdate(Realm realm, FlightStateEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().a();
            // A proxy with a null realm skips this check and the next one, so it falls through to
            // the cache lookup.
            if (otherRealm != null && otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().a() != null && realmObjectProxy.realmGet$proxyState().a().h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.g.get();
        // The cache is keyed by source object, so a hit returns the copy made earlier with the
        // same cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FlightStateEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new FlightStateEntity via realm.a(class, false, empty list) and puts it in cache
     * before any field is copied, so any later lookup of newObject in the same cache, including
     * during the list copies, gets this copy.
     */
    public static FlightStateEntity copy(Realm realm, FlightStateEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (FlightStateEntity) realmObjectProxy;
        }

        FlightStateEntity realmObject = realm.a(FlightStateEntity.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        SettingsAccessor realmObjectSource = (SettingsAccessor) newObject;
        SettingsAccessor realmObjectCopy = (SettingsAccessor) realmObject;

        // Values move through the SettingsAccessor pairs, each reading a column from the source
        // and writing the same column on the copy, such as getUrl into setTitle for firstStageId.
        realmObjectCopy.setTitle(realmObjectSource.getUrl());
        realmObjectCopy.setSubtitle(realmObjectSource.getName());

        // Elements are appended in source order: the cached copy when cache already maps the
        // element, otherwise the result of StringModel.copyOrUpdate with the same cache and update
        // flag.
        RealmList<AnswerId> items = realmObjectSource.getItems();
        if (items != null) {
            RealmList<AnswerId> managersList = realmObjectCopy.getItems();
            for (int i = 0; i < items.size(); i++) {
                AnswerId item = items.b(i);
                AnswerId cacheitem = (AnswerId) cache.get(item);
                if (cacheitem != null) {
                    managersList.a((AnswerId) cacheitem);
                } else {
                    managersList.a(StringModel.copyOrUpdate(realm, items.b(i), update, cache));
                }
            }
        }

        // Same element-by-element copy for the auditors list through getChildren.
        RealmList<AnswerId> children = realmObjectSource.getChildren();
        if (children != null) {
            RealmList<AnswerId> auditorsList = realmObjectCopy.getChildren();
            for (int i = 0; i < children.size(); i++) {
                AnswerId item = children.b(i);
                AnswerId cacheitem = (AnswerId) cache.get(item);
                if (cacheitem != null) {
                    auditorsList.a((AnswerId) cacheitem);
                } else {
                    auditorsList.a(StringModel.copyOrUpdate(realm, children.b(i), update, cache));
                }
            }
        }

        // The remaining columns are copied after both lists, in schema order.
        realmObjectCopy.setSummary(realmObjectSource.getIcon());
        realmObjectCopy.setDescription(realmObjectSource.getColor());
        realmObjectCopy.setEnabled(realmObjectSource.isActive());
        realmObjectCopy.setLabel(realmObjectSource.getCode());
        realmObjectCopy.setVisible(realmObjectSource.isReady());
        realmObjectCopy.setVersion(realmObjectSource.getLevel());
        return realmObject;
    }

    /**
     * Writes the object as a new row with native table calls and returns its row index; an object
     * already backed by a row of a realm with the same h() is not inserted, and its existing row
     * index c() is returned instead.
     */
    public static long insert(Realm realm, FlightStateEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().c();
        }
        Table table = realm.d(FlightStateEntity.class);
        long tableNativePtr = table.a();
        RealmPlayerColumnInfo columnInfo = (RealmPlayerColumnInfo) realm.f.d(FlightStateEntity.class);
        // One empty row is added, and its index is put in cache before any column is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        SettingsAccessor interfaceSettings = (SettingsAccessor) object;
        String realmGet$title = interfaceSettings.getUrl();
        // Null strings are skipped rather than written, so a null source value leaves the column
        // as the new row had it.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstStageIdIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$subtitle = interfaceSettings.getName();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhaseStageIdIndex, rowIndex, realmGet$subtitle, false);
        }

        RealmList<AnswerId> managersList = interfaceSettings.getItems();
        if (managersList != null) {
            // Elements are linked by row index: a cached index is reused, otherwise
            // StringModel.insert writes the element and its returned index is linked.
            long _oldManagersNativeLinkView = Table.nativeGetLinkView(tableNativePtr, columnInfo.managersIndex, rowIndex);
            for (AnswerId answers : managersList) {
                Long cacheItemIndex = cache.get(answers);
                if (cacheItemIndex == null) {
                    cacheItemIndex = StringModel.insert(realm, answers, cache);
                }
                LinkView.nativeAdd(_oldManagersNativeLinkView, cacheItemIndex);
            }
        }

        RealmList<AnswerId> auditorsList = interfaceSettings.getChildren();
        if (auditorsList != null) {
            long _oldAuditorsNativeLinkView = Table.nativeGetLinkView(tableNativePtr, columnInfo.auditorsIndex, rowIndex);
            for (AnswerId answers : auditorsList) {
                Long cacheItemIndex = cache.get(answers);
                if (cacheItemIndex == null) {
                    cacheItemIndex = StringModel.insert(realm, answers, cache);
                }
                LinkView.nativeAdd(_oldAuditorsNativeLinkView, cacheItemIndex);
            }
        }

        String realmGet$summary = interfaceSettings.getIcon();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentStageIdIndex, rowIndex, realmGet$summary, false);
        }
        String realmGet$description = interfaceSettings.getColor();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentStageNameIndex, rowIndex, realmGet$description, false);
        }
        // The boolean and int columns have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pauseIndex, rowIndex, interfaceSettings.isActive(), false);
        String realmGet$label = interfaceSettings.getCode();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flightModeIndex, rowIndex, realmGet$label, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCharterFlightIndex, rowIndex, interfaceSettings.isReady(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentRollbackIdIndex, rowIndex, interfaceSettings.getLevel(), false);
        return rowIndex;
    }

    /**
     * Like insert, it adds a fresh row rather than finding an existing one; it differs in writing
     * null strings explicitly with nativeSetNull and in clearing each link list before adding
     * elements.
     */
    public static long insertOrUpdate(Realm realm, FlightStateEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().c();
        }
        Table table = realm.d(FlightStateEntity.class);
        long tableNativePtr = table.a();
        RealmPlayerColumnInfo columnInfo = (RealmPlayerColumnInfo) realm.f.d(FlightStateEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        SettingsAccessor interfaceSettings = (SettingsAccessor) object;

        String realmGet$title = interfaceSettings.getUrl();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstStageIdIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstStageIdIndex, rowIndex, false);
        }
        String realmGet$subtitle = interfaceSettings.getName();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhaseStageIdIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startPhaseStageIdIndex, rowIndex, false);
        }

        // The link list is cleared before the null test on the source, so a null source list
        // leaves it empty.
        long _oldManagersNativeLinkView = Table.nativeGetLinkView(tableNativePtr, columnInfo.managersIndex, rowIndex);
        LinkView.nativeClear(_oldManagersNativeLinkView);
        RealmList<AnswerId> managersList = interfaceSettings.getItems();
        if (managersList != null) {
            for (AnswerId answers : managersList) {
                Long cacheItemIndex = cache.get(answers);
                if (cacheItemIndex == null) {
                    // Uncached elements go through StringModel.insertOrUpdate, matching this
                    // method's mode.
                    cacheItemIndex = StringModel.insertOrUpdate(realm, answers, cache);
                }
                LinkView.nativeAdd(_oldManagersNativeLinkView, cacheItemIndex);
            }
        }

        long _oldAuditorsNativeLinkView = Table.nativeGetLinkView(tableNativePtr, columnInfo.auditorsIndex, rowIndex);
        LinkView.nativeClear(_oldAuditorsNativeLinkView);
        RealmList<AnswerId> auditorsList = interfaceSettings.getChildren();
        if (auditorsList != null) {
            for (AnswerId answers : auditorsList) {
                Long cacheItemIndex = cache.get(answers);
                if (cacheItemIndex == null) {
                    cacheItemIndex = StringModel.insertOrUpdate(realm, answers, cache);
                }
                LinkView.nativeAdd(_oldAuditorsNativeLinkView, cacheItemIndex);
            }
        }

        String realmGet$summary = interfaceSettings.getIcon();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentStageIdIndex, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentStageIdIndex, rowIndex, false);
        }
        String realmGet$description = interfaceSettings.getColor();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentStageNameIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentStageNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.pauseIndex, rowIndex, interfaceSettings.isActive(), false);
        String realmGet$label = interfaceSettings.getCode();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flightModeIndex, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flightModeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCharterFlightIndex, rowIndex, interfaceSettings.isReady(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentRollbackIdIndex, rowIndex, interfaceSettings.getLevel(), false);
        return rowIndex;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false; otherwise lists every column in
     * schema order, printing null strings as the text null and each list only by size, as in
     * "{managers:RealmList<RealmString>[2]}".
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPlayer = [");
        stringBuilder.append("{firstStageId:");
        // Each string getter is called twice, once for the null test and once for the value.
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startPhaseStageId:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managers:");
        stringBuilder.append("RealmList<RealmString>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditors:");
        stringBuilder.append("RealmList<RealmString>[").append(getChildren().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentStageId:");
        stringBuilder.append(getIcon() != null ? getIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentStageName:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pause:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flightMode:");
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCharterFlight:");
        stringBuilder.append(isReady());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentRollbackId:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run; copyOrUpdate, insert and setManagers
     * read other objects' state through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm's h(), the table name k() and the row index c() with a 17/31 scheme, the
     * same three values equals compares; with both names null and row 5: 17, then 527, then 16337,
     * then 31*16337+5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its halves: row 4294967297 (2^32 + 1)
        // gives 4294967297 ^ 1 = 4294967296, which casts to int 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the exact same class pointing at the same realm h(), table name and row
     * index; field values are never compared, so two rows with identical contents are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmPlayerProxy aRealmPlayer = (RealmPlayerProxy)o;

        String path = proxyState.a().h();
        String otherPath = aRealmPlayer.proxyState.a().h();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aRealmPlayer.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after realm path and table name match.
        if (proxyState.b().c() != aRealmPlayer.proxyState.b().c()) return false;

        return true;
    }

}
