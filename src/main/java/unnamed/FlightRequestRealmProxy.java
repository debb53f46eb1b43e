/*
 * Binds the four-column RealmFlightRequest table to the RealmApiEntry model through a proxy whose
 * accessors read and write one row. The title accessors use the number column, timestamp uses
 * timestamp, code uses timezone and summary uses language. injectObjectContext must run before any
 * accessor, because it supplies the columnInfo and proxyState that every getter and setter uses.
 * The static methods create or validate the schema and bring unmanaged objects into a realm
 * through copy, insert or insertOrUpdate, each taking a caller-supplied cache. equals and hashCode
 * identify a proxy by realm path, table name and row index.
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

/**
 * The accessors here hold no values in Java fields; each one goes to the bound row through the
 * column indices in columnInfo.
 */
public class FlightRequestRealmProxy extends RealmApiEntry
    implements RealmProxyInterface, FlightRequestAccessors {

  /**
   * Holds the index of each of the four columns in a given table, both as public fields for direct
   * reads and in a name-to-index map passed to the base class.
   */
  public static final class FlightRequestColumnInfo extends ColumnInfo
      implements Cloneable{

    /**
     * Index of the number column, used by getTitleValue and setTitleValue.
     */
    public long numberIndex;
    /**
     * Index of the timestamp column, used by the timestamp accessors.
     */
    public long timestampIndex;
    /**
     * Index of the timezone column, used by getCodeValue and setCodeValue.
     */
    public long timezoneIndex;
    /**
     * Index of the language column, used by getSummaryValue and setSummaryValue.
     */
    public long languageIndex;

    FlightRequestColumnInfo(String path, Table table) {
      // Capacity 4 matches the four entries put below.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
      // Each index is looked up by field name under class RealmFlightRequest and recorded twice:
      // in a field and in the map under the same name.
      numberIndex = getValidColumnIndex(path, table, "RealmFlightRequest", "number");
      indicesMap.put("number", numberIndex);

      timestampIndex = getValidColumnIndex(path, table, "RealmFlightRequest", "timestamp");
      indicesMap.put("timestamp", timestampIndex);

      timezoneIndex = getValidColumnIndex(path, table, "RealmFlightRequest", "timezone");
      indicesMap.put("timezone", timezoneIndex);

      languageIndex = getValidColumnIndex(path, table, "RealmFlightRequest", "language");
      indicesMap.put("language", languageIndex);

      // The map is handed to the base class only after all four entries are in.
      setIndicesMap(indicesMap);
    }

    @Override
    public final void copyFrom(ColumnInfo src) {
      // The cast throws ClassCastException if src is another ColumnInfo subtype.
      final FlightRequestColumnInfo srcInfo = (FlightRequestColumnInfo) src;
      this.numberIndex = srcInfo.numberIndex;
      this.timestampIndex = srcInfo.timestampIndex;
      this.timezoneIndex = srcInfo.timezoneIndex;
      this.languageIndex = srcInfo.languageIndex;

      // Takes the source's map as well as its indices, so the fields and the map stay in step with
      // src.
      setIndicesMap(srcInfo.getIndicesMap());
    }

    @Override
    public ColumnInfo copy() {
      return copyColumnInfo();
    }

    /**
     * Casts the result of super.copy() to this type, so it throws ClassCastException if the base
     * copy returns another class.
     */
    public final FlightRequestColumnInfo copyColumnInfo() {
      return (FlightRequestColumnInfo) super.copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return copyColumnInfo();
    }
  }
  /**
   * Assigned in injectObjectContext and cast from the context's column info there.
   */
  private FlightRequestColumnInfo columnInfo;
  /**
   * Non-null once injectObjectContext has run, which also turns later calls to that method into
   * no-ops.
   */
  private ProxyState<RealmApiEntry> proxyState;
  /**
   * Field names in the same order that initTable adds them.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("number");
    fieldNames.add("timestamp");
    fieldNames.add("timezone");
    fieldNames.add("language");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * proxyState must already be non-null when this runs, which a prior injectObjectContext call
   * ensures.
   */
  public FlightRequestRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  @SuppressWarnings("cast")
  public void injectObjectContext() {
    // Returns early once the proxy is set up, so a second call cannot rebind it to another row or
    // realm.
    if (this.proxyState != null) {
      return;
    }

    // Copies the column info, realm, row, default-value flag and excluded fields from the current
    // object context; the context's column info must be a FlightRequestColumnInfo or the cast
    // fails.
    final BaseRealm.ObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (FlightRequestColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<RealmApiEntry>(this);
    proxyState.setRealm(context.getRealm());
    proxyState.setRow(context.getRow());
    proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
    proxyState.setExcludeFields(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String getTitleValue() {
    // Checks the realm before reading the row. Getter and setter must stay on the same index, here
    // the number column.
    proxyState.getRealm().checkIfValid();
    return (java.lang.String) proxyState.getRow().getString(columnInfo.numberIndex);
  }
  @Override
  public void setTitleValue(String value) {
    // While under construction, a value is stored only when the proxy accepts default values;
    // otherwise the call is dropped.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      // Null and non-null values go to different table overloads, both passing the row's index and
      // a trailing true.
      if (value == null) {
        row.getTable().a(columnInfo.numberIndex, row.getIndex(), true);
        return;
      }
      row.getTable().a(columnInfo.numberIndex, row.getIndex(), value, true);
      return;
    }
    // Outside construction the realm is checked first, then null clears the column through setNull
    // and any other value goes through setString.
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.numberIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.numberIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Long getTimestampValue() {
    proxyState.getRealm().checkIfValid();
    // A null cell comes back as a null Long rather than 0.
    if (proxyState.getRow().isNull(columnInfo.timestampIndex)) {
      return null;
    }
    return (long) proxyState.getRow().getLong(columnInfo.timestampIndex);
  }
  @Override
  public void setTimestampValue(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.timestampIndex, row.getIndex(), true);
        return;
      }
      // (long) unboxes the Long, and null was returned on above, so this cannot throw
      // NullPointerException.
      row.getTable().a(columnInfo.timestampIndex, row.getIndex(), (long) value, true);
      return;
    }
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.timestampIndex);
      return;
    }
    proxyState.getRow().setLong(columnInfo.timestampIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public Integer getCodeValue() {
    proxyState.getRealm().checkIfValid();
    if (proxyState.getRow().isNull(columnInfo.timezoneIndex)) {
      return null;
    }
    // The narrowing cast keeps only the low 32 bits: a stored 4294967301 (2^32 + 5) reads back as
    // 5.
    return (int) proxyState.getRow().getLong(columnInfo.timezoneIndex);
  }
  @Override
  public void setCodeValue(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.timezoneIndex, row.getIndex(), true);
        return;
      }
      // Widening from Integer to long is exact, so every int written here reads back unchanged
      // through getCodeValue.
      row.getTable().a(columnInfo.timezoneIndex, row.getIndex(), (long) value, true);
      return;
    }
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.timezoneIndex);
      return;
    }
    proxyState.getRow().setLong(columnInfo.timezoneIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getSummaryValue() {
    proxyState.getRealm().checkIfValid();
    // Reads the language column.
    return (java.lang.String) proxyState.getRow().getString(columnInfo.languageIndex);
  }
  @Override
  public void setSummaryValue(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().a(columnInfo.languageIndex, row.getIndex(), true);
        return;
      }
      row.getTable().a(columnInfo.languageIndex, row.getIndex(), value, true);
      return;
    }
    // Same branching as setTitleValue, applied to the language column.
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.languageIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.languageIndex, value);
  }

  /**
   * Creates the RealmFlightRequest class with its four fields only when the schema lacks it; an
   * existing class is returned as it is, without any check of its fields.
   */
  public static RealmObjectSchema initTable(RealmSchema schema) {
    if (!schema.contains("RealmFlightRequest")) {
      RealmObjectSchema realmObjectSchema = schema.create("RealmFlightRequest");
      realmObjectSchema.addFieldWithFlags("number", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.addFieldWithFlags("timestamp", RealmFieldType.INTEGER, false, false, false);
      realmObjectSchema.addFieldWithFlags("timezone", RealmFieldType.INTEGER, false, false, false);
      realmObjectSchema.addFieldWithFlags("language", RealmFieldType.STRING, false, false, false);
      return realmObjectSchema;
    }
    return schema.get("RealmFlightRequest");
  }

  /**
   * Checks an opened table against the expected layout and returns its column indices. Any
   * mismatch throws RealmMigrationNeededException, and the first failing check decides the
   * message.
   */
  public static FlightRequestColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmFlightRequest")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmFlightRequest' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmFlightRequest");
    final long columnCount = table.d();
    // Exactly 4 columns pass. Fewer always throws. More throws unless allowExtraColumns is set, in
    // which case the count is only logged and checking goes on; for example, 6 columns with
    // allowExtraColumns true log and continue.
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
    // Maps every column name to its type, extra columns included, so the checks below find fields
    // by name whatever their position.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the field checks, because the per-field table checks below need its indices.
    final FlightRequestColumnInfo columnInfo = new FlightRequestColumnInfo(sharedRealm.g(), table);

    // Runs before any per-field check, so this failure is reported first.
    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }
    // Each field is checked for presence, then type, then the table check at its index, each step
    // throwing on failure. Fields go in the order number, timestamp, timezone, language.
    if (!columnTypes.containsKey("number")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("number") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'number' in existing Realm file.");
    }
    if (!table.b(columnInfo.numberIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'number' is required. Either set @Required to field 'number' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("timestamp")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Long' for field 'timestamp' in existing Realm file.");
    }
    if (!table.b(columnInfo.timestampIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'timestamp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timestamp' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("timezone")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'timezone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("timezone") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'timezone' in existing Realm file.");
    }
    if (!table.b(columnInfo.timezoneIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'timezone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'timezone' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("language")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'language' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("language") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'language' in existing Realm file.");
    }
    if (!table.b(columnInfo.languageIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'language' is required. Either set @Required to field 'language' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when all four fields have passed.
    return columnInfo;
  }

  /**
   * Returns the object itself when a realm with the same path already manages it, a cached result
   * when this source was copied before, and otherwise a new copy.
   */
  public static RealmApiEntry copyOrUpdate(Realm realm, RealmApiEntry object, boolean update, Map<RealmModel, RealmProxyInterface> cache) {
    // Compares configurations by reference and runs before the path check, so a managed object
    // whose realm has a different configuration instance is rejected even when the paths match.
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().configuration != realm.configuration) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.ObjectContext objectContext = BaseRealm.objectContext.get();
    // The lookup keys on the source object; copy repeats the same lookup itself.
    RealmProxyInterface realmObject = cache.get(object);
    if (realmObject != null) {
      return (RealmApiEntry) realmObject;
    }

      return copy(realm, object, update, cache);
  }

  public static RealmApiEntry copy(Realm realm, RealmApiEntry newObject, boolean update, Map<RealmModel, RealmProxyInterface> cache) {
    RealmProxyInterface realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (RealmApiEntry) realmObject;
    }
    // Creates the target object, then caches it before the fields are copied, so a later lookup
    // for the same source finds this instance.
    RealmApiEntry realmObject2 = realm.createObjectInternal(RealmApiEntry.class, false, Collections.emptyList());
    cache.put(newObject, (RealmProxyInterface) realmObject2);
    ((FlightRequestAccessors) realmObject2).setTitleValue(((FlightRequestAccessors) newObject).getTitleValue());
    ((FlightRequestAccessors) realmObject2).setTimestampValue(((FlightRequestAccessors) newObject).getTimestampValue());
    ((FlightRequestAccessors) realmObject2).setCodeValue(((FlightRequestAccessors) newObject).getCodeValue());
    ((FlightRequestAccessors) realmObject2).setSummaryValue(((FlightRequestAccessors) newObject).getSummaryValue());
    return realmObject2;
  }

  /**
   * Appends a row for an unmanaged object and returns its index. An object already managed by a
   * realm with the same path yields its existing row index, and no row is added.
   */
  public static long insert(Realm realm, RealmApiEntry object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmProxyInterface) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(RealmApiEntry.class);
    long tableNativePtr = table.a();
    FlightRequestColumnInfo columnInfo = (FlightRequestColumnInfo) realm.schema.getColumnInfo(RealmApiEntry.class);
    // One empty row is added per call. The cache records source to row index before any field is
    // written, and insert does not consult the cache first.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGetterresultNumber = ((FlightRequestAccessors) object).getTitleValue();
    // Only non-null values are written; a null field leaves the new row's cell as it was created.
    if (realmGetterresultNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGetterresultNumber, false);
    }
    Long realmGetterresultTimestamp = ((FlightRequestAccessors) object).getTimestampValue();
    if (realmGetterresultTimestamp != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGetterresultTimestamp, false);
    }
    Integer realmGetterresultTimezone = ((FlightRequestAccessors) object).getCodeValue();
    if (realmGetterresultTimezone != null) {
      // The Integer is unboxed and widened to long for nativeSetLong.
      Table.nativeSetLong(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGetterresultTimezone, false);
    }
    String realmGetterresultLanguage = ((FlightRequestAccessors) object).getSummaryValue();
    if (realmGetterresultLanguage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, realmGetterresultLanguage, false);
    }

    return rowIndex;
  }

  /**
   * Works like insert, except that null fields are written explicitly with nativeSetNull, so every
   * column of the new row is set.
   */
  public static long insertOrUpdate(Realm realm, RealmApiEntry object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmProxyInterface && ((RealmProxyInterface) object).getProxyState().getRealm() != null && ((RealmProxyInterface) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmProxyInterface) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(RealmApiEntry.class);
    long tableNativePtr = table.a();
    FlightRequestColumnInfo columnInfo = (FlightRequestColumnInfo) realm.schema.getColumnInfo(RealmApiEntry.class);
    // Like insert, this appends a new row rather than looking up an existing one.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGetterresultNumber = ((FlightRequestAccessors) object).getTitleValue();
    if (realmGetterresultNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.numberIndex, rowIndex, realmGetterresultNumber, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.numberIndex, rowIndex, false);
    }
    Long realmGetterresultTimestamp = ((FlightRequestAccessors) object).getTimestampValue();
    if (realmGetterresultTimestamp != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGetterresultTimestamp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
    }
    Integer realmGetterresultTimezone = ((FlightRequestAccessors) object).getCodeValue();
    if (realmGetterresultTimezone != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGetterresultTimezone, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.timezoneIndex, rowIndex, false);
    }
    String realmGetterresultLanguage = ((FlightRequestAccessors) object).getSummaryValue();
    if (realmGetterresultLanguage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.languageIndex, rowIndex, realmGetterresultLanguage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.languageIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * The same name that validateTable opens: the class_ prefix followed by RealmFlightRequest.
   */
  public static String getTableName() {
    return "class_RealmFlightRequest";
  }

  @Override
  public String toString() {
    // An invalid object prints a fixed string instead of reading its row.
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    // For number AB12, timestamp null, timezone 2 and language en, the result is
    // RealmFlightRequest = [{number:AB12},{timestamp:null},{timezone:2},{language:en}].
    StringBuilder stringBuilder = new StringBuilder("RealmFlightRequest = [");
    stringBuilder.append("{number:");
    // When a value is non-null its getter runs twice, once for the test and once to append.
    stringBuilder.append(getTitleValue() != null ? getTitleValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{timestamp:");
    stringBuilder.append(getTimestampValue() != null ? getTimestampValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{timezone:");
    stringBuilder.append(getCodeValue() != null ? getCodeValue() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{language:");
    stringBuilder.append(getSummaryValue() != null ? getSummaryValue() : "null");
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
    // Hashes the same three values that equals compares (path, tableName and row index), so equal
    // proxies get equal hashes.
    String realmName = proxyState.getRealm().getPath();
    String tableName = proxyState.getRow().getTable().k();
    long rowIndex = proxyState.getRow().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The shift and XOR fold the 64-bit index into an int. With path and tableName both null and
    // row index 5, the result is ((17*31)*31)*31 + 5 = 506452.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Identity means the same realm path, table name and row index; field values are not compared,
    // so two proxies for one row are equal.
    if (this == o) return true;
    // Because getClass must match, a plain RealmApiEntry or any other subclass instance never
    // equals this proxy.
    if (o == null || getClass() != o.getClass()) return false;

    FlightRequestRealmProxy aRealmFlightRequest = (FlightRequestRealmProxy)o;

    String path = proxyState.getRealm().getPath();
    String otherPath = aRealmFlightRequest.proxyState.getRealm().getPath();
    // Null-safe: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow().getTable().k();
    String otherTableName = aRealmFlightRequest.proxyState.getRow().getTable().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared last, once path and table name match.
    if (proxyState.getRow().getIndex() != aRealmFlightRequest.proxyState.getRow().getIndex()) return false;

    return true;
  }

}
