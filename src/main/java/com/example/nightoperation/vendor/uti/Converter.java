package com.example.nightoperation.vendor.uti;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Turns a reply body into the model class a screen asked ApiProcess for. JsonObject.class gives the
 * body itself.
 */
public class Converter {

    public static Object convertResponseData(JsonObject body, Class responseType) {
        if (responseType == JsonObject.class) {
            return body;
        }
        return new Gson().fromJson(body, responseType);
    }
}
