// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): an overlay shown over the base map.
package com.kakao.vectormap;

public enum MapOverlay { HILLSHADING }
