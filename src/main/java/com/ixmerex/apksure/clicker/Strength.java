package com.ixmerex.apksure.clicker;

/**
 * 实现该接口的响应对象以强引用持有
 */
public interface Strength {
}
