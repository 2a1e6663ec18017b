/*
 * Logback foreground-colour converter: it picks an ANSI colour code from each event's level, and
 * the base class wraps the converted text in that code.
 */
package app.log.color;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.pattern.color.ForegroundCompositeConverterBase;

/**
 * 为了能够更美观的输出日志
 * 使用ANSI进行颜色设定
 */
public class AnsiLevelConverter extends ForegroundCompositeConverterBase<ILoggingEvent> {
    // ANSI缓解码，四个数字，各自表示：
    // ^[	 格式头
    // 0	是否高亮（0常规，1高亮（或加粗），22非高亮（或非粗体），4下划线，24无下划线，5闪烁，25无闪烁，7反显，27无反显）
    // 32	字体颜色（30：黑色，31：红色，32：绿色，33：黄色，34：蓝色，35：洋红色，36：墨绿色，37：白色，39：默认灰色）（颜色还可以进行更改）
    // 43	背景颜色(40：黑色，41：红色，42：绿色，43：黄色，44：蓝色；45：洋红色，46：墨绿色，47：	白色，49：默认黑色）
    // m	固定结尾

    @Override
    protected String getForegroundColorCode(ILoggingEvent event) {
        // Switches on the level's int value because Level constants are objects and can't be case
        // labels; e.g. WARN gives plain red 31, while DEBUG and TRACE fall through to default 39.
        switch (event.getLevel().toInt()) {
            case Level.ERROR_INT:
                return "1;31";
            case Level.WARN_INT:
                return "31";
            case Level.INFO_INT:
                return "34";

            default:
                return "39";
        }
    }
}
