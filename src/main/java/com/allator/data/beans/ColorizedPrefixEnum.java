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
     * Prefix match, so "p12" and "elv3" both return true. cat must be non-null.
     */
    public static boolean contains(String cat) {
        for (ColorizedPrefixEnum rt : ColorizedPrefixEnum.values()) {
            if (cat.startsWith(rt.getVal()))
                return true;
        }
        return false;
    }
}
