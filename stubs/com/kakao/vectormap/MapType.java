// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map's base type by the value the app stores.
package com.kakao.vectormap;

public enum MapType {
    NORMAL("map"), SKYVIEW("skyview");

    private final String value;

    MapType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
