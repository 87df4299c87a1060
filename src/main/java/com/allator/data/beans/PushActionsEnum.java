/*
 * Names the actions a push can request, each with a long key and a short key, and finds the
 * constant that matches a received key.
 */
package com.allator.data.beans;

public enum PushActionsEnum {
	ShowBonus("show_bonuses", "sb"),
	ShowMyBonus("show_my_bonuses", "smb"),
	OfferList("offer_list", "ol"),
	ShowProfile("show_my_profile", "smp"),
	ShowServiceOrders("ss", "ss");
	private String name;
	private String shortname;

	private PushActionsEnum(String name, String shortname) {
		this.name = name;
		this.shortname = shortname;
	}

	public String getName() {
		return name;
	}

	public String getShortname() {
		return shortname;
	}

	/**
	 * Matches either key, checking constants in declaration order, and returns null when nothing
	 * matches, including when name is null.
	 */
	public static PushActionsEnum findByName(String name) {
		for (PushActionsEnum act : PushActionsEnum.values()) {
			if (act.getName().equals(name) || act.getShortname().equals(name))
				return act;
		}
		return null;
	}
}
