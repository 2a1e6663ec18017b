package app.log.appender;

import r0.g_2;

import u.b_2;

/**
 * 日志输出分离
 * @param <E> 事件E
 */
public abstract class SiftingAppender<E> extends b_2<E> {
    Appender<E> discriminator;
    // 30 分钟（毫秒）
    g_2 timeout = new g_2(1800000L);
    int maxLength = Integer.MAX_VALUE;

    @Override
    protected void V(E event) {
        if (n()) {
            throw null;
        }
    }

    public String getDiscriminatorKey(){
        // Always null, so callers must handle a missing key.
        return null;
    }

    /**
     * Stored as given, with no null check.
     */
    public void setDiscriminator(Appender<E> discriminator) {
        this.discriminator = discriminator;
    }

    @Override
    public void start() {
        this.f("Missing discriminator. Aborting");
        throw null;
    }

    @Override
    public void stop() {
        throw null;
    }
}
