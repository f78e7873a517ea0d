/*
 * Copies values between an object's fields and a string map by reflection. objectToMap reads the
 * fields found by getAllFields into text. fits writes text back into the object's own declared
 * fields, converting by field type and parsing list-valued text as JSON. Each field is handled in
 * its own try block, so one failure is logged and the remaining fields still proceed.
 */
package com.common.library.util;

import com.common.library.bean.base.BaseReq;
import com.common.library.bean.resp.AdData;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ref {

    /**
     * 对象转Map
     */
    public static Map<String, String> objectToMap(Object obj) {
        Map<String, String> map = new HashMap<>();
        Field[] fields = getAllFields(obj); // 获取字段
        for (Field field : fields) {
            field.setAccessible(true);
            String fieldName = field.getName();
            try {
                // Concatenation turns a null field into "null" and any other value into its
                // toString text.
                map.put(fieldName, field.get(obj) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 获取所有字段包括基类(父类)
     * */
    public static Field[] getAllFields(Object object){
        if(object == null) return new Field[0];
        Class<?> clazz = object.getClass();
        List<Field> fieldList = new ArrayList<>();
        // The object's own fields are taken first. The superclass walk then adds only BaseReq's
        // declared fields if BaseReq is an ancestor, skipping the classes in between, and adds
        // nothing otherwise.
        fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
        while (clazz != null) {
            if (clazz == BaseReq.class) {
                fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
                break;
            }
            clazz = clazz.getSuperclass();

        }
        Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        return fields;
    }

    public static void fits(Object o, Map<String,String> map) {
        if(o == null){
            return;
        }
        Class<? extends Object> classType = o.getClass();
        // Inherited fields are not filled here, unlike in getAllFields.
        Field[] declaredFields = classType.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            String name = field.getName();
            try {
                Type type = field.getGenericType();
                String fromObj = map.get(name);
                // A missing or empty value, as judged by Tools.isEmpty, leaves the field
                // unchanged.
                if(Tools.isEmpty(fromObj)){
                    continue;
                }
                if(String.class == type){
                    field.set(o,fromObj);
                }else if(int.class == type){
                    // An unparsable number throws NumberFormatException, which the outer catch
                    // handles for this field only.
                    field.set(o,Integer.valueOf(fromObj));
                }else if(double.class == type){
                    field.set(o,Double.valueOf(fromObj));
                }else if(long.class == type){
                    field.set(o,Long.valueOf(fromObj));
                }else if("java.util.List<java.lang.String>".equals(type.toString())){
                    try {
                        JSONArray arr = new JSONArray(fromObj);
                        List<String> sList = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i ++){
                            Object obj = arr.get(i);
                            sList.add(obj.toString());
                        }
                        field.set(o,sList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // 任务进度数据
                    JSONArray arrData = new JSONArray(fromObj);
                    // Any other type is read as a JSON array of task objects. For example,
                    // [{"index":2,"title":"t","list":[{"desc":"d","status":1,"money":"0.5"}]}]
                    // gives one AdData with index 2 and one child whose status is "1" and state is
                    // 1; absent numbers read as 0.
                    List<AdData> tasks = new ArrayList<>();
                    for (int i = 0; i < arrData.length(); i ++) {
                        AdData entity = new AdData();
                        JSONObject obj = arrData.getJSONObject(i);
                        entity.index = obj.optInt("index");
                        entity.setTitle(obj.optString("title"));

                        // An entry with no "list" array gets an empty list.
                        JSONArray arr = obj.optJSONArray("list");
                        List<AdData> tk = new ArrayList<>();

                        for(int j=0;arr != null && j<arr.length();j++) {
                            AdData entity1 = new AdData();
                            JSONObject obj1 = arr.getJSONObject(j);
                            entity1.setDesc(obj1.optString("desc"));
                            entity1.status = obj1.optInt("status") + "";
                            entity1.state = obj1.optInt("status");
                            entity1.money = obj1.optString("money");
                            tk.add(entity1);
                        }
                        entity.setList(tk);
                        tasks.add(entity);
                    }
                    // The field is set only after every entry parses, so a malformed entry leaves
                    // it as it was.
                    field.set(o,tasks);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("bug", e + "");
            }
        }
    }

}
