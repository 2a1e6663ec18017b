package com.lanritra.api;

/**
 * @注释:表示该类拥有缓存方法
 *
 */

public interface Cacheable {
}
