package com.priviBex.main.holder;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

/**
 * Horizontal carousel of sticker models, the view that StickerCarousalCustomModel_ builds.
 */
public class StickerCarousalCustom extends Carousel {

    public StickerCarousalCustom(Context context) {
        super(context);
    }
}
