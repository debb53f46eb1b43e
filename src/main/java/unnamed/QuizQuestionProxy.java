/*
 * Binds a Question object to a row of the Realm table class_RealmQuizQuestion, whose three columns
 * are a string id, a list of links to RealmQuizAnswer rows and a boolean multiChoice. Getters and
 * setters read and write that row through proxyState, using column indexes held in a
 * QuizQuestionColumnInfo. w_() fills both from the context returned by dmb.g.get(), and it has to
 * run before any accessor, since every accessor dereferences proxyState. Static helpers build the
 * schema, check an existing table against it, and copy or insert unmanaged Question graphs. They
 * hand each answer to QuizAnswerProxy and share one cache map, so an object reached twice maps to
 * one row.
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
import java.util.Iterator;
import java.util.List;

public class QuizQuestionProxy extends Question implements QuizQuestionModel, dtg {

    /**
     * The three persisted field names, in the same order the schema builder adds them; the list is
     * read-only once built.
     */
    private final static List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("answers");
        fieldNames.add("multiChoice");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this table; set only by w_().
     */
    private QuizQuestionColumnInfo columnInfo;
    /**
     * Per-object state that every accessor goes through; null until w_() runs, and w_() returns
     * early once it is set.
     */
    private dmq<Question> proxyState;
    /**
     * Wrapper around the answers link list, created on the first getAnswers() call and returned by
     * later ones.
     */
    private dpg<AnswerOption> answersList;

    public QuizQuestionProxy() {
        proxyState.f();
    }

    @Override
    public void w_() {
        if(this.proxyState != null) {
            return;
        }
        final dmb.b context = dmb.g.get();
        this.columnInfo = (QuizQuestionColumnInfo) context.c();
        this.proxyState = new dmq<Question>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    @Override
    public String getId() {
        // proxyState.a().e() runs before the string at idIndex is read, as in every getter here.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        // When proxyState.e() is true, the write goes straight to the table at the row's index
        // with a final true argument; if proxyState.c() is false in that mode, the value is
        // dropped without error.
        if(proxyState.e()) {
            if(!proxyState.c()) {
                return;
            }
            final dti row$realm = proxyState.b();
            // A null id is written as a null cell rather than skipped.
            if (value == null) {
                row$realm.b().a(columnInfo.idIndex, row$realm.c(), true);
            } else {
                row$realm.b().a(columnInfo.idIndex, row$realm.c(), value, true);
            }
            return;
        }
        // Normal path: check through proxyState.a().e(), then write through the row, null via c()
        // and a non-null value via a().
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.idIndex);
        } else {
            proxyState.b().a(columnInfo.idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public dpg<AnswerOption> getAnswers() {
        proxyState.a().e();
        // use the cached value if available
        if (answersList != null) {
            return answersList;
        } else {
            // The first call builds a dpg over the row's LinkView for answersIndex together with
            // proxyState.a(); the result is kept in answersList.
            LinkView linkView = proxyState.b().n(columnInfo.answersIndex);
            answersList = new dpg<AnswerOption>(AnswerOption.class, linkView, proxyState.a());
            return answersList;
        }
    }

    @Override
    public void setAnswers(dpg<AnswerOption> value) {
        // In the proxyState.e() mode nothing is written if proxyState.c() is false or if
        // proxyState.d() contains "answers".
        if(proxyState.e()) {
            if(!proxyState.c()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if(proxyState.d().contains("answers")) {
                return;
            }
            // Only lists for which value.a() is false are rebuilt: each non-null item that dpz.c
            // rejects is passed through realm.a, and nulls are kept as they are.
            if(value != null && !value.a()) {
                dmr realm = (dmr) proxyState.a();
                dpg<AnswerOption> managedList = new dpg<AnswerOption>();
                Iterator<AnswerOption> iterator = value.iterator();
                while(iterator.hasNext()) {
                    AnswerOption item = iterator.next();
                    if(item != null && !dpz.c(item)) {
                        item = realm.a(item);
                    }
                    managedList.a(item);
                }
                value = managedList;
            }
        }
        proxyState.a().e();
        LinkView links = proxyState.b().n(columnInfo.answersIndex);
        // The existing links are cleared before the null check, so passing null leaves the list
        // empty.
        links.a();
        if (value == null) {
            return;
        }
        Iterator<AnswerOption> it = value.iterator();
        while (it.hasNext()) {
            dpu linkedObject = it.next();
            // Every element must pass both dpz.c and dpz.b and share this object's proxyState.a()
            // instance, or an IllegalArgumentException is thrown; elements linked before the
            // failing one stay in the list.
            if (!(dpz.c(linkedObject) && dpz.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((dtg)linkedObject).t_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link stores the element's row index, read through its own proxyState.
            links.b(((dtg)linkedObject).t_().b().c());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean isMultiChoice() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.multiChoiceIndex);
    }

    @Override
    public void setMultiChoice(boolean value) {
        // Same two write paths as setId, without a null case because the column backs a primitive
        // boolean.
        if(proxyState.e()) {
            if(!proxyState.c()) {
                return;
            }
            final dti row$realm = proxyState.b();
            row$realm.b().a(columnInfo.multiChoiceIndex, row$realm.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.multiChoiceIndex, value);
    }

    public static dqb createRealmObjectSchema(drc realmSchema) {
        // Returns the existing RealmQuizQuestion schema when present; otherwise it declares id,
        // then answers, then multiChoice, and returns the new builder.
        if (!realmSchema.d("RealmQuizQuestion")) {
            dqb builder = realmSchema.b("RealmQuizQuestion");
            builder.b("id", RealmFieldType.STRING, false, true, false);
            // The answer class is created first if it is missing, because the list field needs its
            // schema object as the link target.
            if (!realmSchema.d("RealmQuizAnswer")) {
                QuizAnswerProxy.createRealmObjectSchema(realmSchema);
            }
            builder.b("answers", RealmFieldType.LIST, realmSchema.a("RealmQuizAnswer"));
            builder.b("multiChoice", RealmFieldType.BOOLEAN, false, false, true);
            return builder;
        }
        return realmSchema.a("RealmQuizQuestion");
    }

    /**
     * Compares the stored table with the expected layout, throws RealmMigrationNeededException at
     * the first mismatch, and returns the column indexes when all checks pass.
     */
    public static QuizQuestionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if(sharedRealm.a("class_RealmQuizQuestion")) {
            Table table = sharedRealm.b("class_RealmQuizQuestion");
            final long columnCount = table.d();
            // Exactly 3 columns are expected. Fewer always throws, and more is only logged when
            // allowExtraColumns is true; for example, 4 columns with allowExtraColumns false
            // throws.
            if(columnCount != 3L) {
                if(columnCount < 3L) {
                    throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected " + 3L + " but was " + columnCount);
                }
                else if(allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 3 but was %1$d", Long.valueOf(columnCount));
                }
                else {
                    throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected " + 3L + " but was " + columnCount);
                }
            }
            // Maps each column name to its type, so the later checks can test presence and type by
            // name.
            java.util.Map columnTypes = new java.util.HashMap();
            for(long i = 0; i < columnCount; i++) {
                columnTypes.put(table.c(i), table.d(i));
            }
            final QuizQuestionColumnInfo columnInfo = new QuizQuestionColumnInfo(sharedRealm.g(), table);
            // A true table.g() is reported as a removed primary key on the column at table.f().
            if(table.g()) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
            }
            if(!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("id") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
            }
            if(!table.b(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
            }
            // The id column must carry a search index.
            if(!table.l(table.a("id"))) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if(!columnTypes.containsKey("answers")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'answers'");
            }
            if(columnTypes.get("answers") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmQuizAnswer' for field 'answers'");
            }
            // The linked class must exist, and the answers column's link target table must match
            // it.
            if(!sharedRealm.a("class_RealmQuizAnswer")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmQuizAnswer' for field 'answers'");
            }
            Table table_2 = sharedRealm.b("class_RealmQuizAnswer");
            if(!table.f(columnInfo.answersIndex).a(table_2)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'answers': '" + table.f(columnInfo.answersIndex).k() + "' expected - was '" + table_2.k() + "'");
            }
            if(!columnTypes.containsKey("multiChoice")) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'multiChoice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("multiChoice") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'multiChoice' in existing Realm file.");
            }
            // multiChoice must not accept nulls, which matches the primitive boolean accessor.
            if(table.b(columnInfo.multiChoiceIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'multiChoice' does support null values in the existing Realm file. Use corresponding boxed type for field 'multiChoice' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        }
        else {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmQuizQuestion' class is missing from the schema for this Realm.");
        }
    }

    public static Question copyOrUpdate(dmr realm, Question object, boolean update, java.util.Map<dpu, dtg> cache) {
        // An object attached to a Realm whose c differs from realm.c is rejected.
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already attached to a Realm with the same h() as this one is returned
        // unchanged, so no second row is made.
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final dmb.b objectContext = dmb.g.get();
        // A copy made earlier with the same cache is reused; otherwise copy() builds a new one.
        dtg cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Question copy(dmr realm, Question newObject, boolean update, java.util.Map<dpu, dtg> cache) {
        // The new managed object goes into the cache before any field is copied, so any later
        // lookup of newObject during the same copy returns it.
        dtg cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            // realm.a with Question.class, false and an empty list creates the target object.
            Question realmObject = realm.a(Question.class, false, Collections.emptyList());
            cache.put(newObject, (dtg) realmObject);

            // Source and target are both used through QuizQuestionModel, so each field is read
            // from newObject and written through the target's setters.
            QuizQuestionModel realmObjectSource = (QuizQuestionModel) newObject;
            QuizQuestionModel realmObjectCopy = (QuizQuestionModel) realmObject;

            realmObjectCopy.setId(realmObjectSource.getId());

            dpg<AnswerOption> answersList = realmObjectSource.getAnswers();
            if (answersList != null) {
                dpg<AnswerOption> answersRealmList = realmObjectCopy.getAnswers();
                // Answers already in the cache are linked as they are; the others go through
                // QuizAnswerProxy.copyOrUpdate with the same cache.
                for (int i = 0; i < answersList.size(); i++) {
                    AnswerOption answersItem = answersList.b(i);
                    AnswerOption cacheanswers = (AnswerOption) cache.get(answersItem);
                    if (cacheanswers != null) {
                        answersRealmList.a(cacheanswers);
                    } else {
                        answersRealmList.a(QuizAnswerProxy.copyOrUpdate(realm, answersList.b(i), update, cache));
                    }
                }
            }

            realmObjectCopy.setMultiChoice(realmObjectSource.isMultiChoice());

            return realmObject;
        }
    }

    /**
     * Writes the object as a new row with native Table calls and returns its row index. An object
     * attached to a Realm whose h() equals realm.h() is not written again, and its existing row
     * index is returned.
     */
    public static long insert(dmr realm, Question object, java.util.Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
            return ((dtg)object).t_().b().c();
        }
        long tableNativePtr = realm.d(Question.class).a();
        QuizQuestionColumnInfo columnInfo = (QuizQuestionColumnInfo) realm.f.d(Question.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The row index is cached before the answers are inserted, so each object is written at
        // most once per cache.
        cache.put(object, rowIndex);

        String primaryKeyValue = ((QuizQuestionModel) object).getId();
        // A null id leaves the new row's id cell untouched.
        if (primaryKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, primaryKeyValue, false);
        }

        dpg<AnswerOption> answersList = ((QuizQuestionModel) object).getAnswers();
        if (answersList != null) {
            long answersListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answersIndex, rowIndex);
            // Each answer reuses its cached row index or is inserted first through
            // QuizAnswerProxy.insert, and the index is then appended to this row's link list; the
            // same answer listed twice gives two links to one row.
            for (AnswerOption answersItem : answersList) {
                Long cacheItemIndexanswers = cache.get(answersItem);
                if (cacheItemIndexanswers == null) {
                    cacheItemIndexanswers = QuizAnswerProxy.insert(realm, answersItem, cache);
                }
                LinkView.nativeAdd(answersListNativeLinkViewPtr, cacheItemIndexanswers);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.multiChoiceIndex, rowIndex, ((QuizQuestionModel) object).isMultiChoice(), false);
        return rowIndex;
    }

    /**
     * Same flow as insert, except that a null id is written as null, the answers link list is
     * cleared before it is refilled, and answers go through QuizAnswerProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(dmr realm, Question object, java.util.Map<dpu, Long> cache) {
        if (object instanceof dtg && ((dtg)object).t_().a() != null && ((dtg)object).t_().a().h().equals(realm.h())) {
            return ((dtg)object).t_().b().c();
        }
        long tableNativePtr = realm.d(Question.class).a();
        QuizQuestionColumnInfo columnInfo = (QuizQuestionColumnInfo) realm.f.d(Question.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        String primaryKeyValue = ((QuizQuestionModel) object).getId();
        if (primaryKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, primaryKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        long answersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.answersIndex, rowIndex);
        LinkView.nativeClear(answersNativeLinkViewPtr);
        dpg<AnswerOption> answersList = ((QuizQuestionModel) object).getAnswers();
        if (answersList != null) {
            for (AnswerOption answersItem : answersList) {
                Long cacheItemIndexanswers = cache.get(answersItem);
                if (cacheItemIndexanswers == null) {
                    cacheItemIndexanswers = QuizAnswerProxy.insertOrUpdate(realm, answersItem, cache);
                }
                LinkView.nativeAdd(answersNativeLinkViewPtr, cacheItemIndexanswers);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.multiChoiceIndex, rowIndex, ((QuizQuestionModel) object).isMultiChoice(), false);
        return rowIndex;
    }

    public static String getTableName() {
        // The class name with the class_ prefix that validateTable also looks up.
        return "class_" + "RealmQuizQuestion";
    }

    @SuppressWarnings("all")
    @Override
    public String toString() {
        // Returns a fixed placeholder when dpz.b rejects this object, before any accessor is
        // touched. For example, an id of q1, two answers and multiChoice true give
        // RealmQuizQuestion =
        // [{id:q1},{answers:RealmList<RealmQuizAnswer>[2]},{multiChoice:true}].
        if (!dpz.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmQuizQuestion = [");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("answers:");
        stringBuilder.append("RealmList<RealmQuizAnswer>[").append(getAnswers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("multiChoice:");
        stringBuilder.append(isMultiChoice());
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
        // Hashes h() of proxyState.a(), the table name from k() and the row index, the same three
        // values equals compares, so equal proxies hash equally; the long row index is folded to
        // an int by XOR of its two halves.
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
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuizQuestionProxy aQuizQuestion = (QuizQuestionProxy)o;

        String path = proxyState.a().h();
        String otherPath = aQuizQuestion.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aQuizQuestion.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aQuizQuestion.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Holds the column index of each field, looked up by name when the table is validated.
     */
    public static final class QuizQuestionColumnInfo extends dsw implements Cloneable {

        public long idIndex;
        public long answersIndex;
        public long multiChoiceIndex;

        /**
         * Both b() and clone() return copy(), which casts the result of super.b().
         */
        @Override
        public dsw b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Each index comes from a(path, table, "RealmQuizQuestion", field name); the same
         * name-to-index pairs are also passed to a(Map).
         */
        QuizQuestionColumnInfo(String path, Table table) {
            final java.util.Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = a(path, table, "RealmQuizQuestion", "id");
            indicesMap.put("id", this.idIndex);
            this.answersIndex = a(path, table, "RealmQuizQuestion", "answers");
            indicesMap.put("answers", this.answersIndex);
            this.multiChoiceIndex = a(path, table, "RealmQuizQuestion", "multiChoice");
            indicesMap.put("multiChoice", this.multiChoiceIndex);
            a(indicesMap);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public final void a(dsw other) {
            QuizQuestionColumnInfo src = (QuizQuestionColumnInfo) other;
            this.idIndex = src.idIndex;
            this.answersIndex = src.answersIndex;
            this.multiChoiceIndex = src.multiChoiceIndex;
            a(src.c());
        }

        @SuppressWarnings("ConstantConditions")
        public final QuizQuestionColumnInfo copy() {
            return (QuizQuestionColumnInfo) super.b();
        }
    }
}
