/*
 * Maps a stored table of ten columns onto the EventDetailsInterface accessors of ExpressionItem
 * through a proxy that reads and writes one database row. ExpressionModelColumnInfo resolves each
 * column's index for an opened file, and injectObjectContext then attaches that column info, the
 * realm and the row to the object. Every accessor goes through proxyState and, outside
 * construction, checks the realm's validity before touching the row. Static helpers build the
 * schema, validate an existing table, and copy or insert unmanaged objects, handing linked answer
 * items to AnswerMaskModel and sharing a cache so that already handled items are reused.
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
 * Accessor names differ from the column names they use: getLabel reads "id", getSubtitle "type",
 * getDescription "title", getPriority "forced", getColor "measureType", getIcon "timeOriginName",
 * getStartTime "min", getEndTime "max", getItems "answers", and getStageId "messageCode". Keep
 * this mapping in step across the accessors, copy, insert, insertOrUpdate and toString when
 * changing a column.
 */
public class ExpressionModel extends ExpressionItem implements EventDetailsInterface, RealmObjectProxy {

    // Column indices of the ExpressionModel table, resolved against the opened Realm file.
    public static final class ExpressionModelColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * One index per column, in the same order as FIELD_NAMES; every accessor and native write
         * in the outer class reads its column through these fields.
         */
        public long idIndex;
        public long typeIndex;
        public long titleIndex;
        public long forcedIndex;
        public long measureTypeIndex;
        public long timeOriginNameIndex;
        public long minIndex;
        public long maxIndex;
        public long answersIndex;
        public long messageCodeIndex;

        /**
         * Both copy and clone delegate to copyColumnInfo, so they return the same kind of object
         * and never throw CloneNotSupportedException despite the declaration.
         */
        @Override
        public final ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves all ten indices through getValidColumnIndex against the given table and records
         * each name-to-index pair, so a failure on any column stops construction before
         * setIndicesMap runs.
         */
        ExpressionModelColumnInfo(String path, Table table) {
            // The initial capacity of 10 matches the ten columns resolved below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            idIndex = getValidColumnIndex(path, table, "ExpressionModel", "id");
            indicesMap.put("id", idIndex);
            typeIndex = getValidColumnIndex(path, table, "ExpressionModel", "type");
            indicesMap.put("type", typeIndex);
            titleIndex = getValidColumnIndex(path, table, "ExpressionModel", "title");
            indicesMap.put("title", titleIndex);
            forcedIndex = getValidColumnIndex(path, table, "ExpressionModel", "forced");
            indicesMap.put("forced", forcedIndex);
            measureTypeIndex = getValidColumnIndex(path, table, "ExpressionModel", "measureType");
            indicesMap.put("measureType", measureTypeIndex);
            timeOriginNameIndex = getValidColumnIndex(path, table, "ExpressionModel", "timeOriginName");
            indicesMap.put("timeOriginName", timeOriginNameIndex);
            minIndex = getValidColumnIndex(path, table, "ExpressionModel", "min");
            indicesMap.put("min", minIndex);
            maxIndex = getValidColumnIndex(path, table, "ExpressionModel", "max");
            indicesMap.put("max", maxIndex);
            answersIndex = getValidColumnIndex(path, table, "ExpressionModel", "answers");
            indicesMap.put("answers", answersIndex);
            messageCodeIndex = getValidColumnIndex(path, table, "ExpressionModel", "messageCode");
            indicesMap.put("messageCode", messageCodeIndex);

            // The map is set only after every index has been resolved, so it never holds a partial
            // set of columns.
            setIndicesMap(indicesMap);
        }

        /**
         * The cast requires src to be an ExpressionModelColumnInfo; any other ColumnInfo subclass
         * raises ClassCastException here.
         */
        @Override
        public final void copyFrom(ColumnInfo src) {
            final ExpressionModelColumnInfo src2 = (ExpressionModelColumnInfo) src;
            idIndex = src2.idIndex;
            typeIndex = src2.typeIndex;
            titleIndex = src2.titleIndex;
            forcedIndex = src2.forcedIndex;
            measureTypeIndex = src2.measureTypeIndex;
            timeOriginNameIndex = src2.timeOriginNameIndex;
            minIndex = src2.minIndex;
            maxIndex = src2.maxIndex;
            answersIndex = src2.answersIndex;
            messageCodeIndex = src2.messageCodeIndex;

            // The indices map object is taken from src as it is, not rebuilt from the ten fields
            // above.
            setIndicesMap(src2.getIndicesMap());
        }

        /**
         * Relies on ColumnInfo.copy producing an instance of this same subclass; otherwise the
         * cast fails.
         */
        public final ExpressionModelColumnInfo copyColumnInfo() {
            return (ExpressionModelColumnInfo) super.copy();
        }

    }

    /**
     * Set only by injectObjectContext; the accessors assume it is non-null.
     */
    private ExpressionModelColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this object; injectObjectContext treats a
     * non-null value as already initialised.
     */
    private ProxyState<ExpressionItem> proxyState;
    /**
     * Built on the first getItems call and then returned unchanged, so every later call yields the
     * same RealmList over the same link list.
     */
    private RealmList<QuestionItem> answersCache;
    /**
     * Field names in the column order used by ExpressionModelColumnInfo and
     * createRealmObjectSchema, wrapped so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("type");
        fieldNames.add("title");
        fieldNames.add("forced");
        fieldNames.add("measureType");
        fieldNames.add("timeOriginName");
        fieldNames.add("min");
        fieldNames.add("max");
        fieldNames.add("answers");
        fieldNames.add("messageCode");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction finished on proxyState, which is null until injectObjectContext has
     * assigned it.
     */
    public ExpressionModel() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies column info, realm, row, the default-value flag and the excluded field names from the
     * context held in BaseRealm.contexts into a new ProxyState.
     */
    @Override
    public void injectObjectContext() {
        // Makes the method idempotent: a second call keeps the first context instead of rebinding
        // the object to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.contexts.get();
        this.columnInfo = (ExpressionModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ExpressionItem>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Reads the "id" column as a String; the checkIfValid call comes before the row access so a
     * closed or invalid realm is reported before any read.
     */
    @Override
    public String getLabel() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * Writes the "id" column. During construction the write goes through the row's table with a
     * trailing true argument instead of the row setters, and it is skipped entirely until the
     * state reports loaded; otherwise the realm is checked and the row setter stores either null
     * or the string.
     */
    @Override
    public void setLabel(String value) {
        // This branch ends with a return in every path, so the validity check below runs only for
        // objects whose construction has finished.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction a null value clears the column with setNull rather than storing a
        // string.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.idIndex, value);
    }

    /**
     * Reads the "type" column as a String after the validity check.
     */
    @Override
    public String getSubtitle() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.typeIndex);
    }

    /**
     * Writes "type" with the same construction, loaded and null handling as setLabel.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.typeIndex, value);
    }

    /**
     * Reads the "title" column as a String after the validity check.
     */
    @Override
    public String getDescription() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.titleIndex);
    }

    /**
     * Writes "title" with the same construction, loaded and null handling as setLabel.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.titleIndex, value);
    }

    /**
     * Reads the "forced" column as a primitive double, so this getter never returns null.
     */
    @Override
    public double getPriority() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getDouble(columnInfo.forcedIndex);
    }

    /**
     * Writes "forced"; with a primitive parameter there is no null branch, unlike the String and
     * Long setters.
     */
    @Override
    public void setPriority(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            // The same table write used during construction by the other setters, here with a
            // double value.
            row.getTable().a(columnInfo.forcedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setDouble(columnInfo.forcedIndex, value);
    }

    /**
     * Reads the "measureType" column as a String after the validity check.
     */
    @Override
    public String getColor() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.measureTypeIndex);
    }

    /**
     * Writes "measureType" with the same construction, loaded and null handling as setLabel.
     */
    @Override
    public void setColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.measureTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.measureTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.measureTypeIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.measureTypeIndex, value);
    }

    /**
     * Reads the "timeOriginName" column as a String after the validity check.
     */
    @Override
    public String getIcon() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.timeOriginNameIndex);
    }

    /**
     * Writes "timeOriginName" with the same construction, loaded and null handling as setLabel.
     */
    @Override
    public void setIcon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.timeOriginNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.timeOriginNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.timeOriginNameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.timeOriginNameIndex, value);
    }

    /**
     * Reads the "min" column as a boxed Long.
     */
    @Override
    public Long getStartTime() {
        proxyState.getRealm().checkIfValid();
        // The null check must come first because getLong returns a primitive; a null cell is
        // reported as null instead of a number.
        if (proxyState.getRow().isNull(columnInfo.minIndex)) {
            return null;
        }
        return proxyState.getRow().getLong(columnInfo.minIndex);
    }

    /**
     * Writes "min"; a null Long clears the column and any other value is unboxed with longValue
     * before storing.
     */
    @Override
    public void setStartTime(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.minIndex, row.getIndex(), true);
                return;
            }
            // Unboxing happens only after the null test above, so a null value never reaches
            // longValue.
            row.getTable().a(columnInfo.minIndex, row.getIndex(), value.longValue(), true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.minIndex);
            return;
        }
        proxyState.getRow().setLong(columnInfo.minIndex, value.longValue());
    }

    /**
     * Reads the "max" column with the same null-first handling as getStartTime.
     */
    @Override
    public Long getEndTime() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.maxIndex)) {
            return null;
        }
        return proxyState.getRow().getLong(columnInfo.maxIndex);
    }

    /**
     * Writes "max" with the same null and unboxing rules as setStartTime.
     */
    @Override
    public void setEndTime(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.maxIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.maxIndex, row.getIndex(), value.longValue(), true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.maxIndex);
            return;
        }
        proxyState.getRow().setLong(columnInfo.maxIndex, value.longValue());
    }

    /**
     * Returns a RealmList over the "answers" link list, typed as QuestionItem and bound to this
     * object's realm.
     */
    @Override
    public RealmList<QuestionItem> getItems() {
        proxyState.getRealm().checkIfValid();
        // The cached list is returned without fetching the link list again; it was built for this
        // row, so it stays tied to the same row.
        if (answersCache != null) {
            return answersCache;
        } else {
            LinkView linkView = proxyState.getRow().getLinkList(columnInfo.answersIndex);
            answersCache = new RealmList<QuestionItem>(QuestionItem.class, linkView, proxyState.getRealm());
            return answersCache;
        }
    }

    /**
     * Replaces the "answers" links with the given list. The construction branch prepares the list
     * and then, with no return, falls through to the common path below, which fetches the link
     * list and links each element by its row index.
     */
    @Override
    public void setQuestions(RealmList<QuestionItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            // An excluded "answers" field is left untouched during construction.
            if (proxyState.getExcludeFields().contains("answers")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before linking.
            if (value != null && !value.isManaged()) {
                // The cast to Realm assumes the proxy's realm is a Realm instance; copyToRealm
                // below needs it.
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<QuestionItem> original = value;
                value = new RealmList<QuestionItem>();
                for (QuestionItem item : original) {
                    // Null items and items that are already managed are kept as they are, and only
                    // unmanaged items are copied with copyToRealm, so the rebuilt list keeps the
                    // original order, e.g. [managed A, unmanaged B] becomes [A, copy of B].
                    if (item == null || RealmObjectUtils.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm((QuestionItem) item));
                    }
                }
            }
        }
        // Reached both after construction and from the construction branch once its list is
        // prepared.
        proxyState.getRealm().checkIfValid();
        // Fetched fresh from the row rather than from answersCache.
        LinkView linkView = proxyState.getRow().getLinkList(columnInfo.answersIndex);
        linkView.a();
        // For a null value the method returns right after the call on the link view above, with no
        // element checks.
        if (value == null) {
            return;
        }
        // Outside construction no copying happens, so an unmanaged element fails the check below
        // and raises IllegalArgumentException.
        for (RealmModel linkedObject : value) {
            // Each element must be both managed and valid; a deleted or unmanaged object stops the
            // loop with an exception, leaving the links already added before it in place.
            if (!(RealmObjectUtils.isManaged(linkedObject) && RealmObjectUtils.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares realm instances by reference, so an element from another instance of the
            // same file is also rejected.
            if (((RealmObjectProxy)linkedObject).getProxyState().getRealm() != proxyState.getRealm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links by the element's row index, which is why the element must live in this same
            // realm.
            linkView.b(((RealmObjectProxy)linkedObject).getProxyState().getRow().getIndex());
        }
    }

    /**
     * Reads the "messageCode" column as a String after the validity check.
     */
    @Override
    public String getStageId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.messageCodeIndex);
    }

    /**
     * Writes "messageCode" with the same construction, loaded and null handling as setLabel.
     */
    @Override
    public void setStageId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().a(columnInfo.messageCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.messageCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.messageCodeIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.messageCodeIndex, value);
    }

    /**
     * Creates the ExpressionModel schema with its ten fields in FIELD_NAMES order when the table
     * is absent, and otherwise returns the existing entry unchanged, so calling it twice is
     * harmless.
     */
    public static RealmObjectSchema createRealmObjectSchema(final RealmSchema realmSchema) {
        // Fields are added only on first creation; an existing table is returned as is, even if
        // its fields differ.
        if (!realmSchema.hasTable("ExpressionModel")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.create("ExpressionModel");
            realmObjectSchema.addField("id", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("type", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("title", RealmFieldType.STRING, false, false, false);
            // "forced" is the only field added with a final true argument; all other scalar fields
            // pass false there.
            realmObjectSchema.addField("forced", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.addField("measureType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("timeOriginName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.addField("min", RealmFieldType.INTEGER, false, false, false);
            realmObjectSchema.addField("max", RealmFieldType.INTEGER, false, false, false);
            // AnswerMaskModel's schema must exist before the list field can reference it, so it is
            // created here on demand.
            if (!realmSchema.hasTable("AnswerMaskModel")) {
                AnswerMaskModel.createRealmObjectSchema(realmSchema);
            }
            // The "answers" list is declared against the AnswerMaskModel schema, which the check
            // just above guarantees is present.
            realmObjectSchema.addRealmListField("answers", RealmFieldType.LIST, realmSchema.get("AnswerMaskModel"));
            realmObjectSchema.addField("messageCode", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        // Returned for a table that already exists, without checking its fields.
        return realmSchema.get("ExpressionModel");
    }

    // Checks that the stored table matches this model's fields and returns its column indices.
    public static ExpressionModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The first failure throws RealmMigrationNeededException, so later fields are not examined
        // once one check fails.
        if (!sharedRealm.a("class_ExpressionModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'ExpressionModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_ExpressionModel");
        // The stored column count must be exactly 10 for strict validation.
        final long columnCount = table.d();
        // With fewer than 10 columns the method always throws; with more, e.g. 12, it throws
        // unless allowExtraColumns is set, in which case the count is passed to RealmLog.a and
        // validation continues.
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
        // Builds a map from the String each column index yields to its field type, so the checks
        // below can look up columns by name without depending on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Building the column info resolves every index by name; this happens before the per-field
        // checks, so it has its own chance to fail first.
        final ExpressionModelColumnInfo columnInfo = new ExpressionModelColumnInfo(sharedRealm.g(), table);

        // Throws with a message about a removed primary key when table.g() holds.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // Each scalar field gets three checks in turn: present in columnTypes, of the expected
        // RealmFieldType, and then a third check on its column index whose failure message
        // concerns required or nullable values.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // For the String columns, the table.b check on the index must hold; otherwise the field is
        // rejected.
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("forced")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'forced' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("forced") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'forced' in existing Realm file.");
        }
        // For "forced" the table.b check is inverted compared with the String and Long columns:
        // the method throws when it holds.
        if (table.b(columnInfo.forcedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'forced' does support null values in the existing Realm file. Use corresponding boxed type for field 'forced' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("measureType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'measureType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("measureType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'measureType' in existing Realm file.");
        }
        if (!table.b(columnInfo.measureTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'measureType' is required. Either set @Required to field 'measureType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeOriginName")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'timeOriginName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeOriginName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'timeOriginName' in existing Realm file.");
        }
        if (!table.b(columnInfo.timeOriginNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'timeOriginName' is required. Either set @Required to field 'timeOriginName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("min")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'min' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("min") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'min' in existing Realm file.");
        }
        // The Long columns "min" and "max" throw when the table.b check does not hold, as the
        // String columns do.
        if (!table.b(columnInfo.minIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'min' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'min' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("max")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'max' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("max") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'max' in existing Realm file.");
        }
        if (!table.b(columnInfo.maxIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'max' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'max' or migrate using RealmObjectSchema.setNullable().");
        }
        // "answers" gets its own checks: it must be present, be a LIST, have the
        // class_AnswerMaskModel table present, and pass the comparison of the column's linked
        // target with that table.
        if (!columnTypes.containsKey("answers")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answers'");
        }
        if (columnTypes.get("answers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'AnswerMaskModel' for field 'answers'");
        }
        // The linked table must exist before the target comparison below can run.
        if (!sharedRealm.a("class_AnswerMaskModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_AnswerMaskModel' for field 'answers'");
        }
        Table answerMaskTable = sharedRealm.b("class_AnswerMaskModel");
        // The error message puts the column's linked-target value first and the expected table's
        // value second.
        if (!table.f(columnInfo.answersIndex).a(answerMaskTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'answers': '" + table.f(columnInfo.answersIndex).k() + "' expected - was '" + answerMaskTable.k() + "'");
        }
        if (!columnTypes.containsKey("messageCode")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'messageCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'messageCode' in existing Realm file.");
        }
        if (!table.b(columnInfo.messageCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'messageCode' is required. Either set @Required to field 'messageCode' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed, returning the indices resolved before the
        // checks ran.
        return columnInfo;
    }

    /**
     * Returns a managed equivalent of object: the object itself when it already belongs to a realm
     * with the same path, a copy already recorded in cache, or otherwise a new copy made by copy.
     */
    public static ExpressionItem copyOrUpdate(Realm realm, ExpressionItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object managed by a realm on another thread is rejected before any path comparison or
        // copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Identity is decided by path, so an object from another instance of the same file on this
        // thread is returned unchanged rather than copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.ObjectContext objectContext = BaseRealm.contexts.get();
        // The cache is keyed by the source object, so a source reached twice in one copy pass maps
        // to a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get((object));
        if (cachedRealmObject != null) {
            return (ExpressionItem) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field from newObject through the accessor
     * interface, resolving answer items through cache or AnswerMaskModel.copyOrUpdate.
     */
    public static ExpressionItem copy(Realm realm, ExpressionItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExpressionItem) cachedRealmObject;
        }
        // The new object is created with no primary key value and no excluded fields, so every
        // call that misses the cache adds a row.
        ExpressionItem realmObject = (ExpressionItem) realm.createObject(ExpressionItem.class, false, Collections.<String>emptyList());
        // The copy is cached before its fields and links are filled, so an answer item that leads
        // back to this source finds the copy instead of starting another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        EventDetailsInterface realmObjectSource = (EventDetailsInterface) newObject;
        EventDetailsInterface realmObjectCopy = (EventDetailsInterface) realmObject;

        // Fields are copied through the EventDetailsInterface accessors, so the source may be
        // managed or unmanaged.
        realmObjectCopy.setLabel(realmObjectSource.getLabel());
        realmObjectCopy.setSubtitle(realmObjectSource.getSubtitle());
        realmObjectCopy.setDescription(realmObjectSource.getDescription());
        realmObjectCopy.setPriority(realmObjectSource.getPriority());
        realmObjectCopy.setColor(realmObjectSource.getColor());
        realmObjectCopy.setIcon(realmObjectSource.getIcon());

        // Null start and end times are passed on, and the setters turn them into null cells.
        realmObjectCopy.setStartTime(realmObjectSource.getStartTime());
        realmObjectCopy.setEndTime(realmObjectSource.getEndTime());

        // Existing links on the new object are kept and appended to; a null source list adds
        // nothing.
        RealmList<QuestionItem> answersList = realmObjectSource.getItems();
        if (answersList != null) {
            RealmList<QuestionItem> answersRealmList = realmObjectCopy.getItems();
            for (int i = 0; i < answersList.size(); i++) {
                // The cache stores RealmObjectProxy values, so the cast assumes an answer item was
                // cached as a QuestionItem; an item already copied in this pass is linked again
                // rather than copied twice.
                QuestionItem answersItem = (QuestionItem) cache.get((answersList.get(i)));
                if (answersItem != null) {
                    answersRealmList.add(answersItem);
                } else {
                    // Uncached items are handed to AnswerMaskModel.copyOrUpdate with the same
                    // update flag and cache.
                    answersRealmList.add(AnswerMaskModel.copyOrUpdate(realm, answersList.get(i), update, cache));
                }
            }
        }

        // "messageCode" is copied after the answers, so a failure while copying answers leaves it
        // unset on the new row.
        realmObjectCopy.setStageId(realmObjectSource.getStageId());
        return realmObject;
    }

    /**
     * Writes an unmanaged object straight into a new row through native table calls and returns
     * that row's index; an object already in a realm with the same path returns its current row
     * index instead.
     */
    public static long insert(Realm realm, ExpressionItem object, Map<RealmModel,Long> cache) {
        // No new row is added for an object from the same realm path, so repeated inserts of a
        // managed object never duplicate it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        // Takes the native table pointer through the table's a() call and uses it for every native
        // write below.
        long tableNativePtr = realm.getTable(ExpressionItem.class).a();
        ExpressionModelColumnInfo columnInfo = (ExpressionModelColumnInfo) realm.schema.getColumnInfo(ExpressionItem.class);
        // Adds exactly one empty row per call; nothing here looks for an existing row with the
        // same values.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before filling the row, so answer items that point back to this object reuse this
        // index.
        cache.put(object, rowIndex);

        EventDetailsInterface realmObjectSource = (EventDetailsInterface) object;

        // In insert, null strings are skipped rather than written, so those cells keep whatever
        // the empty row started with.
        String idValue = realmObjectSource.getLabel();
        if (idValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        }
        String typeValue = realmObjectSource.getSubtitle();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        }
        String titleValue = realmObjectSource.getDescription();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        }
        // "forced" is always written, since getPriority returns a primitive double.
        Table.nativeSetDouble(tableNativePtr, columnInfo.forcedIndex, rowIndex, realmObjectSource.getPriority(), false);
        String measureTypeValue = realmObjectSource.getColor();
        if (measureTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.measureTypeIndex, rowIndex, measureTypeValue, false);
        }

        String icon = realmObjectSource.getIcon();
        if (icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeOriginNameIndex, rowIndex, icon, false);
        }

        Number startTime = realmObjectSource.getStartTime();
        if (startTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, startTime.longValue(), false);
        }

        Number endTime = realmObjectSource.getEndTime();
        if (endTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, endTime.longValue(), false);
        }

        // Each answer item is looked up in cache first; an item already inserted in this pass is
        // linked by its cached row index rather than inserted again.
        RealmList<QuestionItem> answersList = realmObjectSource.getItems();
        if (answersList != null) {
            long answersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answersIndex, rowIndex);
            for (QuestionItem answersItem : answersList) {
                // Items missing from cache are inserted through AnswerMaskModel.insert, which also
                // returns their row index.
                Long cacheItemIndexanswers = cache.get(answersItem);
                if (cacheItemIndexanswers == null) {
                    cacheItemIndexanswers = AnswerMaskModel.insert(realm, answersItem, cache);
                }
                LinkView.nativeAdd(answersNativeLinkViewPtr, cacheItemIndexanswers);
            }
        }

        String messageCodeValue = realmObjectSource.getStageId();
        if (messageCodeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCodeIndex, rowIndex, messageCodeValue, false);
        }
        // Returns the index of the newly added row for callers to store in their own cache.
        return rowIndex;
    }

    /**
     * Like insert but every nullable column is written explicitly, with null cells for null
     * values, and the answer links are reset before adding; it still adds a new row instead of
     * updating an existing one.
     */
    public static long insertOrUpdate(Realm realm, ExpressionItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        long tableNativePtr = realm.getTable(ExpressionItem.class).a();
        ExpressionModelColumnInfo columnInfo = (ExpressionModelColumnInfo) realm.schema.getColumnInfo(ExpressionItem.class);
        // As in insert, one new row is added per call that is not handled by the same-path check.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        EventDetailsInterface realmObjectSource = (EventDetailsInterface) object;
        String idValue = realmObjectSource.getLabel();
        if (idValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, idValue, false);
        } else {
            // Unlike insert, a null value is written as an explicit null cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String typeValue = realmObjectSource.getSubtitle();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String titleValue = realmObjectSource.getDescription();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.forcedIndex, rowIndex, realmObjectSource.getPriority(), false);
        String measureTypeValue = realmObjectSource.getColor();
        if (measureTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.measureTypeIndex, rowIndex, measureTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.measureTypeIndex, rowIndex, false);
        }

        String icon = realmObjectSource.getIcon();
        if (icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeOriginNameIndex, rowIndex, icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeOriginNameIndex, rowIndex, false);
        }

        Number startTime = realmObjectSource.getStartTime();
        if (startTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, startTime.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minIndex, rowIndex, false);
        }

        Number endTime = realmObjectSource.getEndTime();
        if (endTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, endTime.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxIndex, rowIndex, false);
        }
        long answersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answersIndex, rowIndex);
        // Calls nativeClear on the link view before adding items, which insert does not do; a null
        // source list skips the loop after it.
        LinkView.nativeClear(answersNativeLinkViewPtr);
        RealmList<QuestionItem> answersList = realmObjectSource.getItems();
        if (answersList != null) {
            for (QuestionItem answersItem : answersList) {
                Long cacheItemIndexanswers = cache.get(answersItem);
                if (cacheItemIndexanswers == null) {
                    cacheItemIndexanswers = AnswerMaskModel.insertOrUpdate(realm, answersItem, cache);
                }
                LinkView.nativeAdd(answersNativeLinkViewPtr, cacheItemIndexanswers);
            }
        }
        String messageCodeValue = realmObjectSource.getStageId();
        if (messageCodeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCodeIndex, rowIndex, messageCodeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageCodeIndex, rowIndex, false);
        }
        // Returns the index of the newly added row, as insert does.
        return rowIndex;
    }

    /**
     * The stored table name; the prefix must match the name validateTable looks up.
     */
    public static String getTableName() {
        return "class_ExpressionModel";
    }

    /**
     * Builds a one-line dump of all ten columns by their stored names, e.g. "ExpressionModel =
     * [{id:null},{type:null},...,{forced:0.0},...]", calling each getter twice when its value is
     * non-null.
     */
    @Override
    public String toString() {
        // An invalid object returns early, so no getter runs on a detached row.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ExpressionModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forced:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measureType:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeOriginName:");
        stringBuilder.append(getIcon() != null ? getIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min:");
        stringBuilder.append(getStartTime() != null ? getStartTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max:");
        stringBuilder.append(getEndTime() != null ? getEndTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answers:");
        // Answers are shown only as their count, e.g. "RealmList<AnswerMaskModel>[3]", not element
        // by element.
        stringBuilder.append("RealmList<AnswerMaskModel>[").append(getItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageCode:");
        stringBuilder.append(getStageId() != null ? getStageId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by injectObjectContext, which is null before it runs.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, the tableName value and the row index, matching what equals compares,
     * so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().k();
        long rowIndex = proxyState.getRow().getIndex();

        // Standard 17/31 combination: a null path or tableName contributes 0 at its step.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: index 5 gives 5, while index 4294967297 gives
        // (4294967297 ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share a realm path, tableName value and row index, even if
     * they are different Java objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only exact ExpressionModel instances can be
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        ExpressionModel aExpression = (ExpressionModel)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aExpression.proxyState.getRealm().getPath();
        // Null-safe comparison: two null paths match, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().k();
        String otherTableName = aExpression.proxyState.getRow().getTable().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and tableName have matched.
        if (proxyState.getRow().getIndex() != aExpression.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
