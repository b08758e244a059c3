/*
 * A list row for one ring tone. setRingInfo shows the song's data and picks between the 1-based
 * index and the play controls, depending on whether the shared Player.musicId matches this song.
 * onClick sends each tap on to a handler. The main area toggles playback and the option bar.
 * Set-ring downloads the MP3 first if the local file is missing, then opens a dialog that sets it
 * as the call, alarm or notification sound. Phone-ring shows VIP dialogs or the login page.
 * Playback is shared with other rows through Player.musicId and the LogicMusicPlayer singleton.
 */
package com.beltetix.view.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.entity.LoginModel;
import com.beltetix.http.HttpHelper;
import com.beltetix.json.BasicObject;
import com.beltetix.json.ServerResult;
import com.beltetix.logic.LogicRing;
import com.beltetix.music.LogicMusicPlayer;
import com.beltetix.music.Player;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.page.fragment.main.VipOrderTipsDialogFragment;
import com.beltetix.page.fragment.main.VipTipsDialogFragment;
import com.beltetix.tools.Constants;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.URLManager;
import com.beltetix.tools.UserManager;
import com.beltetix.view.dlg.DlgRingOption;

import lib.frame.base.IdConfigBase;
import lib.frame.bean.EventBase;
import lib.frame.module.download.DownloadTask;
import lib.frame.module.download.DownloadTaskListener;
import lib.frame.module.download.LogicDownload;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.utils.FileUtils;
import lib.frame.utils.SysTools;
import lib.frame.utils.ViewUtils;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ItemRecommandRing extends RelativeLayout implements View.OnClickListener
{
	private static String TAG="ItemRecommandRing";
	private Context mContext;
	private App mApp;
	
	private HttpHelper httpHelper;
	
	/**
	 * Set by setRingInfo and read by every click handler, so setRingInfo must run before any tap
	 * reaches onClick.
	 */
	private RingInfo ringInfo;

	/**
	 * Overwritten from the stored user_level preference each time doSetPhoneRing runs, and from
	 * the server reply in getUpdateUser; it is 0 when nothing is stored.
	 */
	private int userLevel=0;
	private LoginModel loginModel;

	@BindView(id = R.id.item_recommand_ring_count)
	private TextView vCount;
	@BindView(id = R.id.item_recommand_ring_num)
	private TextView vNum;
	@BindView(id = R.id.item_recommand_ring_name)
	private TextView vName;
	@BindView(id = R.id.item_recommand_ring_detail)
	private TextView vDetail;
	@BindView(id = R.id.item_recommand_ring_option_bar)
	private LinearLayout vOptionBar;
	@BindView(click=true,id = R.id.item_recommand_ring_main)
	private LinearLayout vMain;
	@BindView(click=true,id = R.id.item_recommand_ring_set_ring)
	private TextView vSetRing;
	@BindView(click=true,id = R.id.item_recommand_ring_collection)
	private TextView vCollection;
	@BindView(id = R.id.item_recommand_ring_persent)
	private TextView vPersent;
	@BindView(id = R.id.item_recommand_ring_persent_bar)
	private LinearLayout vPersentBar;
	@BindView(click=true,id = R.id.item_recommand_ring_stop)
	private ImageButton vStop;
	@BindView(click=true,id = R.id.item_recommand_ring_play_icon)
	private ImageButton vPlayIcon;
	@BindView(id = R.id.item_recommand_ring_seekbar)
	private SeekBar vSeekBar;

	@BindView(click=true,id = R.id.item_recommand_ring_set_phone_ring)
	private TextView vSetPhoneRing;
	private DlgRingOption dlgRingOption;

	/**
	 * Built from the song id in setRingInfo; for example, song id 42 gives ring_42.mp3, and
	 * filePath puts it under IdConfigBase.MUSIC_FILE.
	 */
	private String fileName;
	private String filePath;

	/**
	 * Saved on pause and passed back to play() to resume; it starts at 0 and setRingInfo does not
	 * reset it.
	 */
	private int position;

	
	/**
	 * Creates the helper on first use with an empty callback, so responses routed to that callback
	 * have no effect; later calls return the same instance.
	 */
	public HttpHelper getHttpHelper()
	{
		if (httpHelper == null)
		{
			httpHelper = new HttpHelper(mContext);
			httpHelper.setOnHttpCallBack(new lib.frame.module.http.HttpHelper.OnHttpCallBack() {

				@Override
				public <T> void onHttpCallBack(int resultType, int reqType,
						String content, Object reqObj, HttpResult<T> httpResult)
				{

				}
			});

		}
		return httpHelper;
	}

	/**
	 * index is zero-based and is shown as index + 1, so index 0 shows 1.
	 */
	public void setRingInfo(int index,RingInfo ringInfo)
	{
		this.ringInfo = ringInfo;
		vName.setText(ringInfo.getName());
		vDetail.setText(ringInfo.getDescription());
		vCount.setText(SysTools.getSuitableCount(ringInfo.getRing_count()));
		fileName = "ring_" + ringInfo.getSong_id() + ".mp3";
		filePath = IdConfigBase.MUSIC_FILE + fileName;

		// The collected lookup uses the song id as a string; the label and top icon switch between
		// the collected and uncollected looks.
		if (RingInfoDAO.getInstance(mContext).isCollected(
				ringInfo.getSong_id() + ""))
		{
			vCollection.setText("取消收藏");
			ViewUtils.setTextViewTopImg(mContext, vCollection,
					R.mipmap.collection_red);
		} else
		{
			vCollection.setText("收藏");
			ViewUtils
					.setTextViewTopImg(mContext, vCollection, R.mipmap.collection);
		}
		// Only the row whose song id equals the shared Player.musicId shows the play icon and
		// option bar. A player that is playing or still preparing gets the red play image,
		// otherwise the red stop image.
		if (TextUtils.equals(Player.musicId, ringInfo.getSong_id()))
		{
			vNum.setVisibility(View.GONE);
			vPlayIcon.setVisibility(View.VISIBLE);
			vOptionBar.setVisibility(View.VISIBLE);

			if (LogicMusicPlayer.getInstance(mContext)
					.getNlMediaPlayer().isPlaying()
					|| LogicMusicPlayer.getInstance(mContext)
							.getNlMediaPlayer().isPreparing())
			{
				vPlayIcon.setImageResource(R.mipmap.home_play_red);
			} else
			{
				vPlayIcon.setImageResource(R.mipmap.home_stop_red);
			}

		} else
		{
			// Non-matching rows hide the controls and the download progress and show their
			// position number instead.
			vNum.setVisibility(View.VISIBLE);
			vPlayIcon.setVisibility(View.GONE);
			vOptionBar.setVisibility(View.GONE);
			vPersentBar.setVisibility(View.GONE);
			vNum.setText((index + 1) + "");
		}

	}

	public ItemRecommandRing(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		initThis();
	}

	public ItemRecommandRing(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		initThis();
	}

	public ItemRecommandRing(Context context)
	{
		super(context);
		mContext = context;
		initThis();
	}

	/**
	 * The layout is inflated into this view before AnnotateUtil binds the annotated fields, so the
	 * ids exist when binding looks them up.
	 */
	private void initThis()
	{
		mApp = (App)mContext.getApplicationContext();
		SharedPreferences userSP=mContext.getSharedPreferences("com.sairui.ring.user",mContext.MODE_PRIVATE);
		int userlevel=userSP.getInt("user_level", 0);
		Log.i(TAG, "initThis:今天是2017 "+userlevel );
		LayoutInflater.from(mContext).inflate(R.layout.item_recommand_ring,this);
		AnnotateUtil.initBindWidget(this);
	}

	/**
	 * A three-way toggle keyed on which bar is visible. An open option bar closes and stops
	 * playback. A visible progress bar hides both bars and stops playback. Otherwise the option
	 * bar opens and this song plays from position 0.
	 */
	private void doOpen()
	{
		if (vOptionBar.getVisibility() == View.VISIBLE)
		{
			vOptionBar.setVisibility(View.GONE);
			// Setting the shared id to -1 means no row's song id matches it, so a rebind shows
			// every row with its index.
			Player.musicId = "" + -1;
			LogicMusicPlayer.getInstance(mContext).getNlMediaPlayer()
					.stop();
		} else if (vPersentBar.getVisibility() == View.VISIBLE)
		{
			stopDownload();
			Player.musicId = "" + -1;
			LogicMusicPlayer.getInstance(mContext).getNlMediaPlayer()
					.stop();
		} else
		{
			vOptionBar.setVisibility(View.VISIBLE);
			// The version bump and the posted event are done before play() is called; play gets
			// the remote URL and the local path built from fileName.
			ringInfo.setVersion(ringInfo.getVersion() + 1);
			EventBus.getDefault().post(new EventBase(1001));
			ringInfo.getPlay_url();
			LogicMusicPlayer.getInstance(mContext).play(ringInfo.getSong_id(),
					ringInfo.getPlay_url(), IdConfigBase.MUSIC_FILE + fileName,
					0);
		}

	}

	/**
	 * Swaps the option bar for the progress bar with 0% shown, then sets its listener on the
	 * shared LogicDownload instance before starting the download into IdConfigBase.MUSIC_FILE.
	 */
	private void doStartDownloadRing()
	{
		vOptionBar.setVisibility(View.GONE);
		vPersentBar.setVisibility(View.VISIBLE);
		vPersent.setText("0%");
		LogicDownload.getInstance(mContext).setDownloadTaskListener(
				new DownloadTaskListener()
				{

					@Override
					public void updateProcess(DownloadTask mgr)
					{
						// The percent drives both the label and the seek bar; it is cast to int
						// for setProgress.
						vPersent.setText(mgr.getDownloadPercent() + "%");
						vSeekBar.setProgress((int)mgr.getDownloadPercent());

					}

					@Override
					public void finishDownload(DownloadTask mgr)
					{
						// On completion the bars swap back and doSetRing runs again; if the file
						// now exists, it shows the option dialog instead of downloading.
						vPersentBar.setVisibility(View.GONE);
						vOptionBar.setVisibility(View.VISIBLE);
						doSetRing();

					}

					@Override
					public void preDownload()
					{

					}

					@Override
					public void errorDownload(DownloadTask mgr,
							int errorCode)
					{
						// A failed download deletes the file at filePath, so a later doSetRing
						// does not find a partial file and starts a fresh download.
						FileUtils.deleteFile(filePath);

					}
				});
		LogicDownload.getInstance(mContext).startDownload(ringInfo.getPlay_url(),
				IdConfigBase.MUSIC_FILE, fileName);
	}

	/**
	 * Downloads first when the local MP3 is missing, otherwise shows the option dialog. The dialog
	 * and its listener are built on the first call and reused after that.
	 */
	private void doSetRing()
	{
		if (FileUtils.isFileExists(filePath))
		{
			if (dlgRingOption == null)
			{
				dlgRingOption = new DlgRingOption(mContext);
				dlgRingOption
						.setDlgRingOptionListener(new DlgRingOption.OnDlgRingOptionListener()
						{

							@Override
							public void onBtnClick(int position)
							{
								// Buttons 0, 1 and 2 choose the call, alarm and notification
								// sound. Each records the choice in RingInfoDAO before applying
								// it, so the record is updated even when applying fails. Any
								// exception from LogicRing is reported by posting event 1005
								// rather than being thrown.
								switch (position)
								{
								case 0:
									RingInfoDAO.getInstance(mContext)
											.updateRing(RingInfo.TYPE_CALLING_RING, ringInfo);
									try
									{
										LogicRing
												.getInstance(mContext)
												.setMyRingtone(
														IdConfigBase.MUSIC_FILE
																+ fileName);
									} catch (Exception e)
									{
										EventBus.getDefault().post(
												new EventBase(1005));
									}

									break;
								case 1:
									RingInfoDAO.getInstance(mContext)
											.updateRing(RingInfo.TYPE_ALARM_RING, ringInfo);
									try
									{
										LogicRing.getInstance(mContext)
												.setMyAlarm(
														IdConfigBase.MUSIC_FILE
																+ fileName);
									} catch (Exception e)
									{
										EventBus.getDefault().post(
												new EventBase(1005));
									}
									break;
								case 2:
									RingInfoDAO.getInstance(mContext)
											.updateRing(RingInfo.TYPE_NOTICE_RING, ringInfo);
									try
									{
										LogicRing.getInstance(mContext)
												.setMyNotification(
														IdConfigBase.MUSIC_FILE
																+ fileName);
									} catch (Exception e)
									{
										EventBus.getDefault().post(
												new EventBase(1005));
									}
									break;

								default:
									break;
								}

							}
						});
			}
			dlgRingOption.show();
		} else
		{
			doStartDownloadRing();
		}
	}

	/**
	 * Hides both bars, returning the row to its collapsed look.
	 */
	private void stopDownload()
	{

		vOptionBar.setVisibility(View.GONE);
		vPersentBar.setVisibility(View.GONE);

	}

	/**
	 * If the player is playing, it pauses and saves the current position in the field. Otherwise
	 * it calls play with this song and the last saved position, so a later tap resumes where the
	 * pause left off.
	 */
	private void doChangePlayStatus()
	{

		if (LogicMusicPlayer.getInstance(mContext).getNlMediaPlayer()
				.isPlaying())
		{
			LogicMusicPlayer.getInstance(mContext).getNlMediaPlayer()
					.pause();
			position = LogicMusicPlayer.getInstance(mContext)
					.getNlMediaPlayer().getCurrentPosition();

		}else
		{
			LogicMusicPlayer.getInstance(mContext).play(ringInfo.getSong_id(),
					ringInfo.getPlay_url(), filePath, position);
		}

	}
	
	/**
	 * Posts for the current username's user record. On a success code with data, it stores the
	 * record's fields in the user preferences and sets userLevel. Empty replies, failure codes and
	 * network errors leave the stored values unchanged.
	 */
	private void getUpdateUser()
	{

		String url = URLManager.getInstance().getUserUrl();
		RequestParams params = URLManager.getInstance().getUserParams(
				mApp.getUserInfo().getUsername());
		
		HttpUtil.post(getContext(), url, params,
				new TextHttpResponseHandler()
				{
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						System.out.println("请求数据成功 "+ response);

						// TextUtils.isEmpty already covers null; an empty body ends the handler
						// before any JSON parsing.
						if (response == null || TextUtils.isEmpty(response))
						{
							return;
						}
						BasicObject<LoginModel> result = new BasicObject<LoginModel>();
						result.fromJson(response, LoginModel.class);
						String code = result.getCode();
						System.out.println("code" + code);

						if (ServerResult.isRequestSuccess(code))
						{
							loginModel = result.getData();
							if(null != loginModel)
							{
								SharedPreferences userSP=mContext.getSharedPreferences("com.sairui.ring.user",mContext.MODE_PRIVATE);
								SharedPreferences.Editor userEditor =userSP.edit();
								
								userEditor.putString("user_id", loginModel.getUserId());
								userEditor.putInt("user_state", loginModel.getUserState());
								userEditor.putInt("user_level", loginModel.getUserLevel());
								userEditor.putInt("user_type", loginModel.getUserType());
								
								userEditor.putString("user_name", loginModel.getUserName());
								userEditor.putString("user_nick_name", loginModel.getUserNickName());
								userEditor.putString("user_login_type", loginModel.getUserLoginType()+"");
								//存储一下vip 的过期时间
								userEditor.putString("user_unicom_vip_date",loginModel.getVipDate());
								// commit writes synchronously, so the next preference read, such
								// as in doSetPhoneRing, sees the new user_level.
								userEditor.commit();
								
								userLevel=loginModel.getUserLevel();
								if(userLevel == 1)
								{
									System.out.println("user level  是 "+userLevel);
									
								}
								else{
									System.out.println("user level  是 "+userLevel);
								}
							}
							else
							{
								System.out.println("loginModel = null");
							}

						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable)
					{

						System.out.println("请求数据失败 "+userLevel );
						System.out.println("user level  是 "+userLevel);
					
					}
				});

	
		
	}
	
	/**
	 * Takes the user level from preferences, not from the server. A user who is not logged in gets
	 * the login page. A ring VIP gets the order dialog with the ring's name and id. Anyone else
	 * gets the VIP tips dialog, which carries only the level.
	 */
	private void doSetPhoneRing()
	{
		SharedPreferences userSP=mContext.getSharedPreferences("com.sairui.ring.user",mContext.MODE_PRIVATE);
		userLevel=userSP.getInt("user_level", 0);
		if (UserManager.isLogin())
		{
			Bundle bundle=new Bundle();

			// The context is cast to Activity to reach its fragment manager, so this view must be
			// created with an Activity context.
			Activity ac=(Activity) mContext;
			if(UserManager.isRingVip())
			{
				Log.i(TAG, "onClick:是会员 getUserLevel"+userLevel );
				bundle.putInt("vipType",userLevel);
				Log.i(TAG, "doSetPhoneRing: 提示订购彩铃铃声名："+ringInfo.getName()+"铃声id"+ringInfo.getSong_id());
				bundle.putInt("userLevel",userLevel);
				bundle.putString("ringName",ringInfo.getName());
				bundle.putString("ringId",""+ ringInfo.getSong_id());
				bundle.putString("contentId","");
				bundle.putInt("tipsType",Constants.ORDER_SETTING_CRBT);
				bundle.putString("userId",mApp.getUserInfo().getUsername());
				VipOrderTipsDialogFragment orderTipsDialogFragment=new VipOrderTipsDialogFragment();
				orderTipsDialogFragment.setArguments(bundle);
				orderTipsDialogFragment.show(ac.getFragmentManager(),VipOrderTipsDialogFragment.class.getName());
			}
			else
			{

				Log.i(TAG, "onClick: 没有开通会员 getUserLevel"+userLevel);

				//弹出充值会员提示Dialog
				bundle.putInt("vipType",userLevel);
				VipTipsDialogFragment vipTipsDialogFragment=new VipTipsDialogFragment();
				vipTipsDialogFragment.setArguments(bundle);
				vipTipsDialogFragment.show(ac.getFragmentManager(),VipTipsDialogFragment.class.getName());
			}
			
		}
		else// 进入登录页面

		{
			getContext().startActivity(new Intent(getContext(), LoginActivity.class));
		}

	}

	/**
	 * Matches the clicked view by identity against the bound fields. The collection tap only posts
	 * an event carrying ringInfo, leaving the collected state to whoever receives it.
	 */
	@Override
	public void onClick(View v)
	{
		if(v==vMain)
		{//打开三个布局
			doOpen();
		}else if(v==vSetRing)
		{//设置铃声
			doSetRing();
		}else if(v==vStop)
		{//停止
			stopDownload();
		}else if(v==vPlayIcon)
		{//点击播放或停止
			doChangePlayStatus();
		}else if(v==vCollection)
		{//收藏
			EventBus.getDefault().post(new EventBase(11006, ringInfo));
		}else if(v==vSetPhoneRing)
		{   //设置彩铃

			doSetPhoneRing();

		}
	}

}
