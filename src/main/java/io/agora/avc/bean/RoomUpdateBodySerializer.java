/*
 * Gson serializer for RoomUpdateBody that drops the initialStatus key when its value is -1.
 */
package io.agora.avc.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RoomUpdateBodySerializer implements JsonSerializer<RoomUpdateBody> {
    @Override
    public JsonElement serialize(RoomUpdateBody src, Type typeOfSrc, JsonSerializationContext context) {
        // A fresh Gson without this serializer registered does the default field mapping, so the
        // call cannot recurse back into serialize.
        Gson gson = new GsonBuilder().create();
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(src);
        if (src.getInitialStatus() == -1) {
            jsonObject.remove("initialStatus");
        }
        return jsonObject;

    }
}
