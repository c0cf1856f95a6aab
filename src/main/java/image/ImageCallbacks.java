package image;

import com.squareup.picasso.Callback;

import logging.Logger;

/** Picasso load callbacks that callers extend, overriding what they need. */
public final class ImageCallbacks {
    private static final String TAG = ImageCallbacks.class.getSimpleName();

    private ImageCallbacks() {
    }

    /** Does nothing on success and logs a failed load. */
    public static class PicassoCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Exception e) {
            Logger.error(TAG, "image load failed: " + e);
        }
    }
}
