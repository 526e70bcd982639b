/*
 * Captures List<KeHuFamilyEntity> for Gson, so LoginDataSyncTask can parse the kehufamily array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.KeHuFamilyEntity;

import java.util.List;

class KeHuFamilyTypeToken extends TypeToken<List<KeHuFamilyEntity>>{
    final LoginDataSyncTask owner;

    KeHuFamilyTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
