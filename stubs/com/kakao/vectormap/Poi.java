// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a place on the base map (none here).
package com.kakao.vectormap;

public class Poi {
}
