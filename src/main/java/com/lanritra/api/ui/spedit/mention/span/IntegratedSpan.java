package com.lanritra.api.ui.spedit.mention.span;

/**
 * 完整span
 */
public interface IntegratedSpan {
}
