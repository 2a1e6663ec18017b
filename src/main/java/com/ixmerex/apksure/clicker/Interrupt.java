package com.ixmerex.apksure.clicker;

/**
 * 响应拦截器
 */
public interface Interrupt {
}
