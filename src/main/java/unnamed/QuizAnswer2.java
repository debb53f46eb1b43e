/*
 * Binds a two-column Realm table, RealmQuizAnswer, with string columns id and nextQuestionId, to
 * AnswerOption objects. The nested column-info class finds and holds the column indices.
 * validateTable checks a stored table against that shape and returns the info, and
 * createRealmObjectSchema declares the same shape in a schema. The instance getters and setters
 * read and write the row held by proxyState, which w_ fills from the thread's BaseRealm.g context.
 * The static copyOrUpdate, copy, insert and insertOrUpdate move plain objects into a Realm, using
 * a caller-owned cache map so a source object seen twice in one operation yields a single result.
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

public class QuizAnswer2 extends AnswerOption implements QuizAnswerFields, RealmObjectProxy {

  /**
   * Holds the column indices for id and nextQuestionId; copies of it come from the base class b(),
   * cast back to this type.
   */
  public static final class QuizAnswerColumnInfo extends ColumnInfo implements Cloneable {

    public long idIndex;
    public long nextQuestionIdIndex;

    @Override
    public ColumnInfo b() {
      return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return copy();
    }

    QuizAnswerColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
      // Each index comes from the base a(path, table, class, column). The same value is also put
      // in a map under its field name and handed to a(map), so a new column needs both a field
      // here and a map entry.
      this.idIndex = this.a(path, table, "RealmQuizAnswer", "id");
      indicesMap.put("id", Long.valueOf(this.idIndex));
      this.nextQuestionIdIndex = this.a(path, table, "RealmQuizAnswer", "nextQuestionId");
      indicesMap.put("nextQuestionId", Long.valueOf(this.nextQuestionIdIndex));

      this.a(indicesMap);
    }

    @Override
    public final void a(ColumnInfo other) {
      // The cast throws ClassCastException if other belongs to a different class; both indices and
      // the base's c() contents are taken from src.
      final QuizAnswerColumnInfo src = (QuizAnswerColumnInfo) other;
      this.idIndex = src.idIndex;
      this.nextQuestionIdIndex = src.nextQuestionIdIndex;

      this.a(src.c());
    }

    public final QuizAnswerColumnInfo copy() {
      return (QuizAnswerColumnInfo) super.b();
    }
  }

  public QuizAnswer2() {
    this.proxyState.f();
  }

  @SuppressWarnings("cast")
  @Override
  public void w_() {
    // Setup runs once: after the first call proxyState is non-null and later calls return here, so
    // columnInfo and proxyState keep the values from the first context read.
    if (this.proxyState != null) {
      return;
    }

    // Reads the per-thread context from BaseRealm.g. Its c() must be a QuizAnswerColumnInfo or the
    // cast throws, and its a(), b(), d() and e() are passed into the new ProxyState in that order.
    final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
    this.columnInfo = (QuizAnswerColumnInfo) context.c();
    this.proxyState = new ProxyState<AnswerOption>(this);
    this.proxyState.a(context.a());
    this.proxyState.a(context.b());
    this.proxyState.a(context.d());
    this.proxyState.a(context.e());
  }
  /**
   * Field names in column order, id first, wrapped unmodifiable so callers cannot change the list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    final List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("nextQuestionId");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  private QuizAnswerColumnInfo columnInfo;
  private ProxyState<AnswerOption> proxyState;

  @SuppressWarnings("cast")
  @Override
  public String getId() {
    // proxyState.a().e() runs before the row read; the value comes from the row's k() at idIndex
    // and is cast to String, a cast that lets null through.
    this.proxyState.a().e();
    return (java.lang.String) this.proxyState.b().k(this.columnInfo.idIndex);
  }

  @Override
  public void setId(String value) {
    // There are two write paths. When proxyState.e() is true, the value goes to the row's table
    // b(), keyed by column index and row index c() with a trailing true, and the method returns
    // without the a().e() call. In that mode a value is dropped when c() is false.
    if (this.proxyState.e()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.b();
      // Null and non-null values use different table overloads; the null one takes no value
      // argument.
      if (value == null) {
        row.b().a(this.columnInfo.idIndex, row.c(), true);
      } else {
        row.b().a(this.columnInfo.idIndex, row.c(), value, true);
      }
      return;
    }

    // On the other path a().e() runs first, then null is written through c(idIndex) and a string
    // through a(idIndex, value).
    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().c(this.columnInfo.idIndex);
    } else {
      this.proxyState.b().a(this.columnInfo.idIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String getNextQuestionId() {
    this.proxyState.a().e();
    return (java.lang.String) this.proxyState.b().k(this.columnInfo.nextQuestionIdIndex);
  }

  @Override
  public void setNextQuestionId(String value) {
    // Mirrors setId on the nextQuestionId column, including the silent return when proxyState.c()
    // is false.
    if (this.proxyState.e()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.b();
      if (value == null) {
        row.b().a(this.columnInfo.nextQuestionIdIndex, row.c(), true);
      } else {
        row.b().a(this.columnInfo.nextQuestionIdIndex, row.c(), value, true);
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().c(this.columnInfo.nextQuestionIdIndex);
    } else {
      this.proxyState.b().a(this.columnInfo.nextQuestionIdIndex, value);
    }
  }

  /**
   * When realmSchema.d("RealmQuizAnswer") is false, a class is built through b() with the two
   * STRING fields, each given three false flags. Otherwise realmSchema.a() for the same name is
   * returned and no fields are added.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.d("RealmQuizAnswer")) {
      final RealmObjectSchema realmObjectSchema = realmSchema.b("RealmQuizAnswer");
      realmObjectSchema.b("id", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.b("nextQuestionId", RealmFieldType.STRING, false, false, false);
      return realmObjectSchema;
    }
    return  realmSchema.a("RealmQuizAnswer");
  }

  /**
   * Checks in order that the table exists, that it has at least two columns, that no primary key
   * is set, and that id and then nextQuestionId are each present, of type STRING and pass
   * table.b(index). Any failure throws RealmMigrationNeededException carrying sharedRealm.g().
   * Extra columns are allowed only with allowExtraColumns: three columns with the flag false
   * throws, while with it true the count is logged and checking continues.
   */
  public static QuizAnswerColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmQuizAnswer")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmQuizAnswer' class is missing from the schema for this Realm.");
    }
    final Table table = sharedRealm.b("class_RealmQuizAnswer");
    final long columnCount = table.d();
    if (columnCount != 2) {
      if (columnCount < 2) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 2 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 2 but was " + columnCount);
      }
    }
    // Maps each column name to its type, so later checks find fields by name whatever their column
    // position; a repeated name would keep only the last type.
    final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Built before the field checks because table.b() needs its resolved indices.
    final QuizAnswerColumnInfo columnInfo = new QuizAnswerColumnInfo(sharedRealm.g(), table);

    // The message names column table.f() as a primary key; this class declares none, so any table
    // for which g() is true is rejected.
    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }

    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
    }
    if (!table.b(columnInfo.idIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("nextQuestionId")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'nextQuestionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("nextQuestionId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'nextQuestionId' in existing Realm file.");
    }
    if (!table.b(columnInfo.nextQuestionIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'nextQuestionId' is required. Either set @Required to field 'nextQuestionId' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  /**
   * The c check comes first, so a proxy from a Realm with a different c throws
   * IllegalArgumentException even when h() matches. A proxy attached to a Realm whose h() equals
   * realm.h() is then returned as is. Anything else gets the cached result for this source or a
   * fresh copy().
   */
  @SuppressWarnings("cast")
  public static AnswerOption copyOrUpdate(Realm realm, AnswerOption object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.t_().a() != null) {
        BaseRealm otherRealm = ((RealmObjectProxy) object).t_().a();
        if (otherRealm.c != realm.c) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
      }
    }
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.t_().a() != null) {
        if (((RealmObjectProxy) object).t_().a().h().equals(realm.h())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext outerObjectContext = BaseRealm.g.get();
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null) {
      return (AnswerOption) cachedProxy;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a managed AnswerOption through realm.a, records it in cache under the source, then
   * copies id and nextQuestionId through the QuizAnswerFields setters. A second call with the same
   * source and cache returns the first copy.
   */
  @SuppressWarnings("cast")
  public static AnswerOption copy(Realm realm, AnswerOption newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedProxy = cache.get(newObject);
    if (cachedProxy != null) {
      return (AnswerOption) cachedProxy;
    } else {
      AnswerOption realmObject = realm.a(AnswerOption.class, false, Collections.<String>emptyList());
      // Caching before the field copy means anything started during the copy that meets newObject
      // again gets this object rather than a new row.
      cache.put(newObject, (RealmObjectProxy) realmObject);

      String id = ((QuizAnswerFields) newObject).getId();
      ((QuizAnswerFields) realmObject).setId(id);
      String nextQuestionId = ((QuizAnswerFields) newObject).getNextQuestionId();
      ((QuizAnswerFields) realmObject).setNextQuestionId(nextQuestionId);

      return realmObject;
    }
  }

  /**
   * Adds one new row for object, records its index in cache and returns it. Null fields are
   * skipped, so those cells keep whatever the new empty row holds. An object already managed by a
   * Realm with the same h() is not re-inserted: its existing row index c() is returned and cache
   * is left unchanged.
   */
  public static long insert(Realm realm, AnswerOption object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).t_().b().c();
    }

    final Table table = realm.d(AnswerOption.class);
    long tableNativePtr = table.a();
    final QuizAnswerColumnInfo columnInfo = (QuizAnswerColumnInfo) realm.f.d(AnswerOption.class);
    // A count of 1 appends a single row; its index is what the setters below and the caller
    // receive.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);

    String realmGet$id = ((QuizAnswerFields) object).getId();
    if (realmGet$id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
    }
    String realmGet$nextQuestionId = ((QuizAnswerFields) object).getNextQuestionId();
    if (realmGet$nextQuestionId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nextQuestionIdIndex, rowIndex, realmGet$nextQuestionId, false);
    }

    return rowIndex;
  }

  /**
   * Same as insert except that a null field is written as an explicit null through nativeSetNull
   * instead of being skipped. Every call past the early return still adds a new row.
   */
  public static long insertOrUpdate(Realm realm, AnswerOption object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).t_().b().c();
    }

    final Table table = realm.d(AnswerOption.class);
    long tableNativePtr = table.a();
    final QuizAnswerColumnInfo columnInfo = (QuizAnswerColumnInfo) realm.f.d(AnswerOption.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);

    String realmGet$id = ((QuizAnswerFields) object).getId();
    if (realmGet$id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
    }
    String realmGet$nextQuestionId = ((QuizAnswerFields) object).getNextQuestionId();
    if (realmGet$nextQuestionId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nextQuestionIdIndex, rowIndex, realmGet$nextQuestionId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nextQuestionIdIndex, rowIndex, false);
    }

    return rowIndex;
  }

  @SuppressWarnings("cast")
  @Override
  public String toString() {
    // Returns "Invalid object" when RealmObjectUtils.b(this) is false. Otherwise, for id "a" and a
    // null nextQuestionId, the result is RealmQuizAnswer = [{id:a},{nextQuestionId:null}].
    if (!RealmObjectUtils.b(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmQuizAnswer = [");
    stringBuilder.append("{id:");
    stringBuilder.append(getId() != null ? getId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nextQuestionId:");
    stringBuilder.append(getNextQuestionId() != null ? getNextQuestionId() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * copyOrUpdate and insert call t_() on other objects to reach their Realm through a() and their
   * row through b().
   */
  @Override
  public ProxyState<?> t_() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Combines h(), the row's table name and the row index, the three values equals compares, with
    // the 17/31 scheme. With both strings null and row 5: 17*31 = 527, 527*31 = 16337, 16337*31 +
    // 5 = 506452. The index is folded as high bits XOR low bits, so row 4294967297 gives
    // 4294967297 ^ 1 = 4294967296, which casts to int 0.
    String realmName = proxyState.a().h();
    String tableName = proxyState.b().b().k();
    long rowIndex = proxyState.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only exact QuizAnswer2 instances can be equal, and equality depends on h(), table name and
    // row index, never on field values: two objects with the same id on different rows differ.
    if (o == null || getClass() != o.getClass()) return false;

    QuizAnswer2 aQuizAnswer = (QuizAnswer2)o;

    String path = proxyState.a().h();
    String otherPath = aQuizAnswer.proxyState.a().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aQuizAnswer.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.b().c() != aQuizAnswer.proxyState.b().c()) return false;

    return true;
  }

  /**
   * The same string validateTable passes to sharedRealm.
   */
  public static String getTableName() {
    return "class_RealmQuizAnswer";
  }

}
