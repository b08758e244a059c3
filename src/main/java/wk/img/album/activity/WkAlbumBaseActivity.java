/*
 * Image-picker screen that shows device photos in a grid, with a camera cell first, and lets the
 * user either select up to selectImgs photos or send one photo to cropping. handleObject supplies
 * the mode, the limit and the crop size. initView finds the views and creates selectImages, and
 * initData needs it to have run first because it uses vActionbar. initData then calls setListener
 * to build the list and adapter before loadData fills that list asynchronously. On commit, the
 * selected paths are posted on EventBus as event 5.
 */
package wk.img.album.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.frame.base.BaseFrameActivity;
import lib.frame.bean.EventBase;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.widget.WgActionBarBase;
import lib.imgs.R;

import org.greenrobot.eventbus.EventBus;

import wk.img.album.adapter.AdapterAlbum;
import wk.img.album.bean.PhotoUpImageBucket;
import wk.img.album.bean.PhotoUpImageItem;
import wk.img.album.utils.PhotoUpAlbumHelper;
import wk.img.album.view.ItemAlbumImg;
import wk.img.tutu.LogicImgTutu;

public class WkAlbumBaseActivity extends BaseFrameActivity {

    protected WgActionBarBase vActionbar;
    protected RecyclerView vBody;
    protected TextView vReview;
    protected TextView vIndex;
    private AdapterAlbum	adapter;
    private ArrayList<PhotoUpImageItem> list;
    private PhotoUpImageBucket photoUpImageBucket;
    private int itemSize = 0;
    private int gap = 0;
    /**
     * Column count of the grid, passed to vBody.initList.
     */
    private int nColumn = 3;
    /**
     * Photos chosen in multi-select mode, in tap order. Its size feeds the counter and is capped
     * by selectImgs.
     */
    private ArrayList<PhotoUpImageItem> selectImages;
    /**
     * Crop width and height. When both are positive, tapping a photo crops it instead of selecting
     * it.
     */
    private int corpX = 0;
    private int corpY = 0;
    private int selectImgs = 1;//图片选择张数
    private int handleType;
    private final int PERMISSIONS_READ_MEDIA = 12412;

    @Override
    public void handleObject(String tag, Object[] objects){
        super.handleObject(tag, objects);
        // 参数依次为: 处理类型, 最多选择张数, [裁剪宽, 裁剪高]
        if(objects!=null && objects.length>0){
            // A non-empty array must hold at least two Integers. The crop size is read only when
            // four or more values are given; otherwise corpX and corpY stay 0, which means no
            // cropping.
            handleType = (int) objects[0];
            selectImgs = (int) objects[1];
            if(objects.length>=4) {
                corpX = (int) objects[2];
                corpY = (int) objects[3];
            }
        }
    }

    /**
     * Registers a completion listener on the shared helper. The listener appends the "bucketAll"
     * images to list and refreshes the grid.
     */
    private void loadData() {
        PhotoUpAlbumHelper photoUpAlbumHelper = PhotoUpAlbumHelper.getHelper();
        photoUpAlbumHelper.init(mContext);
        photoUpAlbumHelper.execute(false);
        photoUpAlbumHelper.setOnPhotoUpAlbumHelperListener(new PhotoUpAlbumHelper.OnPhotoUpAlbumHelperListener() {
            @Override
            public void onPostExecute(HashMap<String, PhotoUpImageBucket> mBucketList) {
                // The bucket is kept because the click handler looks up images in it with pos - 1,
                // matching the adapter's camera offset.
                photoUpImageBucket = mBucketList.get("bucketAll");
                list.addAll(photoUpImageBucket.getImageList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is set, so this call comes ahead of
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setContentView(R.layout.a_wk_album);
    }

    @Override
    protected void initData() {
        super.initData();
        vActionbar.setBarLeft(0, getString(R.string.back));
        vActionbar.setBarRight(0,getString(R.string.commit));
        vActionbar.setTitle(getString(R.string.all_img));
        // Type 1 closes the page and type 3 commits the selection; other types are ignored.
        vActionbar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int type) {
                if (type == 1) {
                    finishPage();
                } else if (type == 3) {
                    // Paths are collected in selection order. Crop mode never fills selectImages,
                    // so a commit then posts an empty list.
                    final List<String> result = new ArrayList<String>();
                    for (int i = 0; i < selectImages.size(); i++) {
                        result.add(selectImages.get(i).getImagePath());
                    }
                    finishPage();
                    EventBus.getDefault().post(new EventBase(5, result));
                }
            }
        });
        // setListener must come first, because the load callback appends to list and notifies
        // adapter, and both are created there.
        setListener();
        loadData();
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        // The counter starts at zero out of the limit, for example "0/9" when selectImgs is 9.
        vIndex.setText("0/" + selectImgs);
    }

    @Override
    protected void initView() {
        super.initView();
        vActionbar = (WgActionBarBase) findViewById(R.id.a_wk_album_actionbar);
        vBody = (RecyclerView) findViewById(R.id.a_wk_album_body);
        vReview = (TextView) findViewById(R.id.a_wk_album_review);
        vReview.setOnClickListener(this);
        vIndex = (TextView) findViewById(R.id.a_wk_album_index);
        selectImages = new ArrayList<>();

        vActionbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        vBody.initList(nColumn);
        vBody.setGridSpace(mContext.getResources().getDimensionPixelOffset(R.dimen.new_6px), false);
    }

    @Override
    protected void initBase() {
        super.initBase();
    }

    /**
     * 为RecyclerView添加监听事件
     */
    private void setListener() {
        // loadData later appends to this same list and then calls notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new AdapterAlbum(mContext);
        adapter.setList(list);
        adapter.setOnAlbumItemClickListener(new AdapterAlbum.OnAlbumItemClickListener() {
            @Override
            public void onClick(final int pos, View view) {
                // Position 0 is the camera cell. It is allowed only while fewer than selectImgs
                // photos are chosen, and it passes the current crop size, which may be 0.
                if (pos == 0) {
                    if (selectImages.size() < selectImgs) {
                        finishPage();
                        LogicImgTutu.getInstance(mContext).getCorpImg(corpX,corpY);
                    } else {
                        UIHelper.ToastMessage(mContext, "已经选择" + selectImgs + "张图片");
                    }
                } else {
                    // Subtract one because adapter position 0 is the camera; for example, a tap at
                    // pos 1 reads the first image.
                    PhotoUpImageItem entity = photoUpImageBucket.getImageList().get(pos - 1);
                    // Crop mode: the page closes and this single image goes to cropping, leaving
                    // the selection untouched.
                    if (corpX > 0 && corpY > 0) {
                        finishPage();
                        LogicImgTutu.getInstance(mContext).getCorpImg(entity.getImagePath(),corpX,corpY);
                    } else {
                        // Tapping toggles selection. The contains checks keep selectImages free of
                        // duplicates, and a new selection past the limit only shows a toast.
                        if (entity.isSelected()) {
                            if (selectImages.contains(entity)) {
                                selectImages.remove(entity);
                            }
                            entity.setSelected(false);
                        } else {
                            if (selectImages.size() < selectImgs) {
                                if (!selectImages.contains(entity)) {
                                    selectImages.add(entity);
                                }
                                entity.setSelected(true);
                            } else {
                                UIHelper.ToastMessage(mContext, "已经选择" + selectImgs + "张图片");
                            }
                        }
                        // For example, "2/3" after a second pick. The checkbox is synced from the
                        // entity, so a refused selection stays unchecked.
                        vIndex.setText(selectImages.size() + "/" + selectImgs);
                        // The cast relies on the adapter passing the tapped ItemAlbumImg cell as
                        // the view.
                        ItemAlbumImg item = (ItemAlbumImg) view;
                        item.getCb().setChecked(entity.isSelected());
                    }
                }
            }
        });
        vBody.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vReview) {

        }
    }
}
