// Stand-in for the Firebase Realtime Database SDK (not served here): maps the app's classes to and
// from plain data with the bean rules its classes are written for: public getters (getX / isX), public
// fields and setters name the properties; @PropertyName overrides a name; a name from an accessor loses
// its prefix and the capitals it starts with are lowered (getTeaserUrl -> teaserUrl); private fields
// and setters of known properties are used too; unknown keys are skipped.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Mapper {
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private Mapper() {
    }

    /** Java object -> plain maps, lists, strings, numbers and booleans. */
    @SuppressWarnings("unchecked")
    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) {
            return o;
        }
        if (o instanceof Number) {
            // Short and Byte pass through here as well. The real mapper accepts only Integer,
            // Long, Double and Float, and throws this same message for any other number type.
            if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte
                    || o instanceof Double || o instanceof Float) {
                return o;
            }
            throw new DatabaseException("Numbers of type " + o.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        }
        if (o instanceof Character) {
            throw new DatabaseException("Characters are not supported, please use Strings");
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue()));
            }
            return out;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
            }
            List<Object> out = new ArrayList<>();
            for (Object e : (List<Object>) o) {
                out.add(serialize(e));
            }
            return out;
        }
        if (o.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        return bean(o.getClass()).serialize(o);
    }

    /** Plain data -> the given type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object o, Type type) {
        if (o == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(o, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Generic Arrays are not supported, please use Lists instead");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw)) {
                Collection out = raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) ? new ArrayList() : (Collection) newInstance(raw);
                for (Object e : asList(o)) {
                    out.add(convert(e, p.getActualTypeArguments()[0]));
                }
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (p.getActualTypeArguments()[0] != String.class && p.getActualTypeArguments()[0] != Object.class) {
                    throw new DatabaseException("Only Maps with string keys are supported, but found Map with key type " + p.getActualTypeArguments()[0]);
                }
                Map out = raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) ? new HashMap() : (Map) newInstance(raw);
                for (Map.Entry<String, Object> e : asMap(o).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            return convert(o, raw);
        }
        if (!(type instanceof Class)) {
            throw new DatabaseException("Type variables are not supported: " + type);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return o;
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == String.class) {
            return convertLeaf(o, c);
        }
        if (c.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (c.isEnum()) {
            if (!(o instanceof String)) {
                throw new DatabaseException("Expected a String while deserializing to enum " + c + " but got a " + o.getClass());
            }
            // A name with no matching constant makes Enum.valueOf throw IllegalArgumentException
            // here. The real mapper throws a DatabaseException naming the enum class and the value
            // instead.
            return Enum.valueOf((Class<Enum>) c, (String) o);
        }
        if (List.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)) {
            return convert(o, new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return List.class.isAssignableFrom(c) ? new Type[]{Object.class} : new Type[]{String.class, Object.class};
                }

                @Override
                public Type getRawType() {
                    return c;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            });
        }
        return bean(c).deserialize(asMap(o));
    }

    private static Object convertLeaf(Object o, Class<?> c) {
        if (c == String.class) {
            if (o instanceof String) {
                return o;
            }
        } else if (c == Boolean.class || c == boolean.class) {
            if (o instanceof Boolean) {
                return o;
            }
        } else if (o instanceof Number) {
            Number n = (Number) o;
            if (c == Integer.class || c == int.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + n);
                }
                return n.intValue();
            }
            if (c == Long.class || c == long.class) {
                return n.longValue();
            }
            if (c == Double.class || c == double.class) {
                return n.doubleValue();
            }
            if (c == Float.class || c == float.class) {
                return n.floatValue();
            }
            if (c == Short.class || c == short.class || c == Byte.class || c == byte.class) {
                throw new DatabaseException("Deserializing values to " + c.getSimpleName() + " is not supported");
            }
            if (c == Number.class) {
                return n;
            }
        }
        throw new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to " + c.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object o) {
        if (o instanceof List) {
            return (List<Object>) o;
        }
        // A Map is accepted here, and its values are taken in the map's iteration order. The real
        // mapper throws the message below for anything that is not a List.
        if (o instanceof Map) {
            return new ArrayList<>(((Map<String, Object>) o).values());
        }
        throw new DatabaseException("Expected a List while deserializing, but got a " + o.getClass());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        if (o instanceof Map) {
            return (Map<String, Object>) o;
        }
        // A List is turned into a map keyed by index, with null entries dropped. The real mapper
        // accepts only a Map here and throws for a List.
        if (o instanceof List) {
            Map<String, Object> out = new LinkedHashMap<>();
            List<Object> list = (List<Object>) o;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    out.put(String.valueOf(i), list.get(i));
                }
            }
            return out;
        }
        throw new DatabaseException("Expected a Map while deserializing, but got a " + o.getClass());
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped.");
        } catch (Exception e) {
            throw new DatabaseException("Could not create an instance of " + c.getName(), e);
        }
    }

    private static Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) {
            b = new Bean(c);
            BEANS.put(c, b);
        }
        return b;
    }

    private static String propertyName(Method m) {
        PropertyName a = m.getAnnotation(PropertyName.class);
        if (a != null) {
            return a.value();
        }
        String name = m.getName();
        String stripped = name.substring(name.startsWith("is") ? 2 : 3);
        char[] chars = stripped.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static String propertyName(Field f) {
        PropertyName a = f.getAnnotation(PropertyName.class);
        return a != null ? a.value() : f.getName();
    }

    private static final class Bean {
        final Class<?> type;
        final Map<String, String> properties = new LinkedHashMap<>(); // lower case -> name
        final Map<String, Method> getters = new HashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new HashMap<>();

        Bean(Class<?> type) {
            this.type = type;
            for (Method m : type.getMethods()) {
                String n = m.getName();
                // No @Exclude check is made on getters, public fields, setters or private fields
                // here. The real mapper leaves out members marked with it.
                if (m.getDeclaringClass() != Object.class && !Modifier.isStatic(m.getModifiers()) && !m.isBridge()
                        && m.getParameterTypes().length == 0 && m.getReturnType() != void.class
                        && ((n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2))) {
                    String p = propertyName(m);
                    add(p);
                    if (getters.containsKey(p)) {
                        throw new DatabaseException("Found conflicting getters for name " + n + " on class " + type.getName());
                    }
                    m.setAccessible(true);
                    getters.put(p, m);
                }
            }
            for (Field f : type.getFields()) {
                if (f.getDeclaringClass() != Object.class && !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    add(propertyName(f));
                }
            }
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!m.getName().startsWith("set") || m.getName().length() == 3 || Modifier.isStatic(m.getModifiers())
                            || m.isBridge() || m.getReturnType() != void.class || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    String p = propertyName(m);
                    String known = properties.get(p.toLowerCase(Locale.US));
                    if (known == null) {
                        continue;
                    }
                    if (!known.equals(p)) {
                        throw new DatabaseException("Found setter on " + type.getName() + " with invalid case-sensitive name: " + m.getName());
                    }
                    if (!setters.containsKey(p)) {
                        m.setAccessible(true);
                        setters.put(p, m);
                    }
                }
                for (Field f : c.getDeclaredFields()) {
                    String p = propertyName(f);
                    if (!Modifier.isStatic(f.getModifiers()) && properties.containsKey(p.toLowerCase(Locale.US)) && !fields.containsKey(p)) {
                        f.setAccessible(true);
                        fields.put(p, f);
                    }
                }
            }
            if (properties.isEmpty()) {
                throw new DatabaseException("No properties to serialize found on class " + type.getName());
            }
        }

        private void add(String name) {
            String old = properties.put(name.toLowerCase(Locale.US), name);
            if (old != null && !old.equals(name)) {
                throw new DatabaseException("Found two getters or fields with conflicting case sensitivity for property: " + name.toLowerCase(Locale.US));
            }
        }

        Map<String, Object> serialize(Object o) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String p : properties.values()) {
                Object value;
                try {
                    if (getters.containsKey(p)) {
                        value = getters.get(p).invoke(o);
                    } else if (fields.containsKey(p)) {
                        value = fields.get(p).get(o);
                    } else {
                        throw new IllegalStateException("Bean property without field or getter: " + p);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Could not read " + p + " of " + type.getName(), e);
                }
                out.put(p, Mapper.serialize(value));
            }
            return out;
        }

        Object deserialize(Map<String, Object> values) {
            Object o = newInstance(type);
            for (Map.Entry<String, Object> e : values.entrySet()) {
                String p = e.getKey();
                try {
                    if (setters.containsKey(p)) {
                        Method m = setters.get(p);
                        m.invoke(o, convert(e.getValue(), m.getGenericParameterTypes()[0]));
                    } else if (fields.containsKey(p)) {
                        Field f = fields.get(p);
                        f.set(o, convert(e.getValue(), f.getGenericType()));
                    } else {
                        // Unknown keys are only ever logged here. The real mapper also reads
                        // @IgnoreExtraProperties, which silences this warning, and
                        // @ThrowOnExtraProperties, which turns it into an exception.
                        Log.w("ClassMapper", "No setter/field for " + p + " found on class " + type.getName()
                                + (properties.containsKey(p.toLowerCase(Locale.US)) ? " (fields/setters are case sensitive!)" : ""));
                    }
                } catch (ReflectiveOperationException ex) {
                    throw new DatabaseException("Could not set " + p + " on " + type.getName(), ex);
                }
            }
            return o;
        }
    }
}
