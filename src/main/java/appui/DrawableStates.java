package appui;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class DrawableStates {

    /**
     * create state drawable
     *
     * @param resources        drawable을 읽을 리소스
     * @param pressDrawable    선택되지 않은 상태에서 눌렸을 때의 drawable
     * @param normalDrawable   포커스도 선택도 없을 때의 drawable
     * @param selectedDrawable 선택된 상태의 drawable
     * @return 상태별 drawable
     */
    public static StateListDrawable createStateDrawable(Resources resources, int pressDrawable, int normalDrawable, int selectedDrawable) {
        // StateListDrawable picks the first entry whose states all match, so the order of the
        // addState calls decides which drawable wins.
        StateListDrawable d = new StateListDrawable();

        // A negated attribute means that state must be absent.
        int NOT_FOCUSED = -android.R.attr.state_focused;
        int PRESSED = android.R.attr.state_pressed;
        int SELECTED = android.R.attr.state_selected;
        int NOT_SELECTED = -android.R.attr.state_selected;

        // The pressed entries come first, because the NOT_FOCUSED entries below cover every
        // unfocused case, pressed or not.
        d.addState(new int[]{PRESSED, NOT_SELECTED}, resources.getDrawable(pressDrawable));
        d.addState(new int[]{PRESSED, SELECTED}, resources.getDrawable(selectedDrawable));
        d.addState(new int[]{NOT_FOCUSED, NOT_SELECTED}, resources.getDrawable(normalDrawable));
        d.addState(new int[]{NOT_FOCUSED, SELECTED}, resources.getDrawable(selectedDrawable));
        return d;
    }

    public static void setPressableImage(ImageView imageView, Resources resources, int normalResource, int pressedResource) {

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                resources.getDrawable(pressedResource));
        // Focused views show the pressed image as well.
        states.addState(new int[]{android.R.attr.state_focused},
                resources.getDrawable(pressedResource));
        // The empty state set matches everything, so it must stay last or it would hide the
        // pressed and focused images.
        states.addState(new int[]{},
                resources.getDrawable(normalResource));

        imageView.setImageDrawable(states);
    }
}
