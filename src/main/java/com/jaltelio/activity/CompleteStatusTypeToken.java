/*
 * Captures List<CompleteStatusEntity> as a runtime type for Gson, so the completestatus array
 * parses into typed entities.
 */
package com.jaltelio.activity;

import com.google.gson.reflect.TypeToken;
import com.jaltelio.entitys.CompleteStatusEntity;

import java.util.List;

class CompleteStatusTypeToken extends TypeToken<List<CompleteStatusEntity>>{
    final LoginDataSyncTask owner;

    CompleteStatusTypeToken(LoginDataSyncTask owner) {
        this.owner = owner;
    }
}
