package com.json.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(List<?> list) {
        return gson.toJson(list);
    }

    /**
     * A JSON array as a list of cls; an empty list for empty or null JSON.
     */
    public static <T> List<T> fromJson(String json, Class<T> cls) {
        // The parameterized type keeps the element type, so items come back as cls rather than as
        // generic maps.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        // Gson gives null for empty or null input.
        return list == null ? new ArrayList<>() : list;
    }
}
