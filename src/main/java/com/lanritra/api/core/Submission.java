/*
 * Submits a SubmitRunnable task and returns a Canceler for that submission.
 */
package com.lanritra.api.core;

import com.lanritra.api.Canceler;
import com.lanritra.core.SubmitRunnable;

public interface Submission {
    <T> Canceler submit(SubmitRunnable<T> task);
}
