/*
 * Captures List<WeekAimEntity> for Gson, so LoginDataSyncTask can turn the weekaim array into
 * typed rows.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.WeekAimEntity;

import java.util.List;

class WeekAimTypeToken extends TypeToken<List<WeekAimEntity>>{
    final LoginDataSyncTask owner;

    WeekAimTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
