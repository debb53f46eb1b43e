// Stands in for Realm's io.realm classes under the other names the app's Kotlin code uses in
// package unnamed: dmr = Realm, RealmResults, Sort, Case, and RealmObjectUtils / RealmObjectUtil /
// dpz = io.realm.RealmObject. Typealiases make them the same types as the io.realm names.
package unnamed

typealias dmr = Realm
typealias RealmResults<E> = io.realm.RealmResults<E>
typealias Sort = io.realm.Sort
typealias Case = io.realm.Case
typealias RealmObjectUtils = io.realm.RealmObject
typealias RealmObjectUtil = io.realm.RealmObject
typealias dpz = io.realm.RealmObject
