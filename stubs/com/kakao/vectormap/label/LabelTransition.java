// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): how a label's icon enters and leaves.
package com.kakao.vectormap.label;

public class LabelTransition {
    private final Transition entrance;
    private final Transition exit;

    private LabelTransition(Transition entrance, Transition exit) {
        this.entrance = entrance;
        this.exit = exit;
    }

    public static LabelTransition from(Transition entrance, Transition exit) {
        return new LabelTransition(entrance, exit);
    }
}
