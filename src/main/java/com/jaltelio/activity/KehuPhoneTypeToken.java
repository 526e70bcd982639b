/*
 * Captures List<KehuPhoneEntity> for Gson, so LoginDataSyncTask can parse the kehuphone array.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.KehuPhoneEntity;

import java.util.List;

class KehuPhoneTypeToken extends TypeToken<List<KehuPhoneEntity>>{
    final LoginDataSyncTask owner;

    KehuPhoneTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
