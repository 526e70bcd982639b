/*
 * Captures List<QdTag> for Gson, so LoginDataSyncTask can parse the QdTag array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.QdTag;

import java.util.List;

class QdTagTypeToken extends TypeToken<List<QdTag>>{
    final LoginDataSyncTask owner;

    QdTagTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
