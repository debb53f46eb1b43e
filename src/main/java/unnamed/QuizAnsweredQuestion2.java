/*
 * Binds the RealmQuizAnsweredQuestion table, a string column questionId plus a list column
 * answerIds linking to RealmString rows, to AnsweredQuestion objects. The nested column-info class
 * holds the two column indices. validateTable checks a stored table, including the list's target
 * table, and createRealmObjectSchema builds the matching schema, first creating RealmString
 * through StringModel when it is absent. Accessors read and write the row behind proxyState, and
 * the list wrapper is cached in answers after first use. The static copy and insert paths walk the
 * answer list, handing each element to StringModel unless the caller's cache already holds a
 * result for it.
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

public class QuizAnsweredQuestion2 extends AnsweredQuestion implements QuizAnsweredQuestionFields, RealmObjectProxy {

  public static final class QuizAnsweredQuestionColumnInfo extends ColumnInfo implements Cloneable {

    public long questionIdIndex;
    public long answerIdsIndex;

    @Override
    public ColumnInfo b() {
      return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      return copy();
    }

    /**
     * Each index is found through a(path, table, class, column) and also stored under its field
     * name in the map given to a(map); adding a column needs both a field and a map entry.
     */
    QuizAnsweredQuestionColumnInfo(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
      this.questionIdIndex = this.a(path, table, "RealmQuizAnsweredQuestion", "questionId");
      indicesMap.put("questionId", Long.valueOf(this.questionIdIndex));
      this.answerIdsIndex = this.a(path, table, "RealmQuizAnsweredQuestion", "answerIds");
      indicesMap.put("answerIds", Long.valueOf(this.answerIdsIndex));

      this.a(indicesMap);
    }

    @Override
    public final void a(ColumnInfo other) {
      // other must be this class or the cast throws; both indices and the base's c() contents are
      // copied from src.
      final QuizAnsweredQuestionColumnInfo src = (QuizAnsweredQuestionColumnInfo) other;
      this.questionIdIndex = src.questionIdIndex;
      this.answerIdsIndex = src.answerIdsIndex;

      this.a(src.c());
    }

    public final QuizAnsweredQuestionColumnInfo copy() {
      return (QuizAnsweredQuestionColumnInfo) super.b();
    }
  }

  public QuizAnsweredQuestion2() {
    this.proxyState.f();
  }

  @SuppressWarnings("cast")
  @Override
  public void w_() {
    // Setup runs once; while proxyState is set, the context is not read again.
    if (this.proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
    // The context's c() must be a QuizAnsweredQuestionColumnInfo; its a(), b(), d() and e() values
    // go into the ProxyState in that order.
    this.columnInfo = (QuizAnsweredQuestionColumnInfo) context.c();
    this.proxyState = new ProxyState<AnsweredQuestion>(this);
    this.proxyState.a(context.a());
    this.proxyState.a(context.b());
    this.proxyState.a(context.d());
    this.proxyState.a(context.e());
  }
  private static final List<String> FIELD_NAMES;
  static {
    final List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("questionId");
    fieldNames.add("answerIds");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  private QuizAnsweredQuestionColumnInfo columnInfo;
  private ProxyState<AnsweredQuestion> proxyState;
  /**
   * Wrapper over the answerIds link view, built on the first getAnswerIds call and returned
   * unchanged afterwards; setAnswerIds writes through a fresh link view and never reassigns this
   * field.
   */
  private RealmList<AnswerId> answers;

  @SuppressWarnings("cast")
  @Override
  public String getQuestionId() {
    this.proxyState.a().e();
    return (java.lang.String) this.proxyState.b().k(this.columnInfo.questionIdIndex);
  }

  @Override
  public void setQuestionId(String value) {
    if (this.proxyState.e()) {
      if (!this.proxyState.c()) {
        return;
      }
      final Row row = this.proxyState.b();
      if (value == null) {
        row.b().a(this.columnInfo.questionIdIndex, row.c(), true);
      } else {
        row.b().a(this.columnInfo.questionIdIndex, row.c(), value, true);
      }
      return;
    }

    this.proxyState.a().e();
    if (value == null) {
      this.proxyState.b().c(this.columnInfo.questionIdIndex);
    } else {
      this.proxyState.b().a(this.columnInfo.questionIdIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<AnswerId> getAnswerIds() {
    // The a().e() call runs even when the cached list is returned.
    this.proxyState.a().e();
    // use the cached value if available
    if (this.answers != null) {
      return this.answers;
    } else {
      // The wrapper is built from the row's n(answerIdsIndex) view and proxyState.a(), once per
      // object.
      LinkView linkView = this.proxyState.b().n(this.columnInfo.answerIdsIndex);
      this.answers = new RealmList<AnswerId>(AnswerId.class, linkView, this.proxyState.a());
      return this.answers;
    }
  }

  /**
   * Replaces the contents of answerIds with the elements of value. When proxyState.e() is true,
   * nothing is written if c() is false or if d() lists "answerIds". In that mode a list whose a()
   * is false is rebuilt: null elements and those passing RealmObjectUtils.c are kept, and each
   * other element is replaced by realm.a(item).
   */
  @Override
  public void setAnswerIds(RealmList<AnswerId> value) {
    if (this.proxyState.e()) {
      if (!this.proxyState.c()) {
        return;
      }
      if (this.proxyState.d().contains("answerIds")) {
        return;
      }
      if (value != null && !value.a()) {
        Realm realm = (Realm) this.proxyState.a();
        RealmList<AnswerId> originalList = value;
        // value is rebound to a new list, so the conversion only reads the caller's list and
        // leaves it unchanged.
        value = new RealmList<AnswerId>();
        for (AnswerId item : originalList) {
          if (item == null || RealmObjectUtils.c(item)) {
            value.a(item);
          } else {
            value.a(realm.a(item));
          }
        }
      }
    }

    this.proxyState.a().e();
    LinkView linkView = this.proxyState.b().n(this.columnInfo.answerIdsIndex);
    // linkView.a() runs before the null check, so a null value still passes through a() before the
    // method returns.
    linkView.a();
    if (value == null) {
      return;
    }
    for (RealmModel linkedObject : value) {
      // Each element must pass both RealmObjectUtils.c and b, or IllegalArgumentException is
      // thrown.
      if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
        throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
      }
      // The comparison is by identity: an element from a different Realm instance fails even if
      // its h() is equal.
      if (((RealmObjectProxy) linkedObject).t_().a() != this.proxyState.a()) {
        throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
      }
      // Each element is passed to b() by its row index c(), so the same element given twice is
      // passed twice.
      linkView.b(((RealmObjectProxy) linkedObject).t_().b().c());
    }
  }

  /**
   * When d("RealmQuizAnsweredQuestion") is false, builds the class with STRING questionId and a
   * LIST field answerIds whose target is realmSchema.a("RealmString"). Otherwise returns a() for
   * the existing name.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    if (!realmSchema.d("RealmQuizAnsweredQuestion")) {
      final RealmObjectSchema realmObjectSchema = realmSchema.b("RealmQuizAnsweredQuestion");
      realmObjectSchema.b("questionId", RealmFieldType.STRING, false, false, false);
      // RealmString is created through StringModel.createSchema first when d reports it missing,
      // so the a("RealmString") lookup for the list target runs after that creation.
      if (!realmSchema.d("RealmString")) {
        StringModel.createSchema(realmSchema);
      }
      realmObjectSchema.b("answerIds", RealmFieldType.LIST, realmSchema.a("RealmString"));
      return realmObjectSchema;
    }
    return  realmSchema.a("RealmQuizAnsweredQuestion");
  }

  /**
   * Checks that the table exists with at least two columns and has no primary key. questionId must
   * be a STRING column passing table.b(index), and answerIds must be a LIST whose target table,
   * from table.f(index), matches class_RealmString under a(). Extra columns are only logged when
   * allowExtraColumns is true; every failure throws RealmMigrationNeededException with
   * sharedRealm.g().
   */
  public static QuizAnsweredQuestionColumnInfo validateTable(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    if (!sharedRealm.a("class_RealmQuizAnsweredQuestion")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmQuizAnsweredQuestion' class is missing from the schema for this Realm.");
    }
    final Table table = sharedRealm.b("class_RealmQuizAnsweredQuestion");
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
    // The name-to-type map lets each field be found whatever its column position.
    final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // Created before the checks because the table.b() and link-target tests need its indices.
    final QuizAnsweredQuestionColumnInfo columnInfo = new QuizAnsweredQuestionColumnInfo(sharedRealm.g(), table);

    if (table.g()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
    }

    if (!columnTypes.containsKey("questionId")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'questionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("questionId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'questionId' in existing Realm file.");
    }
    if (!table.b(columnInfo.questionIdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'questionId' is required. Either set @Required to field 'questionId' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("answerIds")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answerIds'");
    }
    if (columnTypes.get("answerIds") != RealmFieldType.LIST) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'answerIds'");
    }
    // The target table must be opened before the list column's target can be compared with it.
    if (!sharedRealm.a("class_RealmString")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'answerIds'");
    }
    Table realmStringTable = sharedRealm.b("class_RealmString");
    if (!table.f(columnInfo.answerIdsIndex).a(realmStringTable)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'answerIds': '" + table.f(columnInfo.answerIdsIndex).k() + "' expected - was '" + realmStringTable.k() + "'");
    }
    return columnInfo;
  }

  /**
   * A proxy from a Realm with a different c throws, and one attached to a Realm whose h() equals
   * realm.h() is returned as is; otherwise the cached result for object, or a fresh copy(), is
   * returned.
   */
  @SuppressWarnings("cast")
  public static AnsweredQuestion copyOrUpdate(Realm realm, AnsweredQuestion object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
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
      return (AnsweredQuestion) cachedProxy;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a managed AnsweredQuestion, caches it under newObject before touching any field, sets
   * questionId, then appends each answer to the new object's own list obtained through
   * getAnswerIds.
   */
  @SuppressWarnings("cast")
  public static AnsweredQuestion copy(Realm realm, AnsweredQuestion newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedProxy = cache.get(newObject);
    if (cachedProxy != null) {
      return (AnsweredQuestion) cachedProxy;
    } else {
      AnsweredQuestion realmObject = realm.a(AnsweredQuestion.class, false, Collections.<String>emptyList());
      // Registering the copy before walking the list lets any nested copy that meets newObject
      // again reuse this object.
      cache.put(newObject, (RealmObjectProxy) realmObject);

      QuizAnsweredQuestionFields realmObjectSource = (QuizAnsweredQuestionFields) newObject;
      QuizAnsweredQuestionFields realmObjectCopy = (QuizAnsweredQuestionFields) realmObject;

      String questionId = realmObjectSource.getQuestionId();
      realmObjectCopy.setQuestionId(questionId);

      RealmList<AnswerId> answerIdsList = realmObjectSource.getAnswerIds();
      if (answerIdsList != null) {
        RealmList<AnswerId> answerIdsRealmList = realmObjectCopy.getAnswerIds();
        for (int i = 0; i < answerIdsList.size(); i++) {
          // An element whose source is already a cache key is linked to that earlier result; other
          // elements go through StringModel.copyOrUpdate with the same update flag and cache. For
          // a list [x, y] where x is already in cache, only y reaches StringModel.
          AnswerId answerIdsItem = (AnswerId) cache.get(answerIdsList.b(i));
          if (answerIdsItem != null) {
            answerIdsRealmList.a(answerIdsItem);
          } else {
            answerIdsRealmList.a(StringModel.copyOrUpdate(realm, answerIdsList.b(i), update, cache));
          }
        }
      }

      return realmObject;
    }
  }

  /**
   * Appends one row, caches its index under object and returns it; a null questionId is left
   * unwritten and a null list adds no links. Each list element uses its cached row index if
   * present, otherwise StringModel.insert supplies one, and that index is linked through
   * nativeAdd. A proxy already in a Realm with the same h() returns its current row index without
   * writing.
   */
  public static long insert(Realm realm, AnsweredQuestion object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).t_().b().c();
    }

    final Table table = realm.d(AnsweredQuestion.class);
    long tableNativePtr = table.a();
    final QuizAnsweredQuestionColumnInfo columnInfo = (QuizAnsweredQuestionColumnInfo) realm.f.d(AnsweredQuestion.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);

    String realmGet$questionId = ((QuizAnsweredQuestionFields) object).getQuestionId();
    if (realmGet$questionId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.questionIdIndex, rowIndex, realmGet$questionId, false);
    }
    RealmList<AnswerId> answerIdsList = ((QuizAnsweredQuestionFields) object).getAnswerIds();
    if (answerIdsList != null) {
      // The native link view pointer is fetched only when the list is non-null.
      long answerIdsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answerIdsIndex, rowIndex);
      for (AnswerId answerIdsItem : answerIdsList) {
        Long cacheItemIndexanswerIds = cache.get(answerIdsItem);
        if (cacheItemIndexanswerIds == null) {
          cacheItemIndexanswerIds = StringModel.insert(realm, answerIdsItem, cache);
        }
        LinkView.nativeAdd(answerIdsNativeLinkViewPtr, cacheItemIndexanswerIds);
      }
    }

    return rowIndex;
  }

  /**
   * Differs from insert in three places: a null questionId is written as null, the link view is
   * fetched and nativeClear is called on it even when the list is null, and elements missing from
   * cache go to StringModel.insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, AnsweredQuestion object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).t_().b().c();
    }

    final Table table = realm.d(AnsweredQuestion.class);
    long tableNativePtr = table.a();
    final QuizAnsweredQuestionColumnInfo columnInfo = (QuizAnsweredQuestionColumnInfo) realm.f.d(AnsweredQuestion.class);
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);

    String realmGet$questionId = ((QuizAnsweredQuestionFields) object).getQuestionId();
    if (realmGet$questionId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.questionIdIndex, rowIndex, realmGet$questionId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.questionIdIndex, rowIndex, false);
    }
    long answerIdsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answerIdsIndex, rowIndex);
    // Clearing before adding leaves the links as exactly the list's elements in iteration order.
    LinkView.nativeClear(answerIdsNativeLinkViewPtr);
    RealmList<AnswerId> answerIdsList = ((QuizAnsweredQuestionFields) object).getAnswerIds();
    if (answerIdsList != null) {
      for (AnswerId answerIdsItem : answerIdsList) {
        Long cacheItemIndexanswerIds = cache.get(answerIdsItem);
        if (cacheItemIndexanswerIds == null) {
          cacheItemIndexanswerIds = StringModel.insertOrUpdate(realm, answerIdsItem, cache);
        }
        LinkView.nativeAdd(answerIdsNativeLinkViewPtr, cacheItemIndexanswerIds);
      }
    }

    return rowIndex;
  }

  @SuppressWarnings("cast")
  @Override
  public String toString() {
    // The list is shown only by its size: questionId "q" with three answers gives
    // RealmQuizAnsweredQuestion = [{questionId:q},{answerIds:RealmList<RealmString>[3]}]. Calling
    // getAnswerIds() here also builds and caches answers if it was not built yet.
    if (!RealmObjectUtils.b(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RealmQuizAnsweredQuestion = [");
    stringBuilder.append("{questionId:");
    stringBuilder.append(getQuestionId() != null ? getQuestionId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{answerIds:");
    stringBuilder.append("RealmList<RealmString>[").append(getAnswerIds().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> t_() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Hashes the same three values equals compares: h(), table name and row index. Row 3 with both
    // strings null gives 16337*31 + 3 = 506450.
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
    // Requires the exact class; then h(), table name and row index must all match, and field
    // contents are never compared.
    if (o == null || getClass() != o.getClass()) return false;

    QuizAnsweredQuestion2 aQuizAnsweredQuestion = (QuizAnsweredQuestion2)o;

    String path = proxyState.a().h();
    String otherPath = aQuizAnsweredQuestion.proxyState.a().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.b().b().k();
    String otherTableName = aQuizAnsweredQuestion.proxyState.b().b().k();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.b().c() != aQuizAnsweredQuestion.proxyState.b().c()) return false;

    return true;
  }

  /**
   * The same string validateTable opens through sharedRealm.
   */
  public static String getTableName() {
    return "class_RealmQuizAnsweredQuestion";
  }

}
