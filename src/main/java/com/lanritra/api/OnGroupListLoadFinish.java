package com.lanritra.api;

import java.util.List;

/**
 * The finish callback interface for group list loading.
 */
public interface OnGroupListLoadFinish extends OnFinish<List<Group>> {

}
