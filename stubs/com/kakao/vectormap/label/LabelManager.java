// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map's label layers by id; adding an id already there gives that layer.
package com.kakao.vectormap.label;

import java.util.LinkedHashMap;
import java.util.Map;

public class LabelManager {
    private final Map<String, LabelLayer> layers = new LinkedHashMap<>();

    public LabelLayer addLayer(LabelLayerOptions options) {
        return layers.computeIfAbsent(options.layerId, LabelLayer::new);
    }

    public LabelLayer getLayer(String layerId) {
        return layers.get(layerId);
    }
}
