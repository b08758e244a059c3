/*
 * A single shared instance starts the image flows for the app: picking images through the album
 * activity, and taking a photo or opening an existing path in the TuSDK camera and crop screens.
 * The corpX and corpY fields carry the requested crop size from getCorpImg to the SDK callbacks.
 * When a capture finishes, the code checks that both are positive and, if so, opens the crop
 * editor. Each finished image is moved into an app folder, and its new path is posted on EventBus.
 */
package wk.img.tutu;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.frame.base.AppBase;
import lib.frame.base.IdConfigBase;
import lib.frame.bean.EventBase;
import lib.frame.utils.DateUtil;
import lib.frame.utils.FileUtils;
import lib.frame.utils.ImageUtils;
import lib.frame.utils.Log;
import lib.frame.utils.UIHelper;
import lib.imgs.R;

import org.greenrobot.eventbus.EventBus;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

import wk.img.album.activity.WkAlbumBaseActivity;

/**
 * 图片的逻辑处理
 */
public class LogicImgTutu implements TuCameraFragment.TuCameraFragmentDelegate,
		TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate {

	private Context mContext;
	private String TAG = "LogicImgTutu";
	private AppBase mAppBase;
	private static LogicImgTutu logicImg;
	private int cutMaxWidth = 640;
	private int corpX;
	private int corpY;
	private TuCameraFragment fragment;
	private TuSdkHelperComponent componentHelper;
	private TuEditTurnAndCutFragment fragmentEdit;

	protected void mLog(Object msg) {
		if (AppBase.DEBUG) {// 打印日志
			Log.i(TAG, TAG + "   " + msg);
			Log.i(AppBase.TAG, TAG + "    " + msg);
		}
	}

	/**
	 * The instance is created lazily. The first caller's context is the one kept, and the context
	 * passed on later calls is ignored.
	 */
	public static LogicImgTutu getInstance(Context mContext) {
		if (logicImg == null) {
			logicImg = new LogicImgTutu(mContext);
		}
		return logicImg;
	}

	private LogicImgTutu(Context mContext) {
		this.mContext = mContext;
		mAppBase = (AppBase) mContext.getApplicationContext();

	}

	public Context getmContext() {
		return mContext;
	}

	/**
	 * 获取图片
	 *
	 * @param num      选择图片的数量，如果大于1则不进行裁剪
	 * @param corpMaxX 裁剪的最大宽
	 * @param corpMaxY 裁剪的最大高
	 */
	public void getImgs(int num, int corpMaxX, int corpMaxY) {
		// Selecting more than one image turns cropping off. For example, getImgs(3, 300, 200)
		// sends {0, 3, 0, 0} to the album activity.
		if (num > 1) {
			corpMaxX = 0;
			corpMaxY = 0;
		}
		Object[] obj = new Object[]{0, num, corpMaxX, corpMaxY};

		// The stored context is switched to the current activity, so later toasts and resource
		// lookups use that activity.
		mContext = mAppBase.getCurActivity();
		mAppBase.goToActivity(WkAlbumBaseActivity.class, "", obj);
	}

	/**
	 * 从相机获取并裁剪图片 如果corpMaxX和corpMaxY大于0，则裁剪。否则则不裁剪
	 */
	public void getCorpImg(int corpMaxX, int corpMaxY) {
		// These values stay set until the edit callback clears them. The capture callback reads
		// them to choose between cropping and a plain copy.
		corpX = corpMaxX;
		corpY = corpMaxY;
		startCamera();
	}

	/**
	 * 裁剪指定路径的图片
	 */
	public void getCorpImg(String mPath, int corpMaxX, int corpMaxY) {
		// This overload skips the camera and sends the given file straight to the crop editor,
		// using the crop size passed in.
		corpX = corpMaxX;
		corpY = corpMaxY;
		ImageSqlInfo result = new ImageSqlInfo();
		result.path = mPath;
		openTuEditTurnAndCut(result);
	}

	/**
	 * 启动进入裁剪界面
	 */
	private void openTuEditTurnAndCut(ImageSqlInfo result) {
		if (result != null) {
			// 创建 并初始化选项组件类
			TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();
			// 启用滤镜
			option.setEnableFilters(true);
			option.setEnableFiltersHistory(false);
			option.setEnableOnlineFilter(false);
			option.setDisplayFiltersSubtitles(false);
			// 裁剪尺寸，高度按裁剪比例计算
			option.setCutSize(new TuSdkSize(cutMaxWidth, cutMaxWidth * corpY / corpX));
			// 处理完成后删除临时文件
			option.setAutoRemoveTemp(true);
			option.setShowResultPreview(false);
			// 保存到本地记录
			option.setSaveToTemp(false);
			// 保存到系统相册
			option.setSaveToAlbum(true);
			option.setSaveToAlbumName(mContext.getResources().getString(R.string.app_name));
			// 实例化编辑视图控制器
			fragmentEdit = option.fragment();
			fragmentEdit.setImageSqlInfo(result);
			fragmentEdit.setDelegate(this);
			// 载入视图控制器
			componentHelper = new TuSdkHelperComponent(mAppBase.getCurActivity());
			componentHelper.presentModalNavigationActivity(fragmentEdit, true);
		}
	}

	/**
	 * 启动进入相机界面
	 */
	public void startCamera() {
		// 实例化一个Option类
		TuCameraOption option = new TuCameraOption();
		// 拍摄后自动保存到相册
		option.setSaveToAlbum(true);
		option.setEnableFilters(true);
		option.setShowFilterDefault(true);
		option.setEnableFilterConfig(false);
		option.setSaveLastFilter(true);
		option.setAutoSelectGroupDefaultFilter(true);
		option.setEnableFiltersHistory(true);
		option.setEnableOnlineFilter(true);
		option.setDisplayFiltersSubtitles(true);
		option.setAutoReleaseAfterCaptured(false);
		option.setEnableLongTouchCapture(true);

		fragment = option.fragment();
		fragment.setDelegate(this);

		componentHelper = new TuSdkHelperComponent(mAppBase.getCurActivity());
		componentHelper.presentModalNavigationActivity(fragment, true);
	}

	@Override
	public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

	}

	@Override
	public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
		// A crop is done only when both sizes are positive. The camera closes without animation
		// and the editor opens. Otherwise the photo is moved into the temp folder under a name
		// taken from the current time.
		if (corpX > 0 && corpY > 0) {
			this.fragment.hubDismissRightNow();
			this.fragment.dismissActivity();
			openTuEditTurnAndCut(result.imageSqlInfo);
		} else {
			this.fragment.hubDismissRightNow();
			this.fragment.dismissActivityWithAnim();
			copyFileToMyFile(result.imageSqlInfo.path, IdConfigBase.TEMP_FILE, String.valueOf(DateUtil.getTime()));
		}

	}

	@Override
	public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
		return false;
	}

	@Override
	public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
		// Clearing the crop size makes the next capture skip cropping unless getCorpImg sets it
		// again.
		corpX = 0;
		corpY = 0;
		fragmentEdit.hubDismissRightNow();
		fragmentEdit.dismissActivityWithAnim();
		copyFileToMyFile(result.imageSqlInfo.path, IdConfigBase.IMGS_FILE, String.valueOf(DateUtil.getTime()));
	}

	@Override
	public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
		return false;
	}

	@Override
	public void onTuAlbumDemand(TuCameraFragment fragment) {

	}

	/**
	 * 复制文件到项目下的文件夹，并发送刷新文件夹
	 * <p>
	 * newpath 不包括文件名的目录
	 */
	private String copyFileToMyFile(String oldpath, String newpath, String imgName) {
		// The copy goes to newpath plus imgName with nothing added in between, so newpath has to
		// end with a separator. After copying, the source file is deleted and its old path is
		// rescanned. The new path is then posted as EventBase code 5 inside a single-item list.
		// Null is returned, after a toast, when the source is missing or the copy throws
		// IOException.
		File oldfile = new File(oldpath);
		if (oldfile.exists()) {
			// 如果文件存在
			FileUtils.createPath(newpath);
			File newfile = new File(newpath + imgName);
			try {
				FileUtils.copyFile(oldfile, newfile);
				oldfile.delete();
				ImageUtils.scanPhoto(mContext, oldpath);
				if (!TextUtils.isEmpty(newfile.getPath())) {
					List<String> list = new ArrayList<>();
					list.add(newfile.getPath());
					// 处理完之后的path
					EventBus.getDefault().post(new EventBase(5, list));
				}
				return newfile.getPath();
			} catch (IOException e) {
				e.printStackTrace();
				UIHelper.ToastMessage(mContext, "图片保存失败");
			}
		} else {
			UIHelper.ToastMessage(mContext, mContext.getString(R.string.file_not_exist));
		}
		return null;
	}

}
