// Stand-in for Minecraft 1.8.8's server player (v1_8_R3): only its ping.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public int ping;
}
