package com.lanritra.api;

/**
 * @注释:Api的数据对象
 */

public interface ApiObject{
}
