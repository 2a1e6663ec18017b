/*
 * Reports build information (a fixed version string and output name, plus a time) and writes them
 * as keyed JSON text into a buffer.
 */
package com.lanritra.core.socket;

import com.lanritra.data.Json;

import org.json.JSONObject;

/**
 * 工程基本信息定义.
 *
 * @see #getVersionNumber()
 * @see #getBuildTime()
 * @see #getOutputName()
 */

public final class Profile extends Json
{
    //region # Constructor of Profile

    public Profile()
    {
        this(null);
    }

    public Profile(JSONObject object)
    {
        super(object);
    }

    //endregion

    //region # Businesses Methods of Profile

    /**
     * 版本号.
     */

    public final String getVersionNumber()
    {
        return "2021062111";
    }

    /**
     * 构建时间.
     */

    public final long getBuildTime()
    {
        // Reads the clock on every call, giving the current time, not a stored build moment.
        return System.currentTimeMillis();
    }

    /**
     * 输出名称.
     */

    public final String getOutputName()
    {
        return "\u901a\u7528\u7248\u672c";
    }

    public final StringBuffer print(StringBuffer builder, boolean tofile)
    {
        // A fresh Json, not this object's contents, holds the three entries written into builder.
        return new Json()
                .putSafe("Version number", getVersionNumber())
                .putSafe("Build time", Long.valueOf(getBuildTime()))
                .putSafe("Output name", getOutputName())
                .toText(builder);
    }

    //endregion
}
