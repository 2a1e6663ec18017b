/*
 * Shared base for appenders that keeps a name, an option map and the constructor's event list
 * minus its first and last entries.
 */
package app.log.appender;

import ch.qos.logback.core.joran.event.SaxEvent;

import java.util.List;
import java.util.Map;

/**
 * 提供Appender实现的便利和共用实现.
 * @param <E> 接口设定的E
 */
public abstract class BaseAppender<E> implements Appender<E> {

    protected String name;
    protected Map<String,String> options;
    final List<SaxEvent> elements;

    protected BaseAppender(List<SaxEvent> elements,String name, Map<String, String> options) {
        // The base trim returns a subList view, not a copy, so fewer than two events make it
        // throw, while 5 events keep indices 1 to 3.
        this.elements = trim(elements);
        this.name = name;
        this.options = options;
    }

    // 将第一个和最后一个指令去除.
    List<SaxEvent> trim(List<SaxEvent> list) {
        // 通过子序列获取
        return list.subList(1, list.size() - 1);
    }
}
