/*
 * Maps a record of a question id and a list of answers onto the Realm table class_AnswerMaskModel,
 * whose string column questionId sits beside a list column answers that links to rows of
 * class_RealmString. ColumnInfo holds the two column indices. validateTable checks a stored table
 * against the expected layout and returns those indices, while createRealmObjectSchema adds the
 * class to a schema when it is absent. Instance accessors read and write the bound row through
 * proxyState, which w_ fills from the object context. The static copy and insert methods write
 * unmanaged objects into a realm and share a cache map, so each source object is written once.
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

public class AnswerMaskModel extends QuestionItem
        implements dtg, AnswerMaskInterface {

    /**
     * Column indices for the two fields; instances are duplicated through copyTyped, which both
     * b() and clone() use.
     */
    public static final class ColumnInfo extends dsw
            implements Cloneable {

        public long questionIdIndex;
        public long answersIndex;

        @Override
        public dsw b() {
            return copyTyped();
        }

        @Override
        public final void a(dsw other) {
            // Only another ColumnInfo may be passed; any other dsw subtype fails the cast with
            // ClassCastException before any field is copied.
            ColumnInfo src = (ColumnInfo) other;
            this.questionIdIndex = src.questionIdIndex;
            this.answersIndex = src.answersIndex;
            a(src.c());
        }

        public final ColumnInfo copyTyped() {
            return (ColumnInfo) super.b();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyTyped();
        }

        /**
         * Each field's index from a(...) is stored twice, in its own field and under the field
         * name in a map sized for the two entries, and the map is handed to a(indicesMap) only
         * after both are filled.
         */
        ColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(2);
            this.questionIdIndex = a(path, table, "AnswerMaskModel", "questionId");
            indicesMap.put("questionId", this.questionIdIndex);
            this.answersIndex = a(path, table, "AnswerMaskModel", "answers");
            indicesMap.put("answers", this.answersIndex);

            a(indicesMap);
        }
    }

    private ColumnInfo columnInfo;
    private dmq<QuestionItem> proxyState;
    /**
     * Backing cache for getAnswers; it stays null until the first call.
     */
    private dpg<AnswerId> answersList;
    private static final List<String> FIELD_NAMES;

    static {
        // Field names in declaration order, wrapped unmodifiable so callers can't change the
        // shared list.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("questionId");
        fieldNames.add("answers");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public AnswerMaskModel() {
        proxyState.f();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void w_() {
        // A proxy that already holds state keeps it, so only the first call takes values from the
        // object context.
        if (this.proxyState != null) {
            return;
        }
        // Column info and all four proxyState values come from the one context object held in
        // dmb.g.
        final dmb.b objectContext = (dmb.b) dmb.g.get();
        this.columnInfo = (ColumnInfo) objectContext.c();
        this.proxyState = new dmq<>(this);
        proxyState.a(objectContext.a());
        proxyState.a(objectContext.b());
        proxyState.a(objectContext.d());
        proxyState.a(objectContext.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String getQuestionId() {
        // Every accessor calls proxyState.a().e() before touching the row.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.questionIdIndex);
    }

    @Override
    public void setQuestionId(String value) {
        // Writes take one of two paths chosen by proxyState.e(). On the first path a false
        // proxyState.c() drops the value silently, and a null value is written as a null cell
        // rather than skipped.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final dti row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.questionIdIndex, row.c(), true);
                return;
            }
            row.b().a(columnInfo.questionIdIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                // Null clears the column through c(...) instead of storing a string.
                proxyState.b().c(columnInfo.questionIdIndex);
                return;
            }
            proxyState.b().a(columnInfo.questionIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public dpg<AnswerId> getAnswers() {
        proxyState.a().e();
        // The list wrapper is built once from the answers LinkView and cached, so later calls
        // return the same instance.
        if (answersList != null) {
            return answersList;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.answersIndex);
            answersList = new dpg<AnswerId>(AnswerId.class, linkView, proxyState.a());
            return answersList;
        }
    }

    @Override
    public void setAnswers(dpg<AnswerId> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // A field whose name appears in proxyState.d() is left untouched by this setter.
            if (proxyState.d().contains("answers")) {
                return;
            }
            // Unmanaged elements are copied into the realm before linking.
            if (value != null && !value.a()) {
                dmr realm = (dmr) proxyState.a();
                dpg<AnswerId> original = value;
                value = new dpg<AnswerId>();
                for (AnswerId item : original) {
                    if (item == null || dpz.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.answersIndex);
        links.a();
        // A null value stops here, after links.a() has already run on the answers LinkView.
        if (value == null) {
            return;
        }
        // Elements are checked one at a time inside the loop, so an exception on, say, the third
        // element comes after the first two were already passed to links.b. Each element must pass
        // both dpz checks and share this object's realm.
        for (dpu linkedObject : value) {
            if (!(dpz.c(linkedObject) && dpz.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((dtg) linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link stores the element's row index, taken from the element's own proxy state.
            links.b(((dtg) linkedObject).t_().b().c());
        }
    }

    public static dqb createRealmObjectSchema(drc realmSchema) {
        // The schema is built only once; when AnswerMaskModel already exists, its stored
        // definition is returned unchanged. RealmString is created first if it is missing, because
        // the answers list column needs its schema as the link target.
        if (!realmSchema.d("AnswerMaskModel")) {
            dqb objectSchema = realmSchema.b("AnswerMaskModel");
            objectSchema.b("questionId", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.d("RealmString")) {
                StringModel.createSchema(realmSchema);
            }
            objectSchema.b("answers", RealmFieldType.LIST, realmSchema.a("RealmString"));
            return objectSchema;
        } else {
            return realmSchema.a("AnswerMaskModel");
        }
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a(getTableName())) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'AnswerMaskModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b(getTableName());
        // The table must have exactly two columns. Fewer always throws, while more is logged and
        // accepted only when allowExtraColumns is true: a three-column table passes with the flag
        // set and throws without it.
        final long columnCount = table.d();
        if (columnCount != 2L) {
            if (columnCount < 2) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 2 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 2 but was " + columnCount);
            }
        }
        // Column types are keyed by name, so the checks below don't depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        final ColumnInfo columnInfo = new ColumnInfo(sharedRealm.g(), table);

        // A table for which table.g() holds is rejected, and the message names the column at
        // table.f().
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
        if (!columnTypes.containsKey("answers")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answers'");
        }
        if (columnTypes.get("answers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'answers'");
        }
        // The answers column must link to exactly the class_RealmString table; a list column that
        // points at any other table fails even though its type is LIST.
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'answers'");
        }
        Table answersTargetTable = sharedRealm.b("class_RealmString");
        if (!table.f(columnInfo.answersIndex).a(answersTargetTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'answers': '" + table.f(columnInfo.answersIndex).k() + "' expected - was '" + answersTargetTable.k() + "'");
        }
        return columnInfo;
    }

    public static QuestionItem copyOrUpdate(dmr realm, QuestionItem object, boolean update, Map<dpu, dtg> cache) {
        // An object tied to a realm whose c differs from this realm's is refused. One tied to a
        // realm with an equal h() is returned as it is, without copying.
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final dmb.b objectContext = (dmb.b) dmb.g.get();
        // A source already copied in this pass returns its earlier copy, so shared references map
        // to one managed object.
        dtg cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (QuestionItem) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static QuestionItem copy(dmr realm, QuestionItem newObject, boolean update, Map<dpu, dtg> cache) {
        dtg cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (QuestionItem) cachedRealmObject;
        }

        // The new object is put in the cache before its fields are copied, so a reference cycle
        // leading back to newObject finds this copy instead of recursing forever.
        QuestionItem realmObject = realm.a(QuestionItem.class, false, Collections.<String>emptyList());
        cache.put(newObject, (dtg) realmObject);
        AnswerMaskInterface realmObjectSource = (AnswerMaskInterface) newObject;
        AnswerMaskInterface realmObjectCopy = (AnswerMaskInterface) realmObject;

        realmObjectCopy.setQuestionId(realmObjectSource.getQuestionId());

        dpg<AnswerId> answersList = realmObjectSource.getAnswers();
        if (answersList != null) {
            dpg<AnswerId> answersRealmList = realmObjectCopy.getAnswers();
            // Elements are appended in source order. Each is either reused from the cache or
            // copied through StringModel.copyOrUpdate with the same update flag and cache, so a
            // source list of three elements yields three appended entries.
            for (int i = 0; i < answersList.size(); i++) {
                AnswerId cacheanswers = (AnswerId) cache.get(answersList.b(i));
                if (cacheanswers != null) {
                    answersRealmList.a((AnswerId) cacheanswers);
                } else {
                    answersRealmList.a(StringModel.copyOrUpdate(realm, answersList.b(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    public static long insert(dmr realm, QuestionItem object, Map<dpu, Long> cache) {
        // A source already managed by a realm with an equal h() gets its existing row index back,
        // and nothing is written.
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
            return ((dtg)object).t_().b().c();
        }
        long tableNativePtr = realm.d(QuestionItem.class).a();
        ColumnInfo columnInfo = (ColumnInfo) realm.f.d(QuestionItem.class);
        // One empty row is appended and cached before any field is written, for the same cycle
        // reason as in copy.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        AnswerMaskInterface realmObjectSource = (AnswerMaskInterface) object;
        String realmGet$questionId = realmObjectSource.getQuestionId();
        // A null questionId is skipped, which leaves the new row's cell as the table created it.
        if (realmGet$questionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIdIndex, rowIndex, realmGet$questionId, false);
        }
        dpg<AnswerId> realmGet$answers = realmObjectSource.getAnswers();
        if (realmGet$answers != null) {
            long linkViewRealmAnswers = Table.nativeGetLinkView(tableNativePtr, columnInfo.answersIndex, rowIndex);
            for (AnswerId answersItem : realmGet$answers) {
                // Each answer's row index comes from the cache or, the first time, from
                // StringModel.insert, which receives the same cache.
                Long cacheItemIndexAnswers = cache.get(answersItem);
                if (cacheItemIndexAnswers == null) {
                    cacheItemIndexAnswers = StringModel.insert(realm, answersItem, cache);
                }
                LinkView.nativeAdd(linkViewRealmAnswers, cacheItemIndexAnswers);
            }
        }
        return rowIndex;
    }

    public static long insertOrUpdate(dmr realm, QuestionItem object, Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
            return ((dtg)object).t_().b().c();
        }
        long tableNativePtr = realm.d(QuestionItem.class).a();
        ColumnInfo columnInfo = (ColumnInfo) realm.f.d(QuestionItem.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        AnswerMaskInterface realmObjectSource = (AnswerMaskInterface) object;
        // Unlike insert, this writes an explicit null for a missing questionId, and it empties the
        // answers link list before refilling it, even when the source list is null.
        String realmGet$questionId = realmObjectSource.getQuestionId();
        if (realmGet$questionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIdIndex, rowIndex, realmGet$questionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionIdIndex, rowIndex, false);
        }
        long linkViewRealmAnswers = Table.nativeGetLinkView(tableNativePtr, columnInfo.answersIndex, rowIndex);
        LinkView.nativeClear(linkViewRealmAnswers);
        dpg<AnswerId> realmGet$answers = realmObjectSource.getAnswers();
        if (realmGet$answers != null) {
            for (AnswerId answersItem : realmGet$answers) {
                Long cacheItemIndexAnswers = cache.get(answersItem);
                if (cacheItemIndexAnswers == null) {
                    // Nested answers go through StringModel.insertOrUpdate here rather than
                    // StringModel.insert.
                    cacheItemIndexAnswers = StringModel.insertOrUpdate(realm, answersItem, cache);
                }
                LinkView.nativeAdd(linkViewRealmAnswers, cacheItemIndexAnswers);
            }
        }
        return rowIndex;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        // An object failing the dpz.b check prints as "Invalid object" without reading any field.
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AnswerMaskModel = [");
        stringBuilder.append("{questionId:");
        stringBuilder.append(getQuestionId() != null ? getQuestionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answers:");
        // Only the list size is shown, so an object with questionId q1 and two answers prints
        // AnswerMaskModel = [{questionId:q1},{answers:RealmList<RealmString>[2]}].
        stringBuilder.append("RealmList<RealmString>[").append(getAnswers().size()).append("]");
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
        // The hash combines the same three values that equals compares, so equal objects hash
        // alike.
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long objIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded by XORing its high and low 32 bits; for index 5 the high half is
        // zero, so the term adds 5.
        result = 31 * result + (int) (objIndex ^ (objIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so an instance of a subclass never equals an
        // AnswerMaskModel.
        if (o == null || getClass() != o.getClass()) return false;
        AnswerMaskModel aAnswerMaskModel = (AnswerMaskModel)o;

        String path = proxyState.a().h();
        String otherPath = aAnswerMaskModel.proxyState.a().h();
        // Null h() values count as equal only to each other.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aAnswerMaskModel.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aAnswerMaskModel.proxyState.b().c()) return false;

        return true;
    }

    public static String getTableName() {
        // The name is the class name with the class_ prefix, the same string validateTable looks
        // up.
        return "class_AnswerMaskModel";
    }
}
