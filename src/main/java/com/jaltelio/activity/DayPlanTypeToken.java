/*
 * Captures List<DayPlanEntity> for Gson, so LoginDataSyncTask can turn the dayplan array into
 * typed rows.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.DayPlanEntity;

import java.util.List;

class DayPlanTypeToken extends TypeToken<List<DayPlanEntity>>{
    final LoginDataSyncTask owner;

    DayPlanTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
