/*
 * Captures List<DayAimEntity> for Gson, so LoginDataSyncTask can parse the dayaim array into typed
 * rows.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.DayAimEntity;

import java.util.List;

class DayAimTypeToken extends TypeToken<List<DayAimEntity>>{
    final LoginDataSyncTask owner;

    DayAimTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
