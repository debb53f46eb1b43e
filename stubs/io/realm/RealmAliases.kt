// Stands in for Realm's io.realm.Realm: the implementation is the Java class unnamed.Realm, which
// also carries the nested Transaction types; Kotlin code naming io.realm.Realm gets the same type.
package io.realm

typealias Realm = unnamed.Realm
