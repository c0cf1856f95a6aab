// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a layer of labels.
package com.kakao.vectormap.label;

import java.util.ArrayList;
import java.util.List;

public class LabelLayer {
    private final List<Label> labels = new ArrayList<>();

    LabelLayer(String layerId) {
    }

    public Label addLabel(LabelOptions options) {
        Label label = new Label(this, options);
        labels.add(label);
        return label;
    }

    public Label[] addLabels(List<LabelOptions> options) {
        List<Label> added = new ArrayList<>();
        for (LabelOptions o : options) added.add(addLabel(o));
        return added.toArray(new Label[0]);
    }

    public void removeAll() {
        labels.clear();
    }

    public List<Label> getLabels() {
        return labels;
    }
}
