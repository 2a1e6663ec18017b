/*
 * Builds instances by reflection without knowing their constructors, and can then fill one from
 * JSON-style data. create(Class) tries each declared constructor until one succeeds, passing
 * zero-like primitive defaults. create(String) resolves the class by name first. generate builds
 * through create(Class) and keeps the result only when it implements JsonObject and its apply
 * returns true.
 */
package com.lanritra.data;

import java.lang.reflect.Constructor;

public final class ObjectCreator {
    /**
     * 生成对象
     * @param cls 类
     * @param params 参数
     * @return 实例
     */
    public <T> T generate(Class<T> cls, Object params) {
        // Null is returned when no instance could be made, when the class does not implement
        // JsonObject, when apply returns false, or when apply throws, in which case the stack
        // trace is printed.
        Object instance = cls != null? this.create(cls) : null;

        try {
            if (instance != null && instance instanceof JsonObject && ((JsonObject)instance).apply(params) == true) {
            } else {
                instance = null;
            }
        } catch (Exception e) {
            instance = null;
            e.printStackTrace();
        }
        return (T)instance;
    }

    /**
     * 创建对象
     * @param name 类名
     */
    public Object create(String name) {
        Object obj = null;

        if (name != null && name.length() > 0) {
            try {
                // An unknown class name is swallowed and yields null.
                obj = this.create(Class.forName(name));
            } catch (ClassNotFoundException e) {
            }
        }

        return obj;
    }

    /**
     * 创建对象
     * @param cls 类
     */
    public <T> T create(Class<T> cls) {
        T obj = null;

        if (cls != null) {
            final Constructor<?>[] constructors = cls.getDeclaredConstructors();

            if (constructors != null && constructors.length > 0) {
                // Constructors are tried in the order getDeclaredConstructors returns them, and
                // the first one that builds an object wins. Private ones are opened temporarily,
                // and their accessibility is restored in the finally block.
                for (final Constructor<?> constructor: constructors) {
                    int l;
                    Class<?>[] types;

                    if (constructor != null) {
                        final boolean oldAccessible = constructor.isAccessible();

                        try {
                            constructor.setAccessible(true);
                            types = constructor.getParameterTypes();
                            l = types != null ? types.length : -1;

                            if (l > 0) {
                                Object[] params = new Object[l];
                                // Every parameter needs a default value, otherwise this constructor is skipped
                                for (int i = 0; i < l; ++ i) {
                                    final Class<?> paramType = types[i];
                                    // Only primitive parameter types have defaults, so a
                                    // constructor taking (int, String) is skipped, while one
                                    // taking (int, boolean) is called with (0, false).
                                    final Object param = paramType != null ? generateTypeDefault(paramType) : null;

                                    if (param != null) {
                                        params[i] = param;
                                    } else {
                                        params = null;
                                        break;
                                    }
                                }

                                if (params != null && params.length == types.length) {
                                    obj = (T)constructor.newInstance(params);
                                }
                            } else {
                                // A no-argument constructor is called directly. Any exception from
                                // newInstance is swallowed and the next constructor is tried.
                                obj = (T)constructor.newInstance();
                            }
                        } catch (Exception e) {
                        } finally {
                            constructor.setAccessible(oldAccessible);
                        }

                        if (obj != null) {
                            break;
                        }
                    }
                }
            }
        }

        return obj;
    }

    /**
     * <pre>
     * 类型默认值
     * </pre>
     * @param cls 类型
     * @return 默认值
     */
    private Object generateTypeDefault(Class cls) {
        // Boxed types such as Integer.class and all other reference types get null, and char gets
        // a space rather than the null character.
        Object v = null;

        if (cls == null) {
        } else if (cls.equals(int.class)) {
            v = 0;
        } else if (cls.equals(float.class)) {
            v = 0.0f;
        } else if (cls.equals(double.class)) {
            v = 0.0d;
        } else if (cls.equals(char.class)) {
            v = ' ';
        } else if (cls.equals(long.class)) {
            v = 0L;
        } else if (cls.equals(boolean.class)) {
            v = false;
        } else if (cls.equals(short.class)) {
            v = (short)0;
        } else if (cls.equals(byte.class)) {
            v = (byte)0;
        }

        return v;
    }
}
