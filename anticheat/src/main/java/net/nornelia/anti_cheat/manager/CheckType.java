/*
 * Names the checks that violations and alerts are tagged with; NONE marks a count that has been
 * reset.
 */
package net.nornelia.anti_cheat.manager;

public enum CheckType {
    ATTACK_SPEED, CRITICALS, DIRECTION, HOVER, REACH, TWITCH, VCLIP, VCLIP_A, VCLIP_B, XRAY, SPEED, NOFALL, MULTI_AURA, VELOCITY, JESUS, MINE, MORE_PACKETS, NONE;

    public CheckType getCheckType() {
        return this;
    }
}
