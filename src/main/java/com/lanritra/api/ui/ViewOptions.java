/*
 * Final class with no members, so it has only its implicit default constructor.
 */
package com.lanritra.api.ui;

public final class ViewOptions {

}
