package com.lanritra.core.socket;

import com.lanritra.api.Response;
import com.lanritra.core.Parser;

/**
 * 解析器包装类.
 *
 * @see #mParser
 * @see #mFinish
 * @see #setParser(Parser)
 * @see #setFinish(Parser.OnParseFinish)
 * @see #parse(Response)
 * @see #onParseFinish(Object)
 */

public class ParserWrapper<T> implements Parser<T>
{
    /**
     * 业务解析器.
     */

    private Parser<T> mParser;

    /**
     * 解析完回调.
     */

    private Parser.OnParseFinish<T> mFinish;

    public final ParserWrapper<T> setParser(Parser<T> parser)
    {
        mParser = parser;
        return this;
    }

    public final ParserWrapper<T> setFinish(Parser.OnParseFinish<T> finish)
    {
        mFinish = finish;
        return this;
    }

    //region # Overridable Methods

    protected void onParseFinish(final T value)
    {
    }

    //endregion

    //region # Public Methods of Parser<T>

    @Override // Parser<T>
    public final T parse(Response arg)
    {
        final T result = mParser != null ? mParser.parse(arg) : null;
        onParseFinish(result);
        // A finish callback decides the result, e.g. a matcher's cache in place of the parsed list.
        if (mFinish != null)
        {
            return mFinish.onParseFinish(result);
        }
        return result;
    }

    //endregion
}
