/*
 * Captures List<KeHuXiangQingEntity> for Gson, so LoginDataSyncTask can parse the customerdetails
 * array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.KeHuXiangQingEntity;

import java.util.List;

class KeHuXiangQingTypeToken extends TypeToken<List<KeHuXiangQingEntity>> {
    final LoginDataSyncTask owner;

    KeHuXiangQingTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
