package com.allator.data.beans;

public enum ColorizedPrefixEnum {
    Escape("esc"), Elevator("elv"), Parking("p");

    private String val;

    ColorizedPrefixEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    /**
     * Prefix match, so "p12" and "elv3" both return true. mapcode must be non-null.
     */
    public static boolean contains(String mapcode) {
        for (ColorizedPrefixEnum prefix : ColorizedPrefixEnum.values()) {
            if (mapcode.startsWith(prefix.getVal()))
                return true;
        }
        return false;
    }
}
