/*
 * Room type converters that store nested network response objects and lists as JSON text columns
 * using Gson, and rebuild them when rows are read. Each write method turns a value into a JSON
 * string, and its paired read method parses that string back with a TypeToken that carries the
 * full generic type. Every read method catches parse failures and returns null for a single object
 * or an empty list for a list, so a damaged column gives a blank value rather than a crash. A new
 * Gson instance is built on each call, and the methods share no state.
 */
package com.obvomex.app839489.base.utils

import androidx.room.TypeConverter
import com.obvomex.app839489.network.response.AttributesData
import com.obvomex.app839489.network.response.AuthorData
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.network.response.Content
import com.obvomex.app839489.network.response.FeaturedMedia
import com.obvomex.app839489.network.response.Image
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.Value
import com.obvomex.app839489.network.response.Values
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room picks a converter by its parameter and return types, so each column type needs one method
 * here for each direction.
 */
class CommonTypeConverter {

    @TypeConverter
    fun convertAuthorDataToString(image: AuthorData?): String {
        return try {
            // Gson writes a null value as the text "null", which the matching reader parses back
            // to null.
            Gson().toJson(image)
        } catch (e: Exception){
            ""
        }
    }
    @TypeConverter
    fun convertContentToString(content: Content?): String {
        // This method has no try block, so a Gson error here reaches Room instead of becoming an
        // empty string.
        return Gson().toJson(content)
    }
    @TypeConverter
    fun convertFeaturedMediaToString(image: FeaturedMedia?): String {
        return try {
            Gson().toJson(image)
        } catch (e: Exception){
            ""
        }
    }
    @TypeConverter
    fun convertImageToString(image: Image?): String {
        return try {
            Gson().toJson(image)
        } catch (e: Exception){
            ""
        }
    }
    @TypeConverter
    fun convertListOfAttributesToString(list: List<AttributesData>): String {
        // An empty list is written as "[]", which the list readers turn back into an empty list.
        return Gson().toJson(list)
    }
    @TypeConverter
    fun convertListOfCategoriesToString(list: List<Categories>): String {
        return Gson().toJson(list)
    }
    @TypeConverter
    fun convertListOfContentToString(list: List<Content>): String {
        return Gson().toJson(list)
    }
    @TypeConverter
    fun convertListOfTagsToString(list: List<Tags>): String {
        return Gson().toJson(list)
    }
    @TypeConverter
    fun convertListOfValueToString(list: List<Value>): String {
        return Gson().toJson(list)
    }
    @TypeConverter
    fun convertListOfValuesToString(list: List<Values>): String {
        return Gson().toJson(list)
    }
    @TypeConverter
    fun fromListToString(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun getAuthorDataFromString(string: String): AuthorData? {
        return try {
            // The inner return leaves the method straight from the try block, and the catch
            // supplies null when the text is not valid JSON for this type.
            return Gson().fromJson(
                string,
                object : TypeToken<AuthorData?>() {}.type
        )} catch (e: Exception){
            null
        }
    }
    @TypeConverter
    fun getContentFromString(string: String): Content? {
        return try {
            // Kotlin nullability in the token does not change the runtime type, so this reads the
            // same as the nullable tokens used in the other readers.
            return Gson().fromJson(
                string,
                object : TypeToken<Content>() {}.type
        )} catch (e: Exception){
            null
        }
    }

    @TypeConverter
    fun getFeaturedMediaFromString(string: String): FeaturedMedia? {
        return try {
            return Gson().fromJson(
                string,
                object : TypeToken<FeaturedMedia?>() {}.type
        )} catch (e: Exception){
            null
        }
    }
    @TypeConverter
    fun getImageFromString(string: String): Image? {
        return try {
            return Gson().fromJson(
                string,
                object : TypeToken<Image?>() {}.type
        )} catch (e: Exception){
            null
        }
    }
    @TypeConverter
    fun getListOfAttributesFromString(string: String): List<AttributesData> {
        return try {
            // The anonymous TypeToken keeps the element type that Java erases from a plain List,
            // so Gson builds AttributesData objects rather than generic maps.
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<AttributesData?>?>() {}.type
        )} catch (e: Exception){
            // Malformed text yields a new empty list, so callers see no entries rather than an
            // exception.
            ArrayList()
        }
    }
    @TypeConverter
    fun getListOfCategoriesFromString(string: String): List<Categories> {
        return try {
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<Categories?>?>() {}.type
        )} catch (e: Exception){
            ArrayList()
        }
    }
    @TypeConverter
    fun getListOfContentFromString(string: String): List<Content> {
        return try {
            return Gson().fromJson(
                string,
            object : TypeToken<ArrayList<Content>>() {}.type
        )} catch (e: Exception){
            ArrayList()
        }
    }
    @TypeConverter
    fun getListOfTagsFromString(string: String): List<Tags> {
        return try {
            return Gson().fromJson(
                string,
            object : TypeToken<ArrayList<Tags>>() {}.type
        )} catch (e: Exception){
            return ArrayList()
        }

    }
    @TypeConverter
    fun getListOfValueFromString(string: String): List<Value> {
        return try {
            return Gson().fromJson(
                string,
                object : TypeToken<ArrayList<Value?>?>() {}.type
        )} catch (e: Exception){
            return ArrayList()
        }
    }
    @TypeConverter
    fun getListOfValuesFromString(string: String): List<Values> {
        return try {
            return Gson().fromJson(
                string,
            object : TypeToken<ArrayList<Values>>() {}.type
        )} catch (e: Exception){
            return ArrayList()
        }

    }
    @TypeConverter
    fun toListFromString(string: String): List<String> {
        return try {
            // For example, ["a","b"] is read as a two-element list, and an element written as null
            // stays null in the list.
            return Gson().fromJson(
                string,
            object : TypeToken<ArrayList<String?>?>() {}.type
        )} catch (e: Exception){
            return ArrayList()
        }
    }
}
