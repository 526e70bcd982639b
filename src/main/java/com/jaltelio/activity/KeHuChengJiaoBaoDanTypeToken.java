/*
 * Captures List<KeHuChengJiaoBaoDanEntity> for Gson, so the kehuchengjiaobaodan array parses into
 * typed rows.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;

import java.util.List;

class KeHuChengJiaoBaoDanTypeToken extends TypeToken<List<KeHuChengJiaoBaoDanEntity>>{
    final LoginDataSyncTask owner;

    KeHuChengJiaoBaoDanTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
