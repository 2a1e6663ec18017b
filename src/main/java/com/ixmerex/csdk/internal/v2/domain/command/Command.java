/*
 * Base command value that pairs a CommandType with the source string it came from. Both fields are
 * fixed at construction and are only read after that.
 */
package com.ixmerex.csdk.internal.v2.domain.command;

import com.ixmerex.csdk.internal.v2.domain.enums.CommandType;

public class Command {

    private final CommandType commandType;
    private final String source;

    public Command(CommandType commandType, String source) {
        this.commandType = commandType;
        this.source = source;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public String getSource() {
        return source;
    }
}
