/*
 * Captures List<YestodayCompleteEntity> for Gson, so LoginDataSyncTask can parse the
 * yestoday_complete array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.YestodayCompleteEntity;

import java.util.List;

class YestodayCompleteTypeToken extends TypeToken<List<YestodayCompleteEntity>>{
    final LoginDataSyncTask owner;

    YestodayCompleteTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
