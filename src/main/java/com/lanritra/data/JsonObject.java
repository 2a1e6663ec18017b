package com.lanritra.data;

/**
 * <pre>
 * 从Json对象给Java对象赋值
 * 类类型转换器
 *
 * java 对象
 * Json 字符串 或 JOSNObejct 对象
 * </pre>
 *
 */
public interface JsonObject {
    /**
     * <pre>
     * 解析并应用Json对象
     * 从Json对象给Java对象赋值
     * </pre>
     * @param v Json对象
     */
    boolean apply(Object v) throws Exception;
}
