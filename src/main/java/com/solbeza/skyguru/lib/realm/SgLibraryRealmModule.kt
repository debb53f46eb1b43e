package com.solbeza.skyguru.lib.realm

import io.realm.annotations.RealmModule

// Realm module of the library's classes.
@RealmModule
class SgLibraryRealmModule
