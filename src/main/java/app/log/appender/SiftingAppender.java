/*
 * Extends Logback's AppenderBase with a discriminator set through setDiscriminator, plus a timeout
 * and a maxLength field; start records a "Missing discriminator" error through addError before
 * anything else.
 */
package app.log.appender;

import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.util.Duration;

/**
 * 日志输出分离
 * @param <E> 事件E
 */
public abstract class SiftingAppender<E> extends AppenderBase<E> {
    Appender<E> discriminator;
    // 30 分钟（毫秒）
    Duration timeout = new Duration(1800000L);
    int maxLength = Integer.MAX_VALUE;

    @Override
    protected void append(E event) {
        if (isStarted()) {
            throw null;
        }
    }

    public String getDiscriminatorKey(){
        return null;
    }

    public void setDiscriminator(Appender<E> discriminator) {
        this.discriminator = discriminator;
    }

    @Override
    public void start() {
        this.addError("Missing discriminator. Aborting");
        throw null;
    }

    @Override
    public void stop() {
        throw null;
    }
}
