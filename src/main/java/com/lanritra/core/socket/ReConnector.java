package com.lanritra.core.socket;

/**
 * 重连接调度器, 链路
 * <p>
 *  1. 第一次连接失败, 5秒后再连接一次. <br/>
 *  2. 之后第 n 次重连等待 n*10 秒, 最多重试 10 次.
 * <p>
 * @see #HELLO_TIMEOUT
 * @see #THRESHOLD
 * @see #mRetryCount
 * @see #onRetry(int)
 * @see #getRetryCount()
 * @see #getRetrySchedule()
 * @see Runnable
 */

abstract class ReConnector implements Runnable
{
    /**
     * 重连间隔时间(毫秒为单位).
     */

    private static final int THRESHOLD = 10 * 1000;

    /**
     * 第一次重连时间.
     */

    private static final int HELLO_TIMEOUT = 5 * 1000;

    /**
     * 重连次数.
     */

    private int mRetryCount = 0;

    public ReConnector()
    {
    }

    public final int getRetryCount()
    {
        return mRetryCount;
    }

    public final int getRetrySchedule()
    {
        return mRetryCount >= 0 && mRetryCount < 10
            ? (mRetryCount == 0 ? HELLO_TIMEOUT : mRetryCount * THRESHOLD) : -1;
    }

    //region # Abstract Methods of ReConnector

    protected abstract void onRetry(int lastCount);

    //endregion

    //region # Public Methods of Runnable

    @Override
    public final void run()
    {
        onRetry(mRetryCount++);
    }

    //endregion
}
