/*
 * A Command whose type is always KickOff. Callers supply only the source, and COMMAND_TYPE exposes
 * that type without needing an instance.
 */
package com.ixmerex.csdk.internal.v2.domain.command;

import com.ixmerex.csdk.internal.v2.domain.enums.CommandType;

public class KickOffCommand extends Command {

    public static final CommandType COMMAND_TYPE = CommandType.KickOff;

    public KickOffCommand(String source) {
        super(KickOffCommand.COMMAND_TYPE, source);
    }

}
