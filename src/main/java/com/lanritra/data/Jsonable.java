package com.lanritra.data;

/**
 * <pre>
 * 对象转Json
 *
 * java 字符串 对象
 * </pre>
 *
 */
public interface Jsonable {
    /**
     * <pre>
     * 到 Json 对象
     * 给Json对象赋值 O → J
     * </pre>
     * @return Json对象
     */
    Object toJson();
}
