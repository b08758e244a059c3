/*
 * Tests the video tab and the video detail page against AppHost's servers and StubServer's
 * per-number state, with each user set by login before any screen is built. Screens are built by
 * Robolectric, tapped through their views and given clock time through AppHost.run so replies,
 * dialogs and downloads finish. call sends the system's phone broadcasts and reads back the video
 * the ring window plays, while playing and path find which detail row has a video set. Results are
 * checked through started intents, toasts, stored preferences, files under
 * Constants.videoCachePath and dialogs.
 */
package com.beltetix;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.beltetix.bean.UserInfo;
import com.beltetix.handle.VideoRingHandler;
import com.beltetix.page.activity.OpenVipH5Activity;
import com.beltetix.page.activity.VideoDetailActivity;
import com.beltetix.page.activity.VideoSetRingPreviewActivity;
import com.beltetix.page.activity.VrbtDescWebActivity;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.dialog.DownloadFailureDialog;
import com.beltetix.tools.Constants;
import com.beltetix.tools.SharePerFManager;
import com.beltetix.tools.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Locale;

import lib.frame.module.http.ServerAddress;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab and the video detail page: categories, membership, download and video rings.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.boot();
    }

    /** Job 1: a member sees the categories and the membership icon, unsubscribes, opens a category and the description. */
    @Test
    public void videoTab() throws Exception {
        login("13012340101");
        // Membership is set on the stub server before the main screen loads, so its first replies
        // already show the number as paid.
        StubServer.setPaid("13012340101", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(3000);
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(2).performClick();
        AppHost.run(3000);
        RecyclerView list = main.findViewById(R.id.fm_song_list);
        assertEquals(10, list.getAdapter().getItemCount());

        TextView vip = (TextView) ((ViewGroup) main.findViewById(R.id.fm_personal_actionbar)).getChildAt(2);
        // Index 2 of getCompoundDrawables is the right-hand drawable, present here for a member.
        assertNotNull(vip.getCompoundDrawables()[2]);
        vip.performClick();
        PopupWindow unsub = shadowOf(app).getLatestPopupWindow();
        // The popup shows the subscribed status; confirming sends the unsubscribe request, and the
        // toast shows the server's reply.
        assertEquals("开通状态：已开通", ((TextView) unsub.getContentView().findViewById(R.id.tv_dialog_desc)).getText().toString());
        unsub.getContentView().findViewById(R.id.diy_music_editor_exit_qd).performClick();
        AppHost.run(3000);
        assertEquals("未订购，无需退订", ShadowToast.getTextOfLatestToast());

        // Tapping the first category opens the detail page with that category's tab id.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("mTabId"));
        main.findViewById(R.id.ivActivityDesc).performClick();
        assertEquals(VrbtDescWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: the category's videos, the first playing, more on going on, download and incoming video ring. */
    @Test
    public void videoDetail() throws Exception {
        login("13012340102");
        Activity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.a_video_detail_list);
        // The first row's video is set to play as soon as the list loads.
        assertTrue(path(list, playing(list)).endsWith("/video/short/1.mp4"));
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to row 19 loads 3 more rows, 23 in all, and the playing row moves near the
        // end, 18 or later.
        list.smoothScrollToPosition(19);
        AppHost.run(3000);
        assertEquals(23, list.getAdapter().getItemCount());
        int current = playing(list);
        assertTrue(current >= 18);
        // Downloaded files are named by a fixed prefix and the 1-based row number, so row 18 gives
        // file 19.
        String file = "明星爱豆 " + (current + 1) + ".mp4";

        // with the network down the download fails; its notice closes once and lets go of the page
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:1");
        detail.findViewById(R.id.a_video_detail_download).performClick();
        AppHost.run(3000);
        // The stub is started again before the next download.
        StubServer.start();
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure instanceof DownloadFailureDialog && !failure.isShowing());
        // The dialog's handler and runnable fields are read by reflection: once it has closed, no
        // pending close may remain.
        assertFalse(((Handler) ReflectionHelpers.getField(failure, "handler")).hasCallbacks(ReflectionHelpers.getField(failure, "runnable")));

        // a device whose language writes decimals with a comma
        Locale locale = Locale.getDefault();
        // The locale is switched only for the tap and the clock run, and restored before the
        // assertions so later code sees the usual one.
        Locale.setDefault(Locale.GERMANY);
        detail.findViewById(R.id.a_video_detail_download).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        AppHost.run(3000);
        Locale.setDefault(locale);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The progress bar's progress field must reach 100.
        assertEquals(100, (int) ReflectionHelpers.getField(download.findViewById(R.id.down_progress), "progress"));
        assertTrue(new File(Constants.videoCachePath, file).length() > 0);

        detail.findViewById(R.id.a_video_detail_set_ring).performClick();
        // Choosing the incoming-call option opens the preview page for this video.
        tapInDialog(R.id.ly_from_call);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(VideoSetRingPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.a_video_set_ring_preview_confirm).performClick();
        AppHost.run(3000);
        // Confirming stores the downloaded file as the default path for incoming calls.
        assertEquals(Constants.videoCachePath + "/" + file, SharePerFManager.getString("video_ring_default_path"));
        assertEquals("已设为来电视频铃声", ShadowToast.getTextOfLatestToast());

        // a call rings with that video, or with the one set for its number; answered or ended, it closes
        VideoRingHandler.setVideoRing("13012345678", "/videos/mine.mp4");
        // Another number rings with the default video; 13012345678 written with spaces still gets
        // its own video, so the spaced form is matched to the plain one; OFFHOOK and IDLE close
        // the window.
        assertEquals(Constants.videoCachePath + "/" + file, call(TelephonyManager.EXTRA_STATE_RINGING, "13312345678"));
        assertNull(call(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
        assertEquals("/videos/mine.mp4", call(TelephonyManager.EXTRA_STATE_RINGING, "130 1234 5678"));
        assertNull(call(TelephonyManager.EXTRA_STATE_IDLE, null));
    }

    /** A video without a cover, once prepared, pauses on a tap. */
    @Test
    public void coverlessVideoPauses() throws Exception {
        // Tab 10 is opened directly, without a logged-in user.
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(app, VideoDetailActivity.class).putExtra("mTabId", "10")).setup().get();
        AppHost.run(3000);
        View row = ((RecyclerView) detail.findViewById(R.id.a_video_detail_list)).findViewHolderForAdapterPosition(0).itemView;
        // The prepared callback is invoked by hand with a bare MediaPlayer, since no real playback
        // runs under Robolectric.
        shadowOf((VideoView) row.findViewById(R.id.vvShortVideoPlay)).getOnPreparedListener().onPrepared(new MediaPlayer());
        RecommendCategoryTest.tap(row);
        // Once prepared, a tap on the row pauses it and shows the pause icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivShortVideoPlayPause).getVisibility());
    }

    /** Login gates: a logged-out user sees no membership icon; a category and the outgoing video ring open login. */
    @Test
    public void loggedOutGoesToLogin() throws Exception {
        // With an empty UserInfo the app treats the user as logged out.
        UserManager.getInstance().setUserInfo(new UserInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(2).performClick();
        AppHost.run(3000);
        // A logged-out user gets no right-hand drawable.
        assertNull(((TextView) ((ViewGroup) main.findViewById(R.id.fm_personal_actionbar)).getChildAt(2)).getCompoundDrawables()[2]);
        RecyclerView list = main.findViewById(R.id.fm_song_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity detail = openDetail();
        detail.findViewById(R.id.a_video_detail_set_ring).performClick();
        tapInDialog(R.id.ly_to_call);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Outgoing video ring for a logged-in user; the carrier's video ring by number: non-Unicom, Unicom non-member. */
    @Test
    public void outgoingAndCarrierRing() throws Exception {
        login("13812340104");
        Activity detail = openDetail();
        // Before this user sets any ring, an incoming call opens no ring window.
        assertNull(call(TelephonyManager.EXTRA_STATE_RINGING, "13312345678"));
        detail.findViewById(R.id.a_video_detail_set_ring).performClick();
        // the outgoing option is offered, not greyed
        assertNotEquals(app.getResources().getColor(R.color.color8b),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_call)).getCurrentTextColor());
        tapInDialog(R.id.ly_to_call);
        Activity preview = Robolectric.buildActivity(VideoSetRingPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.a_video_set_ring_preview_confirm).performClick();
        AppHost.run(3000);
        assertEquals("已设为去电视频铃声", ShadowToast.getTextOfLatestToast());
        // The outgoing ring is stored per user, under a key ending in the phone number, and names
        // row 1's file.
        assertEquals(Constants.videoCachePath + "/明星爱豆 1.mp4", SharePerFManager.getString("video_ring_path13812340104"));
        // a call going out shows it while dialled, until the call ends
        assertEquals(Constants.videoCachePath + "/明星爱豆 1.mp4", call(null, null));
        assertEquals(Constants.videoCachePath + "/明星爱豆 1.mp4", call(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
        assertNull(call(TelephonyManager.EXTRA_STATE_IDLE, null));

        // 取消 closes the carrier's video-ring tips
        detail.findViewById(R.id.a_video_detail_vrbt).performClick();
        tapInDialog(R.id.cancel_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.a_video_detail_vrbt).performClick();
        tapInDialog(R.id.sure_btn);
        // This number's carrier is not served, so confirming ends in a toast.
        assertEquals("视频彩铃暂仅支持联通号码喔", ShadowToast.getTextOfLatestToast());

        // A number on the served carrier without membership is sent to the order page instead of a
        // toast.
        login("13012340105");
        Thread.sleep(2000); // the tips ignore a second tap within 2 s
        detail.findViewById(R.id.a_video_detail_vrbt).performClick();
        tapInDialog(R.id.sure_btn);
        AppHost.run(3000);
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenVipH5Activity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("url").endsWith("/pay/unavailable.html"));
    }

    /**
     * Opens category tab 1 and lets its first page load; used with or without a logged-in user.
     */
    private Activity openDetail() throws Exception {
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(app, VideoDetailActivity.class).putExtra("mTabId", "1")).setup().get();
        AppHost.run(3000);
        return detail;
    }

    /**
     * Lets the dialog just opened come up, as it does before a user can tap it, taps the view and
     * lets the tap finish (ButterKnife's taps stay off for the whole process until then).
     */
    private static void tapInDialog(int id) throws InterruptedException {
        AppHost.run(1000);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.run(100);
    }

    /**
     * Sends the system's call-state broadcast, or an outgoing call's where state is null, and gives
     * the video that the ring window then plays, or null with no window.
     */
    private String call(String state, String number) throws Exception {
        // A null state means an outgoing call; any other state is sent as a phone-state change.
        Intent intent = state == null ? new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                : new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        // The number goes in the incoming-number extra in both cases, and may be null.
        app.sendBroadcast(intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // 500 ms lets the receiver open or close the ring window.
        AppHost.run(500);
        // Every view added to the window manager is searched; the first holding the ring video
        // must be playing, and its path is returned.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            VideoView video = window.findViewById(R.id.window_video_ring_video);
            if (video != null) {
                assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
                return shadowOf(video).getVideoPath();
            }
        }
        return null;
    }

    /** The row whose video is set to play. */
    private static int playing(RecyclerView list) {
        // Returns the first row with a video path, or the item count when none has one; rows not
        // laid out have no holder and count as unset.
        int position = 0;
        while (position < list.getAdapter().getItemCount() && path(list, position) == null) {
            position++;
        }
        return position;
    }

    private static String path(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : shadowOf((VideoView) row.itemView.findViewById(R.id.vvShortVideoPlay)).getVideoPath();
    }

    private static void login(String phone) {
        // Only the username is set; it is the number that per-user keys such as video_ring_path
        // end in.
        UserInfo user = new UserInfo();
        user.setUsername(phone);
        UserManager.getInstance().setUserInfo(user);
    }
}
