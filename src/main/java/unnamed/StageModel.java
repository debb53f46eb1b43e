/*
 * Maps a persisted stage record of twelve fields onto a Realm table row: five strings, five link
 * lists, a question string and an int rollbackId. Instance accessors read and write the bound row
 * through proxyState, using the column indices held in StageModelColumnInfo. Each list getter
 * wraps the row's link view in a RealmList that it caches per field. Static methods build the
 * schema, check an existing table against it (throwing RealmMigrationNeededException at the first
 * mismatch), and copy or insert unmanaged objects, sharing an identity cache so that an object
 * reached twice maps to one row. realm$injectObjectContext must run before any accessor, because
 * it is the only place that assigns columnInfo and proxyState.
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
import java.util.Map;

/**
 * Extending StageConfig lets this proxy stand wherever a StageConfig is expected. The interfaces
 * give the static copy and insert methods one shared type, StageModelRealmProxyInterface, through
 * which they read fields from a source object and write them into a managed copy.
 */
public class StageModel  extends StageConfig implements StageModelRealmProxyInterface, RealmObjectProxy {

    /**
     * Holds the twelve persisted field names, in the same order that createRealmObjectSchema adds
     * the fields and StageModelColumnInfo resolves their indices. validateTable likewise expects
     * exactly twelve columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("title");
        fieldNames.add("type");
        fieldNames.add("phase");
        fieldNames.add("name");
        fieldNames.add("activateActions");
        fieldNames.add("deactivateActions");
        fieldNames.add("managers");
        fieldNames.add("events");
        fieldNames.add("auditors");
        fieldNames.add("question");
        fieldNames.add("rollbackId");
        // Collections.unmodifiableList makes any add or remove through FIELD_NAMES throw
        // UnsupportedOperationException, so this static list, shared by every instance, cannot
        // change after class initialisation.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the bound table, assigned only in realm$injectObjectContext. Every
     * accessor reads its field's index from here, so an accessor that runs before injection
     * dereferences null.
     */
    private StageModelColumnInfo columnInfo;
    /**
     * Also serves as the injected flag. realm$injectObjectContext treats a non-null value as
     * already set up and returns without rebuilding it.
     */
    private ProxyState<StageConfig> proxyState;
    /**
     * Per-field list caches, null until the matching realmGet$ call first wraps the row's link
     * view. After that the getter returns this same RealmList instance, and no shown code resets
     * it to null.
     */
    private RealmList<StageAction2> activateActionsRealmList;
    private RealmList<StageAction2> deactivateActionsRealmList;
    private RealmList<RealmString> managersRealmList;
    private RealmList<AnswerBranch> eventsRealmList;
    private RealmList<RealmString> auditorsRealmList;

    public StageModel() {
        this.proxyState.f();
    }

    /**
     * Binds this proxy to the context taken from BaseRealm.g: it stores the column info and builds
     * a ProxyState from four of the context's values. Accessors, toString, hashCode and equals all
     * depend on this having run.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return means a second call changes nothing, so the first context injected
        // stays in effect for the object's lifetime.
        if (this.proxyState != null) {
            return;
        }
        // The context is read from BaseRealm.g at the moment of this call. Whatever that holds
        // when the proxy is set up is where columnInfo and the four ProxyState values come from.
        final BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.g.get();
        // The cast assumes that the context's c() holds a StageModelColumnInfo. Any other
        // ColumnInfo subtype fails here with ClassCastException before proxyState is created,
        // which leaves the object uninjected.
        this.columnInfo = (StageModelColumnInfo) objectContext.c();
        this.proxyState = new ProxyState<StageConfig>(this);
        // The context values a(), b(), d() and e() are handed to the new ProxyState in that order
        // through its a(...) overloads. Java picks each overload from the static type of the
        // argument.
        this.proxyState.a(objectContext.a());
        this.proxyState.a(objectContext.b());
        this.proxyState.a(objectContext.d());
        this.proxyState.a(objectContext.e());
    }

    /**
     * Each getter first calls proxyState.a().e() and only then reads the row; here it reads the
     * string at idIndex through k. The result can be null, and toString and the copy methods both
     * allow for a null string field.
     */
    @Override
    public String realmGet$id() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.idIndex);
    }

    /**
     * Writes take one of two paths chosen by proxyState.e(). When e() is true, nothing happens
     * unless c() is also true; the write then goes through the row's b() object, with the row's
     * c() value and a trailing true. When e() is false, proxyState.a().e() runs first and the
     * value is written on the row directly.
     */
    @Override
    public void realmSet$id(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            // On the first path, null uses the three-argument a(index, rowValue, true) and a
            // non-null string uses the four-argument form with the value inserted before the flag.
            if (value == null) {
                row.b().a(this.columnInfo.idIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.idIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            // On the second path, null is routed to c(idIndex) and never to a(idIndex, value). For
            // example, realmSet$id(null) on a row where e() is false ends in c(idIndex).
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.idIndex);
                return;
            }
            this.proxyState.b().a(this.columnInfo.idIndex, value);
        }
    }

    /**
     * Reads the titleIndex column through k, after the same proxyState.a().e() call that every
     * getter makes.
     */
    @Override
    public String realmGet$title() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.titleIndex);
    }

    /**
     * Uses the same two-path write as realmSet$id, against titleIndex. validateTable requires
     * table.b(titleIndex) to be true, the check it applies to every string column.
     */
    @Override
    public void realmSet$title(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.titleIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.titleIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.titleIndex);
                return;
            }
            this.proxyState.b().a(this.columnInfo.titleIndex, value);
        }
    }

    /**
     * Reads typeIndex. The stored string is returned exactly as read, with no default for null.
     */
    @Override
    public String realmGet$type() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.typeIndex);
    }

    /**
     * Uses the two-path write against typeIndex. When e() is true but c() is false, the value is
     * dropped silently and nothing signals it.
     */
    @Override
    public void realmSet$type(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.typeIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.typeIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.typeIndex);
                return;
            }
            this.proxyState.b().a(this.columnInfo.typeIndex, value);
        }
    }

    /**
     * Reads phaseIndex through k, like the other string getters.
     */
    @Override
    public String realmGet$phase() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.phaseIndex);
    }

    /**
     * Uses the two-path write against phaseIndex. Both branches accept null, so clearing phase
     * never throws in this method.
     */
    @Override
    public void realmSet$phase(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.phaseIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.phaseIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.phaseIndex);
                return;
            }
            this.proxyState.b().a(this.columnInfo.phaseIndex, value);
        }
    }

    /**
     * Reads nameIndex. toString calls this getter twice for a non-null name, once to test it and
     * once to append it.
     */
    @Override
    public String realmGet$name() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.nameIndex);
    }

    /**
     * Uses the two-path write against nameIndex. name is the last of the five leading strings that
     * copy and insert handle before the lists.
     */
    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.nameIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.nameIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.nameIndex);
                return;
            }
            this.proxyState.b().a(this.columnInfo.nameIndex, value);
        }
    }

    /**
     * Lazily builds the activateActions list. A cached RealmList is returned straight away.
     * Otherwise the row's link view from n(activateActionsIndex) is wrapped, stored in the cache
     * and returned, so every later call skips n. proxyState.a().e() runs first on both paths.
     */
    @Override
    public RealmList<StageAction2> realmGet$activateActions() {
        this.proxyState.a().e();
        if (this.activateActionsRealmList != null) {
        	return this.activateActionsRealmList;
        }
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.activateActionsIndex);
        // The RealmList is tied to StageAction2.class, to the link view and to proxyState.a().
        // Assigning it to the field before returning is what makes the next call a cache hit.
        this.activateActionsRealmList = new RealmList<StageAction2>(StageAction2.class,linkView, this.proxyState.a());
        return this.activateActionsRealmList;
    }

    /**
     * Replaces the activateActions links in two phases. The first phase, only when proxyState.e()
     * is true, may skip the call or convert elements. The second phase calls linkView.a(),
     * validates each element and adds each one's row value to the link view in order.
     */
    @Override
    public void realmSet$activateActions(RealmList<StageAction2> value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            // When the collection returned by proxyState.d() contains "activateActions", the whole
            // call is a no-op: neither the conversion nor the link-view write runs.
            if (this.proxyState.d().contains("activateActions"))
                return;
            // Conversion runs only for a non-null value whose a() is false. A null item, or one
            // for which RealmObjectUtil.c is true, is kept as it is; every other item is replaced
            // by realm.a(item), and order is preserved. Example: [x, y] where only y passes c
            // becomes [realm.a(x), y].
            if (value != null && !value.a()) {
                // This cast throws ClassCastException if proxyState.a() holds a BaseRealm that is
                // not a Realm.
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<StageAction2> realmList = new RealmList<StageAction2>();
                for (Iterator<StageAction2> it = value.iterator(); it.hasNext();) {
                    StageAction2 item = it.next();
                    if (item == null || RealmObjectUtil.c(item)) {
                        realmList.a(item);
                    } else {
                        realmList.a(realm.a(item));
                    }
                }
                value = realmList;
            }
        }

        this.proxyState.a().e();
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.activateActionsIndex);
        // linkView.a() runs before the null test. A null value therefore still goes through it and
        // then returns with nothing added.
        linkView.a();
        if (value == null) {
            return;
        }
        // Elements are checked and added one at a time in iteration order, so a failure partway
        // through leaves the earlier elements already passed to linkView.b. Example: in [p, q, r],
        // if q fails RealmObjectUtil.c, then p is added, q throws IllegalArgumentException and r
        // is never reached.
        for (Iterator<StageAction2> it = value.iterator(); it.hasNext();) {
            RealmModel item = (RealmModel) it.next();
            if (!RealmObjectUtil.c(item) || !RealmObjectUtil.b(item)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) item;
            // This is an identity comparison with !=: the element's proxyState.a() must be the
            // very same object as this proxy's, not merely an equal one.
            if (realmObjectProxy.realmGet$proxyState().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // What goes into the link view is the value of c() on the element's row, read at this
            // moment, not the Java object.
            linkView.b(realmObjectProxy.realmGet$proxyState().b().c());
        }
    }

    /**
     * Works like realmGet$activateActions, but on deactivateActionsIndex and with its own cache.
     * The two action lists never share a RealmList, even though both hold StageAction2.
     */
    @Override
    public RealmList<StageAction2> realmGet$deactivateActions() {
        this.proxyState.a().e();
        if ( this.deactivateActionsRealmList != null) {
        	return this.deactivateActionsRealmList;
        }
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.deactivateActionsIndex);
        this.deactivateActionsRealmList = new RealmList<StageAction2>(StageAction2.class,linkView,  this.proxyState.a());
        return this.deactivateActionsRealmList;
    }

    /**
     * Follows realmSet$activateActions step for step. The skip test looks for "deactivateActions"
     * in proxyState.d(), so skipping one action list never skips the other.
     */
    @Override
    public void realmSet$deactivateActions(RealmList<StageAction2> value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("deactivateActions"))
                return;
            // The conversion uses the same rule as the activate list. Items already passing
            // RealmObjectUtil.c, and nulls, are kept; all others go through realm.a.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<StageAction2> realmList = new RealmList<StageAction2>();
                for (Iterator<StageAction2> it = value.iterator(); it.hasNext();) {
                    StageAction2 item = it.next();
                    if (item == null || RealmObjectUtil.c(item)) {
                        realmList.a(item);
                    } else {
                        realmList.a(realm.a(item));
                    }
                }
                value = realmList;
            }
        }

        this.proxyState.a().e();
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.deactivateActionsIndex);
        // As in the other list setters, a() on the link view comes before the null check, so null
        // and an empty list both end up adding nothing.
        linkView.a();
        if (value == null) {
            return;
        }
        for (Iterator<StageAction2> it = value.iterator(); it.hasNext();) {
            RealmModel item = (RealmModel) it.next();
            if (!RealmObjectUtil.c(item) || !RealmObjectUtil.b(item)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) item;
            if (realmObjectProxy.realmGet$proxyState().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.b(realmObjectProxy.realmGet$proxyState().b().c());
        }
    }

    /**
     * Wraps n(managersIndex) as a RealmList of RealmString. auditors uses the same element type,
     * but a separate column and cache field.
     */
    @Override
    public RealmList<RealmString> realmGet$managers() {
        this.proxyState.a().e();
        if ( this.managersRealmList != null) {
        	return this.managersRealmList;
        }
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.managersIndex);
        this.managersRealmList = new RealmList<RealmString>(RealmString.class,linkView,  this.proxyState.a());
        return  this.managersRealmList;
    }

    /**
     * Uses the same two-phase conversion and validation as the action-list setters. The elements
     * are RealmString objects, not java.lang.String values, and each must pass RealmObjectUtil.c
     * and b and share this proxy's realm before it is linked.
     */
    @Override
    public void realmSet$managers(RealmList<RealmString> value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("managers"))
                return;
            // An element that fails RealmObjectUtil.c here is swapped for realm.a(element) before
            // the second phase. That swap only happens when proxyState.e() is true; otherwise such
            // an element reaches the checks below unchanged.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<RealmString> realmList = new RealmList<RealmString>();
                for (Iterator<RealmString> it = value.iterator(); it.hasNext();) {
                    RealmString item = it.next();
                    if (item == null || RealmObjectUtil.c(item)) {
                        realmList.a(item);
                    } else {
                        realmList.a(realm.a(item));
                    }
                }
                value = realmList;
            }
        }

        this.proxyState.a().e();
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.managersIndex);
        linkView.a();
        if (value == null) {
            return;
        }
        for (Iterator<RealmString> it = value.iterator(); it.hasNext();) {
            RealmModel item = (RealmModel) it.next();
            if (!RealmObjectUtil.c(item) || !RealmObjectUtil.b(item)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) item;
            if (realmObjectProxy.realmGet$proxyState().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.b(realmObjectProxy.realmGet$proxyState().b().c());
        }
    }

    /**
     * The Java element type is AnswerBranch, while createRealmObjectSchema and validateTable tie
     * this column to the EventModel class.
     */
    @Override
    public RealmList<AnswerBranch> realmGet$events() {
        this.proxyState.a().e();
        if ( this.eventsRealmList != null) {
        	return  this.eventsRealmList;
        }
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.eventsIndex);
        this.eventsRealmList = new RealmList<AnswerBranch>(AnswerBranch.class,linkView,  this.proxyState.a());
        return  this.eventsRealmList;	
    }

    /**
     * Uses the same flow as the other list setters, with "events" as the name tested against
     * proxyState.d(). Every element must belong to the identical proxyState.a() of this object.
     */
    @Override
    public void realmSet$events(RealmList<AnswerBranch> value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("events"))
                return;
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<AnswerBranch> realmList = new RealmList<AnswerBranch>();
                for (Iterator<AnswerBranch> it = value.iterator(); it.hasNext();) {
                    AnswerBranch item = it.next();
                    if (item == null || RealmObjectUtil.c(item)) {
                        realmList.a(item);
                    } else {
                        realmList.a(realm.a(item));
                    }
                }
                value = realmList;
            }
        }

        this.proxyState.a().e();
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.eventsIndex);
        linkView.a();
        if (value == null) {
            return;
        }
        // Each AnswerBranch is cast to RealmModel before RealmObjectUtil checks it, then to
        // RealmObjectProxy to reach its row value.
        for (Iterator<AnswerBranch> it = value.iterator(); it.hasNext();) {
            RealmModel item = (RealmModel) it.next();
            if (!RealmObjectUtil.c(item) || !RealmObjectUtil.b(item)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) item;
            if (realmObjectProxy.realmGet$proxyState().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.b(realmObjectProxy.realmGet$proxyState().b().c());
        }
    }

    /**
     * Lazily wraps n(auditorsIndex). A manager and an auditor can link the same RealmString row,
     * because the two columns are independent link views.
     */
    @Override
    public RealmList<RealmString> realmGet$auditors() {
        this.proxyState.a().e();
        if ( this.auditorsRealmList != null) {
        	return this.auditorsRealmList;
        }
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.auditorsIndex);
        this.auditorsRealmList = new RealmList<RealmString>(RealmString.class,linkView,  this.proxyState.a());
        return this.auditorsRealmList;
    }

    /**
     * Identical to realmSet$managers except for the column and the "auditors" skip name. Passing
     * null runs linkView.a() and adds nothing.
     */
    @Override
    public void realmSet$auditors(RealmList<RealmString> value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("auditors"))
                return;
            if (value != null && !value.a()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<RealmString> realmList = new RealmList<RealmString>();
                for (Iterator<RealmString> it = value.iterator(); it.hasNext();) {
                    RealmString item = it.next();
                    if (item == null || RealmObjectUtil.c(item)) {
                        realmList.a(item);
                    } else {
                        realmList.a(realm.a(item));
                    }
                }
                value = realmList;
            }
        }

        this.proxyState.a().e();
        final LinkView linkView = this.proxyState.b().n(this.columnInfo.auditorsIndex);
        linkView.a();
        if (value == null) {
            return;
        }
        for (Iterator<RealmString> it = value.iterator(); it.hasNext();) {
            RealmModel item = (RealmModel) it.next();
            if (!RealmObjectUtil.c(item) || !RealmObjectUtil.b(item)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) item;
            if (realmObjectProxy.realmGet$proxyState().a() != this.proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.b(realmObjectProxy.realmGet$proxyState().b().c());
        }
    }

    /**
     * Reads questionIndex through k. question is the last string field, and copy, insert and
     * insertOrUpdate handle it after the five lists.
     */
    @Override
    public String realmGet$question() {
        this.proxyState.a().e();
        return this.proxyState.b().k(this.columnInfo.questionIndex);
    }

    /**
     * Uses the same two-path string write as the other scalar setters, against questionIndex.
     */
    @Override
    public void realmSet$question(String value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.b().a(this.columnInfo.questionIndex, row.c(), true);
                return;
            }
            row.b().a(this.columnInfo.questionIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.questionIndex);
                return;
            }
            this.proxyState.b().a(this.columnInfo.questionIndex, value);
        }
    }

    /**
     * The (int) cast narrows whatever f returns for rollbackIdIndex, so a stored value outside the
     * int range would not come back unchanged.
     */
    @Override
    public int realmGet$rollbackId() {
        this.proxyState.a().e();
        return (int) this.proxyState.b().f(this.columnInfo.rollbackIdIndex);
    }

    /**
     * There is no null branch, since an int cannot be null. validateTable requires this column to
     * report false from table.b, the reverse of its string-column check.
     */
    @Override
    public void realmSet$rollbackId(int value) {
        if (this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            row.b().a(this.columnInfo.rollbackIdIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            this.proxyState.b().a(this.columnInfo.rollbackIdIndex, value);
        }
    }

    /**
     * Adds the StageModel class and its twelve fields to the schema, but only when
     * realmSchema.d("StageModel") is false. Otherwise it returns the existing entry from
     * realmSchema.a("StageModel") without touching it, even if that entry's fields differ from the
     * list below.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.d("StageModel")) {
            final RealmObjectSchema realmObjectSchema = realmSchema.b("StageModel");
            // id is the only field whose fourth flag is true. title through name and question pass
            // false for every flag, and rollbackId alone sets the last one.
            realmObjectSchema.b("id", RealmFieldType.STRING, false, true, false);
            realmObjectSchema.b("title", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("type", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("phase", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            // Each linked class is created before the list field that names it, because the field
            // takes realmSchema.a(name) as its target. ActionModel serves both action lists, and
            // RealmString serves both managers and auditors.
            if (!realmSchema.d("ActionModel")) {
            	ActionModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("activateActions", RealmFieldType.LIST, realmSchema.a("ActionModel"));
            if (!realmSchema.d("ActionModel")) {
            	ActionModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("deactivateActions", RealmFieldType.LIST, realmSchema.a("ActionModel"));

            if (!realmSchema.d("RealmString")) {
                RealmStringProxyHelper.createSchema(realmSchema);
            }
            realmObjectSchema.b("managers", RealmFieldType.LIST, realmSchema.a("RealmString"));
            // EventModel is created through EventModelRealmProxy before "events" is declared, so
            // the link target exists when realmSchema.a("EventModel") is looked up.
            if (!realmSchema.d("EventModel")) {
                EventModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("events", RealmFieldType.LIST, realmSchema.a("EventModel"));
            if (!realmSchema.d("RealmString")) {
                RealmStringProxyHelper.createSchema(realmSchema);
            }
            realmObjectSchema.b("auditors", RealmFieldType.LIST, realmSchema.a("RealmString"));
            realmObjectSchema.b("question", RealmFieldType.STRING, false, false, false);
            // rollbackId is declared as RealmFieldType.INTEGER, the type that validateTable later
            // demands for the int field.
            realmObjectSchema.b("rollbackId", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.a("StageModel");
    }

    /**
     * Checks an existing table against this model and returns its column indices. The order is:
     * class present; exactly twelve columns, or more when extras are allowed; no primary key from
     * table.g(); then each field in FIELD_NAMES order for presence, type and the extra per-type
     * checks. The first failure throws RealmMigrationNeededException, tagged with sharedRealm.g().
     */
    public static StageModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_StageModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'StageModel' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.b("class_StageModel");
        final long columnCount = table.d();
        // Example: 11 columns always throws "expected 12 but was 11". With 13 columns, it throws
        // when allowExtraColumns is false and only logs when it is true.
        if (columnCount != 12L) {
            if (columnCount < 12L) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // With allowExtraColumns set, the surplus is only logged through RealmLog.a and
                // checking continues by name. Extra columns are never looked at again.
                RealmLog.a("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        // Maps the name of every column, extras included, to its type. Because the checks below
        // look fields up by name, column position in the file does not affect the presence and
        // type tests.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long columnIndex = 0; columnIndex < columnCount; ++columnIndex) {
            columnTypes.put(table.c(columnIndex), table.d(columnIndex));
        }

        // Column indices are resolved here, before any field is confirmed present. The checks
        // below then pass these indices to table.b and table.f.
        final StageModelColumnInfo columnInfo = new StageModelColumnInfo(sharedRealm.g(), table);

        // A true result from table.g() stops validation. The message names the column that
        // table.f() points to.
        if (table.g()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.f()) + " was removed.");
        }

        // id gets four checks in order: present, typed STRING, table.b(idIndex) true, and table.l
        // true on the column that table.a("id") finds.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        // Only id gets this fourth check through table.l. The other string fields stop after the
        // table.b test.
        if (!table.l(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // title, and then type, phase and name, each need to be present, typed STRING and pass
        // table.b on their resolved index.
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.b(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.b(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("phase")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'phase' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phase") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'phase' in existing Realm file.");
        }
        if (!table.b(columnInfo.phaseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'phase' is required. Either set @Required to field 'phase' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }

        // Each list field needs four things: present, typed RealmFieldType.LIST, its target class
        // table present in the realm, and table.f(index).a(target) true.
        if (!columnTypes.containsKey("activateActions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'activateActions'");
        }
        if (columnTypes.get("activateActions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'ActionModel' for field 'activateActions'");
        }
        // Each list field looks up its target table itself. The two action lists each fetch
        // class_ActionModel, and managers and auditors each fetch class_RealmString.
        if (!sharedRealm.a("class_ActionModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_ActionModel' for field 'activateActions'");
        }
        final Table table_1 = sharedRealm.b("class_ActionModel");
        // When the link target does not match, the message prints the k() name of both tables, the
        // linked one first and then the expected class table.
        if (!table.f(columnInfo.activateActionsIndex).a(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid RealmList type for field 'activateActions': '" + table.f(columnInfo.activateActionsIndex).k() + "' expected - was '" + table_1.k() + "'");
        }

        if (!columnTypes.containsKey("deactivateActions")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'deactivateActions'");
        }
        if (columnTypes.get("deactivateActions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'ActionModel' for field 'deactivateActions'");
        }
        if (!sharedRealm.a("class_ActionModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_ActionModel' for field 'deactivateActions'");
        }
        final Table table_2 = sharedRealm.b("class_ActionModel");
        if (!table.f(columnInfo.deactivateActionsIndex).a(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid RealmList type for field 'deactivateActions': '" + table.f(columnInfo.deactivateActionsIndex).k() + "' expected - was '" + table_2.k() + "'");
        }

        if (!columnTypes.containsKey("managers")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'managers'");
        }
        if (columnTypes.get("managers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'managers'");
        }
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'managers'");
        }
        final Table table_3 = sharedRealm.b("class_RealmString");
        if (!table.f(columnInfo.managersIndex).a(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid RealmList type for field 'managers': '" + table.f(columnInfo.managersIndex).k() + "' expected - was '" + table_3.k() + "'");
        }

        if (!columnTypes.containsKey("events")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'events'");
        }
        if (columnTypes.get("events") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'EventModel' for field 'events'");
        }
        // events must link to class_EventModel, matching the class that createRealmObjectSchema
        // registers for this field.
        if (!sharedRealm.a("class_EventModel")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_EventModel' for field 'events'");
        }
        final Table table_4 = sharedRealm.b("class_EventModel");
        if (!table.f(columnInfo.eventsIndex).a(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid RealmList type for field 'events': '" + table.f(columnInfo.eventsIndex).k() + "' expected - was '" + table_4.k() + "'");
        }

        if (!columnTypes.containsKey("auditors")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'auditors'");
        }
        if (columnTypes.get("auditors") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmString' for field 'auditors'");
        }
        if (!sharedRealm.a("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmString' for field 'auditors'");
        }
        final Table table_5 = sharedRealm.b("class_RealmString");
        if (!table.f(columnInfo.auditorsIndex).a(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid RealmList type for field 'auditors': '" + table.f(columnInfo.auditorsIndex).k() + "' expected - was '" + table_5.k() + "'");
        }

        // question gets the same three string checks as title: present, STRING, and table.b true.
        if (!columnTypes.containsKey("question")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("question") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'question' in existing Realm file.");
        }
        if (!table.b(columnInfo.questionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'question' is required. Either set @Required to field 'question' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("rollbackId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'rollbackId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rollbackId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'rollbackId' in existing Realm file.");
        }
        // The test is reversed compared with the string fields. A true result from table.b on
        // rollbackIdIndex is the failure case, with a message pointing to a boxed type or
        // setNullable.
        if (table.b(columnInfo.rollbackIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'rollbackId' does support null values in the existing Realm file. Use corresponding boxed type for field 'rollbackId' or migrate using RealmObjectSchema.setNullable().");
        }

        // The column info is returned only after all twelve fields have passed, so callers never
        // receive indices from a partly matching table.
        return columnInfo;
    }
    /**
     * Returns the managed StageConfig to use for object. It throws on an object from another
     * realm's c, returns an object already bound to a realm with the same h() as it is, reuses a
     * copy already in cache, and otherwise copies it.
     */
    public static StageConfig copyOrUpdate(Realm realm, StageConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().a() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().a();
                // Realms are compared by their c field with !=. A mismatch throws before anything
                // is copied, so such an object never enters the cache.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already bound to a realm whose h() equals realm.h() comes back unchanged,
            // with no copy and no cache entry.
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().h().equals(realm.h())) {
                return object;
            }
        }
        BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.g.get();
        // The cache is keyed by the source object, so a StageConfig met twice in one copy run maps
        // to one managed copy. For StageModel keys, the lookup uses the equals and hashCode
        // defined below.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StageConfig) cachedRealmObject;
        } else {
            return (StageConfig) copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed StageConfig and fills it from newObject field by field, delegating linked
     * items to their own proxy helpers with the same update flag and cache. If newObject is
     * already in cache, that copy is returned and nothing new is created.
     */
    public static StageConfig copy(Realm realm, StageConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (StageConfig) realmObjectProxy;
        }
        StageConfig realmObject = realm.a(StageConfig.class, false, Collections.<String>emptyList());
        // The cache entry goes in before any field or list is copied. A nested copyOrUpdate that
        // comes back to newObject then finds this half-filled copy instead of creating a second
        // one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        StageModelRealmProxyInterface realmObjectSource = (StageModelRealmProxyInterface) newObject;
        StageModelRealmProxyInterface realmObjectCopy = (StageModelRealmProxyInterface) realmObject;
        // The scalar strings are copied through the managed setters, so a null on the source
        // becomes a null write on the copy's row.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$phase(realmObjectSource.realmGet$phase());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());

        // The source list may be null for an unmanaged StageConfig. In that case the copy's list
        // is left exactly as it was created.
        RealmList<StageAction2> realm$stageActivateActions = realmObjectSource.realmGet$activateActions();
        if (realm$stageActivateActions != null) {
            RealmList<StageAction2> realm$stageActivateActionsRealmList = realmObjectCopy.realmGet$activateActions();
            // Loops over source indices 0 to size()-1. The value from b(i) is looked up in the
            // cache first, so an action listed twice is added twice as the same copy. Only cache
            // misses go to ActionModelRealmProxy.copyOrUpdate.
            for (int i = 0; i < realm$stageActivateActions.size(); i++) {
                StageAction2 cacheaction = (StageAction2) cache.get(realm$stageActivateActions.b(i));
                if (cacheaction != null) {
                    realm$stageActivateActionsRealmList.a(cacheaction);
                } else {
                    realm$stageActivateActionsRealmList.a(ActionModelRealmProxy.copyOrUpdate(realm, realm$stageActivateActions
                            .b(i), update, cache));
                }
            }
        }
        // The deactivate list is copied with the same cache-first rule. An action shared with the
        // activate list reuses the copy made there.
        RealmList<StageAction2> realm$stageDeactivateActions = realmObjectSource.realmGet$deactivateActions();
        if (realm$stageDeactivateActions != null) {
            RealmList<StageAction2> realm$expiredStageActionsRealmList = realmObjectCopy.realmGet$deactivateActions();
            for (int i = 0; i < realm$stageDeactivateActions.size(); i++) {
            	StageAction2 expiredstageAction = (StageAction2) cache.get(realm$stageDeactivateActions.b(i));
                if (expiredstageAction != null) {
                    realm$expiredStageActionsRealmList.a(expiredstageAction);
                } else {
                    realm$expiredStageActionsRealmList.a(ActionModelRealmProxy.copyOrUpdate(realm, realm$stageDeactivateActions.b(i), update, cache));
                }
            }
        }

        // managers items are copied through RealmStringProxyHelper.copyOrUpdate on a cache miss. A
        // RealmString shared with auditors is copied once and linked from both.
        RealmList<RealmString> realm$managerss = realmObjectSource.realmGet$managers();
        if (realm$managerss != null) {
            RealmList<RealmString> realm$managersRealmList = realmObjectCopy.realmGet$managers();
            for (int i = 0; i < realm$managerss.size(); i++) {
                RealmString managers = (RealmString) cache.get(realm$managerss.b(i));
                if (managers != null) {
                    realm$managersRealmList.a(managers);
                } else {
                    realm$managersRealmList.a(RealmStringProxyHelper.copyOrUpdate(realm, realm$managerss.b(i), update, cache));
                }
            }
        }
        // events items that miss the cache go to EventModelRealmProxy.copyOrUpdate, and the copy's
        // list keeps the source order.
        RealmList<AnswerBranch> realm$eventss = realmObjectSource.realmGet$events();
        if (realm$eventss != null) {
            RealmList<AnswerBranch> realmEventsRealmList = realmObjectCopy.realmGet$events();
            for (int i = 0; i < realm$eventss.size(); i++) {
                AnswerBranch events = (AnswerBranch) cache.get(realm$eventss.b(i));
                if (events != null) {
                    realmEventsRealmList.a(events);
                } else {
                    realmEventsRealmList.a(EventModelRealmProxy.copyOrUpdate(realm, realm$eventss.b(i), update, cache));
                }
            }
        }
        RealmList<RealmString> realm$auditorss = realmObjectSource.realmGet$auditors();
        if (realm$auditorss != null) {
            RealmList<RealmString> realm$auditorsRealmList = realmObjectCopy.realmGet$auditors();
            for (int i = 0; i < realm$auditorss.size(); i++) {
            	RealmString auditor = (RealmString) cache.get(realm$auditorss.b(i));
                if (auditor != null) {
                    realm$auditorsRealmList.a(auditor);
                } else {
                    realm$auditorsRealmList.a(RealmStringProxyHelper.copyOrUpdate(realm, realm$auditorss.b(i), update, cache));
                }
            }
        }
        // question and rollbackId are copied last. rollbackId is always written, including 0.
        realmObjectCopy.realmSet$question(realmObjectSource.realmGet$question());
        realmObjectCopy.realmSet$rollbackId(realmObjectSource.realmGet$rollbackId());

        return realmObject;
    }
    /**
     * Writes object into a new row through native table calls and returns that row's index. Linked
     * items are inserted recursively through their helpers, and cache maps each object it handles
     * to its row index.
     */
    public static long insert(Realm realm, StageConfig object, Map<RealmModel, Long> cache) {
     	  if (object instanceof RealmObjectProxy) {
              RealmObjectProxy proxy = (RealmObjectProxy) object;
              // An object already bound to a realm with the same h() is not inserted again. Its
              // existing row value from b().c() is returned, and cache is left unchanged.
              if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().h().equals(realm.h())) {
                  return proxy.realmGet$proxyState().b().c();
              }
          }
        long tableNativePtr = realm.d(StageConfig.class).a();
        StageModelColumnInfo columnInfo = (StageModelColumnInfo) realm.f.d(StageConfig.class);
        // One empty row is appended and its index is cached before any field is written. A nested
        // insert that reaches this object again therefore links to this row instead of adding
        // another.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);

        StageModelRealmProxyInterface rowObject = (StageModelRealmProxyInterface) object;

        String id = rowObject.realmGet$id();
        // Null strings are skipped rather than written, so each such column keeps the value the
        // new empty row starts with.
        if (id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, id, false);
        }

        String title = rowObject.realmGet$title();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, title, false);
        }

        String type = rowObject.realmGet$type();
        if (type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, type, false);
        }

        String phase = rowObject.realmGet$phase();
        if (phase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phaseIndex, rowIndex, phase, false);
        }

        String name = rowObject.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        }

        // For each linked action, the cached row index is used if present; otherwise
        // ActionModelRealmProxy.insert creates the row. Example: the same action object listed
        // twice is inserted once, and the link view gets its index twice.
        RealmList<StageAction2> realm$stageAction = rowObject.realmGet$activateActions();
        if (realm$stageAction != null) {
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.activateActionsIndex, rowIndex);
            for (Iterator<StageAction2> iterator = realm$stageAction.iterator(); iterator.hasNext();) {
            	StageAction2 linkedStageAction = iterator.next();
                Long cacheItemIndexStageActn = cache.get(linkedStageAction);
                if(cacheItemIndexStageActn == null) {
                	cacheItemIndexStageActn = ActionModelRealmProxy.insert(realm, linkedStageAction, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexStageActn);
            }
        }

        RealmList<StageAction2> realm$stageDeactivateActions = rowObject.realmGet$deactivateActions();
        if (realm$stageDeactivateActions != null) {
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.deactivateActionsIndex, rowIndex);
            for (Iterator<StageAction2> iterator = realm$stageDeactivateActions.iterator(); iterator.hasNext();) {
            	StageAction2 linkedDeactivateStageAction = iterator.next();
                Long cacheItemIndexDeactStgActn = cache.get(linkedDeactivateStageAction);
                if(cacheItemIndexDeactStgActn == null) {
                	cacheItemIndexDeactStgActn = ActionModelRealmProxy.insert(realm, linkedDeactivateStageAction, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexDeactStgActn);
            }
        }

        // Managers are linked with the same cache-first rule, inserting missing RealmString rows
        // through RealmStringProxyHelper.insert.
        RealmList<RealmString> managerRealmList = rowObject.realmGet$managers();
        if (managerRealmList != null) {
            long managerListNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.managersIndex, rowIndex);
            for (Iterator<RealmString> iterator = managerRealmList.iterator(); iterator.hasNext();) {
            	RealmString linkedManager = iterator.next();
                Long cacheItemIndexManager = cache.get(linkedManager);
                if(cacheItemIndexManager == null) {
                	cacheItemIndexManager = RealmStringProxyHelper.insert(realm, linkedManager, cache);
                }
                LinkView.nativeAdd(managerListNativePtr, cacheItemIndexManager);
            }
        }

        RealmList<AnswerBranch> realm$eventsList = rowObject.realmGet$events();
        if (realm$eventsList != null) {
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.eventsIndex, rowIndex);
            for (Iterator<AnswerBranch> iterator = realm$eventsList.iterator(); iterator.hasNext();) {
            	AnswerBranch answerBranch = iterator.next();
                Long cacheItemIndexEvent  = cache.get(answerBranch);
                if(cacheItemIndexEvent  == null) {
                	cacheItemIndexEvent  = EventModelRealmProxy.insert(realm, answerBranch, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexEvent );
            }
        }
        RealmList<RealmString> realm$auditorsList = rowObject.realmGet$auditors();
        if (realm$auditorsList != null) {
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.auditorsIndex, rowIndex);
            for (Iterator<RealmString> iterator = realm$auditorsList.iterator(); iterator.hasNext();) {
            	RealmString auditor = iterator.next();
                Long cacheItemIndexAuditor  = cache.get(auditor);
                if(cacheItemIndexAuditor  == null) {
                	cacheItemIndexAuditor  = RealmStringProxyHelper.insert(realm, auditor, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexAuditor );
            }
        }
        String question = rowObject.realmGet$question();
        if (question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, question, false);
        }
        // rollbackId is written without a null test, since an int value is always present.
        Table.nativeSetLong(tableNativePtr, columnInfo.rollbackIdIndex, rowIndex, rowObject.realmGet$rollbackId(), false);
        return rowIndex;
    }
    /**
     * Like insert, this appends one new row and caches its index, but it writes every field: null
     * strings become nativeSetNull, and each link view is cleared before it is refilled.
     */
    public static long insertOrUpdate(Realm realm, StageConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().h().equals(realm.h())) {
                return proxy.realmGet$proxyState().b().c();
            }
        }
        long tableNativePtr = realm.d(StageConfig.class).a();
        StageModelColumnInfo columnInfo = (StageModelColumnInfo) realm.f.d(StageConfig.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);

        StageModelRealmProxyInterface rowObject = (StageModelRealmProxyInterface) object;

        String id = rowObject.realmGet$id();
        if (id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, id, false);
        } else {
            // This else branch is the difference from insert: a null id is written as an explicit
            // null instead of being left at the new row's starting value.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }

        String title = rowObject.realmGet$title();
        if (title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        String type = rowObject.realmGet$type();
        if (type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        String phase = rowObject.realmGet$phase();
        if (phase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phaseIndex, rowIndex, phase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phaseIndex, rowIndex, false);
        }

        String name = rowObject.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        // The link view is cleared before the null check, so a null source list leaves the column
        // with no links rather than being skipped.
        long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.activateActionsIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtr);
        RealmList<StageAction2> realm$stageAction = rowObject.realmGet$activateActions();
        if (realm$stageAction != null) {
            for (Iterator<StageAction2> iterator = realm$stageAction.iterator(); iterator.hasNext();) {
            	StageAction2 linkedStageAction = iterator.next();
                Long cacheItemIndexStageActn = cache.get(linkedStageAction);
                if(cacheItemIndexStageActn == null) {
                	// Action items missing from the cache go through
                	// ActionModelRealmProxy.insertWithNulls, while managers, events and auditors
                	// below use their helpers' insertOrUpdate.
                	cacheItemIndexStageActn = ActionModelRealmProxy.insertWithNulls(realm, linkedStageAction, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexStageActn);
            }
        }

        long linkViewNativePtr1 = Table.nativeGetLinkView(tableNativePtr, columnInfo.deactivateActionsIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtr1);
        RealmList<StageAction2> realm$stageDeactivateActions = rowObject.realmGet$deactivateActions();
        if (realm$stageDeactivateActions != null) {
            for (Iterator<StageAction2> iterator = realm$stageDeactivateActions.iterator(); iterator.hasNext();) {
            	StageAction2 stageActn = iterator.next();
                Long cacheItemIndexDeactStgActn = cache.get(stageActn);
                if(cacheItemIndexDeactStgActn == null) {
                	cacheItemIndexDeactStgActn = ActionModelRealmProxy.insertWithNulls(realm, stageActn, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr1, cacheItemIndexDeactStgActn);
            }
        }

        long managerNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.managersIndex, rowIndex);
        LinkView.nativeClear(managerNativeLinkViewPtr);
        RealmList<RealmString> managerList = rowObject.realmGet$managers();
        if (managerList != null) {
            for (Iterator<RealmString> iterator = managerList.iterator(); iterator.hasNext();) {
            	RealmString manager = iterator.next();
                Long cacheItemIndexManager  = cache.get(manager);
                if(cacheItemIndexManager  == null) {
                	cacheItemIndexManager  = RealmStringProxyHelper.insertOrUpdate(realm, manager, cache);
                }
                LinkView.nativeAdd(managerNativeLinkViewPtr, cacheItemIndexManager);
            }
        }

        
        // events is cleared and refilled in source order. Cached AnswerBranch rows are reused, and
        // the rest go through EventModelRealmProxy.insertOrUpdate.
        long eventNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.eventsIndex, rowIndex);
        LinkView.nativeClear(eventNativeLinkViewPtr);
        RealmList<AnswerBranch> realm$eventsList = rowObject.realmGet$events();
        if (realm$eventsList != null) {
            for (Iterator<AnswerBranch> iterator = realm$eventsList.iterator(); iterator.hasNext();) {
            	AnswerBranch eventBrnch = iterator.next();
                Long cacheItemIndexevent  = cache.get(eventBrnch);
                if(cacheItemIndexevent  == null) {
                	cacheItemIndexevent  = EventModelRealmProxy.insertOrUpdate(realm, eventBrnch, cache);
                }
                LinkView.nativeAdd(eventNativeLinkViewPtr, cacheItemIndexevent );
            }
        }
        
        long auditorNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.auditorsIndex, rowIndex);
        LinkView.nativeClear(auditorNativeLinkViewPtr);
        RealmList<RealmString> realm$auditorsList = rowObject.realmGet$auditors();
        if (realm$auditorsList != null) {
            for (Iterator<RealmString> iterator = realm$auditorsList.iterator(); iterator.hasNext();) {
            	RealmString auditor = iterator.next();
                Long cacheItemIndexAuditor = cache.get(auditor);
                if(cacheItemIndexAuditor == null) {
                	cacheItemIndexAuditor = RealmStringProxyHelper.insertOrUpdate(realm, auditor, cache);
                }
                LinkView.nativeAdd(auditorNativeLinkViewPtr, cacheItemIndexAuditor);
            }
        }
        String question = rowObject.realmGet$question();
        if (question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, question, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionIndex, rowIndex, false);
        }
        // rollbackId is written on every call, so the new row always holds the source's int, 0
        // included.
        Table.nativeSetLong(tableNativePtr, columnInfo.rollbackIdIndex, rowIndex, rowObject.realmGet$rollbackId(), false);
        return rowIndex;
    }

    /**
     * Builds a single-line summary in FIELD_NAMES order, with a null string printed as "null" and
     * each list shown only by its size.
     */
    @Override
    public String toString() {
        // An object for which RealmObjectUtil.b is false yields "Invalid object" before any getter
        // runs.
        if (!RealmObjectUtil.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StageModel = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phase:");
        stringBuilder.append(realmGet$phase() != null ? realmGet$phase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activateActions:");
        // Lists print only their size; for example, three managers give
        // {managers:RealmList<RealmString>[3]}. The labels use the schema class names ActionModel
        // and EventModel, not the Java element types.
        stringBuilder.append("RealmList<ActionModel>[").append(realmGet$activateActions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deactivateActions:");
        stringBuilder.append("RealmList<ActionModel>[").append(realmGet$deactivateActions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managers:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$managers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events:");
        stringBuilder.append("RealmList<EventModel>[").append(realmGet$events().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditors:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$auditors().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        stringBuilder.append(realmGet$question() != null ? realmGet$question() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rollbackId:");
        stringBuilder.append(realmGet$rollbackId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code this proxy's state, which the list setters and the copy methods read to
     * compare realms and fetch row values. It stays null until realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the realm h(), the table name from k() and the row index, using seed 17 and
     * multiplier 31, with the long index folded as (int)(rowIndex ^ (rowIndex >>> 32)). Example:
     * both names null and row 5 give 31*(31*(31*17)) + 5 = 506452. Objects that equals treats as
     * equal get the same hash.
     */
    public int hashCode() {
        final String realmName = this.proxyState.a().h();
        final String tableName = this.proxyState.b().b().k();
        final long rowIndex = this.proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and share the realm h(), the table name
     * and the row value from c(). Two Java objects bound to one row are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses getClass() equality, not instanceof, so a plain StageConfig or another
        // subclass never equals a StageModel.
        if (o == null || getClass() != o.getClass()) return false;
        final StageModel stageAction = (StageModel) o;
        final String path = this.proxyState.a().h();
        final String otherPath = stageAction.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        final String tableName = this.proxyState.b().b().k();
        final String otherTableName = stageAction.proxyState.b().b().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The row comparison comes last and is a primitive comparison, so the same row index in
        // two different realms has already been ruled out by the path check.
        if (this.proxyState.b().c() != stageAction.proxyState.b().c()) return false;
        return true;
    }


    /**
     * The "class_" prefix plus the model name matches the table name that validateTable passes to
     * sharedRealm.a and sharedRealm.b.
     */
    public static String getTableName() {
        return "class_StageModel";
    }

    /**
     * Holds one long column index per persisted field, filled by name when validateTable runs. The
     * accessors then use these numbers instead of looking columns up by name.
     */
    public static final class StageModelColumnInfo extends ColumnInfo implements Cloneable {
        public long idIndex;
        public long titleIndex;
        public long typeIndex;
        public long phaseIndex;
        public long nameIndex;
        public long activateActionsIndex;
        public long deactivateActionsIndex;
        public long managersIndex;
        public long eventsIndex;
        public long auditorsIndex;
        public long questionIndex;
        public long rollbackIdIndex;

        /**
         * Delegates to ColumnInfo.clone and narrows the result, so the copy is a
         * StageModelColumnInfo carrying the same twelve indices.
         */
        @Override
        public final StageModelColumnInfo clone() {
            return (StageModelColumnInfo) super.clone();
        }

        /**
         * Overwrites all twelve indices from other and then hands other's c() to a(...). Passing a
         * ColumnInfo of any other subtype throws ClassCastException before any field changes.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final StageModelColumnInfo src = (StageModelColumnInfo) other;
            this.idIndex = src.idIndex;
            this.titleIndex = src.titleIndex;
            this.typeIndex = src.typeIndex;
            this.phaseIndex = src.phaseIndex;
            this.nameIndex = src.nameIndex;
            this.activateActionsIndex = src.activateActionsIndex;
            this.deactivateActionsIndex = src.deactivateActionsIndex;
            this.managersIndex = src.managersIndex;
            this.eventsIndex = src.eventsIndex;
            this.auditorsIndex = src.auditorsIndex;
            this.questionIndex = src.questionIndex;
            this.rollbackIdIndex = src.rollbackIdIndex;
            a(src.c());
        }

        /**
         * Resolves each field's column through a(path, table, "StageModel", name), in FIELD_NAMES
         * order. Each index is stored both in its field and in a name-to-index map.
         */
        StageModelColumnInfo(String path, Table table) {
            // The map is presized for twelve entries, one per field, and is handed to a(...) only
            // once every index has been resolved.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            this.idIndex = a(path, table, "StageModel", "id");
            indicesMap.put("id", this.idIndex);

            this.titleIndex = a(path, table, "StageModel", "title");
            indicesMap.put("title", this.titleIndex);

            this.typeIndex = a(path, table, "StageModel", "type");
            indicesMap.put("type", this.typeIndex);

            this.phaseIndex = a(path, table, "StageModel", "phase");
            indicesMap.put("phase", this.phaseIndex);

            this.nameIndex = a(path, table, "StageModel", "name");
            indicesMap.put("name", this.nameIndex);

            this.activateActionsIndex = a(path, table, "StageModel", "activateActions");
            indicesMap.put("activateActions",  this.activateActionsIndex);

            this.deactivateActionsIndex = a(path, table, "StageModel", "deactivateActions");
            indicesMap.put("deactivateActions", this.deactivateActionsIndex);

            this.managersIndex = a(path, table, "StageModel", "managers");
            indicesMap.put("managers",  this.managersIndex);

            this.eventsIndex = a(path, table, "StageModel", "events");
            indicesMap.put("events",  this.eventsIndex);

            this.auditorsIndex = a(path, table, "StageModel", "auditors");
            indicesMap.put("auditors",  this.auditorsIndex);

            this.questionIndex = a(path, table, "StageModel", "question");
            indicesMap.put("question",  this.questionIndex);

            this.rollbackIdIndex = a(path, table, "StageModel", "rollbackId");
            indicesMap.put("rollbackId", this.rollbackIdIndex);
            // The completed name-to-index map is passed on only after all twelve lookups succeed,
            // so a failure in any earlier a(...) call never reaches this point.
            a(indicesMap);
        }
    }
   
}
