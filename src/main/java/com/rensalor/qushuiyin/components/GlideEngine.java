/*
 * Adapts Glide to the picture library's ImageEngine interface, turning each load call into a Glide
 * request aimed at the given ImageView. Every method first calls
 * ActivityCompatHelper.assertValidRequest on the context and does nothing when it returns false.
 * The load methods differ only in decoded size, transformations and the placeholder drawable
 * passed, while the pause and resume methods forward to the RequestManager that Glide.with returns
 * for the context.
 */
package com.rensalor.qushuiyin.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.rensalor.qushuiyin.R;

public class GlideEngine implements ImageEngine {

    @Override // com.luck.picture.lib.engine.ImageEngine
    public final void loadAlbumCover(Context context, String str, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Builds a Bitmap request directly, sizes it to 180 by 180, and applies center crop
            // followed by rounded corners as one MultiTransformation; the default placeholder
            // drawable is passed in as well.
            RequestManager requestManager = Glide.with(context);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.glide, requestManager, Bitmap.class, requestManager.context).apply(RequestManager.k)).load(str).override(180, 180)).n().p(new MultiTransformation(new CenterCrop(), new RoundedCorners()), true)).i(R.drawable.ic_placeholder_default)).into(imageView);
        }
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public final void loadGridImage(Context context, String str, ImageView imageView) {
        // Grid cells are requested at a fixed 200 by 200, slightly larger than album covers, with
        // a center crop but without rounded corners.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(str).override(200, 200)).q(DownsampleStrategy.c, new CenterCrop())).i(R.drawable.ic_placeholder_default)).into(imageView);
        }
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public final void loadImage(Context context, String str, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // A plain load with no size override, transformation or placeholder.
            Glide.with(context).load(str).into(imageView);
        }
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public final void loadImage(Context context, ImageView imageView, String str, int i, int i2) {
        // The caller's width i and height i2 go straight to override, with no other options.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) Glide.with(context).load(str).override(i, i2)).into(imageView);
        }
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public final void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).n();
        }
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public final void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).p();
        }
    }

    public static final class InstanceHolder {
    }
}
