/*
 * Binds the RealmGForce table, which has one nullable float column named value, to the
 * GForceRecord model. injectObjectContext supplies the column index and row state that getValue
 * and setValue rely on, so it must run before either is called. The static methods create or
 * validate the schema and copy unmanaged records into a realm. equals and hashCode identify a
 * proxy by realm path, table name and row index.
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

public class GForceRealmProxy extends GForceRecord
    implements RealmProxyInterface, GForceAccessors {

  /**
   * Carries the index of the single value column, both as a field and in the base class's
   * name-to-index map.
   */
  public static final class GForceColumnInfo extends ColumnInfo
      implements Cloneable{

    public long valueIndex;

    GForceColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
      // Looked up under class RealmGForce and field name value.
      valueIndex = getValidColumnIndex(path, table, "RealmGForce", "value");
      indicesMap.put("value", valueIndex);

      setIndicesMap(indicesMap);
    }

    @Override
    public final void copyFrom(ColumnInfo src) {
      // The cast throws ClassCastException for any other ColumnInfo subtype; the source's map is
      // taken over along with the index.
      final GForceColumnInfo srcInfo = (GForceColumnInfo) src;
      this.valueIndex = srcInfo.valueIndex;

      setIndicesMap(srcInfo.getIndicesMap());
    }

    @Override
    public ColumnInfo copy() {
      return copyColumnInfo();
    }

    public final GForceColumnInfo copyColumnInfo() {
      // Casts the base class copy to this type, throwing ClassCastException if that copy is of
      // another class.
      return (GForceColumnInfo) super.copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return copyColumnInfo();
    }
  }
  /**
   * Assigned in injectObjectContext from the context's column info.
   */
  private GForceColumnInfo columnInfo;
  private ProxyState<GForceRecord> proxyState;
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("value");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Needs proxyState already non-null, as a prior injectObjectContext call leaves it.
   */
  public GForceRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  @SuppressWarnings("cast")
  public void injectObjectContext() {
    // A set proxyState makes this a no-op, so the first bound row and realm are kept.
    if (this.proxyState != null) {
      return;
    }

    // The context's column info must belong to RealmGForce, or this cast fails.
    final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (GForceColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<GForceRecord>(this);
    proxyState.setRealm(context.getRealm());
    proxyState.setRow(context.getRow());
    proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
    proxyState.setExcludeFields(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public Float getValue() {
    proxyState.getRealm().checkIfValid();
    // A null cell returns null rather than 0.0f.
    if (proxyState.getRow().isNull(columnInfo.valueIndex)) {
      return null;
    }
    return (float) proxyState.getRow().getFloat(columnInfo.valueIndex);
  }
  @Override
  public void setValue(Float value) {
    // During construction the value is kept only if default values are accepted. Null and non-null
    // values take separate table overloads, both passing the row index and a trailing true.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.valueIndex, row.getIndex(), true);
        return;
      }
      // (float) unboxes, and null was returned on above, so this cannot throw.
      row.getTable().a(columnInfo.valueIndex, row.getIndex(), (float) value, true);
      return;
    }
    // After construction the realm is checked, then null goes to setNull and any other value to
    // setFloat.
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.valueIndex);
      return;
    }
    proxyState.getRow().setFloat(columnInfo.valueIndex, (float) value);
  }

  /**
   * Adds RealmGForce with its one float field only when the class is absent; an existing class is
   * returned without any check of its fields.
   */
  public static RealmObjectSchema initTable(RealmSchema schema) {
    if (!schema.contains("RealmGForce")) {
      RealmObjectSchema realmObjectSchema = schema.create("RealmGForce");
      realmObjectSchema.addFieldWithFlags("value", RealmFieldType.FLOAT, false, false, false);
      return realmObjectSchema;
    }
    return schema.get("RealmGForce");
  }

  /**
   * Returns the column indices for an existing table, or throws RealmMigrationNeededException at
   * the first mismatch.
   */
  public static GForceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmGForce")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmGForce' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmGForce");
    final long columnCount = table.d();
    // Zero columns always throws. More than one throws unless allowExtraColumns is set, which only
    // logs; for example, 3 columns with allowExtraColumns true log and proceed.
    if (columnCount != 1) {
      if (columnCount < 1) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 1 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 1 but was " + columnCount);
      }
    }
    // Maps the name of every column to its type, extras included, so value is found by name
    // wherever it sits.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Created before the checks because the last check uses valueIndex.
    final GForceColumnInfo columnInfo = new GForceColumnInfo(sharedRealm.g(), table);

    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }
    // value must exist, be FLOAT and pass the table check at its index, in that order.
    if (!columnTypes.containsKey("value")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("value") != RealmFieldType.FLOAT) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Float' for field 'value' in existing Realm file.");
    }
    if (!table.b(columnInfo.valueIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'value' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'value' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  /**
   * Returns the object itself if a realm with the same path manages it, a cached result if this
   * source was copied before, and otherwise a new copy.
   */
  public static GForceRecord copyOrUpdate(Realm realm, GForceRecord object, boolean update, Map<RealmModel, RealmProxyInterface> cache) {
    // This check runs first, so an object from a Realm on another thread is rejected even
    // if its path matches.
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
    // The lookup keys on the source object; copy repeats it.
    RealmProxyInterface realmObject = cache.get(object);
    if (realmObject != null) {
      return (GForceRecord) realmObject;
    }

      return copy(realm, object, update, cache);
  }

  public static GForceRecord copy(Realm realm, GForceRecord newObject, boolean update, Map<RealmModel, RealmProxyInterface> cache) {
    RealmProxyInterface realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (GForceRecord) realmObject;
    }
    // The new record is cached before its value is set, so later lookups for the same source
    // return it.
    GForceRecord realmObject2 = realm.createObjectInternal(GForceRecord.class, false, Collections.emptyList());
    cache.put(newObject, (RealmProxyInterface) realmObject2);
    ((GForceAccessors) realmObject2).setValue(((GForceAccessors) newObject).getValue());
    return realmObject2;
  }

  /**
   * An unmanaged record gets one new row, recorded in the cache before the value is written. A
   * record managed by a realm with the same path returns its current index, and no row is added.
   */
  public static long insert(Realm realm, GForceRecord object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmProxyInterface) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(GForceRecord.class);
    long tableNativePtr = table.a();
    GForceColumnInfo columnInfo = (GForceColumnInfo) realm.schema.getColumnInfo(GForceRecord.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    Float realmGetterresultValue = ((GForceAccessors) object).getValue();
    // A null value is skipped, leaving the new row's cell as it was created.
    if (realmGetterresultValue != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGetterresultValue, false);
    }

    return rowIndex;
  }

  /**
   * Differs from insert only in writing null explicitly through nativeSetNull when the value is
   * null.
   */
  public static long insertOrUpdate(Realm realm, GForceRecord object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmProxyInterface) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(GForceRecord.class);
    long tableNativePtr = table.a();
    GForceColumnInfo columnInfo = (GForceColumnInfo) realm.schema.getColumnInfo(GForceRecord.class);
    // Always appends a new row for an unmanaged record.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    Float realmGetterresultValue = ((GForceAccessors) object).getValue();
    if (realmGetterresultValue != null) {
      Table.nativeSetFloat(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGetterresultValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Matches the name that validateTable opens.
   */
  public static String getTableName() {
    return "class_RealmGForce";
  }

  @Override
  public String toString() {
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    // A record with value 1.5 prints RealmGForce = [{value:1.5}]; a null value prints
    // {value:null}.
    StringBuilder stringBuilder = new StringBuilder("RealmGForce = [");
    stringBuilder.append("{value:");
    stringBuilder.append(getValue() != null ? getValue() : "null");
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
    // Uses the same path, table name and row index that equals compares, so equal proxies hash
    // alike.
    String realmName = proxyState.getRealm().getPath();
    String tableName = proxyState.getRow().getTable().k();
    long rowIndex = proxyState.getRow().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The shift folds the high 32 bits of the index into the low ones before the value is narrowed
    // to int.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Equality is by row position, not by value: same class, same realm path, same table name and
    // same row index.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    GForceRealmProxy aRealmGForce = (GForceRealmProxy)o;

    String path = proxyState.getRealm().getPath();
    String otherPath = aRealmGForce.proxyState.getRealm().getPath();
    // Two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow().getTable().k();
    String otherTableName = aRealmGForce.proxyState.getRow().getTable().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow().getIndex() != aRealmGForce.proxyState.getRow().getIndex()) return false;

    return true;
  }

}
