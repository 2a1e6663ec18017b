/*
 * Specializes DefaultAdapter for String items, adding no members.
 */
package com.ixmerex.apksure.adapters;

public class UpdateAdapter extends DefaultAdapter<String> {
}
