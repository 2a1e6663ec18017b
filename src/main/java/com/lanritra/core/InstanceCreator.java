/*
 * Creates an object through reflection only after checking that the arguments match the
 * constructor's parameters one for one.
 */
package com.lanritra.core;

import com.lanritra.core.debug.Debug;

import java.lang.reflect.Constructor;

final class InstanceCreator
{
  /**
   * Returns null without invoking the constructor when the counts differ, or when any argument is
   * null, is itself a Class, or is not assignable to its parameter type. Primitive parameter types
   * never match, because isAssignableFrom on a primitive class rejects boxed arguments.
   */
  final <T> T create(Constructor<T> constructor , Object...args )
  {
      if(constructor == null){
         Debug.W("Can't create instance while constructor NULL.");
         return null;
      }
      Class<?>[] types = constructor.getParameterTypes();
      int len = types != null ? types.length : 0;
      int len2= args != null ? args.length : 0;
      if(len != len2){
         return null;
      }
      if(len > 0){
         for(int i = 0 ; i < len ; i++ ){
             Class type = types[i];
             if(type == null ) return null;
             Object arg = args!=null&&i<args.length ? args[i] : null;
             if(arg == null || arg instanceof Class || (!type.isAssignableFrom(arg.getClass())) ){
                return null;
             }
         }
      }
      // Access is forced on for the call and restored to its prior state in finally, even when
      // newInstance throws; any exception is logged and yields null.
      boolean is_access = constructor.isAccessible();
      try{
          constructor.setAccessible(true);
          return constructor.newInstance(args);
      }catch(Exception e){
          Debug.E("Exception create instance.e="+e,e);
          e.printStackTrace();
          return null;
      }finally{
          constructor.setAccessible(is_access);
      }
  }
  
}
