/*
 * Captures List<QdNoteEntity> for Gson, so LoginDataSyncTask can parse the QdNote array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.QdNoteEntity;

import java.util.List;

class QdNoteTypeToken extends TypeToken<List<QdNoteEntity>>{
    final LoginDataSyncTask owner;

    QdNoteTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
