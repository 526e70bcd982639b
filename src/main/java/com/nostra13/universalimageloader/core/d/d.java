/*
 * Keeps the Bitmap passed to the a(String, View, Bitmap) override so a() can return it later; it
 * is null until that call.
 */
package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.view.View;

public class d extends c {
    private Bitmap a;

    @Override
    public void a( String imageUri, View view, Bitmap loadedImage ) {
      this.a = loadedImage;
    }

    public Bitmap a() {
      return this.a;
    }

}
