package palette;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** The colours picked from an image (androidx Palette): a main (muted) and a dark (dark muted) colour. */
public class ImagePalette {
    private final Palette palette;

    private ImagePalette(Palette palette) {
        this.palette = palette;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(Palette.from(bitmap));
    }

    public int getMainColor(int defaultColor) {
        return palette.getMutedColor(defaultColor);
    }

    public int getDarkColor(int defaultColor) {
        return palette.getDarkMutedColor(defaultColor);
    }

    public interface OnGeneratedListener {
        void onGenerated(ImagePalette palette);
    }

    public static class Builder {
        private final Palette.Builder builder;

        Builder(Palette.Builder builder) {
            this.builder = builder;
        }

        /** Generates the palette off the main thread and hands it to the listener on the main thread. */
        public void generate(final OnGeneratedListener listener) {
            builder.generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    listener.onGenerated(new ImagePalette(palette));
                }
            });
        }
    }
}
