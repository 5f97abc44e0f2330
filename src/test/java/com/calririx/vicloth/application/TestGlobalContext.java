package com.calririx.vicloth.application;

import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this class instead of the manifest's GlobalContext by its name. Fresco needs
 * SoLoader's test mode (Robolectric has no native library folder) and Java buffer memory (its native
 * pools can't load on the JVM). Its images are decoded by BitmapFactory, as Fresco's own decoder
 * relies on inBitmap, which Robolectric's BitmapFactory ignores.
 */
public class TestGlobalContext extends GlobalContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
