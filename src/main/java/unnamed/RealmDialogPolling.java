/*
 * Binds a DialogAnswer to one row of the Realm table "class_RealmDialogPolling", with two boolean
 * columns and three string columns. initProxy fills the shared proxyState and columnInfo from the
 * thread's object context, and every accessor then reads or writes the row cell at the cached
 * column index. Static helpers create the schema entry and check an existing table's columns, then
 * produce the column info. Other static helpers copy or insert unmanaged objects into a Realm,
 * using a cache so that each source object maps to a single target. toString, hashCode and equals
 * work from the row's identity.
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

public class RealmDialogPolling extends DialogAnswer
        implements DialogPollingFields, RealmObjectProxy {

    /**
     * Holds the column position of each of the five persisted fields, so accessors can reach a
     * cell without a lookup by name.
     */
    public static final class DialogPollingColumnInfo extends ColumnInfo
            implements Cloneable {

        public long isVisibleIndex;
        public long isSubmittedIndex;
        public long questionIndex;
        public long stageIdIndex;
        public long answerIdIndex;

        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Looks up each field's column by name in the given table, stores the result in the
         * matching field, and records the same name-to-index pair in a map handed to the base
         * class.
         */
        DialogPollingColumnInfo(String path, Table table) {

            // The initial capacity of 5 matches the five columns put below.
            final Map<String, Long> indicesMap = new HashMap<>(5);



            this.isVisibleIndex = getValidColumnIndex(path, table, "RealmDialogPolling", "isVisible");

            indicesMap.put("isVisible", this.isVisibleIndex);



            this.isSubmittedIndex = getValidColumnIndex(path, table, "RealmDialogPolling", "isSubmitted");

            indicesMap.put("isSubmitted", this.isSubmittedIndex);



            this.questionIndex = getValidColumnIndex(path, table, "RealmDialogPolling", "question");

            indicesMap.put("question", this.questionIndex);



            this.stageIdIndex = getValidColumnIndex(path, table, "RealmDialogPolling", "stageId");

            indicesMap.put("stageId", this.stageIdIndex);



            this.answerIdIndex = getValidColumnIndex(path, table, "RealmDialogPolling", "answerId");

            indicesMap.put("answerId", this.answerIdIndex);



            // Runs after all five lookups, so the map it receives is complete.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all five indices and the map from another instance. The cast throws
         * ClassCastException if other is any other ColumnInfo subtype.
         */
        @Override
        public final void copyFrom(ColumnInfo other) {
            final DialogPollingColumnInfo src = (DialogPollingColumnInfo) other;
            isVisibleIndex = src.isVisibleIndex;
            isSubmittedIndex = src.isSubmittedIndex;
            questionIndex = src.questionIndex;
            stageIdIndex = src.stageIdIndex;
            answerIdIndex = src.answerIdIndex;

            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Relies on the base copy() returning an instance of this subclass; both copy() and
         * clone() route through here.
         */
        public final DialogPollingColumnInfo copyColumnInfo() {
            return (DialogPollingColumnInfo) super.copy();
        }
    }

    /**
     * Persisted field names in declaration order. The last entry is "answerId", the column that
     * backs getAnswerId2 and setAnswerId2.
     */
    private static final List<String> FIELD_NAMES;

    static {

        // Built in a mutable list and then wrapped, so the list published in FIELD_NAMES cannot be
        // changed by callers.
        final List<String> fieldNames = new ArrayList<>();

        fieldNames.add("isVisible");

        fieldNames.add("isSubmitted");

        fieldNames.add("question");

        fieldNames.add("stageId");

        fieldNames.add("answerId");

        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until initProxy runs; every accessor dereferences them, so it must be
     * called first.
     */
    private DialogPollingColumnInfo columnInfo;
    private ProxyState<DialogAnswer> proxyState;


    public RealmDialogPolling() {
        proxyState.setConstructionFinished();
    }



    /**
     * Runs only once, because a second call returns early and keeps the existing state. It takes
     * the Realm, row, default-value flag and excluded fields from the thread-local
     * BaseRealm.objectContext, so that context must be set on the calling thread beforehand.
     */
    @SuppressWarnings("cast")
    @Override
    public void initProxy() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DialogPollingColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.setRealm(context.getRealm());
        this.proxyState.setRow(context.getRow());
        this.proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Validity is checked before the row is read, so an accessor on a closed or invalid Realm
     * fails there instead of reading a stale row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean getIsVisible()        {
        proxyState.getRealm().checkIfValid();

        return (boolean) proxyState.getRow().getBoolean(columnInfo.isVisibleIndex);
    }

    /**
     * While the proxy is still under construction, the value is dropped if default values are not
     * accepted. Otherwise it goes to the row's table with the column and row index instead of
     * through the Row setter. After construction the Realm is checked and the Row setter is used.
     */
    @Override
    public void setIsVisible(boolean value)     {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            row.getTable().a(this.columnInfo.isVisibleIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm().checkIfValid();
        this.proxyState.getRow().setBoolean(columnInfo.isVisibleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsSubmitted()        {
        proxyState.getRealm().checkIfValid();

        return (boolean) proxyState.getRow().getBoolean(columnInfo.isSubmittedIndex);
    }

    /**
     * Follows the same two-phase pattern as setIsVisible, for the isSubmitted column.
     */
    @Override
    public void setIsSubmitted(boolean value)     {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            row.getTable().a(this.columnInfo.isSubmittedIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm().checkIfValid();
        this.proxyState.getRow().setBoolean(columnInfo.isSubmittedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getQuestion()        {
        proxyState.getRealm().checkIfValid();

        return (java.lang.String) proxyState.getRow().getString(columnInfo.questionIndex);
    }

    /**
     * Null has its own path in both phases. During construction, null uses the table call that
     * takes no value. After construction, null goes to setNull because setString is only reached
     * with a non-null value.
     */
    @Override
    public void setQuestion(String value)     {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().a(this.columnInfo.questionIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.questionIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(columnInfo.questionIndex);
            return;
        }

        this.proxyState.getRow().setString(columnInfo.questionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getStageId()        {
        proxyState.getRealm().checkIfValid();

        return (java.lang.String) proxyState.getRow().getString(columnInfo.stageIdIndex);
    }

    /**
     * Same null handling and construction phases as setQuestion, for the stageId column.
     */
    @Override
    public void setStageId(String value)     {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().a(this.columnInfo.stageIdIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.stageIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(columnInfo.stageIdIndex);
            return;
        }

        this.proxyState.getRow().setString(columnInfo.stageIdIndex, value);
    }

    /**
     * Reads the column stored as "answerId"; only the accessor names carry the 2.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAnswerId2()        {
        proxyState.getRealm().checkIfValid();

        return (java.lang.String) proxyState.getRow().getString(columnInfo.answerIdIndex);
    }

    /**
     * Writes the "answerId" column with the same null handling and phases as setQuestion.
     */
    @Override
    public void setAnswerId2(String value)     {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().a(this.columnInfo.answerIdIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.answerIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(columnInfo.answerIdIndex);
            return;
        }

        this.proxyState.getRow().setString(columnInfo.answerIdIndex, value);
    }



    /**
     * Creates the "RealmDialogPolling" entry only when the schema lacks it. An existing entry is
     * returned as it is, without checking its fields. The last flag is true only for the two
     * boolean fields, which matches validateTable requiring a different nullability result for the
     * booleans than for the strings.
     */
    public static ObjectSchemaBuilder createSchema(RealmSchema schema) {
        final ObjectSchemaBuilder builder;
        if (!schema.contains("RealmDialogPolling")) {
            ObjectSchemaBuilder objectSchemaBuilder = schema.create("RealmDialogPolling");

            objectSchemaBuilder.addFieldWithFlags("isVisible", RealmFieldType.BOOLEAN, false, false, true);

            objectSchemaBuilder.addFieldWithFlags("isSubmitted", RealmFieldType.BOOLEAN, false, false, true);

            objectSchemaBuilder.addFieldWithFlags("question", RealmFieldType.STRING, false, false, false);

            objectSchemaBuilder.addFieldWithFlags("stageId", RealmFieldType.STRING, false, false, false);

            objectSchemaBuilder.addFieldWithFlags("answerId", RealmFieldType.STRING, false, false, false);

            builder = objectSchemaBuilder;
        } else {
            builder = schema.get("RealmDialogPolling");
        }
        return builder;
    }
    /**
     * Checks run in a fixed order, and the first failure throws RealmMigrationNeededException. The
     * order is: the table exists, the column count, then the absence of a primary key, then each
     * field in turn. Returns the column info built from the table.
     */
    @SuppressWarnings("cast")
    public static DialogPollingColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmDialogPolling")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmDialogPolling' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmDialogPolling");
        final long columnCount = table.d();
        // For example, 4 columns always throws. With 6 columns, the count is logged and the check
        // continues when allowExtraColumns is true, and it throws when it is false.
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
        // Maps every column name to its type, so the field checks below find columns by name,
        // whatever their position or any extra columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Built before the field checks, because the nullability tests below need its column
        // indices.
        final DialogPollingColumnInfo columnInfo = new DialogPollingColumnInfo(sharedRealm.g(), table);

        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }



        // Each of the five fields gets the same three checks: the name must be present, its type
        // must match, and the per-column test on its index must give false for the two booleans
        // and true for the three strings.
        if (!columnTypes.containsKey("isVisible")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isVisible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isVisible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isVisible' in existing Realm file.");
        }
        if (table.b(columnInfo.isVisibleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isVisible' does support null values in the existing Realm file. Use corresponding boxed type for field 'isVisible' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("isSubmitted")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isSubmitted' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSubmitted") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isSubmitted' in existing Realm file.");
        }
        if (table.b(columnInfo.isSubmittedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isSubmitted' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSubmitted' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("question")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("question") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'question' in existing Realm file.");
        }
        if (!table.b(columnInfo.questionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'question' is required. Either set @Required to field 'question' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("stageId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'stageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stageId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'stageId' in existing Realm file.");
        }
        if (!table.b(columnInfo.stageIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'stageId' is required. Either set @Required to field 'stageId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("answerId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("answerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'answerId' in existing Realm file.");
        }
        if (!table.b(columnInfo.answerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'answerId' is required. Either set @Required to field 'answerId' or migrate using RealmObjectSchema.setNullable().");
        }


        return columnInfo;
    }

    /**
     * Rejects an object owned by a Realm on another thread with IllegalArgumentException. It
     * returns the object unchanged when it is already managed by a Realm at the same path. It
     * returns the cached copy when this source was already copied. Otherwise it delegates to copy.
     */
    public static DialogAnswer insert(Realm realm, DialogAnswer object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final ProxyState proxyState = ((RealmObjectProxy) object).getProxyState();
            if (proxyState.getRealm() != null && proxyState.getRealm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DialogAnswer) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates the new managed object and registers it in the cache before copying any field, so a
     * later request for the same source returns this object. Both objects are cast to
     * DialogPollingFields, so a source that does not implement it throws ClassCastException.
     */
    public static DialogAnswer copy(Realm realm, DialogAnswer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DialogAnswer) cachedRealmObject;
        }

        DialogAnswer realmObject = realm.createObject(DialogAnswer.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        DialogPollingFields realmObjectCopy = (DialogPollingFields) realmObject;
        DialogPollingFields realmObjectSource = (DialogPollingFields) newObject;



        // Values go through the setters, so each write follows the construction-phase rules
        // described on the setters.
        realmObjectCopy.setIsVisible(realmObjectSource.getIsVisible());


        realmObjectCopy.setIsSubmitted(realmObjectSource.getIsSubmitted());


        realmObjectCopy.setQuestion(realmObjectSource.getQuestion());


        realmObjectCopy.setStageId(realmObjectSource.getStageId());


        realmObjectCopy.setAnswerId2(realmObjectSource.getAnswerId2());

        return realmObject;
    }

    /**
     * Returns the row index of an object already managed at this Realm's path without writing
     * anything. Otherwise it appends one empty row, caches the object against that index, and
     * writes the fields directly through the native table.
     */
    public static long insert(Realm realm, DialogAnswer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        long tableNativePtr = realm.getSchema(DialogAnswer.class).getNativeTablePointer();
        DialogPollingColumnInfo columnInfo = (DialogPollingColumnInfo) realm.schema.getColumnInfo(DialogAnswer.class);
        // The index is cached right after the row is added, before any field is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);








        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((DialogPollingFields) object).getIsVisible(), false);


        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmittedIndex, rowIndex, ((DialogPollingFields) object).getIsSubmitted(), false);


        // A null string is skipped, so that cell keeps whatever the freshly added row holds;
        // insertOrUpdate writes an explicit null instead.
        String realmGetterquestionResult = ((DialogPollingFields) object).getQuestion();
        if (realmGetterquestionResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGetterquestionResult, false);
        }


        String realmGetterstageIdResult = ((DialogPollingFields) object).getStageId();
        if (realmGetterstageIdResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageIdIndex, rowIndex, realmGetterstageIdResult, false);
        }


        String realmGetteranswerIdResult = ((DialogPollingFields) object).getAnswerId2();
        if (realmGetteranswerIdResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.answerIdIndex, rowIndex, realmGetteranswerIdResult, false);
        }




        return rowIndex;
    }

    /**
     * Identical to the insert above except that null strings are written as explicit nulls. Like
     * insert, it appends a new row for any object not already managed at this path, and does not
     * search for an existing row.
     */
    public static long insertOrUpdate(Realm realm, DialogAnswer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        long tableNativePtr = realm.getSchema(DialogAnswer.class).getNativeTablePointer();
        DialogPollingColumnInfo columnInfo = (DialogPollingColumnInfo) realm.schema.getColumnInfo(DialogAnswer.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);








        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVisibleIndex, rowIndex, ((DialogPollingFields) object).getIsVisible(), false);


        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSubmittedIndex, rowIndex, ((DialogPollingFields) object).getIsSubmitted(), false);


        String realmGetterquestionResult = ((DialogPollingFields) object).getQuestion();
        if (realmGetterquestionResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGetterquestionResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionIndex, rowIndex, false);
        }


        String realmGetterstageIdResult = ((DialogPollingFields) object).getStageId();
        if (realmGetterstageIdResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageIdIndex, rowIndex, realmGetterstageIdResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stageIdIndex, rowIndex, false);
        }


        String realmGetteranswerIdResult = ((DialogPollingFields) object).getAnswerId2();
        if (realmGetteranswerIdResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.answerIdIndex, rowIndex, realmGetteranswerIdResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.answerIdIndex, rowIndex, false);
        }




        return rowIndex;
    }

    /**
     * Matches the table name that validateTable looks up; the persisted name is the class name
     * with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_RealmDialogPolling";
    }



    /**
     * Returns "Invalid object" for an invalid proxy. Otherwise it returns, for example,
     * RealmDialogPolling =
     * [{isVisible:true},{isSubmitted:false},{question:null},{stageId:s1},{answerId:a7}], with null
     * strings printed as "null".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmDialogPolling = [");


        stringBuilder.append("{isVisible:");
        stringBuilder.append(getIsVisible());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{isSubmitted:");
        stringBuilder.append(getIsSubmitted());
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{question:");
        // The getter is called twice, so the row is read twice for a non-null value.
        stringBuilder.append(getQuestion() != null ? getQuestion() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{stageId:");
        stringBuilder.append(getStageId() != null ? getStageId() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");

        stringBuilder.append("{answerId:");
        stringBuilder.append(getAnswerId2() != null ? getAnswerId2() : "null");
        stringBuilder.append("}");

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values: the Realm path, the string the row's table returns
     * from k(), and the row index. It uses the usual 17 and 31 scheme. The 64-bit index is folded
     * by XOR of its high and low halves; for example, index 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, Realm path, table string and row
     * index, so separate proxies of one row compare equal. This matches the inputs hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmDialogPolling aRealmDialogPolling = (RealmDialogPolling)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aRealmDialogPolling.proxyState.getRealm().getPath();
        // A null path equals only another null path, and the same rule applies to the table string
        // below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aRealmDialogPolling.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aRealmDialogPolling.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
