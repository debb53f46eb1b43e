/*
 * Binds the MutableLocalizationInterface accessors of a MutableLocalization to a
 * "RealmLocalization" table with three string columns: lang, messageShort and messageLong.
 * RealmLocalizationColumnInfo holds one column index per field, and each getter and setter reads
 * or writes through proxyState at those indices. Every accessor dereferences columnInfo and
 * proxyState, so w_() must have filled both before any of them runs. initTable declares the three
 * columns, and validateTable checks an existing "class_RealmLocalization" table against them and
 * returns the index record. copy, insert and insertOrUpdate move a source object's three values
 * into a new row, and equals and hashCode agree on realm h(), table k() name and row index.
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

public class RealmLocalizationRealmProxy extends MutableLocalization
    implements dtg, MutableLocalizationInterface {

  /**
   * Stores the index of each of the three fields for one table. The accessors of the enclosing
   * proxy read from an instance of this record.
   */
  public static final class RealmLocalizationColumnInfo extends dsw
      implements Cloneable {

    public long langIndex;
    public long messageShortIndex;
    public long messageLongIndex;

    /**
     * Each index comes from a(...), called with the path, the table, the class name
     * "RealmLocalization" and the field name, in field order. The same three values are then
     * gathered into a name-keyed map of capacity 3 and passed as a whole to a(Map).
     */
    RealmLocalizationColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
      this.langIndex = a(path, table, "RealmLocalization", "lang");
      indicesMap.put("lang", this.langIndex);
      this.messageShortIndex = a(path, table, "RealmLocalization", "messageShort");
      indicesMap.put("messageShort", this.messageShortIndex);
      this.messageLongIndex = a(path, table, "RealmLocalization", "messageLong");
      indicesMap.put("messageLong", this.messageLongIndex);

      a(indicesMap);
    }

    @Override
    public final void a(dsw other) {
      final RealmLocalizationColumnInfo otherInfo = (RealmLocalizationColumnInfo) other;
      this.langIndex = otherInfo.langIndex;
      this.messageShortIndex = otherInfo.messageShortIndex;
      this.messageLongIndex = otherInfo.messageLongIndex;

      a(otherInfo.c());
    }

    @Override
    public dsw b() {
      return copyTyped();
    }

    public final RealmLocalizationColumnInfo copyTyped() {
      return (RealmLocalizationColumnInfo) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return copyTyped();
    }
  }
  /**
   * Stays null until w_() assigns it from the context. The getters and setters look up their
   * column indices here.
   */
  private RealmLocalizationColumnInfo columnInfo;
  /**
   * Also null until w_() runs. t_() returns it as is, so t_() yields null before setup.
   */
  private dmq<MutableLocalization> proxyState;
  /**
   * Holds the field names in the same order initTable declares them. It is wrapped read-only so
   * the list cannot change after class load.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("lang");
    fieldNames.add("messageShort");
    fieldNames.add("messageLong");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  public RealmLocalizationRealmProxy() {
    proxyState.f();
  }

  @Override
  public void w_() {
    if (proxyState != null) {
      return;
    }
    final dmb.b context = (dmb.b) dmb.g.get();
    // The context's c() must be a RealmLocalizationColumnInfo, or this cast throws
    // ClassCastException.
    this.columnInfo = (RealmLocalizationColumnInfo) context.c();
    this.proxyState = new dmq<MutableLocalization>(this);
    proxyState.a(context.a());
    proxyState.a(context.b());
    proxyState.a(context.d());
    proxyState.a(context.e());
  }

  @Override
  @SuppressWarnings("cast")
  public String getLang() {
    // Each getter first calls proxyState.a().e() and then reads its column by the index held in
    // columnInfo. The other two getters differ only in which index they use.
    proxyState.a().e();
    return proxyState.b().k(columnInfo.langIndex);
  }

  @Override
  public void setLang(String value) {
    // When proxyState.e() is true, the write goes to the table of row b() at row index c() with a
    // trailing true flag, and it is dropped without error if proxyState.c() is false. Otherwise
    // the write goes through the row after proxyState.a().e(). In both paths null takes a separate
    // overload that carries no value. The other two setters have the same shape.
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final dti row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.langIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.langIndex, row.c(), value, true);
      }
      return;
    }

    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.langIndex);
    } else {
      proxyState.b().a(columnInfo.langIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getMessageShort() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.messageShortIndex);
  }

  @Override
  public void setMessageShort(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final dti row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.messageShortIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.messageShortIndex, row.c(), value, true);
      }
      return;
    }

    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.messageShortIndex);
    } else {
      proxyState.b().a(columnInfo.messageShortIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getMessageLong() {
    proxyState.a().e();
    return proxyState.b().k(columnInfo.messageLongIndex);
  }

  @Override
  public void setMessageLong(String value) {
    if (proxyState.e()) {
      if (!proxyState.c()) {
        return;
      }
      final dti row = proxyState.b();
      if (value == null) {
        row.b().a(columnInfo.messageLongIndex, row.c(), true);
      } else {
        row.b().a(columnInfo.messageLongIndex, row.c(), value, true);
      }
      return;
    }

    proxyState.a().e();
    if (value == null) {
      proxyState.b().c(columnInfo.messageLongIndex);
    } else {
      proxyState.b().a(columnInfo.messageLongIndex, value);
    }
  }

  /**
   * Returns the existing "RealmLocalization" entry when schema.d reports it present. Otherwise it
   * creates the entry through schema.b and adds the three STRING fields in FIELD_NAMES order, each
   * with the same three false flags.
   */
  public static dqb initTable(drc schema) {
    if (!schema.d("RealmLocalization")) {
      dqb realmObjectSchema = schema.b("RealmLocalization");
      realmObjectSchema.b("lang", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("messageShort", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("messageLong", RealmFieldType.STRING, false, false, false);
      return realmObjectSchema;
    }
    return schema.a("RealmLocalization");
  }

  /**
   * Checks run in a fixed order: the table must exist, then the column count, then the primary
   * key, then each field's presence, STRING type and table.b(index). The first failure throws
   * RealmMigrationNeededException with sharedRealm.g(). Fewer than 3 columns always throws. For
   * example, 4 columns with allowExtraColumns true only logs and continues, while the same 4 with
   * false throws.
   */
  public static RealmLocalizationColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmLocalization")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmLocalization' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmLocalization");
    final long columnCount = table.d();
    if (columnCount != 3) {
      if (columnCount < 3) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 3 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 3 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 3 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Keys each of the columnCount columns, extras included, by c(i) with its type d(i). This lets
    // the later checks look fields up by name regardless of column position.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the per-field checks because table.b is tested at this record's indices.
    final RealmLocalizationColumnInfo columnInfo = new RealmLocalizationColumnInfo(sharedRealm.g(), table);

    // Any table for which g() is true is rejected, and the message names column c(f()).
    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }

    if (!columnTypes.containsKey("lang")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'lang' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("lang") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'lang' in existing Realm file.");
    }
    if (!table.b(columnInfo.langIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'lang' is required. Either set @Required to field 'lang' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("messageShort")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'messageShort' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("messageShort") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'messageShort' in existing Realm file.");
    }
    if (!table.b(columnInfo.messageShortIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'messageShort' is required. Either set @Required to field 'messageShort' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("messageLong")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'messageLong' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("messageLong") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'messageLong' in existing Realm file.");
    }
    if (!table.b(columnInfo.messageLongIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'messageLong' is required. Either set @Required to field 'messageLong' or migrate using RealmObjectSchema.setNullable().");
    }

    return columnInfo;
  }

  /**
   * Throws when the object's t_().a() is non-null and its c differs from realm.c. It returns the
   * object itself when that realm's h() equals realm.h(), and returns a cached copy when one
   * exists. Otherwise it delegates to copy, passing update through unchanged.
   */
  public static MutableLocalization copyOrUpdate(dmr realm, MutableLocalization object, boolean update, Map<dpu,dtg> cache) {
    if (object instanceof dtg) {
      if (((dtg) object).t_().a() != null) {
        final dmb otherRealm = ((dtg) object).t_().a();
        if (otherRealm.c != realm.c) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
      }
    }

    if (object instanceof dtg) {
      if (((dtg) object).t_().a() != null) {
        final dmb otherRealm = ((dtg) object).t_().a();
        if (otherRealm.h().equals(realm.h())) {
          return object;
        }
      }
    }
    final dmb.b objectContext = (dmb.b) dmb.g.get();
    dtg cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MutableLocalization) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * The new object from realm.a(...) is put in cache before any value is copied, so a later lookup
   * of the same source returns this copy instead of adding another. Values move through the
   * interface getters and setters, so a null source value takes each setter's null branch.
   */
  public static MutableLocalization copy(dmr realm, MutableLocalization newObject, boolean update, Map<dpu,dtg> cache) {
    dtg cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MutableLocalization) cachedRealmObject;
    } else {
      MutableLocalization realmObject = realm.a(MutableLocalization.class, false, Collections.<String>emptyList());
      cache.put(newObject, (dtg) realmObject);
      MutableLocalizationInterface realmObjectSource = (MutableLocalizationInterface) newObject;
      MutableLocalizationInterface realmObjectCopy = (MutableLocalizationInterface) realmObject;

      realmObjectCopy.setLang(realmObjectSource.getLang());
      realmObjectCopy.setMessageShort(realmObjectSource.getMessageShort());
      realmObjectCopy.setMessageLong(realmObjectSource.getMessageLong());
      return realmObject;
    }
  }

  /**
   * Returns the existing row index without writing when the object already has a t_().a() whose
   * h() matches realm.h(). Otherwise it appends one empty row, records its index in cache, and
   * writes only the non-null fields, leaving null fields as the new row starts.
   */
  public static long insert(dmr realm, MutableLocalization object, Map<dpu,Long> cache) {
    if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
      return ((dtg)object).t_().b().c();
    }
    Table table = realm.d(MutableLocalization.class);
    long tableNativePtr = table.a();
    RealmLocalizationColumnInfo columnInfo = (RealmLocalizationColumnInfo) realm.f.d(MutableLocalization.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGet$lang = ((MutableLocalizationInterface)object).getLang();
    if (realmGet$lang != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.langIndex, rowIndex, realmGet$lang, false);
    }
    String realmGet$messageShort = ((MutableLocalizationInterface)object).getMessageShort();
    if (realmGet$messageShort != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageShortIndex, rowIndex, realmGet$messageShort, false);
    }
    String realmGet$messageLong = ((MutableLocalizationInterface)object).getMessageLong();
    if (realmGet$messageLong != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageLongIndex, rowIndex, realmGet$messageLong, false);
    }
    return rowIndex;
  }

  /**
   * Same early return as insert, and otherwise it always appends a new row rather than locating
   * one to update. The difference from insert is that null fields are written explicitly with
   * nativeSetNull, so all three columns are set.
   */
  public static long insertOrUpdate(dmr realm, MutableLocalization object, Map<dpu,Long> cache) {
    if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
      return ((dtg)object).t_().b().c();
    }
    Table table = realm.d(MutableLocalization.class);
    long tableNativePtr = table.a();
    RealmLocalizationColumnInfo columnInfo = (RealmLocalizationColumnInfo) realm.f.d(MutableLocalization.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGet$lang = ((MutableLocalizationInterface)object).getLang();
    if (realmGet$lang != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.langIndex, rowIndex, realmGet$lang, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.langIndex, rowIndex, false);
    }
    String realmGet$messageShort = ((MutableLocalizationInterface)object).getMessageShort();
    if (realmGet$messageShort != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageShortIndex, rowIndex, realmGet$messageShort, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageShortIndex, rowIndex, false);
    }
    String realmGet$messageLong = ((MutableLocalizationInterface)object).getMessageLong();
    if (realmGet$messageLong != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageLongIndex, rowIndex, realmGet$messageLong, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageLongIndex, rowIndex, false);
    }
    return rowIndex;
  }

  @Override
  @SuppressWarnings("cast")
  public String toString() {
    // When dpz.b(this) is false the result is the fixed text "Invalid object". Otherwise the
    // output looks like RealmLocalization = [{lang:en},{messageShort:a},{messageLong:b}], with the
    // word null for null values. Each getter is called twice per field.
    if (!dpz.b(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmLocalization = [");
    stringBuilder.append("{lang:");
    stringBuilder.append(getLang() != null ? getLang() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{messageShort:");
    stringBuilder.append(getMessageShort() != null ? getMessageShort() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{messageLong:");
    stringBuilder.append(getMessageLong() != null ? getMessageLong() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public dmq<?> t_() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Mixes realm h(), table k() and row index with the 17/31 scheme, using 0 for a null string.
    // The long row index is folded by XORing its high and low halves. For example, 5 gives 5,
    // while 4294967297 (2^32+1) gives 2^32, which truncates to 0 as an int.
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
    // Equal only for the same class with matching realm h(), table k() (both may be null) and row
    // index. These are the three values hashCode mixes, so equal objects also hash alike.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RealmLocalizationRealmProxy aRealmLocalization = (RealmLocalizationRealmProxy)o;

    String path = proxyState.a().h();
    String otherPath = aRealmLocalization.proxyState.a().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aRealmLocalization.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.b().c() != aRealmLocalization.proxyState.b().c()) return false;

    return true;
  }

  public static String getTableName() {
    return "class_RealmLocalization";
  }
}
