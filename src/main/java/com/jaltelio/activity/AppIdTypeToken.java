/*
 * Captures the generic type List<AppIdEntity>, so Gson can build a typed list from the appid
 * array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.AppIdEntity;

import java.util.List;

class AppIdTypeToken extends TypeToken<List<AppIdEntity>>{
    final LoginDataSyncTask owner;

    AppIdTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
