package auth;

import android.graphics.Bitmap;

/** The key text and the image it came with. */
public class AuthPayload {
    public final String keyText;
    public final Bitmap image;

    public AuthPayload(String keyText, Bitmap image) {
        this.keyText = keyText;
        this.image = image;
    }
}
