/*
 * Parses incoming server commands by their command type and turns a kick-off command into a logout
 * with the KICK_OFF reason on the event bus; other parsed commands are not acted on here.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.Command;
import com.ixmerex.csdk.internal.v2.domain.command.KickOffCommand;
import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;
import com.ixmerex.csdk.internal.v2.infra.service.convert.CommandConverterHolder;
import com.ixmerex.csdk.internal.v2.service.IEventBus;

public class CommandManager {
    private final IEventBus eventBus;

    public CommandManager(IEventBus bus) {
        this.eventBus = bus;
    }

    public void processCommand(Command c) {
        var command = CommandConverterHolder.parseFrom(c.getCommand(), c.getData());
        if (command instanceof KickOffCommand) {
            eventBus.lifecycle().onLogout(new ClientLifecycle.LogoutInfo(LogoutReason.KICK_OFF));
        }
    }
}
