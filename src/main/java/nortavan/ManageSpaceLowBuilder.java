/*
 * Sets the model id, which may be null, and returns the builder for chaining.
 */
package nortavan;

import androidx.annotation.Nullable;

public interface ManageSpaceLowBuilder {
  ManageSpaceLowBuilder modelId(@Nullable CharSequence key);
}
