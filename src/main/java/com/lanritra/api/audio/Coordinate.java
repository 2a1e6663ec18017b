package com.lanritra.api.audio;

/**
 * 坐标系
 */
public interface Coordinate {
}
