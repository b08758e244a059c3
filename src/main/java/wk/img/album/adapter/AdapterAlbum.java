/*
 * Binds the album photo list to grid cells, keeping position 0 for the camera entry and shifting
 * every photo down by one. getItemCount returns the list size plus one, or 1 when the list is null
 * or empty, so the camera cell always appears. Every bound cell forwards its position and view to
 * the registered OnAlbumItemClickListener, which must be set before any cell is tapped.
 */
package wk.img.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import lib.frame.adapter.AdapterBaseList;
import lib.frame.view.recyclerView.ItemRecyclerView;
import lib.imgs.R;

import wk.img.album.bean.PhotoUpImageItem;
import wk.img.album.view.ItemAlbumImg;

/**
 * 相册图片列表适配器，第一项为拍照入口，继承自AdapterBaseList
 *
 * @see lib.frame.adapter.AdapterBaseList
 */
public class AdapterAlbum extends AdapterBaseList<PhotoUpImageItem> {

    private OnAlbumItemClickListener mListener;

    public AdapterAlbum(Context mContext) {
        super(mContext);
    }

    @Override
    public void setData(View v, final int position) {
        ItemAlbumImg item = (ItemAlbumImg) v;
        // Position 0 always shows the camera icon. A pending load and the bitmap are cleared first
        // so a recycled cell does not keep or later get an old photo.
        if (position == 0) {//第一个位置显示打开相机
            item.getCb().setVisibility(View.GONE);
            Glide.clear(item.getBg());
            item.getBg().setImageBitmap(null);
            item.getBg().setImageResource(R.drawable.icon_take_picture);
        } else {
            item.getCb().setVisibility(View.VISIBLE);
            // Undoes the camera offset; for example, position 1 shows mList item 0.
            item.setPhotoUpImageItem(mList.get(position - 1));
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is reported, and it is replaced each time the
                // cell is rebound.
                mListener.onClick(position, v);
            }
        });
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType) {
        ItemAlbumImg item = new ItemAlbumImg(mContext);
        return new ItemRecyclerView(item);
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.size() == 0 ? 1 : mList.size() + 1;
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnAlbumItemClickListener {
        public void onClick(int pos, View v);
    }
}
