// Stands in for Realm's io.realm.ProxyState: the realm, row and construction flags of one proxy
// object. Every spelling the proxies use is declared here.
package unnamed;

import java.util.Collections;
import java.util.List;

public class ProxyState<E> {
    private E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields = Collections.emptyList();
    private boolean underConstruction = true;

    public ProxyState() {
    }

    public ProxyState(E model) {
        this.model = model;
    }

    public E getModel() {
        return model;
    }

    public BaseRealm getRealm() {
        return realm;
    }

    /** getRealm */
    public BaseRealm a() {
        return getRealm();
    }

    public BaseRealm getRealm$realm() {
        return getRealm();
    }

    public BaseRealm getDatabase() {
        return getRealm();
    }

    public void setRealm(BaseRealm realm) {
        this.realm = realm;
    }

    /** setRealm */
    public void a(BaseRealm realm) {
        setRealm(realm);
    }

    public void setRealm$realm(BaseRealm realm) {
        setRealm(realm);
    }

    public void setDatabase(BaseRealm realm) {
        setRealm(realm);
    }

    public Row getRow() {
        return row;
    }

    /** getRow */
    public Row b() {
        return getRow();
    }

    public Row getRow$realm() {
        return getRow();
    }

    public void setRow(Row row) {
        this.row = row;
    }

    /** setRow */
    public void a(Row row) {
        setRow(row);
    }

    public void setRow$realm(Row row) {
        setRow(row);
    }

    public boolean getAcceptDefaultValue() {
        return acceptDefaultValue;
    }

    /** getAcceptDefaultValue */
    public boolean c() {
        return getAcceptDefaultValue();
    }

    public boolean getAcceptDefaultValue$realm() {
        return getAcceptDefaultValue();
    }

    public boolean acceptDefaultValue() {
        return getAcceptDefaultValue();
    }

    public boolean isAcceptDefaultValue() {
        return getAcceptDefaultValue();
    }

    public boolean isAccepting() {
        return getAcceptDefaultValue();
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /** setAcceptDefaultValue */
    public void a(boolean acceptDefaultValue) {
        setAcceptDefaultValue(acceptDefaultValue);
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        setAcceptDefaultValue(acceptDefaultValue);
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }

    /** getExcludeFields */
    public List<String> d() {
        return getExcludeFields();
    }

    public List<String> getExcludeFields$realm() {
        return getExcludeFields();
    }

    public void setExcludeFields(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /** setExcludeFields */
    public void a(List<String> excludeFields) {
        setExcludeFields(excludeFields);
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        setExcludeFields(excludeFields);
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    /** isUnderConstruction */
    public boolean e() {
        return isUnderConstruction();
    }

    public void setConstructionFinished() {
        underConstruction = false;
        excludeFields = null;
    }

    /** setConstructionFinished */
    public void f() {
        setConstructionFinished();
    }

    public void finishConstruction() {
        setConstructionFinished();
    }

    public void init() {
    }

    public boolean isLoaded() {
        // This is always true in this stub, unlike Realm's ProxyState, which reports false while
        // the row is still the pending row of an asynchronous query.
        return true;
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return realm != null && !realm.isClosed() && row != null && row.isAttached();
    }
}
