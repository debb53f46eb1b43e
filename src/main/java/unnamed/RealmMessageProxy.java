/*
 * Maps a TimelineEvent onto a twelve-column Realm table named class_RealmMessage. Each accessor
 * reads or writes one column of the row the proxy is bound to, using the column indices held in
 * the nested ColumnInfo. initProxyState must run before any accessor; it takes the realm, row,
 * column info and construction flags from BaseRealm.objectContext. Static helpers build the schema
 * and check an existing table against it. They also move unmanaged objects into a Realm, either as
 * proxies (copyOrUpdate and copy) or as raw rows through native table calls (insert and
 * insertOrUpdate). The localization list links rows of the RealmLocalization table, and the
 * helpers pass their cache to that proxy so a cached element is reused.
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
 * Each instance stands for one row. Getter and setter names do not pair with columns by name, so
 * the column an accessor touches is the columnInfo index it uses: setLevel and getRank share
 * 'source', setTitle and getKind share 'code', and setKind and getHeading share 'target'.
 */
public class RealmMessageProxy extends TimelineEvent
    implements RecordInterface, RealmObjectProxy {
    /**
     * Column indices for this table, taken from the object context in initProxyState; every
     * accessor looks its column up here.
     */
    private ColumnInfo columnInfo;
    /**
     * Wrapper around the 'localization' link list, built on the first getRecords call and returned
     * as is on later calls.
     */
    private RealmList<MutableLocalization> localizationList;
    /**
     * Binding to the Realm and row. It stays null until initProxyState runs, and the accessors
     * dereference it without a check.
     */
    private ProxyState<TimelineEvent> proxyState;
    /**
     * Names of the twelve persisted fields, in the same order createRealmObjectSchema adds them
     * and ColumnInfo resolves them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("source");
        fieldNamesList.add("code");
        fieldNamesList.add("anchor");
        fieldNamesList.add("type");
        fieldNamesList.add("min");
        fieldNamesList.add("max");
        fieldNamesList.add("messageFull");
        fieldNamesList.add("messageShort");
        fieldNamesList.add("localization");
        fieldNamesList.add("priority");
        fieldNamesList.add("involvement");
        fieldNamesList.add("target");
        // Wrapped as unmodifiable, so code holding this list cannot add or remove names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNamesList);
    }
    public RealmMessageProxy() {
        proxyState.setConstructionFinished();
    }
    /**
     * Returns at once when a state already exists, so a second call keeps the first binding.
     * Otherwise it copies the realm, row, default-value flag and excluded field names out of the
     * current object context into a new ProxyState, and takes the ColumnInfo from the same
     * context.
     */
    @SuppressWarnings("cast")
    @Override public void initProxyState() {
        if (proxyState != null) {
            return;
        }
        // The context must already describe this object when this runs, since every value set
        // below comes from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<TimelineEvent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }
    /**
     * Reads the 'source' column and narrows the long to int, keeping only the low 32 bits: a
     * stored 4294967297 comes back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int getRank() {
        // The Realm is checked before the row is touched, and every getter here starts with the
        // same check, so a read on an unusable Realm throws instead of returning data.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sourceIndex);
    }
    /**
     * Writes 'source', the column getRank reads. While the object is under construction, a write
     * is dropped unless the context accepts default values; after construction the Realm is
     * checked and the row is written directly.
     */
    @Override
    public void setLevel(int value) {
        // Construction phase: writes go through the row's table by row index instead of through
        // the row itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // row.getIndex() locates the row inside its table, and the trailing true marks this as
            // a default-value write, unlike the plain Row.setLong call in the other branch.
            row.getTable().setLong(columnInfo.sourceIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sourceIndex, value);
        }
    }
    /**
     * Reads the nullable 'code' column; a stored null is returned as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getKind() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }
    /**
     * Writes 'code', the column getKind reads. A null value clears the column with setNull instead
     * of storing a string, both during construction and afterwards.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.codeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
            }
        }
    }
    /**
     * Reads 'anchor', the column setSummary writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.anchorIndex);
    }
    /**
     * Uses the same construction rule and null handling as setTitle, applied to 'anchor'.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.anchorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.anchorIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.anchorIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.anchorIndex, value);
            }
        }
    }
    /**
     * Reads 'type', the column setDescription writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }
    /**
     * Writes 'type'. A null value becomes a stored null, and during construction the write is kept
     * only when default values are accepted.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
            }
        }
    }
    /**
     * Reads the nullable integer 'min'. The isNull test comes first so that an empty column gives
     * null rather than a number; a stored value is narrowed to int and boxed.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getSeverity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.minIndex);
    }
    /**
     * Writes 'min'. A non-null Integer is unboxed and widened to long for setLong; null goes to
     * setNull, so getSeverity returns null afterwards.
     */
    @Override
    public void setSeverity(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.minIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.minIndex);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.minIndex, value);
            }
        }
    }
    /**
     * Works the same way as getSeverity, but on the 'max' column.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getLevelValue() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxIndex);
    }
    /**
     * Writes 'max', the column getLevelValue reads, with the same null handling as setSeverity.
     */
    @Override
    public void setLevelValue(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.maxIndex);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.maxIndex, value);
            }
        }
    }
    /**
     * Reads 'messageFull', the column setLabel writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTag() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageFullIndex);
    }
    /**
     * Writes 'messageFull'; null is stored as null, and construction writes follow the
     * default-value rule.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageFullIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageFullIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageFullIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.messageFullIndex, value);
            }
        }
    }
    /**
     * Reads 'messageShort', the column setOwner writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLocale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageShortIndex);
    }
    /**
     * Writes 'messageShort'. Construction writes are dropped unless default values are accepted,
     * and null is stored as null.
     */
    @Override
    public void setOwner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageShortIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageShortIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageShortIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.messageShortIndex, value);
            }
        }
    }
    /**
     * Returns a live list over the 'localization' link column. The first call wraps the row's
     * LinkView in a RealmList and keeps it, so later calls return the same instance. The Realm
     * check still runs on every call, before the kept list is returned.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<MutableLocalization> getRecords() {
        proxyState.getRealm$realm().checkIfValid();
        if (localizationList != null) {
            return localizationList;
        }
        LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.localizationIndex);
        localizationList = new RealmList<MutableLocalization>(MutableLocalization.class, linkView, proxyState.getRealm$realm());
        return localizationList;
    }
    /**
     * Replaces the whole 'localization' list. Outside construction, value must already hold valid
     * managed objects of this same Realm instance. During construction, an unmanaged list is first
     * rebuilt with its unmanaged elements copied in. A null value leaves the list empty.
     */
    @Override
    public void setLocalization(RealmList<MutableLocalization> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field the context lists as excluded is left as it is, and nothing below runs for
            // it.
            if (proxyState.getExcludeFields$realm().contains("localization")) {
                return;
            }
            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.isManaged()) {
                // copyToRealm is called on this, so the proxy's Realm is cast to Realm here.
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<MutableLocalization> original = value;
                // A fresh list receives the elements in their original order. Null and managed
                // elements go in unchanged, and every other element is replaced by the managed
                // copy that copyToRealm returns, so the caller's list object itself is not
                // modified.
                value = new RealmList<MutableLocalization>();
                for (MutableLocalization item : original) {
                    if (item == null || RealmObjectUtils.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Both branches end here: the Realm is checked, then all existing links are cleared before
        // any new one is added, so the list ends up holding exactly the elements of value.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.localizationIndex);
        // Because of this clear, a null or empty value ends with no links at all.
        links.clear();
        if (value == null) {
            return;
        }
        // Each element is checked just before its row is linked. Since the links were already
        // cleared, an exception on the third element leaves the first two linked.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObjectUtils.isManaged(linkedObject) && RealmObjectUtils.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm objects are compared by reference, so an element from a different Realm
            // instance is rejected even when it opens the same file.
            if (((RealmObjectProxy)linkedObject).getProxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Link lists store row indices, so only the element's row index is appended.
            links.add(((RealmObjectProxy)linkedObject).getProxyState().getRow$realm().getIndex());
        }
    }
    /**
     * Reads 'priority', a non-nullable integer narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.priorityIndex);
    }
    /**
     * Writes 'priority'; the int widens to long without loss.
     */
    @Override
    public void setStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.priorityIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.priorityIndex, value);
        }
    }
    /**
     * Reads 'involvement', the column setCode writes.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.involvementIndex);
    }
    /**
     * Writes 'involvement' with the same construction rule as the other setters.
     */
    @Override
    public void setCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.involvementIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.involvementIndex, value);
        }
    }
    /**
     * Reads 'target', the column setKind writes.
     */
    @Override
    @SuppressWarnings("cast")
    public String getHeading() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.targetIndex);
    }
    /**
     * Writes 'target', storing null for a null value.
     */
    @Override
    public void setKind(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.targetIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.targetIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.targetIndex, value);
            }
        }
    }
    /**
     * Returns the 'RealmMessage' schema and creates it only when it is absent. The three booleans
     * of addFieldWithFlags match what validateTable checks: primary key, indexed, required. So
     * 'source' is an indexed required integer, 'code' an indexed nullable string, 'min' a plain
     * nullable integer and 'priority' a required unindexed integer.
     */
    public static ObjectSchemaBuilder createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmMessage")) {
            ObjectSchemaBuilder objectSchemaBuilder = realmSchema.create("RealmMessage");
            objectSchemaBuilder.addFieldWithFlags("source", RealmFieldType.INTEGER, false, true, true);
            objectSchemaBuilder.addFieldWithFlags("code", RealmFieldType.STRING, false, true, false);
            objectSchemaBuilder.addFieldWithFlags("anchor", RealmFieldType.STRING, false, true, false);
            objectSchemaBuilder.addFieldWithFlags("type", RealmFieldType.STRING, false, true, false);
            objectSchemaBuilder.addFieldWithFlags("min", RealmFieldType.INTEGER, false, false, false);
            objectSchemaBuilder.addFieldWithFlags("max", RealmFieldType.INTEGER, false, false, false);
            objectSchemaBuilder.addFieldWithFlags("messageFull", RealmFieldType.STRING, false, false, false);
            objectSchemaBuilder.addFieldWithFlags("messageShort", RealmFieldType.STRING, false, false, false);
            // The list field needs the RealmLocalization schema to exist first, because addField
            // takes it as the link target.
            if (!realmSchema.contains("RealmLocalization")) {
                RealmLocalizationRealmProxy.createRealmObjectSchema(realmSchema);
            }
            objectSchemaBuilder.addField("localization", RealmFieldType.LIST, realmSchema.get("RealmLocalization"));
            objectSchemaBuilder.addFieldWithFlags("priority", RealmFieldType.INTEGER, false, false, true);
            objectSchemaBuilder.addFieldWithFlags("involvement", RealmFieldType.INTEGER, false, false, true);
            objectSchemaBuilder.addFieldWithFlags("target", RealmFieldType.STRING, false, true, false);
            return objectSchemaBuilder;
        }
        // An existing schema is returned untouched, whatever fields it holds.
        return realmSchema.get("RealmMessage");
    }

    /**
     * Checks an existing 'class_RealmMessage' table against the twelve expected fields and returns
     * its ColumnInfo. Any mismatch throws RealmMigrationNeededException carrying the Realm path.
     * The checks run in field order and stop at the first failure.
     */
    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_RealmMessage")) {
            Table table = sharedRealm.getTable("class_RealmMessage");
            final long columnCount = table.getColumnCount();
            // Fewer than 12 columns always fails. More than 12 fails unless allowExtraColumns is
            // set, in which case it is only logged: with 14 columns and the flag on, a debug line
            // reports 14 and the checks continue.
            if (columnCount != 12) {
                if (columnCount < 12) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 12 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 12 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 12 but was " + columnCount);
                }
            }
            // Maps each column name to its type so that presence and type can be tested by name
            // below.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // Column indices are resolved here, before the per-field checks, and the nullability
            // checks below read them.
            final ColumnInfo columnInfo = new ColumnInfo(sharedRealm.getPath(), table);
            // The table must not have a primary key.
            if (table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
            }
            // Each field is checked for presence, then type, then nullability, then a search index
            // where one is expected. 'source', 'priority' and 'involvement' must not be nullable;
            // every other scalar field must be.
            if (!columnTypes.containsKey("source")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'source' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("source") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'source' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.sourceIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'source' does support null values in the existing Realm file. Use corresponding boxed type for field 'source' or migrate using RealmObjectSchema.setNullable().");
            }
            // Search indexes are required only on 'source', 'code', 'anchor', 'type' and 'target'.
            if (!table.hasSearchIndex(table.getColumnIndex("source"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'source' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("code")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("code") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'code' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.codeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'code' is required. Either set @Required to field 'code' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("code"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'code' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("anchor")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'anchor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("anchor") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'anchor' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.anchorIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'anchor' is required. Either set @Required to field 'anchor' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("anchor"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'anchor' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("type")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("type") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.typeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("type"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'type' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // 'min' and 'max' are nullable integers with no index check.
            if (!columnTypes.containsKey("min")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'min' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("min") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'min' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.minIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'min' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'min' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("max")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'max' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("max") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'max' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.maxIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'max' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'max' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("messageFull")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageFull' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("messageFull") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'messageFull' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.messageFullIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageFull' is required. Either set @Required to field 'messageFull' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("messageShort")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'messageShort' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("messageShort") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'messageShort' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.messageShortIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'messageShort' is required. Either set @Required to field 'messageShort' or migrate using RealmObjectSchema.setNullable().");
            }
            // The list field is checked for LIST type, then for the presence of a
            // RealmLocalization table, then for a link target whose schema matches that table.
            if (!columnTypes.containsKey("localization")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'localization'");
            }
            if (columnTypes.get("localization") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmLocalization' for field 'localization'");
            }
            if (!sharedRealm.hasTable("class_RealmLocalization")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmLocalization' for field 'localization'");
            }
            Table localizationTable = sharedRealm.getTable("class_RealmLocalization");
            // hasSameSchema compares the table the column links to with the table found by name.
            if (!table.getLinkTarget(columnInfo.localizationIndex).hasSameSchema(localizationTable)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'localization': '" + table.getLinkTarget(columnInfo.localizationIndex).getName() + "' expected - was '" + localizationTable.getName() + "'");
            }
            if (!columnTypes.containsKey("priority")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'priority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("priority") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'priority' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.priorityIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'priority' does support null values in the existing Realm file. Use corresponding boxed type for field 'priority' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("involvement")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'involvement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("involvement") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'involvement' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.involvementIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'involvement' does support null values in the existing Realm file. Use corresponding boxed type for field 'involvement' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("target")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'target' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("target") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'target' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.targetIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'target' is required. Either set @Required to field 'target' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("target"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'target' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // Reached only when every check has passed.
            return columnInfo;
        } else {
            // A missing table is always an error, whatever allowExtraColumns says.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmMessage' class is missing from the schema for this Realm.");
        }
    }
    /**
     * Returns the same table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_RealmMessage";
    }
    /**
     * Returns a managed copy of object in realm. A proxy bound to a Realm on another thread is
     * rejected. A proxy already in a Realm at the same path is returned unchanged. An object
     * already in the cache returns its earlier copy. Anything else goes through copy.
     */
    public static TimelineEvent copyOrUpdate(Realm realm, TimelineEvent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Comparing paths means a proxy from another Realm instance of the same file is returned
        // as is, not copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }

        TimelineEvent realmObject = null;
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TimelineEvent) cachedRealmObject;
        } else {
            // The update flag is passed on and reaches the localization elements through copy.
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }
    /**
     * Creates a new managed row and fills it from newObject through the RecordInterface methods,
     * pairing each getter with the setter that writes the same column.
     */
    public static TimelineEvent copy(Realm realm, TimelineEvent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimelineEvent) cachedRealmObject;
        }
        final TimelineEvent realmObject = realm.createObjectInternal(TimelineEvent.class, false, Collections.<String>emptyList());
        // The new object goes into the cache right after creation and before any field is copied,
        // so an element reached again while the list is copied maps to this copy instead of a
        // second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final RecordInterface realmObjectSource = (RecordInterface) newObject;
        final RecordInterface realmObjectCopy = (RecordInterface) realmObject;
        // The pairs are getRank to setLevel on 'source', getKind to setTitle on 'code',
        // getSubtitle to setSummary on 'anchor' and getNote to setDescription on 'type'.
        realmObjectCopy.setLevel(realmObjectSource.getRank());
        realmObjectCopy.setTitle(realmObjectSource.getKind());
        realmObjectCopy.setSummary(realmObjectSource.getSubtitle());
        realmObjectCopy.setDescription(realmObjectSource.getNote());
        realmObjectCopy.setSeverity(realmObjectSource.getSeverity());
        realmObjectCopy.setLevelValue(realmObjectSource.getLevelValue());
        realmObjectCopy.setLabel(realmObjectSource.getTag());
        realmObjectCopy.setOwner(realmObjectSource.getLocale());
        // Suppose the source list has three elements and the second is already cached. The copy's
        // list then receives the cached copy for the second element and fresh copies from
        // RealmLocalizationRealmProxy.copyOrUpdate for the first and third, in that order.
        RealmList<MutableLocalization> localizationList = realmObjectSource.getRecords();
        if (localizationList != null) {
            // Elements are appended to the copy's managed list obtained through getRecords.
            RealmList<MutableLocalization> localizationRealmList = realmObjectCopy.getRecords();
            for (int i = 0; i < localizationList.size(); i++) {
                MutableLocalization localizationItem = localizationList.get(i);
                MutableLocalization cachelocalization = (MutableLocalization) cache.get(localizationItem);
                if (cachelocalization != null) {
                    localizationRealmList.add(cachelocalization);
                } else {
                    localizationRealmList.add(RealmLocalizationRealmProxy.copyOrUpdate(realm, localizationList.get(i), update, cache));
                }
            }
        }
        // The remaining scalar fields are copied after the list, in schema order.
        realmObjectCopy.setStatus(realmObjectSource.getStatus());
        realmObjectCopy.setCode(realmObjectSource.getCode());
        realmObjectCopy.setKind(realmObjectSource.getHeading());
        return realmObject;
    }
    // Always adds a new row; null values are left unset.
    public static long insert(Realm realm, TimelineEvent object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path is not inserted again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TimelineEvent.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo)realm.schema.getColumnInfo(TimelineEvent.class);
        // One empty row is added through the native table pointer, without creating a proxy, and
        // its index is what this method returns.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // The object is cached before its list is walked, so an element met again maps to a row
        // already written.
        cache.put(object, rowIndex);

        long levelIndex = columnInfo.sourceIndex;
        RecordInterface object_RecordInterface = (RecordInterface)object;
        // 'source' is written unconditionally because getRank returns a primitive int.
        Table.nativeSetLong(tableNativePtr, levelIndex, rowIndex, object_RecordInterface.getRank(), false);
        String titleValue = object_RecordInterface.getKind();
        // Null strings are skipped, which leaves the column as the new row was created.
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, titleValue, false);
        }
        String summaryValue = object_RecordInterface.getSubtitle();
        if (summaryValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.anchorIndex, rowIndex, summaryValue, false);
        }
        String descriptionValue = object_RecordInterface.getNote();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, descriptionValue, false);
        }
        // Boxed integers are read as Number and written with longValue; a null leaves 'min' as the
        // new row holds it.
        Number severityValue = object_RecordInterface.getSeverity();
        if (severityValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, severityValue.longValue(), false);
        }
        Number levelValue2Value = object_RecordInterface.getLevelValue();
        if (levelValue2Value != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, levelValue2Value.longValue(), false);
        }
        String labelValue = object_RecordInterface.getTag();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageFullIndex, rowIndex, labelValue, false);
        }
        String ownerValue = object_RecordInterface.getLocale();
        if (ownerValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageShortIndex, rowIndex, ownerValue, false);
        }
        RealmList<MutableLocalization> localizationList = object_RecordInterface.getRecords();
        // Each element is resolved to a row index, from the cache or by inserting it through
        // RealmLocalizationRealmProxy.insert. That index is then appended to the link view, in
        // list order.
        if (localizationList != null) {
            long localizationNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationIndex, rowIndex);
            for (MutableLocalization localizationItem : localizationList) {
                Long cacheItemIndexlocalization = cache.get(localizationItem);
                if (cacheItemIndexlocalization == null) {
                    cacheItemIndexlocalization = RealmLocalizationRealmProxy.insert(realm, localizationItem, cache);
                }
                LinkView.nativeAdd(localizationNativeLinkViewPtr, cacheItemIndexlocalization);
            }
        }
        // 'priority' and 'involvement' are primitive ints, so they are always written.
        long statusValue = object_RecordInterface.getStatus();
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, statusValue, false);
        long codeValue = object_RecordInterface.getCode();
        Table.nativeSetLong(tableNativePtr, columnInfo.involvementIndex, rowIndex, codeValue, false);
        String kindValue = object_RecordInterface.getHeading();
        if (kindValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, kindValue, false);
        }
        return rowIndex;
    }

    // Always adds a new row; null values are written as nulls and the localization links are reset.
    public static long insertOrUpdate(Realm realm, TimelineEvent object, Map<RealmModel, Long> cache) {
        // Same early return as insert for objects already managed at this path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && ((RealmObjectProxy)object).getProxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TimelineEvent.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo)realm.schema.getColumnInfo(TimelineEvent.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);

        long levelIndex = columnInfo.sourceIndex;
        RecordInterface object_RecordInterface = (RecordInterface)object;
        Table.nativeSetLong(tableNativePtr, levelIndex, rowIndex, object_RecordInterface.getRank(), false);
        String titleValue = object_RecordInterface.getKind();
        if (titleValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, titleValue, false);
        } else {
            // Unlike insert, a null here is written explicitly with nativeSetNull.
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String summaryValue = object_RecordInterface.getSubtitle();
        if (summaryValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.anchorIndex, rowIndex, summaryValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.anchorIndex, rowIndex, false);
        }
        String descriptionValue = object_RecordInterface.getNote();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, descriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Number severityValue = object_RecordInterface.getSeverity();
        if (severityValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minIndex, rowIndex, severityValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minIndex, rowIndex, false);
        }
        Number levelValue2Value = object_RecordInterface.getLevelValue();
        if (levelValue2Value != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxIndex, rowIndex, levelValue2Value.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxIndex, rowIndex, false);
        }
        String labelValue = object_RecordInterface.getTag();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageFullIndex, rowIndex, labelValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageFullIndex, rowIndex, false);
        }
        String ownerValue = object_RecordInterface.getLocale();
        if (ownerValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageShortIndex, rowIndex, ownerValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageShortIndex, rowIndex, false);
        }
        // The link view is fetched and cleared even when the list is null, so a null list ends
        // with no links.
        long localizationNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationIndex, rowIndex);
        LinkView.nativeClear(localizationNativeLinkViewPtr);
        RealmList<MutableLocalization> localizationList = object_RecordInterface.getRecords();
        if (localizationList != null) {
            for (MutableLocalization localizationItem : localizationList) {
                Long cacheItemIndexlocalization = cache.get(localizationItem);
                if (cacheItemIndexlocalization == null) {
                    // Uncached elements go through RealmLocalizationRealmProxy.insertOrUpdate,
                    // matching this method's write mode.
                    cacheItemIndexlocalization = RealmLocalizationRealmProxy.insertOrUpdate(realm, localizationItem, cache);
                }
                LinkView.nativeAdd(localizationNativeLinkViewPtr, cacheItemIndexlocalization);
            }
        }
        long statusValue = object_RecordInterface.getStatus();
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, statusValue, false);
        long codeValue = object_RecordInterface.getCode();
        Table.nativeSetLong(tableNativePtr, columnInfo.involvementIndex, rowIndex, codeValue, false);
        String kindValue = object_RecordInterface.getHeading();
        if (kindValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, kindValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Builds one {name:value} group per column, in schema order, joined by commas inside
     * 'RealmMessage = [ ]'. Nullable fields print the word null, and the list prints only its
     * size. With source 3, code null and two localizations, the output begins 'RealmMessage =
     * [{source:3},{code:null},' and contains '{localization:RealmList<RealmLocalization>[2]}'.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid object is reported without reading any column.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMessage = [");
        stringBuilder.append("{");
        stringBuilder.append("source");
        stringBuilder.append(":");
        stringBuilder.append(getRank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("code");
        stringBuilder.append(":");
        // Each nullable getter is called twice, once for the test and once for the value.
        stringBuilder.append(getKind() != null? getKind() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("anchor");
        stringBuilder.append(":");
        stringBuilder.append(getSubtitle() != null? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type");
        stringBuilder.append(":");
        stringBuilder.append(getNote() != null? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("min");
        stringBuilder.append(":");
        stringBuilder.append(getSeverity() != null? getSeverity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("max");
        stringBuilder.append(":");
        stringBuilder.append(getLevelValue() != null? getLevelValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("messageFull");
        stringBuilder.append(":");
        stringBuilder.append(getTag() != null? getTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("messageShort");
        stringBuilder.append(":");
        stringBuilder.append(getLocale() != null? getLocale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("localization");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<RealmLocalization>[").append(getRecords().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("priority");
        stringBuilder.append(":");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("involvement");
        stringBuilder.append(":");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("target");
        stringBuilder.append(":");
        stringBuilder.append(getHeading() != null? getHeading() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    /**
     * Exposes the binding that other code uses to compare Realms and read row indices, as
     * setLocalization does with its elements.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }
    /**
     * Combines Realm path, table name and row index with the 17 and 31 scheme, so proxies for the
     * same row hash alike. The index is folded to 32 bits by xoring its two halves: row 5
     * contributes 5, and row 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm path, table name and row index. hashCode
     * uses the same three parts, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an object of any other class, a subclass included, is
        // never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        RealmMessageProxy aUser = (RealmMessageProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUser.proxyState.getRealm$realm().getPath();
        // A null path is equal only to another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUser.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aUser.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
    /**
     * Holds the table column index for each of the twelve fields, plus a name-to-index map handed
     * to the base class.
     */
    @SuppressWarnings("cast")
    public static final class ColumnInfo extends BaseColumnInfo
        implements Cloneable {
        public long sourceIndex;
        public long codeIndex;
        public long anchorIndex;
        public long typeIndex;
        public long minIndex;
        public long maxIndex;
        public long messageFullIndex;
        public long messageShortIndex;
        public long localizationIndex;
        public long priorityIndex;
        public long involvementIndex;
        public long targetIndex;

        @Override
        public BaseColumnInfo copy() {
            return copyTyped();
        }
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyTyped();
        }

        ColumnInfo(String path, Table table) {
            // Each index is resolved by field name and stored in the map under that name; the map
            // is sized for the twelve entries.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.sourceIndex = getValidColumnIndex(path, table, "RealmMessage", "source");
            indicesMap.put("source", this.sourceIndex);
            this.codeIndex = getValidColumnIndex(path, table, "RealmMessage", "code");
            indicesMap.put("code", this.codeIndex);
            this.anchorIndex = getValidColumnIndex(path, table, "RealmMessage", "anchor");
            indicesMap.put("anchor", this.anchorIndex);
            this.typeIndex = getValidColumnIndex(path, table, "RealmMessage", "type");
            indicesMap.put("type", this.typeIndex);
            this.minIndex = getValidColumnIndex(path, table, "RealmMessage", "min");
            indicesMap.put("min", this.minIndex);
            this.maxIndex = getValidColumnIndex(path, table, "RealmMessage", "max");
            indicesMap.put("max", this.maxIndex);
            this.messageFullIndex = getValidColumnIndex(path, table, "RealmMessage", "messageFull");
            indicesMap.put("messageFull", this.messageFullIndex);
            this.messageShortIndex = getValidColumnIndex(path, table, "RealmMessage", "messageShort");
            indicesMap.put("messageShort", this.messageShortIndex);
            this.localizationIndex = getValidColumnIndex(path, table, "RealmMessage", "localization");
            indicesMap.put("localization", this.localizationIndex);
            this.priorityIndex = getValidColumnIndex(path, table, "RealmMessage", "priority");
            indicesMap.put("priority", this.priorityIndex);
            this.involvementIndex = getValidColumnIndex(path, table, "RealmMessage", "involvement");
            indicesMap.put("involvement", this.involvementIndex);
            this.targetIndex = getValidColumnIndex(path, table, "RealmMessage", "target");
            indicesMap.put("target", this.targetIndex);
            setIndicesMap(indicesMap);
        }
        /**
         * Overwrites every index and the name map with those of other. other must be a ColumnInfo
         * of this class, since it is cast without a check.
         */
        @Override
        public final void copyFrom(BaseColumnInfo other) {
            final ColumnInfo otherInfo = (ColumnInfo) other;
            this.sourceIndex = otherInfo.sourceIndex;
            this.codeIndex = otherInfo.codeIndex;
            this.anchorIndex = otherInfo.anchorIndex;
            this.typeIndex = otherInfo.typeIndex;
            this.minIndex = otherInfo.minIndex;
            this.maxIndex = otherInfo.maxIndex;
            this.messageFullIndex = otherInfo.messageFullIndex;
            this.messageShortIndex = otherInfo.messageShortIndex;
            this.localizationIndex = otherInfo.localizationIndex;
            this.priorityIndex = otherInfo.priorityIndex;
            this.involvementIndex = otherInfo.involvementIndex;
            this.targetIndex = otherInfo.targetIndex;
            setIndicesMap(otherInfo.getIndicesMap());
        }
        /**
         * Both copy and clone route here, so each returns a ColumnInfo made by the base class
         * copy.
         */
        public final ColumnInfo copyTyped() {
            return (ColumnInfo) super.copy();
        }
    }
}
