package com.ixbelor.shanshanpendi.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JSON helpers on Gson (dates as "yyyy-MM-dd HH:mm:ss"), and a by-name copy of JSON values into
 * an object's fields.
 */
public class JsonUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final Gson GSON = new GsonBuilder().setDateFormat(DATE_PATTERN).create();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Leaves out the fields and classes the strategies skip.
     */
    public static String toJson(Object obj, ExclusionStrategy[] strategies) {
        return new GsonBuilder().setDateFormat(DATE_PATTERN).setExclusionStrategies(strategies).create().toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * Dates in the text use datePattern.
     */
    public static <T> T fromJson(String json, Type type, String datePattern) {
        return new GsonBuilder().setDateFormat(datePattern).create().fromJson(json, type);
    }

    /**
     * Copies every key of json into the same-named field of entity (its own or inherited),
     * converting the value to the field's type: String, int, long, double, float, short, boolean
     * and their wrappers; a List<E> field gets the array's elements (objects filled as new E the same
     * way). Keys without such a field, null values, and values that do not convert are skipped.
     */
    public static void doObjToEntity(Object entity, JSONObject json) {
        if (entity == null || json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (json.isNull(key)) {
                continue;
            }
            Field field = findField(entity.getClass(), key);
            if (field == null) {
                continue;
            }
            try {
                Object raw = json.opt(key);
                Object value = raw instanceof JSONArray && field.getType().isAssignableFrom(ArrayList.class)
                        ? toList((JSONArray) raw, field.getGenericType()) : convert(raw, field.getType());
                if (value != null) {
                    field.setAccessible(true);
                    field.set(entity, value);
                }
            } catch (Exception ignored) {
                // a value that does not fit the field's type leaves the field as it was
            }
        }
    }

    private static List<Object> toList(JSONArray array, Type fieldType) throws Exception {
        Class<?> element = (Class<?>) ((ParameterizedType) fieldType).getActualTypeArguments()[0];
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (item instanceof JSONObject && element != String.class) {
                Object entity = element.getDeclaredConstructor().newInstance();
                doObjToEntity(entity, (JSONObject) item);
                list.add(entity);
            } else {
                list.add(convert(item, element));
            }
        }
        return list;
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                    return f;
                }
                return null;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /**
     * value converted to type, or null when type is not one of the simple types above.
     * Numbers given as text are parsed; an empty text gives null.
     */
    static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            return String.valueOf(value);
        }
        String text = String.valueOf(value).trim();
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            return Boolean.parseBoolean(text);
        }
        if (text.isEmpty()) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text);
        }
        if (type == long.class || type == Long.class) {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return text.contains(".") ? (long) Double.parseDouble(text) : Long.parseLong(text);
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
        }
        if (type == short.class || type == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : (short) Double.parseDouble(text);
        }
        return null;
    }
}
