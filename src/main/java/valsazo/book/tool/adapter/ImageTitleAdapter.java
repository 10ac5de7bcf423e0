/*
 * Supplies ImageModel items to a banner. onCreateHolder inflates banner_image_title and wraps it
 * in a BannerViewHolder, which looks up the image view once. onBindView then loads the item's
 * small URL into that cached view.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.ImageModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class ImageTitleAdapter extends BannerAdapter<ImageModel, ImageTitleAdapter.BannerViewHolder> {
    public ImageTitleAdapter(List<ImageModel> datas) {
        super(datas);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it caches the
     * image view to avoid a lookup on every bind.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(com.bytedance.sdk.openadsdk.R.id.image);
        }
    }

    @Override
    public ImageTitleAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleAdapter.BannerViewHolder holder, ImageModel data, int position, int size) {

        // With the memory cache skipped and DiskCacheStrategy.NONE, every bind fetches the image
        // again. No placeholder is set, so the view stays empty until the load finishes.
        Glide.with(holder.itemView).load(data.getSmallUrl()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
    }
}
