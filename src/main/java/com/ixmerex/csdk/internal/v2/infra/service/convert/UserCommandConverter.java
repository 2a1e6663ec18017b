/*
 * Registers a converter with CommandConverterHolder that turns kick-off command payloads into
 * KickOffCommand objects, keyed by KickOffCommand's command type.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.internal.v2.domain.command.KickOffCommand;
import com.ixmerex.csdk.internal.v2.domain.enums.CommandType;

public class UserCommandConverter {
    static void register() {
        CommandConverterHolder.register(new KickOffCommandConverter());
    }


    public static class KickOffCommandConverter implements CommandConverter<KickOffCommand> {

        @Override
        public CommandType getCommandType() {
            return KickOffCommand.COMMAND_TYPE;
        }

        @Override
        public KickOffCommand parseFrom(String bytes) {
            // The payload string is stored as given; no parsing happens here.
            return new KickOffCommand(bytes);
        }
    }
}
