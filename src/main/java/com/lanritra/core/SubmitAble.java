package com.lanritra.core;

/**
 * submit able(can submit request)
 */
public interface SubmitAble<T> {

    /**
     * on submit request
     */
    Call<T> onSubmit();
}
