/*
 * Lets a span report whether it counts as broken within the given text.
 */
package com.lanritra.api.ui.spedit.mention.span;

import android.text.Spannable;

public interface BreakableSpan {

     boolean isBreak(Spannable text);
}
