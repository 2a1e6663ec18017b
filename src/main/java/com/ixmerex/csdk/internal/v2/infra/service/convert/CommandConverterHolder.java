/*
 * Static registry mapping command type strings to CommandConverter instances, filled during class
 * initialization, with parseFrom choosing the converter by type.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.command.Command;
import com.ixmerex.csdk.internal.v2.domain.enums.CommandType;

import java.util.HashMap;
import java.util.Map;

public class CommandConverterHolder {
    private static final Map<String, CommandConverter<? extends Command>> converters;
    private static final Logger logger = LogHelper.getLogger(CommandConverterHolder.class);


    static {
        // The map must exist before UserCommandConverter.register runs, because registration
        // writes into it through register below.
        converters = new HashMap<>();
        UserCommandConverter.register();
    }

    /**
     * Unregistered types fall back to a generic Command holding the raw data, and so does a
     * registered converter that throws. The exception is then logged rather than propagated.
     */
    public static Command parseFrom(String commandType, String data) {
        if (!converters.containsKey(commandType)) {
            return new Command(CommandType.fromString(commandType), data);
        } else {
            try {
                return converters.get(commandType).parseFrom(data);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                return new Command(CommandType.fromString(commandType), data);
            }
        }
    }

    /**
     * Keyed by the type's string form, so registering a second converter for the same type
     * replaces the first.
     */
    static <C extends Command> void register(CommandConverter<C> converter) {
        String commandType = converter.getCommandType().getType();
        converters.put(commandType, converter);
    }
}
