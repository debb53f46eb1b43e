/*
 * Maps a ScenarioConfig object onto one row of the Realm table "class_ProcessJsonModel". The table
 * has six columns: an integer "version", two nullable strings, and three link lists pointing to
 * the StageModel, AuditorModel and RealmQuiz tables. Once initRealmProxy binds the proxy to the
 * realm, row and column indices held in the thread-local object context, the getters and setters
 * read and write that row by column index. The static methods build the class schema, check an
 * existing table against it and return its column indices, and copy or insert unmanaged objects
 * into a Realm. Those methods recurse into the three lists and share an identity cache, so a
 * source object met twice in one call maps to the same row.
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

public class ProcessJsonModelProxy extends ScenarioConfig
    implements RealmObjectProxy, ProcessJsonModelInterface {

    /**
     * Holds the column index of each of the six fields of the ProcessJsonModel table, plus a
     * name-to-index map filled with the same values. Indices are resolved once, against a real
     * table, and reused by every accessor.
     */
    public static final class ProcessJsonModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Index of the integer "version" column. getStartTime and setStartTime read and write this
         * column.
         */
        public long versionIndex;
        public long firstStageIdIndex;
        public long startPhaseStageIdIndex;
        /**
         * The three list indices below identify link-list columns, not scalar values; they are
         * read through getLinkView.
         */
        public long stagesIndex;
        public long auditorsIndex;
        public long quizesIndex;

        /**
         * Returns a copy typed as the base ColumnInfo, so callers that only know the base type can
         * duplicate the indices.
         */
        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public final void copyFrom(ColumnInfo src) {
            // The cast throws ClassCastException if src is some other ColumnInfo subtype, so only
            // info for this same table may be copied in.
            final ProcessJsonModelColumnInfo src2 = (ProcessJsonModelColumnInfo) src;
            versionIndex = src2.versionIndex;
            firstStageIdIndex = src2.firstStageIdIndex;
            startPhaseStageIdIndex = src2.startPhaseStageIdIndex;
            stagesIndex = src2.stagesIndex;
            auditorsIndex = src2.auditorsIndex;
            quizesIndex = src2.quizesIndex;

            // Takes the source's name-to-index map as well, so lookups by field name agree with
            // the six index fields just assigned.
            setIndicesMap(src2.getIndicesMap());
        }

        public final ProcessJsonModelColumnInfo copyColumnInfo() {
            // Casts the base class copy back to this type. If the copy were of another type, the
            // cast would throw ClassCastException.
            return (ProcessJsonModelColumnInfo) super.copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves each column by table and field name through getValidColumnIndex and records it
         * in both its field and the map. The map is sized for exactly these six entries, and
         * "ProcessJsonModel" is the class name passed for every lookup.
         */
        ProcessJsonModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.versionIndex = getValidColumnIndex(path, table, "ProcessJsonModel", "version");
            indicesMap.put("version", this.versionIndex);

            this.firstStageIdIndex = getValidColumnIndex(path, table, "ProcessJsonModel", "firstStageId");
            indicesMap.put("firstStageId", this.firstStageIdIndex);

            this.startPhaseStageIdIndex = getValidColumnIndex(path, table, "ProcessJsonModel", "startPhaseStageId");
            indicesMap.put("startPhaseStageId", this.startPhaseStageIdIndex);

            this.stagesIndex = getValidColumnIndex(path, table, "ProcessJsonModel", "stages");
            indicesMap.put("stages", this.stagesIndex);

            this.auditorsIndex = getValidColumnIndex(path, table, "ProcessJsonModel", "auditors");
            indicesMap.put("auditors", this.auditorsIndex);

            this.quizesIndex = getValidColumnIndex(path, table, "ProcessJsonModel", "quizes");
            indicesMap.put("quizes", this.quizesIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Null until initRealmProxy runs. Every accessor dereferences it, so none may be used before
     * binding.
     */
    private ProcessJsonModelColumnInfo columnInfo;
    /**
     * Holds the realm, row, excluded fields and default-value flag taken from the object context.
     * It is also what other proxies inspect to check ownership and row index.
     */
    private ProxyState<ScenarioConfig> proxyState;
    /**
     * These three fields are lazily built wrappers around the row's link views. Once built, a list
     * getter returns the same instance on every later call.
     */
    private RealmList<StageConfig> stagesList;
    private RealmList<AuditorModel> auditorsList;
    private RealmList<Quiz2> quizesList;

    /**
     * Field names in the same order as the table columns. The list is wrapped unmodifiable, so
     * callers cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("version");
        fieldNames.add("firstStageId");
        fieldNames.add("startPhaseStageId");
        fieldNames.add("stages");
        fieldNames.add("auditors");
        fieldNames.add("quizes");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public ProcessJsonModelProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void initRealmProxy() {
        // Makes binding happen once. A second call leaves the existing realm and row untouched,
        // even if the thread-local context has changed since.
        if (proxyState != null) {
            return;
        }
        // Relies on the caller having filled this thread's object context with the realm, row,
        // column info and flags for this object just before the call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContextThreadLocal.get();
        this.columnInfo = (ProcessJsonModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ScenarioConfig>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setExcludeFields(context.getExcludeFields());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
    }

    @Override
    @SuppressWarnings("cast")
    public long getStartTime() {
        proxyState.getRealm().checkIfValid();
        return (long) proxyState.getRow().getLong(columnInfo.versionIndex);
    }

    @Override
    public void setStartTime(long value) {
        // While the object is still being constructed, the write is skipped unless the row is
        // loaded. A loaded row is written through its table with the trailing true, which marks
        // the value as a default, and the normal validity check is bypassed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.versionIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, the realm is checked before the row is written, the same as in the
        // getter.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.versionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFirstStageId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.firstStageIdIndex);
    }

    @Override
    public void setFirstStageId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            // The column is nullable, so null goes through setNull instead of setString. Both
            // branches keep the default-value flag used during construction.
            if (value == null) {
                row.getTable().setNull(columnInfo.firstStageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.firstStageIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // Same null split as the construction branch, but written straight through the row after
        // the realm check.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.firstStageIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.firstStageIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String getStartPhaseStageId() {
        // Returns the stored string unchanged, which may be null because the column is nullable.
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.startPhaseStageIdIndex);
    }

    @Override
    public void setStartPhaseStageId(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            // Null and non-null values are split the same way as in setFirstStageId; only the
            // column index differs.
            if (value == null) {
                row.getTable().setNull(columnInfo.startPhaseStageIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.startPhaseStageIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.startPhaseStageIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.startPhaseStageIdIndex, value);
    }

    @Override
    public RealmList<StageConfig> getStages() {

        // The realm is checked on every call, even when the cached list is returned.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (stagesList != null) {
            return stagesList;
        } else {
            // First call wraps the row's link view for the stages column in a RealmList bound to
            // this realm. That list is live, so edits to it change the stored links.
            LinkView linkView = proxyState.getRow().getLinkView(columnInfo.stagesIndex);
            stagesList = new RealmList<StageConfig>(StageConfig.class, linkView, proxyState.getRealm());
            return stagesList;
        }
    }

    @Override
    public void setStages(RealmList<StageConfig> value) {
        // During construction, the setter does nothing when the row is not loaded or when "stages"
        // is among the excluded fields. It then replaces an unmanaged list with a new one in which
        // each non-null unmanaged element is copied into the realm. Example: [a (unmanaged), b
        // (managed)] becomes [copyToRealm(a), b].
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields().contains("stages")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // The cast means this conversion expects the proxy's realm to be a Realm instance
                // and not some other BaseRealm subtype.
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<StageConfig> original = value;
                value = new RealmList<StageConfig>();
                for (StageConfig object : original) {
                    if (object == null || RealmObject.isManaged(object)) {
                        value.add(object);
                    } else {
                        value.add(realm.copyToRealm(object));
                    }
                }
            }
        }

        proxyState.getRealm().checkIfValid();
        // The links are cleared before the new elements are checked. Passing null therefore leaves
        // an empty list, and a failure on a later element leaves only the links added before it.
        LinkView links = proxyState.getRow().getLinkView(columnInfo.stagesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedRealmModel : value) {
            // Each element must be a managed, valid object held by this exact Realm instance,
            // compared by reference. Its row index is what gets linked.
            if (!(RealmObject.isManaged(linkedRealmModel) && RealmObject.isValid(linkedRealmModel))) {
                throw new java.lang.IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedRealmModel).getProxyState().getRealm() != proxyState.getRealm()) {
                throw new java.lang.IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedRealmModel).getProxyState().getRow().getIndex());
        }
    }

    @Override
    public RealmList<AuditorModel> getAuditorList() {

        // Like getStages, the realm is checked and then one cached RealmList over the auditors
        // link view is reused.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (auditorsList != null) {
            return auditorsList;
        } else {
            LinkView linkView = proxyState.getRow().getLinkView(columnInfo.auditorsIndex);
            auditorsList = new RealmList<AuditorModel>(AuditorModel.class, linkView, proxyState.getRealm());
            return auditorsList;
        }
    }

    @Override
    public void setAuditors(RealmList<AuditorModel> value) {
        // Follows setStages step by step for the auditors column: skip during construction when
        // not loaded or excluded, copy unmanaged elements, then clear and relink.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields().contains("auditors")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<AuditorModel> original = value;
                value = new RealmList<AuditorModel>();
                for (AuditorModel object : original) {
                    if (object == null || RealmObject.isManaged(object)) {
                        value.add(object);
                    } else {
                        value.add(realm.copyToRealm(object));
                    }
                }
            }
        }

        proxyState.getRealm().checkIfValid();
        // The clear happens before validation here too, so a null value leaves the auditors list
        // empty.
        LinkView links = proxyState.getRow().getLinkView(columnInfo.auditorsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedRealmModel : value) {
            // The same two checks as for stages: managed and valid, then the same Realm instance.
            // Otherwise IllegalArgumentException is thrown.
            if (!(RealmObject.isManaged(linkedRealmModel) && RealmObject.isValid(linkedRealmModel))) {
                throw new java.lang.IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedRealmModel).getProxyState().getRealm() != proxyState.getRealm()) {
                throw new java.lang.IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedRealmModel).getProxyState().getRow().getIndex());
        }
    }

    @Override
    public RealmList<Quiz2> getQuizes() {

        // Lazily wraps the quizes link view once and returns that wrapper on later calls.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (quizesList != null) {
            return quizesList;
        } else {
            LinkView linkView = proxyState.getRow().getLinkView(columnInfo.quizesIndex);
            quizesList = new RealmList<Quiz2>(Quiz2.class, linkView, proxyState.getRealm());
            return quizesList;
        }
    }

    @Override
    public void setQuizes(RealmList<Quiz2> value) {
        // Same construction-time handling as the other list setters, keyed on the excluded field
        // name "quizes".
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields().contains("quizes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<Quiz2> original = value;
                value = new RealmList<Quiz2>();
                for (Quiz2 object : original) {
                    if (object == null || RealmObject.isManaged(object)) {
                        value.add(object);
                    } else {
                        value.add(realm.copyToRealm(object));
                    }
                }
            }
        }

        proxyState.getRealm().checkIfValid();
        // Replaces the whole quizes list. Old links are dropped first, then each element's row
        // index is appended in iteration order.
        LinkView links = proxyState.getRow().getLinkView(columnInfo.quizesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedRealmModel : value) {
            if (!(RealmObject.isManaged(linkedRealmModel) && RealmObject.isValid(linkedRealmModel))) {
                throw new java.lang.IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedRealmModel).getProxyState().getRealm() != proxyState.getRealm()) {
                throw new java.lang.IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedRealmModel).getProxyState().getRow().getIndex());
        }
    }

    /**
     * Returns the existing "ProcessJsonModel" schema when present. Otherwise it creates one with
     * "version" as a required integer and two optional strings, the trailing boolean being the
     * required flag.
     */
    public static RealmObjectSchema createRealmSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("ProcessJsonModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("ProcessJsonModel");
            realmObjectSchema.addFieldWithFlags("version", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.addFieldWithFlags("firstStageId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addFieldWithFlags("startPhaseStageId", RealmFieldType.STRING, false, false, false);
            // Each linked class's schema is created before its list field is added, so
            // realmSchema.get returns a target for the link. A schema already present is reused,
            // not rebuilt.
            if (!realmSchema.contains("StageModel")) {
                StageModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.addField("stages", RealmFieldType.LIST, realmSchema.get("StageModel"));
            if (!realmSchema.contains("AuditorModel")) {
                AuditorModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.addField("auditors", RealmFieldType.LIST, realmSchema.get("AuditorModel"));
            if (!realmSchema.contains("RealmQuiz")) {
                RealmQuizProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.addField("quizes", RealmFieldType.LIST, realmSchema.get("RealmQuiz"));
            return realmObjectSchema;
        }
        return realmSchema.get("ProcessJsonModel");
    }

    /**
     * Checks that the table on disk matches the six expected fields and returns their column
     * indices. Any mismatch throws RealmMigrationNeededException naming the realm path.
     */
    public static ProcessJsonModelColumnInfo validateTableSchema(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ProcessJsonModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ProcessJsonModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ProcessJsonModel");
        final long columnCount = table.getColumnCount();
        // Fewer than six columns always fails. More than six is only logged at debug level when
        // allowExtraColumns is set. Example: seven columns with the flag logs "expected 6 but was
        // 7" and validation continues.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Builds a name-to-type map over every column, including extra ones, so the per-field
        // checks below can look fields up by name.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved here, before the type checks, because the nullability and
        // link-target checks need them.
        final ProcessJsonModelColumnInfo columnInfo = new ProcessJsonModelColumnInfo(sharedRealm.getPath(), table);

        // Any primary key on this table fails validation, whatever column it is on.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("version")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'version' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("version") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'version' in existing Realm file.");
        }
        // "version" must be non-nullable to match the primitive long accessors, so a nullable
        // column is rejected.
        if (table.isColumnNullable(columnInfo.versionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'version' does support null values in the existing Realm file. Use corresponding boxed type for field 'version' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("firstStageId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'firstStageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstStageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'firstStageId' in existing Realm file.");
        }
        // The two string fields are the reverse case: they must be nullable, and a required column
        // is rejected.
        if (!table.isColumnNullable(columnInfo.firstStageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'firstStageId' is required. Either set @Required to field 'firstStageId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("startPhaseStageId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startPhaseStageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startPhaseStageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'startPhaseStageId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.startPhaseStageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startPhaseStageId' is required. Either set @Required to field 'startPhaseStageId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("stages")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stages'");
        }
        if (columnTypes.get("stages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'StageModel' for field 'stages'");
        }
        // For each list field, the target class's table must exist and the column's link target
        // must have the same schema as that table.
        if (!sharedRealm.hasTable("class_StageModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_StageModel' for field 'stages'");
        }
        Table table_4 = sharedRealm.getTable("class_StageModel");
        if (!table.getLinkTarget(columnInfo.stagesIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'stages': '" + table.getLinkTarget(columnInfo.stagesIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }

        if (!columnTypes.containsKey("auditors")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'auditors'");
        }
        if (columnTypes.get("auditors") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'AuditorModel' for field 'auditors'");
        }
        if (!sharedRealm.hasTable("class_AuditorModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_AuditorModel' for field 'auditors'");
        }
        Table table_5 = sharedRealm.getTable("class_AuditorModel");
        if (!table.getLinkTarget(columnInfo.auditorsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'auditors': '" + table.getLinkTarget(columnInfo.auditorsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }

        if (!columnTypes.containsKey("quizes")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'quizes'");
        }
        if (columnTypes.get("quizes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmQuiz' for field 'quizes'");
        }
        if (!sharedRealm.hasTable("class_RealmQuiz")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmQuiz' for field 'quizes'");
        }
        Table table_6 = sharedRealm.getTable("class_RealmQuiz");
        if (!table.getLinkTarget(columnInfo.quizesIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'quizes': '" + table.getLinkTarget(columnInfo.quizesIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }

        return columnInfo;
    }

    /**
     * The "class_" prefix matches the table names looked up in validateTableSchema.
     */
    public static java.lang.String getTableName() {
        return "class_ProcessJsonModel";
    }

    @SuppressWarnings("cast")
    public static ScenarioConfig copyOrUpdate(Realm realm, ScenarioConfig object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects owned by a Realm on another thread are refused. Objects already in a Realm with
        // the same file path are returned as they are, with nothing copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContextThreadLocal.get();
        // An object already copied earlier in the same operation is returned from the cache, which
        // keeps shared or circular references pointing at a single new row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScenarioConfig) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    @SuppressWarnings("cast")
    public static ScenarioConfig copy(Realm realm, ScenarioConfig newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Checks the cache again, since copy can be reached directly and not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScenarioConfig) cachedRealmObject;
        } else {
            // Creates a new row with no primary key value and no excluded fields. The mapping is
            // cached before any list is copied, so a child that links back to newObject resolves
            // to this new object.
            ScenarioConfig realmObject = realm.createObject(ScenarioConfig.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((ProcessJsonModelInterface) realmObject).setStartTime(((ProcessJsonModelInterface) newObject).getStartTime());

            ((ProcessJsonModelInterface) realmObject).setFirstStageId(((ProcessJsonModelInterface) newObject).getFirstStageId());

            ((ProcessJsonModelInterface) realmObject).setStartPhaseStageId(((ProcessJsonModelInterface) newObject).getStartPhaseStageId());

            // Each source list is copied element by element into the new object's live list.
            // Elements already in the cache are reused, and the rest are copied through the linked
            // class's copyOrUpdate with the same update flag and cache. Example: stages [s1, s2]
            // with s1 cached adds the cached s1, then a fresh copy of s2.
            RealmList<StageConfig> stagesList = ((ProcessJsonModelInterface) newObject).getStages();
            if (stagesList != null) {
                RealmList<StageConfig> stagesRealmList = ((ProcessJsonModelInterface) realmObject).getStages();
                for (int i = 0; i < stagesList.size(); i++) {
                    StageConfig stagesItem = stagesList.get(i);
                    StageConfig cachestages = (StageConfig) cache.get(stagesItem);
                    if (cachestages != null) {
                        stagesRealmList.add(cachestages);
                    } else {
                        stagesRealmList.add(StageModelRealmProxy.copyOrUpdate(realm, stagesList.get(i), update, cache));
                    }
                }
            }

            // Same loop for auditors. A null source list leaves the new object's list empty.
            RealmList<AuditorModel> auditorsList = ((ProcessJsonModelInterface) newObject).getAuditorList();
            if (auditorsList != null) {
                RealmList<AuditorModel> auditorsRealmList = ((ProcessJsonModelInterface) realmObject).getAuditorList();
                for (int i = 0; i < auditorsList.size(); i++) {
                    AuditorModel auditorsItem = auditorsList.get(i);
                    AuditorModel cacheauditors = (AuditorModel) cache.get(auditorsItem);
                    if (cacheauditors != null) {
                        auditorsRealmList.add(cacheauditors);
                    } else {
                        auditorsRealmList.add(AuditorModelRealmProxy.copyOrUpdate(realm, auditorsList.get(i), update, cache));
                    }
                }
            }

            // Same loop for quizes, delegating uncached items to RealmQuizProxy.copyOrUpdate.
            RealmList<Quiz2> quizesList = ((ProcessJsonModelInterface) newObject).getQuizes();
            if (quizesList != null) {
                RealmList<Quiz2> quizesRealmList = ((ProcessJsonModelInterface) realmObject).getQuizes();
                for (int i = 0; i < quizesList.size(); i++) {
                    Quiz2 quizesItem = quizesList.get(i);
                    Quiz2 cachequizes = (Quiz2) cache.get(quizesItem);
                    if (cachequizes != null) {
                        quizesRealmList.add(cachequizes);
                    } else {
                        quizesRealmList.add(RealmQuizProxy.copyOrUpdate(realm, quizesList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the table through native calls and returns its row index. An
     * object already managed by a Realm with the same path is not written again; its existing row
     * index is returned.
     */
    public static long insert(Realm realm, ScenarioConfig object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(ScenarioConfig.class);
        long tableNativePtr = table.getNativePtr();
        ProcessJsonModelColumnInfo columnInfo = (ProcessJsonModelColumnInfo) realm.schema.getColumnInfo(ScenarioConfig.class);
        // Adds exactly one empty row and caches its index before the lists are filled, so
        // recursive inserts that reach this object link to this row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // "version" is always written. Null strings are skipped and keep whatever value the new
        // row starts with, and the false flag marks these writes as not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, ((ProcessJsonModelInterface)object).getStartTime(), false);
        java.lang.String realmGet$firstStageId = ((ProcessJsonModelInterface)object).getFirstStageId();
        if (realmGet$firstStageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstStageIdIndex, rowIndex, realmGet$firstStageId, false);
        }
        java.lang.String realmGet$startPhaseStageId = ((ProcessJsonModelInterface)object).getStartPhaseStageId();
        if (realmGet$startPhaseStageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhaseStageIdIndex, rowIndex, realmGet$startPhaseStageId, false);
        }

        // For each non-null list, every item is linked by row index. A cached index is used when
        // present; otherwise the linked class's insert creates the row and returns its index.
        RealmList<StageConfig> stagesList = ((ProcessJsonModelInterface) object).getStages();
        if (stagesList != null) {
            long stagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.stagesIndex, rowIndex);
            for (StageConfig stagesItem : stagesList) {
                Long cacheItemIndexstages = cache.get(stagesItem);
                if (cacheItemIndexstages == null) {
                    cacheItemIndexstages = StageModelRealmProxy.insert(realm, stagesItem, cache);
                }
                LinkView.nativeAdd(stagesNativeLinkViewPtr, cacheItemIndexstages);
            }
        }

        RealmList<AuditorModel> auditorsList = ((ProcessJsonModelInterface) object).getAuditorList();
        if (auditorsList != null) {
            long auditorsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.auditorsIndex, rowIndex);
            for (AuditorModel auditorsItem : auditorsList) {
                Long cacheItemIndexauditors = cache.get(auditorsItem);
                if (cacheItemIndexauditors == null) {
                    cacheItemIndexauditors = AuditorModelRealmProxy.insert(realm, auditorsItem, cache);
                }
                LinkView.nativeAdd(auditorsNativeLinkViewPtr, cacheItemIndexauditors);
            }
        }

        RealmList<Quiz2> quizesList = ((ProcessJsonModelInterface) object).getQuizes();
        if (quizesList != null) {
            long quizesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.quizesIndex, rowIndex);
            for (Quiz2 quizesItem : quizesList) {
                Long cacheItemIndexquizes = cache.get(quizesItem);
                if (cacheItemIndexquizes == null) {
                    cacheItemIndexquizes = RealmQuizProxy.insert(realm, quizesItem, cache);
                }
                LinkView.nativeAdd(quizesNativeLinkViewPtr, cacheItemIndexquizes);
            }
        }

        return rowIndex;
    }

    /**
     * Works like insert, but null strings are written as explicit nulls, each link list is cleared
     * before being filled, and linked items are written through their classes' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, ScenarioConfig object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(ScenarioConfig.class);
        long tableNativePtr = table.getNativePtr();
        ProcessJsonModelColumnInfo columnInfo = (ProcessJsonModelColumnInfo) realm.schema.getColumnInfo(ScenarioConfig.class);
        // Adds a new row each time, like insert, and caches its index for the recursive calls that
        // follow.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, ((ProcessJsonModelInterface)object).getStartTime(), false);
        java.lang.String realmGet$firstStageId = ((ProcessJsonModelInterface)object).getFirstStageId();
        if (realmGet$firstStageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstStageIdIndex, rowIndex, realmGet$firstStageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstStageIdIndex, rowIndex, false);
        }
        java.lang.String realmGet$startPhaseStageId = ((ProcessJsonModelInterface)object).getStartPhaseStageId();
        if (realmGet$startPhaseStageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startPhaseStageIdIndex, rowIndex, realmGet$startPhaseStageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startPhaseStageIdIndex, rowIndex, false);
        }

        // The link list is fetched and cleared even when the source list is null, so a null list
        // ends up stored as empty.
        long stagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.stagesIndex, rowIndex);
        LinkView.nativeClear(stagesNativeLinkViewPtr);
        RealmList<StageConfig> stagesList = ((ProcessJsonModelInterface) object).getStages();
        if (stagesList != null) {
            for (StageConfig stagesItem : stagesList) {
                Long cacheItemIndexstages = cache.get(stagesItem);
                if (cacheItemIndexstages == null) {
                    cacheItemIndexstages = StageModelRealmProxy.insertOrUpdate(realm, stagesItem, cache);
                }
                LinkView.nativeAdd(stagesNativeLinkViewPtr, cacheItemIndexstages);
            }
        }

        long auditorsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.auditorsIndex, rowIndex);
        LinkView.nativeClear(auditorsNativeLinkViewPtr);
        RealmList<AuditorModel> auditorsList = ((ProcessJsonModelInterface) object).getAuditorList();
        if (auditorsList != null) {
            for (AuditorModel auditorsItem : auditorsList) {
                Long cacheItemIndexauditors = cache.get(auditorsItem);
                if (cacheItemIndexauditors == null) {
                    cacheItemIndexauditors = AuditorModelRealmProxy.insertOrUpdate(realm, auditorsItem, cache);
                }
                LinkView.nativeAdd(auditorsNativeLinkViewPtr, cacheItemIndexauditors);
            }
        }

        long quizesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.quizesIndex, rowIndex);
        LinkView.nativeClear(quizesNativeLinkViewPtr);
        RealmList<Quiz2> quizesList = ((ProcessJsonModelInterface) object).getQuizes();
        if (quizesList != null) {
            for (Quiz2 quizesItem : quizesList) {
                Long cacheItemIndexquizes = cache.get(quizesItem);
                if (cacheItemIndexquizes == null) {
                    cacheItemIndexquizes = RealmQuizProxy.insertOrUpdate(realm, quizesItem, cache);
                }
                LinkView.nativeAdd(quizesNativeLinkViewPtr, cacheItemIndexquizes);
            }
        }

        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A detached or deleted object prints as "Invalid object" and none of its fields are read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists are shown by size only. Example: version 3, no first stage id, stage id "s", two
        // stages and no auditors or quizes give "ProcessJsonModel =
        // [{version:3},{firstStageId:null},{startPhaseStageId:s},{stages:RealmList<StageModel>[2]},{auditors:RealmList<AuditorModel>[0]},{quizes:RealmList<RealmQuiz>[0]}]".
        StringBuilder stringBuilder = new StringBuilder("ProcessJsonModel = [");
        stringBuilder.append("{version:");
        stringBuilder.append(getStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstStageId:");
        stringBuilder.append(getFirstStageId() != null ? getFirstStageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startPhaseStageId:");
        stringBuilder.append(getStartPhaseStageId() != null ? getStartPhaseStageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stages:");
        stringBuilder.append("RealmList<StageModel>[").append(getStages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditors:");
        stringBuilder.append("RealmList<AuditorModel>[").append(getAuditorList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quizes:");
        stringBuilder.append("RealmList<RealmQuiz>[").append(getQuizes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes identity, not content: the realm path, table name and row index, combined with
        // the 17 and 31 multipliers. The 64-bit index is folded by xor of its high and low halves.
        // Example: row 5 contributes 5 ^ 0 = 5.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they are the same class and point at the same row index of
        // the same table in the same realm file, whatever their field values. This agrees with
        // hashCode.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProcessJsonModelProxy aProcessJsonModel = (ProcessJsonModelProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aProcessJsonModel.proxyState.getRealm().getPath();
        // Null paths count as equal only when both are null; the table name check below uses the
        // same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aProcessJsonModel.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aProcessJsonModel.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
