/*
 * Room type converters that turn string-keyed maps nested one, two or three deep into Gson JSON
 * text and back. Each reading side uses a TypeToken, so Gson rebuilds the declared generic map
 * type.
 */
package com.priviBex.main.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class ConvertorsSQLite {

    @TypeConverter
    public static Map<String, String> fromString(String value) {

        // The anonymous TypeToken subclass keeps the generic arguments that erasure would drop;
        // for example, the text {"a":"b"} becomes a map with key a and value b.
        Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        return new Gson().fromJson(value, mapType);
    }

    @TypeConverter
    public static String fromMap(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    @TypeConverter
    public static Map<String, Map<String,String>> fromStringMapinMap(String value) {
        // Unlike the other readers, a parse failure here is caught and yields null instead of
        // throwing.
        try {
            Type mapType = new TypeToken<Map<String, Map<String, String>>>() {
            }.getType();
            return new Gson().fromJson(value, mapType);
        }catch (Exception e){
            String el = " Exception for "+value+" exception is "+e;
            return null;
        }
    }

    @TypeConverter
    public static String fromMapinMap(Map<String, Map<String,String>> map) {
        return new Gson().toJson(map);
    }
    @TypeConverter
    public static Map<String, Map<String,Map<String,String>>> fromStringMapinMapinMap(String value) {
        Type mapType = new TypeToken<Map<String, Map<String, Map<String, String>>>>() {}.getType();
        return new Gson().fromJson(value, mapType);
    }

    @TypeConverter
    public static String fromMapinMapinMap(Map<String, Map<String,Map<String,String>>> map) {
        return new Gson().toJson(map);
    }

}
