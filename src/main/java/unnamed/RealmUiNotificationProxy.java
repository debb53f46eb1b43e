/*
 * Maps a notification model onto a fifteen-column Realm table named RealmUiNotification, so reads
 * and writes of its fields go straight to a stored row. UiNotificationModelColumnInfo resolves
 * each field's column index once; validateTable builds it after checking the stored table's column
 * count, types and nullability, and createRealmObjectSchema declares the same fifteen fields. An
 * instance's w_() takes its column info and row state from the shared context, and the getters and
 * setters then work through proxyState and those cached indices. The static copy, copyOrUpdate,
 * insert and insertOrUnderlyingUpdate paths move an unmanaged object's values into a Realm. Each
 * walks the localizations list through RealmLocalizationRealmProxy with a shared cache, so an item
 * already in the cache is reused rather than copied again.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends UiNotificationModel so it can stand wherever the model is expected. It also implements
 * NotificationFields, which lets copy and insert read and write any instance, managed or not,
 * through the same read/set methods.
 */
public class RealmUiNotificationProxy extends UiNotificationModel
        implements RealmObjectProxy, NotificationFields
{

    /**
     * Holds the column index of each of the fifteen stored fields for one table, so accessors can
     * index the row by number instead of looking up a name on each call.
     */
    public static final class UiNotificationModelColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * There is one long per stored field, and each is named after its stored column. As a
         * result, readDate works through deliveredTimeIndex and getVersion works through
         * priorityIndex. The constructor fills these fields, and a(src) overwrites them from
         * another instance.
         */
        public long messageCodeIndex;
        public long questionIdIndex;
        public long uiTypeIndex;
        public long shortStringIndex;
        public long shortLocaleIndex;
        public long shortResIndex;
        public long longStringIndex;
        public long longLocaleIndex;
        public long longResIndex;
        public long localizationsIndex;
        public long priorityIndex;
        public long deliveredTimeIndex;
        public long seenIndex;
        public long rollbackIdIndex;
        public long resourceNameIndex;

        /**
         * Resolves each field in turn with a(path, table, class name, field name), keeping the
         * result both in the named field and in indicesMap under the same key. Adding a column
         * means adding a pair of lines here, a line in a(src), and the matching entries in
         * FIELD_NAMES, createRealmObjectSchema and validateTable.
         */
        UiNotificationModelColumnInfo(String path, Table table) {
            // Sized for the fifteen entries put below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.messageCodeIndex = this.a(path, table, "RealmUiNotification", "messageCode");
            indicesMap.put("messageCode", this.messageCodeIndex);
            this.questionIdIndex = this.a(path, table, "RealmUiNotification", "questionId");
            indicesMap.put("questionId", this.questionIdIndex);
            this.uiTypeIndex = this.a(path, table, "RealmUiNotification", "uiType");
            indicesMap.put("uiType", this.uiTypeIndex);
            this.shortStringIndex = this.a(path, table, "RealmUiNotification", "shortString");
            indicesMap.put("shortString", this.shortStringIndex);
            this.shortLocaleIndex = this.a(path, table, "RealmUiNotification", "shortLocale");
            indicesMap.put("shortLocale", this.shortLocaleIndex);
            this.shortResIndex = this.a(path, table, "RealmUiNotification", "shortRes");
            indicesMap.put("shortRes", this.shortResIndex);
            this.longStringIndex = this.a(path, table, "RealmUiNotification", "longString");
            indicesMap.put("longString", this.longStringIndex);
            this.longLocaleIndex = this.a(path, table, "RealmUiNotification", "longLocale");
            indicesMap.put("longLocale", this.longLocaleIndex);
            this.longResIndex = this.a(path, table, "RealmUiNotification", "longRes");
            indicesMap.put("longRes", this.longResIndex);
            this.localizationsIndex = this.a(path, table, "RealmUiNotification", "localizations");
            indicesMap.put("localizations", this.localizationsIndex);
            this.priorityIndex = this.a(path, table, "RealmUiNotification", "priority");
            indicesMap.put("priority", this.priorityIndex);
            this.deliveredTimeIndex = this.a(path, table, "RealmUiNotification", "deliveredTime");
            indicesMap.put("deliveredTime", this.deliveredTimeIndex);
            this.seenIndex = this.a(path, table, "RealmUiNotification", "seen");
            indicesMap.put("seen", this.seenIndex);
            this.rollbackIdIndex = this.a(path, table, "RealmUiNotification", "rollbackId");
            indicesMap.put("rollbackId", this.rollbackIdIndex);
            this.resourceNameIndex = this.a(path, table, "RealmUiNotification", "resourceName");
            indicesMap.put("resourceName", this.resourceNameIndex);

            // Runs only after all fifteen indices are resolved, so the map it receives is
            // complete.
            this.a(indicesMap);
        }

        @Override
        public final void a(unnamed.ColumnInfo src) {
            final UiNotificationModelColumnInfo srcInfo = (UiNotificationModelColumnInfo) src;
            this.messageCodeIndex = srcInfo.messageCodeIndex;
            this.questionIdIndex = srcInfo.questionIdIndex;
            this.uiTypeIndex = srcInfo.uiTypeIndex;
            this.shortStringIndex = srcInfo.shortStringIndex;
            this.shortLocaleIndex = srcInfo.shortLocaleIndex;
            this.shortResIndex = srcInfo.shortResIndex;
            this.longStringIndex = srcInfo.longStringIndex;
            this.longLocaleIndex = srcInfo.longLocaleIndex;
            this.longResIndex = srcInfo.longResIndex;
            this.localizationsIndex = srcInfo.localizationsIndex;
            this.priorityIndex = srcInfo.priorityIndex;
            this.deliveredTimeIndex = srcInfo.deliveredTimeIndex;
            this.seenIndex = srcInfo.seenIndex;
            this.rollbackIdIndex = srcInfo.rollbackIdIndex;
            this.resourceNameIndex = srcInfo.resourceNameIndex;

            this.a(srcInfo.c());
        }

        @Override
        public unnamed.ColumnInfo b() {
            return this.typedCopy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return this.typedCopy();
        }

        /**
         * Narrows the superclass b() result to this type, so callers get the fifteen index fields
         * without casting themselves.
         */
        public final UiNotificationModelColumnInfo typedCopy() {
            return (UiNotificationModelColumnInfo) super.b();
        }

    }


    /**
     * Resolved column indices for this instance's table, taken from the shared context in w_().
     * Each accessor reads its index from here.
     */
    private UiNotificationModelColumnInfo columnInfo;
    /**
     * Holds this instance's row, realm and related state. It stays null until w_() runs, and w_()
     * tests that null to run its setup only once.
     */
    private ProxyState<UiNotificationModel> proxyState;
    /**
     * The list view over the localizations column. It is built on the first readLocalizations call
     * and returned unchanged on later calls.
     */
    private RealmList<MutableLocalization> localizationsRealmList;
    /**
     * The fifteen stored field names in column order, matching the ColumnInfo constructor,
     * createRealmObjectSchema and the count validateTable expects. Wrapping the list in an
     * unmodifiable view stops callers from changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("messageCode");
        fieldNames.add("questionId");
        fieldNames.add("uiType");
        fieldNames.add("shortString");
        fieldNames.add("shortLocale");
        fieldNames.add("shortRes");
        fieldNames.add("longString");
        fieldNames.add("longLocale");
        fieldNames.add("longRes");
        fieldNames.add("localizations");
        fieldNames.add("priority");
        fieldNames.add("deliveredTime");
        fieldNames.add("seen");
        fieldNames.add("rollbackId");
        fieldNames.add("resourceName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public RealmUiNotificationProxy() {
        this.proxyState.f();
    }

    /**
     * Sets the instance up from BaseRealm.g.get(): first the column info from context.c(), then a
     * new ProxyState fed the context's a(), b(), d() and e() values. The early return makes any
     * later call a no-op. Since proxyState is private and assigned only here, the state taken on
     * the first call stays for the instance's life.
     */
    @Override
    public void w_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.b context = BaseRealm.g.get();
        this.columnInfo = (UiNotificationModelColumnInfo) context.c();
        this.proxyState = new ProxyState<UiNotificationModel>(this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    /**
     * Each getter starts with proxyState.a().e() before touching the row. String columns come back
     * through the row's k(index), and the result may be null, since every String setter accepts
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public String readMessageCode()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.messageCodeIndex);
    }

    /**
     * Writes take one of two paths, chosen by proxyState.e(). When e() is true, the call returns
     * unless proxyState.c() is true; otherwise it writes through the row's table row.b() at
     * row.c() with a trailing true, and null uses an overload without a value. When e() is false,
     * proxyState.a().e() runs first, the value goes to the row itself, and null is routed to
     * c(index). Each nullable setter below repeats this shape.
     */
    @Override
    public void setMessageCode(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.messageCodeIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.messageCodeIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.messageCodeIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.messageCodeIndex, value);
    }

    /**
     * Same read as readMessageCode but against questionIdIndex; a null result means the column
     * holds no string.
     */
    @Override
    @SuppressWarnings("cast")
    public String readQuestionId()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.questionIdIndex);
    }

    /**
     * As with setMessageCode, when proxyState.e() is true and proxyState.c() is false, the value
     * is dropped without an error or a write.
     */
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
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.questionIdIndex, value);
    }

    /**
     * Reads uiTypeIndex with the same guard call first; the result can be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String readUiType()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.uiTypeIndex);
    }

    @Override
    public void setUiType(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.uiTypeIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.uiTypeIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.uiTypeIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.uiTypeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String readShortString()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.shortStringIndex);
    }

    /**
     * Follows setMessageCode against shortStringIndex: the e()-true path writes through the table
     * with the row index, and the other path writes on the row after proxyState.a().e().
     */
    @Override
    public void setShortString(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.shortStringIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.shortStringIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.shortStringIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.shortStringIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String readShortLocale()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.shortLocaleIndex);
    }

    @Override
    public void setShortLocale(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.shortLocaleIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.shortLocaleIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.shortLocaleIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.shortLocaleIndex, value);
    }

    /**
     * Integer columns check the row's b(index) first and return null when it is true. Only
     * otherwise is the number read with f(index) and cast to int, so a stored 42 reads back as
     * Integer 42.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer readShortRes()
     {
        this.proxyState.a().e();
        if (this.proxyState.b().b(this.columnInfo.shortResIndex)) {
            return null;
        } else {
            final long originIndex = this.proxyState.b().f(this.columnInfo.shortResIndex);
            return (int) originIndex;
        }
    }

    /**
     * A null Integer takes the no-value overload on both paths, so intValue() is reached only for
     * a non-null value and never unboxes null.
     */
    @Override
    public void setShortRes(Integer value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.shortResIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.shortResIndex, row.c(), value.intValue(), true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.shortResIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.shortResIndex, value.intValue());
    }

    /**
     * Same guarded String read as the other text fields, against longStringIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String readLongString()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.longStringIndex);
    }

    @Override
    public void setLongString(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.longStringIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.longStringIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.longStringIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.longStringIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String readLongLocale()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.longLocaleIndex);
    }

    @Override
    public void setLongLocale(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.longLocaleIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.longLocaleIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.longLocaleIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.longLocaleIndex, value);
    }

    /**
     * Mirrors readShortRes for longResIndex: the b(index) test comes before f(index), so a column
     * for which b is true yields null, not 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer readLongRes()
     {
        this.proxyState.a().e();
        if (this.proxyState.b().b(this.columnInfo.longResIndex)) {
            return null;
        } else {
            final long originIndex = this.proxyState.b().f(this.columnInfo.longResIndex);
            return (int) originIndex;
        }
    }

    /**
     * As in setShortRes, the null branch comes before value.intValue(), keeping the unboxing off
     * null on both write paths.
     */
    @Override
    public void setLongRes(Integer value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.longResIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.longResIndex, row.c(), value.intValue(), true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.longResIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.longResIndex, value.intValue());
    }

    /**
     * The first call builds the list and stores it in localizationsRealmList, so later calls
     * return that same RealmList instance without asking the row again.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<MutableLocalization> readLocalizations()
     {
        this.proxyState.a().e();
        if (this.localizationsRealmList != null) {
            return this.localizationsRealmList;
        } else {
            final Class<MutableLocalization> type = MutableLocalization.class;
            // Wraps the LinkView for this row's localizations column, together with
            // proxyState.a(), in a RealmList typed to MutableLocalization.
            final LinkView link = this.proxyState.b().n(this.columnInfo.localizationsIndex);
            this.localizationsRealmList = new RealmList<MutableLocalization>(type, link, this.proxyState.a());
            return this.localizationsRealmList;
        }
    }

    /**
     * Replaces the contents of the localizations column with the elements of value. Unlike the
     * other setters, the proxyState.e() branch does not return after its checks. It may swap value
     * for a rebuilt list, then falls through to the common write below.
     */
    @Override
    public void setLocalizations(RealmList<MutableLocalization> value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            // Returns without writing when proxyState.d() contains the field name localizations.
            if (this.proxyState.d().contains("localizations")) {
                return;
            }
            // For a non-null list where value.a() is false, builds a fresh list. Null items and
            // items for which RealmObjectUtils.c is true are kept as they are, and others are
            // replaced by realm.a(item). The caller's list is only iterated; the local variable is
            // repointed to the new one.
            if (value != null && !value.a()) {
                // The cast needs proxyState.a() to be a Realm; any other BaseRealm subclass here
                // throws ClassCastException.
                final Realm realm = (Realm) this.proxyState.a();
                final RealmList<MutableLocalization> original = value;
                value = new RealmList<MutableLocalization>();
                    for (MutableLocalization item : original) {
                        if (item == null || RealmObjectUtils.c(item)) {
                            value.a(item);
                        } else {
                            value.a(realm.a(item));
                        }
                    }
            }
        }

        // The common path fetches the LinkView for this row's column and calls links.a() on it
        // before the null test. A null value therefore still goes through that call and then
        // returns.
        this.proxyState.a().e();
        final LinkView links = this.proxyState.b().n(this.columnInfo.localizationsIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Each element must pass both RealmObjectUtils.c and RealmObjectUtils.b, and must hold the
        // same proxyState.a() instance as this object, compared by identity rather than by path.
        // Any failure throws IllegalArgumentException and ends the loop. An element that passes
        // has its row index, t_().b().c(), handed to links.b.
        for (RealmModel linkedObject : value) {
            if (!(RealmObjectUtils.c(linkedObject) && RealmObjectUtils.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).t_().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy)linkedObject).t_().b().c());
        }
    }

    /**
     * Reads the priority column. It has no null branch, matching validateTable, which rejects a
     * priority column for which table.b is true; the long read by f(index) is narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int getVersion()
     {
        this.proxyState.a().e();
        return (int) this.proxyState.b().f(this.columnInfo.priorityIndex);
    }

    /**
     * An int cannot be null, so both paths write it directly with no null branch, still into
     * priorityIndex.
     */
    @Override
    public void setVersion(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            row.b().a(this.columnInfo.priorityIndex, row.c(), value, true);
            return;
        }

        this.proxyState.a().e();
        this.proxyState.b().a(this.columnInfo.priorityIndex, value);
    }

    /**
     * Same null test as the Integer fields, through the row's b(index). Otherwise the value from
     * j(index) is cast to Date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date readDate()
     {
        this.proxyState.a().e();
        if (this.proxyState.b().b(this.columnInfo.deliveredTimeIndex)) {
            return null;
        } else {
            return (java.util.Date) this.proxyState.b().j(this.columnInfo.deliveredTimeIndex);
        }
    }

    /**
     * The Date object is passed as is on both paths, and null takes the no-value overload.
     */
    @Override
    public void setDate(Date value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.deliveredTimeIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.deliveredTimeIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.deliveredTimeIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.deliveredTimeIndex, value);
    }

    /**
     * The g(index) result is cast to Boolean and unboxed for the boolean return, so a null from g
     * would throw NullPointerException. validateTable rejects a seen column for which table.b is
     * true.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean readSeen()
     {
        this.proxyState.a().e();
        return (java.lang.Boolean) this.proxyState.b().g(this.columnInfo.seenIndex);
    }

    /**
     * A primitive boolean has no null case, so both paths write it directly.
     */
    @Override
    public void setSeen(boolean value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            row.b().a(this.columnInfo.seenIndex, row.c(), value, true);
            return;
        }

        this.proxyState.a().e();
        this.proxyState.b().a(this.columnInfo.seenIndex, value);
    }

    /**
     * Narrowed to int like getVersion, with no null branch. In the schema, rollbackId shares its
     * flag pattern with seen.
     */
    @Override
    @SuppressWarnings("cast")
    public int readRollbackId()
     {
        this.proxyState.a().e();
        return (int) this.proxyState.b().f(this.columnInfo.rollbackIdIndex);
    }

    @Override
    public void setRollbackId(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            row.b().a(this.columnInfo.rollbackIdIndex, row.c(), value, true);
            return;
        }

        this.proxyState.a().e();
        this.proxyState.b().a(this.columnInfo.rollbackIdIndex, value);
    }

    /**
     * Last of the String fields in column order; it is read with the same guard and may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String readResourceName()
     {
        this.proxyState.a().e();
        return (java.lang.String) this.proxyState.b().k(this.columnInfo.resourceNameIndex);
    }

    @Override
    public void setResourceName(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.resourceNameIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.resourceNameIndex, row.c(), value, true);
            }
            return;
        }

        this.proxyState.a().e();
        if (value == null) {
            this.proxyState.b().c(this.columnInfo.resourceNameIndex);
                return;
    
        }
        this.proxyState.b().a(this.columnInfo.resourceNameIndex, value);
    }

    /**
     * Declares the RealmUiNotification class on realmSchema when realmSchema.d reports it absent,
     * adding fields in FIELD_NAMES order, and returns the builder. When the class already exists,
     * it returns realmSchema.a("RealmUiNotification") without adding fields.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("RealmUiNotification")) {
            RealmObjectSchema objSchemaBuilder = realmSchema.b("RealmUiNotification");
            // Each field passes three flags to b. The String, Integer and Date fields pass false
            // for all three. The primitive-backed priority, seen and rollbackId pass true as the
            // last flag, and priority alone also passes true in the middle.
            objSchemaBuilder.b("messageCode", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("questionId", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("uiType", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("shortString", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("shortLocale", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("shortRes", RealmFieldType.INTEGER,  false, false, false);
            objSchemaBuilder.b("longString", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("longLocale", RealmFieldType.STRING,  false, false, false);
            objSchemaBuilder.b("longRes", RealmFieldType.INTEGER,  false, false, false);
            // The localizations list points at the RealmLocalization class, which
            // RealmLocalizationRealmProxy.initTable creates first if it is missing. The
            // realmSchema.a lookup on the next line relies on it being there.
            if (!realmSchema.d("RealmLocalization")) {
                RealmLocalizationRealmProxy.initTable(realmSchema);
            }
            objSchemaBuilder.b("localizations", RealmFieldType.LIST, realmSchema.a("RealmLocalization"));
            objSchemaBuilder.b("priority", RealmFieldType.INTEGER,  false, true, true);
            objSchemaBuilder.b("deliveredTime", RealmFieldType.DATE,  false, false, false);
            objSchemaBuilder.b("seen", RealmFieldType.BOOLEAN,  false, false, true);
            objSchemaBuilder.b("rollbackId", RealmFieldType.INTEGER,  false, false, true);
            objSchemaBuilder.b("resourceName", RealmFieldType.STRING,  false, false, false);
            return objSchemaBuilder;
        }
        return realmSchema.a("RealmUiNotification");
    }

    /**
     * The stored table name is the class name with a class_ prefix, and validateTable looks up
     * this same string.
     */
    public static String getTableName() {
        return "class_RealmUiNotification";
    }

    @SuppressWarnings("cast")
    public static UiNotificationModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmUiNotification")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmUiNotification' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmUiNotification");
        final long columnCount = table.d();
        // Fewer than fifteen columns fails whatever the flag; more than fifteen only logs when
        // allowExtraColumns is set. For example, 14 columns throws, while 17 with the flag true
        // logs 17. It then goes on to the per-field checks, which look only at the fifteen
        // expected names and pass over the two extras.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 15 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Maps each stored column name to its type, so the checks below find fields by name rather
        // than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }
        // Built before the field checks, because the nullability, index and link checks below
        // reach columns through its resolved indices.
        final UiNotificationModelColumnInfo columnInfo = new UiNotificationModelColumnInfo(sharedRealm.g(), table);

        // Throws when table.g() is true, naming the column found at table.f() in the message.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }
        // For each field the order is: presence in columnTypes, then type, then a table.b check on
        // its resolved index. The String, Integer and Date fields need table.b to be true, while
        // priority, seen and rollbackId need it to be false.
        if (!columnTypes.containsKey("messageCode")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'messageCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'messageCode' in existing Realm file.");
        }
        if (!table.b(columnInfo.messageCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'messageCode' is required. Either set @Required to field 'messageCode' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("uiType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'uiType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uiType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'uiType' in existing Realm file.");
        }
        if (!table.b(columnInfo.uiTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'uiType' is required. Either set @Required to field 'uiType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shortString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'shortString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shortString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'shortString' in existing Realm file.");
        }
        if (!table.b(columnInfo.shortStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'shortString' is required. Either set @Required to field 'shortString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shortLocale")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'shortLocale' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shortLocale") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'shortLocale' in existing Realm file.");
        }
        if (!table.b(columnInfo.shortLocaleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'shortLocale' is required. Either set @Required to field 'shortLocale' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shortRes")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'shortRes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shortRes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'shortRes' in existing Realm file.");
        }
        if (!table.b(columnInfo.shortResIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'shortRes' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'shortRes' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'longString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'longString' in existing Realm file.");
        }
        if (!table.b(columnInfo.longStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'longString' is required. Either set @Required to field 'longString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longLocale")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'longLocale' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longLocale") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'longLocale' in existing Realm file.");
        }
        if (!table.b(columnInfo.longLocaleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'longLocale' is required. Either set @Required to field 'longLocale' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longRes")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'longRes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longRes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Integer' for field 'longRes' in existing Realm file.");
        }
        if (!table.b(columnInfo.longResIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'longRes' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'longRes' or migrate using RealmObjectSchema.setNullable().");
        }
        // The list field is checked differently. Its type must be LIST, the
        // class_RealmLocalization table must exist, and the table at table.f(localizationsIndex)
        // must match it through a(localizationTable).
        if (!columnTypes.containsKey("localizations")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'localizations'");
        }
        if (columnTypes.get("localizations") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmLocalization' for field 'localizations'");
        }
        if (!sharedRealm.a("class_RealmLocalization")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmLocalization' for field 'localizations'");
        }
        Table localizationTable = sharedRealm.b("class_RealmLocalization");
        if (!table.f(columnInfo.localizationsIndex).a(localizationTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'localizations': '" + table.f(columnInfo.localizationsIndex).k() + "' expected - was '" + localizationTable.k() + "'");
        }
        if (!columnTypes.containsKey("priority")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'priority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("priority") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'priority' in existing Realm file.");
        }
        if (table.b(columnInfo.priorityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'priority' does support null values in the existing Realm file. Use corresponding boxed type for field 'priority' or migrate using RealmObjectSchema.setNullable().");
        }
        // Priority gets one check that no other field gets: table.l on the column found by name
        // with table.a("priority") must be true.
        if (!table.l(table.a("priority"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'priority' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("deliveredTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'deliveredTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deliveredTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Date' for field 'deliveredTime' in existing Realm file.");
        }
        if (!table.b(columnInfo.deliveredTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'deliveredTime' is required. Either set @Required to field 'deliveredTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("seen")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'seen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seen") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'seen' in existing Realm file.");
        }
        if (table.b(columnInfo.seenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'seen' does support null values in the existing Realm file. Use corresponding boxed type for field 'seen' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rollbackId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'rollbackId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rollbackId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'rollbackId' in existing Realm file.");
        }
        if (table.b(columnInfo.rollbackIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'rollbackId' does support null values in the existing Realm file. Use corresponding boxed type for field 'rollbackId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("resourceName")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'resourceName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("resourceName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'resourceName' in existing Realm file.");
        }
        if (!table.b(columnInfo.resourceNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'resourceName' is required. Either set @Required to field 'resourceName' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching here means every check above passed, so these indices are the ones the
        // accessors will use.
        return columnInfo;
    }

    @SuppressWarnings("cast")
    public static UiNotificationModel copyOrUpdate(Realm realm, UiNotificationModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The c comparison comes before the h() one, so an object whose realm matches realm.h()
        // but not realm.c still throws instead of being returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return object;
        }
        final BaseRealm.b objectContext = BaseRealm.g.get();
        // The cache is keyed by the source object, so meeting the same object twice in one pass
        // yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UiNotificationModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates one managed object and fills it field by field through NotificationFields. It reads
     * newObject with the read/get methods and writes with the matching setters, in stored column
     * order, rebuilding localizations item by item.
     */
    public static UiNotificationModel copy(Realm realm, UiNotificationModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UiNotificationModel) cachedRealmObject;
        } else {
            // The result of realm.a(...) is cast to RealmObjectProxy for the cache entry, so it
            // must implement that interface.
            UiNotificationModel realmObject = realm.a(UiNotificationModel.class, false, Collections.<String>emptyList());
            // Cached before any field is copied, so a lookup of newObject during the localizations
            // copy finds this object instead of starting a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((NotificationFields) realmObject).setMessageCode(((NotificationFields) newObject).readMessageCode());
            ((NotificationFields) realmObject).setQuestionId(((NotificationFields) newObject).readQuestionId());
            ((NotificationFields) realmObject).setUiType(((NotificationFields) newObject).readUiType());
            ((NotificationFields) realmObject).setShortString(((NotificationFields) newObject).readShortString());
            ((NotificationFields) realmObject).setShortLocale(((NotificationFields) newObject).readShortLocale());
            ((NotificationFields) realmObject).setShortRes(((NotificationFields) newObject).readShortRes());
            ((NotificationFields) realmObject).setLongString(((NotificationFields) newObject).readLongString());
            ((NotificationFields) realmObject).setLongLocale(((NotificationFields) newObject).readLongLocale());
            ((NotificationFields) realmObject).setLongRes(((NotificationFields) newObject).readLongRes());

            // Deep copy of localizations
            RealmList<MutableLocalization> localizationsList = ((NotificationFields) newObject).readLocalizations();
            // A null source list copies nothing. Otherwise each item is reused from the cache or
            // copied with RealmLocalizationRealmProxy.copyOrUpdate, using the same realm, update
            // flag and cache, then appended in source order. For three items with the second
            // already cached, two copies are made and three entries appended.
            if (localizationsList != null) {
                // Fetched once outside the loop, so all appends go to the same target list.
                RealmList<MutableLocalization> localizationsRealmList = ((NotificationFields) realmObject).readLocalizations();
                for (int i = 0; i < localizationsList.size(); i++) {
                    MutableLocalization localizationsItem = (MutableLocalization) cache.get(localizationsList.b(i));
                    if (localizationsItem != null) {
                        localizationsRealmList.a((MutableLocalization) localizationsItem);
                    } else {
                        localizationsRealmList.a(RealmLocalizationRealmProxy.copyOrUpdate(realm, (MutableLocalization) localizationsList.b(i), update, cache));
                    }
                }
            }

            ((NotificationFields) realmObject).setVersion(((NotificationFields) newObject).getVersion());

            ((NotificationFields) realmObject).setDate(((NotificationFields) newObject).readDate());

            ((NotificationFields) realmObject).setSeen(((NotificationFields) newObject).readSeen());

            ((NotificationFields) realmObject).setRollbackId(((NotificationFields) newObject).readRollbackId());

            ((NotificationFields) realmObject).setResourceName(((NotificationFields) newObject).readResourceName());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row and returns its row index, calling the native Table setters with
     * the pointer from table.a() instead of the proxy setters. An object already managed by a
     * realm with the same h() is not written again; its existing row index is returned. Null
     * String, Integer and Date values are skipped, leaving those columns as the new row holds
     * them.
     */
    public static long insert(Realm realm, UiNotificationModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(UiNotificationModel.class);
        long tableNativePtr = table.a();
        UiNotificationModelColumnInfo columnInfo = (UiNotificationModelColumnInfo) realm.f.d(UiNotificationModel.class);
        // One row is added and cached under object before any field is written. A later cache
        // lookup of object during the nested inserts then gets this row index instead of adding
        // another row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$messageCode = ((NotificationFields) object).readMessageCode();
        if (realmGet$messageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCodeIndex, rowIndex, realmGet$messageCode, false);
        }
        String realmGet$questionId = ((NotificationFields) object).readQuestionId();
        if (realmGet$questionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIdIndex, rowIndex, realmGet$questionId, false);
        }
        String realmGet$uiType = ((NotificationFields) object).readUiType();
        if (realmGet$uiType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uiTypeIndex, rowIndex, realmGet$uiType, false);
        }
        String realmGet$shortString = ((NotificationFields) object).readShortString();
        if (realmGet$shortString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortStringIndex, rowIndex, realmGet$shortString, false);
        }
        String realmGet$shortLocale = ((NotificationFields) object).readShortLocale();
        if (realmGet$shortLocale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortLocaleIndex, rowIndex, realmGet$shortLocale, false);
        }
        // Integer fields are widened with longValue() to fit the native long setter.
        Integer realmGet$shortRes = ((NotificationFields) object).readShortRes();
        if (realmGet$shortRes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shortResIndex, rowIndex, realmGet$shortRes.longValue(), false);
        }
        String realmGet$longString = ((NotificationFields) object).readLongString();
        if (realmGet$longString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longStringIndex, rowIndex, realmGet$longString, false);
        }
        String realmGet$longLocale = ((NotificationFields) object).readLongLocale();
        if (realmGet$longLocale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longLocaleIndex, rowIndex, realmGet$longLocale, false);
        }
        Integer realmGet$longRes = ((NotificationFields) object).readLongRes();
        if (realmGet$longRes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.longResIndex, rowIndex, realmGet$longRes.longValue(), false);
        }

        // Each localization's row index comes from the cache or from a recursive
        // RealmLocalizationRealmProxy.insert, and is appended with LinkView.nativeAdd in list
        // order. A null list adds no links.
        RealmList<MutableLocalization> localizationsList = ((NotificationFields) object).readLocalizations();
        if (localizationsList != null) {
            long localizationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationsIndex, rowIndex);
            for (MutableLocalization localizationsItem : localizationsList) {
                Long cacheItemIndexlocalizations = cache.get(localizationsItem);
                if (cacheItemIndexlocalizations == null) {
                    cacheItemIndexlocalizations = RealmLocalizationRealmProxy.insert(realm, localizationsItem, cache);
                }
                LinkView.nativeAdd(localizationsNativeLinkViewPtr, cacheItemIndexlocalizations);
            }
        }

        // The three primitive fields have no null case, so they are written without a test.
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, ((NotificationFields) object).getVersion(), false);
        java.util.Date realmGet$date = ((NotificationFields) object).readDate();
        if (realmGet$date != null) {
            // The Date is stored as its getTime() milliseconds; for example, new Date(1500) is
            // written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deliveredTimeIndex, rowIndex, realmGet$date.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((NotificationFields) object).readSeen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rollbackIdIndex, rowIndex, ((NotificationFields) object).readRollbackId(), false);
        String realmGet$resourceName = ((NotificationFields) object).readResourceName();
        if (realmGet$resourceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resourceNameIndex, rowIndex, realmGet$resourceName, false);
        }
        return rowIndex;
    }

    /**
     * Follows insert step for step, including the early return for an object already in this realm
     * and the new row it adds. The differences: each null String, Integer or Date is written with
     * nativeSetNull, and items not yet cached go through
     * RealmLocalizationRealmProxy.insertOrUpdate instead of insert.
     */
    public static long insertOrUnderlyingUpdate(Realm realm, UiNotificationModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).t_().a() != null && ((RealmObjectProxy)object).t_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).t_().b().c();
        }
        Table table = realm.d(UiNotificationModel.class);
        long tableNativePtr = table.a();
        UiNotificationModelColumnInfo columnInfo = (UiNotificationModelColumnInfo) realm.f.d(UiNotificationModel.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$messageCode = ((NotificationFields) object).readMessageCode();
        if (realmGet$messageCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageCodeIndex, rowIndex, realmGet$messageCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageCodeIndex, rowIndex, false);
        }
        String realmGet$questionId = ((NotificationFields) object).readQuestionId();
        if (realmGet$questionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIdIndex, rowIndex, realmGet$questionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionIdIndex, rowIndex, false);
        }
        String realmGet$uiType = ((NotificationFields) object).readUiType();
        if (realmGet$uiType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uiTypeIndex, rowIndex, realmGet$uiType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uiTypeIndex, rowIndex, false);
        }
        String realmGet$shortString = ((NotificationFields) object).readShortString();
        if (realmGet$shortString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortStringIndex, rowIndex, realmGet$shortString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortStringIndex, rowIndex, false);
        }
        String realmGet$shortLocale = ((NotificationFields) object).readShortLocale();
        if (realmGet$shortLocale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortLocaleIndex, rowIndex, realmGet$shortLocale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortLocaleIndex, rowIndex, false);
        }
        Integer realmGet$shortRes = ((NotificationFields) object).readShortRes();
        if (realmGet$shortRes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.shortResIndex, rowIndex, realmGet$shortRes.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortResIndex, rowIndex, false);
        }
        String realmGet$longString = ((NotificationFields) object).readLongString();
        if (realmGet$longString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longStringIndex, rowIndex, realmGet$longString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longStringIndex, rowIndex, false);
        }
        String realmGet$longLocale = ((NotificationFields) object).readLongLocale();
        if (realmGet$longLocale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longLocaleIndex, rowIndex, realmGet$longLocale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longLocaleIndex, rowIndex, false);
        }
        Integer realmGet$longRes = ((NotificationFields) object).readLongRes();
        if (realmGet$longRes != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.longResIndex, rowIndex, realmGet$longRes.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longResIndex, rowIndex, false);
        }

        // The link list is cleared with LinkView.nativeClear before the null test, so a null
        // localizations list leaves it empty and a non-null one refills it from scratch.
        long localizationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.localizationsIndex, rowIndex);
        LinkView.nativeClear(localizationsNativeLinkViewPtr);
        RealmList<MutableLocalization> localizationsList = ((NotificationFields) object).readLocalizations();
        if (localizationsList != null) {
            for (MutableLocalization localizationsItem : localizationsList) {
                Long cacheItemIndexlocalizations = cache.get(localizationsItem);
                if (cacheItemIndexlocalizations == null) {
                    cacheItemIndexlocalizations = RealmLocalizationRealmProxy.insertOrUpdate(realm, localizationsItem, cache);
                }
                LinkView.nativeAdd(localizationsNativeLinkViewPtr, cacheItemIndexlocalizations);
            }
        }


        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, ((NotificationFields) object).getVersion(), false);
        java.util.Date realmGet$date = ((NotificationFields) object).readDate();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deliveredTimeIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deliveredTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((NotificationFields) object).readSeen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rollbackIdIndex, rowIndex, ((NotificationFields) object).readRollbackId(), false);
        String realmGet$resourceName = ((NotificationFields) object).readResourceName();
        if (realmGet$resourceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resourceNameIndex, rowIndex, realmGet$resourceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resourceNameIndex, rowIndex, false);
        }
        return rowIndex;
    }


    @Override
    public String toString() {
        if (!RealmObjectUtils.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmUiNotification = [");
            stringBuilder.append("{messageCode:");
            // Each nullable getter is called twice, once for the test and once for the value, so
            // each pays the proxyState.a().e() guard twice.
            stringBuilder.append(readMessageCode() != null ? readMessageCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{questionId:");
            stringBuilder.append(readQuestionId() != null ? readQuestionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{uiType:");
            stringBuilder.append(readUiType() != null ? readUiType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{shortString:");
            stringBuilder.append(readShortString() != null ? readShortString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{shortLocale:");
            stringBuilder.append(readShortLocale() != null ? readShortLocale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{shortRes:");
            stringBuilder.append(readShortRes() != null ? readShortRes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{longString:");
            stringBuilder.append(readLongString() != null ? readLongString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{longLocale:");
            stringBuilder.append(readLongLocale() != null ? readLongLocale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{longRes:");
            stringBuilder.append(readLongRes() != null ? readLongRes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{localizations:");
            stringBuilder.append("RealmList<RealmLocalization>[").append(readLocalizations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{priority:");
            stringBuilder.append(getVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{deliveredTime:");
            stringBuilder.append(readDate() != null ? readDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{seen:");
            stringBuilder.append(readSeen());
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{rollbackId:");
            stringBuilder.append(readRollbackId());
        stringBuilder.append("}");
        stringBuilder.append(",");
            stringBuilder.append("{resourceName:");
            stringBuilder.append(readResourceName() != null ? readResourceName() : "null");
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
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().k();
        long rowIndex = proxyState.b().c();

        int result = 17;
        // A null name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmUiNotificationProxy aUiNotificationModel = (RealmUiNotificationProxy)o;

        String path = this.proxyState.a().h();
        String otherPath = aUiNotificationModel.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().k();
        String otherTableName = aUiNotificationModel.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aUiNotificationModel.proxyState.b().c()) return false;

        return true;
    }

}
