package com.vallalix.ujk.utils;

import java.lang.reflect.Method;

/**
 * Copies bean properties from one object onto another.
 */
public class BeanUtils {

    /**
     * For every setter of target whose property source has a getter for, the getter's value is
     * set, when it fits the setter's type (a primitive and its wrapper count as the same; null is
     * not put into a primitive). Properties the two do not share stay as they are.
     */
    public static void copyProperties(Object source, Object target) {
        for (Method setter : target.getClass().getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getName().length() < 4 || setter.getParameterTypes().length != 1) {
                continue;
            }
            String property = setter.getName().substring(3);
            Method getter = findGetter(source.getClass(), property);
            if (getter == null) {
                continue;
            }
            Class<?> type = setter.getParameterTypes()[0];
            try {
                Object value = getter.invoke(source);
                if (value == null ? type.isPrimitive() : !wrap(type).isInstance(value)) {
                    continue;
                }
                setter.invoke(target, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Method findGetter(Class<?> clazz, String property) {
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method method = clazz.getMethod(prefix + property);
                if (method.getReturnType() != void.class) {
                    return method;
                }
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
