// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): what a new label layer is made of.
package com.kakao.vectormap.label;

public class LabelLayerOptions {
    final String layerId;

    private LabelLayerOptions(String layerId) {
        this.layerId = layerId;
    }

    public static LabelLayerOptions from(String layerId) {
        return new LabelLayerOptions(layerId);
    }

    public LabelLayerOptions setCompetitionType(CompetitionType type) {
        return this;
    }

    public LabelLayerOptions setCompetitionUnit(CompetitionUnit unit) {
        return this;
    }

    public LabelLayerOptions setOrderingType(OrderingType type) {
        return this;
    }
}
