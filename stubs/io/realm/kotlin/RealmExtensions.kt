// Stands in for Realm's io.realm.kotlin extensions: reified where().
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> unnamed.Realm.where(): RealmQuery<T> = this.where(T::class.java)
