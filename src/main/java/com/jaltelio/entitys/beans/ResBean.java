package com.jaltelio.entitys.beans;

import com.google.gson.JsonElement;

/**
 * The server's reply: {"code":40000,"resobj":...}. resobj may be an object, an array or a string;
 * getResobj gives it as JSON text (a string as itself) for a second parse.
 */
public class ResBean {
    private String code;
    private JsonElement resobj;

    public String getCode() {
        return code;
    }

    public String getResobj() {
        if (resobj == null || resobj.isJsonNull()) {
            return null;
        }
        return resobj.isJsonPrimitive() ? resobj.getAsString() : resobj.toString();
    }
}
