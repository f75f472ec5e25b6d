/*
 * Configures Glide so that view targets keep their request under a dedicated tag id. Every
 * GlideUrl-to-stream load also has its URL passed through ImgUtil.onImageHost before the stock
 * HttpURLConnection fetcher runs.
 */
package com.sy.shenyue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.sy.shenyue.utils.ImgUtil;

import java.io.InputStream;

public class CustomGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide otherwise stores its request with the view's plain setTag, which would clash with
        // app code that tags the same views.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Every picture URL is fetched from the host of the setting "image.base.url" when set.
        glide.register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new HttpUrlGlideUrlLoader() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        // The rewrite happens per fetch. Width and height pass through unchanged
                        // and only the URL string is replaced.
                        return super.getResourceFetcher(new GlideUrl(ImgUtil.onImageHost(model.toStringUrl())), width, height);
                    }
                };
            }
        });
    }
}
