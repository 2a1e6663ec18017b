/*
 * Makes integrated spans act as single units under key presses on editable text. On a delete
 * key-down with a collapsed cursor right at the end of such a span, the whole span's range is
 * removed at once. On a left or right arrow key-down, the selection end jumps over a span that
 * ends or starts at it. Returning true tells the caller the event was consumed, and false leaves
 * default handling to run.
 */
package com.lanritra.api.ui.spedit.view;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import com.lanritra.api.ui.spedit.mention.span.IntegratedSpan;

public class DefaultKeyEventProxy implements KeyEventProxy {

    @Override
    public boolean onKeyEvent(KeyEvent event, Editable editable) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            //删除键的处理
            final int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A range selection is left to default deletion, so only a collapsed cursor can remove
            // a whole span.
            if (selectionEnd != selectionStart) {// 连选的时候不处理
                return false;
            }

            IntegratedSpan[] mentionSpans = editable
                    .getSpans(selectionStart, selectionEnd,
                            IntegratedSpan.class);
            if (mentionSpans != null && mentionSpans.length > 0) {
                for (IntegratedSpan span : mentionSpans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);

                    /**
                     * 1. 在结尾 则 整体删除
                     */
                    if (spanEnd == selectionStart) {
                        // With the cursor at the span's end, for example span 3..8 and cursor at
                        // 8, characters 3 to 8 go in one step instead of only the character before
                        // the cursor.
                        editable.delete(spanStart, spanEnd);
                        // Stops at the first matching span, so the other spans are not checked
                        // against offsets the deletion has just shifted.
                        return true;
                    }
                }
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            //左移
            final int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // The zero-width query at the selection end returns spans touching that point, whether
            // they end or start there.
            IntegratedSpan[] mentionSpans = editable.getSpans(
                    selectionEnd,
                    selectionEnd,
                    IntegratedSpan.class);
            if (mentionSpans != null && mentionSpans.length > 0) {
                for (IntegratedSpan span : mentionSpans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);

                    /**
                     * 1. 在结尾 则 左移到开头
                     */
                    if (spanEnd == selectionEnd) {
                        // Only the selection end moves, so the anchor keeps any range selection;
                        // for span 3..8 with the end at 8, the end becomes 3.
                        Selection.setSelection(editable, selectionStart, spanStart);
                        return true;
                    }
                }
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            //右移
            final int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            IntegratedSpan[] mentionSpans = editable.getSpans(
                    selectionEnd,
                    selectionEnd,
                    IntegratedSpan.class);
            if (mentionSpans != null && mentionSpans.length > 0) {
                for (IntegratedSpan span : mentionSpans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);

                    /**
                     * 1. 在开头 则 右移
                     */
                    if (spanStart == selectionEnd) {
                        // Mirrors the left case: an end at the span's start, for example 3 for
                        // span 3..8, jumps to 8.
                        Selection.setSelection(editable, selectionStart, spanEnd);
                        return true;
                    }
                }
            }
        }

        // Unhandled keys, including every key-up event, fall through to default processing.
        return false;
    }
}
