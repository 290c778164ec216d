package net.nornelia.anti_cheat.manager;

public enum CheckType {
	
	ATTACK_SPEED,
	CRITICALS,
	DIRECTION,
	HOVER,
	REACH,
	TWITCH,
	VCLIP_A,
	VCLIP_B,
	XRAY,
	;
	
	public CheckType getCheckType() {
		return this;
	}

}
