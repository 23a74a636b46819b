/*
 * Keeps the student's id, name and save-for-future flag, plus a map of remembered students, in the
 * app's default SharedPreferences. Each setter opens its own editor and calls apply(), so the
 * getters see the value at once while the disk write happens in the background. The remembered
 * students are one Gson JSON object under STUDENT_ID_AND_NAME, keyed by name with the id as value.
 * Store and delete each rewrite that whole string.
 */
package com.telsalor.a_group_admission.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;
import static com.telsalor.a_group_admission.util.PreferenceConstants.IS_SAVE_FOR_FUTURE;
import static com.telsalor.a_group_admission.util.PreferenceConstants.My_PREFERENCES;
import static com.telsalor.a_group_admission.util.PreferenceConstants.STUDENT_ID;
import static com.telsalor.a_group_admission.util.PreferenceConstants.STUDENT_ID_AND_NAME;
import static com.telsalor.a_group_admission.util.PreferenceConstants.STUDENT_NAME;

public class MySharedPrefereces {
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    Context context;
    HashMap<String,String> newStudentIdAndName=new HashMap<>();
    Gson gson=new Gson();

    public MySharedPrefereces(Context context) {
        sharedPreferences = context.getSharedPreferences(My_PREFERENCES, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        this.context = context;
    }
    public void setStudentId(String id) {
        SharedPreferences defaultPref = android.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultPref.edit();
        edit.putString(STUDENT_ID, id);
        edit.apply();
    }
    /**
     * Returns an empty string, not null, when no id has been stored yet.
     */
    public String getStudentId() {
        return android.preference.PreferenceManager.
                getDefaultSharedPreferences(context).getString(STUDENT_ID, "");
    }
    public void setStudentName(String studentName) {
        SharedPreferences defaultPref = android.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultPref.edit();
        edit.putString(STUDENT_NAME, studentName);
        edit.apply();
    }
    public String getStudentName() {
        return android.preference.PreferenceManager.
                getDefaultSharedPreferences(context).getString(STUDENT_NAME, "");
    }
    public void setIsSaveForFuture(boolean isSaveForFuture) {
        SharedPreferences defaultPref = android.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultPref.edit();
        edit.putBoolean(IS_SAVE_FOR_FUTURE, isSaveForFuture);
        edit.apply();
    }
    /**
     * Defaults to false when the flag was never set.
     */
    public boolean getIsSaveForFuture() {
        return android.preference.PreferenceManager.
                getDefaultSharedPreferences(context).getBoolean(IS_SAVE_FOR_FUTURE, false);
    }
    /**
     * Merges one pair into the stored map by reading it, adding the pair and writing the whole map
     * back. Keys are names, so storing an existing name replaces its id. Example: with
     * {"Asha":"101"} stored, ("Ravi","102") writes {"Asha":"101","Ravi":"102"}, and a later
     * ("Asha","105") changes Asha's id to 105.
     */
    public void storeStudentIdAndName(String studentName,String studentId) {
        // newStudentIdAndName lives as long as this object, so it is cleared first: a pair stored
        // through it earlier and deleted since must not be merged back in.
        newStudentIdAndName.clear();
        newStudentIdAndName.put(studentName,studentId);
        String json = gson.toJson(newStudentIdAndName);
        SharedPreferences defaultPref = android.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultPref.edit();
        HashMap<String, String> studentIdAndName = getStudentIdAndName();
        // Gson returns null for the empty default string, so the first store starts from a new
        // map.
        if(studentIdAndName==null){
            studentIdAndName=new HashMap<>();
        }
        // The one-pair map goes to JSON and back through jsonToMap before merging, so the same
        // name-to-id pair is what gets added.
        studentIdAndName.putAll(jsonToMap(json));
        String json1 = gson.toJson(studentIdAndName);
        edit.putString(STUDENT_ID_AND_NAME, json1);
        edit.apply();
    }

    /**
     * Returns the remembered students as a name-to-id map, or null when nothing was stored. The
     * TypeToken keeps the generic key and value types for Gson.
     */
    public  HashMap<String, String> getStudentIdAndName() {
        SharedPreferences defaultPref = android.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        String json = defaultPref.getString(STUDENT_ID_AND_NAME, "");
        return gson.fromJson(json, type);
    }
    /**
     * Copies each top-level key of a JSON object into a map, reading every value with getString,
     * so a non-string value is stored as its string form.
     */
    private Map<String, String> jsonToMap(String jsonString)
    {
        HashMap<String, String> map = new HashMap<>();
        JSONObject jObject = null;
        try {


            jObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Iterator<String> keys = jObject.keys();

        while( keys.hasNext() ){
            String key = keys.next();
            String value = null;
            try {
                value = jObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);

        }
        return map;
    }
    /**
     * Removes by name, not id, and always rewrites the map; an unknown name leaves its contents
     * unchanged.
     */
    public void deleteStudentNameAndId(String name){
        HashMap<String, String> studentIdAndName = getStudentIdAndName();
        if (studentIdAndName != null ) {
            if (studentIdAndName.size()>0){
                studentIdAndName.remove(name);
            }
        }
        SharedPreferences defaultPref = android.preference.PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultPref.edit();
        String json1 = gson.toJson(studentIdAndName);
        edit.putString(STUDENT_ID_AND_NAME, json1);
        edit.apply();
    }
}
