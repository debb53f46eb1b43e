/*
 * Backs an IntValueHolder with a row of the "RealmHeadingSummary" table, which has a single
 * integer column, changesCount, located through HeadingSummaryColumnInfo. It follows the same
 * pattern as the gyroscope proxy: injectContext binds the instance to its Realm and row, the
 * accessors read and write that row, and the static methods build or validate the schema and copy
 * or insert unmanaged objects. Because the field is a primitive int there is no null path: reads
 * narrow the stored long to int, and every insert writes the value.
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

public class HeadingSummaryRealmProxy extends IntValueHolder
    implements RealmObjectProxy, HeadingSummaryInterface {

    /**
     * Holds the resolved index of the single changesCount column and the one-entry name map given
     * to the base class.
     */
    public static final class HeadingSummaryColumnInfo extends ColumnInfo
        implements Cloneable {

        public long changesCountIndex;

        /**
         * copy and clone both return copyColumnInfo's result, so callers always get this subtype.
         */
        @Override
        public ColumnInfo copy() {
            return copyColumnInfo();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyColumnInfo();
        }

        /**
         * Resolves changesCount by name within the "RealmHeadingSummary" class and stores the
         * index in both the field and the map.
         */
        HeadingSummaryColumnInfo(String path, Table table) {
            final Map<String, Long> columnNameMap = new HashMap<String, Long>(1);
            this.changesCountIndex = getColumnIndex(path, table, "RealmHeadingSummary", "changesCount");
            columnNameMap.put("changesCount", this.changesCountIndex);
            setIndicesMap(columnNameMap);
        }

        /**
         * Takes over another instance's index and map; a different ColumnInfo subtype fails the
         * cast with ClassCastException.
         */
        @Override
        public final void copyFrom(ColumnInfo other) {
            final HeadingSummaryColumnInfo eColumnInfo = ((HeadingSummaryColumnInfo) other);
            this.changesCountIndex = eColumnInfo.changesCountIndex;
            setIndicesMap(eColumnInfo.getIndicesMap());
        }

        /**
         * Calls super.copy() because copy() here forwards to this method; calling copy() instead
         * would recurse without end.
         */
        public final HeadingSummaryColumnInfo copyColumnInfo() {
            return (HeadingSummaryColumnInfo) super.copy();
        }
    }

    /**
     * Null until injectContext sets them, so the accessors must not run before that.
     */
    private HeadingSummaryColumnInfo columnInfo;
    private ProxyState<IntValueHolder> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
            List<String> object = new ArrayList<String>();
            object.add("changesCount");
            FIELD_NAMES = Collections.unmodifiableList(object);
    }

    /**
     * Relies on injectContext having set proxyState before this body runs. After this call,
     * setChangesCount takes the validated write path.
     */
    public HeadingSummaryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs only once per instance: a later call returns immediately because proxyState is already
     * set.
     */
    @Override
    public void injectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HeadingSummaryColumnInfo) context.getColumnInfo();
        this.proxyState =  new ProxyState<IntValueHolder>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * The row stores a long, which is narrowed to int here; a stored value of 4294967299 (2^32 +
     * 3) reads back as 3.
     */
    @Override
    public int getChangesCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.changesCountIndex);
    }

    /**
     * During construction the value is written to the table only when default values are accepted,
     * and is otherwise dropped. After construction the Realm is validated and the int is widened
     * to long for the row. A primitive cannot be null, so no null branch is needed.
     */
    @Override
    public void setChangesCount(int value) {
      if (proxyState.isUnderConstruction()) {
                if (!proxyState.isAcceptDefaultValue()) {
                        return;
                    }
                final Row row = proxyState.getRow();
                    row.getTable().a(columnInfo.changesCountIndex, row.getIndex(), value, true);
            } else {
                proxyState.getRealm().checkIfValid();
                    proxyState.getRow().setLong(columnInfo.changesCountIndex, value);
            }
    }

    /**
     * Adds changesCount as INTEGER only when the class is new; for an existing class the builder
     * is returned untouched. The last flag is true here, while the gyroscope's float fields pass
     * false.
     */
    public static ObjectSchemaBuilder createRealmObjectSchema(final RealmSchema object) {
            final boolean exists = object.contains("RealmHeadingSummary");
            ObjectSchemaBuilder schemaBuilder = null;
            if (!exists) {
                    schemaBuilder = object.create("RealmHeadingSummary");
                    schemaBuilder.addFieldWithFlags("changesCount",RealmFieldType.INTEGER,false,false,true);
                } else {
                    schemaBuilder = object.get("RealmHeadingSummary");
                }
            return schemaBuilder;
    }

    /**
     * Runs the same sequence of checks as the gyroscope validation, but for one column. One column
     * passes, zero always throws, and two or more throw unless the flag is true, in which case the
     * surplus is only logged.
     */
    public static HeadingSummaryColumnInfo validateTable(final SharedRealm realmHeadingSummaryInfo,
                                                                                      final boolean object) {
            final String realmClassName = "RealmHeadingSummary";
            if (!realmHeadingSummaryInfo.a("class_RealmHeadingSummary")) {
                    throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "The '" + realmClassName + "' class is missing from the schema for this Realm.");
                }
            Table table = realmHeadingSummaryInfo.b("class_RealmHeadingSummary");
            final long nativeGetColumnCount = table.d();
            if (nativeGetColumnCount != 1L) {
                    if (nativeGetColumnCount < 1L) {
                            throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "Field count is less than expected - expected 1 but was " + nativeGetColumnCount);
                        }
                    if (!object) {
                            throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "Field count is more than expected - expected 1 but was " + nativeGetColumnCount);
                        }
                    RealmLog.a("Field count is more than expected - expected 1 but was %1$d", nativeGetColumnCount);
                }
            final Map<String, RealmFieldType> fieldNames = new HashMap<String, RealmFieldType>();
            long index = 0L;
            // Records each column's name and type so the field check below does not depend on
            // column position.
            for (index = 0L; index < nativeGetColumnCount; ++index) {
                    fieldNames.put(table.c(index), table.d(index));
                }
            final HeadingSummaryColumnInfo columnInfo = new HeadingSummaryColumnInfo(realmHeadingSummaryInfo.g(), table);
            // A true result is rejected before the field checks, naming the field at the index
            // from f().
            if (table.g()) {
                    throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
                }
            if (!(fieldNames.containsKey("changesCount"))) {
                    throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "Missing field 'changesCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
            if (fieldNames.get("changesCount") != RealmFieldType.INTEGER) {
                    throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "Invalid type 'int' for field 'changesCount' in existing Realm file.");
                }
            // This check is reversed compared with the float fields: here a true result from the
            // column check is the error, matching a primitive int field that cannot hold null.
            if (table.b(columnInfo.changesCountIndex)) {
                    throw new RealmMigrationNeededException(realmHeadingSummaryInfo.g(), "Field 'changesCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'changesCount' or migrate using RealmObjectSchema.setNullable().");
                }
            return columnInfo;
    }

    public static String getTableName() {
            return "class_RealmHeadingSummary";
    }

    /**
     * The thread check comes first. Then same-path managed objects are returned unchanged, and an
     * earlier copy found in realmObjects is reused. Only otherwise is copy called.
     */
    public static IntValueHolder copyOrUpdate(final Realm realm,
                                                                          final IntValueHolder object,
                                                                          final boolean added,
                                                                          final Map<RealmModel, RealmObjectProxy> realmObjects) {
            if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    return object;
                }
            final BaseRealm.ObjectContext active_context = BaseRealm.objectContext.get();
            final RealmObjectProxy key = ((RealmObjectProxy) realmObjects.get(object));
            if (key != null) {
                    return ((IntValueHolder) key);
                }
            return copy(realm, object, added, realmObjects);
    }

    /**
     * Registers the source in the map before setting its value, so a source that appears twice in
     * the same operation maps to one managed object.
     */
    public static IntValueHolder copy(final Realm realm,
                                                         final IntValueHolder eHeadingSummary,
                                                         final boolean added,
                                                         final Map<RealmModel, RealmObjectProxy> realm_list) {
            final RealmObjectProxy existingObject = ((RealmObjectProxy) realm_list.get(eHeadingSummary));
            if (existingObject != null) {
                    return ((IntValueHolder) existingObject);
                }
            final IntValueHolder realmHeadingSummary = realm.createObjectInternal(IntValueHolder.class, false, Collections.<String>emptyList());
            realm_list.put(eHeadingSummary, ((RealmObjectProxy) realmHeadingSummary));
            final HeadingSummaryInterface source = ((HeadingSummaryInterface) eHeadingSummary);
            final HeadingSummaryInterface realmHeadingSummary2 = ((HeadingSummaryInterface) realmHeadingSummary);
            realmHeadingSummary2.setChangesCount(source.getChangesCount());
            return realmHeadingSummary;
    }

    /**
     * Appends a new row, caches its index for obj and writes changesCount. Even a zero count is
     * written, unlike the gyroscope insert, which skips null components. A managed object from a
     * Realm with the same path returns its existing row index without a new row.
     */
    public static long insert(final Realm realm,
                                                   final IntValueHolder obj,
                                                   final Map<RealmModel, Long> cache) {
            if (obj instanceof RealmObjectProxy) {
                    final BaseRealm proxy_state = ((RealmObjectProxy) obj).getProxyState().getRealm();
                    if (proxy_state != null && proxy_state.getPath().equals(realm.getPath())) {
                            return ((RealmObjectProxy) obj).getProxyState().getRow().getIndex();
                        }
                }
            final Table table = realm.getTable(IntValueHolder.class);
            final long tableNativePtr = table.a();
            final HeadingSummaryColumnInfo dataType = ((HeadingSummaryColumnInfo) realm.schema.getColumnInfo(IntValueHolder.class));
            final long foundIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            cache.put(obj, foundIndex);
            final HeadingSummaryInterface field_model_class = ((HeadingSummaryInterface) obj);
            final int intChangesCountGetterResult = field_model_class.getChangesCount();
                Table.nativeSetLong(tableNativePtr, dataType.changesCountIndex, foundIndex, intChangesCountGetterResult, false);
            return foundIndex;
    }

    /**
     * Behaves exactly like insert here: with no nullable field there is nothing extra to set, and
     * it still always appends instead of updating an existing row.
     */
    public static long insertOrUpdate(final Realm object,
                                                           final IntValueHolder obj,
                                                           final Map<RealmModel, Long> existingTable) {
            if (obj instanceof RealmObjectProxy) {
                    final BaseRealm proxy_state = ((RealmObjectProxy) obj).getProxyState().getRealm();
                    if (proxy_state != null && proxy_state.getPath().equals(object.getPath())) {
                            return ((RealmObjectProxy) obj).getProxyState().getRow().getIndex();
                        }
                }
            final Table table = object.getTable(IntValueHolder.class);
            final long tableNativePtr = table.a();
            final HeadingSummaryColumnInfo dataType = ((HeadingSummaryColumnInfo) object.schema.getColumnInfo(IntValueHolder.class));
            final long foundIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            existingTable.put(obj, foundIndex);
            final HeadingSummaryInterface field_model_class = ((HeadingSummaryInterface) obj);
            final int intChangesCountGetterResult = field_model_class.getChangesCount();
                Table.nativeSetLong(tableNativePtr, dataType.changesCountIndex, foundIndex, intChangesCountGetterResult, false);
            return foundIndex;
    }

    /**
     * A count of 7 prints "RealmHeadingSummary = [{changesCount:7}]". Objects that fail
     * RealmObjectUtils.isValid print "Invalid object" without reading the row.
     */
    @Override
    public String toString() {
            if (!RealmObjectUtils.isValid(this)) {
                    return "Invalid object";
                }
            final StringBuilder string_builder = new StringBuilder();
            string_builder.append("RealmHeadingSummary = [").append("{changesCount:");
            string_builder.append(getChangesCount());
            string_builder.append("}").append("]");
            return string_builder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
            return proxyState;
    }

    /**
     * Hashes the Realm path, the string from the table's k() and the row index. Two rows with the
     * same count therefore hash differently, and changing changesCount leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
            final String realmName = proxyState.getRealm().getPath();
            final String tableName = proxyState.getRow().getTable().k();
            final long rowIndex = proxyState.getRow().getIndex();
            int result = 17;
            result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
            result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
            result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
            return result;
    }

    /**
     * Compares class, Realm path, table string and row index only, so two separate rows with the
     * same changesCount are not equal.
     */
    @Override
    public boolean equals(final Object object) {
            if (this == object) {
                    return true;
                }
            if (object == null || getClass() != object.getClass()) {
                    return false;
                }
            final HeadingSummaryRealmProxy eHeadingSummary = ((HeadingSummaryRealmProxy) object);
            final String p_realmName = proxyState.getRealm().getPath();
            final String alase_realmName = eHeadingSummary.proxyState.getRealm().getPath();
            if (p_realmName != null ? !p_realmName.equals(alase_realmName) : alase_realmName != null) {
                    return false;
                }
            final String pTableName = proxyState.getRow().getTable().k();
            final String aliasTableName = eHeadingSummary.proxyState.getRow().getTable().k();
            if (pTableName != null ? !pTableName.equals(aliasTableName) : aliasTableName != null) {
                    return false;
                }
            if (proxyState.getRow().getIndex() != eHeadingSummary.proxyState.getRow().getIndex()) {
                    return false;
                }
            return true;
    }
}
