// Stand-in for Bukkit's Command (see README.md): the parts use only the type.
package org.bukkit.command;

public class Command {
}
