package com.lanritra.ui.model;

import com.lanritra.api.Api;
import com.lanritra.core.ui.Model;

/**
 * Shared base for the SDK's UI models, built on the given Api.
 */
public abstract class BaseModel extends Model {
    public BaseModel(final Api api) {
        super(api);
    }
}
