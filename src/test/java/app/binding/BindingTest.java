/*
 * Checks that generated data bindings and view bindings find the right views in inflated layouts,
 * rebind on the main looper after a variable changes, and fail with the missing view's id when a
 * layout lacks one.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrarex.android.eldavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bindings built on their inflated layouts the way DataBinderMapperImpl builds them. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void viewsAreFoundByIdTagAndIncludedViewBinding() {
        View root = inflater.inflate(R.layout.dialog_loading, null);
        // Built with a null component around the layout's root; the null root tag shows that
        // building it leaves the root's tag unset.
        LoadingBindingImpl loading = new LoadingBindingImpl(null, root);
        assertSame(root.findViewById(R.id.loading_text), loading.loadingText);
        assertSame(root, loading.getRoot());
        assertNull(root.getTag());

        View bottom = inflater.inflate(R.layout.busline_bottom, null);
        // This binding takes its root views as an array; the action layout is that root itself,
        // and the other fields are views found inside it.
        BuslineBottomBindingImpl buttons = new BuslineBottomBindingImpl(null, new View[] {bottom});
        assertSame(bottom, buttons.actionLayout);
        assertSame(bottom.findViewById(R.id.rpb_busline_bottom_refresh), buttons.ringProgress);
        assertSame(bottom.findViewById(R.id.bib_busline_bottom_schedule), buttons.shareButton);
    }

    @Test
    public void settingVariablesRebindsTheRowOnTheMainThread() {
        RouteTitleItemBindingImpl row = new RouteTitleItemBindingImpl(null,
                inflater.inflate(R.layout.layout_boarding_qr_auth_code_compare_item, null));
        // Runs the bind queued when the row was built, so the state checked below is the bound
        // state with no variables set.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row.hasPendingBindings());
        // nothing set: the edit text and the action frame are hidden
        assertEquals(View.GONE, row.editText.getVisibility());
        assertEquals(View.GONE, row.actionFrame.getVisibility());

        row.setTitle("Phone");
        row.setVisible(true);
        row.setClickable(true);
        // Setting variables only queues a rebind; nothing on screen changes until the main looper
        // runs, which the idle below does.
        assertTrue(row.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        // The title text is the title layout's first child.
        assertEquals("Phone", ((TextView) row.itemTitleLayout.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, row.editText.getVisibility());
        assertTrue(row.actionFrame.isClickable());
    }

    @Test
    public void viewBindingInflatesItsLayoutAndNamesAMissingView() {
        ActivityBuslineDetailBinding detail = ActivityBuslineDetailBinding.inflate(inflater);
        assertSame(detail.getRoot().findViewById(R.id.loading_view), detail.loadingView);
        try {
            // A bare FrameLayout has none of the sheet's views, so binding it must fail with a
            // NullPointerException that names the missing id.
            BuslineBottomSheetBinding.bind(new FrameLayout(RuntimeEnvironment.getApplication()));
            throw new AssertionError("bound without its views");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/busline_bottom_sheet_header"));
        }
    }
}
