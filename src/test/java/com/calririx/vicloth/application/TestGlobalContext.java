package com.calririx.vicloth.application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this class instead of the manifest's GlobalContext by its name. Fresco needs
 * SoLoader's test mode (Robolectric has no native library folder) and Java buffer memory (its native
 * pools can't load on the JVM).
 */
public class TestGlobalContext extends GlobalContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
